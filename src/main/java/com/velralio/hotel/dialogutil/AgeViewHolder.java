/*
 * Holds the age text and item layout of one RecyclerView row, looked up once in the constructor so
 * an adapter can rebind an age entry without searching the view tree again.
 */
package com.velralio.hotel.dialogutil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;

/**
 * @description 年龄字符串viewHolder
 */
class AgeViewHolder extends RecyclerView.ViewHolder {
	/**
	 * 年龄
	 **/
	TextView ageText;
	/**
	 * 儿童年龄选项布局
	 **/
	LinearLayout ageItem;

	public AgeViewHolder(View itemView) {
		super(itemView);
		ageText = (TextView) itemView.findViewById(R.id.ageText);
		ageItem = (LinearLayout) itemView.findViewById(R.id.age_item);
	}
}
