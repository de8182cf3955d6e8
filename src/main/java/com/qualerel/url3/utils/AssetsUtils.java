/*
 * Reads a bundled asset file as JSON into a PatternBody, using the application context's asset
 * manager.
 */
package com.qualerel.url3.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.qualerel.cache.io.IOUtils;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.url3.entity.resbody.PatternBody;

import java.io.InputStream;

/**
 * Assets 静态文件读取
 */

public class AssetsUtils {
	/**
	 * 从Assets中读取本地内置内容并格式化为目标类
	 */
	public static PatternBody loadPatternBody(Context context, String filePath) {
		AssetManager assets = context.getApplicationContext().getAssets();
		InputStream in = null;
		try {
			in = assets.open(filePath);
			String json = IOUtils.readStreamToString(in);
			return JsonHelper.getInstance().fromJson(json, PatternBody.class);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both paths; in is still null here if open failed.
			IOUtils.closeQuietly(in);
		}
		return new PatternBody();
	}

}
