/*
 * Shows the invoice part of the hotel order fill-in screen. It picks one of three display modes
 * from the room data and the login state, fills the invoice views for that mode, and can then
 * overlay a booked or customer-entered invoice. initViews must run first, because it looks up
 * every view before resolving the mode and refreshing. bindInvoice relies on the invoiceMode that
 * resolveInvoiceMode set, and it changes nothing in mode 2. The enclosing extra-services block is
 * shown only while the invoice trigger is visible.
 */
package com.velralio.hotel.activity.hotelorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.CustomerInvoice;
import com.velralio.hotel.entity.RatePlanInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

public class HotelOrderFillinInvoiceServiceFunction extends HotelOrderFillinFunctionModel implements View.OnClickListener {

	private LinearLayout invoiceTriggerLayout; //发票触发按钮
	private TextView invoiceTitleView; //发票抬头
	private TextView invoiceTipView; //发票内容描述，如果包含发票收件地址，则展示收件地址，如果没有则展示发票补充提示文字
	private TextView postageView; //邮费描述
	private TextView postFeeView; //邮寄费用
	private ImageView arrowView; //箭头指示
	private LinearLayout deadlineTipLayout; //发票截止时间提示

	/**
	 * Written by resolveInvoiceMode and read by refreshInvoiceView and bindInvoice. A value other
	 * than 0, 1 or 2 makes both switches leave the views untouched.
	 */
	public int invoiceMode = 2; // 0: 登录且有发票内容和类型，1: 预付且InvoiceMode为1
								// 2: 其他情况（含国际酒店）


	public HotelOrderFillinInvoiceServiceFunction(HotelOrderActivity activity) {
		super(activity);
	}

	@Override
	public void initViews(boolean isRestore) {
		invoiceTriggerLayout = (LinearLayout) findView(R.id.hotel_fillin_invoice_trigger);
		invoiceTitleView = (TextView) findView(R.id.hotel_fillin_invoice_title);
		invoiceTipView = (TextView) findView(R.id.hotel_fillin_invoice_tip);
		postageView = (TextView) findView(R.id.hotel_fillin_invoice_postage);
		postFeeView = (TextView) findView(R.id.hotel_fillin_invoice_post_fee);
		arrowView = (ImageView) findView(R.id.hotel_fillin_invoice_arrow);
		deadlineTipLayout = (LinearLayout) findView(R.id.hotel_fillin_invoice_deadline_tip);
		// 默认发票入口不显示
		invoiceTriggerLayout.setVisibility(View.GONE);
		deadlineTipLayout.setVisibility(View.GONE);
		resolveInvoiceMode();
		refreshInvoiceView();
		// Must run after refreshInvoiceView, since it copies the trigger's resulting visibility
		// onto the parent block.
		updateMoreServiceVisibility();
	}

