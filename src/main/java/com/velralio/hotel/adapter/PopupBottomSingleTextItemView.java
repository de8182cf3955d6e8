/*
 * Single list item for the bottom popup: inflates its layout into itself and keeps references to
 * the container, the text and the tip for the adapter to fill.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;

public class PopupBottomSingleTextItemView extends LinearLayout{
	
	public LinearLayout container;
	public TextView text;
	public TextView tip;

	public PopupBottomSingleTextItemView(Context context) {
		super(context);
		// Inflating with this as root places the layout's children inside this view, which lets
		// initView find them.
		LayoutInflater.from(context).inflate(R.layout.ih_popup_bottom_single_text_item, this);
		initView();
	}

	private void initView() {
		container = (LinearLayout) findViewById(R.id.container);
		text = (TextView) findViewById(R.id.text);
		tip = (TextView) findViewById(R.id.tip);
	}

}
