/*
 * Shows the outcome of a finished quiz and stores it as a score row. onCreate reads the counts,
 * level and operation extras sent by the quiz screen and fills a Fields record with Western-digit
 * text. It shows the same numbers either in Arabic-Indic digits or from that record, as the
 * "toasty" preference says. The save button adds the typed name, inserts the record through
 * ScoreOpration, then opens the saved-score list and closes this screen.
 */
package com.branelix.MathBrain.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branelix.MathBrain.model.Fields;
import com.branelix.MathBrain.model.ScoreOpration;
import com.branelix.multiplicationtable_ar.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows the result of a quiz and saves it under a typed name.
 */
public class FinalScoreActivity extends AppCompatActivity {
    public final Locale LOCALEAr = new Locale("ar");
    /**
     * Formats integers with Arabic-locale digits, so 1 is shown as ١ and a score of 1 of 2 as ١/٢.
     */
    public final NumberFormat NUMFORMAr = NumberFormat.getInstance(LOCALEAr);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_score);

        Intent intent = getIntent();
        // Each missing extra reads as 0, so a screen opened without them shows zeros and a score
        // of 0/0.
        int rightAns = intent.getIntExtra("rightAns", 0);
        int wrongAns = intent.getIntExtra("wrongAns", 0);
        int total = intent.getIntExtra("total", 0);
        int selectedAns = intent.getIntExtra("selectedAns", 0);
        String level = intent.getStringExtra("level");
        String operation = intent.getStringExtra("operation");

        Fields fields = new Fields();
        fields.operation = operation;
        fields.level = level;
        fields.rQuestions = String.valueOf(rightAns);
        fields.wQuestions = String.valueOf(wrongAns);
        // Questions reached without an answer.
        fields.sQuestions = String.valueOf(total - selectedAns);
        // Stored as text, for example 1 right, 1 wrong, 3 total and 2 selected give skipped 3 - 2
        // = 1 and score "1/3".
        fields.TotalScore = rightAns + "/" + total;

        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // 0: Arabic-Indic digits, 1: Western digits
        boolean arabic = shared.getInt("toasty", 0) == 0;
        ((TextView) findViewById(R.id.tvOperation)).setText(operation);
        ((TextView) findViewById(R.id.tvLevel)).setText(level);
        ((TextView) findViewById(R.id.tvrightQue)).setText(arabic ? NUMFORMAr.format(rightAns) : fields.rQuestions);
        ((TextView) findViewById(R.id.tvWrongQue)).setText(arabic ? NUMFORMAr.format(wrongAns) : fields.wQuestions);
        ((TextView) findViewById(R.id.tvSkippedque)).setText(arabic ? NUMFORMAr.format(total - selectedAns) : fields.sQuestions);
        ((TextView) findViewById(R.id.tvQueScore)).setText(arabic
                ? NUMFORMAr.format(rightAns) + "/" + NUMFORMAr.format(total) : fields.TotalScore);

        EditText etName = findViewById(R.id.etName);
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Read at click time, so the latest typed name is saved; an empty field saves an empty
            // name.
            fields.name = etName.getText().toString();
            new ScoreOpration(this).insert(fields);
            // This screen finishes after starting the list, so Back from the list does not return
            // to this result.
            startActivity(new Intent(this, SavedName.class));
            finish();
        });
    }
}
