/*
 * Shows a multiplication table in Arabic number formatting for one chosen number from 1 to 12, and
 * plays a recorded clip for each of its ten rows. onCreate picks a layout by screen size, reads
 * the sound type from DataBaseSound, labels the number buttons, shows the table for 1 and then
 * requests a full-screen ad. Each number handler stops audio, clears the play icons, highlights a
 * button and rebuilds the rows. tableSelected and soundType together decide which raw clip
 * onMediaClicked hands to playMedia. The single mediaPlayer field is shared by every handler and
 * lifecycle callback, and each of them checks or replaces it before use.
 */
package com.branelix.multiplicationtable_ar.activities;

import android.content.ActivityNotFoundException;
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
import java.util.Locale;

public class LearnActivityArNumber2 extends AppCompatActivity {

    /**
     * The one player used by the whole screen. It starts as a player for good_ansure1 so the
     * number handlers can call isPlaying on it. onMediaClicked sets it to null when stopping, and
     * playMedia replaces it for each new clip.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Prefix of the raw clip names. It is taken once in onCreate from the first entry of
     * DataBaseSound.getSoundType() and keeps that value for the life of this activity.
     */
    private String soundType;

    /**
     * The table currently shown. setTableSelected writes it and onMediaClicked reads it to build
     * clip names, so the rows on screen and the clip played always refer to the same number.
     */
    private int tableSelected = 1;

    AdmobApplication admobApplication;

    public final Locale LOCALE = new Locale("ar");

    /**
     * Formats every number shown on the buttons and in the rows with the Arabic locale. The audio
     * resource names do not use it; they are built with Locale.US.
     */
    public final NumberFormat NUMFORM = NumberFormat.getInstance(LOCALE);

    /**
     * Filled in as row, product, table. For table 7, row 3 the arguments are 3, 21 and 7, each
     * passed through NUMFORM first.
     */
    public final String FORMULA = "%s = %s x %s";


