/*
 * Gives every RecyclerView item the same spacing, in pixels, on all four sides. Neighbouring items
 * therefore end up twice that far apart: with 8, items are 16 apart and 8 from the edges.
 */
package com.velralio.hotel.dialogutil;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = spacing;
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
