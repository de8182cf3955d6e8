/*
 * Lists room count choices as grid cells. Each cell shows the room number of a RoomOption, a tip
 * when isNeedVouch is true, and a highlighted style for the cell at selection, a field inherited
 * from BaseSelectionAdapter. getView creates or reuses a PopupBottomSingleTextItemView, centers it
 * and hands it to onListItemPopulate, which does all the binding.
 */
package com.velralio.hotel.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.RoomOption;

import java.util.List;

public class HotelRoomCountGridAdapter extends BaseSelectionAdapter {

    private final static String TAG = HotelRoomCountGridAdapter.class
            .getSimpleName();

    private List<RoomOption> roomOptions;

    private BaseVolleyActivity mContext;

    public HotelRoomCountGridAdapter(BaseVolleyActivity mContext,
            List<RoomOption> roomOptions) {
        super();
        this.mContext = mContext;
        this.roomOptions = roomOptions;
    }

    @Override
    public int getCount() {
        return roomOptions != null ? roomOptions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null rather than throwing.
        return roomOptions != null && roomOptions.size() > position ? roomOptions
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setSelection(int selection) {
        // Only stores the index; cells pick it up the next time getView runs for them.
        this.selection = selection;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast directly, so recycled views passed in have to be
        // PopupBottomSingleTextItemView instances.
        PopupBottomSingleTextItemView itemView = convertView == null ? new PopupBottomSingleTextItemView(
                mContext) : (PopupBottomSingleTextItemView) convertView;
        itemView.setGravity(Gravity.CENTER);
        // With no options the cell is returned centered but unbound.
        if (roomOptions == null || roomOptions.size() < 1) {
            return itemView;
        }
        onListItemPopulate(itemView, position);
        return itemView;
    }

    /**
     * Each selection branch sets the background and both text colors, so recycled cells drop the
     * other state's styling; the tip is hidden when no vouch is needed.
     */
    protected void onListItemPopulate(PopupBottomSingleTextItemView itemView,
            final int position) {
        RoomOption roomOption = roomOptions.get(position);
        itemView.text.setText(mContext.getString(
                R.string.ih_hotel_fillin_roomcount,
                roomOption.getRoomNumber()));
        if (roomOption.isNeedVouch()) {
            itemView.tip.setText(
                    mContext.getString(R.string.ih_need_vouch));
            itemView.tip.setVisibility(View.VISIBLE);
        } else {
            itemView.tip.setVisibility(View.GONE);
        }
        if (selection == position) {
            itemView.container.setBackgroundResource(R.drawable.ih_button_normal_stroke_bg);
            itemView.text.setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
            itemView.tip.setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
        } else {
            itemView.container.setBackgroundResource(R.drawable.ih_hotel_fillin_popup_bottom_graybg);
            itemView.text.setTextColor(mContext.getResources().getColor(R.color.ih_hotel_order_fillin_popup_hongbao_black));
            itemView.tip.setTextColor(mContext.getResources().getColor(R.color.ih_hotel_list_text_gray));
        }
    }
}
