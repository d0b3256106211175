/*
 * Shows ten number cells in a RecyclerView, starting at a given offset, and highlights one
 * selected cell in the theme's primary color. Each cell shows its number in Arabic-Indic or
 * Western digits, according to a stored preference read when its holder is created. Tapping a cell
 * reports its number to the registered listener, moves the highlight to that cell and redraws
 * every cell. setSelectedPos lets the caller move the highlight from outside.
 */
package com.branelix.brain_challenge.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.brain_challenge.utils.Constant;
import com.branelix.multiplicationtable_ar.R;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {


    private Activity context;
    /**
     * First number shown, so the cell at position i shows table_position + i.
     */
    private int table_position = 0;
    /**
     * Position drawn highlighted; it starts at 0, so the first cell is highlighted until changed.
     */
    private int selected_pos;
    public interface setClick {
        void onTableNoClick(int tableNo);
    }

    public void setClickListener(setClick setClick) {
        this.setClick = setClick;
    }

    private setClick setClick;

    public NumberAdapter(Activity context, int table_position) {
        this.table_position = table_position;
        this.context = context;
    }

    public void setSelectedPos(int pos) {
        selected_pos = pos;
        // Redraws every cell, so the old highlight is cleared as the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public NumberAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_number_brain, viewGroup, false);
        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        if (selected_pos == i) {
            viewHolder.cardView.setCardBackgroundColor(Constant.getThemeColor(context, R.attr.colorPrimary));
            viewHolder.textView.setTextColor(Color.WHITE);
        } else {
            viewHolder.cardView.setCardBackgroundColor(Constant.getThemeColor(context,R.attr.theme_cell_color));
            viewHolder.textView.setTextColor(Constant.getThemeColor(context,R.attr.theme_text_color));
        }


        // "toasty" preference: 0 shows Arabic-Indic digits, 1 shows Western digits
        if (viewHolder.digitMode==0) {
            viewHolder.textView.setText(convertToArabic(String.valueOf(table_position + i)));
        } else if (viewHolder.digitMode==1) {
            viewHolder.textView.setText(String.valueOf(table_position + i));
        }

        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            viewHolder.textView.setTextSize(40);
        }

        // Taps do nothing unless a listener is registered. Integer.parseInt also accepts
        // Arabic-Indic digits, so both display modes report the same number: with table_position
        // 5, tapping position 3 reports 8.
        viewHolder.textView.setOnClickListener(v -> {
            if(setClick!=null) {
                setClick.onTableNoClick(Integer.parseInt(viewHolder.textView.getText().toString()));
                selected_pos = i;
                NumberAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public String convertToArabic(CharSequence value) {
        String newValue = (value + "");
        // Replaces each Western digit with its Arabic-Indic counterpart one by one and leaves
        // other characters unchanged.
        newValue = newValue.replaceAll("1", "١").replaceAll("2", "٢")
                .replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥")
                .replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨")
                .replaceAll("9", "٩").replaceAll("0", "٠");
        return newValue;

    }

    @Override
    public int getItemCount() {
        // Always ten cells, whatever table_position is.
        return 10;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        CardView cardView;
        int digitMode;
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            cardView = itemView.findViewById(R.id.cardView);
            // The digit mode is read once per holder, so a recycled holder keeps the mode it was
            // created with even if the preference changes later.
            digitMode = shared.getInt("toasty",0);
        }

    }
}
