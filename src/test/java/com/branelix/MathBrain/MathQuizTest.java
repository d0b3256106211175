/*
 * Robolectric tests that drive the math quiz through its real screens: home, FirstActivity, each
 * of the four quiz activities at each of the four levels, FinalScoreActivity, SavedName and
 * ScoreDetails, plus direct ScoreOpration checks. The helpers read shown and hidden option texts,
 * convert between Western and Arabic-Indic digits, and move the main-looper clock for the timed
 * hard level. They also follow the last started intent into a built activity. Quiz screens keep
 * plain numbers in hidden views and Arabic-Indic copies in the shown ones, and rightOption checks
 * both for every option.
 */
package com.branelix.MathBrain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branelix.MathBrain.Activity.FinalScoreActivity;
import com.branelix.MathBrain.Activity.FirstActivity;
import com.branelix.MathBrain.Activity.ScoreDetails;
import com.branelix.MathBrain.model.Fields;
import com.branelix.MathBrain.model.ScoreOpration;
import com.branelix.SplashActivity;
import com.branelix.multiplicationtable_ar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MathQuizTest {
    private static final int[] OPS = {R.id.rbSum, R.id.rbSub, R.id.rbMul, R.id.rbDiv};
    private static final int[] LEVELS = {R.id.rbVeryEasy, R.id.rbEasy, R.id.rbMedium, R.id.rbHard};
    /**
     * Clickable options, shown in Arabic-Indic digits; HIDDEN holds the same four answers as plain
     * text, in the same order.
     */
    private static final int[] SHOWN = {R.id.optionone, R.id.optiontwo, R.id.optionthree, R.id.optionfour};
    private static final int[] HIDDEN = {R.id.optionone1, R.id.optiontwo1, R.id.optionthree1, R.id.optionfour1};
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Gives every media source a 100 ms duration with no preparation delay, so the quiz
        // screens' MediaPlayer use can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int bg(Activity a, int id) {
        // The drawable resource id the background was created from, so asserts compare against
        // R.drawable ids.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String western(String s) {
        StringBuilder b = new StringBuilder();
        // Shifts each Arabic-Indic digit by its offset from ٠, so ٧ becomes 7; other characters
        // pass through unchanged.
        for (char c : s.toCharArray()) b.append(c >= '٠' && c <= '٩' ? (char) (c - '٠' + '0') : c);
        return b.toString();
    }

    private static String arabic(String s) {
        StringBuilder b = new StringBuilder();
        // The reverse mapping, so "12" becomes "١٢" and "1/2" becomes "١/٢".
        for (char c : s.toCharArray()) b.append(c >= '0' && c <= '9' ? (char) (c - '0' + '٠') : c);
        return b.toString();
    }

    private static void idle(long ms) {
        // Advances the paused main-looper clock, running every posted callback that falls due
        // within ms, such as the quiz timer's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Activity follow(Activity from) {
        // Removes the intent from the shadow's queue, so a later follow on the same activity sees
        // only later starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            // Builds the started activity with the same intent so it receives the extras, then
            // takes it through setup.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity openFirst() {
        // Entering from the home screen exercises the real button wiring down to the quiz.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnQuiz).performClick();
        return follow(splash);
    }

    private static Activity startQuiz(Activity first, int op, int level) {
        first.findViewById(op).performClick();
        first.findViewById(level).performClick();
        // The same FirstActivity is reused by the test loops, so both radio groups are set again
        // before every start.
        first.findViewById(R.id.btnStart).performClick();
        return follow(first);
    }

    /** Index of the option holding the right answer, read from the shown operands. */
    private static int rightOption(Activity q, int op) {
        int right = -1;
        if (op == R.id.rbDiv) {
            // Division reads the shown operands through western(), since the quotient is compared
            // as a decimal.
            double exact = Double.parseDouble(western(text(q, R.id.tvone))) / Double.parseDouble(western(text(q, R.id.tvtwo)));
            // Scanning from 3 down to 0 leaves right at the lowest matching index when two options
            // match.
            for (int i = 3; i >= 0; i--) {
                // Division options are rounded decimals, so any option within 0.0051 of the exact
                // quotient counts; 0.33 matches 1/3 this way.
                if (Math.abs(Double.parseDouble(text(q, HIDDEN[i])) - exact) < 0.0051) right = i;
            }
        } else {
            int a = Integer.parseInt(text(q, R.id.tvone1)), b = Integer.parseInt(text(q, R.id.tvtwo1));
            // Checks that the shown first operand is the Arabic-Indic form of the hidden one.
            assertEquals(arabic(a + ""), text(q, R.id.tvone));
            // The expected answer as plain text; for subtraction, 5 and 2 give "3".
            String want = Integer.toString(op == R.id.rbSum ? a + b : op == R.id.rbSub ? a - b : a * b);
            for (int i = 3; i >= 0; i--) {
                if (text(q, HIDDEN[i]).equals(want)) right = i;
            }
        }
        assertTrue("right answer among the options", right >= 0);
        // Under the default digit setting, every shown option must be the Arabic-Indic copy of its
        // hidden twin.
        for (int i = 0; i < 4; i++) assertEquals(arabic(text(q, HIDDEN[i])), text(q, SHOWN[i]));
        return right;
    }

    @Test
    public void everyOperationAndLevelJudgesAnswersAndFinishCarriesCounts() {
        String[] names = {app.getString(R.string.text_Addition), app.getString(R.string.text_Subsraction),
                app.getString(R.string.text_Multiplication), app.getString(R.string.text_Division)};
        String[] levels = {app.getString(R.string.very_easy), app.getString(R.string.easy),
                app.getString(R.string.medium), app.getString(R.string.hard)};
        Activity first = openFirst();
        for (int o = 0; o < 4; o++) {
            for (int l = 0; l < 4; l++) {
                String at = names[o] + "/" + levels[l];
                boolean hard = LEVELS[l] == R.id.rbHard;
                Activity q = startQuiz(first, OPS[o], LEVELS[l]);
                assertEquals(at, hard ? View.VISIBLE : View.GONE, q.findViewById(R.id.timer).getVisibility());
                int right = rightOption(q, OPS[o]);
                String answer = text(q, HIDDEN[right]);
                int wrong = 0;
                while (text(q, HIDDEN[wrong]).equals(answer)) wrong++;
                if (hard) {
                    // After 29 s nothing has changed yet, so the hard-level limit is above 29 s;
                    // the right option still has ans_style.
                    idle(29000);
                    assertEquals(at, R.drawable.ans_style, bg(q, SHOWN[right]));
                }
                // A wrong click marks that option wrong, reveals the right one, writes the answer
                // into tvAns and disables the options.
                q.findViewById(SHOWN[wrong]).performClick();
                assertEquals(at, R.drawable.wrong_ans, bg(q, SHOWN[wrong]));
                assertEquals(at, R.drawable.right_ans, bg(q, SHOWN[right]));
                assertEquals(at, arabic(answer), text(q, R.id.tvAns));
                assertFalse(at, q.findViewById(SHOWN[right]).isEnabled());

                // Next clears tvAns and deals a new question whose options are reset.
                q.findViewById(R.id.ivNext).performClick();
                assertEquals(at, "", text(q, R.id.tvAns));
                right = rightOption(q, OPS[o]);
                assertEquals(at, R.drawable.ans_style, bg(q, SHOWN[right]));
                if (hard) {
                    // The unchanged state 2 s after Next shows that the timer restarted; 29 s had
                    // already run on the previous question.
                    idle(2000);
                    assertEquals(at, R.drawable.ans_style, bg(q, SHOWN[right]));
                    // A further 29 s makes 31 s on this question: the answer is revealed and
                    // locked and the timeout text shown, which pins the limit between 29 and 31 s.
                    idle(29000);
                    assertEquals(at, R.drawable.right_ans, bg(q, SHOWN[right]));
                    assertEquals(at, app.getString(R.string.timeout), text(q, R.id.timer));
                    assertFalse(at, q.findViewById(SHOWN[right]).isEnabled());
                    q.findViewById(R.id.ivNext).performClick();
                    right = rightOption(q, OPS[o]);
                }
                q.findViewById(SHOWN[right]).performClick();
                assertEquals(at, R.drawable.right_ans, bg(q, SHOWN[right]));
                q.findViewById(R.id.ivNext).performClick();

                // Finishing closes the quiz and starts FinalScoreActivity with the counts.
                q.findViewById(R.id.ivFinish).performClick();
                assertTrue(at, q.isFinishing());
                Intent fin = shadowOf(q).getNextStartedActivity();
                assertEquals(at, FinalScoreActivity.class.getName(), fin.getComponent().getClassName());
                assertEquals(at, 1, fin.getIntExtra("rightAns", -1));
                assertEquals(at, 1, fin.getIntExtra("wrongAns", -1));
                // Total counts every question dealt, including the one shown after the last Next:
                // 3, or 4 on hard because of the timed-out question. Only the two clicks count as
                // selected, so FinalScoreActivity's skipped count is 1 or 2.
                assertEquals(at, hard ? 4 : 3, fin.getIntExtra("total", -1));
                assertEquals(at, 2, fin.getIntExtra("selectedAns", -1));
                // The extras carry the displayed operation and level names, not FirstActivity's
                // level keys.
                assertEquals(at, names[o], fin.getStringExtra("operation"));
                assertEquals(at, levels[l], fin.getStringExtra("level"));
            }
        }
    }

    /** A Random whose nextInt gives the listed values in turn, then repeats the last one. */
    private static Random draws(int... values) {
        // The bound argument is ignored, so the listed values must suit whatever bound the quiz
        // passes.
        return new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return values[Math.min(next++, values.length - 1)];
            }
        };
    }

    @Test
    public void subAndDivDrawOnPastTenInvalidPairs() throws Exception {
        int[] eleven = new int[12];
        Activity first = openFirst();
        for (int level : new int[]{R.id.rbVeryEasy, R.id.rbEasy}) {
            // Sub: 5 - 9 is refused eleven times, then 5 - 2 is drawn.
            Activity q = startQuiz(first, R.id.rbSub, level);
            Arrays.fill(eleven, 9);
            eleven[11] = 2;
            // rnum1 always gives 5, and rnum2 gives 9 eleven times, then 2. The asserts show that
            // subtraction keeps redrawing while the second operand is larger.
            setRandoms(q, draws(5), draws(eleven));
            q.findViewById(R.id.ivNext).performClick();
            assertEquals("5", text(q, R.id.tvone1));
            assertEquals("2", text(q, R.id.tvtwo1));
            assertEquals("3", text(q, HIDDEN[rightOption(q, R.id.rbSub)]));

            // Div: 7 / 2 is refused eleven times, then 7 / 7 is drawn.
            q = startQuiz(first, R.id.rbDiv, level);
            Arrays.fill(eleven, 1);
            eleven[11] = 6;
            // Division shows each draw one higher: 6 gives 7 and 1 gives 2, so the pairs are 7 / 2
            // and then 7 / 7.
            setRandoms(q, draws(6), draws(eleven));
            q.findViewById(R.id.ivNext).performClick();
            // Division operands are checked in their shown Arabic-Indic form.
            assertEquals("٧", text(q, R.id.tvone));
            assertEquals("٧", text(q, R.id.tvtwo));
            assertEquals("1", text(q, HIDDEN[rightOption(q, R.id.rbDiv)]));
        }
    }

    private static void setRandoms(Activity q, Random num1, Random num2) throws Exception {
        for (String name : new String[]{"rnum1", "rnum2"}) {
            // getDeclaredField looks only at the quiz class itself, so rnum1 and rnum2 must be
            // declared there under exactly these names.
            Field f = q.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(q, name.equals("rnum1") ? num1 : num2);
        }
    }

    @Test
    public void savedScoreIsListedShownInDigitStyleAndDeleted() {
        // One right answer, then Next and finish: 1 right, 0 wrong, total 2 and 1 selected, so
        // skipped is 2 - 1 = 1 and the score is ١/٢.
        Activity q = startQuiz(openFirst(), R.id.rbSum, R.id.rbEasy);
        q.findViewById(SHOWN[rightOption(q, R.id.rbSum)]).performClick();
        q.findViewById(R.id.ivNext).performClick();
        q.findViewById(R.id.ivFinish).performClick();
        Activity fin = follow(q);
        assertEquals("١", text(fin, R.id.tvrightQue));
        assertEquals("٠", text(fin, R.id.tvWrongQue));
        assertEquals("١", text(fin, R.id.tvSkippedque));
        assertEquals("١/٢", text(fin, R.id.tvQueScore));
        ((EditText) fin.findViewById(R.id.etName)).setText("Lina");
        fin.findViewById(R.id.btnSave).performClick();

        Activity saved = follow(fin);
        ListView list = saved.findViewById(R.id.listScores);
        // The row saved above is the only one in this test's database.
        assertEquals(1, list.getAdapter().getCount());
        // Lays out the list's children so getChildAt returns real row views.
        shadowOf(list).populateItems();
        assertEquals("Lina", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(app.getString(R.string.text_Addition),
                ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(saved).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(ScoreDetails.class, open).setup().get();
        assertEquals(app.getString(R.string.text_Addition), text(details, R.id.tvOperation));
        assertEquals(app.getString(R.string.easy), text(details, R.id.tvLevel));
        assertEquals("١/٢", text(details, R.id.tvQueScore));
        assertEquals("٠", text(details, R.id.tvWrongQue));

        // The digit style is read when a screen is created, so a second details screen built after
        // this commit shows the same row as 1/2.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("toasty", 1).commit();
        Activity western = Robolectric.buildActivity(ScoreDetails.class, open).setup().get();
        assertEquals("1/2", text(western, R.id.tvQueScore));
        assertEquals("1", text(western, R.id.tvSkippedque));

        // Delete shows a toast, returns to FirstActivity and leaves the score table empty.
        details.findViewById(R.id.btnDelete).performClick();
        assertEquals(app.getString(R.string.dele), ShadowToast.getTextOfLatestToast());
        assertEquals(FirstActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new ScoreOpration(app).getScoreList().isEmpty());
    }

    @Test
    public void shareWritesJpegAndOpensChooser() throws Exception {
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Fields row = new Fields();
        row.name = "Omar";
        row.TotalScore = "3/4";
        // insert returns the new row's id, which ScoreDetails loads through "score_Id".
        int id = new ScoreOpration(app).insert(row);
        Activity details = Robolectric.buildActivity(ScoreDetails.class,
                new Intent(app, ScoreDetails.class).putExtra("score_Id", id)).setup().get();
        // Runs everything queued on the main looper before the share click.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        // The file is found under Pictures/Mathzee by the URI's last path segment.
        File jpeg = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mathzee"),
                stream.getLastPathSegment());
        byte[] head = java.nio.file.Files.readAllBytes(jpeg.toPath());
        // FF D8 are the two bytes every JPEG file begins with.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }

    @Test
    public void updateRenamesOnlyItsRowAndUnknownIdGivesEmptyFields() {
        ScoreOpration db = new ScoreOpration(app);
        Fields row = new Fields();
        row.name = "Sara";
        row.operation = "op";
        row.TotalScore = "2/5";
        int first = db.insert(row);
        row.name = "Ali";
        // The same Fields object is inserted twice with a different name, giving two rows with
        // distinct ids.
        int second = db.insert(row);
        Fields rename = new Fields();
        rename.ID = first;
        rename.name = "Sara K";
        // rename sets only ID and name; the asserts below show that update leaves the other stored
        // columns and the other row unchanged.
        db.update(rename);
        Fields got = db.getScoreById(first);
        assertEquals("Sara K", got.name);
        assertEquals("op", got.operation);
        assertEquals("2/5", got.TotalScore);
        assertEquals("Ali", db.getScoreById(second).name);

        // An id past both rows matches nothing; the result is an empty Fields with ID 0 and null
        // texts, not null.
        Fields none = db.getScoreById(second + 100);
        assertEquals(0, none.ID);
        assertNull(none.name);
        assertNull(none.TotalScore);
    }
}
