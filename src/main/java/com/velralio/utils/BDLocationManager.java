/*
 * Keeps one shared location state and fills it from one of two sources. When
 * SystemUtils.isKnownHostApp() is true, it reads PlaceInfo from the qualerel LocationClient and
 * then asks LocationNetUtils for a reverse address. Otherwise it takes a WGS-84 fix from WGSGPS,
 * or a preset point from LngAndLatEntity, and reverse-geocodes it; when that path yields a status
 * tag instead, it hands over to the Baidu LocationClient. Results reach callers through
 * dispatchLocation or notifyListeners, and notifyListeners clears each listener after calling it.
 * start(context) must run before any request, because permission checks, network calls and the
 * Baidu client all use the stored context.
 */
package com.velralio.utils;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.location.listener.OnLocationListenr;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velralio.LbsConstants;
import com.velralio.LocError;
import com.velralio.base.interfaces.location.ILocation;
import com.velralio.entity.ReverseV5AddressBean;
import com.velralio.interfaces.ILocationConfig;
import com.velralio.location.LngAndLatEntity;
import com.velralio.location.LocPerformanceEntity;
import com.velralio.net.LocationNetUtils;
import com.velralio.net.ReqBody;
import com.velralio.utils.map.ElongOverSeaAddress;
import com.velralio.utils.map.GPSSetting;
import com.velralio.utils.map.GPSUtil;
import com.velralio.utils.map.WGSGPS;
import com.google.gson.Gson;
import com.qualerel.location.LocationCallback;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.PlaceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 功能描述：百度定位
 */
public class BDLocationManager implements OnGetGeoCoderResultListener {

	final String tag = BDLocationManager.class.getSimpleName();

	/**
	 * Last resolved location in BD-09. It is set by updateLocationInfo, by updateLocation and by a
	 * reverse-address response that has an address. The cache checks in locateByGps,
	 * requestWgsLocation and startBaiduLocation read it.
	 */
	public BDLocation location = null;

	/**
	 * Baidu SDK client, created only by initLocationClient. It stays null when start took the
	 * host-app path, and then startBaiduLocation goes straight to notifyListeners.
	 */
	private LocationClient locationClient;

	/**
	 * Created lazily by getInstance.
	 */
	private static BDLocationManager instance;

	/**
	 * One-shot listener slots filled by startLocation and requestLocationWithCallback and cleared
	 * once notified.
	 */
	private BDLocationListener locationListener;

	private BDAbstractLocationListener abstractListener;

	private ILocationConfig config;

	private OnLocationListenr callbackListener;

	/**
	 * lng and lat hold the BD-09 pair, and wgsLng and wgsLat hold the matching WGS-84 pair.
	 * Because they are static, requestWgsLocation measures movement from the previous WGS-84 fix;
	 * before the first fix that pair is 0,0.
	 */
	private static double lat;

	private static double lng;

	private static double wgsLat;

	private static double wgsLng;

	WGSGPS wgsGps;

	/**
	 * Movement threshold compared with GPSUtil.getDistance. A new WGS-84 fix farther than this
	 * from the previous one forces a fresh reverse-address request.
	 */
	private int maxDistance = 10;

	private String defaultCity = "北京";

	/**
	 * Fallback coordinates that getLatLng returns while no PlaceInfo has been read.
	 */
	private static double defaultLat = 39.914914;

	private static double defaultLng = 116.403874;

	private String pendingCity = null;

	private Context context;

	public static final String[] regionNames = { "香港", "澳门", "台北", "高雄", "台中", "屏东", "基隆", "桃园", "新竹", "苗栗", "彰化", "南投" };

	/**
	 * Set only when a reverse-address response names a country other than China.
	 */
	private static ElongOverSeaAddress overseasAddress;

	/**
	 * Status passed to OnLocationListenr.onError. An empty value means success in notifyListeners.
	 * Values set here include SYSTEMCLOSELOCATION and NULLLOCATION.
	 */
	private String errorTag = "";

	/**
	 * Window in ms in which locateByGps reuses location instead of asking for a new fix. With a
	 * city known, a request 8000 ms after the last one is answered from cache; a request after
	 * 12000 ms is not.
	 */
	private int cacheValidMillis = 10000;

