/*
 * Keeps A/B experiment assignments in a static in-memory list backed by a disk cache, answers
 * lookups from that list and reports each lookup to the server. fetchResults requests fresh
 * assignments in the background. Its success callback merges them with the current ones, with new
 * entries winning on equal keys, then writes the result both to memory and to the cache paths that
 * loadFromCache reads. getResults reloads from the cache whenever memory is null or empty, so
 * lookups work before any fetch completes.
 */
package com.qualerel.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.abtest.entity.ABTestParameter;
import com.qualerel.abtest.entity.obj.ABTestResult;
import com.qualerel.abtest.entity.reqbody.ABExpresultReqBody;
import com.qualerel.abtest.entity.reqbody.ABTestConfigReqBody;
import com.qualerel.abtest.entity.resbody.ABTestConfigResBody;
import com.qualerel.cache.Cache;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ABTest {
	/**
	 * Shared by every method; applyResults refills this same instance instead of replacing it, so
	 * lists already returned by getResults see later merges.
	 */
	private static ArrayList<ABTestResult> cachedResults = new ArrayList<>();

	/**
	 * Returns null when nothing is in memory and context is null, because loadFromCache then gives
	 * null.
	 */
	public static ArrayList<ABTestResult> getResults(Context context) {
		if (cachedResults == null ||
				cachedResults.isEmpty()) {
			//从本地缓存恢复
			cachedResults = loadFromCache(context);
		}
		return cachedResults;
	}

	public static String getAbValue(Context context, String id) {
		ArrayList<ABTestResult> results = getResults(context);
		// Default group, kept when the id is empty, no results are known or no key matches; with
		// results [exp1=b], id "exp1" gives "B" and id "exp2" gives "Z".
		String result = "Z";
		if (!TextUtils.isEmpty(id) &&
				results != null &&
				!results.isEmpty()) {

			// Only the first entry whose key matches is used; after the loop, every lookup that
			// gets this far is reported, including ones that fell back to "Z".
			for (ABTestResult r : results) {
				if (TextUtils.equals(id, r.key)) {
					result = r.value != null ? r.value : result;
					break;
				}
			}

			// Upper-casing relies on result being non-null; a matched null value keeps the default
			// here.
			result = result.toUpperCase();

			//上报AB结果
			reportResult(id, result);
		}
		return result;
	}

	public static void fetchResults(Context context) {
		if (context == null) {
			return;
		}

		// The callback captures the application context rather than the caller's, and later uses
		// it for the merge and the disk write.
		final Context appContext = context.getApplicationContext();

		WebService webService = new WebService(ABTestParameter.GET_ABTEST_RESULT);
		ABTestConfigReqBody reqBody = new ABTestConfigReqBody();
		Requester request = RequesterFactory.create(webService, reqBody);
		// Only onSuccess is handled; an unparsable body or an empty results list leaves memory and
		// cache unchanged.
		WrapperFactory.backgroundWrapper().sendRequest(request, new IRequestCallback() {
			@Override
			public void onSuccess(JsonResponse response, RequestInfo info) {
				ABTestConfigResBody resBody = response.getResponseBody(ABTestConfigResBody.class);
				if (resBody == null) {
					return;
				}

				if (resBody.results != null &&
						!resBody.results.isEmpty()) {
					//合并后保存
					mergeResults(appContext, resBody.results);
				}
			}
		});
	}
	
	private static void reportResult(final String expNo, final String result) {
		WebService webService = new WebService(ABTestParameter.COLLECT_EXP_RESULT);
		ABExpresultReqBody reqBody = new ABExpresultReqBody();
		reqBody.expNo = expNo;
		reqBody.result = result;

		Requester request = RequesterFactory.create(webService, reqBody);
		// The null callback means the outcome of the report is never checked.
		WrapperFactory.backgroundWrapper().sendRequest(request, null);
	}

	/**
	 * 合并新结果与原有结果
	 */
	private static void mergeResults(Context context, ArrayList<ABTestResult> newResults) {
		ArrayList<ABTestResult> oldResults = getResults(context);
		if (oldResults == null ||
				oldResults.isEmpty()) {
			applyResults(context, newResults);
			return;
		}

		// Example: old [a=A, b=B] and new [b=C] merge to [b=C, a=A], with new entries first in
		// their order, then old entries whose key the new list lacks; null old entries are
		// dropped.
		ArrayList<ABTestResult> tempResults = new ArrayList<>();
		//新的在前
		tempResults.addAll(newResults);
		//新的map
		//如果原始结果与新请求的结果一致，则以新的为准
		HashMap<String, ABTestResult> newResultMap = indexByKey(newResults);
		//剩下的旧的加入
		int size = oldResults.size();
		for (int i = 0; i < size; i++) {
			ABTestResult oldTest = oldResults.get(i);
			if (oldTest != null && !newResultMap.containsKey(oldTest.key)) {
				tempResults.add(oldTest);
			}
		}

		applyResults(context, tempResults);
	}

	private static void saveResults(Context context, ArrayList<ABTestResult> list) {
		if (context == null) {
			return;
		}
		// These paths must match those in loadFromCache, or saved results would not be found on
		// reload.
		Cache.getInstance(context.getApplicationContext())
				.getHandler()
				.setPaths("ab_test", "ab_ret")
				.saveObject(list, new TypeToken<ArrayList<ABTestResult>>() {}.getType());
	}

	private static ArrayList<ABTestResult> loadFromCache(Context context) {
		if (context == null) {
			return null;
		}
		return (ArrayList<ABTestResult>) Cache.getInstance(context.getApplicationContext())
				.getHandler()
				.setPaths("ab_test", "ab_ret")
				.readObject2(new TypeToken<ArrayList<ABTestResult>>(){}.getType());
	}

	/**
	 * When keys repeat, the later entry overwrites the earlier one in the map.
	 */
	private static HashMap<String, ABTestResult> indexByKey(ArrayList<ABTestResult> list) {
		if (list == null) {
			return null;
		}

		HashMap<String, ABTestResult> map = new HashMap<>();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			ABTestResult ab = list.get(i);
			map.put(ab.key, ab);
		}
		return map;
	}

	private static void applyResults(Context context, ArrayList<ABTestResult> list) {
		// A null or empty list never replaces existing results, in memory or on disk.
		if (list == null || list.isEmpty()) {
			return;
		}

		//内存
		if (cachedResults == null) {
			cachedResults = new ArrayList<>();
		}
		cachedResults.clear();
		cachedResults.addAll(list);
		//缓存
		saveResults(context, list);
	}

}
