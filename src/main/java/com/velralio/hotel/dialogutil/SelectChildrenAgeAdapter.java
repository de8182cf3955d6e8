/*
 * Adapter for a single-choice grid of child ages. It binds each AgeModel's label and selected flag
 * to a cell. A tap selects that cell or, if the cell is already selected, resets the choice to the
 * first entry. After each tap the now-selected model goes to the SelectAgeCallBack and the whole
 * grid is redrawn.
 */
package com.velralio.hotel.dialogutil;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;

import java.util.ArrayList;
import java.util.List;

class SelectChildrenAgeAdapter extends RecyclerView.Adapter<AgeViewHolder> {

    /**
     * Set by reference through setAges, and the selected flags are edited on these models
     * directly.
     */
    List<AgeModel> ages = new ArrayList<>();

    /**
     * Index of the last tapped choice. It starts at 0 and is not read from the models' flags.
     */
    int selectedPosition = 0;


    SelectAgeCallBack ageCallBack;


    @NonNull
    @Override
    public AgeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ih_children_age_layout, null);

        AgeViewHolder ageViewHolder = new AgeViewHolder(view);

        return ageViewHolder;
    }

    public void setAgeCallBack(SelectAgeCallBack ageCallBack) {
        this.ageCallBack = ageCallBack;
    }

    /**
     * Stores the list itself, so later flag changes also show in the caller's models.
     */
    public void setAges(List<AgeModel> ages) {
        this.ages = ages;
    }

    @Override
    public void onBindViewHolder(@NonNull AgeViewHolder ageViewHolder, int position) {
        final int position_final = position;

        final AgeModel age = ages.get(position_final);

        ageViewHolder.ageText.setText(age.label);

        if (age.selected) {
            ageViewHolder.ageItem.setBackground(ageViewHolder.ageItem.getContext().getResources().getDrawable(R.drawable.ih_bg_maincolor_32px));
            ageViewHolder.ageText.setTextColor(ageViewHolder.ageItem.getContext().getResources().getColor(R.color.white));
        } else {
            ageViewHolder.ageItem.setBackground(ageViewHolder.ageItem.getContext().getResources().getDrawable(R.drawable.ih_bg_ffffff_32px));
            ageViewHolder.ageText.setTextColor(Color.parseColor("#333333"));
        }

        ageViewHolder.ageItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping an unselected cell makes it the only selection, while tapping the
                // selected one falls back to index 0. With the list that getAges builds, tapping
                // an already selected age 5 resets the choice to age 1.
                if (!age.selected) {

                    //单选
                    clearSelection();
                    age.selected = true;
                    selectedPosition = position_final;
                } else {
                    clearSelection();
                    ages.get(0).selected = true;
                    selectedPosition = 0;
                }

                // The callback always receives whichever model is selected after the tap,
                // including the fallback.
                if (ageCallBack != null) {
                    ageCallBack.selectedAge(ages.get(selectedPosition));
                }

                // Rebinds every cell so the previous selection loses its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null ages list is treated as an empty grid.
        return ages == null ? 0 : ages.size();
    }

    private void clearSelection() {
        for (AgeModel model : ages) {
            model.selected = false;
        }
    }
}
