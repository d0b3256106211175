/*
 * Drives the level grid as a user would: each test starts at the splash screen, follows the levels
 * button to the grid, taps cells in the medium or hard fragment and follows the captured intents
 * into the question screen. Answers are computed from the shown question. Results are checked
 * through toasts, started intents, locked cells and each fragment's time label. The digit-style
 * preference is committed to default shared preferences before the activities that read it are
 * built.
 */
package com.branelix.learn_multiplication_table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.SplashActivity;
import com.branelix.learn_multiplication_table.ui.LevelActivity;
import com.branelix.learn_multiplication_table.ui.SingleLearnActivity;
import com.branelix.multiplicationtable_ar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LevelGridTest {
    private String medium, hard;

    @Before
    public void setUp() {
        // Gives every media source the shadow player sees a 100 ms length with no preparation
        // delay, so sounds the screens load can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Level type names come from resources, so they match the LEVEL_TYPE extra in any locale.
        medium = RuntimeEnvironment.getApplication().getString(R.string.medium);
        hard = RuntimeEnvironment.getApplication().getString(R.string.hard);
    }

    /**
     * Committed synchronously so the next activity built reads it; the time asserts show that 1
     * gives Western digits and 0 gives Arabic-Indic ones.
     */
    private static void digits(int style) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("toasty", style).commit();
    }

    private static Activity grid() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnLevels).performClick();
        return start(splash);
    }

    private static Activity start(Activity from) {
        // Takes and consumes the last intent the activity started, then builds and sets up the
        // activity it names with that intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static TextView cell(Activity grid, int container, int position) {
        RecyclerView rv = ((FragmentActivity) grid).getSupportFragmentManager()
                .findFragmentById(container).requireView().findViewById(R.id.recyclerView);
        // Measures and lays out the list at a fixed 1080x2000 px so that view holders exist for
        // the visible positions.
        rv.measure(1080, 2000);
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtLevel);
    }

    private static String time(Activity grid, int container) {
        return ((TextView) ((FragmentActivity) grid).getSupportFragmentManager()
                .findFragmentById(container).requireView().findViewById(R.id.txt_time)).getText().toString();
    }

    /** Opens the level at the cell, answers it all right (the last after {@code secs} s) and returns the new grid. */
    private static Activity pass(Activity grid, int container, int position, int secs) {
        cell(grid, container, position).performClick();
        Activity learn = start(grid);
        // Earlier answers take no simulated time; the clock advances by secs only before the tenth
        // answer, so passing with secs 5 records five seconds.
        for (int q = 1; q <= 10; q++) {
            if (q == 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secs));
            answer(learn, right(learn));
        }
        // A fully right run finishes the question screen and starts the grid again, which start()
        // follows.
        assertTrue(learn.isFinishing());
        return start(learn);
    }

    private static int right(Activity learn) {
        // A question like "3 x 1 = ?" splits into [3, x, 1, =, ?], so the answer is parts[0] times
        // parts[2]; parseInt also reads Arabic-Indic digits, so "١ x ١ = ?" gives 1.
        String[] parts = ((TextView) learn.findViewById(R.id.txtQuestion)).getText().toString().split(" ");
        return Integer.parseInt(parts[0]) * Integer.parseInt(parts[2]);
    }

    private static void answer(Activity learn, Object text) {
        ((TextView) learn.findViewById(R.id.etAnswer)).setText(String.valueOf(text));
        learn.findViewById(R.id.btnCheck).performClick();
    }

    @Test
    public void lockedLevelShowsClearPreviousToast() {
        Activity grid = grid();
        // Position 1 is the second medium level, locked until the first is passed.
        cell(grid, R.id.mediumFragment, 1).performClick();
        assertEquals(grid.getString(R.string.clear_previous_level), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void firstLevelOpensSingleLearnWithPositionAndType() {
        Activity grid = grid();
        // With no digit preference set, level labels use Arabic-Indic digits.
        assertEquals("١", cell(grid, R.id.mediumFragment, 0).getText().toString());
        cell(grid, R.id.mediumFragment, 0).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(SingleLearnActivity.class.getName(), intent.getComponent().getClassName());
        // level_no carries the zero-based cell position.
        assertEquals(0, intent.getIntExtra("level_no", -1));
        assertEquals(medium, intent.getStringExtra("LEVEL_TYPE"));
        Activity learn = Robolectric.buildActivity(SingleLearnActivity.class, intent).setup().get();
        assertEquals("١ x ١ = ?", ((TextView) learn.findViewById(R.id.txtQuestion)).getText().toString());
    }

    @Test
    public void passingOpensNextLevelAndShowsTimeInBothDigitStyles() {
        digits(1);
        Activity grid = pass(grid(), R.id.mediumFragment, 0, 5);
        assertEquals(grid.getString(R.string.excellent), ShadowToast.getTextOfLatestToast());
        assertEquals(LevelActivity.class, grid.getClass());
        assertTrue(time(grid, R.id.mediumFragment).endsWith(" 5 " + grid.getString(R.string.s)));
        cell(grid, R.id.mediumFragment, 1).performClick();
        Intent second = shadowOf(grid).getNextStartedActivity();
        assertEquals(1, second.getIntExtra("level_no", -1));
        // After switching to 0, a reopened grid shows the same five seconds as ٥, so the label
        // follows the current preference.
        digits(0);
        assertTrue(time(grid(), R.id.mediumFragment).endsWith(" ٥ " + grid.getString(R.string.s)));
    }

    @Test
    public void wrongOrEmptyAnswerDoesNotPassLevel() {
        Activity grid = grid();
        cell(grid, R.id.mediumFragment, 0).performClick();
        Activity learn = start(grid);
        // An empty answer ends the attempt at once with the failed toast.
        answer(learn, "");
        assertTrue(learn.isFinishing());
        assertEquals(learn.getString(R.string.failed), ShadowToast.getTextOfLatestToast());

        cell(grid, R.id.mediumFragment, 0).performClick();
        learn = start(grid);
        // Nine right answers and then a wrong tenth: the screen finishes but starts no grid, level
        // two stays locked and the time stays zero.
        for (int q = 1; q < 10; q++) answer(learn, right(learn));
        answer(learn, right(learn) + 1);
        assertTrue(learn.isFinishing());
        assertNull(shadowOf(learn).getNextStartedActivity());
        grid = grid();
        cell(grid, R.id.mediumFragment, 1).performClick();
        assertEquals(grid.getString(R.string.clear_previous_level), ShadowToast.getTextOfLatestToast());
        assertTrue(time(grid, R.id.mediumFragment).endsWith(" ٠ " + grid.getString(R.string.s)));
    }

    @Test
    public void hardGridKeepsItsOwnProgressAndAddsTime() {
        digits(1);
        Activity grid = grid();
        cell(grid, R.id.hardFragment, 0).performClick();
        assertEquals(hard, shadowOf(grid).getNextStartedActivity().getStringExtra("LEVEL_TYPE"));
        grid = pass(grid, R.id.hardFragment, 0, 5);
        grid = pass(grid, R.id.hardFragment, 1, 3);
        // Replaying level one also counts: 5 + 3 + 2 gives the 10 s hard total, while the medium
        // time stays 0.
        grid = pass(grid, R.id.hardFragment, 0, 2);
        assertTrue(time(grid, R.id.hardFragment).endsWith(" 10 " + grid.getString(R.string.s)));
        assertTrue(time(grid, R.id.mediumFragment).endsWith(" 0 " + grid.getString(R.string.s)));
        cell(grid, R.id.hardFragment, 2).performClick();
        Intent third = shadowOf(grid).getNextStartedActivity();
        assertEquals(2, third.getIntExtra("level_no", -1));
        // Position 2 starts with the table of three, just as position 0 starts with one times one.
        assertEquals("3 x 1 = ?", ((TextView) Robolectric.buildActivity(SingleLearnActivity.class, third)
                .setup().get().findViewById(R.id.txtQuestion)).getText().toString());
        // Hard progress does not unlock medium levels.
        cell(grid, R.id.mediumFragment, 1).performClick();
        assertEquals(grid.getString(R.string.clear_previous_level), ShadowToast.getTextOfLatestToast());
    }
}
