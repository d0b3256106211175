/*
 * Runs a division quiz screen: each question shows a dividend and a divisor, builds one correct
 * quotient and three wrong quotients offset from it, shuffles them into four option views and
 * scores the user's tap. onCreate reads the "level" extra and calls one of four generator methods,
 * and the Next button calls the same generator again, so question state lives in shared fields
 * (num1, num2, answer, answerText, objects1) that each generator overwrites. Every option has a
 * hidden twin view holding Western-digit text used for matching, while the visible view shows that
 * text converted by convertToArabic or convertToEnglis according to the stored digit mode. Hard
 * mode adds a 30-second countdown that has to be cancelled before a new one is made, and Finish
 * sends the counters to FinalScoreActivity. A banner ad alternates between two ad units on
 * successive creations of the screen.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.branelix.multiplicationtable_ar.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as the single click listener for the four options, Next and Finish, and dispatches on the
 * view id in onClick.
 */
public class DivActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * rval1 is drawn from min1..max1 inclusive (3..5) and rval2 from min2..max2 (6..10). Both are
     * added to the answer to build wrong options.
     */
    int min1=3, max1=5;
    int min2=6, max2=10;
    /**
     * num1 is the dividend and num2 the divisor of the current question; rval1 and rval2 are the
     * offsets for the first and third wrong options, redrawn once per question.
     */
    int num1,num2,rval1,rval2;
    /**
     * Set to 1 once the draw loop accepts a pair. Being a field, it keeps its last value into the
     * next question, but the loop still runs at least ten passes and can only exit right after a
     * check has set it to 1.
     */
    int validFlag=0;
    /**
     * The quotient as a float, plus three wrong values made by adding offsets to it; each becomes
     * text with at most two decimals before it is shown.
     */
    float answer,wrongValueOne,wrongValueTwo,wrongValueThree;
    Animation animleft;
    private ImageView ivNext;
    /**
     * Only created in Hard mode; Next cancels it before getDataHard makes a replacement, and
     * onDestroy cancels it as well.
     */
    CountDownTimer cntdwntmr;
    /**
     * timer is the visible countdown; timer1 holds the Western-digit text that onTick then
     * converts into timer.
     */
    private TextView timer;
    private TextView timer1;

    /**
     * Holds the four option texts of the current question; each generator clears it, adds the
     * answer first and then shuffles it.
     */
    List<String> objects1 = new ArrayList<>();
    Random rnum1,rnum2,roption1,roption2;

    String answerText,wrongValueOneText,wrongValueTwoText,wrongValueThreeText;

    /**
     * tvAns shows the correct answer in the chosen digit style after a tap; tvone and tvtwo show
     * the dividend and the divisor.
     */
    private TextView tvAns, tvone, tvtwo;
    private TextView optionone, optiontwo, optionthree, optionfour ;
    /**
     * Hidden twins of the four options holding Western-digit text; onClick and checkForTrueAns
     * compare these, not the visible views, with answerText.
     */
    private TextView optionone1, optiontwo1, optionthree1, optionfour1 ;
    /**
     * Holds answerText so its CharSequence can be converted into tvAns in the same way the options
     * are.
     */
    private TextView tvAns1;
    /**
     * Level extra from the intent; read once in onCreate and reused by the Next button to call the
     * same generator again.
     */
    private String operation;

    /**
     * Bounds for the Easy and Very Easy draws: nextInt(n-1)+1 yields 1..n-1, so dividends are
     * 1..98 (opmax1) or 1..48 (opmax3) and divisors are 1..8 (opmax2).
     */
    int opmin1=1,opmin2=1, opmax1=99, opmax3 =49,opmax2=9;

    int isub=0;

    /**
     * Scores passed to FinalScoreActivity. selectedAns counts every option tap over the whole
     * session and nothing here resets it, so the selectedAns==1 check in onClick adds to total
     * only on the first tap ever; each Next tap adds one more.
     */
    public int rightAns=0;
    public int wrongAns=0;
    public int total=0;
    public int selectedAns=0;

    MediaPlayer mMediaPlayer;
    /**
     * 0 shows Arabic-Indic digits and 1 Western digits, read once in onCreate from the "toasty"
     * key with default 0. Any other value runs neither branch, so the number and option views keep
     * their earlier text.
     */
    int digitMode;
    SharedPreferences shared;


    /**
     * Localized level name sent to the final score screen; each generator sets it.
     */
    public String Level;

    /**
     * Formatters for the dividend and divisor in tvone and tvtwo, picked by digitMode.
     */
    public final Locale LOCALEAr = new Locale("ar");
    public final NumberFormat NUMFORMAr =  NumberFormat.getInstance(LOCALEAr);

    public final Locale LOCALEEn = new Locale("en");
    public final NumberFormat NUMFORMEn =  NumberFormat.getInstance(LOCALEEn);

    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Per-screen copy of the persisted counter that showAdsCount increments; its parity picks the
     * ad unit.
     */
    int countt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_div);
        shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        digitMode = shared.getInt("toasty", 0);

        tvAns =  findViewById(R.id.tvAns);
        tvone =  findViewById(R.id.tvone);
        tvtwo =  findViewById(R.id.tvtwo);

        optionone = findViewById(R.id.optionone);
        optiontwo =  findViewById(R.id.optiontwo);
        optionthree =  findViewById(R.id.optionthree);
        optionfour =  findViewById(R.id.optionfour);

        optionone1 = findViewById(R.id.optionone1);
        optiontwo1 =  findViewById(R.id.optiontwo1);
        optionthree1 =  findViewById(R.id.optionthree1);
        optionfour1 =  findViewById(R.id.optionfour1);

        tvAns1 =  findViewById(R.id.tvAns1);
        timer1 =  findViewById(R.id.timer1);

        timer =  findViewById(R.id.timer);
        ivNext =  findViewById(R.id.ivNext);
        final ImageView ivFinish = findViewById(R.id.ivFinish);
        

        // All six clickable views share this activity as their listener.
        optionone.setOnClickListener(this);
        optiontwo.setOnClickListener(this);
        optionthree.setOnClickListener(this);
        optionfour.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);


        // The slide-in animation is replayed on Next for every level except Hard.
        animleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        ivNext.setAnimation(animleft);

        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();
        

        // The caller must supply a "level" extra: if it is missing, operation is null and the
        // first equalsIgnoreCase throws. An unknown value only shows a toast and leaves the
        // question views empty, and Next then only counts and plays its sound.
        operation = getIntent().getStringExtra("level");
        if(operation.equalsIgnoreCase("Easy")){
            getDataEasy();
        }else if(operation.equalsIgnoreCase("Very_Easy")){
            getVeryEasy();
        } else if(operation.equalsIgnoreCase("Medium")){
            getDataMedium();
        }else if(operation.equalsIgnoreCase("Hard")){
            getDataHard();
        }else {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();

        }


        // The initialization result is ignored; the banner is requested later in showAdsCount.
        MobileAds.initialize(this, initializationStatus -> {
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // Load the banner once the container view has been laid out.
        adContainerView.post(() -> showAdsCount());



    }


    /**
     * Builds a Very Easy question whose dividend in 1..48 divides evenly by a divisor in 1..8, so
     * the answer is a whole number, and hides the timer view. It relies on the views and the
     * Random fields set up in onCreate.
     */
    public void getVeryEasy(){
        Level = getString(R.string.very_easy);
        timer.setVisibility(View.GONE);

        // nextInt(48)+1 gives 1..48 and nextInt(8)+1 gives 1..8.
        num1=rnum1.nextInt(opmax3-opmin1)+opmin1;
        num2=rnum2.nextInt(opmax2-opmin2)+opmin2;

        // nextInt(3)+3 gives 3..5 and nextInt(5)+6 gives 6..10.
        rval1=roption1.nextInt(max1-min1+1)+min1;
        rval2=roption2.nextInt(max2-min2+1)+min2;

        // At least ten checks are made, and drawing goes on until a pair divides evenly. Once one
        // does, nothing redraws it, so it stays for the remaining passes.
        for(int i=0;i<10 || validFlag==0;i++){
            // Example: 42 and 7 pass (42 % 7 == 0, answer 6), while 43 and 7 make the loop draw
            // again.
            if(num1%num2==0){
                validFlag=1;
            }else {
                validFlag=0;
                num1=rnum1.nextInt(opmax3-opmin1)+opmin1;
                num2=rnum2.nextInt(opmax2-opmin2)+opmin2;
            }
        }

        // The loop can only stop with validFlag at 1, so this block runs for every question.
        if(validFlag==1){
            if(digitMode==0) {
            tvone.setText(String.format("%s", NUMFORMAr.format(num1))); // Locale-specific representation of number 1 to hindi number
            tvtwo.setText(String.format("%s", NUMFORMAr.format(num2)));
          }
             else if (digitMode == 1) {
            tvone.setText(String.format("%s", NUMFORMEn.format(num1))); /// Locale-specific representation of number 1 to english number
            tvtwo.setText(String.format("%s", NUMFORMEn.format(num2)));
             }

            // The float cast keeps fractions; here the pair divides evenly, so 42 and 7 give 6.0.
            answer = (float) num1/num2;

            // Every wrong value exceeds the answer by at least 2, so none can match answerText,
            // and the offsets 3..5, 2 and 6..10 never meet, so no two wrong values match.
            wrongValueOne = rval1+answer;
            wrongValueTwo = 2+answer;
            wrongValueThree = answer + rval2;

        }

        // at most two decimal places
        answerText = new DecimalFormat("##.##").format(answer);
        // Trailing zeros are dropped, so 6.0 formats as "6" and 6.0 plus 3 as "9"; answerText in
        // this form is what onClick later compares with the hidden option texts.
        wrongValueOneText = new DecimalFormat("##.##").format(wrongValueOne);
        wrongValueTwoText = new DecimalFormat("##.##").format(wrongValueTwo);
        wrongValueThreeText = new DecimalFormat("##.##").format(wrongValueThree);

        // Clearing first keeps the list at exactly four entries from one question to the next.
        objects1.clear();
        objects1.add(answerText);
        objects1.add(wrongValueOneText);
        objects1.add(wrongValueTwoText);
        objects1.add(wrongValueThreeText);

        // Shuffling puts the answer at a random one of the four positions; the hidden twins then
        // take the list in order.
        Collections.shuffle(objects1);

        optionone1.setText(objects1.get(0));
        optiontwo1.setText(objects1.get(1));
        optionthree1.setText(objects1.get(2));
        optionfour1.setText(objects1.get(3));

        // Converting English Value to hindi
        if(digitMode==0) {
            optionone.setText(convertToArabic(optionone1.getText()));
            optiontwo.setText(convertToArabic(optiontwo1.getText()));
            optionthree.setText(convertToArabic(optionthree1.getText()));
            optionfour.setText(convertToArabic(optionfour1.getText()));
        }

        // Converting Hindi values to English
        else if(digitMode==1) {
            optionone.setText(convertToEnglis(optionone1.getText()));
            optiontwo.setText(convertToEnglis(optiontwo1.getText()));
            optionthree.setText(convertToEnglis(optionthree1.getText()));
            optionfour.setText(convertToEnglis(optionfour1.getText()));
        }

        // Restores the neutral background left from the last question's right or wrong marking and
        // re-enables all the options locked by the last tap.
        reSetOptions();
        setEnabled(true);
    }


    /**
     * Same steps as getVeryEasy with dividends 1..98 and redrawing until the pair divides evenly;
     * e.g. 96 and 8 give 12, with wrong options 15..17, 14 and 18..22.
     */
    public void getDataEasy() {
        Level = getString(R.string.easy);
        timer.setVisibility(View.GONE);
        num1=rnum1.nextInt(opmax1-opmin1)+opmin1;
        num2=rnum2.nextInt(opmax2-opmin2)+opmin2;

        rval1=roption1.nextInt(max1-min1+1)+min1;
        rval2=roption2.nextInt(max2-min2+1)+min2;

        // The loop exits only after at least ten passes and a final check that found an even
        // division.
        for(int i=0;i<10 || validFlag==0;i++){
            if(num1%num2==0){
                validFlag=1;
            }else {
                validFlag=0;
                num1=rnum1.nextInt(opmax1-opmin1)+opmin1;
                num2=rnum2.nextInt(opmax2-opmin2)+opmin2;
            }
        }

        if(validFlag==1){
            if(digitMode==0) {
                tvone.setText(String.format("%s", NUMFORMAr.format(num1)));
                tvtwo.setText(String.format("%s", NUMFORMAr.format(num2)));
            }
            else if (digitMode == 1) {
                tvone.setText(String.format("%s", NUMFORMEn.format(num1)));
                tvtwo.setText(String.format("%s", NUMFORMEn.format(num2)));
            }

            answer = (float) num1/num2;

            wrongValueOne = rval1+answer;
            wrongValueTwo = 2+answer;
            wrongValueThree = answer + rval2;
        }

        // at most two decimal places
        answerText = new DecimalFormat("##.##").format(answer);
        wrongValueOneText = new DecimalFormat("##.##").format(wrongValueOne);
        wrongValueTwoText = new DecimalFormat("##.##").format(wrongValueTwo);
        wrongValueThreeText = new DecimalFormat("##.##").format(wrongValueThree);

        objects1.clear();
        objects1.add(answerText);
        objects1.add(wrongValueOneText);
        objects1.add(wrongValueTwoText);
        objects1.add(wrongValueThreeText);

        Collections.shuffle(objects1);

        optionone1.setText(objects1.get(0));
        optiontwo1.setText(objects1.get(1));
        optionthree1.setText(objects1.get(2));
        optionfour1.setText(objects1.get(3));

        // Converting English Value to hindi
        if(digitMode==0) {
            optionone.setText(convertToArabic(optionone1.getText()));
            optiontwo.setText(convertToArabic(optiontwo1.getText()));
            optionthree.setText(convertToArabic(optionthree1.getText()));
            optionfour.setText(convertToArabic(optionfour1.getText()));
        }

        // Converting Hindi values to English
        else if(digitMode==1) {
            optionone.setText(convertToEnglis(optionone1.getText()));
            optiontwo.setText(convertToEnglis(optiontwo1.getText()));
            optionthree.setText(convertToEnglis(optionthree1.getText()));
            optionfour.setText(convertToEnglis(optionfour1.getText()));
        }
        reSetOptions();
        setEnabled(true);
    }


    /**
     * Medium question: dividend 1..198 and divisor 1..48, accepted once the dividend is larger, so
     * the quotient is often fractional and is shown rounded to two decimals.
     */
    public void getDataMedium() {
        Level = getString(R.string.medium);
        timer.setVisibility(View.GONE);
            num1=rnum1.nextInt(199-1)+1;
            num2=rnum2.nextInt(49-1)+1;

            rval1=roption1.nextInt(max1-min1+1)+min1;
            rval2=roption2.nextInt(max2-min2+1)+min2;

            for(int i=0;i<10 || validFlag==0;i++){
                // Only num1 > num2 is required, not divisibility; e.g. 100 and 7 pass with an
                // answer of about 14.2857, shown as "14.29".
                if(num1>num2){
                    validFlag=1;
                }else {
                    validFlag=0;
                    num1=rnum1.nextInt(199-1)+1;
                    num2=rnum2.nextInt(49-1)+1;
                }
            }

            if(validFlag==1){
                if(digitMode==0) {
                tvone.setText(String.format("%s", NUMFORMAr.format(num1)));
                tvtwo.setText(String.format("%s", NUMFORMAr.format(num2)));
                }
                else if (digitMode == 1) {
                tvone.setText(String.format("%s", NUMFORMEn.format(num1)));
                tvtwo.setText(String.format("%s", NUMFORMEn.format(num2)));
                }


                answer = (float) num1/num2;

                wrongValueOne = rval1+answer;
                // Worked example: 12 and 5 give an answer of 2.4. The wrong options are 5.4..7.4,
                // 14.4, and 8.4..12.4.
                wrongValueTwo = num1+answer;
                wrongValueThree = answer + rval2;

            }

            // at most two decimal places
            answerText = new DecimalFormat("##.##").format(answer);
            // Rounding uses DecimalFormat's default half-even mode, and the answer and each wrong
            // value are rounded on their own after the offset is added.
            wrongValueOneText = new DecimalFormat("##.##").format(wrongValueOne);
            wrongValueTwoText = new DecimalFormat("##.##").format(wrongValueTwo);
            wrongValueThreeText = new DecimalFormat("##.##").format(wrongValueThree);

            objects1.clear();
            objects1.add(answerText);
            objects1.add(wrongValueOneText);
            objects1.add(wrongValueTwoText);
            objects1.add(wrongValueThreeText);

            Collections.shuffle(objects1);

            optionone1.setText(objects1.get(0));
            optiontwo1.setText(objects1.get(1));
            optionthree1.setText(objects1.get(2));
            optionfour1.setText(objects1.get(3));

            // Converting English Value to hindi
            if(digitMode==0) {
                optionone.setText(convertToArabic(optionone1.getText()));
                optiontwo.setText(convertToArabic(optiontwo1.getText()));
                optionthree.setText(convertToArabic(optionthree1.getText()));
                optionfour.setText(convertToArabic(optionfour1.getText()));
            }

            // Converting Hindi values to English
            else if(digitMode==1) {
                optionone.setText(convertToEnglis(optionone1.getText()));
                optiontwo.setText(convertToEnglis(optiontwo1.getText()));
                optionthree.setText(convertToEnglis(optionthree1.getText()));
                optionfour.setText(convertToEnglis(optionfour1.getText()));
            }

        reSetOptions();
        setEnabled(true);
    }

    /**
     * Hard question with a 30-second limit: dividend 1..998 and divisor 1..98 with the dividend
     * larger, and wrong options built as in Medium. The countdown starts before the numbers are
     * drawn, and any earlier countdown has to be cancelled first, which the Next branch does.
     */
    public void getDataHard(){

        Level = getString(R.string.hard);

        // 30000 ms in total with a tick every 1000 ms.
        cntdwntmr = new CountDownTimer(30000,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds are not zero-padded, so 5000 ms shows "00:5"; the Western-digit text
                    // in timer1 is then converted into the visible timer.
                    timer1.setText("00:"+millisUntilFinished/1000);

                    CharSequence timesec = timer1.getText();

                    if(digitMode==0)
                    {
                        timer.setText(convertToArabic(timesec));
                    }
                    else if (digitMode == 1)
                    {
                        timer.setText(convertToEnglis(timesec));
                    }


                }

                @Override
                public void onFinish() {
                    // On timeout the correct option is highlighted, the options are locked and
                    // the timeout text replaces the countdown.
                    checkForTrueAns();
                    setEnabled(false);
                    timer.setText(getString(R.string.timeout));
                }
            };
        cntdwntmr.start();


        num1=rnum1.nextInt(999-1)+1;
        num2=rnum2.nextInt(99-1)+1;

        rval1=roption1.nextInt(max1-min1+1)+min1;
        rval2=roption2.nextInt(max2-min2+1)+min2;

        for(int i=0;i<10 || validFlag==0;i++){
            // Example: 840 and 96 pass, giving 8.75 with options 11.75..13.75, 848.75 and
            // 14.75..18.75.
            if(num1>num2){
                validFlag=1;
            }else {
                validFlag=0;
                num1=rnum1.nextInt(999-1)+1;
                num2=rnum2.nextInt(99-1)+1;
            }
        }

        if(validFlag==1){
            if(digitMode==0) {
            tvone.setText(String.format("%s", NUMFORMAr.format(num1)));
            tvtwo.setText(String.format("%s", NUMFORMAr.format(num2)));
            }
            else if (digitMode == 1) {
            tvone.setText(String.format("%s", NUMFORMEn.format(num1)));
            tvtwo.setText(String.format("%s", NUMFORMEn.format(num2)));
            }


            answer = (float) num1/num2;

            wrongValueOne = rval1+answer;
            wrongValueTwo = num1+answer;
            wrongValueThree = answer + rval2;

        }

        // at most two decimal places
        answerText = new DecimalFormat("##.##").format(answer);
        wrongValueOneText = new DecimalFormat("##.##").format(wrongValueOne);
        wrongValueTwoText = new DecimalFormat("##.##").format(wrongValueTwo);
        wrongValueThreeText = new DecimalFormat("##.##").format(wrongValueThree);

        objects1.clear();
        objects1.add(answerText);
        objects1.add(wrongValueOneText);
        objects1.add(wrongValueTwoText);
        objects1.add(wrongValueThreeText);

        Collections.shuffle(objects1);

        optionone1.setText(objects1.get(0));
        optiontwo1.setText(objects1.get(1));
        optionthree1.setText(objects1.get(2));
        optionfour1.setText(objects1.get(3));



        // Converting English Value to hindi
        if(digitMode==0) {
            optionone.setText(convertToArabic(optionone1.getText()));
            optiontwo.setText(convertToArabic(optiontwo1.getText()));
            optionthree.setText(convertToArabic(optionthree1.getText()));
            optionfour.setText(convertToArabic(optionfour1.getText()));
        }

        // Converting Hindi values to English
        else if(digitMode==1) {
            optionone.setText(convertToEnglis(optionone1.getText()));
            optiontwo.setText(convertToEnglis(optiontwo1.getText()));
            optionthree.setText(convertToEnglis(optionthree1.getText()));
            optionfour.setText(convertToEnglis(optionfour1.getText()));
        }

        reSetOptions();
        setEnabled(true);
    }



