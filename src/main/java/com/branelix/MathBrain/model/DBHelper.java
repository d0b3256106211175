/*
 * Opens final_score.db at version 4 and creates one score_detail table: an autoincrement integer
 * id plus seven TEXT columns whose names match the Fields constants. Any upgrade drops the table
 * and recreates it empty, so every saved score is lost whenever DATABASE_VERSION is raised.
 */
package com.branelix.MathBrain.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "final_score.db";

    public DBHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    //Create the table
    public void onCreate(SQLiteDatabase db) {
        // The column is spelled "lavel" here, and Fields.KEY_level must keep that spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS score_detail(id INTEGER PRIMARY KEY AUTOINCREMENT ,name TEXT, operation TEXT, lavel TEXT, rQuestions TEXT, wQuestions TEXT, sQuestions TEXT, TotalScore TEXT )");
        Log.e("Created", "Table is Created Successfully");

    }

    @Override
    //drop and recreate the table when the database version changes
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS score_detail");
        onCreate(db);

    }
}
