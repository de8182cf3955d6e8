/*
 * Assembles UploadData records for show, close, click and info events. Each builder stamps a local
 * time, then fills base, page, user and device nodes from the optional EventData, the Savior
 * singleton, PageData's current-page state, User and BDLocationManager, and may attach a
 * NodeSavior extension. All page variants funnel into buildPageNodeFull, where event fields are
 * applied last and override the defaults. The device node is one cached instance whose fixed
 * hardware facts are gathered once, while carrier, location, coordinates and network are refreshed
 * on every build.
 */
package com.velralio.android.tracelessdot.utils;

import android.text.TextUtils;

import com.android.te.proxy.impl.PConfig;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorTokenType;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.UserExpandField;
import com.velralio.android.tracelessdot.entity.data.NodeBase;
import com.velralio.android.tracelessdot.entity.data.NodeDevice;
import com.velralio.android.tracelessdot.entity.data.NodePage;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.NodeUser;
import com.velralio.android.tracelessdot.entity.data.PageData;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.android.tracelessdot.utils.rom.RomIdentifier;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;

public class UploadDataFactory {

    /**
     * Created lazily in populateDeviceNode and never reset; every UploadData receives this same
     * object, so a later build overwrites the carrier, location and network values seen through
     * earlier records.
     */
    private static NodeDevice cachedDevice;

    public static UploadData buildShowDataFromSavior(NodeSavior nodeSavior){
        return buildShowData(null, nodeSavior);
    }

    public static UploadData buildShowDataFromEvent(EventData eventData){
        return buildShowData(eventData, null);
    }

    /**
     * Either argument may be null; the extension is attached only when present, and page and
     * origin names come from PageData when eventData is null and from the event otherwise.
     */
    public static UploadData buildShowData(EventData eventData, NodeSavior nodeSavior){
        UploadData uploadData = createUploadData();
        if (nodeSavior != null) {
            uploadData.setSaviorExtension(nodeSavior);
        }
        uploadData.setBase(buildBaseNode(eventData));
        uploadData.setPage(buildPageNode(EventType.show, eventData));
        uploadData.setUser(buildUserNode());
        uploadData.setDevice(buildDeviceNode());
        return uploadData;
    }

    public static UploadData buildCloseDataFromSavior(NodeSavior nodeSavior){
        return buildCloseData(null, nodeSavior);
    }

    /**
     * The close page gets the current millis as leave time, while its enter time is
     * PageData.enterTime from the last resume.
     */
    public static UploadData buildCloseData(EventData eventData, NodeSavior nodeSavior) {
        UploadData uploadData = createUploadData();
        if (nodeSavior != null) {
            uploadData.setSaviorExtension(nodeSavior);
        }
        uploadData.setBase(buildBaseNode(eventData));
        uploadData.setPage(buildLeavePageNode(EventType.close, true, eventData));
        uploadData.setUser(buildUserNode());
        uploadData.setDevice(buildDeviceNode());
        return uploadData;
    }

    public static UploadData buildClickDataFromEvent(EventData eventData){
        return buildClickData(null, eventData);
    }

    /**
     * Unlike the show and close builders, the extension is set even when nodeSavior is null. A
     * non-null nodeSavior supplies the page name, but non-null eventData then replaces it in
     * fillPageFromEvent.
     */
    public static UploadData buildClickData(NodeSavior nodeSavior, EventData eventData) {
        UploadData uploadData = createUploadData();
        uploadData.setBase(buildBaseNode(eventData));
        if (nodeSavior != null) {
            uploadData.setPage(buildNamedPageNode(nodeSavior.getPageName(), EventType.click, eventData));
        } else {
            uploadData.setPage(buildPageNode(EventType.click, eventData));
        }
        uploadData.setUser(buildUserNode());
        uploadData.setDevice(buildDeviceNode());
        uploadData.setSaviorExtension(nodeSavior);
        return uploadData;
    }

