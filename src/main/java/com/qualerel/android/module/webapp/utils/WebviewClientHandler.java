package com.qualerel.android.module.webapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.module.jump.URLPaserUtils;
import com.qualerel.android.module.jump.core.BlockLinks;
import com.qualerel.android.module.setting.SettingUtil;
import com.qualerel.android.module.webapp.WebViewActivity;
import com.qualerel.android.module.webapp.WebappConstant;
import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.android.widget.dialog.list.ListDialogUtil;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.utils.LogCat;
import android.webkit.WebResourceResponse;
import com.qualerel.webview.WebView;

import java.util.Locale;

public class WebviewClientHandler {
	//组件的白名单
	public static String componentUrlPrefixes[] = {
        "http://10.101.66.107:8481/wrntest/component/",
        "http://203.0.113.10:8010/youlun/urltest/component/",
        "http://203.0.113.20:5013/hc/",
        "http://portal.example/hc/",
        "https://portal.example/hc/",
        "http://styles.example/touch/hb/c/",
        "https://styles.example/touch/hb/c/",
        "http://scripts.example/touch/hb/c/",
        "https://scripts.example/touch/hb/c/",
        "http://images.example/touch/hb/c/",
        "https://images.example/touch/hb/c/",
        "http://files.example/jinfu/",
        "https://files.example/jinfu/"

    };
	//支持的文件后缀名
	private static final String [] resourceExtensions = {"html","js","css","png","jpg","svg","gif"};
	
	//判断是否为可加载的组件
	private static boolean isComponentResource(String url){
		return false;
	}

	/** 返回url匹配的组件前缀，不匹配时返回null */
	private static String matchComponentPrefix(String currentUrl){
		if(!TextUtils.isEmpty(currentUrl)){			
			for (String prefix : WebviewClientHandler.componentUrlPrefixes){
				if(currentUrl.startsWith(prefix)){
					return prefix;
				}
			}
		}
		
		return null;
		
	}

	/**
	 * 尝试从WebView中捕获url点击时是否需要拦截
	 *
	 * @param url 需要处理的url
	 * @return 是否拦截url --> false:由WebView继续加载 true:拦截，由业务逻辑处理，例如登录拦截/特殊跳转
	 */
	public static boolean shouldOverrideUrl(IWebapp webapp, WebView view, String url) {

		if (webapp == null) {
			return false;
		}
		
		//拨打电话
		if(!TextUtils.isEmpty(url)&&url.toLowerCase(Locale.getDefault()).startsWith("tel:")){
			try {
				ListDialogUtil.dialPhone(view.getContext(), url.substring(4));
				return true;
			} catch (Exception e) {}
		}
		LogCat.info("wrn 打开链接",url);
		//邮件
		if(MailTo.isMailTo(url)){
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				view.getContext().startActivity(intent);
			} catch (Exception e) { }
				return true;
		}
		if(url.startsWith("sms:")){
			try{
				Intent it = new Intent(Intent.ACTION_VIEW);
	      		it.setData(Uri.parse(url));	
	      		it.addCategory(Intent.CATEGORY_DEFAULT); 
	      		it.addCategory(Intent.CATEGORY_BROWSABLE);
		  		view.getContext().startActivity(it);
			} catch (Exception e) { }
				return true;
		}
		if (url.startsWith("tctravel") || url.contains("tcwv") || url.startsWith("http://mobile.example/internal") || url.startsWith("tctspeed") || url.startsWith("tctclient")) {

			//判断链接是否在拦截行表内
			if(BlockLinks.isBlockedLink(url)){
				if(!AccountManager.instance.isLogin()){
					URLBridge.createInnerRouter("account", "login").withJumpCode(1234).openContext(view.getContext());
				}else{
					webapp.getWebView().loadUrl(webapp.getWebView().getUrl());
				}
				return true;
			}

			//url定向传递
			URLBridge.createOuterRouter(url).openInvoker(Invoker.create(view.getContext(),webapp));
			return true;
		}else if(!url.startsWith("http")&&!url.startsWith("file")){
			if(WhiteListTools.hasNonHttpScheme(url)){
				//非http协议的跳转
				if(WhiteListTools.checkUrl(webapp.getWebView().getUrl(), WhiteListTools.UrlType.SCHEME)){
					try {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						view.getContext().startActivity(intent);
					} catch (Exception e) { }

				}
				return true;
			}
		}else{
			// 跳转Pending下个页统计
			webapp.getWebappMsgHandler().sendEmptyMessage(19);
			URLPaserUtils.applyTraceTags(url);
		}
		
