/*
 * Runs an addition quiz. The "level" extra picks the operand range and the distractor pattern, and
 * each generator fills the screen with two operands and four shuffled choices. Each number goes
 * into two sets of views: the first set keeps Western digits for comparison, and the second set
 * shows either Arabic-Indic digits or the same text, depending on the saved digit mode. Taps on
 * the second set update the right, wrong and total counters until the finish button passes them to
 * FinalScoreActivity. The Hard level adds a 30-second countdown, and a banner ad alternates
 * between two unit ids on each creation.
 */
package com.branelix.MathBrain.Activity;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.branelix.AdmobApplication;
import com.branelix.multiplicationtable_ar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One onClick method handles the four choice views, the next button and the finish button, and it
 * branches on the tapped view's id.
 */
public class SumActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This set holds Western-digit text only, so the answer checks can compare it directly with
     * Integer.toString of the correct sum whatever the display mode is.
     */
    private TextView tvone1, tvtwo1, optionone1, optiontwo1, optionthree1, optionfour1, tvAns1, timer1;
    /**
     * This set is the one the user sees and taps, and it mirrors the first set after any digit
     * conversion; timer shows the countdown, and timer1 holds its Western-digit source text.
     */
    private TextView tvone2, tvtwo2, optionone2, optiontwo2, optionthree2, optionfour2, tvAns2, timer;
    private String operation;
    public  String Level;

    /**
     * option1val always holds the correct sum, and the other three are distractors derived from
     * it; the answer checks compare against option1val.
     */
    int option1val, option2val, option3val, option4val;
    Random rnum1, rnum2, roption1, roption2;
    /**
     * The four option values are shuffled here, and index 0..3 maps to choice views one..four;
     * each generator clears the list first so it never grows past four.
     */
    List<Integer> objects = new ArrayList<Integer>();
    int num1, num2;
    /**
     * Inclusive bounds for the two random distractor offsets: rval1 in 3..5 and rval2 in 6..10.
     */
    int min1 = 3, max1 = 5, min2 = 6, max2 = 10;
    int rval1, rval2;
    int isub = 0;
    private ImageView ivNext;

    /***  Animation get  ***/
    Animation animleft;
    MediaPlayer mMediaPlayer;

    /**
     * selectedAns counts every choice tap in the session, and total counts questions (see
     * onClick); all four values go to the score screen.
     */
    public int rightAns = 0, wrongAns = 0, total = 0, selectedAns = 0;

    // FOR DIGIT TOASTY
    SharedPreferences shared;
    /**
     * 0 converts digits to Arabic-Indic and 1 shows them unchanged; any other value leaves the
     * second set of views without fresh text.
     */
    int digitMode;

    //COUNTDOWNTIMER
    CountDownTimer cntdwntmr;

    //Context
    Context context;

    //Admob
    AdmobApplication admobApplication;

    // BANNER AD
    LinearLayout banner_container;
