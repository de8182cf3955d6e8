/*
 * Holds the views of one meal row: a date area and its text, a content area with breakfast, lunch
 * and dinner text, three dividers and a spacer. All are looked up once when the holder is built,
 * so the code that binds a row reaches them without further lookups.
 */
package com.velralio.hotel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;

class RoomBreakFastViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
    public LinearLayout contentLayout;
    public TextView breakfastText;
    public TextView lunchText;
    public TextView dinnerText;
    public View divider1, divider2, divider3, spaceView;
    public RelativeLayout dateLayout;

    /**
     * Each field is found by id in itemView, and a field is left null if the row layout lacks that
     * id.
     */
    public RoomBreakFastViewHolder(View itemView) {
        super(itemView);
        dateLayout = itemView.findViewById(R.id.hotel_book_breakfast_item_rl_date);
        dateText = itemView.findViewById(R.id.hotel_book_breakfast_item_tv_date);
        contentLayout= itemView.findViewById(R.id.hotel_book_breakfast_item_ll);
        breakfastText = itemView.findViewById(R.id.hotel_book_breakfast_item_tv_breakfast);
        lunchText = itemView.findViewById(R.id.hotel_book_breakfast_item_tv_lunch);
        dinnerText = itemView.findViewById(R.id.hotel_book_breakfast_item_tv_dinner);
        divider1 = itemView.findViewById(R.id.hotel_book_breakfast_item_divider_1);
        divider2 = itemView.findViewById(R.id.hotel_book_breakfast_item_divider_2);
        divider3 = itemView.findViewById(R.id.hotel_book_breakfast_item_divider_3);
        spaceView = itemView.findViewById(R.id.hotel_book_breakfast_item_space);
    }
}