		return false;
	}

	public static WebResourceResponse interceptRequest(Context context,WebView webView, String currentUrl) {
		String prefix = matchComponentPrefix(currentUrl);
		
		String pageUrl = null;
		if (context instanceof WebViewActivity) {
			 pageUrl = ((WebViewActivity) context).getURL();
		}
		
		if(pageUrl != null&&!pageUrl.equals(lastPageUrl)){
			WebappTrendForH5LoadTime.markWebviewInitComplete(pageUrl);
			lastPageUrl = pageUrl;
		}

		//处理广告
		long t = SystemClock.elapsedRealtime();
		try{
			if(ADFilterTools.isTrustedUrl(pageUrl)){
				// 查询白名单
				if(!ADFilterTools.isAllowedUrl(currentUrl)){
					//记录
					LogCat.error("wrn webview", "not in WhiteList resurl:"+currentUrl+" pageUrl:"+pageUrl);
					ADFilterTools.addPair(pageUrl, currentUrl);
				}
			}else{
				if(!TextUtils.isEmpty(pageUrl)&&!ADFilterTools.isIpUrl(pageUrl)){
					ADFilterTools.cacheHost(pageUrl);
				}
			}
		}catch(Exception e){}
		t = SystemClock.elapsedRealtime() - t;
		if(t>=5){
			LogCat.debug("wrn webview", "cost time:"+t);
		}
	
		if(!TextUtils.isEmpty(prefix)){
			//相对路径
			String paths[] = currentUrl.split("\\?");
			String anchorPaths[] = currentUrl.split("#");
			String childPath = paths[0];
			if (paths[0].length() > anchorPaths[0].length()) {
				childPath = anchorPaths[0];//取较小者
			}
			
			String relativeUrlPath =  childPath.replace(prefix, "");// pure host resource  or 具体的js和css文件路径

			if (!TextUtils.isEmpty(relativeUrlPath)) {
				LogCat.error("WebviewClientHandler", "relativeUrlPath:"+relativeUrlPath);
				String[] pathStrings = relativeUrlPath.split("/");
				if (pathStrings.length >= 2) {
					String component = pathStrings[0];
					String fileName = pathStrings[pathStrings.length - 1];
					
					LogCat.error("WebviewClientHandler", "fileName:"+fileName);

					if (isComponentResource(component)) {
						//组件缓存
						
						WebResourceResponse result = null;
						try {
							result = loadLocalResource(component, fileName, relativeUrlPath, currentUrl);
						} catch (Exception e) {

							if(TextUtils.isEmpty(WebappConstant.currentWebappId)){
								WebappConstant.currentWebappId = pageUrl;
							}
						}
						if (result!=null) {
							WebappConstant.loadCount++;
						}else{
							WebappConstant.errorCount++;
						}
						return result;
					}
				}else if(relativeUrlPath.startsWith("bridge.")){
					WebResourceResponse result = loadCachedResource(currentUrl);


					if (result!=null) {
						WebappConstant.loadCount++;
					}else{
						WebappConstant.errorCount++;
					}
					return result;
				}
			}
		}
		return null;
	}

	private static WebResourceResponse loadCachedResource(String currentUrl) {
		//0：预加载 1：取缓存 如果cache开关处于打开状态，表示使用cache
		if ("1".equals(SettingUtil.getInstance().getSwitchObject().androidComResSwitch)) {
			if (WebResourceCacheManager.getInstance().getCachedResponse(currentUrl)!=null) {
				LogCat.error("WebResourceCacheManager", "disk："+currentUrl);
				return WebResourceCacheManager.getInstance().getCachedResponse(currentUrl);
			}else{
				LogCat.error("WebResourceCacheManager", "network："+currentUrl);
				//在后台去做网络请求，下次取的时候就有了
				WebResourceCacheManager.getInstance().cacheResource(currentUrl);
				return null;
			}
		}else{
			//关闭状态则不使用cache
			LogCat.error("WebResourceCacheManager", "null："+currentUrl);
			return null;
		}
	}

	private static WebResourceResponse loadLocalResource(String component,
                                                         String fileName, String relativeUrlPath, String url) throws Exception {
		return null;
	}

	/**
	 * 注入获取标题和分享信息的JS
	 */
	public static void injectShareParams(WebView view, String currentUrl) {
		view.loadUrl(WebappStringHandler.buildJsCall("showSource", "title", true));
		view.loadUrl(WebappStringHandler.buildJsCall("setTcshareurl", "tcshareurl", false));
		view.loadUrl(WebappStringHandler.buildJsCall("setTcshareimg", "tcshareimg", false));
		view.loadUrl(WebappStringHandler.buildJsCall("setTcsharetext", "tcsharetext", false));
		view.loadUrl(WebappStringHandler.buildJsCall("setTcsharedesc", "tcDesc", false));
	}

	//处理网络错误
	public static void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	/**
	 * 当前界面的链接
	 */
	private static String lastPageUrl = "";

	
	
		public static void resetLastPageUrl(){
		lastPageUrl ="";
	}
}
