package com.velralio.hotel.fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.CitySelectHotelActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.ContentResourceResp;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.MappingEntity;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.interfaces.OnOperatingInfoListener;
import com.velralio.hotel.tchotel.homepage.entity.HomePagePushCacheInfo;
import com.velralio.hotel.tchotel.homepage.entity.HotelFilterPreference;
import com.velralio.hotel.tchotel.homepage.entity.HotelFilterPreferenceResp;
import com.velralio.hotel.tchotel.homepage.entity.UserPropertyCtripPromotionBean;
import com.velralio.hotel.tchotel.utils.SpUtils;
import com.velralio.hotel.ui.AutoAdjustTextView;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.DateTimeUtils;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements View.OnClickListener,
        Handler.Callback, IHotelTimeZoneService.IAcquireLocalTime, ElongPermissions.PermissionCallbacks {
    private View view;
    private TextView hotelsearch_general_city;

    private LinearLayout ll_hotelsearch_city_explain;
    private ImageView iv_hotelsearch_city_explain_icon;
    private TextView tv_hotelsearch_city_explain;

    private TextView hotelsearch_general_price;
    private AutoAdjustTextView hotelsearch_general_city_detail;

    private ImageView hotelsearch_location_iv;
    private ProgressBar hotelsearch_location_progressbar;
    private TextView hotelsearch_location_tv;


    private IHotelTimeZoneService iHotelTimeZoneService;

    public OnOperatingInfoListener operatingInfoListener;

    private List<HotelFilterPreference> hotelFilterPreferenceList;

    private HotelKeyword mKeyWordData = new HotelKeyword();

    public HotelSearchParam mSearchParam = null;

    private boolean isDestinationFormNearBy = false;


    private String selectCityId;
    private String selectCityName;
    private BDLocation mCurrentLocation = null;
    private String morningBookTips;
    private int traveTypeId = 0;

    private BDAbstractLocationListener requestLocationListener = null;

    private boolean isGlobal = false;
    private boolean isGat = false;

    /**
     * Styles the destination text. A non-empty hint overrides the bold two-line style with a plain
     * single line at size 20, so the hint check must stay after the defaults are set.
     */
    private void setDestCityStyle(boolean destCityIsCorrect) {
        if (destCityIsCorrect) {
            hotelsearch_general_city.setTextSize(16);
            hotelsearch_general_city.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            hotelsearch_general_city_detail.setTextSize(16);
            hotelsearch_general_city_detail.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            hotelsearch_general_city.setMaxLines(2);
            if (hotelsearch_general_city.getHint() != null && HotelUtils.isNotEmpty(hotelsearch_general_city.getHint
                    ().toString())) {
                hotelsearch_general_city.setTextSize(20);
                hotelsearch_general_city.getPaint().setTypeface(Typeface.DEFAULT);
                hotelsearch_general_city.setMaxLines(1);
            }
        } else {
            hotelsearch_general_city.setMaxLines(1);
            hotelsearch_general_city.setTextSize(20);
            if (hotelsearch_general_city.getHint() != null && HotelUtils.isNotEmpty
                    (hotelsearch_general_city.getHint().toString())) {
                hotelsearch_general_city.getPaint().setTypeface(Typeface.DEFAULT);
            } else {
                hotelsearch_general_city.getPaint().setTypeface(Typeface
                        .DEFAULT_BOLD);
            }
        }
    }

    /**
     * Called when locating gives up. It stops listening first so a late fix can't update the UI
     * after the failure state is shown, then re-enables the location button for a retry and logs
     * status 1 with the current time zone.
     */
    private void onLocationTimeout() {
        BDLocationManager.getInstance().stopLocationUpdates(requestLocationListener);
        hotelsearch_location_iv.setVisibility(View.VISIBLE);
        hotelsearch_location_progressbar.setVisibility(View.GONE);
        hotelsearch_location_tv.setText(view.getResources().getString(R.string.ih_hotel_search_laction_again));
        ToastUtil.showToastWithContext(view.getContext(), getString(R.string.ih_hotelsearch_locate_failed_tip));
        view.findViewById(R.id.hotelsearch_location_layout).setEnabled(true);
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 1);
        jsonObject.put("hotellogtype", 1);
        jsonObject.put("timezone", getCurrentTimeZone());
        infoEvent.put("etinf", jsonObject);
        HotelAnalyticsEventTools.trackEvent(getActivity(), "tchomePage", "home_location", infoEvent);
    }

    /**
     * Message 0 is the location timeout check. It fails over only if there is still no location or
     * no POI name, so a fix that arrived in time is left alone. Message 1 restores the idle
     * location button and shows the "nearby hotels" text. Returning false leaves the message for
     * other handlers.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (mCurrentLocation == null || HotelUtils.isEmptyValue((Object) BDLocationManager.getInstance().getPoiName())) {
                    onLocationTimeout();
                }
                break;
            case 1:
                hotelsearch_location_iv.setVisibility(View.VISIBLE);
                hotelsearch_location_progressbar.setVisibility(View.GONE);
                hotelsearch_location_tv.setText(view.getResources().getString(R.string.ih_hotel_search_laction));
                hotelsearch_general_city.setText(view.getResources().getString(R.string.ih_hotelsearch_my_near_hotel));
                break;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Guards against a null bundle so the two serializable extras can always be written before
        // the super call.
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putSerializable("HotelSearchParam", mSearchParam);
        outState.putSerializable("KeyWordSuggest", mKeyWordData);
        super.onSaveInstanceState(outState);
    }

    /**
     * Every response is parsed as a JSON object first. A null result, a parse failure or a null
     * object ends handling silently, after the error is logged where there is one, so no branch
     * below ever sees a null resp.
     */
    @Override
    public void onTaskPost(ElongRequest tag, IResponse<?> resultObject) {
        super.onTaskPost(tag, resultObject);

        if (resultObject == null) {
            return;
        }
        JSONObject resp = null;
        String result;
        try {
            result = ((StringResponse) resultObject).getContent();
            resp = (JSONObject) JSONObject.parse(result);
        } catch (Exception e) {
            LogWriter.logError("HotelHomeSearchFragment", "onTaskPost", e);
            return;
        }
        if (resp == null) {
            return;
        }
        // The husky tag set on the request picks the branch. Tags not listed here are ignored.
        HotelAPI husky = (HotelAPI) tag.getRequestOption().getHusky();
        switch (husky) {
            case getHotelFilterInfoPreference:
                processHotelFilterInfoPreference(((StringResponse) resultObject).getContent());
                break;
            case contentResource:
                processMoringBookTips(resp);
                break;
            case getTCMemberCtripPromotionProperty:
                // On success the promotion property is stored as the global customer attribute. On
                // an error flag the operating-info listener is told to load, if one is attached.
                if (!resp.getBooleanValue("IsError")) {
                    String responseBody = resp.toString();
                    int propertyCtripPromotion = JSON.parseObject(responseBody, UserPropertyCtripPromotionBean.class)
                            .getUserPropertyCtripPromotion();
                    //设置用户属性到全局
                    User.getInstance().setCustomerAttribute(propertyCtripPromotion + "");
                } else {
                    if (operatingInfoListener != null) {
                        operatingInfoListener.getOperatingInfo(true);
                    }
                }
                break;
            case getDestinationText:
                // The explanation row is shown only when text is present. The icon is optional
                // inside it, and an error or empty text hides the whole row.
                if (!resp.getBooleanValue("IsError")) {
                    String text = resp.getString("text");
                    String iconImg = resp.getString("icon");

                    //根据反回的结果显示判断，显示或者隐藏地点解释说明
                    if (!TextUtils.isEmpty(text)) {
                        ll_hotelsearch_city_explain.setVisibility(View.VISIBLE);
                        tv_hotelsearch_city_explain.setText(text);
                        if (!TextUtils.isEmpty(iconImg)) {
                            iv_hotelsearch_city_explain_icon.setVisibility(View.VISIBLE);
                            ImageLoader.displayImage(iconImg, iv_hotelsearch_city_explain_icon);
                        } else {
                            iv_hotelsearch_city_explain_icon.setVisibility(View.GONE);
                        }
                    } else {
                        ll_hotelsearch_city_explain.setVisibility(View.GONE);
                    }
                } else {
                    ll_hotelsearch_city_explain.setVisibility(View.GONE);
                }
                break;
            case getSugMapping: {
                // The break inside the valid-mapping check leaves the switch. Any other outcome
                // falls through to the generic error toast: an error flag, a missing map, a
                // missing "region" entry, or an invalid mapping.
                if (!resp.getBooleanValue("IsError")) {
                    MappingEntity mappingEntity = JSONObject.parseObject(resp.toJSONString(), MappingEntity.class);
                    Map<String, MappingResult> mappingMap = mappingEntity.getMappingMap();
                    if (mappingMap != null) {
                        MappingResult mappingResult = mappingMap.get("region");
                        if (HotelUtils.isMappingValid(mappingResult)) {
                            setCityMappingResult(mappingResult);
                            break;
                        }
                    }
                }
                if (getActivity() != null) {
                    DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.ih_unknown_error),
                            true);
                }
                break;
            }
            case getHotelAdvInfos:
                if (!resp.getBooleanValue("IsError")) {
                    String result_imageurl = resp.getString("imageUrl");
                    handHotelAdvInfosResult(result_imageurl);
                } else {
                    if (view != null && view.findViewById(R.id.hotelsearch_atmosphere_label) != null) {
                        view.findViewById(R.id.hotelsearch_atmosphere_label).setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Countries in the white list go to the new list pages with newId, which is also kept as
     * selectCityId. Others go to the old global list with oldId. isDestinationFormNearBy chooses
     * between the nearby list and the normal list.
     */
    private void setCityMappingResult(MappingResult mappingResult) {
        String newId = mappingResult.getNewId();
        String oldId = mappingResult.getOldId();
        boolean cityWhiteList = HotelIhotelTogetherABUtils.checkCityWhiteList(mappingResult.getCountryCode());

        if (isDestinationFormNearBy) {
            if (cityWhiteList) {
                selectCityId = newId;
                goToNeatByHotelListActivity(selectCityId, mappingResult);
            } else {
                goToOldGlobalHotelList(oldId);
            }
        } else {
            if (cityWhiteList) {
                selectCityId = newId;
                goToHotelListActivity(mappingResult);
            } else {
                goToOldGlobalHotelList(oldId);
            }
        }

    }

	/**
	 * Merges the activities just pushed into the cached push counts stored under
	 * "homeAdvsInfoNew". Times are written in GMT+8.
	 */
	public void setHomePagePushCacheInfo(List<HomePagePushCacheInfo> homePagePushCacheInfos){
		SimpleDateFormat mSimpleDateFormat = HotelUtils.newGmt8DateFormat("yyyy-MM-dd HH:mm:ss");
		List<HomePagePushCacheInfo> homePagePushCacheInfo = getHomePagePushCacheInfo();
		List<HomePagePushCacheInfo> pushCacheInfo = new ArrayList<>();
		// With no cache yet, every pushed activity starts at count 1 with the current time.
		if (homePagePushCacheInfo == null || homePagePushCacheInfo.isEmpty()) {
			if(homePagePushCacheInfo == null){
				homePagePushCacheInfo = new ArrayList<>();
			}
			for (HomePagePushCacheInfo pushCacheInfo1 : homePagePushCacheInfos) {
				HomePagePushCacheInfo pushCacheInfo2 = new HomePagePushCacheInfo();
				pushCacheInfo2.setActivityId(pushCacheInfo1.getActivityId());
				pushCacheInfo2.setActivityPushTimes(1);
				pushCacheInfo2.setFrequencyType(pushCacheInfo1.getFrequencyType());
				pushCacheInfo2.setActivityLatestTime(mSimpleDateFormat.format(System.currentTimeMillis()));
				homePagePushCacheInfo.add(pushCacheInfo2);
			}
		}  else {
			for (HomePagePushCacheInfo pushCacheInfo1 : homePagePushCacheInfos) {
				boolean isInCache = false;
				// A known activity gains one push. If the push asks to update the cache time, the
				// time is refreshed and the count restarts at 1. For example, count 3 becomes 1,
				// not 4.
				for (HomePagePushCacheInfo pushCacheInfo2 : homePagePushCacheInfo) {
					if (pushCacheInfo1.getActivityId().equals(pushCacheInfo2.getActivityId())) {
						pushCacheInfo2.setActivityPushTimes(pushCacheInfo2.getActivityPushTimes() + 1);
						if (pushCacheInfo1.isUpdateCacheTime()) {
							pushCacheInfo2.setActivityLatestTime(mSimpleDateFormat.format(System.currentTimeMillis()));
							pushCacheInfo2.setActivityPushTimes(1);
						}
						isInCache = true;
						break;
					}
				}
				// New activities are gathered in a separate list and added after the loop, so the
				// cached list is not changed while it is being iterated.
				if (!isInCache) {
					HomePagePushCacheInfo pushCacheInfo2 = new HomePagePushCacheInfo();
					pushCacheInfo2.setActivityId(pushCacheInfo1.getActivityId());
					pushCacheInfo2.setActivityPushTimes(1);
					pushCacheInfo2.setFrequencyType(pushCacheInfo1.getFrequencyType());
					pushCacheInfo2.setActivityLatestTime(mSimpleDateFormat.format(System.currentTimeMillis()));
					pushCacheInfo.add(pushCacheInfo2);
				}
			}

			if (!pushCacheInfo.isEmpty()) {
				homePagePushCacheInfo.addAll(pushCacheInfo);
			}
		}

		// The whole merged list is written back, replacing the stored value.
		SpUtils.putString("homeAdvsInfoNew", JSON.toJSONString(homePagePushCacheInfo));
	}

	/**
	 * 记录酒店mvt活动展示
	 *
	 * @param tcid 酒店活动id
	 */
	private void mvtShowInfo(String tcid) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("tcid", tcid);
		jsonObject.put("tctype", "h5");
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("etinf", jsonObject.toJSONString());
		HotelProjecMarktTools.trackEvent("homepage", "show-tanceng", infoEvent);
	}

	/**
	 * Offered after locating fails. Confirming opens city selection with the current city, the
	 * region flag and the stay dates, and the result arrives under request code 20001.
	 */
	private void goToCitySelectActivity() {
		DialogUtils.showInfoDialog(getActivity(), "定位失败", "获取定位失败，请手动前往选择城市", getString(R.string.ih_location_fail_to_hotel_list), false, false,
				new TELongDialogInterface.OnClickListener() {
					@Override
					public void onClick(int which) {
						Intent intent = new Intent(getActivity(), CitySelectHotelActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("cityName", selectCityName);
						bundle.putBoolean("isGlobal", isGlobal);
						bundle.putInt("CITY_SHOW_TYPE", 0);
						bundle.putString("comeDate", DateTimeUtils.formatDate
								(mSearchParam.CheckInDate));
						bundle.putString("leaveDate", DateTimeUtils.formatDate(mSearchParam.CheckOutDate));
						intent.putExtras(bundle);
						getActivity().startActivityForResult(intent, 20001);
					}
				});
	}

	/**
	 * 通过内容接口（ContentResource）的结果更新凌晨预订提示文案
	 */
	private void processMoringBookTips(JSONObject object) {

		// The previous tip text is kept when the response has an error or an empty first entry.
		// The template and the tip view are refreshed in both cases.
		if (object != null) {
			try {
				ContentResourceResp resp = (ContentResourceResp) JSONObject
						.parseObject(object.toJSONString(),
								ContentResourceResp.class);
				if (resp != null && !resp.isIsError() && resp.contentList != null && resp.contentList.size() > 0) {
					String morningBookTipNew = resp.contentList.get(0).content;
					if (!TextUtils.isEmpty(morningBookTipNew)) {
						morningBookTips = morningBookTipNew;
					}
				}
				iHotelTimeZoneService.setDateTemplate(morningBookTips);
				/**
				 * 展示限时文案
				 */
				showMorningTip();
			} catch (Exception e) {
				LogWriter
						.logException("BaseFragment", -2, e);
			}
		}

	}

	/**
	 * An error response keeps the earlier preference list. The list is never left null after a
	 * non-empty response. When a travel type is set and has no matching preference, the preference
	 * is reset.
	 */
	private void processHotelFilterInfoPreference(String result) {
		if (!TextUtils.isEmpty(result)) {
			HotelFilterPreferenceResp resp = new Gson().fromJson(result, HotelFilterPreferenceResp.class);
			if (resp != null && !resp.IsError) {
				hotelFilterPreferenceList = resp.hotelFilterPreferenceList;
			}
			if (hotelFilterPreferenceList == null) {
				hotelFilterPreferenceList = new ArrayList<>();
			}
			if (traveTypeId > 0 && !hasFilterPreferenceByType()) {
				resetPreference();
			}
		}
	}

	/**
	 * Check-in is fixed first because the check-out fix depends on the corrected check-in. Nothing
	 * changes while either date or the time-zone service is missing. The fixed dates are shown and
	 * then saved.
	 */
	private void PretreatmentDate() {
		IHotelTimeZoneService iHotelTimeZoneService1 = iHotelTimeZoneService;
		if (mSearchParam.CheckInDate == null || mSearchParam.CheckOutDate == null
				|| iHotelTimeZoneService1 == null) {
			return;
		}

		mSearchParam.CheckInDate = iHotelTimeZoneService1.getFixedCheckinDate(mSearchParam.CheckInDate);

		mSearchParam.CheckOutDate = iHotelTimeZoneService1.getFixedCheckoutDate(mSearchParam.CheckInDate,
				mSearchParam.CheckOutDate);
		setCheckInDateAndView();
		setCheckOutDateAndView();
		HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
	}

	/**
	 * Until 06:00 the previous day still counts as bookable. A missing check-in, or one before
	 * that bookable day, is reset to today at midnight with check-out on the next day. For
	 * example, at 03:00 on the 10th a check-in on the 9th is kept, while one on the 8th becomes
	 * the 10th to the 11th.
	 */
	private void PretreatmentDateForListBack() {
		//可预订时间，如果当前时间为6点以前，可预订时间为前一天
		Calendar todayCalendar = CalendarUtils.getCalendarInstance();
		if (todayCalendar.get(Calendar.HOUR_OF_DAY) < 6) {
			todayCalendar.add(Calendar.DATE, -1);
		}

		if (mSearchParam.CheckInDate == null || DateTimeUtils.compareDays(mSearchParam.CheckInDate, todayCalendar) < 0) {
			mSearchParam.CheckInDate = CalendarUtils.getCalendarInstance();
			HotelUtils.clearTimeOfDay(mSearchParam.CheckInDate);
			mSearchParam.CheckOutDate = (Calendar) mSearchParam.CheckInDate.clone();
			mSearchParam.CheckOutDate.add(Calendar.DATE, 1);
		}
		setCheckInDateAndView();
		setCheckOutDateAndView();
	}

	/**
	 * A maxPrice equal to the top level of the region's price table means "no upper limit" and is
	 * treated as 0. arrStar[0] is the "any star" option and stops adding star labels. With no
	 * price limit and arrStar[0] set, the field is cleared and the hint shown instead.
	 */
	private void showStarPriceText(boolean[] arrStar, int minPrice, int maxPrice) {
		// 最高价格档位表示不限
		if (!isGlobal && !isGat ? maxPrice == HotelConstants.DOMESTIC_PRICE_LEVELS[HotelConstants.DOMESTIC_MAX_PRICE_INDEX] :
				maxPrice == HotelConstants.GLOBAL_PRICE_LEVELS[HotelConstants.GLOBAL_MAX_PRICE_INDEX]) {
			maxPrice = 0;
		}
		String str = "";
		boolean isCanSet = false;
		if (maxPrice == 0) {
			if (minPrice != 0) {
				isCanSet = true;
				// For example, min 200 with no max gives "¥200以上".
				str = "¥" + minPrice + "以上";
			} else {
				if (arrStar[0]) {
					isCanSet = false;
					hotelsearch_general_price.setText("");
					setStarPriceHint();
				} else {
					isCanSet = true;
				}
			}

		} else {
			isCanSet = true;
			// For example, min 150 and max 300 gives "¥150-300". With three and four stars chosen
			// on a domestic search, this yields "¥150-300  三星/舒适，四星/高档".
			str = "¥" + minPrice + "-" + maxPrice;
		}

		if (isCanSet) {
			str += "  ";
			String text1 = "价格不限";
			String text2 = "二钻/经济";

			String text3 = "三钻/舒适";
			String text4 = "四钻/高档";

			String text5 = "五钻/豪华";
			String texe1 = "不限星级";
			String texe2 = "经济";

			String texe3 = "三星/舒适";
			String texe4 = "四星/高档";

			String texe5 = "五星/豪华";
			String[] starList = {text1, text2, text3, text4, text5};
			String[] starArray = {texe1, texe2, texe3, texe4, texe5};
			// Domestic searches use the star labels and global or Gat searches the diamond labels.
			// The loop covers five entries, so arrStar must hold at least five.
			for (int i = 0; i < 5; i++) {

				if (arrStar[i]) {
					if (i == 0) {
						break;
					} else {

						if (!isGlobal && !isGat) {
							str += starArray[i] + "，";
						} else {
							str += starList[i] + "，";
						}

					}
				}
			}
			// Drops the trailing separator. trim then removes the two spaces added when there is
			// no price part.
			if (str.contains("，")) {
				str = str.substring(0, str.lastIndexOf("，"));
			}
			hotelsearch_general_price.setText(str.trim());
		}
	}

	/**
	 * 选择入住时间显示
	 */
	public void setCheckInDateAndView() {
		TextView inDateText = (TextView) view.findViewById(R.id.hotelsearch_general_checkindata);
		TextView istodaytext = (TextView) view.findViewById(R.id.hotelsearch_general_checkindata_istoday);
		inDateText.setText(com.velralio.hotel.utils.DateTimeUtils.formatChineseDate(mSearchParam.CheckInDate));
		istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils.getChineseWeekday(mSearchParam.CheckInDate));
		IHotelTimeZoneService iHotelTimeZoneService1 = iHotelTimeZoneService;
		if (iHotelTimeZoneService1 == null) {
			return;
		}
		// A check-in equal to the service's yesterday is an early-morning booking. It is shown as
		// the next calendar date, labelled "今天凌晨". Without the service only the date and weekday
		// are shown.
		int compareRes = com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckInDate, iHotelTimeZoneService
				.getYesterday());

		if (compareRes == 0) {
			Calendar calendar = (Calendar) mSearchParam.CheckInDate.clone();
			calendar.add(Calendar.DATE, 1);
			inDateText.setText(com.velralio.hotel.utils.DateTimeUtils.formatChineseDate(calendar));
			istodaytext.setText("今天凌晨");
		} else if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckInDate, iHotelTimeZoneService.getToday()) == 0) {
			istodaytext.setText("今天");
		} else if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckInDate, iHotelTimeZoneService.getTomorrow()) == 0) {
			istodaytext.setText("明天");
		} else {
			istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils
					.getChineseWeekday(mSearchParam.CheckInDate));
		}
		/**
		 * 展示限时文案
		 */
		showMorningTip();
	}

	/**
	 * 选择离店时间显示
	 */
	public void setCheckOutDateAndView() {
		TextView outDateText = (TextView) view.findViewById(R.id.hotelsearch_general_checkoutdata);
		TextView istodaytext = (TextView) view.findViewById(R.id.hotelsearch_general_checkoutdata_istoday);
		outDateText.setText(com.velralio.hotel.utils.DateTimeUtils.formatChineseDate(mSearchParam.CheckOutDate));
		istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils.getChineseWeekday(mSearchParam.CheckOutDate));

		IHotelTimeZoneService iHotelTimeZoneService1 = iHotelTimeZoneService;
		if (iHotelTimeZoneService1 == null) {
			return;
		}
		// A check-out on today's date is labelled midday, since the stay began the night before.
		// Tomorrow and other days are labelled as usual.
		if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckOutDate, iHotelTimeZoneService1.getToday()) == 0) {
			istodaytext.setText("今天中午");
		} else if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckOutDate, iHotelTimeZoneService1.getTomorrow()) == 0) {
			istodaytext.setText("明天");
		} else {
			istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils.getChineseWeekday(mSearchParam
					.CheckOutDate));
		}
	}

	/**
	 * Opens a condition page with a slide-up entry animation. The variant below opens it with no
	 * animation.
	 */
	public void startConditionActivity(Intent intent, int reqCode) {
		startActivityForResult(intent, reqCode);
		getActivity().overridePendingTransition(R.anim.ih_slide_up_in, 0);
	}

	public void startConditionNoAnimActivity(Intent intent, int reqCode) {
		startActivityForResult(intent, reqCode);
		getActivity().overridePendingTransition(0, 0);
	}
}
