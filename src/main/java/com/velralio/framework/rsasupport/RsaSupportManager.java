/*
 * Lazily created singleton that owns one RsaSupportService and wraps its AES session negotiation
 * for requests. Each request fetches a session; when none is usable, negotiation restarts and the
 * request goes ahead without a session. The static helpers then strip the session headers and fall
 * back to the configured API key.
 */
package com.velralio.framework.rsasupport;

import android.text.TextUtils;

import com.velralio.framework.bean.AesSession;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.process.ProcessConfig;

import java.util.Map;

public class RsaSupportManager {

	private static RsaSupportManager instance = null;

	private RsaSupportService service;

	/**
	 * synchronized stops concurrent first calls from creating two managers, and with them two
	 * services.
	 */
	public static final synchronized RsaSupportManager getInstance() {
		if (instance == null) {
			instance = new RsaSupportManager();
		}
		return instance;
	}

	private RsaSupportManager() {
		service = new RsaSupportService();
	}

	/** 启动AES协商,刷新会话 */
	public void refreshSession() {
		service.start();
	}

	/** 取得可用的AesSession,不可用时重新协商并返回null */
	public AesSession getSession() {
		AesSession session = service.getAesSession();
		if (session != null && AesSession.isAvailable(session)) {
			return session;
		} else {
			// 如果会话不可用，重新协商
			refreshSession();
			// Null means no session is attached to the current request; the renegotiation started
			// above only helps later requests.
			return null;
		}
	}

	/** 为需要aes的request注入session */
	public void applyAesSession(BaseRequestOption request) {
		if (request.isAesNecessary() && service.shouldUseAes(request.getAction())) {
			request.setAesNecessary(true);
			request.setAesSession(RsaSupportManager.getInstance().getSession());
		}
	}

	public static void fillSessionHeaders(BaseRequestOption request, Map<String, String> header) {
		if (request.getAesSession() != null)
			header.put("sessionkey", request.getAesSession().getSessionKey());
		else {
			// Without a session, leftover session headers from an earlier use of this map are
			// removed, so a plain request carries none of them.
			header.remove("sessionkey");
			header.remove("*timer");
			header.remove("encryptresp");
		}
	}

	public static String getAesKey(BaseRequestOption requestOption) {
		if (requestOption.getAesSession() != null)
			return requestOption.getAesSession().getAesKey();
		return ProcessConfig.apiKey;
	}

	public void resetNegoConfig() {
		service.clearNegoConfig();
	}

	public void setBaseUrl(String baseUrl) {
		if (!TextUtils.isEmpty(baseUrl))
			service.setBaseUrl(baseUrl);
	}
}
