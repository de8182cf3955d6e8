/*
 * Binds each DayMeal to a row by choosing one meal text through a fixed order of fallbacks; a null
 * list gives no rows.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.DayMeal;

import java.util.List;

/**
 * Day-by-day meal table of a room (room details popup): the date over that day's meal text. A day
 * with a dynamic meal shows its dynamic description, otherwise its copywriting or breakfast text.
 */
public class HotelBookMealRvAdapter extends RecyclerView.Adapter<HotelBookMealRvAdapter.MealHolder> {

    private final Context context;
    private final List<DayMeal> meals;

    public HotelBookMealRvAdapter(Context context, List<DayMeal> meals) {
        this.context = context;
        this.meals = meals;
    }

    @Override
    public MealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealHolder(LayoutInflater.from(context).inflate(R.layout.ih_item_book_meal, parent, false));
    }

    @Override
    public void onBindViewHolder(MealHolder holder, int position) {
        DayMeal meal = meals.get(position);
        // A missing date shows as empty rather than the text "null".
        holder.date.setText(meal.date == null ? "" : meal.date);
        String desc;
        // The dynamic text wins only if the flag is set and the text is non-empty. Otherwise the
        // copywriting is used, then the breakfast text, and finally an empty string.
        if (meal.useDynamicMeal && !TextUtils.isEmpty(meal.dynamicMealDesc)) {
            desc = meal.dynamicMealDesc;
        } else if (!TextUtils.isEmpty(meal.dayMealCopywriting)) {
            desc = meal.dayMealCopywriting;
        } else {
            desc = meal.breakfastDesc == null ? "" : meal.breakfastDesc;
        }
        holder.desc.setText(desc);
    }

    @Override
    public int getItemCount() {
        return meals == null ? 0 : meals.size();
    }

    static class MealHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView desc;

        MealHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.ih_item_book_meal_date);
            desc = (TextView) itemView.findViewById(R.id.ih_item_book_meal_desc);
        }
    }
}
