/*
 * Bridges MVT-style page, click and info calls into EventData objects and passes them to
 * EventRecorder. Every event starts from buildEventData, which copies the current channels from
 * MVTTools. The shared lastPageName links the calls: only trackPageView updates it, and all three
 * kinds of event report it as orgpagename. Click calls take at most one extra key/value pair. Info
 * calls read a whole InfoEvent, and empty strings are turned into null.
 */
package com.velralio.android.tracelessdot;

import android.text.TextUtils;

import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.HotelExpandField;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

import java.util.concurrent.atomic.AtomicReference;

/**
 * MVT 打点桥接
 */
public class MvtToSavior
{
    /**
     * Holds the page name from the most recent trackPageView and is null until the first one; an
     * AtomicReference gives visibility across threads.
     */
    private static AtomicReference<String> lastPageName = new AtomicReference<>();// 上一页的PageName

    /**
     * 页面打点
     *
     * @param Pagename  当前页面 Code
     * @param productid 产品Id 如果为空默认为hotel
     */
    public static void trackPageView(String Pagename, String productid)
    {
        EventData eventData = buildEventData();
        eventData.setPageName(Pagename);
        // An empty or null productid falls back to hotel; for example, trackPageView("A", "")
        // records productid hotel.
        if (TextUtils.isEmpty(productid)){
            eventData.setProductid("hotel");
        }else{
            eventData.setProductid(productid);
        }
        // Example: page views of A then B record B with orgpagename A; the very first view records
        // a null orgpagename.
        eventData.setOrgpagename(lastPageName.get());
        EventRecorder.recordShow(eventData);
        // Updated only after recording, so the event above carries the previous page and the next
        // event sees this one.
        lastPageName.set(Pagename);
    }

    /**
     * 点击事件
     * 产品线 默认为 hotel
     *
     * @param PageName  页面名称
     * @param action    事件名称
     */
    public static void trackDefaultClick(String PageName, String action)
    {
        trackClick(PageName, action, "hotel");
    }

    /**
     * 点击事件
     *
     * @param PageName  页面名称
     * @param action    事件名称
     * @param productid 产品线
     */
    public static void trackClick(String PageName, String action, String productid)
    {
        // A null key and value mean no expand field is attached at all.
        trackClickWithExtras(PageName, action, productid, null, null);
    }

    /**
     * 点击事件
     *
     * @param PageName  页面名称
     * @param action    事件名称
     * @param productid 产品线
     * @param key       扩展字段名
     * @param value     扩展字段值
     */
    public static void trackClickWithExtras(String PageName, String action, String productid, String key, String value)
    {
        EventData eventData = buildEventData();
        eventData.setPageName(PageName);
        eventData.setOrgpagename(lastPageName.get());
        // The same action string fills both eventname and action.
        eventData.setEventname(action);
        // Unlike trackPageView, the productid is not defaulted here; a null or empty value is
        // stored as given.
        eventData.setProductid(productid);
        eventData.setAction(action);

        // Both key and value must be non-null; otherwise the event is recorded without a
        // HotelExpandField.
        if (key != null && value != null)
        {
            HotelExpandField expandField = new HotelExpandField();
            // Keys rid through cty fill the HotelExpandField. The keys hcty, pturl, oid and hid
            // set top-level EventData fields instead.
            switch (key)
            {
                case "rid":
                    expandField.setRoomid(value);
                    break;
                case "hsn":
                    expandField.setHsn(value);
                    break;
                case "rnm":
                    expandField.setRoomname(value);
                    break;
                case "rpid":
                    expandField.setRoomproductid(value);
                    break;
                case "rpnm":
                    expandField.setRoomproductname(value);
                    break;
                case "sbrnd":
                    expandField.setSbrnd(value);
                    break;
                case "scit":
                    expandField.setSusedate(value);
                    break;
                case "scot":
                    expandField.setSleavedate(value);
                    break;
                case "sdt":
                    expandField.setSdestination(value);
                    break;
                case "skey":
                    expandField.setSkeyword(value);
                    break;
                case "skeyt":
                    expandField.setSkeylandmark(value);
                    break;
                case "spic":
                    expandField.setSprice(value);
                    break;
                case "spos":
                    expandField.setSpostion(value);
                    break;
                case "ssts":
                    expandField.setSstar(value);
                    break;
                case "ssvc":
                    expandField.setSservice(value);
                    break;
                case "sthm":
                    expandField.setStheme(value);
                    break;
                case "radius":
                    expandField.setSradius(value);
                    break;
                case "coy":
                    expandField.setBizcountry(value);
                    break;
                case "poc":
                    expandField.setBizprovince(value);
                    break;
                case "cty":
                    expandField.setBizcity(value);
                    break;
                case "hcty":
                    eventData.setResourcecity(value);
                    break;
                case "pturl":
                    eventData.setPageurl(value);
                    break;
                case "oid":
                    eventData.setSerialid(value);
                    break;
                case "hid":
                    eventData.setResourceid(value);
                    break;
                // An unrecognised key sets nothing, yet the empty HotelExpandField is still
                // attached below.
                default:
                    break;
            }
            // Attached even when the key went to a top-level field, so such events carry an empty
            // expand field.
            eventData.setExpandfield(expandField);
        }

        EventRecorder.recordClick(eventData);
    }

