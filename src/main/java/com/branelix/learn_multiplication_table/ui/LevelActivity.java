package com.branelix.learn_multiplication_table.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branelix.multiplicationtable_ar.R;

/**
 * Shows the medium and the hard level grids (MediumFragment, HardFragment) from its layout.
 */
public class LevelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
    }
}
