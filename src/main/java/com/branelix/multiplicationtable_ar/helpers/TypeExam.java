/*
 * Holds shared app settings: the preference file names, the two sound-type values old and new, and
 * a static exam type. dialogChooseSound shows a dialog with the stored sound type preselected. On
 * OK, it writes the chosen value back to the database row with id 1.
 */
package com.branelix.multiplicationtable_ar.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import com.branelix.multiplicationtable_ar.R;

import java.util.Objects;

public class TypeExam {
    public static final String PREF_FILE = "jadwaldarb_pref";
    public static final String mAustralian = "old";
    public static final String mUsa = "new";
    /**
     * Because it is static, one value is shared across the process, and it stays 0 until
     * setTypeExam is called.
     */
    static int typeExam;
    public static final String PREF_BACK_KEY = PREF_FILE + "_back_key";
    public static int getTypeExam() {
        return typeExam;
    }

    public static void setTypeExam(int typeExam) {
        TypeExam.typeExam = typeExam;
    }

    public static void dialogChooseSound(Context context) {
        DataBaseSound db = new DataBaseSound(context);
        // Expects the row from DataBaseSound.insert_data to exist already, and only the first row
        // is used.
        String val = db.getSoundType().get(0) ;
        if (val == null) {
            Log.e("Sound Type", "can not get Data");
            return;
        }
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        LayoutInflater custom = LayoutInflater.from(context);
        View actionView = custom.inflate(R.layout.dialog_sound_chosse, null);
        builder1.setView(actionView);
        final AlertDialog dialog = builder1.create();
        // The dialog can only be closed with the OK button.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);

        RadioButton soundType1 = actionView.findViewById(R.id.custom_choose_1);
        RadioButton soundType2 = actionView.findViewById(R.id.custom_choose_2);
        Button buttonOk = actionView.findViewById(R.id.custom_choose_Ok);
        dialog.show();

        // A stored value that matches neither constant leaves both buttons unchecked.
        if (val.equals(TypeExam.mUsa)){
            soundType1.setChecked(true);
     }else if (val.equals(TypeExam.mAustralian)){
            soundType2.setChecked(true);
        }
        buttonOk.setOnClickListener(v -> {
            // If neither button is checked, nothing is written, but the dialog still closes.
            if (soundType1.isChecked()){
                db.update_data("1",TypeExam.mUsa);
            }else if (soundType2.isChecked()){
                db.update_data("1",TypeExam.mAustralian);
            }
            dialog.dismiss();
        });
    }

}
