/*
 * Shows one multiplication table at a time, ten rows from 1 to 10, and plays a looping audio clip
 * for any row the user taps. Tapping a number button stops audio, resets every row icon to play,
 * highlights that button and refills the rows; the chosen table is kept in tableSelected, which
 * onMediaClicked then reads to build the clip's resource name. One MediaPlayer field is shared by
 * the click handlers, playMedia and the lifecycle callbacks, and it can become null or released
 * between them. Creation also asks the application object to load and show a full-screen ad, and
 * the options menu opens dialogs, store pages, mail and sharing.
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
import java.util.ArrayList;
import java.util.Locale;

public class LearnActivityEnNumber2 extends AppCompatActivity {


    /**
     * Table whose rows are on screen, from 1 to 12; onMediaClicked combines it with the row number
     * to pick a sound resource, so it must change together with the row texts.
     */
    private int tableSelected = 1;
    /**
     * English locale behind NUMFORM, so number button labels use Western digits whatever the
     * device language is.
     */
    public final Locale LOCALE = new Locale("en");
    /**
     * Row pattern of table, multiplier and product; for table 7, multiplier 3 it yields "7 x 3 =
     * 21". Because %s calls toString on the Integer arguments, the digits stay ASCII regardless of
     * the default locale.
     */
    public static final String FORMULA = "%s x %s = %s";
    /**
     * Formats the labels of the ten number buttons; for example 10 becomes "10".
     */
    public final NumberFormat NUMFORM = NumberFormat.getInstance(LOCALE);
    /**
     * The player shared by all handlers. It starts on a fixed raw clip, is replaced in playMedia,
     * and is set to null after a tap that stops playback, so callers must allow for null or a
     * released player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Sound settings store; in this class it is read only once, in onCreate.
     */
    DataBaseSound dataBase;
    /**
     * Prefix for raw clip names, taken from the first sound type the store returns.
     */
    private String soundType;
    /**
     * Application object cast from getApplication(); it handles ad loading and display and gets
     * this activity's pause and destroy calls.
     */
    AdmobApplication admobApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Physical pixel size picks the layout; for example 1080x1920 gets the large layout while
        // 480x800 fails the height test and gets the small one.
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenheight = dm.heightPixels;
        if (screenWidth >= 500 && screenheight >= 1000) {
            setContentView(R.layout.activity_learn2);
        } else {
            setContentView(R.layout.activity_learn2_samll);
        }
        // The title is cleared before the toolbar becomes the action bar, so no app name is shown
        // in it.
        Toolbar toolbar = findViewById(R.id.main_page_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setLayoutDirection exists from API 17; giving it the English locale sets a left-to-right
        // direction on the shared configuration, which is then pushed back to the resources.
        if (Build.VERSION.SDK_INT >= 17) {
            Configuration conf = getResources().getConfiguration();
            conf.setLayoutDirection(new Locale("en"));
            this.getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        }
        dataBase = new DataBaseSound(LearnActivityEnNumber2.this);
        // Throws if the store returns an empty list, since element 0 is read unconditionally.
        ArrayList<String> soundTypes = dataBase.getSoundType();
        soundType = String.valueOf(soundTypes.get(0));
        // A player exists before any tap, so the first number-button handler can call isPlaying
        // without hitting null.
        mediaPlayer = MediaPlayer.create(this, R.raw.good_ansure1);

        // Initial state matches table 1: labels set, button 1 highlighted, rows 1 x 1 through 1 x
        // 10.
        setButtonText();
        setButtonStyle(1);
        setTableSelected(1);


         admobApplication = (AdmobApplication) getApplication();
        admobApplication.initializeAdsSdk();
        // If the ad is ready, it is shown right away. If not, the else branch loads again and
        // calls show; when the ad is still null that call throws, the catch loads once more and
        // shows only if an ad has arrived by then.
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
     * Writes all ten rows for the given table and records it; table 12 gives "12 x 1 = 12" up to
     * "12 x 10 = 120". Only multipliers 1 to 10 are shown.
     */
    private void setTableSelected(final int selected) {
        tableSelected = selected;
        ((TextView) findViewById(R.id.by_one)).setText(String.format(FORMULA, selected, 1, selected));
        ((TextView) findViewById(R.id.by_two)).setText(String.format(FORMULA, selected, 2, selected * 2));
        ((TextView) findViewById(R.id.by_three)).setText(String.format(FORMULA, selected, 3, selected * 3));
        ((TextView) findViewById(R.id.by_four)).setText(String.format(FORMULA, selected, 4, selected * 4));
        ((TextView) findViewById(R.id.by_five)).setText(String.format(FORMULA, selected, 5, selected * 5));
        ((TextView) findViewById(R.id.by_six)).setText(String.format(FORMULA, selected, 6, selected * 6));
        ((TextView) findViewById(R.id.by_seven)).setText(String.format(FORMULA, selected, 7, selected * 7));
        ((TextView) findViewById(R.id.by_eight)).setText(String.format(FORMULA, selected, 8, selected * 8));
        ((TextView) findViewById(R.id.by_nine)).setText(String.format(FORMULA, selected, 9, selected * 9));
        ((TextView) findViewById(R.id.by_ten)).setText(String.format(FORMULA, selected, 10, selected * 10));
    }


    @Override
    public void onBackPressed() {
        // The player is stopped only when it is looping, but a playing player is always reset.
        // Then the splash screen is started before the default back handling finishes this
        // activity.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        startActivity(new Intent(LearnActivityEnNumber2.this, SplashActivity.class));
        super.onBackPressed();
    }

    /**
     * Puts the play icon back on all ten row audio buttons. It is called whenever playback stops
     * or the table changes, so no row keeps a stale pause icon.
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
     * Labels the ten number buttons once through NUMFORM; the texts stay the same afterwards.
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
     * Clears the highlight on all ten buttons, then highlights only the one for val. Values
     * outside 1 to 10, such as the 11 and 12 from the eleven and twelve handlers, match no case
     * and leave every button unhighlighted.
     */
    private void setButtonStyle(int val) {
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
        switch (val) {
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
     * Each number handler follows the same pattern: stop audio, reset row icons, highlight the
     * button, show the table. The catch repeats the UI steps, so a player that is null after
     * onMediaClicked, or in a state that rejects these calls, still lets the table switch.
     */
    public void onOneClicked(View view) {
        try {
            // A player that is looping but paused is stopped too, so the check covers more than
            // isPlaying alone.
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();

            setButtonStyle(1);
            setTableSelected(1);
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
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
        } catch (Exception ex) {
            resetMediaButtons();
            setButtonStyle(10);
            setTableSelected(10);
        }
    }

    /**
     * Shows table 11, although setButtonStyle has no eleventh button and so clears every
     * highlight.
     */
    public void onElevenClicked(View view) {
        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(11);
            setTableSelected(11);
        } catch (Exception ex) {
            resetMediaButtons();
            setButtonStyle(11);
            setTableSelected(11);
        }
    }

    /**
     * Shows table 12; as with 11, no number button stays highlighted.
     */
    public void onTwelveClicked(View view) {
        try {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            resetMediaButtons();
            setButtonStyle(12);
            setTableSelected(12);
        } catch (Exception ex) {
            resetMediaButtons();
            setButtonStyle(12);
            setTableSelected(12);
        }
    }

    /**
     * A tap while audio plays only stops it, releases and nulls the player, and resets icons; the
     * tapped row does not start, so a second tap is needed. A tap when nothing plays starts that
     * row's clip.
     */
    public void onMediaClicked(View view) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            resetMediaButtons();
            return;
        }
        switch (view.getId()) {
            case R.id.by_one_media:
                // Locale.US keeps the digits ASCII so the name matches the raw resource; table 3,
                // row 1 gives soundType followed by "_3_1". getIdentifier returns 0 when no
                // resource has that name.
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 1), "raw", getPackageName()));
                // The tapped row shows pause while its clip plays; resetMediaButtons restores
                // play.
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_two_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 2), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_three_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 3), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_four_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 4), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_five_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 5), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_six_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 6), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_seven_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 7), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_eight_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 8), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_nine_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 9), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
            case R.id.by_ten_media:
                playMedia(getResources().getIdentifier(String.format(Locale.US, soundType+"_%d_%d", tableSelected, 10), "raw",
                        getPackageName()));
                view.setBackgroundResource(R.drawable.pause);
                break;
        }
    }

    /**
     * Stops and releases any old player before making the new one, so only one player exists at a
     * time.
     */
    private void playMedia(int resId) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, resId);
        // Completion resets icons. It is registered before start so it is in place before playback
        // begins.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> resetMediaButtons());
        mediaPlayer.start();
        // Looping is enabled once playback has started, so the clip repeats until a tap, a table
        // change, pause or back stops it.
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onPause() {
        // Audio failures are swallowed so the ad pause and super.onPause always run; as in
        // onBackPressed, stop runs only for a looping player, while reset runs for any player that
        // is playing.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            }
        }catch (Exception e){}
        try {
            admobApplication.onPause();
        }catch (Exception e){}
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad call is guarded so the player is still released and super.onDestroy still runs if
        // it throws.
        try {
            admobApplication.onDestroy();
        }catch (Exception e){}
        // Null after a stop tap in onMediaClicked, which has already released it then.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates the menu items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch ends up returning true, so the selection counts as handled even for unknown
        // ids.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.menu_chooseSound) {
            // Sound and language choices open dialogs owned by other classes; this activity does
            // not reread soundType itself.
            TypeExam.dialogChooseSound(this);
        }
        if (id == R.id.menu_chooseLang) {
            SplashActivity.dialogChooseLang(this);
        }
        if (id == R.id.takyeam_app) {
            try {
                // The store-app URI is tried first; if no activity handles it, the
                // ActivityNotFoundException falls back to the web page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return true;
        }
        if (id == R.id.call_me_mail) {
            try {
                String emailIntent = "feedback@mail.example";
                // ACTION_SENDTO with a mailto URI limits targets to mail apps; the subject and
                // body are prefilled.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailIntent));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Multiplication Tables");
                intent.putExtra(Intent.EXTRA_TEXT, "Hello \n My suggestion is : \n ");
                startActivity(Intent.createChooser(intent, "Select any \u0650app to send a message"));
            } catch (Exception ee) {
                // If starting the chooser fails, a short toast is shown instead of crashing.
                Toast.makeText(this, "Sorry, there is no mail app in your device ... ", Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        if (id == R.id.share_app) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK is set on the share intent before it is wrapped in the chooser; the text
            // holds the app name and its store link.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Multiplication Tables" +
                    "\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "choose any app for share..."));
            return true;
        }
        if (id == R.id.en_app) {
            try {
                // Opens another app's store listing, with the same store-then-web fallback as the
                // rate item.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branelix.multiplicationtable_e_n")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.branelix.multiplicationtable_e_n")));
            }
            return true;
        }
        // Same fallback for a further listing; this branch has no return of its own and reaches
        // the final return true.
        if (id == R.id.pay_app) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branelix.multiplicationtables_pay")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.branelix.multiplicationtables_pay")));
            }
        }
        return true;
    }
}
