/*
 * Holds the pricing state of one hotel order being filled in: the current room, the promotions
 * shown with their hongbao records, the discount summary entries, and add-on charges such as
 * insurances, season card, coupons and tickets. Room totals, deposits and taxes come from the
 * current Room, so resetRoom changes every such figure. Promotion choices are stored as flags on
 * the shared showPromotionTypeList. setShowPromotionList installs a new list and carries over
 * earlier choices, and the set*Checkable methods change the flags. setMutexPromotion then enables
 * or disables entries by their compatible groups, and the getTotal* methods read the flags to sum
 * minus and return amounts.
 */
package com.velralio.hotel.entity;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PriceModelInfo implements Serializable {

	/**
	 * Discount summary entries given by setCtripPromotionAmount. getCtripPtomotionAmount,
	 * getTotalMinusPromotionAmount and getTotalMinusAmount call size() on it with no null check,
	 * so it must hold a list before any of them runs.
	 */
	private List<CtripPromotionSummaryEntity> ctripSummaryList;

	private Room roomInfo;
	private boolean isCheckSeacon = false;// 是否勾选季卡
	private boolean isCheckCancelInsurance = false;// 是否勾选取消保险
	private boolean isCheckElongCancelInsurance = false;// 是否勾选平台取消险
	private boolean isCheckAccidentInsurance = false;// 是否勾选意外保险

	/**
	 * Working promotion list. It is null until setShowPromotionList runs and is never null after
	 * that. Choices live in each entry's selectedDiscount (1 selected, 0 not) and selectMethod,
	 * and in the selectedDiscount of each HongbaoRecord.
	 */
	private List<ShowPromotionType> showPromotionTypeList;

	// 是否有选中的红包
	boolean isSelecte;

	// 价保保护费
	private double priceClaimAmount = 0.0;

	/**
	 * 价格保护类型 默认0 0为不选择 1为省30,2为赔1000
	 */
	private int priceClaimType = 0;

	/** 贵宾券价格--不可减不可退 */
	private double mileangeToCashPrice;
	/**
	 * 是否勾选的E币支付
	 */
	private boolean isCheckMileangeToCash = false;

	/** 上季卡 */
	private double saleSeasonCardPrice;
	/** 前台减的上季卡价格 满两百减两百 */
	private double minusSeasonCardPrice;
	/** 取消险 */
	private double cancelInsurancePrice;

	/** 平台取消险 */
	private double elongCancelInsurancePrice;

	/** 意外险 */
	private double accidentInsurancePrice;

	/** 发票抬头服务费 */
	private double invoiceFeeAmount;

	/** 是否门票产品的票面金额 */
	private double ticketPrice = 0.0f;

	/** 优惠券 */
	private double saleCouponPrice = 0.0;

	/** 礼券 */
	private double giftVoucherAmount = 0.0;

	/**
	 * 间夜券的减免金额
	 */
	private double roomCouponPrice;
	
	/**
	 * Supplies the exclusive promotion's label string and the HotelUtils.isGlobal check, which
	 * decides how hongbao records are matched.
	 */
	private HotelOrderActivity activity;

	/**
	 * Starts with no promotion list and no summary list. Call setCtripPromotionAmount and
	 * setShowPromotionList before reading totals.
	 */
	public PriceModelInfo(HotelOrderActivity activity, Room roomInfo) {
		super();
		this.activity = activity;
		this.roomInfo = roomInfo;
	}

	/*****
	 * 重设房间信息， 比如换了日期，房型等等操作
	 * 
	 * @param roomInfo
	 */
	public void resetRoom(Room roomInfo) {
		// Only the room is swapped. Promotions, summaries and add-on prices keep their values
		// until they are set again.
		this.roomInfo = roomInfo;
	}

	/**
	 * 获取房间总价
	 * 
	 * @param roomNum
	 *            房间数
	 * @return 房费总额 元
	 */
	public double getRoomPriceRMB(int roomNum) {
		// Room figures in this block are read from the current roomInfo at call time, so they
		// follow any resetRoom.
		return roomInfo.getRoomTotalPriceRmb(roomNum);
	}

	public double getRoomPrice(int roomNum) {
		return roomInfo.getRoomTotalPrice(roomNum);
	}

	/**
	 * 非天天返现等计算担保金的值时使用
	 * 
	 * @param roomNum
	 * @param ensureType
	 * @return
	 */
	public double getVouchMoney(int roomNum, int ensureType) {
		// Delegates to Room's arrival-time rule. The overload below passes isTTCouponTrue through
		// as well.
		return roomInfo.getVouchMoneyByArriveTime(roomNum, ensureType);
	}

	/**
	 * 天天返现计算担保金的值时使用
	 * 
	 * @param roomNum
	 *            房间数
	 * @param ensureType
	 *            担保规则
	 * @param isTTCouponTrue
	 *            标识天天返现
	 * @return double 担保金的
	 */
	public double getVouchMoney(int roomNum, int ensureType,
			boolean isTTCouponTrue) {
		return roomInfo.getVouchMoneyByArriveTime(roomNum, ensureType,
				isTTCouponTrue);
	}

	/**
	 * 非天天返现等计算附担保金（rmb）的值时使用
	 * 
	 * @param roomNum
	 * @param ensureType
	 * @return
	 */
	public double getVouchMoneyRMB(int roomNum, int ensureType) {
		// Same delegation as getVouchMoney, but the Room method it calls is the RMB variant.
		return roomInfo.getVouchMoneyRmbByArriveTime(roomNum, ensureType);
	}

	/**
	 * 天天返现计算附担保金（rmb）的值时使用
	 * 
	 * @param roomNum
	 * @param ensureType
	 * @param isTTCouponTrue
	 * @return double 附担保金（rmb）
	 */
	public double getVouchMoneyRMB(int roomNum, int ensureType,
			boolean isTTCouponTrue) {
		return roomInfo.getVouchMoneyRmbByArriveTime(roomNum, ensureType,
				isTTCouponTrue);
	}

	/**
	 * 获取房费中的税总计
	 * 
	 * @param roomNum
	 * @return
	 */
	public double getTaxPrice(int roomNum) {
		return roomInfo.getTaxPrice(roomNum);
	}

	/**
	 * rmb
	 * 
	 * @param roomNum
	 * @return
	 */
	public double getTaxPriceRmb(int roomNum) {
		return roomInfo.getTaxPriceRmb(roomNum);
	}

	/**
	 * 优惠汇总信息
	 * 
	 * @param list
	 */
	public void setCtripPromotionAmount(
			final List<CtripPromotionSummaryEntity> list) {
		// Stores the list as given. Later sums re-read it, so changes made to that list object
		// afterwards show up in the totals.
		this.ctripSummaryList = list;
	}
	
	private ShowPromotionType getExclusivePromotion() {
		// Builds a promotion of type 26 only when the room is an exclusive product with a positive
		// exclusive discount; for example, a discount of 15 gives money 15. Otherwise it returns
		// null. The entry is marked communal (1), which makes setSinglePromotionCheckable and the
		// mutex logic skip it. It is also not recommended and starts out selected.
		ShowPromotionType showPromotionType = null;
		if (roomInfo.getisExclusiveProduct() && roomInfo.getExclusiveDiscount() != null && roomInfo.getExclusiveDiscount().doubleValue() > 0) {
			showPromotionType = new ShowPromotionType();
			showPromotionType.setPromotionName(activity.getString(R.string.ih_hotel_order_minus_exclusive));
			showPromotionType.setPromotionType(26);
			showPromotionType.setMoney(roomInfo.getExclusiveDiscount().doubleValue());
			showPromotionType.setCommunal(1);
			showPromotionType.setRecPromotion(0);
			showPromotionType.setSelectedDiscount(1);
		}
		return showPromotionType;
	}

	private void initHongbaoStutas(ShowPromotionType promotion) {
		// Aligns the records with the promotion's own flag: recommended records copy its
		// selectedDiscount and all others are cleared. When the promotion is selected, its
		// selectMethod takes the first method of a recommended record. If several recommended
		// records have methods, the last of them decides.
		if (promotion == null) {
			return;
		}
		List<HongbaoRecord> alist = promotion.getHongBaoInfoList();
		if (alist != null && alist.size() > 0) {
			for (HongbaoRecord hongBaoInfo : alist) {
				if (hongBaoInfo == null) {
					continue;
				}
				if (hongBaoInfo.isRecommend()) {
					hongBaoInfo.setSelectedDiscount(promotion.getSelectedDiscount());
					if (promotion.getSelectedDiscount() == 1 
							&& hongBaoInfo.getSelectedMethods() != null 
							&& hongBaoInfo.getSelectedMethods().size() > 0 
							&& hongBaoInfo.getSelectedMethods().get(0) != null) {
						promotion.setSelectMethod(hongBaoInfo.getSelectedMethods().get(0));
					}
				} else {
					hongBaoInfo.setSelectedDiscount(0);
				}
			}
		}
	}

	/**
	 * 重置最新的促销数据
	 * 
	 * @param freshData
	 * @param oldList
	 * @param newProInfo
	 * @return
	 */
	private boolean resetPromotionDataStatus(boolean freshData,
			List<ShowPromotionType> oldList, ShowPromotionType newProInfo) {
		// Finds the previous entry with the same promotion type and copies its selected flag and
		// method onto newProInfo. It returns whether such an entry was found, and only the first
		// match is used because of the break below.
		boolean isPromotionExit = false;
		if (oldList != null && oldList.size() > 0) {
			for (ShowPromotionType oldProInfo : oldList) {
				if (oldProInfo == null) {
					continue;
				}
				if (oldProInfo.getPromotionType() == newProInfo
						.getPromotionType()) {
					isPromotionExit = true;
					newProInfo.setSelectedDiscount(oldProInfo
							.getSelectedDiscount());
					newProInfo.setSelectMethod(oldProInfo.getSelectMethod());
					List<HongbaoRecord> alist = newProInfo.getHongBaoInfoList();
					if (alist != null && alist.size() > 0) {
						// The old promotion was selected, so its first selected record is located
						// and the matching new record is marked. If no old record was selected,
						// the recommended new records become selected instead.
						if (oldProInfo.getSelectedDiscount() == 1) {
							List<HongbaoRecord> hongBaoInfoList = oldProInfo
									.getHongBaoInfoList();
							HongbaoRecord selectedHongbao = null;
							// getHongBaoInfoList of the old promotion may be null here; it is then
							// treated as empty.
							for (HongbaoRecord recordExit : hongBaoInfoList != null ? hongBaoInfoList
									: new ArrayList<HongbaoRecord>()) {
								if (recordExit != null
										&& recordExit.getSelectedDiscount() == 1) {
									selectedHongbao = recordExit;
									break;
								}
							}
							for (HongbaoRecord hongbaoRecord : alist) {
								if (hongbaoRecord == null) {
									continue;
								}
								if (selectedHongbao == null) {
									if (hongbaoRecord.isRecommend()) {
										hongbaoRecord.setSelectedDiscount(1);
									} else {
										hongbaoRecord.setSelectedDiscount(0);
									}
								} else {
									// Numeric incomeId is compared only outside global mode on
									// data that is not fresh; otherwise incomeIdStr is compared
									// with equals. A record that matches on all three ids is
									// selected and takes the old record's methods, and every other
									// record is cleared.
									if (!(HotelUtils.isGlobal(activity))
											&& !freshData) {
										if (hongbaoRecord.getIncomeId() == selectedHongbao
												.getIncomeId()
												&& hongbaoRecord
														.getRecordId() == selectedHongbao
														.getRecordId()
												&& hongbaoRecord
														.getActivityId() == selectedHongbao
														.getActivityId()) {
											hongbaoRecord.setSelectedDiscount(1);
											hongbaoRecord
													.setSelectedMethods(selectedHongbao
															.getSelectedMethods());
										} else {
											hongbaoRecord.setSelectedDiscount(0);
										}
									} else {
										if (hongbaoRecord.getIncomeIdStr()
												.equals(selectedHongbao
														.getIncomeIdStr())
												&& hongbaoRecord
														.getRecordId() == selectedHongbao
														.getRecordId()
												&& hongbaoRecord
														.getActivityId() == selectedHongbao
														.getActivityId()) {
											hongbaoRecord.setSelectedDiscount(1);
											hongbaoRecord
													.setSelectedMethods(selectedHongbao
															.getSelectedMethods());
										} else {
											hongbaoRecord.setSelectedDiscount(0);
										}
									}
								}
							}
						} else {
							// The old promotion was not selected, so no new record stays selected,
							// even one that initHongbaoStutas marked.
							setHongbaoUnCheck(alist);
						}
					}
					break;
				}
			}
		}
		return isPromotionExit;
	}

	/**
	 * 设置需要展示的促销项列表
	 * 
	 * @param freshData
	 * @param list
	 */
	public void setShowPromotionList(boolean freshData,
			List<ShowPromotionType> list) {
		// Snapshots the current list before it is replaced, and only when a new list arrives. With
		// oldList null nothing is carried over, and each entry keeps the flags it arrived with.
		List<ShowPromotionType> oldList = null;
		if (this.showPromotionTypeList != null && list != null) {
			oldList = new ArrayList<ShowPromotionType>();
			oldList.addAll(this.showPromotionTypeList);
		}

		this.showPromotionTypeList = list;

		if (this.showPromotionTypeList == null) {
			this.showPromotionTypeList = new ArrayList<ShowPromotionType>();
		}

		// The exclusive entry is appended to the list object just stored in the field, so a list
		// passed in by the caller gains this entry as well.
		ShowPromotionType priceExclusive = getExclusivePromotion();
		if(priceExclusive != null) {
			this.showPromotionTypeList.add(priceExclusive);
		}
		
		// The order for each entry matters. initHongbaoStutas first aligns records with the
		// incoming flag, then resetPromotionDataStatus overrides them with the old choice.
		// Promotions that were absent from the old list are then cleared.
		for (ShowPromotionType promotionType : this.showPromotionTypeList) {
			if (promotionType == null) {
				continue;
			}
			initHongbaoStutas(promotionType);
			boolean isPromotionExit = resetPromotionDataStatus(freshData,
					oldList, promotionType);
			if (oldList != null && oldList.size() > 0 && !isPromotionExit) {
				// 新上促销项，选项数据不需要继承
				setPromotionCheckable(freshData, promotionType.getPromotionType(), false,
						null);
			}
		}
	}

	/**
	 * 获取所有促销项
	 * 
	 * @return
	 */
	public List<ShowPromotionType> getShowPromotionTypeList() {
		// Reading the list also adjusts it: a promotion that has records, none of them selected,
		// may be set unselected here. This getter therefore has side effects.
		if (this.showPromotionTypeList != null) {
			//防止红包为选择 但还选择了优惠项目
			isSelecte = false;
			for (int i = 0; i < this.showPromotionTypeList.size(); i++) {
				List<HongbaoRecord> alist = this.showPromotionTypeList.get(i)
						.getHongBaoInfoList();
				if (alist != null && alist.size() > 0) {
					for (HongbaoRecord rec : alist) {
						if (rec.getSelectedDiscount() == 1) {
							isSelecte = true;
							break;
						}
					}
					if (!isSelecte) {
						this.showPromotionTypeList.get(i)
								.setSelectedDiscount(0);
					}
				}
			}
		}
		return showPromotionTypeList;
	}

	/**
	 * 根据Type获取促销项
	 * 
	 * @return
	 */
	public ShowPromotionType getShowPromotion(int pType) {
		// Returns the first entry with the given type, or null when the list is unset or has none.
		// setPromotionCheckable acts only on this first match.
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}
				if (promotion.getPromotionType() == pType) {
					return promotion;
				}
			}
		}
		return null;
	}

	/**
	 * 获得Promotion金额 -1标识未找到 其他返回实际数值
	 * 
	 * @param pType
	 * @return
	 */
	public double getShowPromotionAmount(int pType) {
		// There are three outcomes: -1 when no entry has the type, 0 when one exists but is
		// unselected, and its money when it is selected. Callers compare with > 0 or >= 0 to tell
		// these apart.
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}
				if (promotion.getPromotionType() == pType) {
					// 0 未选;1 选中
					if (promotion.getSelectedDiscount() == 1) {
						return promotion.getMoney();
					} else {
						return 0.0;
					}
				}
			}
		}
		return -1.0;
	}

	/**
	 * 设置单个促销项是否选择 返回值标识是否影响总价
	 * 
	 * @param freshData
	 * 
	 * @param pType
	 * @param isChecked
	 * @return
	 */
	public boolean setSinglePromotionCheckable(boolean freshData, int pType,
			boolean isChecked, HongbaoRecord selectedHongbao) {
		// Treats non-communal promotions as a single choice. The target type is set to isChecked,
		// and when checking, every other selected non-communal promotion is cleared. Communal
		// entries are skipped and keep their flags. The return value is true when a flag change
		// touches a minus-type promotion or one of types 9, 20, 11 or 63.
		boolean isEffectPrice = false;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}
				if (promotion.getCommunal() == 1) {
					continue;
				}
				List<HongbaoRecord> alist = promotion.getHongBaoInfoList();
				if (promotion.getPromotionType() == pType) {
					int selectedDiscount = 0;

					// 当前促销项还有红包选项
					if (alist != null && alist.size() > 0) {
						// Checking a promotion that has records needs the chosen record. Without
						// one, or when unchecking, the promotion's records are cleared and
						// selectMethod drops to 0.
						if (isChecked && selectedHongbao != null) {
							selectedDiscount = 1;
							ArrayList<Integer> resultPTypes = selectedHongbao
									.getSelectedMethods();
							if (resultPTypes != null && resultPTypes.size() > 0
									&& resultPTypes.get(0) != null) {
								promotion.setSelectMethod(resultPTypes.get(0));
							} else {
								promotion.setSelectMethod(0);
							}

							for (HongbaoRecord hongbaoRecord : alist) {
								if (hongbaoRecord == null) {
									continue;
								}
								// Records are matched on numeric incomeId only when
								// HotelUtils.isGlobal(activity) is false and the data is not fresh.
								// Otherwise they are matched on incomeIdStr. The equals call
								// requires a non-null incomeIdStr on each record.
								if (!(HotelUtils.isGlobal(activity))
										&& !freshData) {
									if (hongbaoRecord.getActivityId() == selectedHongbao
											.getActivityId()
											&& hongbaoRecord.getIncomeId() == selectedHongbao
													.getIncomeId()
											&& hongbaoRecord.getRecordId() == selectedHongbao
													.getRecordId()) {
										hongbaoRecord.setSelectedDiscount(1);
										hongbaoRecord
												.setSelectedMethods(selectedHongbao
														.getSelectedMethods());
									} else {
										hongbaoRecord.setSelectedDiscount(0);
									}
								} else {
									if (hongbaoRecord.getActivityId() == selectedHongbao
											.getActivityId()
											&& hongbaoRecord.getIncomeIdStr()
													.equals(selectedHongbao
															.getIncomeIdStr())
											&& hongbaoRecord.getRecordId() == selectedHongbao
													.getRecordId()) {
										hongbaoRecord.setSelectedDiscount(1);
										hongbaoRecord
												.setSelectedMethods(selectedHongbao
														.getSelectedMethods());
									} else {
										hongbaoRecord.setSelectedDiscount(0);
									}
								}
							}
						} else {
							selectedDiscount = 0;
							//取消优先生效规则
							setHongbaoUnCheck(promotion.getHongBaoInfoList());
							promotion.setSelectMethod(0);
						}

					} else {
						if (isChecked) {
							selectedDiscount = 1;
						} else {
							selectedDiscount = 0;
						}
					}

					// The price flag is raised only when selectedDiscount actually changes. For
					// example, checking a type that is already selected returns false for it.
					boolean oldIsMinus = isMinusPromotion(promotion);
					int oldSelectedDiscount = promotion.getSelectedDiscount();
					promotion.setSelectedDiscount(selectedDiscount);
					boolean newIsMinus = isMinusPromotion(promotion);

					if (promotion.getSelectedDiscount() != oldSelectedDiscount) {
						if (newIsMinus
								|| oldIsMinus
								|| promotion.getPromotionType() == 9
								|| promotion.getPromotionType() == 20
								|| promotion.getPromotionType() == 11
								|| promotion.getPromotionType() == 63) {
							isEffectPrice = true;
						}
					}

				} else {
					// Checking one promotion deselects any other selected non-communal one. Their
					// records are cleared below even when unchecking, so only the target can keep
					// selected records.
					if (isChecked
							&& promotion.getSelectedDiscount() == 1) {
						boolean isMinus = isMinusPromotion(promotion);

						promotion.setSelectedDiscount(0);
						promotion.setSelectMethod(0);

						if (isMinus
								|| promotion.getPromotionType() == 9
								|| promotion.getPromotionType() == 20
								|| promotion.getPromotionType() == 11
								|| promotion.getPromotionType() == 63) {
							isEffectPrice = true;
						}
					}
					if (alist != null && alist.size() > 0) {
						setHongbaoUnCheck(promotion.getHongBaoInfoList());
					}
				}
			}
		}
		return isEffectPrice;
	}
	
	private boolean isMinusPromotion(ShowPromotionType promotion) {
		// A promotion counts as minus when its only method is 1, or when it offers two or more
		// methods and selectMethod is 1. For example, methods [1] give true, [1, 2] with
		// selectMethod 2 give false, and no type info gives false. The selected flag is not read.
		boolean isMinus = false;

		PromotionTypeInfo promotionTypeInfo = promotion
				.getPromotionTypeInfo();
		if (promotionTypeInfo != null) {
			ArrayList<Integer> methods = promotionTypeInfo.getMethods();
			if (methods != null && methods.size() > 0) {
				if ((methods.size() == 1 && methods.get(0) != null && methods
						.get(0) == 1)
						|| (methods.size() >= 2 && promotion.getSelectMethod() == 1)) {
					isMinus = true;
				}
			}
		}

		return isMinus;
	}
	
	public boolean isReturnPromotion(ShowPromotionType promotion) {
		// Mirror of isMinusPromotion for method 2: true for methods [2], or for two or more
		// methods with selectMethod 2.
		boolean isReturn = false;

		PromotionTypeInfo promotionTypeInfo = promotion
				.getPromotionTypeInfo();
		if (promotionTypeInfo != null) {
			ArrayList<Integer> methods = promotionTypeInfo.getMethods();
			if (methods != null && methods.size() > 0) {
				if ((methods.size() == 1 && methods.get(0) != null && methods
						.get(0) == 2)
						|| (methods.size() >= 2 && promotion.getSelectMethod() == 2)) {
					isReturn = true;
				}
			}
		}

		return isReturn;
	}

	private void setHongbaoUnCheck(List<HongbaoRecord> alist) {
		// Clears only the records. The promotion's own flag and selectMethod are left to the
		// caller.
		if (alist == null || alist.size() <= 0) {
			return;
		}
		for (HongbaoRecord hongbaoRecord : alist) {
			if (hongbaoRecord == null) {
				continue;
			}
			hongbaoRecord.setSelectedDiscount(0);
		}
	}

	/**
	 * 设置单个促销项是否选择
	 * 
	 * @param freshData
	 * @param pType
	 * @param isChecked
	 */
	public void setPromotionCheckable(boolean freshData, int pType,
			boolean isChecked, HongbaoRecord selectedHongbao) {
		// Unlike setSinglePromotionCheckable, this changes only the first entry of the type and
		// does not skip communal entries. It leaves other promotions alone and reports nothing
		// about price.
		ShowPromotionType promotionType = getShowPromotion(pType);
		if (promotionType != null) {
			List<HongbaoRecord> alist = promotionType.getHongBaoInfoList();
			if (alist != null && alist.size() > 0) {
				if (isChecked && selectedHongbao != null) {
					promotionType.setSelectedDiscount(1);

					ArrayList<Integer> resultPTypes = selectedHongbao
							.getSelectedMethods();
					if (resultPTypes != null && resultPTypes.size() > 0
							&& resultPTypes.get(0) != null) {
						promotionType.setSelectMethod(resultPTypes.get(0));
					} else {
						promotionType.setSelectMethod(0);
					}

					for (HongbaoRecord hongbaoRecord : alist) {
						if (hongbaoRecord == null) {
							continue;
						}
						if (!(HotelUtils.isGlobal(activity))
								&& !freshData) {
							if (hongbaoRecord.getActivityId() == selectedHongbao
									.getActivityId()
									&& hongbaoRecord.getIncomeId() == selectedHongbao
											.getIncomeId()
									&& hongbaoRecord.getRecordId() == selectedHongbao
											.getRecordId()) {
								hongbaoRecord.setSelectedDiscount(1);
								hongbaoRecord
										.setSelectedMethods(selectedHongbao
												.getSelectedMethods());
							} else {
								hongbaoRecord.setSelectedDiscount(0);
							}
						} else {
							if (hongbaoRecord.getActivityId() == selectedHongbao
									.getActivityId()
									&& hongbaoRecord
											.getIncomeIdStr()
											.equals(selectedHongbao
													.getIncomeIdStr())
									&& hongbaoRecord.getRecordId() == selectedHongbao
											.getRecordId()) {
								hongbaoRecord.setSelectedDiscount(1);
								hongbaoRecord
										.setSelectedMethods(selectedHongbao
												.getSelectedMethods());
							} else {
								hongbaoRecord.setSelectedDiscount(0);
							}
						}
					}
				} else {
					promotionType.setSelectedDiscount(0);
					setHongbaoUnCheck(promotionType.getHongBaoInfoList());
					promotionType.setSelectMethod(0);
				}
			} else {
				if (isChecked) {
					promotionType.setSelectedDiscount(1);
				} else {
					promotionType.setSelectedDiscount(0);
				}
			}
		}
	}

	/**
	 * 能否执行一个优惠
	 * 
	 * @return
	 */
	public boolean isSigalModel() {
		// Returns false as soon as two non-communal promotions with non-empty group sets share a
		// group; each pair is checked once because k starts after i. For example, {g1,g2} and {g2}
		// share g2 and give false, while {g1} and {g2} give true. Entries without groups can never
		// make the result false.
		boolean isCan = true;
		if (showPromotionTypeList != null && showPromotionTypeList.size() > 0) {
			for (int i = 0; i < showPromotionTypeList.size() - 1; i++) {
				ShowPromotionType promotionType1 = showPromotionTypeList.get(i);
				if (promotionType1 == null
						|| promotionType1.getCommunal() != 0) {
					continue;
				}

				Set<String> compatibleTypes1 = promotionType1
						.getCompatibleGroups();
				if (compatibleTypes1 == null || compatibleTypes1.size() <= 0) {
					continue;
				}

				for (int k = i + 1; k < showPromotionTypeList.size(); k++) {
					ShowPromotionType promotionType2 = showPromotionTypeList
							.get(k);
					if (promotionType2 == null
							|| promotionType2.getCommunal() != 0) {
						continue;
					}
					Set<String> compatibleTypes2 = promotionType2
							.getCompatibleGroups();
					if (compatibleTypes2 == null
							|| compatibleTypes2.size() <= 0) {
						continue;
					}

					// A fresh set is intersected so that neither promotion's own group set is
					// altered.
					Set<String> commons = new HashSet<String>();
					commons.addAll(compatibleTypes1);
					commons.retainAll(compatibleTypes2);

					if (commons != null && commons.size() > 0) {
						isCan = false;
						break;
					}
				}
				if (!isCan) {
					break;
				}
			}
		}

		return isCan;
	}

	/**
	 * 设置促销互斥性
	 */
	public void setMutexPromotion() {

		// If isSigalModel finds no shared group, every non-communal entry is enabled. Otherwise
		// selected entries stay enabled. An unselected entry is disabled when it has no groups or
		// shares none with the groups common to all selected entries. For example, selected
		// {g1,g2} and {g2,g3} leave {g2}, so an entry with {g3} is disabled and one with {g2} is
		// enabled. Communal entries are not touched.
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotionType : this.showPromotionTypeList) {
				if (promotionType == null || promotionType.getCommunal() == 1) {
					continue;
				}

				// Recomputed on each pass. Enabling does not change any groups, so the value is
				// the same for every entry.
				boolean isSigalModel = isSigalModel();
				if (isSigalModel) {
					promotionType.setEnable(true);
					continue;
				}

				if (promotionType.getSelectedDiscount() == 1) {
					promotionType.setEnable(true);
					continue;
				}

				// Fetched anew for each entry because isMetux narrows the set it is given with
				// retainAll.
				HashSet<String> selectGroupTypes = getSelectMetuxSet();
				boolean isRimExiste = isMetux(selectGroupTypes,
						promotionType.getCompatibleGroups());
				if (isRimExiste) {
					promotionType.setEnable(false);
				} else {
					promotionType.setEnable(true);
				}
			}
		}
	}

	/**
	 * 获取选中的互斥择性
	 * 
	 * @return
	 */
	private HashSet<String> getSelectMetuxSet() {

		// Builds the intersection of the groups of all selected non-communal promotions. It stays
		// null when none is selected, which isMetux treats as no conflict.
		HashSet<String> selectGroupTypes = null;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null || promotion.getCommunal() == 1) {
					continue;
				}
				if (promotion.getSelectedDiscount() == 1) {
					if (selectGroupTypes == null) {
						selectGroupTypes = new HashSet<String>();
						selectGroupTypes.addAll(promotion
								.getCompatibleGroups());
					} else {
						selectGroupTypes.retainAll(promotion
								.getCompatibleGroups());
					}
				}
			}
		}
		return selectGroupTypes;
	}

	private boolean isMetux(HashSet<String> selectGroupTypes,
			Set<String> compatibleGroups) {
		boolean isMetux = false;
		// With no selected groups nothing can conflict. Otherwise an entry without groups
		// conflicts, and one with groups conflicts when the retained intersection is empty. The
		// retainAll here changes selectGroupTypes itself.
		if (selectGroupTypes != null && selectGroupTypes.size() != 0) {
			if (compatibleGroups == null || compatibleGroups.size() <= 0) {
				isMetux = true;
			} else {
				selectGroupTypes.retainAll(compatibleGroups);

				// 交集为空，则存在互斥
				if (selectGroupTypes == null || selectGroupTypes.size() <= 0) {
					isMetux = true;
				}
			}
		}
		return isMetux;
	}

	/**
	 * 匹配最大优惠项
	 * 
	 * @param freshData
	 * @param includeCommunal
	 */
	public void setLargePromotionCheckable(boolean freshData,
			boolean includeCommunal) {
		// With freshData true, each processed promotion is selected if flagged largest
		// (largestAmountPromotion 1) and unselected otherwise. With freshData false, only flagged
		// ones are processed, and they are set unselected. Communal entries take part only when
		// includeCommunal is true. Recommended records follow the new flag and the rest are
		// cleared.
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {

				if (promotion != null && !includeCommunal
						&& promotion.getCommunal() == 1) {
					continue;
				}
				if (promotion == null
						|| (promotion.getLargestAmountPromotion() != 1 && !freshData)) {
					continue;
				}
				int selectedDiscount = 0;
				if (promotion.getLargestAmountPromotion() == 1) {
					selectedDiscount = freshData ? 1 : 0;
				}
				promotion.setSelectedDiscount(selectedDiscount);

				List<HongbaoRecord> alist = promotion.getHongBaoInfoList();
				if (alist != null && alist.size() > 0) {
					for (HongbaoRecord hongbaoRecord : alist) {
						if (hongbaoRecord == null) {
							continue;
						}
						if (hongbaoRecord.isRecommend()) {
							hongbaoRecord.setSelectedDiscount(selectedDiscount);
							if (selectedDiscount == 1) {
								// If the recommended record has no method list, selectMethod is
								// left as it was.
								if (hongbaoRecord.getSelectedMethods() != null) {
									ArrayList<Integer> resultPTypes = hongbaoRecord
											.getSelectedMethods();
									if (resultPTypes != null
											&& resultPTypes.size() > 0
											&& resultPTypes.get(0) != null) {
										promotion
												.setSelectMethod(resultPTypes
														.get(0));
									} else {
										promotion.setSelectMethod(0);
									}
								}
							} else {
								promotion.setSelectMethod(0);
							}
						} else {
							hongbaoRecord.setSelectedDiscount(0);
						}
					}
				}
			}
		}
	}

	public boolean isCheckLargePromotion() {
		// True only when at least one largest-flagged promotion exists and each such promotion is
		// selected with all its recommended records selected. No other promotion may be selected
		// either. Communal entries are counted, so largest A selected plus any other B selected
		// gives false.
		boolean isAllLarChecked = true;
		boolean isLarProvivde = false;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}
				if (promotion.getLargestAmountPromotion() == 1) {
					isLarProvivde = true;
					if (promotion.getSelectedDiscount() == 0) {
						isAllLarChecked = false;
						break;
					} else {
						List<HongbaoRecord> alist = promotion
								.getHongBaoInfoList();
						if (alist != null && alist.size() > 0) {
							for (HongbaoRecord hongbaoRecord : alist) {
								if (hongbaoRecord == null
										|| !hongbaoRecord.isRecommend()) {
									continue;
								}
								if (hongbaoRecord.getSelectedDiscount() == 0) {
									isAllLarChecked = false;
									break;
								}
							}
						}
					}
				} else if (promotion.getSelectedDiscount() == 1) {
					isAllLarChecked = false;
					break;
				}
			}
		}

		return isAllLarChecked && isLarProvivde;
	}
	
	
	/**
	 * 需要处理多种类型的最大优惠促销
	 * @return
	 */
	public boolean isCheckLargePromotionNew() {
		// The record test differs from isCheckLargePromotion: a selected largest promotion with
		// records passes when any of its records has largestAmount 1 and is selected. For example,
		// [r1 not largest, r2 largest and selected] sets false, then true, then breaks. The flag
		// is reassigned for each such promotion, so a later one's result replaces an earlier
		// one's.
		boolean isAllLarChecked = true;
		boolean isLarProvivde = false;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}
				if (promotion.getLargestAmountPromotion() == 1) {
					isLarProvivde = true;
					if (promotion.getSelectedDiscount() == 0) {
						isAllLarChecked = false;
						break;
					} else {
						
						List<HongbaoRecord> alist = promotion
								.getHongBaoInfoList();
						if (alist != null && alist.size() > 0) {
							// 只要有一个最大优惠红包被选中即可
							for (HongbaoRecord hongbaoRecord : alist) {
								if (hongbaoRecord != null
										&& hongbaoRecord.getLargestAmount() == 1
										&& hongbaoRecord.getSelectedDiscount() == 1) {
									isAllLarChecked = true;
									break;
								}
								isAllLarChecked = false;
							}
						}
						
					}
				} else if (promotion.getSelectedDiscount() == 1) {
					isAllLarChecked = false;
					break;
				}
			}
		}

		return isAllLarChecked && isLarProvivde;
	}

	/**
	 * 设置推荐优惠项
	 * 
	 * @param freshData
	 * @param includeCommunal
	 */
	public void setRecommendPromotionCheckable(boolean freshData,
			boolean includeCommunal) {
		// Follows the pattern of setLargePromotionCheckable, keyed on recPromotion. Fresh data
		// selects recommended promotions and clears the rest, while data that is not fresh clears
		// only the recommended ones. Here a recommended record without methods resets selectMethod
		// to 0.
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion != null && !includeCommunal
						&& promotion.getCommunal() == 1) {
					continue;
				}
				if (promotion == null
						|| (promotion.getRecPromotion() != 1 && !freshData)) {
					continue;
				}
				int selectedDiscount = 0;
				if (promotion.getRecPromotion() == 1) {
					selectedDiscount = freshData ? 1 : 0;
				}
				promotion.setSelectedDiscount(selectedDiscount);
				List<HongbaoRecord> alist = promotion.getHongBaoInfoList();
				if (alist != null && alist.size() > 0) {
					for (HongbaoRecord hongbaoRecord : alist) {
						if (hongbaoRecord == null) {
							continue;
						}
						if (hongbaoRecord.isRecommend()) {
							hongbaoRecord.setSelectedDiscount(selectedDiscount);
							if (selectedDiscount == 1) {
								ArrayList<Integer> resultPTypes = hongbaoRecord
										.getSelectedMethods();
								if (resultPTypes != null
										&& resultPTypes.size() > 0
										&& resultPTypes.get(0) != null) {
									promotion.setSelectMethod(resultPTypes
											.get(0));
								} else {
									promotion.setSelectMethod(0);
								}
							} else {
								promotion.setSelectMethod(0);
							}
						} else {
							hongbaoRecord.setSelectedDiscount(0);
						}
					}
				}
			}
		}
	}

	public boolean isAllRecommendChecked() {
		// Same test as isCheckLargePromotion, keyed on recPromotion. Communal entries are skipped,
		// so a selected communal promotion does not make the result false.
		boolean isAllRecommendChecked = true;
		boolean isRecommendPromotionExit = false;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null || promotion.getCommunal() == 1) {
					continue;
				}
				if (promotion.getRecPromotion() == 1) {
					isRecommendPromotionExit = true;
					if (promotion.getSelectedDiscount() == 0) {
						isAllRecommendChecked = false;
						break;
					} else {
						List<HongbaoRecord> alist = promotion
								.getHongBaoInfoList();
						if (alist != null && alist.size() > 0) {
							for (HongbaoRecord hongbaoRecord : alist) {
								if (hongbaoRecord == null
										|| !hongbaoRecord.isRecommend()) {
									continue;
								}
								if (hongbaoRecord.getSelectedDiscount() == 0) {
									isAllRecommendChecked = false;
									break;
								}
							}
						}
					}
				} else if (promotion.getSelectedDiscount() == 1) {
					isAllRecommendChecked = false;
					break;
				}
			}
		}
		return isAllRecommendChecked && isRecommendPromotionExit;
	}

	
	public List<CtripPromotionSummaryEntity> getCtripSummaryList(){
		return ctripSummaryList;
	}
	
	/**
	 * 优惠汇总中的减免金额
	 * 
	 * @return
	 */
	public double getCtripPtomotionAmount() {
		// Sums the positive saleCostDiscountTotal of visible summaries whose promotionMethod is 0,
		// 1 or 6. For example, method 1 with 20, method 6 with 15 and method 3 with 40 give 35. A
		// hidden or non-positive entry adds nothing.
		double amount = 0.00;
		for (int i = 0; i < ctripSummaryList.size(); i++) {
			CtripPromotionSummaryEntity ctripsummary = ctripSummaryList.get(i);
			if (ctripsummary == null) {
				continue;
			}

			if (ctripsummary.isHidden()) {
				continue;
			}

			if (ctripsummary.getPromotionMethod() != 1
					&& ctripsummary.getPromotionMethod() != 0
					&& ctripsummary.getPromotionMethod() != 6) {
				continue;
			}
			if (ctripsummary.getSaleCostDiscountTotal() > 0) {
				amount += ctripsummary.getSaleCostDiscountTotal();
			}
		}

		return amount;
	}

	/**
	 * 是否选中返现
	 */
	public boolean isCheckCouponFanxian() {
		// True only when type 1 exists, is selected and has money above 0. The -1 returned for an
		// absent type fails this test.
		if (getShowPromotionAmount(1) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 是否存在特价返现
	 * 
	 * @return
	 */
	public boolean isDiscountReturn() {
		// Uses >= 0, so any type 18 entry makes this true whether or not it is selected. Only its
		// absence (-1) gives false.
		if (getShowPromotionAmount(18) >= 0) {
			return true;
		}
		return false;
	}

	public boolean isCheckHongbaoReturn() {
		// True when type 10 or type 62 is selected and its selected record has a positive true-use
		// amount.
		ShowPromotionType promotion1 = getShowPromotion(10);
		ShowPromotionType promotion2 = getShowPromotion(62);
		return getTrueUseHongbaoAmount(promotion1) > 0
				|| getTrueUseHongbaoAmount(promotion2) > 0;
	}

	/**
	 * 获取减免类促销的金额，包括优惠汇总中的减免
	 * 
	 * @param isIncludeRec
	 *            true时只计推荐促销
	 * @return Double的总值
	 */
	public double getTotalMinusPromotionAmount(boolean isIncludeRec) {
		// Adds the money of every minus-type promotion and every type 9, 20, 26, 11 or 63 entry,
		// whether selected or not. When isIncludeRec is true, only recommended entries
		// (recPromotion 1) count. The same summary sum as getCtripPtomotionAmount is then added.
		double total = 0;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}

				if (isMinusPromotion(promotion)
						|| promotion.getPromotionType() == 9
						|| promotion.getPromotionType() == 20
						|| promotion.getPromotionType() == 26
						|| promotion.getPromotionType() == 11
						|| promotion.getPromotionType() == 63) {
					if (isIncludeRec) {
						if (promotion.getRecPromotion() != 1) {
							continue;
						}
						total += promotion.getMoney();
					} else {
						total += promotion.getMoney();
					}
				}
			}
		}

		for (int i = 0; i < ctripSummaryList.size(); i++) {
			CtripPromotionSummaryEntity ctripsummary = ctripSummaryList.get(i);
			if (ctripsummary == null) {
				continue;
			}

			if (ctripsummary.isHidden()) {
				continue;
			}

			if (ctripsummary.getPromotionMethod() != 1
					&& ctripsummary.getPromotionMethod() != 0
					&& ctripsummary.getPromotionMethod() != 6) {
				continue;
			}
			if (ctripsummary.getSaleCostDiscountTotal() > 0) {
				total += ctripsummary.getSaleCostDiscountTotal();
			}
		}

		return total;
	}

	/**
	 * 获取减免的钱(包括季卡),不包括取消保,包括贵宾券,优惠汇总,间夜券
	 * 
	 * @param bool
	 *            包括季卡
	 * @return
	 */
	public double getTotalMinusAmount(boolean bool) {
		// Passes true for isCheckSeasonCard.
		return getTotalMinusAmount(bool, true);
	}

	/**
	 * 获取减免的钱(包括季卡),不包括取消保,包括贵宾券,优惠汇总,间夜券
	 * 
	 * @param bool
	 *            包括季卡
	 * @param isCheckSeasonCard
	 *            是否包括季卡钱
	 * @return
	 */
	public double getTotalMinusAmount(boolean bool, boolean isCheckSeasonCard) {
		// Only selected promotions count. With type info, a single method 1 adds money (types 63
		// and 11 add the record's true-use amount instead), and two or more methods with
		// selectMethod 1 add the true-use amount. Without type info, types 9 and 20 add money and
		// type 26 adds money only while HotelOrderFillinUtils.isDirectDiscountEnabled(). Types 11
		// and 63 add the true-use amount.
		double total = 0;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null || promotion.getSelectedDiscount() != 1) {
					continue;
				}

				PromotionTypeInfo typeInfo = promotion.getPromotionTypeInfo();
				if (typeInfo != null) {
					ArrayList<Integer> pTypes = typeInfo
							.getMethods();
					if (pTypes != null && pTypes.size() > 0) {
						if (pTypes.size() == 1 && pTypes.get(0) != null
								&& pTypes.get(0) == 1) {
							if (promotion.getPromotionType() == 63) {
								total += getTrueUseHongbaoAmount(promotion);
							}  else if (promotion.getPromotionType() == 11) {
								total += getTrueUseHongbaoAmount(promotion);
							} else {
								total += promotion.getMoney();
							}
						} else if (pTypes.size() >= 2
								&& promotion.getSelectMethod() == 1) {
							total += getTrueUseHongbaoAmount(promotion);
						}
					}
				} else {
					if (promotion.getPromotionType() == 9
							|| promotion.getPromotionType() == 20) {
						total += promotion.getMoney();
					} else if (HotelOrderFillinUtils.isDirectDiscountEnabled()
							&& promotion.getPromotionType() == 26) {
						total += promotion.getMoney();
					} else if (promotion.getPromotionType() == 11) {
						total += getTrueUseHongbaoAmount(promotion);
					}  else if (promotion.getPromotionType() == 63) {
						total += getTrueUseHongbaoAmount(promotion);
					}
				}
			}
		}

		// 是否选择了贵宾券付款
		if (isCheckMileangeToCash && mileangeToCashPrice > 0) {
			total += mileangeToCashPrice;
		}

		// The season-card reduction needs bool, the stored season-card check and isCheckSeasonCard
		// all true. For example, a minus price of 200 adds 200 only then; if any of the three is
		// false, nothing is added.
		if (bool && isCheckSeacon() && isCheckSeasonCard) {
			total += minusSeasonCardPrice;
		}

		// Same summary rule as getCtripPtomotionAmount: visible entries with method 0, 1 or 6 and
		// a positive total.
		for (int i = 0; i < ctripSummaryList.size(); i++) {
			CtripPromotionSummaryEntity ctripsummary = ctripSummaryList.get(i);
			if (ctripsummary == null) {
				continue;
			}

			if (ctripsummary.isHidden()) {
				continue;
			}

			if (ctripsummary.getPromotionMethod() != 1
					&& ctripsummary.getPromotionMethod() != 0
					&& ctripsummary.getPromotionMethod() != 6) {
				continue;
			}
			if (ctripsummary.getSaleCostDiscountTotal() > 0) {
				total += ctripsummary.getSaleCostDiscountTotal();
			}
		}
		
		//间夜券的金额
		total += roomCouponPrice;

		// roomCouponPrice has been added with no selection check, so a stored value counts until
		// it is set back to 0.
		return total;
	}

	/**
	 * 获取选择返现的总金额
	 * 
	 * @param isIncludeRec
	 * @return
	 */
	public double getTotalReturnAmnout(boolean isIncludeRec) {
		// Only selected promotions count. With type info, a single method 2 adds money, and two or
		// more methods with selectMethod 2 add the record's true-use amount. Without type info,
		// types 1, 27 and 18 add money and types 10 and 62 add the true-use amount. Summaries,
		// mileage and room coupons are not included.
		double total = 0;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null || promotion.getSelectedDiscount() != 1) {
					continue;
				}

				PromotionTypeInfo typeInfo = promotion.getPromotionTypeInfo();
				if (typeInfo != null) {
					ArrayList<Integer> pTypes = typeInfo
							.getMethods();
					if (pTypes != null && pTypes.size() > 0) {
						if (pTypes.size() == 1 && pTypes.get(0) != null
								&& pTypes.get(0) == 2) {
							total += promotion.getMoney();
						} else if (pTypes.size() >= 2
								&& promotion.getSelectMethod() == 2) {
							total += getTrueUseHongbaoAmount(promotion);
						}
					}
				} else {
					if (promotion.getPromotionType() == 1
							|| promotion.getPromotionType() == 27
							|| promotion.getPromotionType() == 18) {
						total += promotion.getMoney();
					} else if (promotion.getPromotionType() == 10) {
						total += getTrueUseHongbaoAmount(promotion);
					}  else if (promotion.getPromotionType() == 62) {
						total += getTrueUseHongbaoAmount(promotion);
					} 
				}
			}
		}

		return total;
	}

	/**
	 * 获取返现类促销的金额
	 * 
	 * @param isIncludeRec
	 *            true时只计推荐促销
	 * @return
	 */
	public double getTotalReturnPromotionAmnout(boolean isIncludeRec) {
		// Counts return-type promotions and types 1, 27, 18, 10 and 62 regardless of selection,
		// using their listed money. When isIncludeRec is true, only recommended entries count.
		double total = 0;
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}

				if (isReturnPromotion(promotion)
						|| promotion.getPromotionType() == 1
						|| promotion.getPromotionType() == 27
						|| promotion.getPromotionType() == 18
						|| promotion.getPromotionType() == 10
						|| promotion.getPromotionType() == 62) {
					if (isIncludeRec) {
						if (promotion.getRecPromotion() != 1) {
							continue;
						}
						total += promotion.getMoney();
					} else {
						total += promotion.getMoney();
					}
				}
			}
		}
		return total;
	}

	public boolean isCheckSeacon() {
		return isCheckSeacon;
	}

	public void setCheckSeacon(boolean isCheckSeacon) {
		this.isCheckSeacon = isCheckSeacon;
	}

	/**
	 * 前台减的上季卡价格 满两百减两百
	 * 
	 * @return
	 */
	public double getMinusSeasonCardPrice() {
		// Both season-card getters return 0 while the card is unchecked, so the stored prices can
		// be set before the card is chosen.
		if (isCheckSeacon()) {
			return minusSeasonCardPrice;
		} else {
			return 0.00;
		}
	}

	public void setMinusSeasonCardPrice(double minusSeasonCardPrice) {
		this.minusSeasonCardPrice = minusSeasonCardPrice;
	}

	/**
	 * 上季卡
	 * 
	 * @return
	 */
	public double getSaleSeasonCardPrice() {
		if (isCheckSeacon()) {
			return saleSeasonCardPrice;
		} else {
			return 0.00;
		}
	}

	public void setSaleSeasonCardPrice(double saleSeasonCardPrice) {
		this.saleSeasonCardPrice = saleSeasonCardPrice;
	}

	/**
	 * 取消险
	 * 
	 * @return
	 */
	public double getCancelInsuranceSelectPrice() {

		// The selected price is 0 while unchecked. getCancelInsurancePrice returns the stored
		// price regardless of the check.
		if (this.isCheckCancelInsurance) {
			return this.cancelInsurancePrice;
		} else {
			return 0.00;
		}
	}
	
	public double getCancelInsurancePrice() {
		return cancelInsurancePrice;
	}
	
	public void setCancelInsurancePrice(double cancelInsurancePrice) {
		this.cancelInsurancePrice = cancelInsurancePrice;
	}
	
	/**
	 * Only these two accessors synchronize on this instance. All other flags and prices are read
	 * and written without a lock.
	 */
	public synchronized void setCheckCancelInsurance(boolean isCheckCancelInsurance) {
		this.isCheckCancelInsurance = isCheckCancelInsurance;
	}
	
	public synchronized boolean isCheckCancelInsurance() {
		return this.isCheckCancelInsurance;
	}

	/**
	 * 平台取消险
	 * 
	 * @return
	 */
	public double getElongCancelInsuranceSelectPrice() {

		if (this.isCheckElongCancelInsurance) {
			return this.elongCancelInsurancePrice;
		} else {
			return 0.00;
		}
	}
	public double getElongCancelInsurancePrice() {
		return elongCancelInsurancePrice;
	}
	
	public void setElongCancelInsurancePrice(double elongCancelInsurancePrice) {
		this.elongCancelInsurancePrice = elongCancelInsurancePrice;
	}

	public boolean isCheckElongCancelInsurance() {
		return this.isCheckElongCancelInsurance;
	}
	
	public void setCheckElongCancelInsurance(
			boolean isCheckElongCancelInsurance) {
		this.isCheckElongCancelInsurance = isCheckElongCancelInsurance;
	}
	
	/**
	 * 意外险
	 * 
	 * @return
	 */
	public double getAccidentInsuranceSelectPrice() {

		if (this.isCheckAccidentInsurance) {
			return this.accidentInsurancePrice;
		} else {
			return 0.00;
		}
	}
	
	public double getAccidentInsurancePrice() {
		return accidentInsurancePrice;
	}
	
	public void setAccidentInsurancePrice(double accidentInsurancePrice) {
		this.accidentInsurancePrice = accidentInsurancePrice;
	}
	
	public boolean isCheckAccidentInsurance() {
		return this.isCheckAccidentInsurance;
	}
	
	public void setCheckAccidentInsurance(boolean isCheckAccidentInsurance) {
		this.isCheckAccidentInsurance = isCheckAccidentInsurance;
	}

	/**
	 * 获取下单所设置的额外总价格 包括保险，发票服务费，门票，优惠券，礼券，季卡，价保保护费
	 * 
	 * @param isCheckSeacon
	 * @return
	 */
	public double getExtraTotalAmnout(boolean isCheckSeacon, int ticketNum) {
		// Add-on charges payable on top of the room. Each insurance counts only while it is
		// checked. The invoice fee, coupon, gift voucher and price-claim fee are added as stored.
		double extraTotalAmnout = 0;

		extraTotalAmnout += getCancelInsuranceSelectPrice();
		extraTotalAmnout += getElongCancelInsuranceSelectPrice();
		extraTotalAmnout += getAccidentInsuranceSelectPrice();

		// 发票抬头服务费
		extraTotalAmnout += getInvoiceFeeAmount();

		// Tickets count only for hotel ticket products, as ticketPrice times ticketNum.
		if (roomInfo.getIsHotelTicketProduct()) {
			extraTotalAmnout += getTicketPrice(ticketNum);
		}
		
		//优惠券
		extraTotalAmnout += getSaleCouponPrice();
		
		//礼券
		extraTotalAmnout += getGiftVoucherAmount();
		
		// The parameter only decides whether the minus price is taken off; both getters already
		// return 0 when the stored flag is unchecked. For example, with the card stored as
		// checked, sale 300 and minus 200, true adds 100 and false adds 300. With the card
		// unchecked, 0 is added either way.
		if (isCheckSeacon) {
			extraTotalAmnout += (getSaleSeasonCardPrice() - getMinusSeasonCardPrice());
		} else {
			extraTotalAmnout += getSaleSeasonCardPrice();
		}
		
		//价保保护费
		extraTotalAmnout += priceClaimAmount;

		return extraTotalAmnout;
	}

	/**
	 * E币
	 * 
	 * @return
	 */
	public double getMileangeToCashPrice() {
		// Stored even while unchecked. getTotalMinusAmount adds it only when isCheckMileangeToCash
		// is set and the price is positive.
		return mileangeToCashPrice;
	}

	/**
	 * @param mileangeToCashPrice
	 *            Ｅ币
	 */
	public void setMileangeToCashPrice(double mileangeToCashPrice) {
		this.mileangeToCashPrice = mileangeToCashPrice;
	}

	/**
	 * 是否勾选的E币支付
	 * 
	 * @return
	 */
	public boolean isCheckMileangeToCash() {
		return isCheckMileangeToCash;
	}

	/**
	 * 设置E币的支付
	 * 
	 * @param isCheckMileangeToCash
	 */
	public void setCheckMileangeToCash(boolean isCheckMileangeToCash) {
		this.isCheckMileangeToCash = isCheckMileangeToCash;
	}

	/**
	 * 获取价保保护费
	 * @return
	 */
	public double getPriceClaimAmount() {
		return priceClaimAmount;
	}

	public void setPriceClaimAmount(double priceClaimAmount) {
		this.priceClaimAmount = priceClaimAmount;
	}

	public int getPriceClaimType() {
		return priceClaimType;
	}

	/**
	 * Stored as given, with no check against the values listed at the field.
	 */
	public void setPriceClaimType(int priceClaimType) {
		this.priceClaimType = priceClaimType;
	}

	public double getInvoiceFeeAmount() {
		return invoiceFeeAmount;
	}

	public void setInvoiceFeeAmount(double invoiceFeeAmount) {
		this.invoiceFeeAmount = invoiceFeeAmount;
	}

	public double getSaleCouponPrice() {
		return saleCouponPrice;
	}

	public void setSaleCouponPrice(double saleCouponPrice) {
		this.saleCouponPrice = saleCouponPrice;
	}

	public void addSaleCouponPrice(double amount) {
		// Adjusts the running coupon total in place. There is no floor, so removing more than was
		// added leaves it negative.
		this.saleCouponPrice += amount;
	}

	public void deleteSaleCouponPrice(double amount) {
		this.saleCouponPrice -= amount;
	}

	/**
	 * 获取门票产品的总金额
	 * 
	 * @param i
	 * @return
	 */
	public double getTicketPrice(int i) {
		// Price per ticket times the count; for example, 50 × 3 = 150, and 0 tickets give 0.
		return ticketPrice * i;
	}

	/**
	 * 门票价格
	 * 
	 * @param ticketPrice
	 */
	public void setTicketPrice(double ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public double getGiftVoucherAmount() {
		return giftVoucherAmount;
	}

	public void setGiftVoucherAmount(double giftVoucherAmount) {
		this.giftVoucherAmount = giftVoucherAmount;
	}

	public double getRoomCouponPrice() {
		return roomCouponPrice;
	}

	public void setRoomCouponPrice(double roomCouponPrice) {
		this.roomCouponPrice = roomCouponPrice;
	}

	/**
	 * 获取真实使用的红包金额
	 * @param promotion
	 * @return
	 */
	public double getTrueUseHongbaoAmount(ShowPromotionType promotion) {
		// Returns 0 for a null or unselected promotion. For a selected one it takes the true-use
		// amount of a selected record, assigning rather than adding, so with several selected
		// records the last one wins (5 then 8 gives 8). If no record is selected, the result is 0.
		double trueUseHongbaoAmount = 0;

		if (promotion == null || promotion.getSelectedDiscount() != 1) {
			return trueUseHongbaoAmount;
		}

		List<HongbaoRecord> alist = promotion.getHongBaoInfoList();
		if (alist != null && alist.size() > 0) {
			for (HongbaoRecord hongbaoRecord : alist) {
				if (hongbaoRecord == null 
						|| hongbaoRecord.getSelectedDiscount() != 1) {
					continue;
				}
				trueUseHongbaoAmount = hongbaoRecord.getTrueUseAmount();
			}
		}

		return trueUseHongbaoAmount;
	}
	
	public boolean isSpecialProduct(){
		// True when any promotion carries hongbao records or is type 18 or 20. False when the list
		// is unset or empty.
		if (this.showPromotionTypeList != null) {
			for (ShowPromotionType promotion : this.showPromotionTypeList) {
				if (promotion == null) {
					continue;
				}

				List<HongbaoRecord> alist = promotion.getHongBaoInfoList();
				if(alist != null && alist.size() > 0) {
					return true;
				} 
				
				if (promotion.getPromotionType() == 18
						|| promotion.getPromotionType() == 20) {
					return true;
				}
			}
		}
		return false;
	}
}
