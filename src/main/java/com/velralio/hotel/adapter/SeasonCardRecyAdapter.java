/*
 * Lists season card rights in a RecyclerView. onCreateViewHolder inflates one item view per
 * holder, and onBindViewHolder hands the position to the holder's bindData, which reads the
 * matching bean from the list given to the constructor. The title may carry a part marked with
 * dollar signs that is shown in the main colour, and the quantity gets a counting suffix.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.ScRightDetailsBean;

import java.util.List;

public class SeasonCardRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ScRightDetailsBean> rightsList;

    public SeasonCardRecyAdapter(Context context, List<ScRightDetailsBean> rightsList) {
        this.context = context;
        this.rightsList = rightsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rightView = View.inflate(context, R.layout.ih_hotel_season_card_item, null);
        MyViewHolder rightViewHolder = new MyViewHolder(rightView);
        return rightViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever builds MyViewHolder.
        MyViewHolder viewHolder1 = (MyViewHolder) viewHolder;
        viewHolder1.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindData is reached only with a non-null list.
        return rightsList == null ? 0 : rightsList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView quantityText;
        private TextView titleText;
        private TextView descText;

        public MyViewHolder(View itemView) {
            super(itemView);
            quantityText = (TextView) itemView.findViewById(R.id.tv_season_card_common_package_number);
            titleText = (TextView) itemView.findViewById(R.id.tv_scright_title);
            descText = (TextView) itemView.findViewById(R.id.tv_common_packet_desc);
        }

        public void bindData(int position) {
            ScRightDetailsBean rightsBean = rightsList.get(position);
            String scNameStr = rightsBean.getScName();
            // text between the "$" markers is highlighted
            if (scNameStr.contains("$")) {
                int highLightColor = context.getResources().getColor(R.color.ih_main_color);
                // For example, "ab$cd$e" gives highStart 2 and lastIndexOf 5, so hightEnd is 4.
                // With the markers removed the text is "abcde", and the span from 2 to 4 colours
                // "cd". The minus one makes up for the first marker being removed before the
                // second.
                int highStart = scNameStr.indexOf("$");
                int hightEnd = scNameStr.lastIndexOf("$") - 1;
                SpannableStringBuilder nameBuilder = new SpannableStringBuilder(scNameStr.replace("$", ""));
                // With a single marker, as in "ab$c", hightEnd is 1, below highStart 2, so the
                // marker is dropped and nothing is coloured.
                if (hightEnd > highStart) {
                    nameBuilder.setSpan(new ForegroundColorSpan(highLightColor), highStart, hightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                titleText.setText(nameBuilder);
            } else {
                titleText.setText(scNameStr);
            }
            quantityText.setText(rightsBean.getScQuantity() + "个");
            descText.setText(rightsBean.getScTitle());

        }
    }

}
