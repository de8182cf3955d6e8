/*
 * Exposes native functions to page JavaScript: closing the host screen, reporting and triggering
 * login, reporting device location and app version, opening a hotel map screen and saving an image
 * to the album. Most bridge methods post their work to a main-thread handler, then answer through
 * callJsFunction, which evaluates a "javascript:" URL that calls the page-supplied callback name
 * with a JSON string. Login answers come from buildLoginJson, which releases the session token
 * only to pages the bridge whitelist accepts. Host-screen features are used only when the context
 * implements the matching interface; otherwise the call does nothing.
 */
package com.velralio.lib.ui.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.lib.ui.view.TEWebView;
import com.velralio.lib.ui.view.webview.entity.ApptojsLocationResult;
import com.velralio.lib.ui.view.webview.entity.ApptojsLoginResult;
import com.velralio.lib.ui.view.webview.entity.Coords;
import com.velralio.lib.ui.view.webview.entity.LocationData;
import com.velralio.lib.ui.view.webview.entity.LoginData;
import com.velralio.lib.ui.view.webview.interfacejump.TEWebViewHotelMap;
import com.velralio.lib.ui.view.webview.interfacejump.TEWebViewLogin;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.qualerel.android.module.webapp.utils.WhiteListTools;
import com.qualerel.webview.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class TEJsInterface {

	private static final String TAG = "TEJsInterface";

	private Context context;
	private TEWebView teWebView;
	private WebView webView;
	private Handler handler;

	/**
	 * Optional listener set through setCloseCallback; while it is null, the value passed to the
	 * two-argument closeH5Page is dropped.
	 */
	private TEWebViewCloseCallback closeCallback;

	public TEJsInterface(Context context, TEWebView teWebView) {
		this.context = context;
		this.teWebView = teWebView;
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * The listener is notified directly on the bridge thread, before the finish is posted, so it
	 * receives the value before the screen closes.
	 */
	@JavascriptInterface
	public void closeH5Page(final String callbackId, final String value) {
		if (closeCallback != null) {
			closeCallback.onJsClose(value);
		}
		closeH5Page(callbackId);
	}

	/**
	 * Finishes the host only when the context is an Activity; the callback id is not answered.
	 */
	@JavascriptInterface
	public void closeH5Page(final String callbackId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
	}

	/**
	 * Answers with the current login state without starting any login flow.
	 */
	@JavascriptInterface
	public void accountGet(final String callbackId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callJsFunction(callbackId, buildLoginJson());
			}
		});
	}

	@JavascriptInterface
	public void accountLogin(final String callbackId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				LogUtil.logInfoWithTag(TAG, callbackId);
				// Without a TEWebViewLogin host, nothing is called back to the page.
				if (context instanceof TEWebViewLogin) {
					((TEWebViewLogin) context).gotoLogin(new TEJsCallback() {

						@Override
						public void callBack(String value) {
							// Login state is read again when the login screen reports back: if
							// logged in, the page gets the same JSON as accountGet; otherwise it
							// gets a result with error 1 and no data.
							if (User.getInstance().isLogin()) {
								callJsFunction(callbackId, buildLoginJson());
							} else {
								ApptojsLoginResult loginResult = new ApptojsLoginResult();
								loginResult.setError(1);
								callJsFunction(callbackId, JSON.toJSONString(loginResult));
							}
						}
					});
				}
			}
		});
	}

	@JavascriptInterface
	public void locationGet(final String callbackId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
        if (context instanceof Activity) {
          LogUtil.logInfoWithTag(TAG, callbackId);
          ApptojsLocationResult apptojsLocationResult = new ApptojsLocationResult();
          LocationData locationData;
          // With a cached fix, error is 0, and accuracy is the fix radius; the time is the current
          // clock, not the time of the fix.
          if (BDLocationManager.getInstance().hasLocation()) {
            apptojsLocationResult.setError(0);
            apptojsLocationResult.setMsg(null);
            locationData = new LocationData();
            locationData.setTime(System.currentTimeMillis());
            Coords coords = new Coords();
            coords.setAccuracy(BDLocationManager.getInstance().location.getRadius());
            coords.setLatitude(BDLocationManager.getInstance().location.getLatitude());
            coords.setLongitude(BDLocationManager.getInstance().location.getLongitude());
            locationData.setCoords(coords);
            apptojsLocationResult.setLocationData(locationData);
          } else {
            apptojsLocationResult.setError(1);
            apptojsLocationResult.setMsg("unreadable");
            apptojsLocationResult.setLocationData(null);
          }
          // The result is logged before it is sent, so the log shows exactly what the page
          // receives.
          String locationJson = JSON.toJSONString(apptojsLocationResult);
          LogUtil.logInfoWithTag(TAG, locationJson);
          callJsFunction(callbackId, locationJson);
        }
      }
		});
	}

	/**
	 * 取得公共属性
	 *
	 * @param callbackId
	 */
	@JavascriptInterface
	public void getPublicAttris(final String callbackId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Produces a payload such as {"appVersion":"..."}; any exception is answered
					// through callbackWithError instead.
					JSONObject jsonResult = new JSONObject();
					jsonResult.put("appVersion", AppInfoUtil.getAppVersion());
					callJsFunction(callbackId, jsonResult.toJSONString());
				} catch (Exception e) {
					callbackWithError(callbackId, "getVersion error");
				}
			}
		});
	}

	//跳转大地图
	@JavascriptInterface
	public void jumpToHotelMap(final String mapId, final String callbackId) {
		// Runs directly on the bridge thread, not through the handler, and hands only the callback
		// id to the host.
		if (context instanceof TEWebViewHotelMap) {
			((TEWebViewHotelMap) context).gotoHotelMap(new TEJsCallback() {

				@Override
				public void callBack(String value) {

				}
			}, callbackId);
		}
	}

	/**
	 * With callbackId "cb1" and JSON {"error":0}, this loads javascript:cb1('{"error":0}');
	 * teWebView is used in preference to webView.
	 */
	private void callJsFunction(String functionName, String jsonString) {
		String url = "javascript:" + functionName + "('" + jsonString + "')";
		if (teWebView != null) {
			teWebView.loadUrl(url);
		} else if (webView != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Sends {"callback":1,"msg":errorMsg}, with the flag under the key "callback" rather than
	 * "error".
	 */
	private void callbackWithError(String callbackId, String errorMsg) {
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("callback", 1);
		jsonResult.put("msg", errorMsg);
		callJsFunction(callbackId, jsonResult.toJSONString());
	}

	public void setCloseCallback(TEWebViewCloseCallback closeCallback) {
		this.closeCallback = closeCallback;
	}

	/**
	 * The error field is always 0; a page that is refused sees empty member id, card number and
	 * token strings rather than an error.
	 */
	private String buildLoginJson() {
		ApptojsLoginResult result = new ApptojsLoginResult();
		LoginData data = new LoginData();
		result.setData(data);
		result.setError(0);
		// 会话只交给白名单内的页面，其他页面按未登录返回
		String pageUrl = teWebView.getUrl();
		if (User.getInstance().isLogin() && !TextUtils.isEmpty(pageUrl)
				&& WhiteListTools.checkUrl(pageUrl, WhiteListTools.UrlType.BRIDGE)) {
			data.setSession_token(User.getInstance().getSessionToken());
			data.setMemberid(User.getInstance().getMemberId());
		} else {
			data.setMemberid("");
			data.setCardno("");
			data.setSession_token("");
		}

		return JSON.toJSONString(result);
	}

	/**
	 * Posts to the main thread and then starts a worker thread, so the image load and file writes
	 * stay off the UI thread.
	 */
	@JavascriptInterface
	public void savePhoto(final String callbackId, final String url) {
		handler.post(new Runnable() {
			public void run() {
				new Thread(new Runnable() {
					public void run() {
						// A one-element array lets the anonymous load callback store the bitmap in
						// a variable the enclosing code reads.
						final Bitmap[] bitmap = {null};
						try {
							if (!TextUtils.isEmpty(url)) {
								ImageLoader.loadImage(context, url, new ImageLoadingCallBack() {
									@Override
									public void onLoadingStarted(String s) {

									}

									@Override
									public void onLoadingFailed(String s) {

									}

									@Override
									public void onLoadingComplete(Object o) {
										bitmap[0] = (Bitmap) o;
									}
								});
							}
							// A null bitmap, whether from an empty URL or no loaded image, shows
							// the retry toast, and the page gets no callback.
							if (bitmap[0] != null) {
								saveBitmapToAlbum(bitmap[0], callbackId);
							} else {
								showToastOnMain("优惠券未成功保存至手机相册,请重试");
							}
						} catch (Exception e) {
							// I/O errors thrown by saveBitmapToAlbum also end here, with the same
							// toast and no callback.
							e.printStackTrace();
							showToastOnMain("优惠券未成功保存至手机相册,请重试");
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Toasts must be shown on the UI thread, and callers here run on the worker thread.
	 */
	private void showToastOnMain(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToastWithContext(context, msg);
			}
		});
	}

	/**
	 * Writes a quality-100 JPEG to DCIM/Camera, registers it with MediaStore and requests a media
	 * scan, then shows a toast and sends {"success":true} to the page on the main thread.
	 */
	public void saveBitmapToAlbum(Bitmap bitmap, final String callbackId) throws IOException {
		File sdcardFile = new File(Environment.getExternalStorageDirectory().getPath());
		// Only the storage root is created when missing; the DCIM/Camera folder is assumed to
		// exist, otherwise the stream constructor throws.
		if (!sdcardFile.exists())
			sdcardFile.mkdir();
		// A random UUID name keeps each save from overwriting an earlier one.
		String fileName = UUID.randomUUID().toString() + ".jpg";
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
		FileOutputStream outputStream = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
		outputStream.flush();
		outputStream.close();
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
		final JSONObject obj = new JSONObject();
		obj.put("success", true);
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToastWithContext(context, "优惠券已成功保存至手机相册");
				callJsFunction(callbackId, obj.toJSONString());
			}
		});
	}

}
