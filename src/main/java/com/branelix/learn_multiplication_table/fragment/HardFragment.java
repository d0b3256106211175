/*
 * Shows a four-column grid of hard levels and the time stored for the hard label in seconds, and
 * opens SingleLearnActivity for the tapped level. onCreateView reads the digit mode from default
 * preferences before init builds the grid, so init can format the time. init registers the
 * fragment as the adapter's listener, and the adapter then calls onClick or onToast. A click sound
 * plays only when Constants.getSound allows it, and the player is released with the view.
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

public class HardFragment extends Fragment implements LevelAdapter.onClik {

    private View view;
    private MediaPlayer mp;
    int Mainposition = 0;
    SharedPreferences shared;
    int digitMode;

    public final Locale LOCALEAr = new Locale("ar");
    /**
     * Formats numbers with the Arabic locale's rules, used for the time when digitMode is 0.
     */
    public final NumberFormat NUMFORMAr = NumberFormat.getInstance(LOCALEAr);

    /**
     * Releases the previous player before making a new one, so repeated taps hold at most one
     * MediaPlayer.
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

    public HardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment, container, false);
        shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A missing key gives 0; values other than 0 or 1 leave the time text unchanged.
        digitMode = shared.getInt("toasty", 0);
        init();
        return view;
    }

    private void init() {
        // Created whether or not sound is on; startSound replaces it on each tap.
        mp = MediaPlayer.create(getActivity(), R.raw.click);

        TextView timeTxt = view.findViewById(R.id.txt_time);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        LevelAdapter adapter = new LevelAdapter(getContext(),Constants.geLevelData(getContext(),getString(R.string.hard)));
        recyclerView.setAdapter(adapter);
        adapter.setoperatoinListener(this);

        // Conversion truncates, so 95500 ms becomes 95 seconds.
        long secs = TimeUnit.MILLISECONDS.toSeconds(Constants.getTime(getActivity(), getString(R.string.hard)));

        // 0: Arabic-Indic digits, 1: Western digits
        if(digitMode == 0){
            // Appends after the layout's own text, giving e.g. " 95 s" formatted by NUMFORMAr; the
            // %s format adds nothing.
            timeTxt.append(" " + String.format("%s", NUMFORMAr.format(secs)) + " " + getString(R.string.s));
        }else if (digitMode == 1){
            timeTxt.append(" " + secs + " " + getString(R.string.s));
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
        // p is the adapter position; it goes to the next screen as level_no.
        Mainposition = p;
        ContinueIntent(p);
    }

    @Override
    public void onToast() {
        startSound();
        // Plays the click first, then shows the clear_previous_level message.
        Toast.makeText(getContext(), "" + getString(R.string.clear_previous_level), Toast.LENGTH_SHORT).show();
    }

    private void ContinueIntent(int p) {
        startSound();
        Intent i = new Intent(getContext(), SingleLearnActivity.class);
        i.putExtra("level_no", p);
        // The hard label string is the same key used for the level data and time above.
        i.putExtra("LEVEL_TYPE", getString(R.string.hard));
        startActivity(i);
    }

    public String convertToArabic(CharSequence value)
    {
        String newValue = value + "";
        newValue = newValue.replaceAll("1", "\u0661");
        newValue = newValue.replaceAll("2", "\u0662");
        newValue = newValue.replaceAll("3", "\u0663");
        newValue = newValue.replaceAll("4", "\u0664");
        newValue = newValue.replaceAll("5", "\u0665");
        newValue = newValue.replaceAll("6", "\u0666");
        newValue = newValue.replaceAll("7", "\u0667");
        newValue = newValue.replaceAll("8", "\u0668");
        newValue = newValue.replaceAll("9", "\u0669");
        newValue = newValue.replaceAll("0", "\u0660");

        return newValue;
    }

}
