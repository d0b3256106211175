/*
 * Shows one multiplication table at a time, from 1 to 12, and plays a recorded clip for any of its
 * twelve rows. onCreate picks a layout by screen size, reads the sound type from DataBaseSound,
 * draws table 1 and may open LearnActivityEnNumber2 before showing an interstitial ad. Each
 * number-button handler stops audio, resets the row icons, highlights its button and stores
 * tableSelected. onMediaClicked later reads tableSelected and soundType to build a raw resource
 * name, so the table must be chosen before a row clip can be found. One MediaPlayer field is
 * shared by playback, the handlers and the lifecycle methods, and each of them may replace, reset
 * or release it.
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
import java.util.Locale;

public class LearnActivityEnNumber1 extends AppCompatActivity {
    /**
     * Filled with the table number, the row multiplier and the product. Each argument is an
     * Integer, so %s prints its plain toString digits: table 7, row 3 gives "7 x 3 = 21".
     */
    public static final String FORMULA = "%s x %s = %s";
    public final Locale LOCALE = new Locale("en");
    /**
     * Formats the twelve number-button labels with English-locale digits, so 12 is shown as "12"
     * whatever the device language is.
     */
    public final NumberFormat NUMFORM = NumberFormat.getInstance(LOCALE);
    DataBaseSound dataBase;
    /**
     * Created in onCreate and replaced by playMedia on each new clip. onMediaClicked can set it to
     * null, so the methods below check for null or run inside try blocks.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The table whose rows are shown; onMediaClicked reads it to pick the clip. It stays 1 until a
     * number button is pressed.
     */
    private int tableSelected = 1;
    private AdmobApplication admobApplication;
    /**
     * Prefix of every clip's raw resource name, read from the first entry of
     * DataBaseSound.getSoundType().
     */
    private String soundType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The metrics are raw pixels, not density-independent units, so the layout choice below
        // depends on the panel's resolution.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;


        // A 720 x 1280 screen gets the full layout, while 480 x 800 fails both tests and gets the
        // small one. Both layouts must define the same view ids, since every later findViewById
        // expects them.
        if (width >= 500 && height >= 1000) {
            setContentView(R.layout.activity_learn1);

        } else {
            setContentView(R.layout.activity_learn1_samll);
        }


        // On API 17 and above, the layout direction is taken from the English locale, which is
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration config = getResources().getConfiguration();
            config.setLayoutDirection(new Locale("en"));
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }


        Toolbar toolbar = findViewById(R.id.main_page_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        dataBase = new DataBaseSound(this);
        // Only the first entry of the sound-type list is used. It is kept as the prefix for clip
        // names in onMediaClicked.
        soundType = String.valueOf(dataBase.getSoundType().get(0));

        // A player is ready before any handler runs, so the isPlaying checks in the number
        // handlers have an object to call.
        mediaPlayer = MediaPlayer.create(this, R.raw.good_ansure1);

        // Labels first, then the highlight on button 1, then the rows for table 1. This matches
        // the starting value of tableSelected.
        setButtonText();
        setButtonStyle(1);
        setTableSelected(1);

        // May start LearnActivityEnNumber2 on top of this activity. The rest of onCreate still
        // runs, including the ad code below.
        HideButton(getApplicationContext());

        admobApplication = (AdmobApplication) getApplication();
        admobApplication.initializeAdsSdk();
        admobApplication.loadFullScreenAd();
        // The ad is shown at once if the load just started has already produced one. Otherwise a
        // second load is started and show is called directly. If mInterstitialAd is still null,
        // that call throws, and the catch starts a third load and shows only if an ad now exists.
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
     * Updates tableSelected before the texts, so the next row clip matches the table on screen.
     * The twelve TextViews receive number times 1 through 12; for 9 the last row reads "9 x 12 =
     * 108".
     */
    private void setTableSelected(int number) {
        tableSelected = number;
        ((TextView) findViewById(R.id.by_one)).setText(String.format(FORMULA, number, 1, number));
        ((TextView) findViewById(R.id.by_two)).setText(String.format(FORMULA, number, 2, number * 2));
        ((TextView) findViewById(R.id.by_three)).setText(String.format(FORMULA, number, 3, number * 3));
        ((TextView) findViewById(R.id.by_four)).setText(String.format(FORMULA, number, 4, number * 4));
        ((TextView) findViewById(R.id.by_five)).setText(String.format(FORMULA, number, 5, number * 5));
        ((TextView) findViewById(R.id.by_six)).setText(String.format(FORMULA, number, 6, number * 6));
        ((TextView) findViewById(R.id.by_seven)).setText(String.format(FORMULA, number, 7, number * 7));
        ((TextView) findViewById(R.id.by_eight)).setText(String.format(FORMULA, number, 8, number * 8));
        ((TextView) findViewById(R.id.by_nine)).setText(String.format(FORMULA, number, 9, number * 9));
        ((TextView) findViewById(R.id.by_ten)).setText(String.format(FORMULA, number, 10, number * 10));
        ((TextView) findViewById(R.id.by_eleven)).setText(String.format(FORMULA, number, 11, number * 11));
        ((TextView) findViewById(R.id.by_twelve)).setText(String.format(FORMULA, number, 12, number * 12));
    }


    /**
     * The player is touched only while it is playing. stop is called only when looping is on, but
     * reset runs either way, leaving the player idle. Any exception is swallowed so going back is
     * never blocked.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            }
        } catch (Exception ignored) {
        }
        super.onBackPressed();
    }

    /**
     * Puts the play icon back on all twelve row buttons. It is called when the table changes, when
     * a playing clip is stopped by a tap, and from the player's completion listener.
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
     * Sets the labels 1 to 12 through NUMFORM rather than the layout text, so the digits follow
     * the English locale.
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
     * Clears all twelve buttons first, so at most one stays highlighted. A number outside 1 to 12
     * reaches the default case and leaves none highlighted.
     */
    private void setButtonStyle(int number) {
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
        switch (number) {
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
            default:
                break;
        }
    }

    /**
     * The twelve number handlers are identical apart from their number. Playback is stopped first,
     * and then the icons, highlight and rows are updated.
     */
    public void onOneClicked(View v) {
        try {
            // If mediaPlayer is null, for example after onMediaClicked set it to null, this call
            // throws. The catch then does the same three updates so the screen still changes.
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

    /**
     * Same steps as onOneClicked, for table 2.
     */
    public void onTwoClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 3.
     */
    public void onThreeClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 4.
     */
    public void onFourClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 5.
     */
    public void onFiveClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 6.
     */
    public void onSixClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 7.
     */
    public void onSevenClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 8.
     */
    public void onEightClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 9.
     */
    public void onNineClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 10.
     */
    public void onTenClicked(View v) {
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
     * Same steps as onOneClicked, for table 11.
     */
    public void onElevenClicked(View v) {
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

    /**
     * Same steps as onOneClicked, for table 12.
     */
    public void onTwelveClicked(View v) {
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
     * Works as a toggle shared by all twelve row buttons. While any clip plays, a tap on any row
     * button stops it and resets every icon. Otherwise the tapped button's id picks the row, its
     * clip is started, and its icon turns to pause.
     */
    public void onMediaClicked(View v) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            // After release the object cannot be used again, so the field is set to null. The next
            // tap then takes the else branch, and playMedia creates a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
            resetMediaButtons();
        } else {
            switch (v.getId()) {
                case R.id.by_one_media:
                    // The raw resource name is soundType + "_<table>_<row>", so table 7, row 3
                    // looks up soundType + "_7_3". Locale.US keeps the digits ASCII so the name
                    // can match a resource name whatever the device locale. getIdentifier returns
                    // 0 when no resource has that name.
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_1", tableSelected), "raw", getPackageName()));
                    // Only the tapped button shows pause. The others keep the play icon set by an
                    // earlier resetMediaButtons.
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_two_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_2", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_three_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_3", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_four_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_4", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_five_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_5", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_six_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_6", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_seven_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_7", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_eight_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_8", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_nine_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_9", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_ten_media:
                    // Rows 10 to 12 use two-digit suffixes, so table 4, row 10 looks up soundType
                    // + "_4_10".
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_10", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_eleven_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_11", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                case R.id.by_twelve_media:
                    playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_12", tableSelected), "raw", getPackageName()));
                    v.setBackgroundResource(R.drawable.pause);
                    break;
                // A view id that matches no row button does nothing.
                default:
            }
        }
    }

    private void playMedia(int resourceId) {
        // Any previous player is stopped only if it is playing, and reset and released either way
        // before being replaced by a new one.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // The resource id comes from getIdentifier in onMediaClicked, so the clip is the one for
        // tableSelected and the tapped row.
        mediaPlayer = MediaPlayer.create(this, resourceId);
        // When playback completes, every row icon goes back to play.
        mediaPlayer.setOnCompletionListener(mp ->
                resetMediaButtons());
        mediaPlayer.start();
        // Looping is switched on after start, so the clip repeats until a tap, a number button,
        // back or onPause stops it.
        mediaPlayer.setLooping(true);
    }

    /**
     * A separate DataBaseSound is opened from the given context to read the same sound type that
     * onCreate stored in soundType.
     */
    public void HideButton(Context context) {
        // A new DataBaseSound is built from the passed context. onCreate passes the application
        // context.
        DataBaseSound dataBaseSound = new DataBaseSound(context);
        String soundType = dataBaseSound.getSoundType().get(0);
        // The first entry must be non-null, or this throws.
        if (soundType.equals("old")) {
            // The new activity starts on top of this one. This activity is not finished, so it
            // stays in the back stack.
            Intent intent = new Intent(this, LearnActivityEnNumber2.class);
            startActivity(intent);
        }
    }

    /**
     * Playback is handled like onBackPressed: stopped if looping, then reset, so the clip does not
     * keep playing after the screen is left. Each block has its own try, so a failure in the
     * player or the ad code still reaches super.onPause.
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
        } catch (Exception ignored) {

        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad cleanup sits in a try so a failure there does not stop the player release or
        // super.onDestroy.
        try {
            admobApplication.onDestroy();
        } catch (Exception ignored) {

        }
        // The field may already be null, after onMediaClicked released the player. A player
        // already reset in onPause or onBackPressed is released here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }


    /**
     * Returns true so the menu inflated from R.menu.main is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The item id is checked against each branch in turn. Every path returns true, including ids
     * that match no branch, so every item counts as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // The dialog branches for sound and language do not return early. They fall through the
        // other id checks to the final return true.
        if (id == R.id.menu_chooseSound) {
            TypeExam.dialogChooseSound(LearnActivityEnNumber1.this);
        }

        if (id == R.id.menu_chooseLang) {
            SplashActivity.dialogChooseLang(LearnActivityEnNumber1.this);
        }

        // Opens this app's store page through the market scheme. If no app can handle that scheme,
        // the web store page for the same package is opened instead.
        if (id == R.id.takyeam_app) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return true;
        }

        if (id == R.id.call_me_mail) {

            try {
                String emailSubject1 = "Multiplication Tables";
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail. The
                // subject and a short body are filled in as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject1);
                intent.putExtra(Intent.EXTRA_TEXT, "Hello \n" + " My suggestion is : \n ");
                startActivity(Intent.createChooser(intent, "Select any ِapp to send a message"));

            } catch (Exception e2) {

                Toast.makeText(this, "Sorry, there is no mail app in your device ... ", Toast.LENGTH_SHORT).show();
            }
            return true;

        }


        if (id == R.id.share_app) {
            // Shares plain text holding the app name and its web store address. The address is
            // built from getPackageName, so it follows the installed package.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "Multiplication Tables\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(i, "choose any app for share..."));
            return true;
        }

        // Uses the same market-then-web fallback as the rating item, but for the fixed package id
        // in the URI.
        if (id == R.id.en_app) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branelix.multiplicationtable_e_n")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.branelix.multiplicationtable_e_n")));
            }
            return true;
        }

        // Uses the same market-then-web fallback for another fixed package id. Unlike the other
        // store items, this branch has no early return and reaches the final return true.
        if (id == R.id.pay_app) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branelix.multiplicationtables_pay")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.branelix.multiplicationtables_pay")));
            }
        }
        return true;
    }
}
