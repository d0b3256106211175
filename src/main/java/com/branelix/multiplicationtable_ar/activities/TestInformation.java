/*
 * Sets up the multiplication test. A five-column grid of NumberAdapter cells chooses the table,
 * and each choice goes straight into TypeExam's static setting. Three buttons start TestActivity
 * with 10, 20 or 30 questions in the "count" extra. The table is not put in the intent, so
 * TestActivity depends on TypeExam still holding the last choice.
 */
package com.branelix.multiplicationtable_ar.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.brain_challenge.adapter.NumberAdapter;
import com.branelix.multiplicationtable_ar.R;
import com.branelix.multiplicationtable_ar.helpers.TypeExam;

/**
 * Chooses the table (1 to 10) and the number of questions of the multiplication test.
 */
public class TestInformation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_information);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        NumberAdapter adapter = new NumberAdapter(this, 1);
        // The adapter highlights the first cell, table 1, until another is chosen.
        TypeExam.setTypeExam(1);
        // A method reference: each cell click hands its value straight to the static setter, so
        // the choice outlives this screen.
        adapter.setClickListener(TypeExam::setTypeExam);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btnTen).setOnClickListener(v -> startTest(10));
        findViewById(R.id.btnTwenty).setOnClickListener(v -> startTest(20));
        findViewById(R.id.btnThirty).setOnClickListener(v -> startTest(30));
    }

    private void startTest(int count) {
        Intent intent = new Intent(this, TestActivity.class);
        intent.putExtra("count", count);
        startActivity(intent);
        // TestActivity's restart opens a new TestInformation.
        finish();
    }
}
