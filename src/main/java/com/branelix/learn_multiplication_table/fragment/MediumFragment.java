/*
 * Shows the medium-difficulty levels as a four-column grid, along with the time stored for that
 * difficulty, and opens the learning screen for a tapped level. onCreateView reads the digit mode
 * from the default shared preferences before calling init, because init uses that mode to format
 * the time. The LevelAdapter calls back into onClick to open a level, or into onToast to ask the
 * user to clear the previous level. Click sounds share one MediaPlayer field, which is released
 * when the view is destroyed.
 */
package com.branelix.learn_multiplication_table.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.learn_multiplication_table.adapter.LevelAdapter;
import com.branelix.learn_multiplication_table.ui.SingleLearnActivity;
import com.branelix.learn_multiplication_table.utils.Constants;
import com.branelix.multiplicationtable_ar.R;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MediumFragment extends Fragment implements LevelAdapter.onClik {
    private View view;
    /**
     * Holds the most recently clicked position. ContinueIntent reads this field rather than its
     * parameter, which is fine because onClick sets it first.
     */
    int Mainposition = 0;
    private MediaPlayer mp;
    SharedPreferences shared;
    // Number display mode: 0 = Arabic locale digits, 1 = plain digits
    int digitMode;

    public final Locale LOCALEAr =  new Locale("ar");
    public final NumberFormat NUMFORMAr = NumberFormat.getInstance(LOCALEAr);
    /**
     * Plays only when the sound setting is on. The previous player is released before a new one is
     * created, so at most one player is held.
     */
    private void startSound() {
        if (Constants.getSound(getContext())) {
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(getContext(), R.raw.click);
            mp.start();
        }
    }
    public MediumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment, container, false);
        shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The key "toasty" defaults to 0, so Arabic-locale digits are used when nothing has been
        // saved.
        digitMode = shared.getInt("toasty", 0);
        init();
        return view;
    }

    private void init() {
        mp = MediaPlayer.create(getActivity(), R.raw.click);
        TextView txt_time = view.findViewById(R.id.txt_time);
        RecyclerView bord = view.findViewById(R.id.recyclerView);
        bord.setLayoutManager(new GridLayoutManager(getContext(), 4));
        LevelAdapter bord_adap = new LevelAdapter(getContext(), Constants.geLevelData(getContext(), getString(R.string.medium)));
        bord.setAdapter(bord_adap);
        bord_adap.setoperatoinListener(this);

        // getTime returns milliseconds, and toSeconds truncates, so 90500 ms is shown as 90.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Constants.getTime(getActivity(), getString(R.string.medium)));
        // Any mode other than 0 or 1 leaves the label without a time.
        if(digitMode ==0){
            txt_time.append(" "+ String.format("%s", NUMFORMAr.format(seconds) )+" "+getString(R.string.s));
        }else if(digitMode == 1){
            txt_time.append(" "+String.valueOf(seconds)+" "+getString(R.string.s));
        }

    }

    @Override
    public void onDestroyView() {
        // init creates a player with every view, so it is released with the view.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v, int selectedLevel, int p) {
        Mainposition = p;
        ContinueIntent(p);
    }

    @Override
    public void onToast() {
        startSound();
        Toast.makeText(getContext(), "" + getString(R.string.clear_previous_level), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the level position as "level_no" and the medium difficulty string as "LEVEL_TYPE" to
     * SingleLearnActivity.
     */
    private void ContinueIntent(int p) {
        startSound();
        Intent intent = new Intent(getContext(), SingleLearnActivity.class);
        intent.putExtra("level_no", Mainposition);
        intent.putExtra("LEVEL_TYPE", getString(R.string.medium));
        startActivity(intent);
    }

    /**
     * Replaces each ASCII digit with its Arabic-Indic digit, one replaceAll per digit, and leaves
     * every other character as it is, so "12" becomes "١٢". A null value becomes the text "null"
     * through concatenation.
     */
    public  String convertToArabic(CharSequence value)
    {
        String newValue = (value + "");
        newValue = newValue.replaceAll("1", "١");
        newValue = newValue.replaceAll("2", "٢");
        newValue = newValue.replaceAll("3", "٣");
        newValue = newValue.replaceAll("4", "٤");
        newValue = newValue.replaceAll("5", "٥");
        newValue = newValue.replaceAll("6", "٦");
        newValue = newValue.replaceAll("7", "٧");
        newValue = newValue.replaceAll("8", "٨");
        newValue = newValue.replaceAll("9", "٩");
        newValue = newValue.replaceAll("0", "٠");

        return newValue;
    }



}
