/*
 * Binds a list of HongbaoRecord entries into selectable rows on the order fill-in page. Each row
 * shows a face value with its unit, a type label, an optional tip, a description, a validity date
 * and ladder text. getView chooses the labels from the record's promotion flag, then greys out
 * records that cannot be used. When more than one promotion method is offered, the row at
 * selectIndex shows a HotelPromotionTypeActionView; a tap there stores the chosen method on the
 * record and reports it to the ActionListener. Other rows only show the ladder rule text for their
 * first stored method, and setSelectIndex moves the selection and redraws the list.
 */
package com.velralio.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.hotelorder.HotelPromotionTypeActionView;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.FullReturnRule;
import com.velralio.hotel.entity.HongbaoRecord;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderHongbaoSelectAdapter extends BaseAdapter {
	private static final String TAG = "HotelArriveTimeAdapter";
	private BaseVolleyActivity mContext;
	private List<HongbaoRecord> hongbaoInfos;
	/**
	 * Promotion method codes offered for the order; the per-row chooser appears only when this
	 * holds more than one entry.
	 */
	private ArrayList<Integer> methods;
	/**
	 * Position of the row that shows the method chooser; -1 matches no position, and the
	 * constructor overwrites this starting value.
	 */
	private int selectIndex = -1;
	/**
	 * Receives each method tapped in the chooser; set it with setActionListener before the chooser
	 * can be tapped, since the click handler calls it directly.
	 */
	private ActionListener actionListener;

	/**
	 * @param context
	 * @param hongbaoInfos
	 * @param methods
	 * @param selectIndex
	 *            选中第几项
	 */
	public HotelOrderHongbaoSelectAdapter(BaseVolleyActivity context,
			List<HongbaoRecord> hongbaoInfos, ArrayList<Integer> methods,
			int selectIndex) {
		this.mContext = context;
		this.hongbaoInfos = hongbaoInfos;
		this.methods = methods;
		this.selectIndex = selectIndex;
	}

	@Override
	public int getCount() {
		return hongbaoInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return hongbaoInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are only bound when the list has items; otherwise the view passed in is returned
		// unchanged.
		if (hongbaoInfos != null && hongbaoInfos.size() >= 1) {
			// A recycled row is reused when given, so every widget state below is set on every
			// bind to keep values from another record from carrying over.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.ih_hotel_order_fillin_hongbao_select_item,
						parent, false);
			}

			final CheckedTextView check = (CheckedTextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_check);
			TextView title = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_info_title);
			TextView des = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_info_des);
			TextView dateline = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_info_dateline);
			TextView trueamount = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_info_trueamount);
			TextView price = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_price);
			TextView priceTip = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_price_tip);
			TextView denum = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_tip);
			TextView tip = (TextView) convertView
					.findViewById(R.id.hotel_order_hongbao_select_lable);
			TextView ruletip = (TextView) convertView
					.findViewById(R.id.rule_tips);

			final HotelPromotionTypeActionView actionView = (HotelPromotionTypeActionView) convertView
					.findViewById(R.id.hotel_order_hongbao_promotiontype_action);

			final HongbaoRecord info = hongbaoInfos.get(position);

			// Restores the check mark that the disabled branch hides, in case this view last
			// showed such a record.
			check.setVisibility(View.VISIBLE);
			String priceStr = "";
			// Discount packets keep the amount formatted by MathUtils; other values are rounded
			// first, e.g. a face value of 9.6 becomes the text 10.
			if (info.discountRedPacket) {
				priceStr = MathUtils.formatAmount(info.getFaceValue());
			} else {
				priceStr = HotelUtils
						.toIntSafe(Math.round(info.getFaceValue())) + "";
			}

			// 设置类型
			if (info.getPromotionFlag() == 2) {
				// Flag 2 uses the seller label and, for ticket flag 21, shows the discount percent
				// with the zhe unit in place of the price.
				tip.setText(mContext.getResources().getString(
						R.string.ih_hotel_fillin_redpackage_type_seller));
				// 如果红包为折扣类型需要修改展示
				if (info.getTicketFlag() == 21) {
					priceTip.setText(mContext
							.getString(R.string.ih_hotel_module_red_package_zhe));
					price.setText(info.getDiscountPercent());
				} else {
					priceTip.setText(mContext
							.getString(R.string.ih_hotel_module_red_package_yuan));
					price.setText(priceStr);
				}
			} else if (info.getPromotionFlag() == 3) {
				// Flag 3 uses the quan label and always shows the price with the yuan unit.
				tip.setText(mContext.getResources().getString(
						R.string.ih_hotel_fillin_redpackage_type_quan));
				priceTip.setText(mContext
						.getString(R.string.ih_hotel_module_red_package_yuan));
				price.setText(priceStr);
			} else {
				// Any other flag uses the hongbao label, with the unit chosen by discountRedPacket
				// to match how priceStr was formatted.
				tip.setText(mContext.getResources().getString(
						R.string.ih_hotel_fillin_redpackage_type_hongbao));
				if (info.discountRedPacket) {
					priceTip.setText(mContext
							.getString(R.string.ih_hotel_module_red_package_zhe));
				} else {
					priceTip.setText(mContext
							.getString(R.string.ih_hotel_module_red_package_yuan));
				}
				price.setText(priceStr);
			}

			// Red is reapplied on each bind because the disabled branch below switches these texts
			// to the full-room grey.
			price.setTextColor(mContext.getResources().getColor(
					R.color.ih_main_color_red));
			priceTip.setTextColor(mContext.getResources().getColor(
					R.color.ih_main_color_red));
			denum.setTextColor(mContext.getResources().getColor(
					R.color.ih_main_color_red));
			// The tip line shows the assist title for flag 2 and a full-return threshold for flag
			// 3, rounded like non-discount prices; other flags hide it.
			if (info.getPromotionFlag() == 2) {
				if (HotelUtils.isNotBlank(info.getAssistTitle())) {
					denum.setVisibility(View.VISIBLE);
					denum.setText(info.getAssistTitle());
				} else {
					denum.setVisibility(View.GONE);
				}
			} else if (info.getPromotionFlag() == 3) {
				denum.setVisibility(View.VISIBLE);
				if (info.getFullReturnRule() != null) {
					denum.setText(mContext.getString(
							R.string.ih_hotel_fillin_fullreturn_hongbao_tip,
							HotelUtils.toIntSafe(Math.round(info
									.getFullReturnRule().getLeftValue()))
									+ ""));
				}
			} else {
				denum.setVisibility(View.GONE);
			}
			title.setTextColor(mContext.getResources().getColor(
					R.color.ih_hotel_order_fillin_popup_hongbao_black));
			title.setText(info.getActivityName());

			if (StringUtils.isNotEmpty(info.getHongbaoDescription())) {
				des.setVisibility(View.VISIBLE);
				des.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_text_gray));
				des.setText(info.getHongbaoDescription());
			} else {
				des.setVisibility(View.GONE);
			}

			// An empty formatted date hides the validity line instead of showing the label without
			// a date.
			String sDate = HotelUtils.formatDate("yyyy-MM-dd",
					info.getValidDate());

			if (StringUtils.isNotEmpty(sDate)) {
				dateline.setVisibility(View.VISIBLE);
				dateline.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_text_gray));
				dateline.setText(mContext.getString(
						R.string.ih_hotel_order_hongbao_select_dateline, sDate));
			} else {
				dateline.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(info.getLadderFullReturnRulesFillLocationDes())) {
				trueamount.setVisibility(View.VISIBLE);
				trueamount.setTextColor(mContext.getResources().getColor(
						R.color.ih_main_color_red));
				trueamount.setText(info
						.getLadderFullReturnRulesFillLocationDes());
			} else {
				trueamount.setVisibility(View.GONE);
			}
			// 如果促销类型大于1
			if (methods != null && methods.size() > 1) {
				// 如果当前是选中状态的话 显示当前选择的促销类型
				if (selectIndex == position) {
					actionView.setVisibility(View.VISIBLE);
					// The selected row gets both the chooser and its rule text from
					// setPromotionTypeActionView.
					setPromotionTypeActionView(position, methods, actionView,
							ruletip);
				} else {
					// Unselected rows show only the ladder rules, worded by the first stored
					// method; with none stored, the type stays 1 and the rules read with 减.
					List<Integer> promtionTypes = hongbaoInfos.get(position)
							.getSelectedMethods();
					Integer finalpromotionType = 1;// 默认立减
					if (promtionTypes != null && promtionTypes.size() > 0) {
						finalpromotionType = promtionTypes.get(0);
					}
					if (hongbaoInfos.get(position) != null
							&& hongbaoInfos.get(position).fullReturnRules != null
							&& hongbaoInfos.get(position).fullReturnRules
									.size() > 0) {
						if (finalpromotionType == 1) {
							ruletip.setText(getRuleStr(
									hongbaoInfos.get(position).fullReturnRules,
									1));
						} else {
							ruletip.setText(getRuleStr(
									hongbaoInfos.get(position).fullReturnRules,
									2));

						}
						ruletip.setVisibility(View.VISIBLE);
					} else {
						ruletip.setVisibility(View.GONE);
					}
					actionView.setVisibility(View.GONE);
				}
			} else {
				ruletip.setVisibility(View.GONE);
				actionView.setVisibility(View.GONE);
			}

			// Hides the chooser on every row other than the selected one, whichever branch ran
			// above.
			if (selectIndex != position) {
				actionView.setVisibility(View.GONE);
			}

			// 禁用
			if (!info.isCanUse()) {
				// A record that cannot be used loses its check mark and chooser and has its main
				// texts greyed; this runs last so it overrides the colors and visibility set
				// above.
				check.setVisibility(View.INVISIBLE);
				tip.setBackgroundResource(R.drawable.ih_bg_cccccc_16px_left);
				denum.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_fullroom_bg));
				price.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_fullroom_bg));
				priceTip.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_fullroom_bg));
				title.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_fullroom_bg));
				des.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_fullroom_bg));
				dateline.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_fullroom_bg));
				trueamount.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_list_fullroom_bg));
				actionView.setVisibility(View.GONE);
			} else {
				tip.setBackgroundResource(R.drawable.ih_bg_ff5555_16px_left);
			}
			return convertView;
		}
		return convertView;
	}

	/**
	 * Builds the ladder text from one entry per rule, left value then right value, joined by
	 * commas with none after the last. Type 1 puts 减 between the two values and any other type
	 * puts 返. An empty list yields only the heading.
	 */
	public String getRuleStr(List<FullReturnRule> rules, int type) {
		StringBuilder ruleText = new StringBuilder();
		ruleText.append("阶梯规则：");
		for (int i = 0; i < rules.size(); i++) {
			FullReturnRule rule = rules.get(i);
			ruleText.append("满" + rule.getLeftValue()
					+ (type == 1 ? "减" : "返") + rule.getRightValue());
			if (i != rules.size() - 1) {
				ruleText.append(",");
			}
		}
		return ruleText.toString();
	}

	/**
	 * 设置促销类型的选择
	 */
	private void setPromotionTypeActionView(
			final int position,
			ArrayList<Integer> method,
			HotelPromotionTypeActionView actionView,final TextView ruletip) {
		// 不支持促销类型
		if (method == null || method.size() == 0 || method.size() == 1) {
			actionView.setVisibility(View.GONE);
			ruletip.setVisibility(View.GONE);
			return;
		}
		// Stays null when the record has no selected methods or an empty list. The rule text then
		// reads as type 1, as it does on unselected rows.
		Integer finalpromotionType = null;
		// 取当前红包已选的促销类型
		List<Integer> promtionTypes = hongbaoInfos.get(position)
				.getSelectedMethods();
		if (promtionTypes != null && promtionTypes.size() > 0) {
			finalpromotionType = promtionTypes.get(0);
		}
		if (hongbaoInfos.get(position) != null
				&& hongbaoInfos.get(position).fullReturnRules != null
				&& hongbaoInfos.get(position).fullReturnRules.size() > 0) {
			if (finalpromotionType == null || finalpromotionType == 1) {
				ruletip.setText(getRuleStr(hongbaoInfos.get(position).fullReturnRules,
						1));
			} else {
				ruletip.setText(getRuleStr(hongbaoInfos.get(position).fullReturnRules,
						2));

			}
			ruletip.setVisibility(View.VISIBLE);
		} else {
			ruletip.setVisibility(View.GONE);
		}

		// Builds the chooser's options from the offered methods and marks the record's stored one.
		// The listener is replaced on each bind so it refers to this row's position and rule text
		// view.
		actionView.addActionChildView(method, finalpromotionType);
		actionView
				.setActionListener(new HotelPromotionTypeActionView.ActionListener() {
					@Override
					public void onActionClick(Integer promotionType) {
						// 设置点击的促销类型到当前红包
						ArrayList<Integer> methods = new ArrayList<Integer>();
						// The tapped method replaces any stored list, so after a tap the record
						// holds exactly one selected method.
						methods.add(promotionType);
						if (hongbaoInfos.get(position) != null
								&& hongbaoInfos.get(position).fullReturnRules != null
								&& hongbaoInfos.get(position).fullReturnRules
										.size() > 0) {
							if (promotionType == 1) {
								ruletip.setText(getRuleStr(
										hongbaoInfos.get(position).fullReturnRules, 1));
							} else {
								ruletip.setText(getRuleStr(
										hongbaoInfos.get(position).fullReturnRules,
										2));

							}
							ruletip.setVisibility(View.VISIBLE);
						} else {
							ruletip.setVisibility(View.GONE);
						}
						// The choice is written to the record before the listener runs, so any
						// rebind after that reads the new method.
						hongbaoInfos.get(position).setSelectedMethods(methods);
						actionListener.action(position, promotionType);
					}

				});

	}

	// update selectIndex
	public void setSelectIndex(int index) {
		// notifyDataSetChanged rebinds the visible rows, which moves the chooser to the new row
		// and hides it on the old one.
		this.selectIndex = index;
		this.notifyDataSetChanged();
	}

	/**
	 * Implemented by the host to learn which row and which promotion method were tapped.
	 */
	public interface ActionListener {
		public void action(int position, Integer promotionType);
	}

	public void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}
}
