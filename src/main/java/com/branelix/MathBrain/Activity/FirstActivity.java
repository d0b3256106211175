/*
 * Turns the two radio choices into a quiz start. The operation group picks which quiz activity
 * class opens, and the level group picks the key sent as the "level" extra. With nothing checked,
 * getCheckedRadioButtonId returns -1, which matches no branch, so the defaults are SumActivity and
 * "Very_Easy". The second button opens the saved-score list directly.
 */
package com.branelix.MathBrain.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.branelix.multiplicationtable_ar.R;

/**
 * Chooses the operation and the level of the math quiz, and opens the saved scores.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        RadioGroup rgOperation = findViewById(R.id.rgOperation);
        RadioGroup rgLevel = findViewById(R.id.rgLevel);

        findViewById(R.id.btnStart).setOnClickListener(v -> {
            Class<?> quiz;
            int operation = rgOperation.getCheckedRadioButtonId();
            if (operation == R.id.rbSub) {
                quiz = SubActivity.class;
            } else if (operation == R.id.rbMul) {
                quiz = MulActivity.class;
            } else if (operation == R.id.rbDiv) {
                quiz = DivActivity.class;
            } else {
                // Reached for rbSum and also when no operation is checked.
                quiz = SumActivity.class;
            }

            // The quiz screens compare these keys, not the shown level names.
            String level;
            int checkedLevel = rgLevel.getCheckedRadioButtonId();
            if (checkedLevel == R.id.rbEasy) {
                level = "Easy";
            } else if (checkedLevel == R.id.rbMedium) {
                level = "Medium";
            } else if (checkedLevel == R.id.rbHard) {
                level = "Hard";
            } else {
                level = "Very_Easy";
            }

            Intent intent = new Intent(this, quiz);
            intent.putExtra("level", level);
            // Only the level travels in the intent; the operation is given by which class is
            // started.
            startActivity(intent);
        });
        findViewById(R.id.btnSavedScores).setOnClickListener(v -> startActivity(new Intent(this, SavedName.class)));
    }
}