    public static UploadData buildInfoData(EventData eventData) {
        UploadData uploadData = createUploadData();
        uploadData.setBase(buildBaseNode(eventData));
        uploadData.setPage(buildPageNode(EventType.info, eventData));
        uploadData.setUser(buildUserNode());
        uploadData.setDevice(buildDeviceNode());
        return uploadData;
    }

    /**
     * Copies event fields over the defaults unconditionally, so a null page or origin name in the
     * event clears the PageData values; only category is guarded and keeps the click or info
     * default when the event has none.
     */
    private static void fillPageFromEvent(NodePage nodePage, EventData eventData) {
        nodePage.setLabel(eventData.getLabel());
        nodePage.setEventid(eventData.getEventId());
        nodePage.setEventname(eventData.getEventname());
        nodePage.setAction(eventData.getAction());
        nodePage.setValue(eventData.getValue());
        nodePage.setResourceid(eventData.getResourceid());
        nodePage.setResourcecity(eventData.getResourcecity());
        nodePage.setSerialid(eventData.getSerialid());

        nodePage.setPagename(eventData.getPageName());
        nodePage.setOrgpagename(eventData.getOrgpagename());

        if (eventData.getCategory() != null) {
            nodePage.setCategory(eventData.getCategory());
        }
    }

    private static UploadData createUploadData() {
        UploadData uploadData = new UploadData();
        // Epoch milliseconds as a decimal string, taken when the record is created.
        uploadData.setLocaltime(System.currentTimeMillis() + "");
        return uploadData;
    }

    private static NodeBase buildBaseNode(EventData eventData) {

        NodeBase base = new NodeBase();
        // Savior's outer source is the default; a non-empty event value below replaces it.
        base.setOuterfrom(Savior.getInstance().getOuterFrom());

        // Product, item, channel and expand fields are set only from an event; without one they
        // stay unset.
        if (eventData != null) {
            base.setProductid(eventData.getProductid());
            base.setItemid(eventData.getItemid());
            // An empty event channel falls back to Savior's channel.
            base.setChannel(TextUtils.isEmpty(eventData.getChannel()) ? Savior.getInstance().getChannel() : eventData.getChannel());
            base.setExpandfield(eventData.getExpandfield());

            if (!TextUtils.isEmpty(eventData.getOuterfrom())) {
                base.setOuterfrom(eventData.getOuterfrom());
            }
        }

        base.setRefid(PConfig.getRefId());
        base.setChid(Savior.getInstance().getChid());
        base.setPlatid(Savior.getInstance().getPlatId() + "");
        base.setInnerfrom(Savior.getInstance().getInnerFrom());
        base.setSessionid(Savior.getInstance().getSessionId());
        base.setAppversion(AppUtils.getVersionName(Savior.getContext()));

        return base;
    }

    private static NodeUser buildUserNode() {
        NodeUser nodeUser = new NodeUser();

        nodeUser.setTe_deviceid(DeviceInfoUtils.getDeviceId(Savior.getContext()));
        nodeUser.setTc_deviceid(Savior.getInstance().getTcDeviceId());
        nodeUser.setMemberid(User.getInstance().getMemberId());

        nodeUser.setFirsttime(Savior.getInstance().getFirstTime() + "");
        nodeUser.setThistime(Savior.getInstance().getThisTime() + "");
        nodeUser.setLasttime(Savior.getInstance().getLastTime()+"");

        UserExpandField userExpandField = new UserExpandField();
        userExpandField.setTc_userlvl(User.getInstance().getUserLever() + "");
        nodeUser.setUexpandfield(userExpandField);
        nodeUser.setIslogin(Savior.getInstance().getConfig().isLogin() ? "1" : "0");
        return nodeUser;
    }

    private static NodeDevice buildDeviceNode() {
        return populateDeviceNode(null, null);
    }

