/*
 * Picks the IProcess that prepares a request for its ReqType, each built with the method code of
 * its matching ReqType. A non-empty post URL that NetUtils marks as unencrypted overrides the type
 * and always gets a ProcessPostBody. Types not matched below yield null.
 */
package com.velralio.framework.netmid.process;

import android.text.TextUtils;

import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.api.ReqType;

public class ProcessManager {
	public static IProcess createProcess(ReqType reqType, String postUrl) {
		if (!TextUtils.isEmpty(postUrl) && NetUtils.isUnencryptedUrl(postUrl)) {
			return new ProcessPostBody(ReqType.JAVA_POST_BODY.getMethod());
		}
		IProcess tProcess = null;
		switch (reqType) {
			case JAVA_GET:
				tProcess = new ProcessGet(ReqType.JAVA_GET.getMethod());
				break;
			case JAVA_POST_BODY:
				tProcess = new ProcessPostBody(ReqType.JAVA_POST_BODY.getMethod());
				break;
			case JAVA_PUT:
				tProcess = new ProcessPut(ReqType.JAVA_PUT.getMethod());
				break;
			case JAVA_DELETE:
				tProcess = new ProcessDelete(ReqType.JAVA_DELETE.getMethod());
				break;
			// JAVA_POST_URL is handled as a body POST, not by ProcessPostURL.
			case JAVA_POST_URL:
				tProcess = new ProcessPostBody(ReqType.JAVA_POST_BODY.getMethod());
				break;
			case DOTNET_POST:
				tProcess = new ProcessDotNetPost(ReqType.JAVA_POST_BODY.getMethod());
				break;
			default:
				break;
		}
		return tProcess;
	}

}
