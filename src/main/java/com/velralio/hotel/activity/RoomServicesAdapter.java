/*
 * Adapter for a list of room service tips, each row a category name in a fixed-width column beside
 * its content, with colors supplied by the caller. The constructor and updataOfRoomTips measure
 * every tip name so that all name columns share the width of the widest one. getView reuses rows
 * through ViewHolder tags and setRoomServicesInfo binds each row.
 */
package com.velralio.hotel.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomTips;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

public class RoomServicesAdapter extends BaseAdapter {

    private List<RoomTips> list;
    private Context context;
    // 房型服务左侧字体逻辑
    private int maxWidth;
    /**
     * Both color strings go to Color.parseColor on each bind, which throws
     * IllegalArgumentException for text it cannot parse.
     */
    private String colorName;
    private String colorContent;

    public RoomServicesAdapter(Context context, List<RoomTips> roomServicestips, String colorName,
            String colorContent) {
        super();
        this.context = context;
        list = roomServicestips;
        this.colorName = colorName;
        this.colorContent = colorContent;
        getTextMaxWidth(roomServicestips);
    }

    /**
     * Replaces the list, widens maxWidth if any new name is longer, then redraws the rows.
     */
    public void updataOfRoomTips(List<RoomTips> roomServicestips) {
        list = roomServicestips;
        getTextMaxWidth(roomServicestips);
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the largest measured width, for example names measuring 48, 96 and 72 px leave
     * maxWidth at 96 when it started lower.
     */
    private void getTextMaxWidth(List<RoomTips> roomServicestips) {
        for (int i = 0; i < roomServicestips.size(); i++) {
            int len = getTextViewLength(roomServicestips.get(i).getTipName());
            if (maxWidth < len) {
                maxWidth = len;
            }
        }
    }

    private int getTextViewLength(String text) {
        // Measures with a new TextView's default paint; measureText returns a float width that the
        // cast truncates, so 52.7 becomes 52.
        TextView textView = new TextView(context);
        TextPaint textPaint = textView.getPaint();
        int textViewLength = (int) textPaint.measureText(text);
        return textViewLength;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView content;
    }

    private void setRoomServicesInfo(ViewHolder holder, RoomTips roomTips) {
        boolean isBinrhroom = false;
        String tipName = roomTips.getTipName();

        // Hidden at the start of every bind so a recycled row never keeps the previous row's icon
        // state.
        holder.image.setVisibility(View.GONE);

        // The four known category names each pick their own icon drawable; any other name changes
        // nothing beyond the hidden view.
        if ("客房设施".equals(tipName)) {
            holder.image.setImageResource(R.drawable.ih_room_services_facility);
        } else if ("媒体科技".equals(tipName)) {
            holder.image.setImageResource(R.drawable.ih_room_services_media);
        } else if ("浴室".equals(tipName)) {
            isBinrhroom = true;
            holder.image.setImageResource(R.drawable.ih_room_services_bathroom);
        } else if ("食品饮品".equals(tipName)) {
            holder.image.setImageResource(R.drawable.ih_room_services_drink);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // Giving every name the same width lines up the content column across all rows.
        holder.name.setWidth(maxWidth);
        if (isBinrhroom) {
            holder.name.setText("浴室");
        } else if ("其他".equals(tipName)) {
            holder.name.setText("其他");
        } else if ("景观".equals(tipName)) {
            holder.name.setText("景观");
        } else {
            holder.name.setText(tipName);
        }
        // The content goes through HotelUtils.highlightFreeText before display.
        holder.content.setText(HotelUtils.highlightFreeText(roomTips.getTipContent()));
        holder.name.setTextColor(Color.parseColor(colorName));
        holder.content.setTextColor(Color.parseColor(colorContent));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflates a new row with its holder only when there is no view to recycle; otherwise the
        // holder comes back from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ih_room_services_item, null);
            holder.image = (ImageView) view.findViewById(R.id.room_services_image);
            holder.name = (TextView) view.findViewById(R.id.room_services_name);
            holder.content = (TextView) view.findViewById(R.id.room_services_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        RoomTips roomTips = list.get(position);
        setRoomServicesInfo(holder, roomTips);
        return view;
    }
}
