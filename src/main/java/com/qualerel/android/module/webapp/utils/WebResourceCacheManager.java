/*
 * Downloads web resources into an external-storage directory and serves them back to a WebView as
 * WebResourceResponse objects. cacheResource submits a download keyed by the MD5 of the URL. Its
 * callback captures the content hash header and content type at connect time and, on completion,
 * saves a record of that info plus the local path under the same MD5 name. getCachedResponse finds
 * that record by the URL's MD5 and returns the file only when its MD5 equals the recorded hash;
 * every other case yields null.
 */
package com.qualerel.android.module.webapp.utils;

import android.os.Environment;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.batchloader.LoaderCallback;
import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.utils.LogCat;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;

public class WebResourceCacheManager {
	private CacheHandler cacheHandler;

	private static WebResourceCacheManager instance;

	public static synchronized WebResourceCacheManager getInstance() {
		if (instance == null) {
			instance = new WebResourceCacheManager();
			// The record cache is a separate JSON object handler in inner storage, group
			// "WebResourceCache". The downloaded bodies live in the external directory from
			// getCacheDir.
			instance.cacheHandler = Cache.getInstance(TongChengApplication.getApplication().getApplicationContext()).createHandler(false, true, CacheHandler.Format.OBJ_JSON).useInnerStorage().setGroupName("WebResourceCache");
		}
		return instance;
	}

	public WebResourceResponse getCachedResponse(final String url) {

		String cacheDir = getCacheDir();
		// An empty directory string means external storage is not mounted, so no cached response
		// is served.
		if (cacheDir.length() <= 0) {
			return null;
		}

		// The URL's MD5 is both the record name here and the download file name in cacheResource,
		// linking the two.
		String cacheName = MD5.encrypt(url);

		cacheHandler.setFileName(cacheName);
		ResourceEntity cache = (ResourceEntity) cacheHandler.readObject2(ResourceEntity.class);
		if (cache == null) {
			return null;
		}

		File localCache = new File(cache.localPath);

		if (!localCache.exists()) {
			return null;
		}

		URLInfo urlInfo = cache.info;
		if (urlInfo == null) {
			return null;
		}

		String oritContentHash = urlInfo.contentHash;
		if (oritContentHash == null) {
			return null;
		}

		String localFileContentHash = MD5.getFileMD5(localCache);

		// The file is served only when its current MD5 matches the hash recorded from the server
		// header, so a changed or partial file is ignored.
		if (localFileContentHash == null || !oritContentHash.equals(localFileContentHash)) {
			return null;
		}

		try {
			FileInputStream fis = new FileInputStream(localCache.getPath());
			String mediaType = urlInfo.contentType;
			// The stream is returned with the recorded content type and a fixed UTF-8 encoding; an
			// empty type gives null.
			if (mediaType.length() > 0) {
				WebResourceResponse response = new WebResourceResponse(mediaType, "UTF-8", fis);
				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void cacheResource(String url) {
		String cacheDir = getCacheDir();

		if (cacheDir.length() <= 0) {
			return;
		}

		final String cacheName = MD5.encrypt(url);

		final URLInfo urlInfo = new URLInfo();

		// The body is saved under the cache directory with the URL's MD5 as its file name.
		LoaderInfo info = new LoaderInfo.Builder().setUrl(url).setSavePath(cacheDir).setFileName(cacheName).build();
		final LoaderExecutor executor = LoaderExecutor.getInstance();
		executor.submit(info, new LoaderCallback() {
			@Override
			public void onConnected(String key, long offset, long total, boolean append, HttpURLConnection connection) {
				// These values are filled on connect and read later by the other callbacks through
				// the shared urlInfo object.
				String contentHash = connection.getHeaderField("x-amz-meta-content-hash");
				urlInfo.contentHash = contentHash;
				urlInfo.contentType = connection.getContentType();
			}

			@Override
			public void onDownloading(String key, long increment, long total, int progress) {
				// A download whose response carried no content hash header is cancelled, since
				// getCachedResponse could never verify it.
				if (urlInfo.contentHash == null || "".equals(urlInfo.contentHash)) {
					executor.cancel(key);
				}
			}

			@Override
			public void onCompleted(String key, String savePath) {
				LogCat.error("WebResourceCacheManager", "success：" + savePath);
				// The record is written only after a completed download; a failed one just logs
				// and defers to the base callback.
				cacheHandler.setFileName(cacheName);
				ResourceEntity entity = new ResourceEntity();
				entity.info = urlInfo;
				entity.localPath = savePath;
				cacheHandler.saveObject(entity);
			}

			@Override
			public void onFailed(String key, DownloadException exception) {
				LogCat.error("WebResourceCacheManager", "fail：" + exception);
				super.onFailed(key, exception);
			}
		});
	}

	private class URLInfo {
		String contentType;
		String contentHash;
	}

	private class ResourceEntity {
		URLInfo info;
		String localPath;
	}

	private String getCacheDir() {
		String cacheDir;
		// Only a mounted external storage gives a path; any other state returns "", which both
		// public methods treat as "do nothing".
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TongCheng/webapp/resource_cache";
		} else {
			return "";
		}
		return cacheDir;
	}
}
