/*
 * Registers a helper with Android's backup service so the shared preferences file jadwaldarb_pref
 * is saved and restored under the helper key jadwaldarb_pref_back_key.
 */
package com.branelix.multiplicationtable_ar.helpers;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class BackupAgent extends BackupAgentHelper {
    @Override
    public void onCreate() {
        //___ GET SHARED PREFERENCES
        String preferenceKey = "jadwaldarb_pref";
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, preferenceKey);
        //___ ADD TO THE BACKUP AGENT
        addHelper(preferenceKey + "_back_key", helper);
    }
}
