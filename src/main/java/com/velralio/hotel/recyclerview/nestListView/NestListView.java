/*
 * LinearLayout that inflates one child per adapter item instead of scrolling or recycling, so it
 * can sit inside other scrolling containers. Holders are cached by index and reused across
 * refreshes. The display is rebuilt only when setAdater is called.
 */
package com.velralio.hotel.recyclerview.nestListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以嵌套到ScrollView和RecyclView中
 */
public class NestListView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private NestListViewAdapter mNestAdater;
    private List<NestListViewHolder> mVHCahces;

    public NestListView(Context context) {
        super(context);
        init(context);
    }

    public NestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mVHCahces = new ArrayList<>();
    }
    public void setAdater(NestListViewAdapter adater){
        mNestAdater = adater;
        refreshWholeView();
    }



    private void refreshWholeView(){
        if(mNestAdater==null){
            // Cached holders are kept here, so their detached views can be added again by a later
            // refresh.
            removeAllViews();
        }else{
            if(mNestAdater.getItems() == null||mNestAdater.getItems().isEmpty()){
                removeAllViews();
            }else {

                // Trims trailing children and cached holders to the item count: with 5 children
                // and 3 items, views 3 and 4 are removed and the cache shrinks to 3.
                if(mNestAdater.getItems().size()<= getChildCount()&&mNestAdater.getItems().size()<getChildCount()){
                    //去除尾巴多余的view
                    removeViews(mNestAdater.getItems().size(),getChildCount()-mNestAdater.getItems().size());
                    while(mVHCahces.size()>mNestAdater.getItems().size()){
                        mVHCahces.remove(mVHCahces.size()-1);
                    }

                }
                for(int i=0;i<mNestAdater.getItems().size();i++){
                    NestListViewHolder holder = null;
                    // Reuses the holder cached for this index whatever layout id the current
                    // adapter has; only indexes past the end of the cache inflate new views.
                    if(mVHCahces.size()-1>=i){
                        holder = mVHCahces.get(i);
                    }else{
                        View view  = mInflater.inflate(mNestAdater.getLayoutId(),this,false);
                        holder = new NestListViewHolder(view);
                        mVHCahces.add(holder);
                    }
                    mNestAdater.bindItem(i,holder);
                    // Only views without a parent are added, so reused holders that are still
                    // attached keep their place, and new or detached ones are appended in order.
                    if(holder.getView().getParent() == null){
                        addView(holder.getView());
                    }
                }



            }
        }
    }
}
