/*
 * Matches web page addresses against a list of regex patterns, each tagged with a page id and a
 * page type, for H5 page monitoring. One shared instance is built through a holder object. Its
 * init opens an inner-storage cache under the "web" path and loads the cached list, or parses the
 * built-in JSON when nothing is cached. CacheUpdateCallback later swaps pageUrls and rewrites the
 * cache through the internal cacheHandler, and findPageUrlItem reads whatever list is current at
 * call time.
 */
package com.qualerel.android.module.webapp.utils

import com.qualerel.android.component.application.TongChengApplication
import com.qualerel.android.module.webapp.entity.http.resbody.GetPageUrlListResBody
import com.qualerel.cache.Cache
import com.qualerel.cache.CacheHandler
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.utils.ListUtils

import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.regex.Pattern

/**
 * H5单页面监控过滤
 */
class H5MonitorUrlFilter private constructor() {

    /**
     * Fallback list in the same shape as the server body: a redirectUrl array whose entries hold
     * pageId, a full-match regex in pageUrl, and pagetype. Backslashes are escaped twice, once for
     * Kotlin and once for JSON, so the regex receives a single backslash before "?" and matches a
     * literal question mark.
     */
    private val defaultFilterJson = "{\"redirectUrl\":[{\"pageId\":\"1\",\"pageUrl\":\"^http(s?)://m.travelsite.example/bus.*index.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"2\",\"pageUrl\":\"^http(s?)://m.travelsite.example/bus.*list.*\$\",\"pagetype\":\"2\"},{\"pageId\":\"3\",\"pageUrl\":\"^http(s?)://m.travelsite.example/hotel/sales.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"4\",\"pageUrl\":\"^http(s?)://m.travelsite.example/zby/home.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"5\",\"pageUrl\":\"^http(s?)://m.travelsite.example/zby/list.*\$\",\"pagetype\":\"2\"},{\"pageId\":\"6\",\"pageUrl\":\"^http(s?)://m.travelsite.example/bustour.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"7\",\"pageUrl\":\"^http(s?)://m.travelsite.example/dujia/lvyou.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"8\",\"pageUrl\":\"^http(s?)://m.travelsite.example/guoneiyou.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"9\",\"pageUrl\":\"^http(s?)://m.travelsite.example/dujia.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"10\",\"pageUrl\":\"^http(s?)://m.travelsite.example/dujia/dingzhiyou/index.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"11\",\"pageUrl\":\"^http(s?)://lc.wealthsite.example/webapps/finance/app/home/index.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"12\",\"pageUrl\":\"^http(s?)://jr.travelsite.example/webapps/loan/mall/home/index.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"13\",\"pageUrl\":\"^http(s?)://m.travelsite.example/go/world/view/main.html?.*/index.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"14\",\"pageUrl\":\"^http(s?)://m.travelsite.example/go/guide/view/index.html\$\",\"pagetype\":\"1\"},{\"pageId\":\"15\",\"pageUrl\":\"^http(s?)://m.travelsite.example/go/guide/view/index.html?.*\$\",\"pagetype\":\"2\"},{\"pageId\":\"16\",\"pageUrl\":\"^http(s?)://www.travelsite.example/scenery/zhuanti/PlusList.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"17\",\"pageUrl\":\"^http(s?)://appnew.travelsite.example/mp/lvju/sojourn/home.html.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"18\",\"pageUrl\":\"^http(s?)://appnew.travelsite.example/mp/lvju/sojourn/list.html.*\$\",\"pagetype\":\"2\"},{\"pageId\":\"19\",\"pageUrl\":\"^http(s?)://m.travelsite.example/go/\\\\?from=appindex&wvc5=1.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"20\",\"pageUrl\":\"^http(s?)://m.travelsite.example/go/area/53.html\\\\?from=shouye.*\$\",\"pagetype\":\"2\"},{\"pageId\":\"21\",\"pageUrl\":\"^http(s?)://appnew.travelsite.example/h5/MoreService\\\\?tcwvc3=1&typeId=52&typeName=more_service.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"22\",\"pageUrl\":\"^http(s?)://m.travelsite.example/bustour/\\\\?wvc6=1.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"23\",\"pageUrl\":\"^http(s?)://wx.partnersite.example/scenery/Childishness/.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"24\",\"pageUrl\":\"^http(s?)://m.travelsite.example/selftrip/zt_fangche/.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"25\",\"pageUrl\":\"^http(s?)://m.travelsite.example/xgptm/store/home.html.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"26\",\"pageUrl\":\"^http(s?)://app.travelsite.example/giftCard/main.html.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"27\",\"pageUrl\":\"^http(s?)://jr.travelsite.example/webapps/credit-biz/creditcard/apply/home/index.html.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"28\",\"pageUrl\":\"^http(s?)://cards.telecomsite.example:8081/cardapp/.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"29\",\"pageUrl\":\"^http(s?)://union.travelsite.example/h5/introduce.*\$\",\"pagetype\":\"1\"},{\"pageId\":\"30\",\"pageUrl\":\"^http(s?)://appnew.travelsite.example/ticket/newIndex.html.*\$\",\"pagetype\":\"1\"}]}"
    private val cacheKey = "h5_monitor_filter"
    /**
     * Shared with CacheUpdateCallback, which writes each fetched body through it.
     */
    internal var cacheHandler: CacheHandler
    /**
     * Null or empty makes findPageUrlItem return null for every address; CacheUpdateCallback
     * replaces it wholesale.
     */
    internal var pageUrls: ArrayList<GetPageUrlListResBody.PageUrlItem>? = null

    init {
        val application = TongChengApplication.getApplication()
        cacheHandler = Cache.getInstance(application.applicationContext).handler.useInnerStorage().setPaths("web", cacheKey)

        // A cached body wins over the built-in list even when its redirectUrl is null; only a null
        // read falls back to defaultFilterJson.
        val result = getCache()
        if (result == null) {
            pageUrls = (JsonHelper.getInstance().fromJson(defaultFilterJson, object : TypeToken<GetPageUrlListResBody>() {

            }.type) as GetPageUrlListResBody?)?.redirectUrl
        } else {
            pageUrls = result.redirectUrl
        }
    }


    private fun getCache(): GetPageUrlListResBody? {
        // Reads with a Gson TypeToken so the stored object comes back as GetPageUrlListResBody;
        // the cast accepts null, which init treats as no cache.
        return cacheHandler.readObject2(object : TypeToken<GetPageUrlListResBody>() {

        }.type) as GetPageUrlListResBody?
    }

    /**
     * Returns the first item, in list order, whose pattern matches the entire address, so order
     * matters where patterns overlap: an address under dujia/lvyou matches both pageId 7 and
     * pageId 9, and gets pageId 7 because it comes first.
     */
    fun findPageUrlItem(url: String): GetPageUrlListResBody.PageUrlItem? {
        if (ListUtils.isEmpty(pageUrls)) {
            return null
        }
        var matches = false
        for (item in pageUrls!!) {
            // Pattern.matches needs the whole string to match, so matching a prefix alone is not
            // enough; items with a null pattern are skipped.
            if (item.pageUrl != null && Pattern.matches(item.pageUrl, url)) {
                matches = true
            }
            if (matches) {
                return item
            }
        }
        return null
    }

    /**
     * The holder object builds the single instance, so init's cache read runs once.
     */
    private object SingletonHolder {
        val instance = H5MonitorUrlFilter()
    }

    companion object {

        @JvmStatic
        val instance: H5MonitorUrlFilter = SingletonHolder.instance
    }


}
