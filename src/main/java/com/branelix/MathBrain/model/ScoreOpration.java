/*
 * Wraps DBHelper with insert, list, lookup-by-id, rename and delete on score_detail. Each method
 * opens a database from the helper and closes it before returning, so no connection is held
 * between calls. Rows go in and come out as Fields objects, except in getScoreList, which returns
 * maps.
 */
package com.branelix.MathBrain.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreOpration {
    private DBHelper dbHelper;

    public ScoreOpration(Context context) {
        dbHelper = new DBHelper(context);
    }

    //insert data into Database
    public int insert(Fields fields)
    {
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Fields.KEY_name,fields.name);
        values.put(Fields.KEY_operation, fields.operation);
        values.put(Fields.KEY_level,fields.level);
        values.put(Fields.KEY_rQuestions,fields.rQuestions);
        values.put(Fields.KEY_wQuestions,fields.wQuestions);
        values.put(Fields.KEY_sQuestions,fields.sQuestions);
        values.put(Fields.KEY_Total_Score,fields.TotalScore);
        //insert returns the new row id as a long value
        long score_Id=db.insert(Fields.TABLE,null,values);
        db.close();
        //this is type casting for long value to int
        return (int) score_Id;

    }


    //to get all list of name
    public ArrayList<HashMap<String, String>> getScoreList() {

        //open connection to read only
        SQLiteDatabase db =dbHelper.getReadableDatabase();
        ArrayList<HashMap<String, String>> scoreList = new ArrayList<HashMap<String, String>>();
        //this is sql query
        String selectQuery = " SELECT " + Fields.KEY_ID + "," + Fields.KEY_name + "," + Fields.KEY_operation + "," + Fields.KEY_level + "," + Fields.KEY_rQuestions + "," + Fields.KEY_wQuestions + "," + Fields.KEY_sQuestions + "," + Fields.KEY_Total_Score + " FROM " + Fields.TABLE;


        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows and add to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> score = new HashMap<String, String>();
                score.put("id", cursor.getString(cursor.getColumnIndex(Fields.KEY_ID)));
                score.put("name", cursor.getString(cursor.getColumnIndex(Fields.KEY_name)));
                score.put("operation", cursor.getString(cursor.getColumnIndex(Fields.KEY_operation)));


                scoreList.add(score);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return scoreList;
    }

    /**
     * The id is bound as a parameter. An id that matches no row, such as 0, deletes nothing.
     */
    public void delete(int id){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //delete record by id
        db.delete(Fields.TABLE,Fields.KEY_ID+"=?",new String[]{String.valueOf(id)});
        db.close();
    }
    /**
     * Only the name column changes, on the row chosen by fields.ID. All other fields of the
     * argument are ignored.
     */
    public void update(Fields fields){

        SQLiteDatabase db=dbHelper.getWritableDatabase();
        // values for the updated row
        ContentValues values =new ContentValues();
        values.put(Fields.KEY_name,fields.name);
        db.update(Fields.TABLE,values,Fields.KEY_ID +"= ?",new String[]{String.valueOf(fields.ID)});
        db.close();
    }

    /**
     * id is the primary key, so at most one row matches and the loop fills fields at most once.
     */
    public Fields getScoreById(int id){

        SQLiteDatabase db =dbHelper.getReadableDatabase();

        String selectQuery=" SELECT "+Fields.KEY_ID+","+Fields.KEY_name+","+Fields.KEY_operation+","
                +Fields.KEY_level+","
                +Fields.KEY_rQuestions+","
                +Fields.KEY_wQuestions+","
                +Fields.KEY_sQuestions+","
                +Fields.KEY_Total_Score+
                " FROM "+Fields.TABLE+" WHERE "+Fields.KEY_ID+"=?";

        Fields fields = new Fields();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});


        if (cursor.moveToFirst()) {
            do {
                fields.ID = cursor.getInt(cursor.getColumnIndex(Fields.KEY_ID));
                fields.name = cursor.getString(cursor.getColumnIndex(Fields.KEY_name));
                fields.operation = cursor.getString(cursor.getColumnIndex(Fields.KEY_operation));
                fields.level = cursor.getString(cursor.getColumnIndex(Fields.KEY_level));
                fields.rQuestions = cursor.getString(cursor.getColumnIndex(Fields.KEY_rQuestions));
                fields.wQuestions = cursor.getString(cursor.getColumnIndex(Fields.KEY_wQuestions));
                fields.sQuestions = cursor.getString(cursor.getColumnIndex(Fields.KEY_sQuestions));
                fields.TotalScore = cursor.getString(cursor.getColumnIndex(Fields.KEY_Total_Score));

            } while (cursor.moveToNext());
        }
        //release the cursor
        cursor.close();
        db.close();
        return  fields;


            }

}
