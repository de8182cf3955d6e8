/*
 * Generic row holder for the quick-filter list. It caches child views by id, offers chainable
 * setters that act on those views or on the root, and reports root clicks through
 * OnFastFilterItemClickListener with getPosition(). The text and drawable setters cast the
 * looked-up view to CheckedTextView, and setChecked2 casts the root to Checkable, so the layout
 * must use those types or the calls throw ClassCastException.
 */
package com.velralio.hotel.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public class HotelFastFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /**
     * Maps view ids to views so repeated binds skip findViewById.
     */
    private SparseArray<View> views = new SparseArray<View>();
    private View itemRoot;

    public HotelFastFilterViewHolder(View itemView){
        super(itemView);
        this.itemRoot = itemView;
        itemRoot.setOnClickListener(this);
    }

    public static HotelFastFilterViewHolder create(View itemView){
        return new HotelFastFilterViewHolder(itemView);
    }

    public <T extends View> T getView(int id){
        View view = views.get(id);
        // An id that is not found is searched again on every call, because the stored null reads
        // back the same as a missing entry.
        if(view == null){
            view = itemRoot.findViewById(id);
            views.put(id,view);
        }
        // Unchecked cast; the caller's target type is not verified here.
        return (T)view;
    }

    public HotelFastFilterViewHolder setVisibility2(int id , int visibility){
        getView(id).setVisibility(visibility);
        return this;
    }
    
    public HotelFastFilterViewHolder setText2(int id , String text){
        ((CheckedTextView)getView(id)).setText(text);
        return this;
    }

    public HotelFastFilterViewHolder setTextColor2(int id , int color){
        ((CheckedTextView)getView(id)).setTextColor(color);
        return this;
    }

    public HotelFastFilterViewHolder setTextColorList(int id , ColorStateList listColor){
        ((CheckedTextView)getView(id)).setTextColor(listColor);
        return this;
    }

    public HotelFastFilterViewHolder setDrawable(int id, Drawable drawable){
        ((CheckedTextView)getView(id)).setCompoundDrawables(null,null,drawable,null);
        return this;
    }
    
    public HotelFastFilterViewHolder setChecked2(boolean checked){
        ((Checkable)itemRoot).setChecked(checked);
        return this;
    }

  public HotelFastFilterViewHolder setSelected2(int id, boolean checked){
    getView(id).setSelected(checked);
    return this;
  }
    
    public HotelFastFilterViewHolder setBackgroundRes(int res){
        itemRoot.setBackgroundResource(res);
        return this;
    }

    private OnFastFilterItemClickListener clickListener;
     
    public void setOnItemClickListener(OnFastFilterItemClickListener listener){
        this.clickListener = listener;
    }
    

    @Override 
    public void onClick(View v){
        if(clickListener != null){
            clickListener.onItemClick(v,getPosition());
        }
    }

    public interface OnFastFilterItemClickListener{
        void onItemClick(View v , int position);
    }
}
