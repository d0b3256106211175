package com.branelix.learn_multiplication_table.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.branelix.learn_multiplication_table.utils.Constants;
import com.branelix.multiplicationtable_ar.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * One level of the grid: the table level_no + 1 times 1 to 10, asked in turn. Every answer right
 * passes the level: the next level of LEVEL_TYPE opens and the time taken is added to that
 * type's time. A wrong answer ends the level unpassed.
 */
public class SingleLearnActivity extends AppCompatActivity {
    private static final int QUESTIONS = 10;

    public final NumberFormat NUMFORMAr = NumberFormat.getInstance(new Locale("ar"));
    private int levelNo;
    private String levelType;
    private int table;
    private int question = 1;
    private int digitMode;
    private long startTime;
    private TextView txtQuestion;
    private EditText etAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_learn);

        levelNo = getIntent().getIntExtra("level_no", 0);
        levelType = getIntent().getStringExtra("LEVEL_TYPE");
        table = levelNo + 1;
        // 0: Arabic-Indic digits, 1: Western digits
        digitMode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("toasty", 0);
        startTime = SystemClock.elapsedRealtime();

        txtQuestion = findViewById(R.id.txtQuestion);
        etAnswer = findViewById(R.id.etAnswer);
        findViewById(R.id.btnCheck).setOnClickListener(v -> check());
        showQuestion();
    }

    private String format(int number) {
        return digitMode == 0 ? NUMFORMAr.format(number) : String.valueOf(number);
    }

    private void showQuestion() {
        txtQuestion.setText(format(table) + " x " + format(question) + " = ?");
        etAnswer.setText("");
    }

    private void check() {
        int answer;
        try {
            // Integer.parseInt reads Arabic-Indic digits as well as Western ones.
            answer = Integer.parseInt(etAnswer.getText().toString().trim());
        } catch (NumberFormatException e) {
            answer = -1;
        }
        if (answer != table * question) {
            Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (question < QUESTIONS) {
            question++;
            showQuestion();
            return;
        }
        Constants.openNextLevel(this, levelType, levelNo);
        Constants.addTime(this, levelType, SystemClock.elapsedRealtime() - startTime);
        Toast.makeText(this, getString(R.string.excellent), Toast.LENGTH_SHORT).show();
        // A new grid shows the opened level and the new time.
        startActivity(new Intent(this, LevelActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
