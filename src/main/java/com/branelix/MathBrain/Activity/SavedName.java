/*
 * Reads every saved score once in onCreate through ScoreOpration and shows each row's name and
 * operation in a two-line list; tvEmpty shows when there are none. A tap passes that row's id to
 * ScoreDetails as the int extra "score_Id".
 */
package com.branelix.MathBrain.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.branelix.MathBrain.model.ScoreOpration;
import com.branelix.multiplicationtable_ar.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the saved scores by name and operation; a tap opens the row's details.
 */
public class SavedName extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_name);

        ArrayList<HashMap<String, String>> scoreList = new ScoreOpration(this).getScoreList();
        ListView listView = findViewById(R.id.listScores);
        listView.setEmptyView(findViewById(R.id.tvEmpty));
        listView.setAdapter(new SimpleAdapter(this, scoreList, android.R.layout.simple_list_item_2,
                new String[]{"name", "operation"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ScoreDetails.class);
            // Each row map holds the id as text, so it is parsed back to an int. The position
            // indexes scoreList directly because the adapter shows that list in order.
            intent.putExtra("score_Id", Integer.parseInt(scoreList.get(position).get("id")));
            startActivity(intent);
            // ScoreDetails opens a new list when it closes.
            finish();
        });
    }
}
