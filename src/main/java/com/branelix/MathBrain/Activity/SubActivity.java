/*
 * Runs a subtraction multiple-choice quiz at one of four difficulty levels, chosen by the "level"
 * intent extra. Each generator method draws two numbers and builds the correct difference plus
 * three offset distractors. It shuffles them, writes them as Western digits into the views ending
 * in 1, then copies or converts them into the clickable views according to digitMode from default
 * preferences. onClick checks a choice by comparing that Western-digit text with option1val and
 * keeps running counts. It then either moves to the next question of the same level or hands the
 * counts to FinalScoreActivity. Hard adds a 30-second countdown, and an adaptive banner ad is
 * loaded into a container after onCreate.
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

public class SubActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds at most one sound at a time; each player method releases the previous instance before
     * creating the next, and onDestroy releases the last one.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Western-digit copies of the operands, options and answer. Every correctness test reads
     * these, so they must be written before the clickable copies are derived from them.
     */
    private TextView tvone1,tvtwo1,optionone1,optiontwo1,optionthree1,optionfour1,tvAns1;
    /**
     * Visible, clickable copies, filled from the "1" views and converted to Arabic-Indic digits
     * when digitMode is 0.
     */
    private TextView tvone2,tvtwo2,optionone2,optiontwo2,optionthree2,optionfour2,tvAns2;
    /**
     * timer1 receives the raw countdown text and timer shows its converted form, following the
     * same pairing as the option views.
     */
    private TextView timer1,timer;
    private ImageView ivNext;
    /**
     * min1..max1 and min2..max2 are inclusive ranges for the distractor offsets: rval1 in 1..5,
     * rval2 in 6..10.
     */
    int min1 = 1;
    int max1 = 5;

    int min2 = 6;
    int max2 = 10;

    int rval1;
    int rval2;
    /**
     * option1val is always the correct difference num1 - num2; the other three are distractors
     * built from it. digitMode 0 converts to Arabic-Indic digits, 1 copies text unchanged, and any
     * other value leaves the clickable views as they were.
     */
    int option2val,option3val,option4val,option1val,digitMode;
    /**
     * f records whether the retry loop found num1 > num2. The loop in Very Easy and Easy runs until
     * it does, so those levels always show a fresh question.
     */
    int num1,num2,f= 0;
    int isub = 0;
    Random rnum1,rnum2;
    Random roption1,roption2;

    /**
     * Holds a localized level name that is passed on to FinalScoreActivity; generator choice uses
     * operation instead.
     */
    public String Level;
    /**
     * Session counters that only grow and are sent as extras when the finish button is pressed.
     */
    public int rightAns = 0;
    public int wrongAns = 0;
    public int total = 0;
    public int selectedAns = 0;
    /**
     * Raw "level" extra, compared case-insensitively on every next press to pick the generator
     * again.
     */
    private String operation;
    /**
     * Reused for every question: cleared, filled with the four option values in fixed order, then
     * shuffled so the correct answer lands in a random slot.
     */
    List<Integer> objects = new ArrayList<Integer>();
    /**
     * Created only by getDataHard. An earlier timer must be cancelled before a new one is made,
     * otherwise two timers would both write the timer text and fire onFinish.
     */
    CountDownTimer cntdwntmr;
    SharedPreferences shared;

    private FrameLayout adContainerView;
    private AdView adView;
    LinearLayout banner_container;
    Animation animleft;
    AdmobApplication admobApplication;
    /**
     * Mirrors the stored ad counter; it serves as the default when reading the counter and its
     * parity picks the ad unit.
     */
    int countt;

    /**
     * Wires the views, then generates the first question for the chosen level. The launching
     * intent must carry a "level" extra, since equalsIgnoreCase is called on it directly. An
     * unrecognized value shows a toast and leaves the question views unfilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A default of 0 means that, with no stored setting, digits are shown in Arabic-Indic
        // form.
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
        timer1 = findViewById(R.id.timer1);
        timer = findViewById(R.id.timer);
        ivNext = findViewById(R.id.ivNext);
        ImageView ivFinish = findViewById(R.id.ivFinish);

        optionone2.setOnClickListener(this);
        optiontwo2.setOnClickListener(this);
        optionthree2.setOnClickListener(this);
        optionfour2.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);


        // Attached with setAnimation here so it plays when ivNext is first drawn; later questions
        // replay it with startAnimation.
        animleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();

        operation = getIntent().getStringExtra("level");
        if (operation.equalsIgnoreCase("Easy")){
            getDataEasy();
            ivNext.setAnimation(animleft);
        }
        else if (operation.equalsIgnoreCase("Very_Easy")){
            getVeryEasy();
            ivNext.setAnimation(animleft);
        }
        else if (operation.equalsIgnoreCase("Medium")){
            getDataMedium();
            ivNext.setAnimation(animleft);
        }
        else if (operation.equalsIgnoreCase("Hard")){
            getDataHard();
        }
        else {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }



        // The completion listener does nothing, so loading the banner does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers the ad setup until after onCreate returns, running it on the UI thread
        // through the container's message queue.
        adContainerView.post(this::showAdsCount);

    }

    /**
     * Builds a Very Easy question whose difference is always positive, then resets option
     * backgrounds and unlocks the options. The countdown view is hidden because this level has no
     * timer.
     */
    public void getVeryEasy(){
        Level = getString(R.string.very_easy);
        timer.setVisibility(View.GONE);
        //Random number Creation.
        num1 = rnum1.nextInt(20);
        num2 = rnum2.nextInt(20);

        // Both offsets are redrawn for each question, so distractor spacing changes from one
        // question to the next.
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        // nextInt(n) + min gives min..max inclusive, e.g. nextInt(5) + 6 yields 6..10.
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;
        //check if number1 > number2.
        for (int i = 0 ;i < 10 || f == 0; i++){
            if(num1 > num2){
                f = 1;
            }
            else {
                f = 0;
                //Random number Creation.
                num1 = rnum1.nextInt(50);
                num2 = rnum2.nextInt(50);
            }
        }

        // Always true after the loop, so the operands and options below are always refreshed.
        if (f == 1){
            //Setting numbers to screen.
            tvone1.setText(Integer.toString(num1));
            tvtwo1.setText(Integer.toString(num2));
            if (digitMode == 0){
                tvone2.setText(convertToArabic(tvone1.getText()));
                tvtwo2.setText(convertToArabic(tvtwo1.getText()));
            }
            else if (digitMode == 1){
                tvone2.setText(tvone1.getText());
                tvtwo2.setText(tvtwo1.getText());
            }

            //creating options
            option1val = num1 - num2;
            option2val = option1val - rval1;
            option3val = option1val - rval2;
            option4val = option1val + rval2;

        }

        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);

        // The slot of the correct answer varies after shuffling; onClick finds it again by value,
        // not by position.
        Collections.shuffle(objects);

        // These texts are plain Integer.toString output, so they can later be compared directly
        // with Integer.toString(option1val).
        optionone1.setText(Integer.toString(objects.get(0)));
        optiontwo1.setText(Integer.toString(objects.get(1)));
        optionthree1.setText(Integer.toString(objects.get(2)));
        optionfour1.setText(Integer.toString(objects.get(3)));

        // convertToArabic maps only digits and keeps a leading minus sign, so -2 becomes a minus
        // sign followed by the Arabic-Indic two.
        if (digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        }
        else if (digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        // Clears the right and wrong backgrounds left from the previous question before the
        // options are unlocked again.
        reSetOptions();
        setEnabled(true);
    }

    /**
     * Works like Very Easy, but the first draw and the redraws both come from 0..49. Operands
     * therefore lie in 0..49 with num1 > num2, and the difference is between 1 and 49.
     */
    public void getDataEasy() {
        Level = getString(R.string.easy);
        timer.setVisibility(View.GONE);
        //Random number Creation.
        num1 = rnum1.nextInt(50);
        num2 = rnum2.nextInt(50);

        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;
        //check if number1 > number2.
        for (int i = 0 ;i < 10 || f == 0; i++){
            if(num1 > num2){
                f = 1;
            }
            else {
                f = 0;
                //Random number Creation.
                num1 = rnum1.nextInt(50);
                num2 = rnum2.nextInt(50);
            }
        }

        if (f == 1){
            //Setting numbers to screen.
            tvone1.setText(Integer.toString(num1));
            tvtwo1.setText(Integer.toString(num2));
            if (digitMode == 0){
                tvone2.setText(convertToArabic(tvone1.getText()));
                tvtwo2.setText(convertToArabic(tvtwo1.getText()));
            }
            else if (digitMode == 1){
                tvone2.setText(tvone1.getText());
                tvtwo2.setText(tvtwo1.getText());
            }
            //creating options
            option1val = num1 - num2;
            option2val = option1val - rval1;
            option3val = option1val - rval2;
            option4val = option1val + rval2;

        }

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

        if (digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        }
        else if (digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
        setEnabled(true);
    }

    /**
     * Medium draws both operands from 0..199 with no ordering check, so the answer can be zero or
     * negative. Example: 40 - 120 = -80, with distractors in -85..-81, -90..-86 and -74..-70.
     * There is no timer.
     */
    public void getDataMedium() {
        Level = getString(R.string.medium);
        timer.setVisibility(View.GONE);
        //Random number Creation.
        num1 = rnum1.nextInt(200);
        num2 = rnum2.nextInt(200);

        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        //Setting numbers to screen.
        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));
        if (digitMode == 0){
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        }
        else if (digitMode == 1){
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }
        //creating options
        option1val = num1 - num2;
        option2val = option1val - rval1;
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

        if (digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        }
        else if (digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
        setEnabled(true);
    }

    /**
     * Hard starts a new 30-second countdown, then draws operands from 0..499 without ordering, so
     * differences range from -499 to 499. The caller must cancel any earlier timer first, as the
     * ivNext branch does.
     */
    public void getDataHard() {
        Level = getString(R.string.hard);

        cntdwntmr = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Shows whole seconds left without zero padding, e.g. 29,400 ms gives "00:29" and
                // 9,000 ms gives "00:9".
                timer1.setText("00:" + millisUntilFinished / 1000);

                CharSequence result = timer1.getText();
                if (digitMode == 0){
                    timer.setText(convertToArabic(result));
                }
                else if (digitMode == 1){
                    // With digitMode 1 the text already uses Western digits, so convertToEnglis
                    // leaves it unchanged.
                    timer.setText(convertToEnglis(result));
                }
            }

            // On timeout the correct option is highlighted and the options are locked. No right
            // or wrong count changes here.
            public void onFinish() {
                checkForTrueAns();
                setEnabled(false);
                timer.setText(getString(R.string.timeout));
            }
        }.start();

        //Random number Creation.
        num1 = rnum1.nextInt(500);
        num2 = rnum2.nextInt(500);

        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        //Setting numbers to screen.
        tvone1.setText(Integer.toString(num1));
        tvtwo1.setText(Integer.toString(num2));
        if (digitMode == 0){
            tvone2.setText(convertToArabic(tvone1.getText()));
            tvtwo2.setText(convertToArabic(tvtwo1.getText()));
        }
        else if (digitMode == 1){
            tvone2.setText(tvone1.getText());
            tvtwo2.setText(tvtwo1.getText());
        }
        //creating options
        option1val = num1 - num2;
        option2val = option1val - rval1;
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

        if (digitMode == 0){
            optionone2.setText(convertToArabic(optionone1.getText()));
            optiontwo2.setText(convertToArabic(optiontwo1.getText()));
            optionthree2.setText(convertToArabic(optionthree1.getText()));
            optionfour2.setText(convertToArabic(optionfour1.getText()));
        }
        else if (digitMode == 1){
            optionone2.setText(optionone1.getText());
            optiontwo2.setText(optiontwo1.getText());
            optionthree2.setText(optionthree1.getText());
            optionfour2.setText(optionfour1.getText());
        }
        reSetOptions();
        setEnabled(true);
    }

    /**
     * Handles the four options, finish and next. Each option case counts the answer, hides the
     * timer view and compares that option's Western-digit text with option1val. It then marks the
     * choice green or red, locks all options, plays a sound, bumps rightAns or wrongAns and shows
     * the correct answer. Options stay locked until the next generator call, so each question is
     * scored at most once.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.optionone:
                // selectedAns counts answered questions. total counts the question on screen at the
                // first answer, and each ivNext adds one.
                selectedAns ++;
                // Example: opening the quiz, pressing next (total 1) and then answering (total 2)
                // matches the two questions shown. Finishing with no answers reports one less than
                // the questions shown.
                if(selectedAns == 1) {
                    total++;
                }
                // Only the countdown text is hidden; in Hard the timer keeps running until ivNext
                // or onDestroy cancels it.
                timer.setVisibility(View.GONE);
                // Compares the Western-digit copy, so the check works in both digit modes;
                // converted text would not match Integer.toString output.
                if(optionone1.getText().equals(Integer.toString(option1val))){
                    optionone2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optiontwo2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    optionone2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    // The chosen option stays red and checkForTrueAns paints the correct one
                    // green.
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                // Shows the correct answer whether the choice was right or wrong; tvAns1 is the
                // source and tvAns2 the displayed copy.
                tvAns1.setText(Integer.toString(option1val));
                CharSequence result1 = tvAns1.getText();
                if (digitMode == 0){
                    tvAns2.setText(convertToArabic(result1));
                }
                else if (digitMode == 1){
                    tvAns2.setText(result1);
                }
                break;
            case R.id.optiontwo:
                selectedAns ++;
                if(selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);
                if(optiontwo1.getText().equals(Integer.toString(option1val))){
                    optiontwo2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optionone2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    optiontwo2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns1.setText(Integer.toString(option1val));
                CharSequence result2 = tvAns1.getText();
                if (digitMode == 0){
                    tvAns2.setText(convertToArabic(result2));
                }
                else if (digitMode == 1){
                    tvAns2.setText(result2);
                }
                break;
            case R.id.optionthree:
                selectedAns ++;
                if(selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);
                if(optionthree1.getText().equals(Integer.toString(option1val))){
                    optionthree2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optiontwo2.setEnabled(false);
                    optionone2.setEnabled(false);
                    optionfour2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    optionthree2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns1.setText(Integer.toString(option1val));
                CharSequence result3 = tvAns1.getText();
                if (digitMode == 0){
                    tvAns2.setText(convertToArabic(result3));
                }
                else if (digitMode == 1){
                    tvAns2.setText(result3);
                }
                break;
            case R.id.optionfour:
                selectedAns ++;
                if(selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);
                if(optionfour1.getText().equals(Integer.toString(option1val))){
                    optionfour2.setBackground(getResources().getDrawable(R.drawable.right_ans,null));
                    optiontwo2.setEnabled(false);
                    optionthree2.setEnabled(false);
                    optionone2.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    optionfour2.setBackground(getResources().getDrawable(R.drawable.wrong_ans,null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns1.setText(Integer.toString(option1val));
                CharSequence result4 = tvAns1.getText();
                if (digitMode == 0){
                    tvAns2.setText(convertToArabic(result4));
                }
                else if (digitMode == 1){
                    tvAns2.setText(result4);
                }
                break;
            // Passes the counters and the localized level name. finish removes this screen so back
            // navigation does not return to the quiz.
            case R.id.ivFinish:
                Intent intent = new Intent(this, FinalScoreActivity.class);
                intent.putExtra("rightAns", rightAns);
                intent.putExtra("wrongAns", wrongAns);
                intent.putExtra("total", total);
                intent.putExtra("selectedAns", selectedAns);
                intent.putExtra("level", Level);
                intent.putExtra("operation", getString(R.string.text_Subsraction));
                startActivity(intent);
                finish();
                break;
            case R.id.ivNext:
                // Only the displayed answer is cleared; tvAns1 keeps the old value until the next
                // answer overwrites it.
                tvAns2.setText("");
                isub++;
                // Counts the new question at once, whether or not the previous one was answered.
                total++;
                navPlayer();
                if (operation.equalsIgnoreCase("Easy")){
                    getDataEasy();
                    ivNext.startAnimation(animleft);
                }
                else if (operation.equalsIgnoreCase("Very_Easy")){
                    getVeryEasy();
                    ivNext.startAnimation(animleft);
                }
                else if (operation.equalsIgnoreCase("Medium")){
                    getDataMedium();
                    ivNext.startAnimation(animleft);
                }
                else if (operation.equalsIgnoreCase("Hard")){
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }
                break;
        }
    }

    /**
     * Locks or unlocks only the clickable copies; the views ending in 1 have no click listener
     * here.
     */
    private void setEnabled(boolean val) {
        optionone2.setEnabled(val);
        optiontwo2.setEnabled(val);
        optionthree2.setEnabled(val);
        optionfour2.setEnabled(val);
    }

    /**
     * Called by every generator before setEnabled(true), so no colour from the last answer carries
     * into the new question.
     */
    private void reSetOptions() {
        optionone2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
        optiontwo2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
        optionthree2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
        optionfour2.setBackground(getResources().getDrawable(R.drawable.ans_style,null));
    }

    /**
     * Paints every option whose Western-digit text equals option1val; with four distinct values
     * that is exactly one. Used after a wrong pick and on Hard timeout.
     */
    private void checkForTrueAns(){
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
     * Plays the wrong-answer sound. Releasing first keeps a single player alive, and
     * MediaPlayer.create returns a prepared player, so start can follow directly.
     */
    private void falsePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.xyz);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Same release-then-create pattern, with the correct-answer sound.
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
     * Same release-then-create pattern, with the sound played when moving to the next question.
     */
    private void navPlayer(){
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.nav);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Prefixing "" turns the CharSequence into a String, and each replaceAll swaps one Western
     * digit for its Arabic-Indic form. Order does not matter because no replacement produces a
     * Western digit again. Signs and other characters pass through, so "-12" becomes a minus
     * followed by the Arabic-Indic one and two. A null value yields the text "null".
     */
    public String convertToArabic(CharSequence value) {

        String newValue = (((((((((("" + value)
                .replaceAll("1", "١")).replaceAll("2", "٢"))
                .replaceAll("3", "٣")).replaceAll("4", "٤"))
                .replaceAll("5", "٥")).replaceAll("6", "٦"))
                .replaceAll("7", "٧")).replaceAll("8", "٨"))
                .replaceAll("9", "٩")).replaceAll("0", "٠");
        return newValue;
    }

    /**
     * Reverses convertToArabic; Western digits and all other characters are left unchanged.
     */
    public String convertToEnglis(CharSequence value) {

        String newValue = (((((((((("" + value)
                .replaceAll("١", "1")).replaceAll("٢", "2"))
                .replaceAll("٣", "3")).replaceAll("٤", "4"))
                .replaceAll("٥", "5")).replaceAll("٦", "6"))
                .replaceAll("٧", "7")).replaceAll("٨", "8"))
                .replaceAll("٩", "9")).replaceAll("٠", "0");
        return newValue;
    }

    /**
     * Pauses the banner while the activity is not in the foreground; adView stays null until
     * showAdsCount has run.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after super.onResume; the null check again covers the time before
     * showAdsCount.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        if (cntdwntmr != null) {
            cntdwntmr.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Increments a counter kept in this activity's own preferences and uses its parity to pick one
     * of two ad unit IDs, so successive launches alternate units. Example: with nothing stored,
     * the first call stores 0 + 1 = 1 (odd, second unit) and the next stores 2 (even, first unit).
     * Reading back right after apply sees the new value, because apply updates the in-memory
     * preferences at once.
     */
    private void showAdsCount() {
        getPreferences(Context.MODE_PRIVATE)
                .edit()
                .putInt("count_key", getPreferences(Context.MODE_PRIVATE).getInt("count_key", countt) + 1)
                .apply();
        countt = getPreferences(MODE_PRIVATE).getInt("count_key", countt);
        if (countt % 2 == 0){
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
            // Removing earlier views keeps a single AdView in the container.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            // Determine the screen width (less decorations) to use for the ad width.
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);
            // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }else {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            // Determine the screen width (less decorations) to use for the ad width.
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);
            // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner;
     * e.g. 1080 px at density 2.625 gives 411 after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
