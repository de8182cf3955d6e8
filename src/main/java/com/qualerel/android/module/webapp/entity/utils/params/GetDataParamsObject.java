/*
 * Describes a gateway call made for a web page and turns it into an IService: getWebIService
 * resolves the request URL through outputUrl, then passes it with servicename and the iscache flag
 * to GatewayServiceFactory.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import android.text.TextUtils;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.module.network.GatewayServiceFactory;
import com.qualerel.android.module.webapp.utils.sp.WebappSharedPrefsUtils;
import com.qualerel.netframe.IService;
import com.qualerel.simplebridge.base.BaseParamsObject;

import java.net.URLDecoder;
import java.util.HashMap;

public class GetDataParamsObject extends BaseParamsObject {
    public String requrl;//String 必填 内容说明：网关接口
    public String servicename;//String 内容说明：网关服务名称
    public String reqbody;//String   默认{}
    public HashMap<String, Object> reqBodyObj; //默认{}
    public String iscache;//String   以请求的网关方法contextUrl和传入的reqBody合并的字符串作为关键字,是否缓存处理，1：是
    public String _pageUrl;//请求接口参数
    public String signType;//自定义,签名类型. 例如此值为local则表示使用本地算签名方式，否则使用服务器算签名方式；不传默认使用服务器算签名。
    public String signData;//自定义,签名串.(同步接口使用)
    public String signParam;//自定义,签名参数主要是供服务器算签名使用。
    public String timeoutInterval;//自定义, 请求的TimeOut时间，传值为秒。

    /**
     * Caching is turned on only when iscache equals "1"; a null or any other value passes false.
     */
    public IService getWebIService() {
        String url = outputUrl();
        return GatewayServiceFactory.create(url, servicename, "1".equals(iscache));
    }

    /**
     * Returns a null or empty requrl unchanged; otherwise it URL-decodes the string as UTF-8 and
     * keeps the raw string if decoding throws.
     */
    private String outputUrl() {
        String url = requrl;
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
        }
        if (!BuildConfigHelper.isReleaseBuild() && WebappSharedPrefsUtils.getWebappPrefs().getBoolean("webapp_use_na_url", true)) {// 非release版按开关把URL转成相对路径
            return url.replaceFirst("http(|s)://.*?/", "");
        }
        return url;
    }
}
