/*
 * Shows the delivery-option adapter in a full-screen popup, with a height-limited list inside a
 * container. The constructor inflates the layout and attaches an empty adapter before any data
 * exists. setData later hands the list to that adapter and sets the tick, and setOnSelectListener
 * forwards the callback to the adapter. Tapping the surrounding container closes the popup, but
 * only once initEvent has been called.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velralio.android.hotel.R;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.DelieverTypeInfo;
import com.velralio.hotel.ui.MaxHeightListView;

import java.util.List;

public class InvoiceDelieverTypeSelectWindow extends PopupWindow {

	private Context mContext;
	private List<DelieverTypeInfo> delieverTypeInfos;
	private MaxHeightListView selectListView;
	private View parentContainer;
	private InvoiceDelieverTypeSelectAdapter adapter;
	private InvoiceDelieverTypeSelectAdapter.OnSelectListener listener;
	
	public InvoiceDelieverTypeSelectWindow(Context context) {
		super(context);
		mContext = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// initView must run first, because initData attaches the adapter to selectListView, which
		// initView looks up.
		initView();
		initData();
	}

	public void setOnSelectListener(InvoiceDelieverTypeSelectAdapter.OnSelectListener selectListener) {
		listener = selectListener;
		adapter.setOnSelectListener(selectListener);
	}
	
	/**
	 * The index goes to setSelectedIndex, which also redraws the list.
	 */
	public void setData(List<DelieverTypeInfo> data, int currentSelectIndex) {
		delieverTypeInfos = data;
		if (null != adapter) {
			adapter.setData(delieverTypeInfos);
			adapter.setSelectedIndex(currentSelectIndex);
		}
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.ih_layout_invoice_deliever_type_select_popupwindow, null);
		selectListView = (MaxHeightListView) view.findViewById(R.id.lv_deliever_type_select);
		parentContainer = view.findViewById(R.id.ll_container);
		setContentView(view);
		view.setFocusable(true);
		setOutsideTouchable(true);
		// A colour value of 0 is fully transparent, so the area around the container stays
		// see-through.
		setBackgroundDrawable(new ColorDrawable(0));
	}
	
	private void initData() {
		// The null check keeps the adapter from being created twice.
		if (null == adapter) {
			adapter = new InvoiceDelieverTypeSelectAdapter(mContext);
			// delieverTypeInfos is still null during construction, so the adapter starts with an
			// empty list.
			adapter.setData(delieverTypeInfos);
			selectListView.setAdapter(adapter);
		}
	}
	
	/**
	 * Must be called after construction for taps on the container to close the popup.
	 */
	public void initEvent() {
		// 点击空白消失弹框
		parentContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
