/*
 * Robolectric tests of the home screen. They cover the launcher entry and the application class,
 * the five entry buttons and the screens they start, the digit-style dialog and its effect on the
 * next learn screen, and the registered backup agent. Each test builds SplashActivity through
 * home(), which also runs its onCreate insert of the sound row. next() clicks a button and
 * resolves the class of the activity that click started.
 */
package com.branelix;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.branelix.MathBrain.Activity.FirstActivity;
import com.branelix.learn_multiplication_table.ui.LevelActivity;
import com.branelix.multiplicationtable_ar.R;
import com.branelix.multiplicationtable_ar.activities.LearnActivityArNumber1;
import com.branelix.multiplicationtable_ar.activities.LearnActivityEnNumber1;
import com.branelix.multiplicationtable_ar.activities.TestInformation;
import com.branelix.multiplicationtable_ar.helpers.BackupAgent;
import com.branelix.multiplicationtable_ar.helpers.DataBaseSound;
import com.branelix.multiplicationtable_ar.helpers.TypeExam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so each call runs the sound-row
     * insert again; the first test depends on this.
     */
    private SplashActivity home() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Class<?> next(SplashActivity home, int button) throws ClassNotFoundException {
        home.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each next call on the same
        // activity sees the start caused by its own click.
        return Class.forName(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherStartsHomeWithItsEntriesAndTheSoundRow() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        assertTrue(app instanceof AdmobApplication);
        SplashActivity home = home();
        for (int id : new int[]{R.id.btnLearn, R.id.btnTest, R.id.btnQuiz, R.id.btnLevels, R.id.btnLang}) {
            assertFalse(((TextView) home.findViewById(id)).getText().toString().isEmpty());
        }
        // Only one home start has happened by this point, so the row matching mUsa was written by
        // that onCreate.
        assertEquals(TypeExam.mUsa, new DataBaseSound(app).getSoundType().get(0));
        // A second start keeps the one row.
        home();
        assertEquals(1, new DataBaseSound(app).getSoundType().size());
    }

    @Test
    public void entriesStartTheirScreens() throws ClassNotFoundException {
        SplashActivity home = home();
        assertEquals(LearnActivityArNumber1.class, next(home, R.id.btnLearn));
        assertEquals(TestInformation.class, next(home, R.id.btnTest));
        assertEquals(FirstActivity.class, next(home, R.id.btnQuiz));
        assertEquals(LevelActivity.class, next(home, R.id.btnLevels));
        // commit rather than apply, so the value is stored before the click reads it; the same
        // home activity then starts the English screen without being rebuilt.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("toasty", 1).commit();
        assertEquals(LearnActivityEnNumber1.class, next(home, R.id.btnLearn));
    }

    @Test
    public void languageChoiceIsStoredAndShownByTheNextScreen() {
        SplashActivity home = home();
        home.findViewById(R.id.btnLang).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second entry, English, which stores toasty 1 and closes the dialog.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("toasty", 0));
        assertFalse(dialog.isShowing());

        home.findViewById(R.id.btnLearn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LearnActivityEnNumber1.class.getName(), intent.getComponent().getClassName());
        // Built with the very intent home started, after the dialog closed, so the learn screen
        // reads the stored choice when it is created.
        LearnActivityEnNumber1 learn = Robolectric.buildActivity(LearnActivityEnNumber1.class, intent).setup().get();
        assertEquals("1 x 3 = 3", ((TextView) learn.findViewById(R.id.by_three)).getText().toString());

        // Called with the learn activity as context, which shows the dialog is not tied to the
        // home screen; item 0 switches back to Arabic digits.
        SplashActivity.dialogChooseLang(learn);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The default of 1 means this assert can pass only if 0 was actually stored.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("toasty", 1));
    }

    @Test
    public void backupAgentIsRegisteredAndBacksUpThePreferencesFile() {
        assertEquals(BackupAgent.class.getName(), app.getApplicationInfo().backupAgentName);
        BackupAgent agent = Robolectric.setupBackupAgent(BackupAgent.class);
        // Private framework fields, read by reflection to list the helper keys the agent
        // registered; these field names must match the platform's own.
        Object dispatcher = ReflectionHelpers.getField(agent, "mDispatcher");
        Map<String, ?> helpers = ReflectionHelpers.getField(dispatcher, "mHelpers");
        assertTrue(helpers.containsKey(TypeExam.PREF_BACK_KEY));
    }
}