    private static NodeDevice populateDeviceNode(SaviorTokenType tokenType, String tokenNativeValue) {
        // Double-checked lazy init under the class lock computes the fixed facts once; a value
        // captured badly, such as "0*0" after a failed display read, stays in the cache for the
        // life of the process.
        if (cachedDevice == null) {
            synchronized (UploadDataFactory.class) {
                if (cachedDevice == null) {
                    cachedDevice = new NodeDevice();
                    cachedDevice.setOsversion(DeviceInfoUtils.getOsVersion());
                    cachedDevice.setOsversion_a(RomIdentifier.getRomName());
                    cachedDevice.setScreensize(DeviceInfoUtils.getScreenSize(Savior.getContext()));
                    cachedDevice.setWindowsize(DeviceInfoUtils.getWindowSize(Savior.getContext()));
                    cachedDevice.setPixelRatio(DeviceInfoUtils.getPixelRatio(Savior.getContext()));
                    cachedDevice.setBrand(DeviceInfoUtils.getBrand());
                    cachedDevice.setModel(DeviceInfoUtils.getModel());
                    cachedDevice.setMac(DeviceInfoUtils.getMac(Savior.getContext()));
                    cachedDevice.setImei(DeviceInfoUtils.getImei(Savior.getContext()));
                    cachedDevice.setOsroot(DeviceInfoUtils.isRooted() ? "1" : "0");
                }
            }
        }
        // Refreshed on each call, so these fields hold the values current at the latest build.
        cachedDevice.setCarrie(DeviceInfoUtils.getCarrier(Savior.getContext()));
        cachedDevice.setCountry(BDLocationManager.getInstance().countryName);
        cachedDevice.setProvince(BDLocationManager.getInstance().provinceName);
        cachedDevice.setCity(BDLocationManager.getInstance().cityName);
        cachedDevice.setCounty(BDLocationManager.getInstance().districtName);
        cachedDevice.setStreet(BDLocationManager.getInstance().sceneryName);

        cachedDevice.setLon(Savior.getInstance().getConfig().getLongitude() + "");
        cachedDevice.setLat(Savior.getInstance().getConfig().getLatitude() + "");

        cachedDevice.setNetwork(DeviceInfoUtils.getNetworkType());

        // buildDeviceNode passes null here, so token fields are written only by a caller that
        // supplies a token type; once written they persist on the shared instance.
        if (tokenType != null) {
            cachedDevice.setTokentype(tokenType.getValue() + "");
            cachedDevice.setToken(tokenNativeValue);
        }

        return cachedDevice;
    }

    private static NodePage buildPageNode(EventType eventType, EventData eventData) {
        return buildPageNodeFull(null, eventType, false, eventData);
    }

    private static NodePage buildNamedPageNode(String pageName, EventType eventType, EventData eventData) {
        return buildPageNodeFull(pageName, eventType, false, eventData);
    }

    private static NodePage buildLeavePageNode(EventType eventType, boolean addLeaveTime, EventData eventData) {
        return buildPageNodeFull(null, eventType, addLeaveTime, eventData);
    }

    /**
     * A non-empty pageName wins, else the current page from PageData; e.g. buildClickData with a
     * NodeSavior named "A" and null eventData yields pagename "A".
     */
    private static NodePage buildPageNodeFull(String pageName, EventType eventType, boolean addLeaveTime, EventData eventData) {

        NodePage nodePage = new NodePage();

        if (TextUtils.isEmpty(pageName)) {
            nodePage.setPagename(PageData.pageName);
        } else {
            nodePage.setPagename(pageName);
        }

        if (addLeaveTime) {
            nodePage.setLeavetime(System.currentTimeMillis() + "");
        }
        nodePage.setOrgpagename(PageData.orgPageName);
        nodePage.setEntertime(PageData.enterTime+"");
        // Click and info pages get their event type as a default category, which a non-null event
        // category later overrides.
        if (eventType == EventType.click || eventType == EventType.info) {
            nodePage.setCategory(eventType);
        }
        nodePage.setEventtype(eventType);

        if (eventData != null) {
            // Applied last so event values take precedence over every default set above.
            fillPageFromEvent(nodePage, eventData);
        }

        return nodePage;
    }
}