// to Convert English to Hindi
    public String convertToArabic(CharSequence value){
        // Replaces each Western digit 0-9 with its Arabic-Indic counterpart and leaves every other
        // character, such as the decimal point or the colon, unchanged, so "14.29" keeps its
        // point. Prefixing "" turns the CharSequence into a String, and a null into "null".
        return (""+value)
                .replaceAll("1","١")
                .replaceAll("2","٢")
                .replaceAll("3","٣")
                .replaceAll("4","٤")
                .replaceAll("5","٥")
                .replaceAll("6","٦")
                .replaceAll("7","٧")
                .replaceAll("8","٨")
                .replaceAll("9","٩")
                .replaceAll("0","٠");
    }



    @Override
    public void onClick(View v) {
        // Each option case counts the tap and hides the timer view. A right pick is marked and all
        // four options are locked; a wrong pick is marked, all four are locked and checkForTrueAns
        // marks the right one. Both paths then show the answer, and the locking stops a second tap
        // on the same question.
        switch (v.getId()){

            case R.id.optionone:(  selectedAns)++ ;
                if(selectedAns==1)
                {
                    total++;
                }
                // Only the view is hidden; in Hard mode the countdown keeps running, and its
                // onFinish still calls checkForTrueAns and sets the timeout text.
                timer.setVisibility(View.GONE);

                // Compares the hidden twin's Western-digit text, not the converted visible text,
                // with answerText.
                if(optionone1.getText().equals(answerText)){
                    optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;}
                else {
                    optionone.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                // The answer goes through tvAns1 so that the same CharSequence conversion used for
                // the options applies to it.
                tvAns1.setText(answerText);
                CharSequence value = tvAns1.getText();

                // conveting to hindi
                if( digitMode==0)
                {
                    tvAns.setText(convertToArabic(value));
                }

                // converting to english
                else if ( digitMode==1)
                {
                    tvAns.setText(convertToEnglis(value));
                }
                break;



            case R.id.optiontwo:(selectedAns )++;

                if(selectedAns==1)
                {
                    total++;
                }
                timer.setVisibility(View.GONE);

                // Same flow as the first option, for the second view.
                if(optiontwo1.getText().equals(answerText)){
                    optiontwo.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionone.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;}
                else {
                    optiontwo.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns1.setText(answerText);
                CharSequence value1 = tvAns1.getText();

                // conveting to hindi
                if( digitMode==0)
                {
                    tvAns.setText(convertToArabic(value1));
                }

                // converting to english
                else if ( digitMode==1)
                {
                    tvAns.setText(convertToEnglis(value1));
                }

                break;



            case R.id.optionthree: (selectedAns)++;

                if(selectedAns==1)
                {
                    total++;
                }
                timer.setVisibility(View.GONE);

                // Same flow as the first option, for the third view.
                if(optionthree1.getText().equals(answerText)){
                    optionthree.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionone.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }
                else {
                    optionthree.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns1.setText(answerText);
                CharSequence value2 = tvAns1.getText();

                // conveting to hindi
                if( digitMode==0)
                {
                    tvAns.setText(convertToArabic(value2));
                }

                // converting to english
                else if ( digitMode==1)
                {
                    tvAns.setText(convertToEnglis(value2));
                }

                break;



            case R.id.optionfour: (selectedAns )++ ;

                if(selectedAns==1)
                {
                    total++;
                }
                timer.setVisibility(View.GONE);

                // Same flow as the first option, for the fourth view.
                if(optionfour1.getText().equals(answerText))
                {
                    optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionone.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }
                else {
                    optionfour.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns1.setText(answerText);
                CharSequence value3 = tvAns1.getText();

                // conveting to hindi
                if( digitMode==0)
                {
                    tvAns.setText(convertToArabic(value3));
                }

                // converting to english
                else if ( digitMode==1)
                {
                    tvAns.setText(convertToEnglis(value3));
                }

                break;


            // Next clears the shown answer and adds one to total whether or not an option was
            // tapped.
            case R.id.ivNext: tvAns.setText("");
                isub++;
                total++;
                navPlayer();

              // The generator is picked again from the stored level, so a session stays on one
              // level.
              if(operation.equalsIgnoreCase("Easy")){
                    getDataEasy();
                    ivNext.startAnimation(animleft);
                }else if(operation.equalsIgnoreCase("Very_Easy")){
                  getVeryEasy();
                  ivNext.startAnimation(animleft);
              }
              else if(operation.equalsIgnoreCase("Medium")){
                  getDataMedium();
                  ivNext.startAnimation(animleft);
              }else if(operation.equalsIgnoreCase("Hard")){
                  // The old countdown has to be cancelled first, or its onFinish would fire during
                  // the new question and lock its options. The timer view, hidden by any option
                  // tap, is shown again.
                  cntdwntmr.cancel();
                  timer.setVisibility(View.VISIBLE);
                  getDataHard();
              }
          
               break;

            case R.id.ivFinish:
                // Finish passes all four counters, the level name and the operation name; finish()
                // then removes this screen so Back does not return to the quiz.
                Intent intent = new Intent(this,FinalScoreActivity.class);

                intent.putExtra("rightAns",rightAns);
                intent.putExtra("wrongAns",wrongAns);
                intent.putExtra("total",total);
                intent.putExtra("selectedAns",selectedAns);
                intent.putExtra("level",Level);
                intent.putExtra("operation",getString(R.string.text_Division));

                startActivity(intent);

                finish();
                break;
        }
    }

    /**
     * Sets all four visible options back to the neutral drawable so the previous question's
     * markings do not carry over.
     */
    private void reSetOptions() {
        optionone.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optiontwo.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionthree.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionfour.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
    }

    /**
     * Enables or disables only the four visible options; Next and Finish stay usable.
     */
    private void setEnabled(boolean flag) {
        optionone.setEnabled(flag);
        optiontwo.setEnabled(flag);
        optionthree.setEnabled(flag);
        optionfour.setEnabled(flag);
    }

    /**
     * Marks each option whose hidden twin text equals answerText with the right-answer drawable
     * and leaves the others alone, so a wrongly tapped option keeps its wrong-answer drawable.
     */
    private void checkForTrueAns() {
        if(optionone1.getText().equals(answerText)){
            optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
        if(optiontwo1.getText().equals(answerText)){
            optiontwo.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
        if(optionthree1.getText().equals(answerText)){
            optionthree.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
        if(optionfour1.getText().equals(answerText)){
            optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

    }


    private void falsePlayer() {
        // Each sound helper resets and releases the previous player before creating the next one,
        // so only one player is held at a time and a new sound cuts off the one playing.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }

        mMediaPlayer = MediaPlayer.create(this, R.raw.xyz);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Plays the correct-answer sound with the same release-first steps.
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
     * Plays the navigation sound on Next with the same release-first steps.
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
     * Reverse of convertToArabic: maps each Arabic-Indic digit back to 0-9. Applied to the
     * Western-digit twin texts it changes nothing, so "8.75" stays "8.75".
     */
    public String convertToEnglis(CharSequence value){
        return (""+value)
                .replaceAll("١","1")
                .replaceAll("٢","2")
                .replaceAll("٣","3")
                .replaceAll("٤","4")
                .replaceAll("٥","5")
                .replaceAll("٦","6")
                .replaceAll("٧","7")
                .replaceAll("٨","8")
                .replaceAll("٩","9")
                .replaceAll("٠","0");
    }


    @Override
    public void onPause() {
        // Pauses and resumes the banner together with the activity; adView stays null until
        // showAdsCount runs after layout.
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
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling stops ticks and onFinish from touching views after the screen is gone; the
        // release frees the last sound player.
        if (cntdwntmr != null) {
            cntdwntmr.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }



    /**
     * Increments a counter kept in this activity's private preferences under "count_key" and picks
     * one of two ad units by its parity. Example: on the first creation the stored value is
     * absent, so 0+1 = 1 is written and the odd count selects the second unit; on the next
     * creation 2 selects the first.
     */
    private void showAdsCount() {

        getPreferences(Context.MODE_PRIVATE)
                .edit()
                .putInt("count_key", getPreferences(Context.MODE_PRIVATE).getInt("count_key",countt) + 1)
                .apply();
        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written even before it reaches disk.
        countt = getPreferences(Context.MODE_PRIVATE).getInt("count_key",countt);

        if(countt%2==0){

            adView = new AdView(this);

            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Removing the old children first keeps a single banner in the container.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Determine the screen width to use for the ad width.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }

        else{

            adView = new AdView(this);

            adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Determine the screen width to use for the ad width.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);


        }

    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent pixels, e.g. 1080 pixels at density 3.0
        // give 360, which the adaptive size call turns into a banner size for the current
        // orientation.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