    /**
     * Builds an info event. Unlike the click path, eventname is not set, and a null productid
     * leaves whatever EventData holds by default. When eventInfo is present, hid, hcty and oid
     * fill top-level fields, etinf fills the value, and the remaining keys fill one
     * HotelExpandField.
     */
    public static void trackInfo(String PageName, String action, InfoEvent eventInfo, String productid)
    {
        EventData eventData = buildEventData();
        eventData.setPageName(PageName);
        eventData.setOrgpagename(lastPageName.get());
        if (productid != null)
        {
            eventData.setProductid(productid);
        }
        eventData.setAction(action);

        if (eventInfo != null)//填入HotelExpandField信息
        {
            String hotelid = extractInfoValue(eventInfo, "hid");
            eventData.setResourceid(hotelid);//酒店ID
            String cityid = extractInfoValue(eventInfo, "hcty");
            eventData.setResourcecity(cityid);//酒店城市
            String oid = extractInfoValue(eventInfo, "oid");
            eventData.setSerialid(oid);//订单号
            // Read directly rather than through extractInfoValue, so an empty etinf is stored as
            // an empty string, not null.
            String amount = eventInfo.getString("etinf");
            eventData.setValue(amount);

            // Unlike the click path, every expand field is set here, and each gets whatever
            // extractInfoValue returns for its key.
            HotelExpandField expandField = new HotelExpandField();
            expandField.setHsn(extractInfoValue(eventInfo, "hsn"));// 序列号
            expandField.setRoomid(extractInfoValue(eventInfo, "rid"));// 房ID
            expandField.setRoomname(extractInfoValue(eventInfo, "rnm"));// 房型名
            expandField.setRoomproductid(extractInfoValue(eventInfo, "rpid"));// 房产品id
            expandField.setRoomproductname(extractInfoValue(eventInfo, "rpnm"));// 房产品名
            expandField.setSbrnd(extractInfoValue(eventInfo, "sbrnd"));// 品牌
            expandField.setSusedate(extractInfoValue(eventInfo, "scit"));// 入住时间
            expandField.setSleavedate(extractInfoValue(eventInfo, "scot"));// 离店时间
            expandField.setSdestination(extractInfoValue(eventInfo, "sdt"));// 目的地
            expandField.setSkeyword(extractInfoValue(eventInfo, "skey"));// 关键字
            expandField.setSkeylandmark(extractInfoValue(eventInfo, "skeyt"));// 关键字类型
            expandField.setSprice(extractInfoValue(eventInfo, "spic"));// 价格
            expandField.setSpostion(extractInfoValue(eventInfo, "spos"));// 区域
            expandField.setSstar(extractInfoValue(eventInfo, "ssts"));// 星级
            expandField.setSservice(extractInfoValue(eventInfo, "ssvc"));// 服务
            expandField.setStheme(extractInfoValue(eventInfo, "sthm"));// 主题
            expandField.setSradius(extractInfoValue(eventInfo, "radius"));// 半径
            expandField.setBizcountry(extractInfoValue(eventInfo, "coy"));// 国家
            expandField.setBizprovince(extractInfoValue(eventInfo, "poc"));// 省
            expandField.setBizcity(extractInfoValue(eventInfo, "cty"));// 市
            eventData.setExpandfield(expandField);
        }

        EventRecorder.recordInfo(eventData);
    }

    /**
     * Fills the channel fields shared by every event: innerfrom from the secondary channel,
     * outerfrom from the primary channel and channel from the current one.
     */
    private static EventData buildEventData()
    {
        EventData event = new EventData();
        event.setInnerfrom(MVTTools.getSecondaryChannel());
        event.setOuterfrom(MVTTools.getPrimaryChannel());
        event.setChannel(MVTTools.getCurrentChannel());
        return event;
    }

    /**
     * Normalises an empty string to null, so empty and missing values look the same downstream.
     * getString is called once for the check and again for the result.
     */
    private static String extractInfoValue(InfoEvent eventInfo, String key)
    {
        if (eventInfo == null)
        {
            return null;
        }
        return "".equals(eventInfo.getString(key)) ? null : eventInfo.getString(key);
    }
}
