/*
 * Runs a multiple-choice multiplication quiz. onCreate reads the level from the launching intent
 * and calls one of four generators. Each generator draws two operands, builds four choices around
 * their product, shuffles them and shows them. Each question uses two parallel view sets: one
 * holds Western-digit text that the answer checks compare against, and the other, which alone
 * takes taps, shows either Arabic-Indic digits or the same text, depending on a stored preference.
 * Tapping a choice scores it, locks the choices and plays a sound; Next builds a new question,
 * Finish sends the running counts to the score screen, and Hard adds a 30-second countdown.
 */
package com.branelix.MathBrain.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.branelix.multiplicationtable_ar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MulActivity extends AppCompatActivity implements View.OnClickListener {
    // 0 shows Arabic-Indic digits, 1 shows Western digits
    int digitMode;
    /**
     * Default app preferences; only the "toasty" digit-mode key is read from them.
     */
    SharedPreferences shared;
    /**
     * Views ending in 1 hold Western-digit text and are what the answer checks read; their
     * partners ending in 2 get the displayed form. timer1 and timer follow the same split for the
     * countdown text.
     */
    private TextView tvone1, tvtwo1, tvone2, tvtwo2, tvAns2, tvAns1, timer, timer1;
    private ImageView ivNext;


    /**
     * Created in showAdsCount, so it stays null until that posted call runs; the lifecycle methods
     * check for that.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Launch count loaded from activity preferences; its parity picks the banner unit.
     */
    int countt;

    Animation animleft;

    /**
     * Only the choices ending in 2 have click listeners; the ones ending in 1 carry the same
     * numbers in Western digits for comparison with option1val.
     */
    private TextView optionone1, optiontwo1, optionthree1, optionfour1, optionone2, optiontwo2, optionthree2, optionfour2;
    /**
     * At most one player is held at a time, because each sound method releases the previous one
     * before creating the next.
     */
    MediaPlayer mMediaPlayer;

    /**
     * Raw "level" extra, compared case-insensitively on every Next press to pick the generator;
     * Level holds the localized label sent to the score screen.
     */
    private String operation;
    /**
     * Separate generators for each operand and for each distractor offset.
     */
    Random rnum1, roption1, roption2, rnum2;

    /**
     * rval1 falls in 1..5 and rval2 in 6..10, so the two offset choices never show the same
     * number.
     */
    int min1 = 1, max1 = 5, rval1;
    int min2 = 6, max2 = 10, rval2;

    /**
     * option1val is always the product and so the right answer; the other three are distractors.
     */
    int num1, num2, option1val, option2val, option3val, option4val;
    /**
     * Reused for every question: cleared, filled with the four values, then shuffled to set their
     * order on screen.
     */
    List<Integer> objects = new ArrayList<>();
    int isub = 0;
    /**
     * selectedAns counts every answer tap for the whole activity and is never reset per question.
     * For example, answer, Next, answer gives total 2 and selectedAns 2.
     */
    public int rightAns = 0, wrongAns = 0, total = 0, selectedAns = 0;
    public String Level;

    /**
     * Only created by getDataHard and still null on the other levels, which is why onDestroy
     * checks it.
     */
    CountDownTimer cntdwntmr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mul);



        shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key yields 0, so digits are shown in Arabic-Indic form by default.
        digitMode = shared.getInt("toasty", 0);

        tvone1 = findViewById(R.id.tvone1);
        tvtwo1 = findViewById(R.id.tvtwo1);

        optionone1 = findViewById(R.id.optionone1);
        optiontwo1 = findViewById(R.id.optiontwo1);
        optionthree1 = findViewById(R.id.optionthree1);
        optionfour1 = findViewById(R.id.optionfour1);

        tvAns1 = findViewById(R.id.tvAns1);
        tvone2 = findViewById(R.id.tvone);
        tvtwo2 = findViewById(R.id.tvtwo);

        optionone2 = findViewById(R.id.optionone);
        optiontwo2 = findViewById(R.id.optiontwo);
        optionthree2 = findViewById(R.id.optionthree);
        optionfour2 = findViewById(R.id.optionfour);

        tvAns2 = findViewById(R.id.tvAns);
        // Only the displayed choices listen for taps; onClick dispatches on the view id.
        optionone2.setOnClickListener(this);
        optiontwo2.setOnClickListener(this);
        optionthree2.setOnClickListener(this);
        optionfour2.setOnClickListener(this);


        timer1 = findViewById(R.id.timer1);
        timer = findViewById(R.id.timer);

        ivNext = findViewById(R.id.ivNext);
        ImageView ivFinish = findViewById(R.id.ivFinish);
        ivNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);


        // The slide-in is attached once here and restarted on Next for the non-Hard levels.
        animleft = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_left);
        ivNext.setAnimation(animleft);

        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();


        // The launching intent must carry this extra, since it is dereferenced at once; any value
        // other than the four level names only shows a toast and leaves the question views
        // unfilled.
        operation = getIntent().getStringExtra("level");

        if (operation.equalsIgnoreCase("Easy")) {
            getDataEasy();
        }
        else if (operation.equalsIgnoreCase("Very_Easy")) {
            getVeryEasy();
        }else if (operation.equalsIgnoreCase("Medium")) {
            getDataMedium();
        } else if (operation.equalsIgnoreCase("Hard")) {
            getDataHard();
        } else {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
        // The completion listener does nothing; the banner itself is loaded later from
        // showAdsCount.
        MobileAds.initialize(this, initializationStatus -> {
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // post defers the ad setup until the container is attached and onCreate has returned.
        adContainerView.post(this::showAdsCount);

    }

    /**
     * Builds a question with no timer. For operands 7 and 8 with rval1 3 and rval2 8, the choices
     * are 56, 59, 64 and the sum 15, in shuffled order.
     */
    public void getVeryEasy() {
        Level = getString(R.string.very_easy);
        timer.setVisibility(View.GONE);
        // Unlocks the choices that the previous answer disabled.
        setEnabled(true);
        // nextInt(10) gives 0..9, so adding 1 makes the range 1..10.
        num1 = rnum1.nextInt(10) + 1;
        num2 = rnum2.nextInt(10) + 1;
        // (max - min) + 1 is the count of values in the range, so nextInt(5) + 1 gives 1..5 and
        // nextInt(5) + 6 gives 6..10.
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));
        // A digitMode other than 0 or 1 leaves the displayed operands as they were for the
        // previous question.
        if (digitMode == 0) {
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1) {
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        option1val = (num1 * num2);
        // The offsets keep both distractors above the product: for 56 they fall in 57..61 and
        // 62..66.
        option2val = ((num1 * num2) + rval1);
        option3val = ((num1 * num2) + rval2);
        option4val = (num1 + num2);
        // Clearing first keeps the list at exactly four values, so indexes 0..3 below are valid.
        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);

        Collections.shuffle(objects);

        // The Western-digit views are set first because the displayed choices are derived from
        // their text.
        optionone1.setText(Integer.toString(objects.get(0)));
        optiontwo1.setText(Integer.toString(objects.get(1)));
        optionthree1.setText(Integer.toString(objects.get(2)));
        optionfour1.setText(Integer.toString(objects.get(3)));

        if (digitMode == 0) {
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if (digitMode == 1) {
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        // Removes the right or wrong backgrounds left by the last answer.
        reSetOptions();
    }

    /**
     * Same flow as getVeryEasy, but operands come from 0..19, so zero can appear and the product
     * can be 0.
     */
    public void getDataEasy() {
        Level = getString(R.string.easy);
        timer.setVisibility(View.GONE);
        setEnabled(true);
        num1 = rnum1.nextInt(20);
        num2 = rnum2.nextInt(20);
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));
        if (digitMode == 0) {
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1) {
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        option1val = (num1 * num2);
        option2val = ((num1 * num2) + rval1);
        option3val = ((num1 * num2) + rval2);
        option4val = (num1 + num2);
        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);

        Collections.shuffle(objects);

        optionone1.setText(Integer.toString(objects.get(0)));
        optiontwo1.setText(Integer.toString(objects.get(1)));
        optionthree1.setText(Integer.toString(objects.get(2)));
        optionfour1.setText(Integer.toString(objects.get(3)));

        if (digitMode == 0) {
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if (digitMode == 1) {
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
    }

    /**
     * Same flow, with operands in 0..49.
     */
    public void getDataMedium() {
        Level = getString(R.string.medium);
        timer.setVisibility(View.GONE);

        setEnabled(true);
        num1 = rnum1.nextInt(50);
        num2 = rnum2.nextInt(50);
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));
        if (digitMode == 0) {
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1) {
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        option1val = (num1 * num2);
        option2val = ((num1 * num2) + rval1);
        option3val = ((num1 * num2) + rval2);
        option4val = (num1 + num2);
        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);

        Collections.shuffle(objects);

        optionone1.setText(Integer.toString(objects.get(0)));
        optiontwo1.setText(Integer.toString(objects.get(1)));
        optionthree1.setText(Integer.toString(objects.get(2)));
        optionfour1.setText(Integer.toString(objects.get(3)));

        if (digitMode == 0) {
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if (digitMode == 1) {
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
    }

    /**
     * Uses operands in 0..99 and a new 30-second countdown. The caller must cancel any earlier
     * timer first, as the Next branch does, or both timers would update the same views.
     */
    public void getDataHard() {
        Level = getString(R.string.hard);
        // Ticks once a second for 30 seconds; start posts its first tick, so the callbacks run
        // only after the question below has been built.
        cntdwntmr = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 29999 ms shows 00:29, and values under 10 show
                // one digit, as in 00:9.
                timer1.setText("00:" + millisUntilFinished / 1000);
                CharSequence finalTime = timer1.getText();
                if(digitMode==0)
                {
                    timer.setText(convertToArabic(finalTime));
                }else if (digitMode==1){
                    // timer1 text is already in Western digits, so this copy leaves it unchanged.
                    timer.setText(convertToEnglis(finalTime));
                }

            }

            public void onFinish() {
                // On timeout the right choice is highlighted and the choices are locked, but
                // neither counter changes.
                checkForTrueAns();
                setEnabled(false);
                timer.setText(getString(R.string.timeout));

            }
        }.start();
        num1 = rnum1.nextInt(100);
        num2 = rnum2.nextInt(100);
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));
        if (digitMode == 0) {
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1) {
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        option1val = (num1 * num2);
        option2val = ((num1 * num2) + rval1);
        option3val = ((num1 * num2) + rval2);
        option4val = (num1 + num2);
        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);

        Collections.shuffle(objects);

        optionone1.setText(Integer.toString(objects.get(0)));
        optiontwo1.setText(Integer.toString(objects.get(1)));
        optionthree1.setText(Integer.toString(objects.get(2)));
        optionfour1.setText(Integer.toString(objects.get(3)));

        if (digitMode == 0) {
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if (digitMode == 1) {
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
        // Unlocking comes after reSetOptions so the new question can be answered.
        setEnabled(true);
    }

    /**
     * Each choice case counts the tap, compares its Western-digit partner with option1val, colours
     * the tapped view, locks all four choices and shows the product in tvAns. Every path locks the
     * choices, so a question takes one scored answer until Next unlocks them.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.optionthree:
                selectedAns++;
                if (selectedAns == 1) {
                    // The first answer counts the question on screen, on top of any Next presses
                    // made before it.
                    total++;
                }
                // Only the countdown view is hidden; a running Hard timer is not cancelled here.
                timer.setVisibility(View.GONE);

                // The comparison reads the Western-digit text, so it matches in both digit modes.
                if (optionthree1.getText().equals(Integer.toString(option1val))) {
                    optionthree2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo2.setEnabled(false);
                    optionone2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;

                } else {
                    optionthree2.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    // A wrong tap also marks the right choice so the player can see it.
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }

                // The correct product is shown after either outcome.
                tvAns1.setText(Integer.toString(option1val));

                CharSequence finalTime1 = tvAns1.getText();

                if (digitMode == 0) {
                    tvAns2.setText(convertToArabic(finalTime1));
                } else if (digitMode == 1) {
                    tvAns2.setText(finalTime1);
                }
                break;

            case R.id.optionfour:
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optionfour1.getText().equals(Integer.toString(option1val))) {
                    optionfour2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionone2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;

                } else {
                    optionfour2.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }

                tvAns1.setText(Integer.toString(option1val));

                CharSequence finalTime2 = tvAns1.getText();

                if (digitMode == 0) {
                    tvAns2.setText(convertToArabic(finalTime2));
                } else if (digitMode == 1) {
                    tvAns2.setText(finalTime2);
                }
                break;

            case R.id.optiontwo:
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optiontwo1.getText().equals(Integer.toString(option1val))) {
                    optiontwo2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionone2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                } else {
                    optiontwo2.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns1.setText(Integer.toString(option1val));

                CharSequence finalTime3 = tvAns1.getText();

                if (digitMode == 0) {
                    tvAns2.setText(convertToArabic(finalTime3));
                } else if (digitMode == 1) {
                    tvAns2.setText(finalTime3);
                }
                break;

            case R.id.optionone:
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optionone1.getText().equals(Integer.toString(option1val))) {
                    optionone2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                } else {
                    optionone2.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;

                }

                tvAns1.setText(Integer.toString(option1val));

                CharSequence finalTime = tvAns1.getText();

                if (digitMode == 0) {
                    tvAns2.setText(convertToArabic(finalTime));
                } else if (digitMode == 1) {
                    tvAns2.setText(finalTime);
                }

                break;

            // Counts a new question, plays the navigation sound and rebuilds with the generator
            // for the same level. Only tvAns2 is cleared; tvAns1 keeps the old product until the
            // next answer overwrites it.
            case R.id.ivNext:
                tvAns2.setText("");
                isub++;
                total++;
                navPlayer();
                if (operation.equalsIgnoreCase("Easy")) {
                    getDataEasy();
                    ivNext.startAnimation(animleft);
                } else if (operation.equalsIgnoreCase("Very_Easy")) {
                    getVeryEasy();
                    ivNext.startAnimation(animleft);
                }
                else if (operation.equalsIgnoreCase("Medium")) {
                    getDataMedium();
                    ivNext.startAnimation(animleft);
                } else if (operation.equalsIgnoreCase("Hard")) {
                    // Stops the old countdown before getDataHard starts a new one, and shows the
                    // timer view that an answer may have hidden.
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }
                break;

            case R.id.ivFinish:
                Intent intent = new Intent(MulActivity.this, FinalScoreActivity.class);
                intent.putExtra("rightAns", rightAns);
                intent.putExtra("wrongAns", wrongAns);
                intent.putExtra("total", total);
                intent.putExtra("selectedAns", selectedAns);
                intent.putExtra("level", Level);
                intent.putExtra("operation", getString(R.string.text_Multiplication));
                startActivity(intent);
                // finish() removes the quiz, so going back from the score screen does not return
                // to it.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Restores the neutral background on the four displayed choices.
     */
    private void reSetOptions() {
        optionone2.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optiontwo2.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionthree2.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionfour2.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
    }

    /**
     * Acts on the displayed choices only, since they alone have click listeners.
     */
    private void setEnabled(boolean flag) {
        optionone2.setEnabled(flag);
        optiontwo2.setEnabled(flag);
        optionthree2.setEnabled(flag);
        optionfour2.setEnabled(flag);
    }

    /**
     * Marks every displayed choice whose Western-digit partner equals the product. It runs after a
     * wrong tap and on Hard timeout.
     */
    private void checkForTrueAns() {
        if (optionone1.getText().equals(Integer.toString(option1val))) {
            optionone2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if (optiontwo1.getText().equals(Integer.toString(option1val))) {
            optiontwo2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if (optionthree1.getText().equals(Integer.toString(option1val))) {
            optionthree2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if (optionfour1.getText().equals(Integer.toString(option1val))) {
            optionfour2.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }


    }

    /**
     * Plays the wrong-answer sound.
     */
    private void falsePlayer() {

        // Resets and releases the earlier player, so the activity never holds more than one.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        // create returns a prepared player, so start can follow directly.
        mMediaPlayer = MediaPlayer.create(this, R.raw.abc);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.start();
    }

    /**
     * Plays the right-answer sound, using the same release-then-create pattern.
     */
    private void truePlayer() {

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.start();
    }
    /**
     * Plays the Next sound, using the same pattern.
     */
    private void navPlayer() {

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.nav);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.start();
    }
    /**
     * Maps each Western digit to its Arabic-Indic form and leaves other characters, such as the
     * colon in the timer text, unchanged; "56" becomes "٥٦". Appending "" turns the CharSequence
     * into a String.
     */
    public String convertToArabic(CharSequence value) {
        String newValue = (value + "")

                .replaceAll("1", "١").replaceAll("2", "٢")
                .replaceAll("3", "٣").replaceAll("4", "٤")
                .replaceAll("5", "٥").replaceAll("6", "٦")
                .replaceAll("7", "٧").replaceAll("8", "٨")
                .replaceAll("9", "٩").replaceAll("0", "٠");
        return newValue;
    }

    /**
     * Reverse mapping: Arabic-Indic digits become Western digits, and other characters stay as
     * they are.
     */
    public String convertToEnglis(CharSequence value) {
        String newValue = (value + "")

                .replaceAll("١", "1").replaceAll("٢", "2")
                .replaceAll("٣", "3").replaceAll("٤", "4")
                .replaceAll("٥", "5").replaceAll("٦", "6")
                .replaceAll("٧", "7").replaceAll("٨", "8")
                .replaceAll("٩", "9").replaceAll("٠", "0");

        return newValue;


    }
    /**
     * Pauses the banner only if showAdsCount has already created it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Cancelling the timer stops ticks and onFinish from touching views after destruction, and the
     * player is released here as well.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (cntdwntmr != null) {
            cntdwntmr.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Counts launches of this screen and loads an adaptive banner from one of two units, chosen by
     * the parity of the count.
     */
    private void showAdsCount() {
        // getPreferences is private to this activity, so the launch count is kept apart from the
        // default preferences read in onCreate.
        // countt is 0 on first creation, so the first launch stores 1 and takes the odd branch
        // below.
        int defaultValue = countt;
        countt = getPreferences(MODE_PRIVATE).getInt("count_key", defaultValue);
        countt++;
        getPreferences(MODE_PRIVATE).edit().putInt("count_key", countt).apply();
        // Reads back the value just stored; apply updates the in-memory copy at once, so this
        // returns the incremented count.
        countt = getPreferences(MODE_PRIVATE).getInt("count_key", defaultValue);
        // Alternate between two banner units on each launch
        if (countt % 2 == 0) {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            // Clears any earlier banner before adding the new one.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units, as the adaptive size
     * call expects: 1080 pixels at density 2.75 gives 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
