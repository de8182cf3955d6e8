/*
 * Holds a process-wide copy of switch configuration. init restores the startup config and the
 * per-service data map from a permanent local cache group. loadStartupServices fetches the startup
 * list in the background, saves it, and then requests data only for services flagged "1" whose
 * server version is newer than the stored one. Those results are merged into the in-memory map and
 * written back to disk, and getDataConfig answers callers from that map. Without init the map
 * starts empty and the cache handler is null, so nothing is saved to disk.
 */
package com.qualerel.android.module.switchservice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.switchservice.entity.reqbody.GetDataServiceConfigReqBody;
import com.qualerel.android.module.switchservice.entity.reqbody.GetStartupServicesReqBody;
import com.qualerel.android.module.switchservice.entity.resbody.DataResultObj;
import com.qualerel.android.module.switchservice.entity.resbody.DataServiceObj;
import com.qualerel.android.module.switchservice.entity.resbody.GetDataServiceConfigResBody;
import com.qualerel.android.module.switchservice.entity.resbody.GetStartupServicesResBody;
import com.qualerel.android.module.switchservice.entity.webservice.SwitchParameter;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 开关接口
 */
public class ServiceConfigUtil {
	private static final String TAG = ServiceConfigUtil.class.getSimpleName();

	private GetStartupServicesResBody startupConfig;
	/**
	 * Starts non-null so lookups work before init; init replaces it with the stored map or with a
	 * fresh one when none is read.
	 */
	private Map<String, DataResultObj> dataConfigs = new HashMap<String, DataResultObj>();
	private CacheHandler cacheHandler;
	/**
	 * Stays zero until markRefreshTime runs, so before that the elapsed time in refreshIfExpired
	 * is far above 300000 and a load is triggered.
	 */
	private long lastRefreshTime;

	private static class SingletonHolder {
		public static final ServiceConfigUtil instance = new ServiceConfigUtil();
	}

	public static ServiceConfigUtil getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * 初始化
	 * 从本地缓存中读取数据
	 */
	public void init(Context context) {

		// One handler is shared by every read and write, and setFileName retargets it each time,
		// so each access must set its file name first.
		cacheHandler = Cache.getInstance(context.getApplicationContext())
				.getHandler(true)
				.useInnerStorage()
				.setForever()
				.setGroupName("fejson");
		startupConfig = cacheHandler.setFileName("start_config").readObject2(new TypeToken<GetStartupServicesResBody>()
		{
		}.getType());
		dataConfigs = cacheHandler.setFileName("data_config").readObject2(new TypeToken<HashMap<String, DataResultObj>>()
		{
		}.getType());
		// Falls back to an empty map so that the later get and put calls never hit null.
		if (dataConfigs == null) {
			dataConfigs = new HashMap<String, DataResultObj>();
		}
	}