	/**
	 * Delay in ms before reportCacheLocation hands off to startBaiduLocation.
	 */
	private int cacheCallbackDelay = 500;

	/**
	 * Set when an overseas reverse address is stored. After that, refreshIfNeeded stops re-reading
	 * PlaceInfo even if cityName is empty.
	 */
	private boolean addressResolved = false;

	final String cacheName = "cache_location";

	private Timer timer;

	/**
	 * Snapshot from the host client. When it is non-null, hasLocation and getLatLng use it.
	 */
	PlaceInfo placeInfo;


	/**
	 * Latest failure reason. Nothing in this class clears it, so read it only after a failed
	 * callback.
	 */
	private LocError error;

	/**
	 * Returns the singleton. Each call may first reload the address fields from the host client
	 * through refreshIfNeeded.
	 */
	public static BDLocationManager getInstance() {
		if (instance == null) {
			instance = new BDLocationManager();
		}
		instance.refreshIfNeeded();
		return instance;
	}

	public boolean hasCachedLocation = false;

	/**
	 * Address parts copied from whichever source answered last. streetNumber, sceneryName and
	 * districtName start as empty strings; the other fields start as null.
	 */
	public String poiName = null;

	public String address = null;

	public String countryName = null;

	public String provinceName = null;

	public String cityName = null;

	public String streetNumber = "";

	public String sceneryName = "";

	public String districtName = "";

	public String cityCode = null;

	/**
	 * Set by updateLocationInfo from the country text, and forced true when an overseas reverse
	 * address is stored.
	 */
	public boolean overseas = false;

	public boolean taiwanHkMacau = false;

	public String extraInfo = null;

	/**
	 * Time of the last WGS-84 request in locateByGps, compared against cacheValidMillis.
	 */
	private long lastLocateTime = 0L;

	/**
	 * Runs while no city is known and no overseas address was resolved. It calls
	 * updateLocationInfo, which reads the host client whichever path start chose.
	 */
	private void refreshIfNeeded() {
		if (TextUtils.isEmpty(instance.cityName) && !addressResolved) {
			updateLocationInfo();
		}
	}

	/**
	 * 初始化定位
	 * 
	 * @param context
	 */
	public void start(final Context context) {
		// Must be set before startLocation: the permission checks, network calls and city-name
		// matching all read it.
		this.context = context;
		// Host-app builds take address data straight from the host client. Other builds need the
		// Baidu client configured so it can serve as the fallback.
		if (SystemUtils.isKnownHostApp()) {
			updateLocationInfo();
		} else {
			initLocationClient(context);
		}
	}

	public boolean hasContext() {
		return context != null;
	}

	/**
	 * Sets the Baidu client up for high-accuracy, GPS-enabled fixes in bd09ll, with address,
	 * direction and POI list. The client is started only later, by startBaiduLocation.
	 */
	private void initLocationClient(Context context) {
		locationClient = new LocationClient(context);
		Log.d(tag, "baidu_sdk_version = " + locationClient.getVersion());
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setIsNeedLocationPoiList(true);
		option.setProdName(SystemUtils.getAppPackageName(context));
		locationClient.setLocOption(option);
	}

	/**
	 * Checks the field that the active source fills: placeInfo for host-app builds, location
	 * otherwise.
	 */
	public boolean hasLocation() {
		if (SystemUtils.isKnownHostApp()) {
			if (placeInfo == null) {
				return false;
			}
		} else {
			if (location == null) {
				return false;
			}
		}
		return true;

	}

