/*
 * Binds a list of open/locked flags to a grid of numbered cells, one cell per entry. The cell at
 * position p shows level p + 1 in the digit style read from "toasty" when the adapter is built,
 * with num_select for open and num_unselect for locked cells. A click goes to the listener given
 * through setoperatoinListener: onClick with the level and position for an open cell, onToast for
 * a locked one. With no listener set, clicks do nothing.
 */
package com.branelix.learn_multiplication_table.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.multiplicationtable_ar.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * The level grid: one cell for each level, open or locked.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    /**
     * Click callback; selectedLevel is one-based (position 0 gives 1), while p is the zero-based
     * adapter position.
     */
    public interface onClik {
        void onClick(View v, int selectedLevel, int p);

        void onToast();
    }

    private final Context context;
    private final List<Boolean> levels;
    /**
     * Read once in the constructor, so a digit choice made while the grid is shown appears only in
     * a newly built adapter.
     */
    private final int digitMode;
    private onClik listener;
    public final NumberFormat NUMFORMAr = NumberFormat.getInstance(new Locale("ar"));

    public LevelAdapter(Context context, List<Boolean> levels) {
        this.context = context;
        this.levels = levels;
        // 0: Arabic-Indic digits, 1: Western digits
        digitMode = PreferenceManager.getDefaultSharedPreferences(context).getInt("toasty", 0);
    }

    public void setoperatoinListener(onClik listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int level = position + 1;
        // Captured when the cell is bound, so a change in the list shows only after that cell is
        // bound again.
        boolean open = levels.get(position);
        holder.txtLevel.setText(digitMode == 0 ? NUMFORMAr.format(level) : String.valueOf(level));
        holder.txtLevel.setBackgroundResource(open ? R.drawable.num_select : R.drawable.num_unselect);
        holder.txtLevel.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (open) {
                // level comes from the position at bind time, while getAdapterPosition is read
                // when the click happens.
                listener.onClick(v, level, holder.getAdapterPosition());
            } else {
                listener.onToast();
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLevel;

        ViewHolder(View itemView) {
            super(itemView);
            txtLevel = itemView.findViewById(R.id.txtLevel);
        }
    }
}