private FrameLayout adContainerView;
private AdView adView;
    /**
     * This is used only as the fallback default when the ad counter is read from preferences, and
     * it then mirrors the stored value.
     */
    int countt;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sum);

        //ARABIC DIGIT
        shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With nothing stored under "toasty", the mode defaults to 0, so Arabic-Indic digits show
        // unless the user chose otherwise.
        digitMode = shared.getInt("toasty",0);

        //findViewById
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

        ivNext = findViewById(R.id.ivNext);
        ImageView ivFinish = findViewById(R.id.ivFinish);
        timer = findViewById(R.id.timer);
        timer1 = findViewById(R.id.timer1);

        // ------------ set Click  ---------//
        optionone2.setOnClickListener(this);
        optiontwo2.setOnClickListener(this);
        optionthree2.setOnClickListener(this);
        optionfour2.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);

        context = this;

        animleft = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_left);

        /*Random*/
        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();

        // The launching intent must carry a "level" extra, because equalsIgnoreCase below is
        // called on it directly.
        operation = getIntent().getStringExtra("level");

        // The first question comes from the matching generator; Hard does not animate the next
        // button, and an unknown level only shows a toast with no question generated.
        if (operation.equalsIgnoreCase("Easy")) {
            getDataEasy();
            ivNext.setAnimation(animleft);
        } else if (operation.equalsIgnoreCase("Very_Easy")) {
            getVeryEasy();
            ivNext.setAnimation(animleft);
        } else if (operation.equalsIgnoreCase("Medium")) {
            getDataMedium();
            ivNext.setAnimation(animleft);
        } else if (operation.equalsIgnoreCase("Hard")) {
            getDataHard();
        } else {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }

        // The completion callback is empty, so banner loading does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Bannerads
        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
          @Override
          public void run() {
              showAdsCount();
          }
        });
    }

    public void getVeryEasy() {
        Level = getString(R.string.very_easy);
        timer.setVisibility(View.GONE);
        // Operands are 0..19, so the sum is 0..38.
        num1 = rnum1.nextInt(20);
        num2 = rnum2.nextInt(20);
        // nextInt(n) returns 0..n-1, so nextInt(max - min + 1) + min spans min..max inclusive. For
        // example, nextInt(3) + 3 gives 3..5.
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;   //GENERALISED FORMULA FOR RANDOM NOS IN JAVA
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));

                /*ARABIC DIGIT*/
        if (digitMode == 0){
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1){
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        // The offsets +2, +3..5 and +6..10 never overlap, so all four values differ; for example,
        // 7+9=16 with rval1=4 and rval2=8 gives 16, 20, 18 and 24, and exactly one choice matches
        // option1val.
        option1val = num1 + num2;
        option2val = option1val + rval1;
        option3val = option1val + 2;
        option4val = option1val + rval2;

        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);
        // Shuffling places the correct sum in a random one of the four slots.
        Collections.shuffle(objects);

        optionone1.setText(Integer.toString(objects.get(0)));
        optiontwo1.setText(Integer.toString(objects.get(1)));
        optionthree1.setText(Integer.toString(objects.get(2)));
        optionfour1.setText(Integer.toString(objects.get(3)));

        /*ARABIC DIGIT*/
        optionone2.setText(convertToArabic(optionone1.getText()));
        optiontwo2.setText(convertToArabic(optiontwo1.getText()));
        optionthree2.setText(convertToArabic(optionthree1.getText()));
        optionfour2.setText(convertToArabic(optionfour1.getText()));

        // This branch overwrites the unconditional conversion just above whenever digitMode is 0
        // or 1.
        if(digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if(digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }

        // Backgrounds and the enabled state are cleared after each new question so the previous
        // question's green or red marks do not carry over.
        reSetOptions();
        setEnabled(true);
    }

    public void getDataEasy() {
        Level = getString(R.string.easy);
        timer.setVisibility(View.GONE);
        // Operands are 0..49, so the sum is 0..98.
        num1 = rnum1.nextInt(50);
        num2 = rnum2.nextInt(50);
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;   //GENERALISED FORMULA FOR RANDOM NOS IN JAVA
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));

                /*ARABIC DIGIT*/
        if (digitMode == 0){
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1){
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        option1val = num1 + num2;
        option2val = option1val + rval1;
        // The sum minus 6..10 can go below zero; a sum of 3 with rval2=7 gives -4, shown as "-4"
        // because the minus sign passes through digit conversion unchanged.
        option3val = option1val - rval2;
        option4val = option1val + rval2;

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

        if(digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if(digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
        setEnabled(true);
    }

    public void getDataMedium() {
        Level = getString(R.string.medium);
        timer.setVisibility(View.GONE);
        // Operands are 0..199, so the sum is 0..398; the fixed +10 distractor never equals the
        // sum+3..5 or the sum-6..10 distractor.
        num1 = rnum1.nextInt(200);
        num2 = rnum2.nextInt(200);
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;   //GENERALISED FORMULA FOR RANDOM NOS IN JAVA
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));

                /*ARABIC DIGIT*/
        if (digitMode == 0){
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1){
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        option1val = num1 + num2;
        option2val = option1val + rval1;
        option3val = option1val - rval2;
        option4val = option1val + 10;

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

        if(digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if(digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
        setEnabled(true);
    }

    public void getDataHard() {

        Level = getString(R.string.hard);

        // The timer counts down 30 seconds in 1-second ticks and starts before the numbers are
        // drawn; onClick cancels it before it calls this method again, so only one countdown runs
        // at a time.
        cntdwntmr = new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The label is seconds left with no zero padding, so 29400 ms gives "00:29" and
                // 9000 ms gives "00:9".
                timer1.setText("00:" + millisUntilFinished / 1000);
                CharSequence str = timer1.getText();

                if(digitMode == 0){
                    timer.setText(convertToArabic(str));
                } else if(digitMode == 1){
                    // timer1 always holds Western digits here, so this branch copies the text as
                    // it is.
                    timer.setText(convertToEnglis(str));
                }

            }

            @Override
            public void onFinish() {
                // On timeout the correct choice is highlighted, the choices are locked and the
                // timer text is replaced. No answer is counted here.
                checkForTrueAns();
                setEnabled(false);
                timer.setText(getString(R.string.timeout));
            }
        }.start();

        // Operands are 0..499, so the sum is 0..998; the distractors are the sum+3..5, the sum-10
        // and the sum+6..10, all distinct.
        num1 = rnum1.nextInt(500);
        num2 = rnum2.nextInt(500);
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;   //GENERALISED FORMULA FOR RANDOM NOS IN JAVA
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));

                /*ARABIC DIGIT*/
        if (digitMode == 0){
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        } else if (digitMode == 1){
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }

        option1val = num1 + num2;
        option2val = option1val + rval1;
        option3val = option1val - 10;
        option4val = option1val + rval2;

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

        if(digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        } else if(digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
        setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // The four choice cases differ only in which view they test and colour; each one scores
        // the tap, locks the choices and shows the correct sum.
        switch (view.getId()) {
            case R.id.optionone:
                selectedAns++;
                // The first answer of the session counts the question on screen. Each ivNext tap
                // adds one.
                if(selectedAns == 1){
                    total++;
                }
                timer.setVisibility(View.GONE);

                // This compares the Western-digit twin, not the tapped view's own text, because
                // the tapped view may show Arabic-Indic digits that would never match
                // Integer.toString.
                if (optionone1.getText().equals(Integer.toString(option1val))) {
                    optionone2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optiontwo2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    // rightAns and wrongAns rise by one per question, because every choice is
                    // disabled after the first tap and only the next question enables them again.
                    rightAns ++;
                } else {
                    optionone2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    // On a wrong pick, the wrong choice turns red and checkForTrueAns marks the
                    // correct one green.
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns ++;
                }

                // The correct sum is shown in both digit forms after any pick, and the next tap
                // clears the shown copy.
                tvAns1.setText(Integer.toString(option1val));
                CharSequence ans = tvAns1.getText();

                /*ARABIC DIGIT*/
                if(digitMode == 0){
                    tvAns2.setText(convertToArabic(ans));
                }else if(digitMode == 1){
                    tvAns2.setText(ans);
                }

                break;

            case R.id.optiontwo:
                selectedAns++;
                if(selectedAns == 1){
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optiontwo1.getText().equals(Integer.toString(option1val))) {
                    optiontwo2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optionone2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns ++;
                } else {
                    optiontwo2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns ++;
                }

                tvAns1.setText(Integer.toString(option1val));
                CharSequence ans2 = tvAns1.getText();

                /*ARABIC DIGIT*/
                if(digitMode == 0){
                    tvAns2.setText(convertToArabic(ans2));
                }else if(digitMode == 1){
                    tvAns2.setText(ans2);
                }

                break;

            case R.id.optionthree:
                selectedAns++;
                if(selectedAns == 1){
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optionthree1.getText().equals(Integer.toString(option1val))) {
                    optionthree2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optiontwo2.setEnabled(false);
                    optionone2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns ++;
                } else {
                    optionthree2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns ++;
                }

                tvAns1.setText(Integer.toString(option1val));
                CharSequence ans3 = tvAns1.getText();

                /*ARABIC DIGIT*/
                if(digitMode == 0){
                    tvAns2.setText(convertToArabic(ans3));
                }else if(digitMode == 1){
                    tvAns2.setText(ans3);
                }

                break;

            case R.id.optionfour:
                selectedAns++;
                if(selectedAns == 1){
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optionfour1.getText().equals(Integer.toString(option1val))) {
                    optionfour2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optiontwo2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionone2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns ++;
                } else {
                    optionfour2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns ++;
                }

                tvAns1.setText(Integer.toString(option1val));
                CharSequence ans4 = tvAns1.getText();

                /*ARABIC DIGIT*/
                if(digitMode == 0){
                    tvAns2.setText(convertToArabic(ans4));
                }else if(digitMode == 1){
                    tvAns2.setText(ans4);
                }

                break;

            // Each next tap counts a new question, plays the navigation sound and regenerates the
            // board for the same level.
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

                } else if (operation.equalsIgnoreCase("Medium")) {
                    getDataMedium();
                    ivNext.startAnimation(animleft);

                } else if (operation.equalsIgnoreCase("Hard")) {
                    // The running countdown is cancelled before getDataHard starts a new one, and
                    // the timer is made visible again because a choice tap hides it.
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }

                break;

            case R.id.ivFinish:
                // The counters, the localized level name and the operation label go to the score
                // screen, and finish() removes this quiz from the back stack.
                Intent gogoFinishScreen = new Intent(SumActivity.this,FinalScoreActivity.class);
                gogoFinishScreen.putExtra("rightAns",rightAns);
                gogoFinishScreen.putExtra("wrongAns",wrongAns);
                gogoFinishScreen.putExtra("total",total);
                gogoFinishScreen.putExtra("selectedAns",selectedAns);
                gogoFinishScreen.putExtra("level",Level);
                gogoFinishScreen.putExtra("operation",getString(R.string.text_Addition));
                startActivity(gogoFinishScreen);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Every shown choice is restored to the neutral ans_style background, which removes the right
     * and wrong marks.
     */
    private void reSetOptions() {
        optionone2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
        optiontwo2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
        optionthree2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
        optionfour2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
    }

    /**
     * Only the second, tappable set is touched; the Western-digit views never take clicks.
     */
    private void setEnabled(boolean b) {
        optionone2.setEnabled(b);
        optiontwo2.setEnabled(b);
        optionthree2.setEnabled(b);
        optionfour2.setEnabled(b);
    }

    /**
     * Each view is tested separately so whichever slot holds option1val turns green; the
     * distractors are always distinct from the sum, so exactly one slot matches.
     */
    private void checkForTrueAns() {
        if(optionone1.getText().equals(Integer.toString(option1val))){
            optionone2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
        }
        if(optiontwo1.getText().equals(Integer.toString(option1val))){
            optiontwo2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
        }
        if(optionthree1.getText().equals(Integer.toString(option1val))){
            optionthree2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
        }
        if(optionfour1.getText().equals(Integer.toString(option1val))){
            optionfour2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
        }
    }

    /**
     * Any previous player is reset and released before a new one is created, so the activity holds
     * at most one MediaPlayer at a time; truePlayer and navPlayer follow the same pattern with
     * other sounds.
     */
    private void falsePlayer() {
        //INCORRECT ANSWER
        if(mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }

        mMediaPlayer = MediaPlayer.create(this, R.raw.abc);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    private void truePlayer() {
        //CORRECT ANSWER
        if(mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    private void navPlayer() {
        if(mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.nav);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Each Western digit is replaced with its Arabic-Indic counterpart, and other characters such
     * as "-" and ":" pass through unchanged, so "00:25" keeps its colon.
     */
    public String convertToArabic(CharSequence value) {

        String newValue = (value + "")
                .replaceAll("1", "١")
                .replaceAll("2", "٢")
                .replaceAll("3", "٣")
                .replaceAll("4", "٤")
                .replaceAll("5", "٥")
                .replaceAll("6", "٦")
                .replaceAll("7", "٧")
                .replaceAll("8", "٨")
                .replaceAll("9", "٩")
                .replaceAll("0", "٠");
        return newValue;
    }

    /**
     * This reverses convertToArabic digit by digit, and text that is already Western comes back
     * unchanged.
     */
    public String convertToEnglis(CharSequence value) {

        String newValue = (value + "")
                .replaceAll("١", "1")
                .replaceAll("٢", "2")
                .replaceAll("٣", "3")
                .replaceAll("٤", "4")
                .replaceAll("٥", "5")
                .replaceAll("٦", "6")
                .replaceAll("٧", "7")
                .replaceAll("٨", "8")
                .replaceAll("٩", "9")
                .replaceAll("٠", "0");
        return newValue;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused only if showAdsCount has already created it, since that runs after
        // layout.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The ad, the countdown and the sound player are all released here, so no timer tick or
        // sound outlives the activity.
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

    private void showAdsCount() {
        // Put the value
        getPreferences(MODE_PRIVATE).edit().putInt("count_key",getPreferences(MODE_PRIVATE).getInt("count_key",countt)+1).apply();
        countt = getPreferences(MODE_PRIVATE).getInt("count_key",countt);
        // An even count loads the first unit and an odd count the second, so the first creation
        // (count 1) shows the second unit and the next creation shows the first.
        if (countt % 2 ==0){
            // AD 1
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA");
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else {
            // AD 2
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB");
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
    /**
     * The banner width is derived from the full display width, which is why the call waits for
     * layout in onCreate.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The pixel width is converted to dp for the adaptive size; for example, 1080 px at
        // density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
