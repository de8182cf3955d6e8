/*
 * A general RecyclerView holder that makes its whole item view clickable and passes each tap, with
 * the holder's position, to an optional listener. findView caches findViewById results per id in a
 * SparseArray, so repeated binds skip the view-tree search.
 */
package com.velralio.hotel.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HLPRViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private View rootView;
    private SparseArray<View> views = new SparseArray<>();
    private OnHotelListPirceRangeItemClickListener listener;

    public HLPRViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        rootView.setOnClickListener(this);
    }

    public static HLPRViewHolder create(View view) {
        return new HLPRViewHolder(view);
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // On a miss the view is looked up once and stored, even when the lookup returns null. A
        // stored null reads as a miss again on the next call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so the caller's expected type must match the real view, or the
        // mismatch surfaces where the result is used.
        return (T) view;
    }

    public void setItemClickListener(OnHotelListPirceRangeItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if(listener != null){
            listener.onItemClick(v, getPosition());
        }
    }

    public interface OnHotelListPirceRangeItemClickListener {
        void onItemClick(View v, int position);
    }
}
