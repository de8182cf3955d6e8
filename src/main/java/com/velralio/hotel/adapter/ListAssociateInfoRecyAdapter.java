/*
 * RecyclerView adapter that shows one row per associate word, displaying its name. Tapping a row
 * reports the view, the position and the word to the listener. The listener is copied into each
 * holder when the holder is created. The public word list is read again on every bind and click,
 * so replacing it affects only later binds and taps.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.AssociateWordInfo;

import java.util.List;

public class ListAssociateInfoRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Public and read at bind and click time; null gives zero items.
     */
    public List<AssociateWordInfo.AssociateWord> associateWords;
    private OnAssociateItemClickListener listener;

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView text;
        private LinearLayout layout;
        /**
         * Set once from the adapter in onCreateViewHolder.
         */
        private OnAssociateItemClickListener listener;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_associate_info_item);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_associate_info_item);
        }

        /**
         * The position is captured when the row is bound; at tap time the list size is checked
         * again, so a tap on a row past the end of a shrunken list is ignored.
         */
        public void bind(final int position){

            if(associateWords!=null&&associateWords.size()>0){
                text.setText(associateWords.get(position).name);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null&&associateWords!=null&&associateWords.size()>position)
                        listener.onAssociateItemClick(v, position, associateWords.get(position));
                }
            });
        }

        public void setItemClickListener(OnAssociateItemClickListener listener)
        {
            this.listener = listener;
        }
    }

    public interface OnAssociateItemClickListener
    {
        public void onAssociateItemClick(View v, int postion, AssociateWordInfo.AssociateWord associateWord);
    }

    public ListAssociateInfoRecyAdapter(Context context, List<AssociateWordInfo.AssociateWord> associateWords, OnAssociateItemClickListener listener) {
        super();
        this.context = context;
        this.associateWords = associateWords;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent through View.inflate.
        View view = View.inflate(context, R.layout.ih_list_associate_info_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.setItemClickListener(this.listener);
        return viewHolder;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MyViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return associateWords == null?0:associateWords.size();
    }




}