    DataBaseSound dataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The size is read in raw pixels, not density-independent units. A 720 by 1280 display
        // gets activity_learn2, while 480 by 800 fails the width test and gets
        // activity_learn2_samll. Both layouts must define the same view ids, because every later
        // findViewById relies on them.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        if (width >= 500 && height >= 1000) {
            setContentView(R.layout.activity_learn2);
        } else {
            setContentView(R.layout.activity_learn2_samll);
        }

        // The layout direction is set from the Arabic locale only on API 17 and up, where
        // Configuration.setLayoutDirection exists; older versions skip this step.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLayoutDirection(new Locale("ar"));
            getResources().updateConfiguration(configuration,getResources().getDisplayMetrics());
        }


        // The title is set to empty before the toolbar becomes the action bar, so the bar shows no
        // title, only the inflated menu.
        Toolbar mainToolbar = findViewById(R.id.main_page_toolbar);
        mainToolbar.setTitle("");
        setSupportActionBar(mainToolbar);

        dataBase=new DataBaseSound(this);

        // String.valueOf turns the first entry into text whatever its type; it becomes the prefix
        // of the resource names in onMediaClicked.
        soundType = String.valueOf(dataBase.getSoundType().get(0));

        // A player exists from the start, so the number handlers' isPlaying and isLooping calls
        // have an object to act on before any clip is chosen.
        mediaPlayer = MediaPlayer.create(this, R.raw.good_ansure1);


        // These calls need the layout set above. The screen starts on table 1 with its button
        // highlighted.
        setButtonText();
        setButtonStyle(1);
        setTableSelected(1);

        // getApplication is cast to AdmobApplication, so the application object must be of that
        // class, or the cast throws ClassCastException.
        admobApplication=(AdmobApplication)getApplication();
        admobApplication.initializeAdsSdk();

        // The ad is loaded, then shown if an ad object is already present. If it is null, the try
        // loads again and calls show directly. An exception thrown there, such as on a still-null
        // ad, lands in the catch, which loads once more and shows only when the ad is non-null.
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
     * Rebuilds all ten rows for num: row k shows k, k*num and num through FORMULA. For num 12 the
     * last row gets 10, 120 and 12. Any int is accepted, so the rows render whatever value the
     * caller passes.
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
    }

    /**
     * The player is reset only if it is playing, and stopped first when it also loops.
     * SplashActivity is then started before the default back handling closes this activity.
     */
    @Override
    public void onBackPressed() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            }
        }
        startActivity(new Intent(this, SplashActivity.class));
        super.onBackPressed();
    }

    /**
     * Returns every row's media button to the play icon. It is called when the table changes, when
     * onMediaClicked stops playback, and from the completion listener set in playMedia.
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
    }

    /**
     * Labels the ten number buttons with 1 to 10 formatted by NUMFORM.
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
    }

    /**
     * Every button first gets num_unselect, then the switch marks the one for num. Values with no
     * case, such as 11 and 12 from onElevenClicked and onTwelveClicked, leave all ten buttons
     * unselected.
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

        }
    }

    /**
     * All twelve number handlers share this pattern. The try stops audio that is playing or
     * looping, then resets the icons, the highlight and the rows. When mediaPlayer is null, as
     * after onMediaClicked released it, isPlaying throws a NullPointerException. The catch then
     * runs the same three UI steps, so the table still switches.
     */
    public void onOneClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(1);
            setTableSelected(1);
        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(1);
            setTableSelected(1);
        }
    }

    public void onTwoClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(2);
            setTableSelected(2);
        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(2);
            setTableSelected(2);
        }
    }

    public void onThreeClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(3);
            setTableSelected(3);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(3);
            setTableSelected(3);
        }
    }

    public void onFourClicked(View view) {
        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(4);
            setTableSelected(4);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(4);
            setTableSelected(4);
        }
    }

    public void onFiveClicked(View view) {
        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(5);
            setTableSelected(5);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(5);
            setTableSelected(5);
        }
    }

    public void onSixClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(6);
            setTableSelected(6);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(6);
            setTableSelected(6);
        }
    }

    public void onSevenClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(7);
            setTableSelected(7);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(7);
            setTableSelected(7);
        }
    }

    public void onEightClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(8);
            setTableSelected(8);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(8);
            setTableSelected(8);
        }
    }

    public void onNineClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(9);
            setTableSelected(9);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(9);
            setTableSelected(9);
        }
    }

    public void onTenClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(10);

            setTableSelected(10);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(10);
            setTableSelected(10);
        }
    }

    /**
     * setButtonText and setButtonStyle only cover 1 to 10. Choosing 11 therefore clears every
     * highlight while the rows show the table of 11.
     */
    public void onElevenClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(11);
            setTableSelected(11);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(11);
            setTableSelected(11);
        }
    }

    public void onTwelveClicked(View view) {

        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(12);
            setTableSelected(12);

        } catch (Exception e) {
            resetMediaButtons();
            setButtonStyle(12);
            setTableSelected(12);
        }
    }

    /**
     * Works as a toggle. A tap while any clip plays stops and releases the player, sets the field
     * to null and resets all icons, whichever row was tapped. Otherwise the tapped row's clip
     * starts and only that button switches to the pause icon.
     */
    public void onMediaClicked(View view) {

        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            resetMediaButtons();
        } else {
            // The row is chosen by view id. A view whose id is not one of the ten media buttons
            // starts nothing and changes no icon.
            switch (view.getId()) {
                case R.id.by_one_media:
                    // The raw resource name is the sound-type prefix, then the selected table,
                    // then the row number, e.g. table 7, row 3 gives "<soundType>_7_3". Locale.US
                    // keeps the digits ASCII so they match resource names; the Arabic locale used
                    // elsewhere could format them differently. getIdentifier returns 0 when no
                    // such resource exists.
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_1", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_two_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_2", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_three_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_3", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_four_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_4", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_five_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_5", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_six_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_6", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_seven_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_7", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_eight_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_8", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_nine_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_9", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_ten_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType + "_%d_10", tableSelected), "raw", getPackageName()));
                    view.setBackgroundResource(R.drawable.pause);
                    break;
            }
        }
    }

    /**
     * Plays the raw resource with the given id, reusing the single mediaPlayer field that every
     * other method reads.
     */
    private void playMedia(int id) {
        // Any previous player is stopped if playing, then reset and released before the field is
        // overwritten with a new instance.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        // MediaPlayer.create returns an already prepared player for the resource, so start can
        // follow it directly without a prepare call.
        mediaPlayer = MediaPlayer.create(this, id);
        // The listener sets every row's icon back to play when the player reports completion.
        mediaPlayer.setOnCompletionListener(player -> resetMediaButtons());
        mediaPlayer.start();
        // Looping is switched on after start, so the clip repeats until another tap, a table
        // change, back, or onPause stops it.
        mediaPlayer.setLooping(true);
    }


    /**
     * Playback is reset only when the player is playing, and stopped first when it loops. The
     * player step and the ad callback each have their own try, so a failure in one does not skip
     * the other or super.onPause.
     */
    @Override
    public void onPause() {

        try {
            if (null != mediaPlayer) {
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                }
            }
        } catch (Exception ignored) {

        }
        try {
            admobApplication.onPause();
        } catch (Exception ignored) {
        }
        super.onPause();
    }


    /**
     * admobApplication is notified first. Any remaining player is then released to free its
     * resources before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {

        try {
            admobApplication.onDestroy();
        } catch (Exception ignored) {
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    //<editor-fold desc="menu">
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Fills the toolbar menu from R.menu.main; returning true lets it be displayed.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * The item id is compared against each menu entry in turn. The sound and language items open
     * dialogs and then fall through to the final return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.menu_chooseSound) {
            TypeExam.dialogChooseSound(this);
        }

        if (item.getItemId() == R.id.menu_chooseLang) {
            SplashActivity.dialogChooseLang(this);

        }

        if (item.getItemId() == R.id.takyeam_app) {
            try {
                // The market URI is tried first. If no activity can handle it, the
                // ActivityNotFoundException branch opens the same details page as a web address.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" +
                        getPackageName()));
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return true;
        }

        if (item.getItemId() == R.id.call_me_mail) {
            try {
                // Any exception while building or starting the mail chooser is caught and shown as
                // a short toast instead.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Multiplication Tables");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello \n My suggestion is : " + " \n ");
                startActivity(Intent.createChooser(emailIntent, "Select any \u0650app to send a message"));
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, there is no mail app in your device ... ", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        if (item.getItemId() == R.id.share_app) {
            // The shared text is the app name followed by a store page address built from
            // getPackageName().
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Multiplication Tables\n" +
                    "http://play.google.com/store/apps/details?id=" + getPackageName());

            startActivity(Intent.createChooser(shareIntent, "choose any app for share..."));

            return true;

        }

        // Same market-then-web fallback, but for a fixed package id rather than this app's own.
        if (item.getItemId() == R.id.en_app) {
            try {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" +
                        "com.branelix.multiplicationtable_e_n"));
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" +
                        "com.branelix.multiplicationtable_e_n")));
            }
            return true;
        }

        // This branch has no return of its own and reaches the final return true.
        if (item.getItemId() == R.id.pay_app) {
            try {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" +
                        "com.branelix.multiplicationtables_pay"));
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" +
                        "com.branelix.multiplicationtables_pay")));
            }
        }


        // Every path ends here or in an earlier return true, so each selection counts as handled.
        return true;
    }
//</editor-fold>
}
