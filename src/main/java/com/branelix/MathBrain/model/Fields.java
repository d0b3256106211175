/*
 * Holds one score_detail row as public mutable fields, together with the table and column names
 * used by ScoreOpration's queries. The names must match the literal schema in DBHelper.onCreate.
 */
package com.branelix.MathBrain.model;

public class Fields {
    public static final String TABLE ="score_detail";
    public static final String KEY_ID ="id";
    public static final String KEY_name ="name";
    public static final String KEY_operation ="operation";
    public static final String KEY_level ="lavel";
    public static final String KEY_rQuestions ="rQuestions";
    public static final String KEY_wQuestions ="wQuestions";
    public static final String KEY_sQuestions ="sQuestions";
    public static final String KEY_Total_Score ="TotalScore";



    /**
     * When getScoreById finds no row, ID stays 0 and every String field stays null.
     */
    public int ID;
    public String name;
    public String operation;
    public String level;
    public String rQuestions;
    public String wQuestions;
    public String sQuestions;
    public String TotalScore;
}
