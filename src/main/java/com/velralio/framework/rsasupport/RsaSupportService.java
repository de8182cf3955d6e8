/*
 * Negotiates an AES session key with the server in two signed HTTP exchanges and decides which
 * request URLs must use that session. start() sends request A, whose signed response yields a
 * server RSA key and optional URL white/black lists. The client then encrypts a random
 * 16-character key with that RSA key and posts it in request B; the signed reply becomes the
 * AesSession. Listeners registered in the shared list are told once of success, failure or
 * timeout, and are then cleared. The inProgress flag blocks overlapping runs until a success or
 * failure path resets it.
 */
package com.velralio.framework.rsasupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.utils.encrypt.Base64;
import com.velralio.framework.bean.AesSession;
import com.velralio.framework.net.driver.IRequestDriver;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.process.BaseProcess;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.lib.net.RemoteService;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the negotiation state, meaning the generated key, the encrypted key, the resulting session
 * and the cached lists, in instance fields, with no locking.
 */
public class RsaSupportService {

	/**
	 * Callbacks for one negotiation; after any of success, failure or timeout, the listener is
	 * removed from the list, so each is notified at most once.
	 */
	public interface AesSessionListener {

		/**  协商成功 */
		public void onSessionSuccess(AesSession session);

		/**  协商失败 */
		public void onSessionFail();

		/**  协商超时 */
		public void onSessionTimeout();
		
		/** in progress */
		public void onSessionInprogress();

	}

	private String baseUrl = "http://mobile-api.example/";

	private String negoPath = "commu/a" + "?protocolName=ETLSv1.0";

	private String sessionPath = "commu/b";

	/**
	 * Set by start() and cleared only in createSession on success or in notifyFailure, so a run
	 * that never reaches either leaves start() blocked.
	 */
	private boolean inProgress = false;

	/**
	 * Plain 16-character key from randomString; kept so createSession can pair it with the
	 * server's session key after request B.
	 */
	private String aesKey;

	/**
	 * Base64 of the RSA-encrypted aesKey; sent as commuKey in request B.
	 */
	private String sessionKey;

	private AesSession aesSession;

	/**
	 * Copy-on-write, so listeners removed by the timeout handler while another path iterates do
	 * not cause concurrent-modification errors.
	 */
	private List<AesSessionListener> listeners = new CopyOnWriteArrayList<AesSessionListener>();

	/**
	 * Parsed from preferences by loadNegoConfig; null when no list is stored.
	 */
	private String[] whiteList;

	private String[] blackList;

	/**
	 * Runs on the main looper; a message whose obj is a listener fires that listener's timeout and
	 * drops it, and success and failure cancel every pending message so no timeout follows them.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {

			if (msg.obj instanceof AesSessionListener) {
				((AesSessionListener) msg.obj).onSessionTimeout();
				listeners.remove(msg.obj);
			}
		}
	};

	public RsaSupportService() {
		// Loads the lists cached by an earlier negotiation so shouldUseAes works before any new
		// response arrives.
		loadNegoConfig();
	}

	public void start() {
		// A second call during a run returns without sending anything; listeners waiting on the
		// run are still notified by the running one.
		if (inProgress)
			return;
		inProgress = true;

		// 请求协商
		requestNego();
	}

	/** 请求A */
	private BaseRequestOption buildNegoRequest() {
		BaseRequestOption requestOption = new BaseRequestOption();
		requestOption.setCompress("lzss");
		requestOption.setUrl(getNegoUrl());
		requestOption.setMethod(ReqType.JAVA_GET.getMethod());
		Map<String, String> header = buildHeaders();
		// Sends the cached config version, which is -1 before any has been saved.
		header.put("negoversion", "" + getNegoVersion());
		requestOption.setHttpHeader(header);
		requestOption.setQueneLev(2);
		// Both handshake requests disable AES, since the session they are building does not exist
		// yet.
		requestOption.setAesNecessary(false);
		return requestOption;
	}

	/** 请求B */
	private BaseRequestOption buildSessionRequest(String key) {
		BaseRequestOption requestOption = new BaseRequestOption();
		requestOption.setCompress("lzss");
		requestOption.setUrl(getSessionUrl());
		requestOption.setMethod(ReqType.JAVA_POST_BODY.getMethod());
		requestOption.setHttpHeader(buildHeaders());
		requestOption.setQueneLev(2);
		// 请求B发送给服务器的数据
		String postString = "commuKey=" + URLEncoder.encode(key);
		requestOption.setPostData(postString.getBytes());
		requestOption.setAesNecessary(false);
		return requestOption;
	}

