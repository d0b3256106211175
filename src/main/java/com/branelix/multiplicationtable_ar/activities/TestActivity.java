/*
 * Runs a three-choice multiplication quiz. generateEquation draws two factors, the product and two
 * wrong answers into fields, and loadView writes them to the screen in Arabic-Indic or Western
 * digits, putting the right answer on one of three buttons at random. Every button goes through
 * btnDo, which advances Counter and plays a correct or wrong sound with a matching image while the
 * buttons are disabled. The sound's completion listener then draws and shows the next question.
 * When Counter reaches qnumber, showDialog grades the score for a 10, 20 or 30 question test. One
 * MediaPlayer field is shared by all sounds, so each path releases the old player before creating
 * a new one, and the lifecycle callbacks pause, resume or free it along with the ads.
 */
package com.branelix.multiplicationtable_ar.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.branelix.AdmobApplication;
import com.branelix.SplashActivity;
import com.branelix.multiplicationtable_ar.R;
import com.branelix.multiplicationtable_ar.helpers.TypeExam;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class TestActivity extends AppCompatActivity {

    /**
     * Incremented only in playRightAnswerAnimation, before the end-of-test check, so the last
     * answer is still counted in the result.
     */
    public int Correctanswers = 0;
    /**
     * 1-based number of the question on screen; btnDo raises it before grading, so after an answer
     * it already holds the next question's number.
     */
    public int Counter = 1;
    /**
     * Raw sounds for a wrong answer; one is picked at random with nextInt(badaudio.length), so
     * entries can be added without other changes.
     */
    int[] badaudio = {R.raw.bad_ansure1, R.raw.bad_ansure2,
            R.raw.bad_ansure3,R.raw.bad_ansure4};
    int[] goodaudio ={R.raw.good_ansure1,R.raw.good_ansure2,R.raw.good_ansure3,
            R.raw.good_ansure4,R.raw.good_ansure5,R.raw.good_ansure6,
            R.raw.good_ansure7};
    TextView numqCounter;
    /**
     * 0 writes numbers with the Arabic formatter and 1 with the English one; any other value
     * leaves those texts unset.
     */
    int digitMode;
    public final Locale LOCALEAr = new Locale("ar");
    public final NumberFormat NUMFORMAr = NumberFormat.getInstance(LOCALEAr);

    public final Locale LOCALEEn = new Locale("en");
    public final NumberFormat NUMFORMEn = NumberFormat.getInstance(LOCALEEn);
    /**
     * Requested question count plus one, because Counter starts at 1 and is incremented before the
     * check. For a count of 10, the dialog opens when Counter hits 11.
     */
    private int qnumber;
    private int leftSide;
    private int rightSide;
    private int rightAnswer;
    private int wrongLeftAnswer;
    private int wrongRightAnswer;
    private MediaPlayer mediaPlayer;
    /**
     * Default for the ad counter when no stored value exists yet.
     */
    int count;

    LinearLayout banner_container;
    AdmobApplication admobApplication;
    SharedPreferences shared;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is chosen from raw pixel size. For example, 720x1280 gets the full layout and
        // 480x800 gets the small one.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;



        if (width >= 500 && height>= 1000) {
            setContentView(R.layout.activity_test);
        } else {
            setContentView(R.layout.activity_test_small);
        }

        // setContentView must come first, since every findViewById below looks in the layout just
        // set. digitMode is read from the "toasty" key and defaults to 0, which gives Arabic
        // digits.
        shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        digitMode = shared.getInt("toasty",0);

        // With no "count" extra the test has 10 questions.
        qnumber = getIntent().getIntExtra("count", 10);
        qnumber++;

        numqCounter = findViewById(R.id.numqcounter);
        if (digitMode==0)   numqCounter.setText(String.format("%s", NUMFORMAr.format(Counter)));
        else if (digitMode==1)   numqCounter.setText(String.format("%s", NUMFORMEn.format(Counter)));

        // generateEquation must run before loadView, because loadView only displays the fields it
        // fills.
        generateEquation();

        loadView();

        loadAdsBaner();

    }

    /**
     * Integer.parseInt accepts any Unicode decimal digits, so button text in either digit mode
     * parses back to the value compared with rightAnswer.
     */
    public void btnDo(View v) {
        Counter++;

        if (rightAnswer == Integer.parseInt(((Button) v).getText().toString()))
            playRightAnswerAnimation();
        else
            playWrongAnswerAnimation();
    }

    private void loadView() {
        Random random = new Random();
        // Chooses which button gets the right answer: 0 for the first, 1 for the second, 2 for the
        // third.
        int index = random.nextInt(3);

        TextView left = findViewById(R.id.left_side);
        if (digitMode==0)   left.setText(String.format("%s", NUMFORMAr.format(leftSide)));
        else if (digitMode==1)   left.setText(String.format("%s", NUMFORMEn.format(leftSide)));

        TextView right = findViewById(R.id.right_side);
        if (digitMode==0)   right.setText(String.format("%s", NUMFORMAr.format(rightSide)));
        else if (digitMode==1)   right.setText(String.format("%s", NUMFORMEn.format(rightSide)));

        // Spreads out a wrong answer that collides, but only the first matching case is adjusted
        // per call. For example, with rightAnswer 12 and wrongRightAnswer 12, wrongRightAnswer
        // becomes 22.
        if (rightAnswer == wrongLeftAnswer)
            wrongLeftAnswer += 10;
        else if (rightAnswer == wrongRightAnswer)
            wrongRightAnswer += 10;
        else if (wrongRightAnswer == wrongLeftAnswer)
            wrongRightAnswer += 15;

        switch (index) {
            case 0:
                if (digitMode==0) {
                    ((Button) findViewById(R.id.opt_one_btn)).setText(String.format("%s", NUMFORMAr.format(rightAnswer)));
                    ((Button) findViewById(R.id.opt_two_btn)).setText(String.format("%s", NUMFORMAr.format(wrongLeftAnswer)));
                    ((Button) findViewById(R.id.opt_three_btn)).setText(String.format("%s", NUMFORMAr.format(wrongRightAnswer)));
                }
                else if (digitMode==1) {
                    ((Button) findViewById(R.id.opt_one_btn)).setText(String.format("%s", NUMFORMEn.format(rightAnswer)));
                    ((Button) findViewById(R.id.opt_two_btn)).setText(String.format("%s", NUMFORMEn.format(wrongLeftAnswer)));
                    ((Button) findViewById(R.id.opt_three_btn)).setText(String.format("%s", NUMFORMEn.format(wrongRightAnswer)));
                }
                break;
            case 1:
                if (digitMode==0) {
                    ((Button) findViewById(R.id.opt_one_btn)).setText(String.format("%s", NUMFORMAr.format(wrongLeftAnswer)));
                    ((Button) findViewById(R.id.opt_two_btn)).setText(String.format("%s", NUMFORMAr.format(rightAnswer)));
                    ((Button) findViewById(R.id.opt_three_btn)).setText(String.format("%s", NUMFORMAr.format(wrongRightAnswer)));
                }
                else if (digitMode==1) {
                    ((Button) findViewById(R.id.opt_one_btn)).setText(String.format("%s", NUMFORMEn.format(wrongLeftAnswer)));
                    ((Button) findViewById(R.id.opt_two_btn)).setText(String.format("%s", NUMFORMEn.format(rightAnswer)));
                    ((Button) findViewById(R.id.opt_three_btn)).setText(String.format("%s", NUMFORMEn.format(wrongRightAnswer)));
                }
                break;
            case 2:
                if (digitMode==0) {
                    ((Button) findViewById(R.id.opt_one_btn)).setText(String.format("%s", NUMFORMAr.format(wrongLeftAnswer)));
                    ((Button) findViewById(R.id.opt_two_btn)).setText(String.format("%s", NUMFORMAr.format(wrongRightAnswer)));
                    ((Button) findViewById(R.id.opt_three_btn)).setText(String.format("%s", NUMFORMAr.format(rightAnswer)));
                }
                else if (digitMode==1) {
                    ((Button) findViewById(R.id.opt_one_btn)).setText(String.format("%s", NUMFORMEn.format(wrongLeftAnswer)));
                    ((Button) findViewById(R.id.opt_two_btn)).setText(String.format("%s", NUMFORMEn.format(wrongRightAnswer)));
                    ((Button) findViewById(R.id.opt_three_btn)).setText(String.format("%s", NUMFORMEn.format(rightAnswer)));
                }
                break;
        }

    }

    private void generateEquation() {
        Random random = new Random();

        // Chooses one of three ways to build the wrong answers; this draw is separate from the
        // button placement in loadView.
        int index = random.nextInt(3);

        // leftSide is 1 to 12, and rightSide runs from 1 up to the exam type's value.
        leftSide = random.nextInt(12) + 1;
        rightSide = random.nextInt(TypeExam.getTypeExam()) + 1;

        rightAnswer = leftSide * rightSide;

        switch (index) {
            case 0:
                // Example with 4 x 3 = 12: wrongLeftAnswer is 13 to 17, and wrongRightAnswer is 12
                // minus 0 to 11, so 1 to 12. The value 12 equals the right answer and is moved by
                // loadView.
                wrongLeftAnswer = rightAnswer + random.nextInt(5) + 1;
                // nextInt needs a positive bound. leftSide and rightSide are both at least 1, so
                // rightAnswer is too, as long as TypeExam.getTypeExam() is positive; with 0 the
                // rightSide draw above already throws.
                wrongRightAnswer = rightAnswer - random.nextInt(rightAnswer);
                break;
            case 1:
                // Both wrong answers lie above the product, with wrongRightAnswer 1 to 3 above
                // wrongLeftAnswer. With 12, that gives 13 to 17, then 14 to 20.
                wrongLeftAnswer = rightAnswer + random.nextInt(5) + 1;
                wrongRightAnswer = wrongLeftAnswer + random.nextInt(3) + 1;
                break;
            case 2:
                // Both start at the same value above the product, then wrongRightAnswer drops by 0
                // to wrongLeftAnswer-1, ending between 1 and wrongLeftAnswer. When nothing is
                // subtracted the two match, and loadView adds 15.
                wrongRightAnswer = wrongLeftAnswer = rightAnswer + random.nextInt(5) + 1;
                wrongRightAnswer -= random.nextInt(wrongLeftAnswer);
                break;
        }
    }

    public void showDialog() {

        // Stops, resets and releases the feedback sound still playing before a new player is
        // assigned to the same field.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_profile_info, null);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        // Only restart or close leave the result; a dismissed dialog would let answers go on.
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Button closeDialogBtn = mView.findViewById(R.id.closeDialog);
        Button restartTestBtn = mView.findViewById(R.id.restartTest);
        TextView marks = mView.findViewById(R.id.marks);
        TextView evaluation = mView.findViewById(R.id.evaluation);

        // 31 means a 30 question test. By else-if order, below 15 fails, 15 to 20 is good, 21 to
        // 25 very good, and 26 to 30 excellent.
        if (qnumber == 31) {
            if (Correctanswers < 15) {
                evaluation.setText(R.string.failed);
                mediaPlayer = MediaPlayer.create(this, R.raw.result_deposit);
            }
            else if (Correctanswers >= 15 && Correctanswers <= 20) {
                mediaPlayer = MediaPlayer.create(this, R.raw.result_good);
                evaluation.setText(R.string.good);
            }
            else if (Correctanswers >= 20 && Correctanswers <= 25) {
                mediaPlayer = MediaPlayer.create(this, R.raw.result_you_are_good);
                evaluation.setText(R.string.very_good);
            }
            else if (Correctanswers >= 25 && Correctanswers <= 30) {
                evaluation.setText(R.string.excellent);
                mediaPlayer = MediaPlayer.create(this, R.raw.result_ex);
            }

            // Score over question count, such as "8/10", always shown in Arabic-Indic digits
            // whatever digitMode is.
            marks.setText(convertToArabic(Correctanswers + "/" + (qnumber - 1)));
        } else if (qnumber == 21) {
            if (Correctanswers < 10) {
                evaluation.setText(R.string.failed);
                mediaPlayer = MediaPlayer.create(this, R.raw.result_deposit);
            }
            else if (Correctanswers >= 10 && Correctanswers <= 13) {
                mediaPlayer = MediaPlayer.create(this, R.raw.result_good);
                evaluation.setText(R.string.good);
            }
            else if (Correctanswers >= 13 && Correctanswers <= 17) {
                mediaPlayer = MediaPlayer.create(this, R.raw.result_you_are_good);
                evaluation.setText(R.string.very_good);
            }
            else if (Correctanswers >= 17 && Correctanswers <= 20) {
                evaluation.setText(R.string.excellent);
                mediaPlayer = MediaPlayer.create(this, R.raw.result_ex);
            }

            marks.setText(convertToArabic(Correctanswers + "/" + (qnumber - 1)));
        } else {
            if (Correctanswers < 5) {
                evaluation.setText(R.string.failed);
                mediaPlayer = MediaPlayer.create(this, R.raw.result_deposit);
            }
            else if (Correctanswers >= 5 && Correctanswers <= 6) {
                mediaPlayer = MediaPlayer.create(this, R.raw.result_good);
                evaluation.setText(R.string.good);
            }
            else if (Correctanswers >= 7 && Correctanswers <= 8) {
                mediaPlayer = MediaPlayer.create(this, R.raw.result_you_are_good);
                evaluation.setText(R.string.very_good);
            }
            else if (Correctanswers >= 9 && Correctanswers <= 10) {
                evaluation.setText(R.string.excellent);
                mediaPlayer = MediaPlayer.create(this, R.raw.result_ex);
            }

            marks.setText(convertToArabic(Correctanswers + "/" + (qnumber - 1)));
        }

        dialog.show();
        mediaPlayer.start();
        // The result sound is reset when it ends, so onPause finds a player that is not playing
        // and resets it rather than pausing.
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.stop();
            mp.reset();
        });

        restartTestBtn.setOnClickListener(v -> {
            dialog.dismiss();

            // Both buttons end this activity, so a new test starts with fresh counters.
            startActivity(new Intent(TestActivity.this, TestInformation.class));
            finish();
        });

        closeDialogBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // Close also resets the exam type through TypeExam before going back to the splash
            // screen.
            TypeExam.setTypeExam(0);

            startActivity(new Intent(TestActivity.this, SplashActivity.class));
            finish();
        });


    }

    /**
     * All three buttons share btnDo; the handler names likely come from the layout's onClick
     * attributes.
     */
    public void onOptOneClicked(View v) {
        btnDo(v);
    }

    public void onOptTwoClicked(View v) {
        btnDo(v);
    }

    public void onOptThreeClicked(View v) {
        btnDo(v);
    }

    /**
     * Releases the previous sound first, then counts the answer. On the last question it opens the
     * dialog instead of playing feedback.
     */
    private void playRightAnswerAnimation() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        Correctanswers++;
        Random random = new Random();
        int index = random.nextInt(goodaudio.length);

        if (Counter == qnumber) {
            showDialog();
        } else {
            // Disabling the buttons blocks a second answer while the sound plays, and onResume
            // uses the disabled state to know a feedback sound is pending.
            findViewById(R.id.opt_one_btn).setEnabled(false);
            findViewById(R.id.opt_two_btn).setEnabled(false);
            findViewById(R.id.opt_three_btn).setEnabled(false);

            findViewById(R.id.banner_container).setVisibility(View.GONE);
            findViewById(R.id.correct_img).setVisibility(View.VISIBLE);

            mediaPlayer = MediaPlayer.create(this, goodaudio[index]);
            mediaPlayer.start();

            // The next question is drawn only after the sound ends, so the feedback image stays up
            // for the sound's full length.
            mediaPlayer.setOnCompletionListener(mp -> {

                findViewById(R.id.banner_container).setVisibility(View.VISIBLE);
                findViewById(R.id.correct_img).setVisibility(View.GONE);

                findViewById(R.id.opt_one_btn).setEnabled(true);
                findViewById(R.id.opt_two_btn).setEnabled(true);
                findViewById(R.id.opt_three_btn).setEnabled(true);

                generateEquation();
                loadView();


                // Shows Counter, which btnDo has already advanced to the new question's number.
                if (digitMode==0)   numqCounter.setText(String.format("%s", NUMFORMAr.format(Counter)));
                else if (digitMode==1)   numqCounter.setText(String.format("%s", NUMFORMEn.format(Counter)));

            });


        }

    }

    /**
     * Same flow as the right-answer path, but without changing the score and using the wrong image
     * and sounds.
     */
    private void playWrongAnswerAnimation() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        Random random = new Random();
        int index = random.nextInt(badaudio.length);

        if (Counter == qnumber) {
            showDialog();
        } else {

            findViewById(R.id.opt_one_btn).setEnabled(false);
            findViewById(R.id.opt_two_btn).setEnabled(false);
            findViewById(R.id.opt_three_btn).setEnabled(false);

            findViewById(R.id.banner_container).setVisibility(View.GONE);
            findViewById(R.id.wrong_img).setVisibility(View.VISIBLE);

            mediaPlayer = MediaPlayer.create(this, badaudio[index]);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mp -> {

                findViewById(R.id.opt_one_btn).setEnabled(true);
                findViewById(R.id.opt_two_btn).setEnabled(true);
                findViewById(R.id.opt_three_btn).setEnabled(true);
                findViewById(R.id.banner_container).setVisibility(View.VISIBLE);
                findViewById(R.id.wrong_img).setVisibility(View.GONE);

                generateEquation();
                loadView();

                if (digitMode==0)   numqCounter.setText(String.format("%s", NUMFORMAr.format(Counter)));
                else if (digitMode==1)   numqCounter.setText(String.format("%s", NUMFORMEn.format(Counter)));

            });

        }
    }

    /**
     * The ad SDK is started through the application object before showAdsCount puts a banner into
     * banner_container.
     */
    private void loadAdsBaner() {

        banner_container = findViewById(R.id.banner_container);
        admobApplication =
                (AdmobApplication) getApplication();
        admobApplication.initializeAdsSdk();
        showAdsCount();
    }

    /*
      - picks one of two banner ad units, alternating on a launch counter kept in preferences
     */
    private void showAdsCount() {
        banner_container = findViewById(R.id.banner_container);
        // getPreferences is private to this activity, so its counter is separate from the shared
        // default preferences used for digitMode.
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        // apply updates the in-memory preferences at once, so the read below sees the new value.
        // On the first run, 0 + 1 stores 1, which is odd and selects the second unit.
        editor.putInt("count_key", preferences.getInt("count_key", count) + 1).apply();
        count = preferences.getInt("count_key", count);
        /*
        create the google ad banner
         */
        if (count % 2 == 0) {
            String unitId = "YOUR_AD_UNIT_ID_1";
            admobApplication.createGooglerRctangleAd(banner_container, unitId);
        } else {
            String unitId = "YOUR_AD_UNIT_ID_2";
            admobApplication.createGooglerRctangleAd(banner_container, unitId);
        }
    }

    /**
     * Closes the test without a result dialog and clears the question counters.
     */
    @Override
    public void onBackPressed() {
        finish();
        qnumber = 0;
        Counter = 0;
    }

    @Override
    public void onPause() {
        // A feedback sound is paused rather than reset, so that onResume plays it out and its
        // completion listener still loads the next question.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
            else
                mediaPlayer.reset();
        }

        // Ad failures are swallowed so that super.onPause is still reached, which the platform
        // requires.
        try {
            admobApplication.onPause();
        } catch (Exception e) {
            //ignore
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The answer buttons are disabled only while a feedback sound is due, so one that onPause
        // paused is played out here.
        if (mediaPlayer != null && !findViewById(R.id.opt_one_btn).isEnabled())
            mediaPlayer.start();
        try {
            admobApplication.onResume();
        } catch (Exception e) {
            //ignore
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // The player is reset, stopped and released in steps; the first two are guarded by
        // separate try blocks, so an exception in one does not skip the next.
        try {
            if (mediaPlayer != null)
                mediaPlayer.reset();
        } catch (Exception e) {
            //ignore
        }

        try {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        } catch (Exception e) {
            //ignore
        }

        if (mediaPlayer != null)
            mediaPlayer.release();

        // An ad exception is ignored so that super.onDestroy still runs.
        try {
            admobApplication.onDestroy();
        } catch (Exception e) {
            //ignore
        }
        super.onDestroy();
    }

    @NonNull
    public String convertToArabic(CharSequence value) {
        // Replaces each ASCII digit with its Arabic-Indic form and leaves other characters, such
        // as '/', alone. For example, "8/10" becomes "٨/١٠".
        String newValue = ("" + value).replaceAll("1", "١").replaceAll("2", "٢")
                .replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥")
                .replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨")
                .replaceAll("9", "٩").replaceAll("0", "٠");
        return newValue;
    }


}
