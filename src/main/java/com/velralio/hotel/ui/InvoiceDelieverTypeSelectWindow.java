/*
 * Full-screen popup that lists invoice delivery options in a MaxHeightListView backed by an
 * InvoiceDelieverTypeSelectAdapter. The constructor inflates the layout and creates the adapter
 * before any list is known. Callers then supply the options and the selected row through setData,
 * and the choice callback through setOnSelectListener; both forward to the adapter. Tapping the
 * surrounding container dismisses the popup only after initEvent has been called.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.InvoiceDelieverTypeSelectAdapter;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.DelieverTypeInfo;

import java.util.List;

/**
 * 发票配送方式选择弹窗
 */
public class InvoiceDelieverTypeSelectWindow extends PopupWindow {

	private MaxHeightListView selectListView;
	private InvoiceDelieverTypeSelectAdapter adapter;

	private Context mContext;
	private View parentContainer;
	private List<DelieverTypeInfo> delieverTypeInfos;

	private InvoiceDelieverTypeSelectAdapter.OnSelectListener listener;

	public InvoiceDelieverTypeSelectWindow(Context context) {
		super(context);
		this.mContext = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		initView();
		initData();
	}

	public void setOnSelectListener(InvoiceDelieverTypeSelectAdapter.OnSelectListener listener) {
		this.listener = listener;
		// Depends on the adapter that the constructor created; the adapter itself reports the
		// selections.
		adapter.setOnSelectListener(listener);
	}

	public void setData(List<DelieverTypeInfo> delieverTypeInfos, int selectedIndex) {
		this.delieverTypeInfos = delieverTypeInfos;
		if (adapter != null) {
			adapter.setData(this.delieverTypeInfos);
			adapter.setSelectedIndex(selectedIndex);
		}
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.ih_layout_invoice_deliever_type_select_popupwindow, null);
		selectListView = (MaxHeightListView) view.findViewById(R.id.lv_deliever_type_select);
		parentContainer = view.findViewById(R.id.ll_container);
		setContentView(view);
		view.setFocusable(true);
		setOutsideTouchable(true);
		// Fully transparent background, so only the inflated layout's own drawing is visible.
		ColorDrawable colorDrawable = new ColorDrawable(0x0);
		setBackgroundDrawable(colorDrawable);
	}

	private void initData(){
		// At construction the list field is still unset, so rows appear only once setData supplies
		// data.
		if(adapter == null){
			adapter = new InvoiceDelieverTypeSelectAdapter(mContext);
			adapter.setData(delieverTypeInfos);
			selectListView.setAdapter(adapter);
		}
	}
	
	public void initEvent(){
		parentContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

}
