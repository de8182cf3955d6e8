/*
 * Process-wide, serializable cache of session state: the signed-in account, a permanent place, the
 * last good location and referral ids. Code reads and writes it through the mutable static
 * Instance. set saves Instance into an Android Bundle and get swaps Instance for the restored
 * copy, so the two are meant to be paired across a state save and restore. getSelectPlace builds
 * on getLocationPlace and falls back to a "上海" row from the home-page city table.
 */
package com.qualerel.android.global;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.qualerel.android.global.entity.Account;
import com.qualerel.android.global.entity.PermanentPlaceInfo;
import com.qualerel.android.global.entity.SelectedPlaceInfo;
import com.qualerel.android.module.database.DatabaseHelper;
import com.qualerel.android.module.database.dao.HomePageCityDao;
import com.qualerel.android.module.database.table.HomePageCity;
import com.qualerel.location.LocationClient;
import com.qualerel.location.entity.PlaceInfo;

import de.greenrobot.dao.query.WhereCondition;

import java.io.Serializable;
import java.util.List;

public class MemoryCache implements Serializable {
	/**
	 * Not final, because get replaces it after a restore, so callers should read Instance each
	 * time instead of keeping a reference.
	 */
	public static MemoryCache Instance = new MemoryCache();
	private static final String KEY_SERIALIZABLE = "memory_cache";

	/**
	 * The account getters return "" only when this reference is null; otherwise they return the
	 * raw field values, which may themselves be null.
	 */
	private Account account = new Account();
	private PermanentPlaceInfo permanentPlace;

	private PlaceInfo locationPlace;

	public int myMessageCount;

	public String clientId;
	public String pushInfo = "";
	private String jobNumber; // 工号
	private String refId;
	private String wakeRefId;
	/**
	 * @usage 获取定位位置
	 */
	public PlaceInfo getLocationPlace() {
		PlaceInfo nowPlaceInfo = LocationClient.getPlaceInfo();
		// Replaces the cached place when the current one has a show name, or when nothing is
		// cached yet; otherwise the last named place is kept, so a fix without a name does not
		// erase it.
		if (!TextUtils.isEmpty(nowPlaceInfo.getShowName()) || locationPlace == null) {
			locationPlace = nowPlaceInfo;
		}
		return locationPlace;
	}

	/**
	 * Transient, so set does not save it and it is null in a copy restored by get.
	 */
	public transient DisplayMetrics dm;

	/**
	 * 获取当前首页需要展示的默认城市信息，定位优先，fallback到“上海”
	 * @return 如果定位获取到信息，返回定位信息，如果未定位到获取到，返回一个fallback的信息
	 */
	@Deprecated
	public SelectedPlaceInfo getSelectPlace() {
		// createSelectPlace copies fields only when the place has a show name, and getName then
		// returns that name, so an empty name here means the location had no show name.
		SelectedPlaceInfo placeInfo = SelectedPlaceInfo.createSelectPlace(getLocationPlace());
		if (!TextUtils.isEmpty(placeInfo.getName())) {
			return placeInfo;
		}

		// fallback到上海
		PlaceInfo.Builder builder = new PlaceInfo.Builder();
		// Fallback: only the first row whose DisplayName equals "上海" is used. It is copied into a
		// PlaceInfo whose show name is that display name, so createSelectPlace accepts it.
		List<HomePageCity> list = DatabaseHelper.getDaoSession().getHomePageCityDao().queryBuilder().where(HomePageCityDao.Properties.DisplayName.eq("上海"), new WhereCondition[0]).list();

		if (list != null && !list.isEmpty()) {
			HomePageCity city = list.get(0);
			if (city != null) {
				builder.countryId(city.getCountryId())
						.countryName(city.getCountryName())
						.provinceId(city.getProvinceId())
						.provinceName(city.getProvinceName())
						.cityId(city.getCityId())
						.cityName(city.getCityName())
						.districtId(city.getAreaId())
						.districtName(city.getAreaName())
						.showName(city.getDisplayName());
				placeInfo = SelectedPlaceInfo.createSelectPlace(builder.build());
			}
		}

		// If no row matches, this is still the empty place built from the location, and its
		// getName returns "".
		return placeInfo;
	}