	public void updateMoreServiceVisibility() {
		// 增值服务模块的可视，由子模块决定，所以都放在这里处理
		if (invoiceTriggerLayout.getVisibility() == View.VISIBLE) {
			findView(R.id.hotel_fillin_more_service_layout).setVisibility(View.VISIBLE);
		} else {
			findView(R.id.hotel_fillin_more_service_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * The checks run in priority order: a global hotel always gets mode 2, then a logged-in user
	 * with non-empty content and type lists gets mode 0, then a prepay room with InvoiceMode 1
	 * gets mode 1. For example, a logged-in domestic prepay room with InvoiceMode 1 but an empty
	 * type list gets mode 1.
	 */
	private void resolveInvoiceMode(){
		if (activity.isGlobal()) {
			invoiceMode = 2;
		} else if(HotelOrderFillinUtils.isUserLogin() && activity.getHotelOrderSumitParam().RoomInfo.getInvoiceContentList() != null
				&& activity.getHotelOrderSumitParam().RoomInfo.getInvoiceTypeList() != null
				&& activity.getHotelOrderSumitParam().RoomInfo.getInvoiceContentList().size() > 0
				&& activity.getHotelOrderSumitParam().RoomInfo.getInvoiceTypeList().size() > 0) {
			invoiceMode = 0;
		} else if (activity.getHotelOrderSumitParam().RoomInfo.isPrepayRoom() && activity.getHotelOrderSumitParam().RoomInfo.InvoiceMode == 1){
			invoiceMode = 1;
		} else {
			invoiceMode = 2;
		}
	}

	/**
	 * Modes 0 and 1 hide the title and show the supplement tip. Mode 2 shows only the title text,
	 * and the fee, arrow and deadline views stay hidden in every mode.
	 */
	public void refreshInvoiceView() {
		switch (invoiceMode) {
			case 0:
				invoiceTitleView.setText(getString3(R.string.ih_invoice_unuse));
				invoiceTitleView.setVisibility(View.GONE);
				invoiceTipView.setText(getString3(R.string.ih_invoice_supplement_tip_des));
				invoiceTipView.setVisibility(View.VISIBLE);
				postageView.setVisibility(View.GONE);
				postFeeView.setVisibility(View.GONE);
				invoiceTriggerLayout.setVisibility(View.VISIBLE);
				arrowView.setVisibility(View.GONE);
				deadlineTipLayout.setVisibility(View.GONE);
				break;
			case 1:
				invoiceTitleView.setText(getString3(R.string.ih_invoice_unuse));
				invoiceTitleView.setVisibility(View.GONE);
				invoiceTipView.setText(getString3(R.string.ih_invoice_supplement_tip_des));
				invoiceTipView.setVisibility(View.VISIBLE);
				postageView.setVisibility(View.GONE);
				postFeeView.setVisibility(View.GONE);
				invoiceTriggerLayout.setVisibility(View.VISIBLE);
				arrowView.setVisibility(View.GONE);
				deadlineTipLayout.setVisibility(View.GONE);
				break;
			case 2:
				String invoiceCopy = getString3(R.string.ih_hotel_fillin_need_invoice_byhotel_tip);
				// If the activity, its submit param or RoomInfo is missing, the default string
				// resource is kept as the title.
				if (activity != null && activity.getHotelOrderSumitParam() != null && activity.getHotelOrderSumitParam().RoomInfo != null) {
					RatePlanInfo info = activity.getHotelOrderSumitParam().RoomInfo.getRatePlanInfo();
					// Rate-plan copy replaces the default only when it is non-empty.
					if (StringUtils.isNotEmpty(info.getInvoiceCopy()))
						invoiceCopy = info.getInvoiceCopy();
				}
				invoiceTitleView.setText(invoiceCopy);
				invoiceTipView.setVisibility(View.GONE);
				postageView.setVisibility(View.GONE);
				postFeeView.setVisibility(View.GONE);
				invoiceTriggerLayout.setVisibility(View.VISIBLE);
				arrowView.setVisibility(View.GONE);
				deadlineTipLayout.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Mode 0 displays the booked invoice detail. Mode 1 displays the customer invoice and reveals
	 * the deadline tip. Mode 2 ignores both arguments.
	 */
	public void bindInvoice(CustomerInvoice customerInvoice,BookedInvoiceDetail bookedInvoiceDetail){
		switch (invoiceMode) {
			case 0:
				showBookedInvoice(bookedInvoiceDetail);
				break;
			case 1:
				showCustomerInvoice(customerInvoice);
				deadlineTipLayout.setVisibility(View.VISIBLE);
				break;
		}
	}

	public void reset(){

	}

	/**
	 * A null detail returns early and leaves the views as refreshInvoiceView set them.
	 */
	private void showBookedInvoice(BookedInvoiceDetail bookedInvoiceDetail) {
		if (bookedInvoiceDetail == null) {
			return;
		}
		if (HotelUtils.isNotBlank(bookedInvoiceDetail.invoiceTitle)) {
			invoiceTitleView.setText(bookedInvoiceDetail.invoiceTitle);
			invoiceTitleView.setVisibility(View.VISIBLE);
		} else {
			// The title is cleared as well as hidden, so earlier text is not left behind.
			invoiceTitleView.setText("");
			invoiceTitleView.setVisibility(View.GONE);
		}

		invoiceTipView.setText(activity.getResources().getString(R.string.ih_invoice_supplement_advance_tip_des));
	}

	/**
	 * 1、如果含有发票抬头，则展示发票抬头，没有则隐藏
	 * 2、纸质发票展示收件地址，其他发票展示电子发票邮箱
	 */
	private void showCustomerInvoice(CustomerInvoice info) {
		if (info == null) {
			return;
		}

		String invoiceTitle = info.getInvoiceTitle();
		if (HotelUtils.isNotBlank(invoiceTitle)) {
			invoiceTitleView.setText(invoiceTitle);
			invoiceTitleView.setVisibility(View.VISIBLE);
		} else {
			invoiceTitleView.setText("");
			invoiceTitleView.setVisibility(View.GONE);
		}

		// Type 0 shows province, city and address joined with no separator. Every other type shows
		// the electronic invoice email instead.
		if (info.getInvoiceType() == 0) {
			showInvoiceContent(info.getProvince() + info.getCity() + info.getAddress());
		} else {
			showInvoiceContent(info.electronicInvoiceEmail);
		}
		showDeliveryFee(info);
	}

	private void showInvoiceContent(String info) {
		if (HotelUtils.isNotBlank(info)) {
			invoiceTipView.setText(info);
			invoiceTipView.setVisibility(View.VISIBLE);
		} else {
			invoiceTipView.setVisibility(View.GONE);
		}
	}

	private void showDeliveryFee(CustomerInvoice info) {
		// Both fee views are hidden first, so every early return below leaves them hidden.
		postageView.setVisibility(View.GONE);
		postFeeView.setVisibility(View.GONE);
		int invoiceType = info.getInvoiceType();
		// 根据发票类型查找对应的描述，找不到时取第一个
		String[] types = activity.getHotelOrderSumitParam().RoomInfo.getAvailableInvoiceType();
		String[] descriptions = activity.getHotelOrderSumitParam().RoomInfo.getAvailableInvoiceTypeDes();
		if (types == null || types.length <= 0 || descriptions == null) {
			return;
		}
		// Starts at 0 so that an unmatched type falls back to the first description. For example,
		// types {"0","2"} give position 1 for type 2 and position 0 for type 1.
		int position = 0;
		for (int i = 0; i < types.length; i++) {
			if (!HotelUtils.isEmptyValue(types[i])
					&& String.valueOf(invoiceType).equals(types[i])) {
				position = i;
				break;
			}
		}
		// When the descriptions array is shorter than the matched index, no postage text is shown.
		if (position >= descriptions.length) {
			return;
		}
		postageView.setVisibility(View.VISIBLE);
		postageView.setText(descriptions[position]);
		// With a context present, the fee comes from the first delivery option and is never shown
		// for type 1. Otherwise the invoice's own feeDesc is used.
		if (HotelUtils.isContextNotNull(activity)) {
			//快递 判断是否有包邮
			if (null != info.delieverTypeInfos && !info.delieverTypeInfos.isEmpty() && !HotelUtils.isEmptyValue(info.delieverTypeInfos.get(0).feeDesc)) {
				if (invoiceType != 1) {
					postFeeView.setVisibility(View.VISIBLE);
					postFeeView.setText(info.delieverTypeInfos.get(0).feeDesc);
				}
			}
		} else {
			if (!TextUtils.isEmpty(info.feeDesc)) {
				postFeeView.setVisibility(View.VISIBLE);
				postFeeView.setText(info.feeDesc);
			}
		}
	}

	@Override
	public void bindClickListener() {
		// Only the trigger layout is registered, so onClick only ever receives that view.
		invoiceTriggerLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.hotel_fillin_invoice_trigger:

				break;
		}
	}
}
