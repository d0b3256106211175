/*
 * Keeps one sound-type string in a single-table SQLite database. insert_data creates the row with
 * id 1, update_data rewrites that row's text by id, and getSoundType reads the text of every row
 * in order.
 */
package com.branelix.multiplicationtable_ar.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DataBaseSound extends SQLiteOpenHelper {
    public static final String DBname="data.db";

    public DataBaseSound(Context context) {
        super(context, DBname, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getSoundType reads column 1 (typeSoundCol), while soundid is the key that insert_data
        // and update_data target.
        db.execSQL("create table if not exists SoundType (soundid Integer primary key unique, typeSoundCol TEXT" +
                " )");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the stored rows, so the saved sound type is lost and must be inserted
        // again.
        db.execSQL("DROP TABLE IF EXISTS SoundType ");
        onCreate(db);
    }

    public boolean insert_data (String typeSound){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        // The id is fixed at 1, so a second call breaks the primary key, insert returns -1, and
        // the method returns false.
        cv.put("soundid" ,1);
        cv.put("typeSoundCol",typeSound);
        long results = db.insert("SoundType",null,cv);
        db.close();
        if(results == -1) {
            return false ;
        }
        return true;
    }
    public Integer update_data(String id,String typeSound)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("typeSoundCol",typeSound);
        // Returns the count of rows changed, which is 0 when no row has that id.
        return db.update("SoundType",cv," soundid=?"
                ,new String[] {id });
    }

    public ArrayList<String> getSoundType() {
        ArrayList<String> records = new ArrayList<>();
        String selectQuery = "select * from SoundType";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            records.add(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }
}
