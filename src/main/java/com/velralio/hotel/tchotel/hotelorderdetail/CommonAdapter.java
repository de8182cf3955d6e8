/*
 * Base list adapter that keeps its items in mData and leaves getView to subclasses. Items can be
 * replaced wholesale, added one at a time, or appended in bulk, and each change calls
 * notifyDataSetChanged. Reads tolerate a null mData, which setData(list) can leave behind.
 */
package com.velralio.hotel.tchotel.hotelorderdetail;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 通用的adapter
 */
public abstract class CommonAdapter<DataType> extends BaseAdapter {
	
	protected Context mContext;
	  public List<DataType> mData = new ArrayList<DataType>();

	  public CommonAdapter() {
	  }

	  public CommonAdapter(Context context, List<DataType> list) {
	    mContext = context;
	    // A null argument becomes a new empty list. A non-null list is kept by reference, so
	    // changes made to it elsewhere appear here.
	    mData = list == null ? new ArrayList<DataType>(): list;
	  }


	/**
	  * 更换整个数据
	  */
	  public void setData(ArrayList<DataType> list) {
	    // Null is accepted here, which is why the count and item lookups guard against null.
	    mData = list;
	    notifyDataSetChanged();
	  }

	  public void addData(DataType object) {
		  if(object != null){
			  if (mData == null) {
				  mData = new ArrayList<DataType>();
			  }
			  mData.add(object);
			  notifyDataSetChanged();
		  }
	  }
	  
	  public static final int TYPE_COVER = 0;
	  public static final int TYPE_ADD = 1;
		/**
		 * 
		 * @param type TYPE_COVER的时候覆盖数据，否则将数据添加到最后
		 */
	  public void setData(ArrayList<DataType> list, int type) {
		 if(type == TYPE_COVER){
				setData(list);
		 }else{
			 // In append mode, a null list returns early without notifying.
			 if(list == null){
				 return;
			 }
			 if(mData == null){
				 mData = new ArrayList<DataType>();
			 }
			 mData.addAll(list);
		 }
		 	notifyDataSetChanged();
	  }
	  
	  public List<DataType> getData(){
		  return mData;
	  }
	  
	  @Override
	  public int getCount() {
	    return mData == null ? 0 : mData.size();
	  }

	  @Override
	  public DataType getItem(int i) {
	    return mData != null && i >= 0 && i < mData.size() ? mData.get(i) : null;
	  }

	  @Override
	  public long getItemId(int i) {
	    // Every row reports id 0.
	    return 0;
	  }
}