	private void requestNego() {

		try {
			// The callbacks arrive asynchronously; a successful body goes to handleNegoResponse,
			// and an error or cancel ends the run without an error report.
			IRequest reqA = NetFrameworkManager.getInstance().getRequestDriver().getRequest(buildNegoRequest(), new INetworkCallback() {

				@Override
				public void onReady(IRequest request) {
				}

				@Override
				public void onPost(IRequest request, byte[] datas) {
					handleNegoResponse(datas);
				}

				@Override
				public void onError(IRequest request, NetFrameworkError error) {
					failSession("RequestA onError. eCode=" + error.getErrorCode() + " eMsg:" + error.getMessage(), false);
				}

				@Override
				public void onDoing(IRequest request) {
				}

				@Override
				public void onCancel(IRequest request) {
					failSession("RequestB canceled.", false);
				}
			});

			reqA.execute();

		} catch (Exception e) {
			RemoteService.logRequestException("RsaSupportService", e);
			failSession("RequestA execute error.", false);
		}

	}

	private void handleNegoResponse(byte[] datas) {

		String responseA = null;

		try {

			responseA = new String(datas);

			// 把正文以JSON的方式解析出来
			JSONObject jsonObject = JSON.parseObject(responseA);

			// Both fields are required; a missing negoKey or sign makes decoding or verification
			// throw, which goes to failWithException.
			String negoKeyData = jsonObject.getString("negoKey");

			String sign = jsonObject.getString("sign");

			// 1. negoKey 使用BASE64解码
			byte[] mnegoKeyData = Base64.decode(negoKeyData);
			// 2. 验证签名
			boolean verifyByPrivate = RSACoder.verifySignature(mnegoKeyData, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD140madu68vjvedGNvo+xrEzk1\ngYlRzfdLtQOljCsXs/8cJ986h0+UdybhZIsVrstzdkYrLwd2IAiMZjaYcbn/Eir+\n3T22lJ+ncfWOBFIi2B9A2EziCQlMhgGiasPMmxpNXrlASXRW8gQUgwKiX20i8s0Q\nWb5lNVF/FVLYB/IBuQIDAQAB", sign);

			// The lists are saved and the key is derived only after the negoKey bytes verify
			// against the embedded key, so an unsigned response changes nothing.
			if (verifyByPrivate) {

				saveNegoConfig(jsonObject);
				// 3. 验证成功，解密得到请求B使用的公钥
				byte[] commuKeyData = RSACoder.decryptWithPublicKey(mnegoKeyData, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD140madu68vjvedGNvo+xrEzk1\ngYlRzfdLtQOljCsXs/8cJ986h0+UdybhZIsVrstzdkYrLwd2IAiMZjaYcbn/Eir+\n3T22lJ+ncfWOBFIi2B9A2EziCQlMhgGiasPMmxpNXrlASXRW8gQUgwKiX20i8s0Q\nWb5lNVF/FVLYB/IBuQIDAQAB");
				// 3.1 商定向服务器发送的Key
				aesKey = randomString(16);

				// 4. 请求B取AES密钥
				// 4.1 客户端为对称加密商定的Key使用服务器端A返回的非对称加密公钥加密
				byte[] commuKey = RSACoder.encryptWithPublicKey(aesKey.getBytes(), RSACoder.encodeBase64(commuKeyData));

				// 4.2 把加密数据使用BASE64编码
				sessionKey = Base64.encode(commuKey);

			} else {
				// The return skips requestSession, so request B is never sent for an unverified
				// response.
				reportSessionError("negoKey verify false. RespA=" + responseA);
				return;
			}

		} catch (Exception e) {
			failWithException("handle respA error. RespA=" + responseA, e);
			return;
		}

		// 会话密钥协商
		try {
			// Runs outside the first try, so a failure here is reported as a session failure
			// rather than a response parsing error.
			requestSession();
		} catch (Exception e) {
			failWithException("Session Failed.", e);
		}
	}

	private void requestSession() {

		IRequestDriver driver = NetFrameworkManager.getInstance().getRequestDriver();
		try {
			IRequest reqB = driver.getRequest(buildSessionRequest(this.sessionKey), new INetworkCallback() {

				@Override
				public void onReady(IRequest request) {
				}

				@Override
				public void onPost(IRequest request, byte[] datas) {
					handleSessionResponse(datas);
				}

				@Override
				public void onError(IRequest request, NetFrameworkError error) {
					failSession("RequestB onError. eCode=" + error.getErrorCode() + " eMsg:" + error.getMessage(), false);
				}

				@Override
				public void onDoing(IRequest request) {
				}

				@Override
				public void onCancel(IRequest request) {
					failSession("RequestB canceled.", false);
				}
			});
			reqB.execute();
		} catch (Exception e) {
			RemoteService.logRequestException("RsaSupportService", e);
			failSession("RequestB execute error.", false);
		}
	}

	private void handleSessionResponse(byte[] datas) {

		String responseB = null;

		try {

			// Decoded with the platform default charset, as in handleNegoResponse.
			responseB = new String(datas);

			// 把正文以JSON的方式解析出来
			JSONObject jsonObject = JSON.parseObject(responseB);

			String status = jsonObject.getString("status");
			String rkey = jsonObject.getString("sessionkey");
			String sign = jsonObject.getString("sign");
			String expires = jsonObject.getString("expiredTime");

			// Any status other than exactly "OK", including a missing one, fails the run before
			// the signature is checked.
			if ("OK".equals(status)) {

				// sessionkey 使用BASE64解码
				byte[] messageData = Base64.decode(rkey);
				// 1. 验证签名
				boolean verifyByPrivate = RSACoder.verifySignature(messageData, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD140madu68vjvedGNvo+xrEzk1\ngYlRzfdLtQOljCsXs/8cJ986h0+UdybhZIsVrstzdkYrLwd2IAiMZjaYcbn/Eir+\n3T22lJ+ncfWOBFIi2B9A2EziCQlMhgGiasPMmxpNXrlASXRW8gQUgwKiX20i8s0Q\nWb5lNVF/FVLYB/IBuQIDAQAB", sign);
				if (verifyByPrivate) {

					// 过期时间
					long expiredTime = 1000 * 30 * 60;
					try {
						// expiredTime is read as seconds and converted to milliseconds, for
						// example "600" gives 600000; a missing or non-numeric value keeps the
						// 30-minute default of 1800000.
						expiredTime = 1000 * Long.parseLong(expires);
					} catch (Exception e) {
					}
					// 创建AesSession
					createSession(this.aesKey, rkey, expiredTime);
				} else {
					reportSessionError("sessionkey verify failed. RespB=" + responseB);
				}
			} else {
				reportSessionError("Status Error. STATUS=" + status);
			}

		} catch (Exception e) {
			failWithException("handle respB error. RespB=" + responseB, e);
		}
	}

	private void createSession(String aesKey, String sessionKey, long expiredTime) {

		// Rejects a zero or negative expiry as well as empty keys, for example "expiredTime":"0"
		// gives 0 ms and fails here; the inProgress flag is reset by notifyFailure in that case.
		if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(sessionKey) && expiredTime > 0) {
			aesSession = new AesSession(aesKey, sessionKey, expiredTime);
		} else {
			// 不上报AES密钥本身
			reportSessionError("create session error:{" + "aesKey=" + (TextUtils.isEmpty(aesKey) ? aesKey : "***") + ",sessionKey=" + sessionKey + ",expiredTime=" + expiredTime + "}");
			return;
		}

		// The session field is replaced only on success, so a failed renegotiation leaves the
		// previous session returned by getAesSession.
		inProgress = false;
		// notify result

		for (AesSessionListener listener : listeners)
			listener.onSessionSuccess(aesSession);

		// Cancels the pending timeout messages before the list is cleared, so listeners just told
		// of success cannot also get onSessionTimeout.
		handler.removeCallbacksAndMessages(null);
		listeners.clear();
	}

	/**
	 * Draws length characters from a 62-character alphanumeric alphabet with SecureRandom; the key
	 * has 16 characters, roughly 95 bits.
	 */
	private String randomString(int length) {

		StringBuilder key = new StringBuilder(length);

		String baseString = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

		SecureRandom ran = new SecureRandom();

		for (int i = 0; i < length; i++) {

			key.append(baseString.charAt(ran.nextInt(baseString.length())));

		}

		return key.toString();
	}

	// ===========Error Report Helper====================

	private void reportSessionError(String errorMessage) {
		// Always reports to the remote service, when the network is up, because a bad response is
		// unexpected, unlike transport errors.
		notifyFailure(errorMessage, null, true);
	}

	private void failWithException(String errorMessage, Exception e) {
		notifyFailure(errorMessage, e, true);
	}

	/**
	 * Used for transport errors and cancels with the flag false, so these only notify the
	 * listeners.
	 */
	private void failSession(String errorMessage, boolean isShowErrorDialog) {
		notifyFailure(errorMessage, null, isShowErrorDialog);
	}

	/**
	 * Shared by every failure path; it resets inProgress so start() can retry, notifies and clears
	 * the listeners, and cancels their timeouts.
	 */
	private void notifyFailure(String errorMessage, Exception e, boolean isShowErrorDialog) {
		inProgress = false;

		// Skips the report when there is no network, since a handshake failure is then expected.
		if (isShowErrorDialog && NetUtils.isNetworkAvailable(NetConfig.getContext())) {
			if (e == null) {
				e = new RsaSupportException(errorMessage);
			} else {
				e = new RsaSupportException(errorMessage, e);
			}
			RemoteService.reportException("AesSupportService", e);
		}

		for (AesSessionListener listener : listeners)
			listener.onSessionFail();

		handler.removeCallbacksAndMessages(null);

		listeners.clear();
	}

	public AesSession getAesSession() {
		return aesSession;
	}

	/**
	 * Copies the common headers into a new map so the per-request additions such as negoversion do
	 * not alter the shared set.
	 */
	private Map<String, String> buildHeaders() {
		Map<String, String> headers = new LinkedHashMap<String, String>();
		headers.putAll(HttpHeader.getHeaders());
		headers.put("DeviceId", BaseProcess.getDeviceId());
		return headers;
	}

	private int getNegoVersion() {
		return NetConfig.getContext().getSharedPreferences("nego_config", Context.MODE_PRIVATE).getInt("nego_version", -1);
	}

	private void saveNegoConfig(JSONObject jsonObject) {
		try {
			// A missing or non-numeric negoversion throws here and is caught below, so neither the
			// store nor the reload happens.
			int newVersion = Integer.valueOf(jsonObject.getString("negoversion"));
			// Only a strictly newer version rewrites the store; for example, cached 3 and received
			// 3 keeps the old lists.
			if (newVersion > getNegoVersion()) {
				SharedPreferences.Editor editor = NetConfig.getContext().getSharedPreferences("nego_config", Context.MODE_PRIVATE).edit();
				editor.putInt("nego_version", newVersion);
				// A list absent from a newer config is deleted rather than kept, so the server can
				// withdraw it.
				if (jsonObject.containsKey("whitelist")) {
					editor.putString("whitelist", jsonObject.getString("whitelist"));
				} else {
					editor.remove("whitelist");
				}
				if (jsonObject.containsKey("blacklist")) {
					editor.putString("blacklist", jsonObject.getString("blacklist"));
				} else {
					editor.remove("blacklist");
				}
				editor.commit();
			}
			// Reloads even when the version was not newer, which brings the fields back in line
			// with the store.
			loadNegoConfig();
		} catch (Exception e) {
			RemoteService.reportException("AesSupportService", new RsaSupportException("saveNegoConfig error", e));
		}
	}

	private void loadNegoConfig() {
		SharedPreferences preferences = NetConfig.getContext().getSharedPreferences("nego_config", Context.MODE_PRIVATE);
		String whiteListJson = preferences.getString("whitelist", null);
		if (!TextUtils.isEmpty(whiteListJson)) {
			String[] list = whiteListJson.replace("[", "").replace("]", "").replace("\"", "").split(",");
			whiteList = list;
		} else {
			whiteList = null;
		}
		String blackListJson = preferences.getString("blacklist", null);
		if (!TextUtils.isEmpty(blackListJson)) {
			String[] list = blackListJson.replace("[", "").replace("]", "").replace("\"", "").split(",");
			blackList = list;
		} else {
			blackList = null;
		}
	}

	/**
	 * Clears the in-memory lists and the stored ones but keeps nego_version, so a later response
	 * with the same version will not restore them.
	 */
	public void clearNegoConfig() {
		whiteList = null;
		blackList = null;
		NetConfig.getContext().getSharedPreferences("nego_config", Context.MODE_PRIVATE).edit().remove("whitelist").remove("blacklist").commit();
	}

	/**
	 * @param url 请求的action
	 * @return true 如果该url的请求需要基于aes会话. 判断规则以服务器返回的white list 和 black list
	 *         为准,返回true的条件是不命中黑名单且命中白名单
	 */
	public boolean shouldUseAes(String url) {
		// The blacklist is checked first, so a URL on both lists is refused; an empty or null URL,
		// or no lists at all, gives false.
		if (!TextUtils.isEmpty(url)) {
			if (blackList != null && blackList.length > 0) {
				for (String bItem : blackList) {
					if (bItem != null && bItem.length() > 0 && bItem.charAt(0) != '/')
						bItem = "/" + bItem;
					if (bItem != null && url.contains(bItem.replace("*", ""))) {
						return false;
					}
				}
			}
			// Reached only when no blacklist entry matched; the first whitelist substring hit
			// returns true.
			if (whiteList != null && whiteList.length > 0) {
				for (String wItem : whiteList) {
					if (wItem != null && wItem.length() > 0 && wItem.charAt(0) != '/')
						wItem = "/" + wItem;
					if (wItem != null && url.contains(wItem.replace("*", ""))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public String getNegoUrl() {
		return baseUrl + negoPath;
	}

	public String getSessionUrl() {
		return baseUrl + sessionPath;
	}

	/**
	 * The URL getters read this field, so it must be set before start() for the handshake to go to
	 * another host.
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

}
