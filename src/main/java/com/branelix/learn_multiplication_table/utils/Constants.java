package com.branelix.learn_multiplication_table.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.branelix.multiplicationtable_ar.helpers.TypeExam;

import java.util.ArrayList;
import java.util.List;

/**
 * Level progress, time and click sound of the level grid, kept in the backed-up preferences file
 * and keyed by the level type text (R.string.medium or R.string.hard).
 */
public class Constants {
    /**
     * One level for each table, 1 to 12.
     */
    public static final int LEVEL_COUNT = 12;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(TypeExam.PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Click sounds are on unless the stored preference turns them off.
     */
    public static boolean getSound(Context context) {
        return getPreferences(context).getBoolean("sound", true);
    }

    /**
     * One entry for each level of the type, true when it is open. The first level is always open.
     */
    public static List<Boolean> geLevelData(Context context, String type) {
        int open = getPreferences(context).getInt(type + "_open", 1);
        List<Boolean> levels = new ArrayList<>();
        for (int i = 0; i < LEVEL_COUNT; i++) {
            levels.add(i < open);
        }
        return levels;
    }

    /**
     * Opens the level after the given grid position, if it was not open already.
     */
    public static void openNextLevel(Context context, String type, int position) {
        SharedPreferences preferences = getPreferences(context);
        int open = preferences.getInt(type + "_open", 1);
        if (position + 2 > open && position + 2 <= LEVEL_COUNT) {
            preferences.edit().putInt(type + "_open", position + 2).apply();
        }
    }

    /**
     * The milliseconds spent passing the levels of the type.
     */
    public static long getTime(Context context, String type) {
        return getPreferences(context).getLong(type + "_time", 0);
    }

    public static void addTime(Context context, String type, long millis) {
        getPreferences(context).edit().putLong(type + "_time", getTime(context, type) + millis).apply();
    }
}