	/**
	 * When LbsConstants.enabled is set, the fixed defaultCity replaces the located city.
	 */
	public String getCity() {
		String city = cityName;

		if (LbsConstants.enabled) {
			city = defaultCity;
		}
		return city;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * Applies the same override as getCity, then uses the name from LbsUtils.matchCityName,
	 * keeping the raw name when that returns null.
	 */
	public String getLocalizedCity() {
		String city = cityName;

		if (LbsConstants.enabled) {
			city = defaultCity;
		}
		String localized = LbsUtils.matchCityName(context, city);
		if (localized != null) {
			city = localized;
		}
		return city;
	}

	public String getAddress() {
		return address;
	}

	public String getPoiName() {
		return poiName;
	}

	public boolean isOverseas() {
		return overseas;
	}

	public void setTaiwanHkMacau(boolean taiwanHkMacau) {
		this.taiwanHkMacau = taiwanHkMacau;
	}

	public boolean isTaiwanHkMacau() {
		return taiwanHkMacau;
	}

	/**
	 * Maps null or empty to "" so callers need no null check.
	 */
	public String getCityCode() {
		if (TextUtils.isEmpty(cityCode)) {
			return "";
		}
		return cityCode;
	}

	public ElongOverSeaAddress getOverseasAddress() {
		return overseasAddress;
	}

	/**
	 * Reads only placeInfo, so on the non-host path this returns the fallback coordinates even
	 * after a WGS-84 or Baidu fix.
	 */
	public LatLng getLatLng() {
		if (placeInfo != null) {
			return new LatLng(placeInfo.getLatitude(), placeInfo.getLongitude());
		}
		return new LatLng(defaultLat, defaultLng);

	}

	/**
	 * When nothing has been located yet, falls back to reading the host client's PlaceInfo.
	 */
	public BDLocation getLocation() {
		if (location == null) {
			updateLocationInfo();
		}
		return location;
	}

	/**
	 * Copies the host client's PlaceInfo into the address fields and builds a BD-09 BDLocation
	 * from it. getPlaceInfo must return non-null, or the next line throws. taiwanHkMacau is set
	 * when the province or city text contains one of the listed region names. overseas is set only
	 * when a country is present and is not China.
	 */
	public BDLocation updateLocationInfo() {
		placeInfo = com.qualerel.location.LocationClient.getPlaceInfo();
		LocationInfo info = placeInfo.getLocationInfo();

		countryName = placeInfo.getCountryName();
		provinceName = placeInfo.getProvinceName();
		cityName = info.getCity();
		poiName = info.getPoiName();
		address = info.getAddress();
		streetNumber = info.getStreetNumber();
		sceneryName = placeInfo.getSceneryName();
		districtName = placeInfo.getDistrictName();

		location = new BDLocation();
		location.setLatitude(placeInfo.getLatitude());
		location.setLongitude(placeInfo.getLongitude());
		location.setCoorType("BD-09");
		location.setRadius(info.getRadius());
		Address addr = (new Address.Builder()).city(cityName).cityCode(info.getCountryCode()).countryCode(info.getCountryCode()).country(countryName).district(districtName)
				.province(provinceName).street(sceneryName).streetNumber(streetNumber).build();
		location.setAddr(addr);
		taiwanHkMacau = (!TextUtils.isEmpty(provinceName) && provinceName.contains("台湾"))
				|| (!TextUtils.isEmpty(cityName) && (cityName.contains("香港") || cityName.contains("澳门")));
		overseas = (!TextUtils.isEmpty(countryName) && !countryName.contains("中国"));
		return location;
	}

	/**
	 * Passes loc[0] as longitude and loc[1] as latitude, with virtual=false and zero elapsed time.
	 */
	private void requestReverseGeocode(double[] loc, final BDLocation location) {
		requestReverseAddress(loc[0], loc[1], false, 0);
	}

	/**
	 * lng and lat are expected in WGS-84 in the non-Tongcheng path, because the success handler
	 * converts them WGS-84 → GCJ-02 → BD-09. With virtual=true they are already BD-09 and are
	 * used without conversion.
	 */
	private void requestReverseAddress(final double lng, final double lat, final boolean virtual, final long elapse) {
		// Start of the round trip that is reported as endTime in the performance entry.
		final long startTime = System.currentTimeMillis();
		ReqBody reqBody = new ReqBody();
		reqBody.setLng(lng);
		reqBody.setLat(lat);
		reqBody.setVirtual(virtual);
		LocationNetUtils.requestV5ReverseAddress(context, reqBody, new LocationNetUtils.CallBack() {

			@Override
			public void onSuccess(String respStr) {
				try {
					// Only non-host builds report performance. startTime carries the time the
					// WGS-84 fix took, and endTime carries this request's duration.
					if (!SystemUtils.isKnownHostApp()) {
						// 逆地址接口性能上报
						LocPerformanceEntity perEntity = new LocPerformanceEntity();
						perEntity.startTime = elapse;
						perEntity.success = false;
						perEntity.endTime = System.currentTimeMillis() - startTime;
						LocationNetUtils.postLocationPerformance(context, perEntity);
					}

					Gson gson = new Gson();
					ReverseV5AddressBean reverseBean = gson.fromJson(respStr, ReverseV5AddressBean.class);

					BDLocation baiduLocation = new BDLocation();
					if (SystemUtils.isKnownHostApp() || virtual) {
						baiduLocation.setLongitude(lng);
						baiduLocation.setLatitude(lat);
					} else {
						double bdll[] = GPSUtil.gcj02ToBd09(GPSUtil.wgs84ToGcj02(lng, lat)[0], GPSUtil.wgs84ToGcj02(lng, lat)[1]);
						Log.e(tag, "longitude:" + bdll[0] + ",latitude" + bdll[1]);
						baiduLocation.setLongitude(bdll[0]);
						baiduLocation.setLatitude(bdll[1]);
					}
					baiduLocation.setCoorType("BD-09");

					// poiName stays empty unless the response lists POIs.
					ElongOverSeaAddress overSeaAddress = null;
					String poiName = "";
					ReverseV5AddressBean.AddressBean addressBean = reverseBean.getAddress();
					if (addressBean != null) {
						String country = addressBean.getCountry();// 国家
						String invertCityName = addressBean.getInvertCityName();// 城市
						String regionId = addressBean.getRegionId();
						String province = addressBean.getProvince();// 省
						String regionName = "";
						String formattedAddress = addressBean.getFormattedAddress();
						regionName = addressBean.getRegionName();

						// 添加POI信息
						ReverseV5AddressBean.OptimalPoiBean optimalPoi = reverseBean.getOptimalPoi();
						List<Poi> pois = new ArrayList<Poi>();
						if (reverseBean.getPois() != null) {
							// The first POI's title names the location unless an optimal POI is
							// present. Each POI's distance and title go into the list.
							for (int i = 0; i < reverseBean.getPois().size(); i++) {
								if (i == 0) {
									poiName = reverseBean.getPois().get(0).getTitle();
									if (optimalPoi != null) {
										poiName = optimalPoi.getTitle();
									}
								}
								pois.add(new Poi(reverseBean.getPois().get(i).getDistance(), reverseBean.getPois().get(i).getTitle(), 0.0));
							}
						}
						// With no POIs, the formatted address becomes a single entry, so the list
						// set on baiduLocation is not empty.
						if (pois.size() <= 0) {
							pois.add(new Poi("", addressBean.getFormattedAddress(), 0.0));
						}
						baiduLocation.setPoiList(pois);

						String invertCityIdV4 = addressBean.getInvertCityIdV4();
						String adcode = addressBean.getAdcode();
						String district = addressBean.getDistrict();
						String streetNumber = addressBean.getStreetNumber();
						String street = addressBean.getStreet();
						String _formattedAddress = addressBean.getFormattedAddress();
						baiduLocation.setAddr((new Address.Builder()).city(invertCityName).cityCode(invertCityIdV4).country(country).countryCode(adcode).district(district).streetNumber(streetNumber)
								.province(province).street(street).adcode(adcode).build());

						// 判断港澳台
						boolean isTaiwanHkMacau = !TextUtils.isEmpty(province)
								&& (province.contains("香港") || province.contains("澳门") || province.contains("台湾"));
						// getInstance runs refreshIfNeeded first, so while no city is known the
						// fields are reloaded from the host client before this flag is written.
						BDLocationManager.getInstance().setTaiwanHkMacau(isTaiwanHkMacau);

						// An address in a country other than China is also kept as an
						// ElongOverSeaAddress marked geocoded.
						if (!TextUtils.isEmpty(country) && !country.contains("中国")) {
							overSeaAddress = (new ElongOverSeaAddress.Builder()).setCityName(invertCityName).setCountryName(country).setDistrictName(district).setProvinceName(province).setStreet(street)
									.setDoorplate(streetNumber).setGeocoded(true).build();
						}
					}

					// 优先使用海外地址
					if (overSeaAddress != null) {
						addressResolved = true;
						overseasAddress = overSeaAddress;
						overseas = true;
					}

					// The shared fields change only when the location carries an address. The
					// address text comes from BDlocationDetail, which has a separate formatter for
					// host-app builds.
					if (baiduLocation.getAddress() != null) {
						countryName = baiduLocation.getAddress().country;
						provinceName = baiduLocation.getAddress().province;
						cityCode = baiduLocation.getAddress().cityCode;
						cityName = baiduLocation.getAddress().city;
						BDLocationManager.this.poiName = poiName;

						if (SystemUtils.isKnownHostApp()) {
							address = BDlocationDetail.getInstance().getTongchengAddressDetail(baiduLocation);
						} else {
							address = BDlocationDetail.getInstance().getAddressDetail(baiduLocation);
						}
						streetNumber = baiduLocation.getAddress().streetNumber;
						sceneryName = baiduLocation.getAddress().street;
						districtName = baiduLocation.getAddress().district;
						BDLocationManager.this.location = baiduLocation;
					}

					// Listeners get the location even when the response had no address block.
					dispatchLocation(baiduLocation);
				} catch (Exception e) {
					Log.d(tag, "errorMsg = " + e.getMessage());
					setError(LocError.ReverseAddressError);
					dispatchLocation(null);

				}
			}

			@Override
			public void onFail(String errorMsg) {
				Log.d(tag, "errorMsg = " + errorMsg);
				setError(LocError.ReverseAddressError);
				dispatchLocation(null);
			}
		});
	}

	/**
	 * Stops whichever client this build uses.
	 */
	public void stopLocationUpdates(final BDAbstractLocationListener listener) {
		stopLocationClient();
	}

	/**
	 * Host-app builds only cancel the host client's timeout. The Baidu client is unregistered from
	 * the stored listeners and stopped only if it was started.
	 */
	public void stopLocationClient() {
		if (SystemUtils.isKnownHostApp()) {
			com.qualerel.location.LocationClient.getInstance().cancelTimeoutTimer();
		} else {
			if (locationClient != null && locationClient.isStarted()) {
				if (locationListener != null) {
					locationClient.unRegisterLocationListener(locationListener);
				}
				if (abstractListener != null) {
					locationClient.unRegisterLocationListener(abstractListener);
				}
				locationClient.stop();
			}
		}
	}

	/**
	 * The listener gets the result through the abstractListener slot.
	 */
	public void requestLocation(BDAbstractLocationListener listener) {
		startLocation(listener, null, 0);
	}

	/**
	 * The callback is one-shot: notifyListeners or dispatchLocation clears it once called.
	 */
	public void requestLocationWithCallback(final OnLocationListenr listener) {
		callbackListener = listener;
		startLocation(null, null, 0);
	}

	/**
	 * 开始定位，获取地址信息
	 * 
	 * @param listener
	 * @param locationListener
	 * @param delay
	 */
	private void startLocation(final BDAbstractLocationListener listener, final BDLocationListener locationListener, final int delay) {
		// Each call replaces the stored listeners, so a second request made before the first
		// finishes drops the first caller.
		abstractListener = listener;
		this.locationListener = locationListener;

		// Without fine-location permission the request fails at once with NotAllow.
		if (LbsUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			if ((SystemUtils.isKnownHostApp())) {
				if (LbsUtils.isLocationEnabled(context)) {
					locateByTongcheng();
				} else {
					errorTag = "SYSTEMCLOSELOCATION";
					// Posts the failure after delay ms through a Handler, which needs a thread
					// with a Looper.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							dispatchLocation(null);
						}
					}, delay);
				}
			} else {
				locateByGps();
			}
		} else {
			// not allowed
			setError(LocError.NotAllow);
			dispatchLocation(null);
		}

	}

	/**
	 * A preset point in LngAndLatEntity wins over a real fix when it has a name or a positive
	 * longitude. GPSSetting converts it, the result is treated as BD-09, the WGS-84 pair is
	 * derived back from it, and the lookup runs with virtual=true.
	 */
	private void locateByGps() {

		if (LngAndLatEntity.instance != null && (!TextUtils.isEmpty(LngAndLatEntity.instance.name) || LngAndLatEntity.instance.longitude > 0)) {
			WGSGPS wgsgps = WGSGPS.getInstance(context);
			GPSSetting gpsSetting = new GPSSetting(wgsgps);
			double loc[] = gpsSetting.convert(LngAndLatEntity.instance.longitude, LngAndLatEntity.instance.latitude);
			lng = loc[0];
			lat = loc[1];

			wgsLng = GPSUtil.gcj02ToWgs84(GPSUtil.bd09ToGcj02(lng, lat)[0], GPSUtil.bd09ToGcj02(lng, lat)[1])[0];
			wgsLat = GPSUtil.gcj02ToWgs84(GPSUtil.bd09ToGcj02(lng, lat)[0], GPSUtil.bd09ToGcj02(lng, lat)[1])[1];

			requestReverseAddress(lng, lat, true, 0);
		} else {
			long start = System.currentTimeMillis();

			// 系统定位未开启
			if (!LbsUtils.isLocationEnabled(context)) {
				reportCacheLocation("SYSTEMCLOSELOCATION");
				return;
			}

			// Cache hit: within cacheValidMillis of the last request, with a city known, listeners
			// get the stored location after the cache delay.
			if ((System.currentTimeMillis() - lastLocateTime <= cacheValidMillis) && location != null && !TextUtils.isEmpty(location.getCity())) {
				reportCacheLocation("");
				Log.e(tag, "--------" + location.getCity() + " " + location.getCountry());
				return;
			}

			// Stamped before the fix arrives, so calls inside the window are answered from cache
			// while this fix is pending, provided a city is already known.
			lastLocateTime = System.currentTimeMillis();

			requestWgsLocation(start);

		}

	}

	/**
	 * Reuses one WGSGPS instance. On a fix it measures movement from the previous WGS-84 pair,
	 * stores the new pair with its BD-09 conversion, then picks a network lookup or the cached
	 * address.
	 */
	private void requestWgsLocation(final long start) {
		if (wgsGps == null) {
			wgsGps = WGSGPS.getInstance(context);
		}
		wgsGps.requestLocation(new WGSGPS.WGSLocationListener() {

			@Override
			public void onReceiveLocation(Location location) {

				long end = System.currentTimeMillis() - start;

				if (location != null) {

					// 计算距上次位置的距离
					double distance = GPSUtil.getDistance(wgsLng, wgsLat, location.getLongitude(), location.getLatitude());

					wgsLng = location.getLongitude();
					wgsLat = location.getLatitude();

					double bdll[] = GPSUtil.gcj02ToBd09(GPSUtil.wgs84ToGcj02(wgsLng, wgsLat)[0], GPSUtil.wgs84ToGcj02(wgsLng, wgsLat)[1]);
					lng = bdll[0];
					lat = bdll[1];

					Log.e(tag + "--GPS---", "" + lng + " " + lat + " oldWGSLng" + wgsLng + " oldWGSLat " + wgsLat + " distance " + distance);

					// A new lookup runs when the device moved more than maxDistance or no city is
					// known. With maxDistance 10, a distance of 25 triggers one, while 3 with a
					// known city reuses the cache.
					if (distance > maxDistance || (BDLocationManager.this.location == null || TextUtils.isEmpty(BDLocationManager.this.location.getCity()))) {
						requestReverseAddress(wgsLng, wgsLat, false, end);
					} else {
						reportCacheLocation("");

					}

				} else {

					Log.e("----", " getWGSLocation ");
					// A null fix is recorded as SystemLimited and handed to the Baidu fallback
					// through the NULLLOCATION tag.
					setError(LocError.SystemLimited);
					reportCacheLocation("NULLLOCATION");

				}

			}
		});
	}

	/**
	 * Registers a one-shot callback with the host client and starts its request. Success, failure
	 * and timeout all go through handleTongchengResult, which removes the callback and continues
	 * with the reverse lookup.
	 */
	private void locateByTongcheng() {

		com.qualerel.location.LocationClient.getInstance().addCallback(new LocationCallback() {

			@Override
			public void onSuccess(PlaceInfo info) {
				handleTongchengResult(this);
			}

			@Override
			public void onFail(FailInfo info) {
				Log.e(tag, "------addCallback: onFail");
				handleTongchengResult(this);
				setError(LocError.SDKDisabled);
			}

			@Override
			public void onTimeOut() {
				Log.e(tag, "------addCallback: onTimeOut");
				handleTongchengResult(this);
				setError(LocError.LocTimeOut);
			}
		});
		com.qualerel.location.LocationClient.getInstance().requestLocation();
	}

	/**
	 * The argument is a status tag, not a city: "" means the cached result is valid,
	 * "SYSTEMCLOSELOCATION" means location services are off, and anything else is an error. For a
	 * non-empty tag, listeners are notified by the Baidu fallback, which runs 500 ms later.
	 */
	private void reportCacheLocation(final String cacheName) {
		// Reports the outcome as a performance entry. errorCode is 0 for an empty tag, 1001 for
		// SYSTEMCLOSELOCATION and 1002 for any other tag; per.city carries the tag itself.
		LocPerformanceEntity per = new LocPerformanceEntity();
		per.success = true;
		Log.e(tag, "setCacheCallBack()--------" + cacheName);
		per.city = cacheName;

		if (TextUtils.isEmpty(cacheName)) {
			per.address = LocPerformanceEntity.LocationState.eLongLocationStatusSuccess.name();
			per.errorCode = "0";
		} else {
			if ("SYSTEMCLOSELOCATION".equals(cacheName)) {
				per.address = LocPerformanceEntity.LocationState.eLongLocationStatusServicesDisabled.name();
				per.errorCode = "1001";

			} else {
				per.address = LocPerformanceEntity.LocationState.eLongLocationStatusError.name();
				per.errorCode = "1002";
			}
		}
		LocationNetUtils.postLocationPerformance(context, per);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				startBaiduLocation(cacheName);
			}
		}, cacheCallbackDelay);
	}

	/**
	 * Uses the Baidu client only for a non-empty tag, an initialized client and no known city.
	 * Otherwise listeners get the stored location with an empty errorTag, which means success.
	 */
	private void startBaiduLocation(final String cacheName) {
		if (!TextUtils.isEmpty(cacheName) && locationClient != null && (location == null || TextUtils.isEmpty(location.getCity()))) {

			// errorTag is kept while the Baidu request runs, and whichever listener answers clears
			// it.
			errorTag = cacheName;

			if ("SYSTEMCLOSELOCATION".equals(cacheName)) {
				setError(LocError.SystemLimited);
				notifyListeners();
				return;
			}

			// Two listeners are registered and each calls notifyListeners. If both fire, the
			// second call finds the one-shot listeners already cleared.
			BDLocationListener tempListener = new BDLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null) {
						updateLocation(location);
					} else {
						// location update failed
						setError(LocError.SDKDisabled);
					}
					errorTag = "";
					notifyListeners();
				}

			};
			locationClient.registerLocationListener(tempListener);

			BDAbstractLocationListener abstractListener = new BDAbstractLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null) {
						updateLocation(location);
					} else {
						// location update failed
						setError(LocError.SDKDisabled);
					}
					errorTag = "";
					notifyListeners();
				}

				@Override
				public void onLocDiagnosticMessage(int locTypetype, int diagnosticType, String diagnosticMessage) {
					Log.d(tag, "onLocDiagnosticMessage()--->locType = " + locTypetype + ",diagnosticType = " + diagnosticType + ",diagnosticMessage = " + diagnosticMessage);
					// 诊断类型 1、2 不视为定位服务不可用
					if (diagnosticType != 1 && diagnosticType != 2) {
						setError(LocError.SDKDisabled);
					}
				}

			};
			locationClient.registerLocationListener(abstractListener);

			// notifyListeners does not stop the client; stopping happens only in
			// stopLocationClient.
			locationClient.start();
		} else {
			errorTag = "";
			notifyListeners();
		}

	}

	/**
	 * Accepts GPS, network, offline and cache fix types. Any other type leaves every field
	 * unchanged and records SDKDisabled, while the caller still notifies listeners with the
	 * previous location.
	 */
	private void updateLocation(BDLocation location) {
		Log.d(tag, "getLocType = " + location.getLocType());
		if (location.getLocType() == ILocation.TypeGpsLocation || location.getLocType() == ILocation.TypeNetWorkLocation || location.getLocType() == ILocation.TypeOffLineLocation || location.getLocType() == ILocation.TypeCacheLocation) {
			// Prefers the name from LbsUtils.matchCityName and keeps the SDK's city when that
			// returns null.
			String city =LbsUtils.matchCityName(context, location.getCity());
			cityName = city == null ? location.getCity() : city;
			cityCode = location.getCityCode();
			// poiName takes the SDK's full address string.
			poiName = location.getAddrStr();
			address = BDlocationDetail.getInstance().getAddressDetail(location);
			countryName = location.getCountry();
			provinceName = location.getProvince();
			districtName = location.getDistrict();
			streetNumber = location.getStreetNumber();// 门牌号
			sceneryName = location.getStreet();// 街道名
			BDLocationManager.this.location = location;
		} else {
			setError(LocError.SDKDisabled);

		}
	}

	/**
	 * Calls each stored listener once with the shared location, then clears it. The callback
	 * listener gets onSuccess when errorTag is empty, even if location is null, and onError with
	 * the tag otherwise.
	 */
	private void notifyListeners() {
		if (locationListener != null) {
			locationListener.onReceiveLocation(location);
			locationListener = null;
		}

		if (abstractListener != null) {
			abstractListener.onReceiveLocation(location);
			abstractListener = null;
		}

		if (callbackListener != null) {
			if (TextUtils.isEmpty(errorTag)) {
				callbackListener.onSuccess(location);
			} else {
				callbackListener.onError(errorTag);
			}
			callbackListener = null;
		}
	}

	/**
	 * Refreshes the fields from the host client, then reverse-looks-up the resulting BD-09
	 * coordinates, longitude first and latitude second.
	 */
	private void handleTongchengResult(LocationCallback callback) {
		com.qualerel.location.LocationClient.getInstance().removeCallback(callback);
		// updateLocationInfo assigns location, so the reads below do not see null.
		updateLocationInfo();

		if (overseas) {
			double[] ll = new double[3];
			ll[0] = location.getLongitude();
			ll[1] = location.getLatitude();
			ll[2] = 0.0;
			requestReverseGeocode(ll, location);
		} else {
			double[] ll = new double[2];
			ll[0] = location.getLongitude();
			ll[1] = location.getLatitude();
			requestReverseGeocode(ll, location);
		}

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}

	/**
	 * Cancels any pending timeout, calls every listener, and stops the location client. Only the
	 * callback listener is cleared here, after onSuccess, or onError for a null location. Listeners
	 * called earlier by notifyListeners have already been cleared.
	 */
	void dispatchLocation(BDLocation location) {
		if (timer != null) {
			timer.cancel();
		}
		if (abstractListener != null) {
			abstractListener.onReceiveLocation(location);
		}
		if (locationListener != null) {
			locationListener.onReceiveLocation(location);
		}
		if (callbackListener != null) {
			if (location != null) {
				callbackListener.onSuccess(location);
			} else {
				// For a null location the callback gets the current errorTag, which is empty
				// unless some path set it.
				callbackListener.onError(errorTag);
			}
			callbackListener = null;
		}
		stopLocationClient();

	}

	public void setConfig(ILocationConfig config) {
		this.config = config;
	}

	public ILocationConfig getConfig() {
		return config;
	}

	/**
	 * Returns {lng, lat} in that order from the static lng and lat fields, which hold the BD-09
	 * pair.
	 */
	public double[] getWgsLatLng() {
		double latlng[] = { lng, lat };
		return latlng;
	}

	/**
	 * 当定位失败的时候返回一些错误码
	 * 
	 * @return
	 */
	public LocError getError() {
		return error;
	}

	public void setError(LocError error) {
		this.error = error;
	}
}
