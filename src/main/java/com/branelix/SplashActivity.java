package com.branelix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.branelix.MathBrain.Activity.FirstActivity;
import com.branelix.learn_multiplication_table.ui.LevelActivity;
import com.branelix.multiplicationtable_ar.R;
import com.branelix.multiplicationtable_ar.activities.LearnActivityArNumber1;
import com.branelix.multiplicationtable_ar.activities.LearnActivityEnNumber1;
import com.branelix.multiplicationtable_ar.activities.TestInformation;
import com.branelix.multiplicationtable_ar.helpers.DataBaseSound;
import com.branelix.multiplicationtable_ar.helpers.TypeExam;

/**
 * The home screen: leads to the learn screens, the multiplication test, the math quiz and the
 * level grid, and to the language choice.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The learn screens read the first SoundType row, so it must exist before any of them
        // opens. Once the row exists, this insert returns false and leaves the choice as it is.
        new DataBaseSound(this).insert_data(TypeExam.mUsa);

        findViewById(R.id.btnLearn).setOnClickListener(v -> {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // 0: Arabic-Indic digits, 1: Western digits
            if (shared.getInt("toasty", 0) == 1) {
                startActivity(new Intent(this, LearnActivityEnNumber1.class));
            } else {
                startActivity(new Intent(this, LearnActivityArNumber1.class));
            }
        });
        findViewById(R.id.btnTest).setOnClickListener(v -> startActivity(new Intent(this, TestInformation.class)));
        findViewById(R.id.btnQuiz).setOnClickListener(v -> startActivity(new Intent(this, FirstActivity.class)));
        findViewById(R.id.btnLevels).setOnClickListener(v -> startActivity(new Intent(this, LevelActivity.class)));
        findViewById(R.id.btnLang).setOnClickListener(v -> dialogChooseLang(this));
    }

    /**
     * Asks for Arabic-Indic or Western digits and stores the choice as the default-preference int
     * "toasty": 0 for Arabic, 1 for English. Screens opened afterwards read it.
     */
    public static void dialogChooseLang(Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        String[] languages = {context.getString(R.string.lang_arabic), context.getString(R.string.lang_english)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.lang_title)
                .setSingleChoiceItems(languages, shared.getInt("toasty", 0), (dialog, which) -> {
                    shared.edit().putInt("toasty", which).apply();
                    dialog.dismiss();
                })
                .show();
    }
}
