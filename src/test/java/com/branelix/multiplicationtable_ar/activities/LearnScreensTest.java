/*
 * Checks the learn screens reached from the splash learn button. Which of four screens opens
 * depends on the digit preference and the chosen sound set, and each screen fills its rows for the
 * tapped table. Every MediaPlayer the screens create is captured into player through the shadow
 * create listener, so row sound buttons can be checked for data source, playing state and icon.
 * Activities are built from the intents they start, and the last controller is kept so a test can
 * pause the screen. Menu items are fired through the toolbar and checked by the intents they start
 * or the dialogs and toasts they show.
 */
package com.branelix.multiplicationtable_ar.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.branelix.SplashActivity;
import com.branelix.multiplicationtable_ar.R;
import com.branelix.multiplicationtable_ar.helpers.DataBaseSound;
import com.branelix.multiplicationtable_ar.helpers.TypeExam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnScreensTest {
    /**
     * Index r - 1 holds the row view showing the table times r.
     */
    private static final int[] ROWS = {R.id.by_one, R.id.by_two, R.id.by_three, R.id.by_four, R.id.by_five, R.id.by_six,
            R.id.by_seven, R.id.by_eight, R.id.by_nine, R.id.by_ten, R.id.by_eleven, R.id.by_twelve};
    /**
     * The char at index d is the Arabic-Indic form of digit d.
     */
    private static final String AR = "٠١٢٣٤٥٦٧٨٩";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The latest player created; tests copy it before a click that may create another.
     */
    private MediaPlayer player;
    /**
     * Controller of the activity follow() built last, used to drive its lifecycle.
     */
    private ActivityController<? extends Activity> last;

    @Before
    public void setUp() {
        // Any sound source gets a 100 ms length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player = p);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void arabicTableSevenShowsArabicRowsAndPlaysTheRowSound() {
        Activity a = openLearn();
        assertEquals(LearnActivityArNumber1.class, a.getClass());
        // With the default sound set, the Arabic screen opens directly and forwards nowhere.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(96, a.findViewById(R.id.one_btn).getLayoutParams().height);
        // This layout has twelve visible buttons, against ten on the old-sound screens.
        assertEquals(12, tableButtons(a.findViewById(android.R.id.content)));
        click(a, R.id.seven_btn);
        for (int r = 1; r <= 12; r++) {
            // Arabic rows put the row number first: for r = 3 the expected text is ar("3 = 21 x
            // 7"), that is ٣ = ٢١ x ٧.
            assertEquals(ar(r + " = " + 7 * r + " x 7"), text(a, ROWS[r - 1]));
        }
        assertEquals(R.drawable.num_select, resId(a.findViewById(R.id.seven_btn).getBackground()));
        assertEquals(R.drawable.num_unselect, resId(a.findViewById(R.id.one_btn).getBackground()));
        assertPlaysThenStops(a, R.id.by_three_media, "new_7_3");
    }

    @Test
    public void englishTableSevenShowsWesternRowsAndPlaysTheRowSound() {
        // Preference value 1 makes the learn button open the English screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("toasty", 1).commit();
        Activity a = openLearn();
        assertEquals(LearnActivityEnNumber1.class, a.getClass());
        assertEquals(36, a.findViewById(R.id.one_btn).getLayoutParams().height);
        click(a, R.id.seven_btn);
        for (int r = 1; r <= 12; r++) {
            // Western rows put the table first: r = 12 gives 7 x 12 = 84.
            assertEquals("7 x " + r + " = " + 7 * r, text(a, ROWS[r - 1]));
        }
        assertEquals(R.drawable.num_select, resId(a.findViewById(R.id.seven_btn).getBackground()));
        assertPlaysThenStops(a, R.id.by_twelve_media, "new_7_12");
    }

    @Test
    public void oldSoundSetOpensTheTenTableScreens() {
        Activity ar1 = openLearn();
        menu(ar1, R.id.menu_chooseSound);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the second sound option and confirming closes the dialog. From then on the first
        // learn screen forwards to the ten-table screen, which follow() opens.
        dialog.findViewById(R.id.custom_choose_2).performClick();
        dialog.findViewById(R.id.custom_choose_Ok).performClick();
        assertFalse(dialog.isShowing());

        Activity ar2 = follow(openLearn());
        assertEquals(LearnActivityArNumber2.class, ar2.getClass());
        assertEquals(10, tableButtons(ar2.findViewById(android.R.id.content)));
        // The ten-table layout has no row eleven view at all.
        assertNull(ar2.findViewById(R.id.by_eleven));
        click(ar2, R.id.ten_btn);
        assertEquals(ar("10 = 100 x 10"), text(ar2, R.id.by_ten));
        assertEquals(ar("10"), ((TextView) ar2.findViewById(R.id.ten_btn)).getText().toString());
        assertPlaysThenStops(ar2, R.id.by_ten_media, "old_10_10");

        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("toasty", 1).commit();
        Activity en2 = follow(openLearn());
        assertEquals(LearnActivityEnNumber2.class, en2.getClass());
        assertEquals(10, tableButtons(en2.findViewById(android.R.id.content)));
        click(en2, R.id.three_btn);
        assertEquals("3 x 10 = 30", text(en2, R.id.by_ten));
        assertPlaysThenStops(en2, R.id.by_two_media, "old_3_2");
    }

    @Test
    public void menuItemsStartTheirIntentsOrOpenDialogs() {
        new DataBaseSound(app).insert_data(TypeExam.mUsa);
        String pkg = app.getPackageName();
        for (Class<? extends Activity> cls : screens()) {
            Activity a = Robolectric.buildActivity(cls).setup().get();
            // Store items open market links: first this app's own package, then two other fixed
            // packages.
            assertEquals(Uri.parse("market://details?id=" + pkg), started(a, R.id.takyeam_app).getData());
            assertEquals(Uri.parse("market://details?id=com.branelix.multiplicationtable_e_n"), started(a, R.id.en_app).getData());
            assertEquals(Uri.parse("market://details?id=com.branelix.multiplicationtables_pay"), started(a, R.id.pay_app).getData());
            // The mail and share items start an intent that wraps the real one under EXTRA_INTENT,
            // as a chooser does.
            Intent mail = started(a, R.id.call_me_mail).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:feedback@mail.example", mail.getDataString());
            Intent share = started(a, R.id.share_app).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=" + pkg));
            menu(a, R.id.menu_chooseSound);
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.custom_choose_Ok));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            menu(a, R.id.menu_chooseLang);
            // The language dialog offers two choices.
            assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    @Test
    public void storeFallsBackToTheWebPageAndMailToAToastWhenNoAppHandlesThem() {
        new DataBaseSound(app).insert_data(TypeExam.mUsa);
        // With activity checks on, starting an intent that no activity resolves throws, so the
        // market and mailto intents fail and the screens must fall back.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        // Registers a fake browser for the web store page, so that fallback intent can be started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, info);
        for (Class<? extends Activity> cls : screens()) {
            Activity a = Robolectric.buildActivity(cls).setup().get();
            assertEquals(web.getData(), started(a, R.id.takyeam_app).getData());
            menu(a, R.id.call_me_mail);
            // When no app handles mail, this toast is shown instead.
            assertEquals("Sorry, there is no mail app in your device ... ", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tableChangeStopsTheSoundAndAStoppedPlayerStillLetsTheNextRowPlay() {
        Activity a = openLearn();
        click(a, R.id.by_five_media);
        MediaPlayer first = player;
        // Changing the table stops the row sound and resets its icon to play.
        click(a, R.id.four_btn);
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.play, resId(a.findViewById(R.id.by_five_media).getBackground()));
        click(a, R.id.by_one_media);
        // Tapping row two while row one plays leaves row two's button on the play icon, yet after
        // a table change the same row still plays its new sound.
        click(a, R.id.by_two_media);
        assertEquals(R.drawable.play, resId(a.findViewById(R.id.by_two_media).getBackground()));
        click(a, R.id.nine_btn);
        assertEquals(ar("2 = 18 x 9"), text(a, R.id.by_two));
        assertPlaysThenStops(a, R.id.by_two_media, "new_9_2");
        click(a, R.id.by_six_media);
        MediaPlayer playing = player;
        // Pausing the screen through its controller stops the playing sound.
        last.pause();
        assertFalse(playing.isPlaying());
    }

    /**
     * One click must start the named raw sound and show the pause icon. A second click must
     * release that player, whose shadow state is END only after release, and restore the play
     * icon.
     */
    private void assertPlaysThenStops(Activity a, int button, String sound) {
        click(a, button);
        // getIdentifier returns 0 when no raw resource has that name; the assert message names the
        // sound.
        int id = a.getResources().getIdentifier(sound, "raw", a.getPackageName());
        assertTrue(sound, id != 0);
        assertEquals(sound, DataSource.toDataSource("android.resource://" + a.getPackageName() + "/" + id),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause, resId(a.findViewById(button).getBackground()));
        // Kept before the second click, since player may be replaced by the next one created.
        MediaPlayer playing = player;
        click(a, button);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertEquals(R.drawable.play, resId(a.findViewById(button).getBackground()));
    }

    private Activity openLearn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnLearn).performClick();
        return follow(splash);
    }

    /**
     * Consumes the next started intent, so each call sees a newer one; a class that cannot be
     * loaded fails the test.
     */
    private Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            last = Robolectric.buildActivity(cls, next).setup();
            return last.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Class<? extends Activity>> screens() {
        return Arrays.asList(LearnActivityArNumber1.class, LearnActivityEnNumber1.class,
                LearnActivityArNumber2.class, LearnActivityEnNumber2.class);
    }

    private static void menu(Activity a, int id) {
        // Runs pending main-looper tasks before the toolbar menu is read; performIdentifierAction
        // returns true only if an item with that id was handled.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = a.findViewById(R.id.main_page_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /**
     * Fails the test unless the menu item started an activity.
     */
    private static Intent started(Activity a, int item) {
        menu(a, item);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int resId(Drawable d) {
        // The shadow records the resource id the drawable was loaded from, so icons compare by id.
        return shadowOf(d).getCreatedFromResId();
    }

    private static int tableButtons(View v) {
        // A hidden view adds nothing, and neither do its children, even if they are visible.
        if (v.getVisibility() != View.VISIBLE) return 0;
        int n = v instanceof Button ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += tableButtons(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    private static String ar(String s) {
        StringBuilder b = new StringBuilder();
        // Inputs use ASCII digits, so c - '0' is 0 to 9; for example "10" becomes ١٠, and other
        // chars are copied as they are.
        for (char c : s.toCharArray()) b.append(Character.isDigit(c) ? AR.charAt(c - '0') : c);
        return b.toString();
    }
}
