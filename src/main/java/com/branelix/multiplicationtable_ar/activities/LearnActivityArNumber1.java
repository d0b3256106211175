/*
 * Shows one multiplication table at a time on a right-to-left Arabic screen and plays a looping
 * audio clip for any row. onCreate picks a layout by screen size, reads the chosen sound set from
 * DataBaseSound, labels the twelve number buttons and shows table 1. It may then open
 * LearnActivityArNumber2 and tries to show a full-screen ad. Each number-button handler stops
 * audio, resets the row icons, highlights its button and rewrites the twelve rows, so
 * tableSelected matches the highlighted button. onMediaClicked combines tableSelected and
 * soundType into a raw resource name and passes it to playMedia, which replaces the single shared
 * MediaPlayer, and the lifecycle callbacks stop or release that player.
 */
package com.branelix.multiplicationtable_ar.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.branelix.AdmobApplication;
import com.branelix.SplashActivity;
import com.branelix.multiplicationtable_ar.R;
import com.branelix.multiplicationtable_ar.helpers.DataBaseSound;
import com.branelix.multiplicationtable_ar.helpers.TypeExam;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LearnActivityArNumber1 extends AppCompatActivity {


    /**
     * Table number currently shown, from 1 to 12. setTableSelected is its only writer, and
     * onMediaClicked reads it to pick the audio file, so it must change together with the row
     * texts.
     */
    private int tableSelected = 1;
    /**
     * The single player shared by every row. playMedia replaces it, and onMediaClicked may release
     * it and set it to null, so the click handlers and lifecycle callbacks must cope with either
     * state.
     */
    private MediaPlayer mediaPlayer;

    DataBaseSound dataBase;
    /**
     * First entry of the sound-type list, used as the prefix of every raw audio resource name
     * built in onMediaClicked.
     */
    private String soundType;
    /**
     * Application object cast in onCreate. Its ad calls are also forwarded from onPause and
     * onDestroy.
     */
    AdmobApplication admobApplication;

    public final Locale LOCALE = new Locale("ar");
    /**
     * Formats every number shown on screen with the Arabic locale. Values stay at most 12 × 12 =
     * 144, so grouping separators never appear and the int products cannot overflow.
     */
    public final NumberFormat NUMFORM = NumberFormat.getInstance(LOCALE);
    /**
     * Row template, filled as multiplier, then product, then table number.
     */
    public final String FORMULA = "%s = %s x %s";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window's pixel size decides the layout. A 720 × 1280 screen passes both limits and
        // gets activity_learn1, while 480 × 854 fails the width test and gets the small layout.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (width >= 500 && height >= 1000)
            setContentView(R.layout.activity_learn1);
        else
            setContentView(R.layout.activity_learn1_samll);
        // Forces right-to-left layout direction from the Arabic locale. setLayoutDirection exists
        // only from API 17, which is why the version check is needed.
        if (Build.VERSION.SDK_INT >= 17) {
            Configuration config = getResources().getConfiguration();
            config.setLayoutDirection(new Locale("ar"));
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }

        // This helper is used only here, to read the sound-type list once for the field.
        dataBase = new DataBaseSound(this);
        // The list needs at least one entry, because get(0) throws on an empty list and onCreate
        // would fail.
        ArrayList<String> soundTypes = dataBase.getSoundType();

        soundType = String.valueOf(soundTypes.get(0));



        // A player is created up front so the number-button handlers have an object to query
        // before any row audio has played.
        mediaPlayer = MediaPlayer.create(this, R.raw.good_ansure1);

        // These three calls rely on setContentView having run. They set the labels and the
        // highlight for table 1 before the rows for table 1 are drawn.
        setButtonText();
        setButtonStyle(1);
        setTableSelected(1);

        // Runs after the table is drawn. When the stored sound type is "old", the second screen
        // opens on top and this one stays beneath it in the back stack.
        HideButton(getApplicationContext());


        // The title is cleared before setSupportActionBar so the toolbar shows no text. The menu
        // inflated in onCreateOptionsMenu attaches to this toolbar.
        Toolbar toolbar = findViewById(R.id.main_page_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        admobApplication = ((AdmobApplication) getApplication());

        // Up to three attempts are made. The cached interstitial is shown if present; otherwise
        // the ad is reloaded and shown, and if that throws it is reloaded again and shown only
        // when one is now held.
        admobApplication.initializeAdsSdk();
        admobApplication.loadFullScreenAd();
        if (admobApplication.mInterstitialAd != null) {
            admobApplication.mInterstitialAd.show(this);
        } else {
            try {
                admobApplication.loadFullScreenAd();
                admobApplication.mInterstitialAd.show(this);
            } catch (Exception e) {
                admobApplication.loadFullScreenAd();
                if (admobApplication.mInterstitialAd != null) {
                    admobApplication.mInterstitialAd.show(this);
                }
            }
        }


    }


    /**
     * Stores num and rewrites all twelve rows, each passing the multiplier, the product and num to
     * FORMULA. With num 7, the third row receives 3, 21 and 7, each formatted through NUMFORM.
     */
    private void setTableSelected(int num) {
        tableSelected = num;

        ((TextView) findViewById(R.id.by_one)).setText(String.format(FORMULA, NUMFORM.format(1), NUMFORM.format(num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_two)).setText(String.format(FORMULA, NUMFORM.format(2), NUMFORM.format(2 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_three)).setText(String.format(FORMULA, NUMFORM.format(3), NUMFORM.format(3 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_four)).setText(String.format(FORMULA, NUMFORM.format(4), NUMFORM.format(4 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_five)).setText(String.format(FORMULA, NUMFORM.format(5), NUMFORM.format(5 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_six)).setText(String.format(FORMULA, NUMFORM.format(6), NUMFORM.format(6 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_seven)).setText(String.format(FORMULA, NUMFORM.format(7), NUMFORM.format(7 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_eight)).setText(String.format(FORMULA, NUMFORM.format(8), NUMFORM.format(8 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_nine)).setText(String.format(FORMULA, NUMFORM.format(9), NUMFORM.format(9 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_ten)).setText(String.format(FORMULA, NUMFORM.format(10), NUMFORM.format(10 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_eleven)).setText(String.format(FORMULA, NUMFORM.format(11), NUMFORM.format(11 * num), NUMFORM.format(num)));
        ((TextView) findViewById(R.id.by_twelve)).setText(String.format(FORMULA, NUMFORM.format(12), NUMFORM.format(12 * num), NUMFORM.format(num)));
    }

    /**
     * Stops a looping clip and resets the player before leaving. The player object is kept and
     * released later in onDestroy. Errors here are ignored, so super.onBackPressed still runs.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayer.isLooping())
                    mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Exception ignored) {
        }
        super.onBackPressed();
    }

    /**
     * Puts the play icon back on all twelve row media buttons. It is called on every table switch,
     * on a stop tap and from the player's completion listener, because only the tapped button ever
     * gets the pause icon.
     */
    public void resetMediaButtons() {
        findViewById(R.id.by_one_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_two_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_three_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_four_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_five_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_six_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_seven_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_eight_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_nine_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_ten_media).setBackgroundResource(R.drawable.play);
        findViewById(R.id.by_eleven_media).setBackgroundResource(R.drawable.play);

        findViewById(R.id.by_twelve_media).setBackgroundResource(R.drawable.play);
    }

    /**
     * Labels the twelve table buttons with NUMFORM digits so they match the digits in the row
     * texts.
     */
    private void setButtonText() {
        ((Button) findViewById(R.id.one_btn)).setText(NUMFORM.format(1));
        ((Button) findViewById(R.id.two_btn)).setText(NUMFORM.format(2));
        ((Button) findViewById(R.id.three_btn)).setText(NUMFORM.format(3));
        ((Button) findViewById(R.id.four_btn)).setText(NUMFORM.format(4));
        ((Button) findViewById(R.id.five_btn)).setText(NUMFORM.format(5));
        ((Button) findViewById(R.id.six_btn)).setText(NUMFORM.format(6));
        ((Button) findViewById(R.id.seven_btn)).setText(NUMFORM.format(7));
        ((Button) findViewById(R.id.eight_btn)).setText(NUMFORM.format(8));
        ((Button) findViewById(R.id.nine_btn)).setText(NUMFORM.format(9));
        ((Button) findViewById(R.id.ten_btn)).setText(NUMFORM.format(10));
        ((Button) findViewById(R.id.eleven_btn)).setText(NUMFORM.format(11));
        ((Button) findViewById(R.id.twelve_btn)).setText(NUMFORM.format(12));
    }

    /**
     * Sets all twelve buttons to the unselected drawable first, then the switch marks only the one
     * for num. A num outside 1 to 12 leaves every button unselected.
     */
    private void setButtonStyle(int num) {

        findViewById(R.id.one_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.two_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.three_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.four_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.five_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.six_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.seven_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.eight_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.nine_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.ten_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.eleven_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));
        findViewById(R.id.twelve_btn).setBackground(getResources().getDrawable(R.drawable.num_unselect));

        switch (num) {
            case 1:
                findViewById(R.id.one_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 2:
                findViewById(R.id.two_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 3:
                findViewById(R.id.three_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 4:
                findViewById(R.id.four_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 5:
                findViewById(R.id.five_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 6:
                findViewById(R.id.six_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 7:
                findViewById(R.id.seven_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 8:
                findViewById(R.id.eight_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 9:
                findViewById(R.id.nine_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 10:
                findViewById(R.id.ten_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 11:
                findViewById(R.id.eleven_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
            case 12:
                findViewById(R.id.twelve_btn).setBackground(getResources().getDrawable(R.drawable.num_select));
                break;
        }
    }

    /**
     * Every number handler follows the same steps: stop any clip, reset the icons, highlight,
     * redraw. If a player call throws, for example after onMediaClicked released the player and
     * set it to null, the catch repeats the three UI steps so the table still switches.
     */
    public void onOneClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();

            }
            resetMediaButtons();
            setButtonStyle(1);
            setTableSelected(1);
        }catch (Exception e){
            resetMediaButtons();
            setButtonStyle(1);
            setTableSelected(1);
        }
    }

    public void onTwoClicked(View view) {
        try{
            // stop() leaves the player stopped but not released. The next media tap sees isPlaying
            // false, so playMedia resets and releases it before creating a new one.
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();

            }
            resetMediaButtons();
            setButtonStyle(2);
            setTableSelected(2);
        }catch (Exception e){
            resetMediaButtons();
            setButtonStyle(2);
            setTableSelected(2);
        }

    }

    public void onThreeClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(3);
            setTableSelected(3);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(3);
            setTableSelected(3);
        }

    }

    public void onFourClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(4);
            setTableSelected(4);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(4);
            setTableSelected(4);
        }

    }

    public void onFiveClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(5);
            setTableSelected(5);
        }catch (Exception e){
            resetMediaButtons();
            setButtonStyle(5);
            setTableSelected(5);
        }

    }

    public void onSixClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(6);
            setTableSelected(6);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(6);
            setTableSelected(6);
        }

    }

    public void onSevenClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(7);
            setTableSelected(7);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(7);
            setTableSelected(7);
        }

    }

    public void onEightClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(8);
            setTableSelected(8);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(8);
            setTableSelected(8);
        }

    }

    public void onNineClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(9);
            setTableSelected(9);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(9);
            setTableSelected(9);
        }

    }

    public void onTenClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(10);
            setTableSelected(10);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(10);
            setTableSelected(10);
        }

    }

    public void onElevenClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(11);
            setTableSelected(11);
        }catch (Exception e){
            resetMediaButtons();
            setButtonStyle(11);
            setTableSelected(11);
        }

    }

    /**
     * Last of the twelve handlers. Its number 12 matches case 12 in setButtonStyle and gives the
     * twelfth row the product 12 × 12 = 144.
     */
    public void onTwelveClicked(View view) {
        try{
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();


            }
            resetMediaButtons();
            setButtonStyle(12);
            setTableSelected(12);
        }catch(Exception e){
            resetMediaButtons();
            setButtonStyle(12);
            setTableSelected(12);
        }

    }


    /**
     * A tap on any media button while a clip plays acts as stop, whichever row was tapped: the
     * player is released, set to null and every icon is reset. Otherwise the tapped view's id
     * chooses the row number for the resource name.
     */
    public void onMediaClicked(View view) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            resetMediaButtons();
        } else {
            switch (view.getId()) {
                case R.id.by_one_media:
                    // The raw resource name is soundType, then the table, then the row, joined by
                    // underscores. With tableSelected 7 this row looks up soundType + "_7_1".
                    // Locale.US keeps the digits ASCII, so the name never depends on the device
                    // locale's digits.
                    int songSource = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_1", tableSelected), "raw",getPackageName());
                    // getIdentifier yields 0 when no raw resource of that name exists. The name
                    // must therefore match a packaged file for each sound type, table and row.
                    playMedia(songSource);
                    // Only the tapped button shows pause; the others keep the play icon from the
                    // last reset.
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_two_media:
                    int songSource2 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_2", tableSelected), "raw", getPackageName());
                    playMedia(songSource2);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_three_media:
                    int songSource3 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_3", tableSelected), "raw", getPackageName());
                    playMedia(songSource3);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_four_media:
                    int songSource4 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_4", tableSelected), "raw", getPackageName());
                    playMedia(songSource4);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_five_media:
                    int songSource5 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_5", tableSelected), "raw", getPackageName());
                    playMedia(songSource5);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_six_media:
                    int songSource6 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_6", tableSelected), "raw", getPackageName());
                    playMedia(songSource6);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_seven_media:
                    int songSource7 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_7", tableSelected), "raw", getPackageName());
                    playMedia(songSource7);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_eight_media:
                    int songSource8 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_8", tableSelected), "raw", getPackageName());
                    playMedia(songSource8);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_nine_media:
                    int songSource9 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_9", tableSelected), "raw", getPackageName());
                    playMedia(songSource9);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_ten_media:
                    int songSource10 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_10", tableSelected), "raw", getPackageName());
                    playMedia(songSource10);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_eleven_media:
                    int songSource11 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_11", tableSelected), "raw", getPackageName());
                    playMedia(songSource11);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_twelve_media:
                    int songSource12 = getResources().getIdentifier(
                            String.format(Locale.US, soundType + "_%d_12", tableSelected), "raw", getPackageName());
                    playMedia(songSource12);
                    view.setBackgroundResource(R.drawable.pause);
                    break;
            }
        }
    }

    /**
     * The previous player is stopped, reset and released; a new one is always created for res.
     */
    private void playMedia(int res) {
        // The old player is reset and then released, so only one native player is held at a time
        // across repeated taps.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        mediaPlayer = MediaPlayer.create(this, res);
        // Resets every row icon when playback completes.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            resetMediaButtons();
        });

        // Looping is switched on right after start, so the clip repeats until a stop tap, a table
        // switch, onPause or back.
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

    // Opens the alternative learn screen when the "old" sound set is chosen.
    public void HideButton(Context context) {
        // Opens its own DataBaseSound with the passed context and reads the list again. The local
        // soundType shadows the field, and both come from the first list entry.
        DataBaseSound db_check = new DataBaseSound(context);

        ArrayList<String> soundTypes = db_check.getSoundType();

        String soundType = soundTypes.get(0);



        // Only the exact string "old" redirects; any other sound type keeps this screen in front.
        if (soundType.equals("old")) {

            startActivity(new Intent(this, LearnActivityArNumber2.class));
        }
    }



    /**
     * Stops and resets a looping clip when the screen leaves the foreground, then forwards the
     * pause to the application's ad handling. Failures in either step are swallowed so
     * super.onPause, which the framework requires, still runs.
     */
    @Override
    public void onPause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.stop();

                }
                mediaPlayer.reset();
            }
        } catch (Exception ignored) {
        }
        try {

            admobApplication.onPause();
        } catch (Exception e) {

        }




        super.onPause();
    }

    /**
     * Forwards destruction to the ad handling, then releases whatever player is still held. A
     * player already released and nulled by onMediaClicked is skipped by the null check.
     */
    @Override
    protected void onDestroy() {
        try {

            admobApplication.onDestroy();
        } catch (Exception e) {

        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Inflates the main menu onto the toolbar that onCreate set as the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Every branch ends by returning true, so the item counts as handled even when no id matches.
     * The sound and language entries open dialogs owned by other classes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        if (id == R.id.menu_chooseSound) {
            TypeExam.dialogChooseSound(LearnActivityArNumber1.this);
        }
        if (id == R.id.menu_chooseLang) {
            SplashActivity.dialogChooseLang(LearnActivityArNumber1.this);
        }
        if (id == R.id.takyeam_app) {
            // The store app's scheme is tried first. When no activity handles it, the catch opens
            // the same page in a browser over the web.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
            return true;
        } else if (id == R.id.call_me_mail) {
            try {
                // ACTION_SENDTO with a mailto URI targets mail apps, with the subject and body
                // prefilled. If starting the chooser throws, a toast reports that no mail app is
                // available.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Multiplication Tables");
                intent.putExtra(Intent.EXTRA_TEXT, "Hello \n My suggestion is : \n ");
                startActivity(Intent.createChooser(intent, "Select any \u0650app to send a message"));
            } catch (Exception e) {
                Toast.makeText(LearnActivityArNumber1.this, "Sorry, there is no mail app in your device ... ", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.share_app) {
            // Shares plain text made of the app title and this package's store page through a
            // chooser.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setType("text/plain");
            String sAux = "Multiplication Tables"+ "\n" + "http://play.google.com/store/apps/details?id=" + this.getPackageName();
            i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose any app for share..."));
            return true;
        } else if (id == R.id.en_app) {
            // This branch and the next open store pages of two other fixed package names, with the
            // same web fallback as above.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branelix.multiplicationtable_e_n")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.branelix.multiplicationtable_e_n")));
            }
            return true;
        } else if (id == R.id.pay_app) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branelix.multiplicationtables_pay")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.branelix.multiplicationtables_pay")));
            }
        }
        return true;
    }


}
