/*
 * Drives the splash, table-choice and quiz screens under Robolectric, from picking a table through
 * answering questions to the result dialog and where it leads. Before each test a media info
 * provider records the last sound source, so played() can compare it with raw resource URIs.
 * idle() advances the main looper to run delayed feedback steps. openInformation() and startTest()
 * follow the started intents from screen to screen, and option() multiplies the shown operands to
 * find a right or wrong answer button. Tests set the quiz's public Counter and Correctanswers
 * fields to jump straight to the last question or to a chosen score.
 */
package com.branelix.multiplicationtable_ar.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.SplashActivity;
import com.branelix.multiplicationtable_ar.R;
import com.branelix.multiplicationtable_ar.helpers.TypeExam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MultiplicationTestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the most recent data source given to a MediaPlayer, so played() checks only the latest
     * sound; it stays null until one is set.
     */
    private DataSource lastSound;

    @Before
    public void sounds() {
        // Gives every source a 100 ms duration and no preparation delay, so any raw sound prepares
        // without a media error.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            lastSound = ds;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private void idle() {
        // Runs main-looper tasks due within the next 200 ms of fake time; the tests rely on this
        // to clear answer feedback and load the next question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private boolean played(int... raws) {
        for (int raw : raws) {
            // Builds the resource URI from the package name and raw id, which must match the form
            // the player was given.
            if (lastSound.equals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw))) return true;
        }
        return false;
    }

    private TestInformation openInformation() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnTest).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(TestInformation.class.getName(), intent.getComponent().getClassName());
        TestInformation info = Robolectric.buildActivity(TestInformation.class, intent).setup().get();
        idle();
        return info;
    }

    private TestActivity startTest(Activity info, int button, int count) {
        info.findViewById(button).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing "count" extra fail against any expected count.
        assertEquals(count, intent.getIntExtra("count", 0));
        assertTrue(info.isFinishing());
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    private static int number(Activity a, int id) {
        // Integer.parseInt accepts Arabic-Indic digits through Character.digit, so "٣" parses to 3
        // just as "3" does.
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    private static final int[] OPTIONS = {R.id.opt_one_btn, R.id.opt_two_btn, R.id.opt_three_btn};

    private static Button option(TestActivity test, boolean right) {
        int answer = number(test, R.id.left_side) * number(test, R.id.right_side);
        Button found = null;
        int matches = 0;
        for (int id : OPTIONS) {
            Button b = test.findViewById(id);
            // Keeps buttons whose match with the product equals right. For 3 × 4 = 12 with buttons
            // 12, 15 and 8, right=true returns 12 with one match, and right=false returns 8, the
            // last of two matches.
            if ((Integer.parseInt(b.getText().toString()) == answer) == right) { found = b; matches++; }
        }
        // Requires exactly one correct and two wrong options, so duplicate or missing answers fail
        // here.
        assertEquals(right ? 1 : 2, matches);
        return found;
    }

    private static CardView cell(TestInformation info, int pos) {
        RecyclerView list = info.findViewById(R.id.recyclerView);
        return (CardView) list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static TextView dialogText(int id) {
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }

    @Test
    public void tableFiveTenRightAnswersGiveExcellentAndRestartOpensInformation() {
        TestInformation info = openInformation();
        // Position 4 is the fifth cell, the table of five, shown by default in Arabic-Indic
        // digits.
        TextView five = cell(info, 4).findViewById(R.id.textView);
        assertEquals("٥", five.getText().toString());
        five.performClick();
        idle();
        assertEquals(5, TypeExam.getTypeExam());
        int primary = app.getColor(R.color.colorPrimary);
        // Only the chosen cell takes the primary colour and white text; cell 0 is checked to stay
        // unselected.
        assertEquals(primary, cell(info, 4).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, ((TextView) cell(info, 4).findViewById(R.id.textView)).getCurrentTextColor());
        assertNotEquals(primary, cell(info, 0).getCardBackgroundColor().getDefaultColor());

        TestActivity test = startTest(info, R.id.btnTen, 10);
        for (int q = 1; q <= 10; q++) {
            assertEquals(test.convertToArabic(String.valueOf(q)),
                    ((TextView) test.findViewById(R.id.numqcounter)).getText().toString());
            int right = number(test, R.id.right_side);
            // With table five chosen, the right operand stays from 1 to 5.
            assertTrue(right >= 1 && right <= 5);
            option(test, true).performClick();
            // The tenth answer opens the result dialog rather than the feedback image, so these
            // checks cover only questions 1 to 9.
            if (q < 10) {
                assertEquals(View.VISIBLE, test.findViewById(R.id.correct_img).getVisibility());
                assertFalse(test.findViewById(R.id.opt_one_btn).isEnabled());
                assertTrue(played(R.raw.good_ansure1, R.raw.good_ansure2, R.raw.good_ansure3,
                        R.raw.good_ansure4, R.raw.good_ansure5, R.raw.good_ansure6, R.raw.good_ansure7));
                // After the delay the feedback image is gone and the options are enabled again for
                // the next question.
                idle();
                assertEquals(View.GONE, test.findViewById(R.id.correct_img).getVisibility());
                assertTrue(test.findViewById(R.id.opt_one_btn).isEnabled());
            }
        }
        assertEquals("١٠/١٠", dialogText(R.id.marks).getText().toString());
        assertEquals(app.getString(R.string.excellent), dialogText(R.id.evaluation).getText().toString());
        assertTrue(played(R.raw.result_ex));

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.restartTest).performClick();
        assertEquals(TestInformation.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    @Test
    public void wrongAnswersGoOnAndLastWrongFailsThenCloseReturnsHome() {
        TestActivity test = startTest(openInformation(), R.id.btnTen, 10);
        option(test, false).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.wrong_img).getVisibility());
        assertFalse(test.findViewById(R.id.opt_three_btn).isEnabled());
        assertTrue(played(R.raw.bad_ansure1, R.raw.bad_ansure2, R.raw.bad_ansure3, R.raw.bad_ansure4));
        idle();
        assertEquals(View.GONE, test.findViewById(R.id.wrong_img).getVisibility());
        assertTrue(test.findViewById(R.id.opt_three_btn).isEnabled());
        assertEquals("٢", ((TextView) test.findViewById(R.id.numqcounter)).getText().toString());

        // Setting Counter to 10 makes the next answer the last one. With no right answers so far,
        // the marks read 0/10.
        test.Counter = 10;
        option(test, false).performClick();
        assertEquals("٠/١٠", dialogText(R.id.marks).getText().toString());
        assertEquals(app.getString(R.string.failed), dialogText(R.id.evaluation).getText().toString());
        assertTrue(played(R.raw.result_deposit));

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.closeDialog).performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, TypeExam.getTypeExam());
        assertTrue(test.isFinishing());
    }

    @Test
    public void leavingDuringFeedbackStillLoadsTheNextQuestionAndOnlyAChoiceLeavesTheResult() {
        TestInformation info = openInformation();
        info.findViewById(R.id.btnTen).performClick();
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class,
                shadowOf(info).getNextStartedActivity()).setup();
        TestActivity test = screen.get();
        option(test, true).performClick();
        // Stopping the screen while feedback shows, then restarting it, must still advance to
        // question 2 with the options enabled.
        screen.pause().stop();
        idle();
        screen.restart().start().resume();
        idle();
        assertTrue(test.findViewById(R.id.opt_one_btn).isEnabled());
        assertEquals(View.GONE, test.findViewById(R.id.correct_img).getVisibility());
        assertEquals("٢", ((TextView) test.findViewById(R.id.numqcounter)).getText().toString());

        test.Counter = 10;
        option(test, true).performClick();
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // A back press must leave the result dialog showing, so only its buttons can close it.
        result.onBackPressed();
        assertTrue(result.isShowing());
    }

    @Test
    public void resultBandsOnTheTenTwentyAndThirtyScales() {
        int good = R.string.good, veryGood = R.string.very_good, excellent = R.string.excellent, failed = R.string.failed;
        // Each row gives a start button, a question count and score/band pairs at the edges of
        // each band: on twenty, 9 fails, 13 is good, 17 very good and 18 excellent; on thirty, the
        // edges are 14, 20, 25 and 26.
        Object[][] cases = {
                {R.id.btnTen, 10, new int[][]{{5, good}, {7, veryGood}}},
                {R.id.btnTwenty, 20, new int[][]{{9, failed}, {13, good}, {17, veryGood}, {18, excellent}}},
                {R.id.btnThirty, 30, new int[][]{{14, failed}, {20, good}, {25, veryGood}, {26, excellent}}},
        };
        for (Object[] c : cases) {
            TestActivity test = startTest(openInformation(), (int) c[0], (int) c[1]);
            for (int[] band : (int[][]) c[2]) {
                test.Correctanswers = band[0];
                // Calls showDialog directly after setting the score, skipping the questions
                // entirely.
                test.showDialog();
                String at = band[0] + "/" + c[1];
                // The Western-digit label at names the failing case, while the expected text is
                // its converted form.
                assertEquals(at, test.convertToArabic(at), dialogText(R.id.marks).getText().toString());
                assertEquals(at, app.getString(band[1]), dialogText(R.id.evaluation).getText().toString());
                // Maps each band to its expected result sound.
                int sound = band[1] == failed ? R.raw.result_deposit : band[1] == good ? R.raw.result_good
                        : band[1] == veryGood ? R.raw.result_you_are_good : R.raw.result_ex;
                assertTrue(at, played(sound));
            }
        }
    }

    @Test
    public void westernDigitsShowAndParseInBothScreens() {
        // Stores toasty = 1 before any screen is built. commit() writes synchronously, so the
        // screens read the value on creation and show Western digits, as checked below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("toasty", 1).commit();
        TestInformation info = openInformation();
        TextView ten = cell(info, 9).findViewById(R.id.textView);
        assertEquals("10", ten.getText().toString());
        ten.performClick();
        assertEquals(10, TypeExam.getTypeExam());
        TestActivity test = startTest(info, R.id.btnThirty, 30);
        assertEquals("1", ((TextView) test.findViewById(R.id.numqcounter)).getText().toString());
        assertTrue(((TextView) test.findViewById(R.id.left_side)).getText().toString().matches("[0-9]+"));
        int right = number(test, R.id.right_side);
        // With table ten chosen, the right operand stays from 1 to 10.
        assertTrue(right >= 1 && right <= 10);
        option(test, true).performClick();
        idle();
        // One right answer has been counted, and the counter has moved to question 2.
        assertEquals(1, test.Correctanswers);
        assertEquals("2", ((TextView) test.findViewById(R.id.numqcounter)).getText().toString());
    }
}
