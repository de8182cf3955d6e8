/*
 * Lists accident-insurance policy holders as rows with the name and the certificate type and
 * number, plus birthday and gender for certificate types other than 1. getView reuses rows through
 * a HotelPolicyHolderItem tag that initView fills once, then setViewData writes the record into
 * it. Tapping a row's edit icon opens HotelPolicyHolderAddActivity with that holder for a result.
 * setData swaps the list and redraws.
 */
package com.velralio.hotel.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.customer.HotelPolicyHolderAddActivity;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.AccidentInsured;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

public class HotelOrderPolicyHolderAdapter extends BaseAdapter {

	private PluginBaseActivity mContext;
	private List<AccidentInsured> customers; // 数据集合

	public HotelOrderPolicyHolderAdapter(PluginBaseActivity context,
			List<AccidentInsured> customers) {
		this.mContext = context;
		this.customers = customers;
	}

	/**
	 * Replaces the list and redraws; a null list shows no rows because getCount returns 0.
	 */
	public void setData(List<AccidentInsured> customers) {
		this.customers = customers;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return customers != null ? customers.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelPolicyHolderItem item = null;
		// The row's views are looked up only once, at inflation; reused rows get them back from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ih_hotel_order_policyholder_item, null);
			item = new HotelPolicyHolderItem();
			initView(item, convertView);
			convertView.setTag(item);
		} else {
			item = (HotelPolicyHolderItem) convertView.getTag();
		}

		if (customers != null && customers.size() > 0) {
			AccidentInsured stay = customers.get(position);
			setViewData(position, item, stay);
		}
		return convertView;
	}

	private void initView(HotelPolicyHolderItem item, View convertView) {
		item.editIcon = (ImageView) convertView
				.findViewById(R.id.hotel_policyholder_edit_icon);
		item.name = (TextView) convertView.findViewById(R.id.hotel_policyholder_name);
		item.idNumberTitle = (TextView) convertView
				.findViewById(R.id.hotel_policyholder_idnumber_title);
		item.idNumber = (TextView) convertView.findViewById(R.id.hotel_policyholder_idnumber);
		item.birthday = (TextView) convertView.findViewById(R.id.hotel_policyholder_brithday);
		item.sex = (TextView) convertView.findViewById(R.id.hotel_policyholder_sex);

		item.idLayout = (LinearLayout) convertView
				.findViewById(R.id.hotel_policyholder_id_layout);
		item.otherLayout = (LinearLayout) convertView
				.findViewById(R.id.hotel_policyholder_other_layout);
		item.line=convertView.findViewById(R.id.hotel_policyholder_line);
	}

	private void setViewData(int position, HotelPolicyHolderItem item,
			final AccidentInsured insured) {
		if (insured != null) {
			// 姓名
			item.name.setText(insured.getFullName());

			// The birthday and gender block is hidden first and reopened only for certificate
			// types other than 1, so a recycled row never keeps it from an earlier holder.
			item.otherLayout.setVisibility(View.GONE);
			// 证件类型
			if (insured.getCertificate() != null) {
				// 取服务端返回的证件类型文本
				String idType = insured.getCertificate().getIdDesc();
				if (HotelUtils.isEmptyValue(idType)) {
					// 按证件类型取名称
					idType = HotelOrderFillinUtils.getCertificateTypeName(insured
							.getCertificate().getIdType());
				}
				item.idNumberTitle.setText(idType + "：");
				item.idNumber.setText(insured.getCertificate().getIdNumber());

				item.idLayout.setVisibility(View.VISIBLE);

				if (insured.getCertificate().getIdType() != 1) {
					item.otherLayout.setVisibility(View.VISIBLE);
				}

			} else {
				item.idLayout.setVisibility(View.GONE);
			}
			// The visibility set just above doubles as the flag for whether birthday and gender
			// apply, so this block must stay after the certificate handling.
			if(item.otherLayout.getVisibility()==View.VISIBLE)
			{
				// 出生日期
				if (HotelUtils.isNotBlank(insured.getBirthday())) {
					item.birthday.setText(insured.getBirthday());
				} else {
					// A blank birthday clears the field so a reused row does not show another
					// holder's date.
					item.birthday.setText("");
				}
				
				// 性别
				String sexStr = insured.getSexDesc();
				// Gender text from the record wins; when it is empty, the name comes from the
				// gender code.
				if (HotelUtils.isEmptyValue(sexStr)) {
					sexStr = HotelOrderFillinUtils.getGenderName(insured.getSex());
				}
				item.sex.setText(sexStr);
			}
			
			item.editIcon.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View view)
				{
					// 编辑投保人
					Intent addPassenger = new Intent(mContext,
						      HotelPolicyHolderAddActivity.class);
					// The holder is passed under this key with request code 1001, so the result
					// returns to mContext's onActivityResult.
					addPassenger.putExtra("accidentInsurance_PolicyHolder_edit",insured);
					mContext.startActivityForResult(addPassenger, 1001);
				}
			});
			
			if (position == this.customers.size() - 1) {
				// 最后一项隐藏底部分割线
				item.line.setVisibility(View.GONE);
			} else {
				// Both branches set visibility because reused rows may have had the line hidden.
				item.line.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Holds one row's views so they are looked up once per inflated row.
	 */
	class HotelPolicyHolderItem {
		public ImageView editIcon; // 编辑按钮
		public TextView name; // 入住人姓名
		public TextView idNumberTitle; // 证件类型
		public TextView idNumber; // 证件号码
		public TextView birthday; // 出生日期
		public TextView sex; // 性别
		public LinearLayout idLayout; // 证件类型布局
		public LinearLayout otherLayout; // 出生日期和性别布局
		public View line; // 底部line
	}


}