	/**
	 * 获取选中城市信息
	 * @param defaultLocPlace
	 * 			false: 仅使用定位信息
	 * 			true: 定位优先，未定位到时 fallback 到“上海”
	 * @usage 获取选中城市信息
	 */
	@Deprecated
	public SelectedPlaceInfo getSelectPlace(boolean defaultLocPlace) {
		// true adds the database fallback; false returns whatever the location gives, possibly
		// with an empty name.
		if (defaultLocPlace) {
			return getSelectPlace();
		} else {
			return SelectedPlaceInfo.createSelectPlace(getLocationPlace());
		}
	}

	public void setPermanentPlace(PermanentPlaceInfo permanentPlace) {
		this.permanentPlace = permanentPlace;
	}

	public PermanentPlaceInfo getPermanentPlace() {
		// Created lazily, so this never returns null.
		if (permanentPlace == null) {
			permanentPlace = new PermanentPlaceInfo();
		}
		return permanentPlace;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public void setJobNumber(String jobNumber) {
		// Null or empty values are ignored, and any earlier job number is kept.
		if (!TextUtils.isEmpty(jobNumber)) {
			this.jobNumber = jobNumber;
		}
	}

	public void setMemberId(String memberId) {
		if (account != null) {
			account.memberId = memberId;
		}
	}

	public String getMemberId() {
		return account == null ? "" : account.memberId;
	}

	public void setExternalMemberId(String externalMemberId) {
		if (account != null) {
			account.externalMemberId = externalMemberId;
		}
	}

	public String getExternalMemberId() {
		return account == null ? "" : account.externalMemberId;
	}

	public void setLoginName(String loginName) {
		if (account != null) {
			account.loginName = loginName;
		}
	}

	public String getLoginName() {
		return account == null ? "" : account.loginName;
	}

	public void setToken(String token) {
		if (account != null) {
			account.token = token;
		}
	}

	public String getToken() {
		return account == null ? "" : account.token;
	}

	public void setSocialCode(String socialCode) {
		if (account != null) {
			account.socialCode = socialCode;
		}
	}

	public String getSocialCode() {
		return account == null ? "" : account.socialCode;
	}

	public void setUserId(String userId) {
		if (account != null) {
			account.userId = userId;
		}
	}

	public String getUserId() {
		return account == null ? "" : account.userId;
	}

	public void setMobile(String mobile) {
		if (account != null) {
			account.mobile = mobile;
		}
	}

	public String getMobile() {
		return account == null ? "" : account.mobile;
	}

	public void setLoginType(String loginType) {
		if (account != null) {
			account.loginType = loginType;
		}
	}

	public String getLoginType() {
		return account == null ? "" : account.loginType;
	}

	public boolean isLogin() {
		return account != null && account.isLogin();
	}

	public String getRefId() {
		// Example: a refId of null or "" returns getServerPort(), which is "8888"; a refId of
		// "abc" returns "abc".
		return TextUtils.isEmpty(refId) ? BuildConfigHelper.getServerPort() : refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setWakeRefId(String wakeRefId) {
		this.wakeRefId = wakeRefId;
	}

	public String getWakeRefId() {
		return wakeRefId;
	}

	public static void set(Bundle outState) {
		// Stores the live Instance under KEY_SERIALIZABLE so that get can read it back.
		outState.putSerializable(MemoryCache.KEY_SERIALIZABLE, MemoryCache.Instance);
	}

	public static void get(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}
		// A null bundle or a missing key leaves Instance unchanged; otherwise the restored object
		// replaces it, discarding the current in-memory state.
		MemoryCache myData = (MemoryCache) savedInstanceState.getSerializable(MemoryCache.KEY_SERIALIZABLE);
		if (myData != null) {
			MemoryCache.Instance = myData;
		}
	}
}