	/**
	 * 加载启动服务配置
	 */
	public void loadStartupServices(Context context) {

		GetStartupServicesReqBody reqBody = new GetStartupServicesReqBody();
		reqBody.appVersion = AppUtils.getAppVersion(context);
		reqBody.manu = Build.MANUFACTURER;
		reqBody.systemVersion = Build.VERSION.RELEASE;
		reqBody.refId = MemoryCache.Instance.getRefId();
		Requester request = RequesterFactory.create(new WebService(SwitchParameter.GET_STARTUP_SERVICES), reqBody, GetStartupServicesResBody.class);
		WrapperFactory.backgroundWrapper().sendRequest(request, new IRequestCallback() {
			@Override
			public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
				// The field is overwritten even when the body is null; in that case nothing is
				// saved or requested and the previous config is dropped from memory.
				startupConfig = (GetStartupServicesResBody) response.getPreParseResponseBody();
				if (startupConfig == null) {
					return;
				}
				saveStartupConfig();
				if (!ListUtils.isEmpty(startupConfig.dataServices)) {
					// The filtered list may be empty, and loadDataServices then returns without
					// sending anything.
					loadDataServices(getStartServiceNames());
				}
			}
		});

	}

	/**
	 * 获得需要开启的服务
	 */
	private ArrayList<String> getStartServiceNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (DataServiceObj obj : startupConfig.dataServices) {
			// start must be exactly the string "1"; null or any other value skips the service.
			if ("1".equals(obj.start) && needsUpdate(obj)) {
				names.add(obj.name);
			}
		}
		return names;
	}


	/**
	 * True when nothing is cached under the service name, or when the server version parses to a
	 * larger integer than the cached one. For example, server "3" against cached "2" gives true,
	 * and "2" against "2" gives false.
	 */
	private boolean needsUpdate(DataServiceObj service) {
		DataResultObj dataConfig = dataConfigs.get(service.name);
		if (dataConfig == null) {
			return true;
		}

		// newVersion starts at 0 so a bad server version yields 0 against 0 and no request. If the
		// server gives "5" and the cached value is "x", version falls back to 0 and the service is
		// requested.
		int version, newVersion = 0;
		try {
			newVersion = Integer.parseInt(service.version);
			version = Integer.parseInt(dataConfig.version);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			version = 0;
		}
		//服务端配置的版本较新，则请求
		return newVersion <= version ? false : true;
	}

	/**
	 * 配置保存到缓存
	 */
	private void saveStartupConfig() {
		if (startupConfig != null && cacheHandler != null) {
			cacheHandler.setFileName("start_config").saveObject(startupConfig);
		}
	}

	/**
	 * 获得缓存的配置数据
	 *
	 * @param serviceName 服务名
	 * @param version     版本号
	 * @return 无缓存返回null；若传入版本号较高，则返回空字符串；否则返回缓存数据
	 */
	public String getDataConfig(String serviceName, int version) {
		// An empty or unparsable cached version counts as 0. With a cached "3", passing 4 returns
		// "", while passing 3 or 2 returns the cached data.
		DataResultObj obj = dataConfigs.get(serviceName);
		if (obj == null) {
			return null;
		}

		int localVersion = 0;
		if (!TextUtils.isEmpty(obj.version)) {
			try {
				localVersion = Integer.parseInt(obj.version);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (version > localVersion) {
			return "";
		}
		return obj.data;
	}

	/**
	 * 请求具体服务的配置数据
	 */
	private void loadDataServices(final ArrayList<String> names) {
		if (names == null || names.size() < 1) {
			return;
		}

		GetDataServiceConfigReqBody reqBody = new GetDataServiceConfigReqBody();
		reqBody.keys = names;
		Requester request = RequesterFactory.create(new WebService(SwitchParameter.GET_DATA_SERVICE), reqBody, GetDataServiceConfigResBody.class);
		WrapperFactory.backgroundWrapper().sendRequest(request, new IRequestCallback() {
			@Override
			public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
				GetDataServiceConfigResBody body = (GetDataServiceConfigResBody) response.getPreParseResponseBody();
				if (body == null || body.results == null) {
					return;
				}
				// Results replace entries with the same key; keys the server did not return keep
				// their old data, and nothing is removed.
				for (DataResultObj result : body.results) {
					dataConfigs.put(result.key, result);
				}
				if (cacheHandler != null) {
					// The whole map is rewritten each time, using the same type token that init
					// reads with.
					cacheHandler.setFileName("data_config").saveObject(dataConfigs, new TypeToken<HashMap<String, DataResultObj>>()
					{
					}.getType());
				}
			}
		});
	}

	/**
	 * 记录刷新时间
	 */
	public void markRefreshTime() {
		lastRefreshTime = System.currentTimeMillis();
	}

	/**
	 * 超过5分钟重新加载
	 */
	public void refreshIfExpired(Context context) {
		// 300000 ms is five minutes, measured from markRefreshTime, which this class never calls
		// itself.
		if (System.currentTimeMillis() - lastRefreshTime > 300000) {
			loadStartupServices(context);
		}
	}
}
