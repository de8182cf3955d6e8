package com.velralio.hotel.activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.OtherFramework;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderRecRP;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.GetHtRpByRoomTypeV6Resp;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.scancode.ScanCodeUtils;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.HongbaoUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>>
        implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime {

    protected Object m_refreshParams;
    private HotelDetailsResponseNew m_hotelDetailsInfo;
    private HotelDetailsResponse hotelDetailsResponse;
    private List<RoomGroup> roomGroups;
    private boolean isHighStar;
    private String skeleton_titleImage_url;

    boolean back;
    CountDownTimerUtils countDownTimerUtils;

    private List<RoomTypeInfoV6> listUnVisibleRoomTypes;

   ArrayList<RoomGroupInfo> roomGroupInfos;
    private List<MultiItemEntity> listRoomWithHour;//最原始的小时房数据
    private List<HotelProductInfoV6> listProductWithHour;//最原始的房型数据

    private long refreshviewStarttime;
    private boolean isFirst;
    DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;

    private int hotelStoreType;


    private boolean isSearchHourRoom;

    private volatile int refreshRoomPriceCount = 0;

    private boolean isSendHongBaoInfo;
    /**
     * 轮询刷新房价，超过次数后隐藏底部刷新提示
     */
    private void requestRoomPrice() {
        // Polls at most three times per round: while the counter is 0 and 1 the request carries
        // sequence numbers 2 and 3, and when it is 2 the request carries -1. Once the counter
        // reaches 3 no request is sent and the bottom refresh view is hidden instead.
        if (refreshRoomPriceCount < 3) {//轮询最多3次
            RequestOption hotelParam = new RequestOption();
            // The third request sends reqSequence -1 in both the refresh JSON and the submit
            // params' inter info, so the two copies of the sequence always match. Inter info may
            // be null, in which case only the JSON is updated.
            if (refreshRoomPriceCount == 2) {
                ((JSONObject) m_refreshParams).a("reqSequence", -1);//轮询结束，结束参数
                if (m_submitParams.getInterInfo() != null)
                m_submitParams.getInterInfo().setReqSequence(-1);
            } else {
                ((JSONObject) m_refreshParams).a("reqSequence", refreshRoomPriceCount + 2);//轮询序号参数
                if (m_submitParams.getInterInfo() != null)
                    m_submitParams.getInterInfo().setReqSequence(refreshRoomPriceCount + 2);
            }
            // m_refreshParams is cast to JSONObject here and above. Any other type assigned to it
            // fails with a ClassCastException at this point.
            hotelParam.setJsonParam((JSONObject) m_refreshParams);
            // Tag 41 routes the response back as a price refresh result, which is separate from
            // the hotel mapping request tagged 42.
            hotelParam.setTag(41);
            requestHttp(hotelParam, HotelAPI.getHotelDetailWithoutProductV6, StringResponse.class, false,
                    m_requestParams.getSearchTraceID(),
                    searchEntranceId,
                    searchActivityId,
                    "HotelDetailsActivity");
            // The counter is incremented only after the request is sent. The sequence value above
            // therefore depends on the count before this call: 0 gives 2, 1 gives 3, 2 gives -1.
            refreshRoomPriceCount++;
        } else {
            hideBottomRefreshView(false);
        }

    }

    /**
     * Handles one polling response. A null body or a body that fails to parse does not end the
     * loop; it calls requestRoomPrice again and so uses up one of the three attempts.
     */
    private void parseRefreshRoomPrice(JSONObject jsonRes) {
        if (jsonRes != null) {
            HotelDetailsResponseNew hotelDetailsInfo = com.alibaba.fastjson.JSON.a(jsonRes, HotelDetailsResponseNew.class);
            if (hotelDetailsInfo != null) {
                // Replaces the current details and rebuilds every derived structure from them, so
                // the response, room groups and room group infos always come from the same
                // payload.
                m_hotelDetailsInfo = hotelDetailsInfo;
                m_hotelDetailsInfo.setFlagsToMoreBool();
                hotelDetailsResponse = HotelUtilsDetailsTrans.toDetailsResponse(m_hotelDetailsInfo);
                roomGroups = HotelUtilsDetailsTrans.toRoomGroups(m_hotelDetailsInfo);

                //重新绑定房型
                setRoomGroupInfos(m_hotelDetailsInfo.getRoomTypes(), m_hotelDetailsInfo.getEmptyRoom());
                // Hour room handling runs only in hour-room search. When products are present
                // nothing is changed. Otherwise the first pre-product, or failing that the first
                // full-day room type, becomes the single hour-room entry.
                if (isSearchHourRoom()){
                    HotelUtilsDetailsTrans.bindHourRoomTypes(m_hotelDetailsInfo.getHourRoomTypes(),getRoomGroupInfos());

                    if ((m_hotelDetailsInfo.getProducts() != null
                            && m_hotelDetailsInfo.getProducts().size() >= 1)) {//产品不为空

                    }else if (m_hotelDetailsInfo.getPreProducts() != null
                            && m_hotelDetailsInfo.getPreProducts().size() > 0){
                        HotelProductInfoV6 product = m_hotelDetailsInfo.getPreProducts().get(0);
                        // Links the pre-product to its room group by mroom id. This has to run
                        // after setRoomGroupInfos above, otherwise the lookup searches the
                        // previous payload's groups.
                        RoomGroupInfo info = HotelProductHelper.findRoomGroupByMroomId(roomGroupInfos,HotelProductHelper.getMroomId(product));
                        product.setRoomGroupInfo(info);
                        // Each hour list is updated only if it was created earlier; while it is
                        // null the hour data is left untouched.
                        if (listProductWithHour!=null){
                            listProductWithHour.clear();
                            listProductWithHour.add(product);
                        }
                    }else {
                        if (listRoomWithHour!=null){
                            listRoomWithHour.clear();
                            if (!(m_hotelDetailsInfo.getRoomTypes() == null
                                    || m_hotelDetailsInfo.getRoomTypes().size() < 1)) {//全日房不为空
                                listRoomWithHour.add(m_hotelDetailsInfo.getRoomTypes().get(0));
                            }
                        }
                    }
                }
                // Refreshed data is always shown in the non-prepositioned state.
                m_hotelDetailsInfo.setPrePosition(false);

                if (m_hotelDetailsInfo != null
                        && m_hotelDetailsInfo.isIdentifySign()
                        && m_hotelDetailsInfo.getRoomTypes() != null
                        && m_hotelDetailsInfo.getRoomTypes().size() > 0) {
                    // The hidden room type list is rebuilt only when the identify sign is set and
                    // room types are not empty. In every other case the previous list is kept.
                    listUnVisibleRoomTypes = new ArrayList<RoomTypeInfoV6>();
                    for (int i = 0; i < m_hotelDetailsInfo.getRoomTypes().size(); i++) {
                        RoomTypeInfoV6 info = m_hotelDetailsInfo.getRoomTypes().get(i);
                        if (info == null)
                            continue;
                        if (info != null && !info.isVisible()) listUnVisibleRoomTypes.add(info);
                    }
                }
                // Read before the adapter is refreshed so the poll decision below uses this
                // response's flag. An object that is not the final price leads to another poll, at
                // most up to the three-request cap.
                boolean notFinalPrice = hotelDetailsInfo.notFinalPrice;
                if (functionHeaderRecommandTitle != null) functionHeaderRecommandTitle.updata(
                        m_hotelDetailsInfo);
                setRoomAdapterData();
                Log.e("sub", "refresh --完成-" + refreshRoomPriceCount);
                if (notFinalPrice) {//不是最终价格，重新轮询
                    requestRoomPrice();
                } else {
                    hideBottomRefreshView(false);
                    // The counter is reset only when a final price arrives. A round that ends at
                    // the cap without a final price leaves it at 3, so later calls to
                    // requestRoomPrice just hide the view until something resets it.
                    refreshRoomPriceCount = 0;
                }
            } else {
                Log.e("sub", "refresh --价格-" + refreshRoomPriceCount);
                requestRoomPrice();
            }
        } else {
            Log.e("sub", "refresh --null-" + refreshRoomPriceCount);
            requestRoomPrice();
        }
    }

    private static long analysistime;
    private String searchEntranceId;
    private String searchActivityId;
    private HotelInfoRequestParam m_requestParams;
    private HotelOrderSubmitParam m_submitParams;

    /**
     * 去同程 对应的 hotelmapping
     */
    private void mergeTogetherIdConvertTongchengId() {
        if (m_hotelDetailsInfo != null) {
            RequestOption hotelParam = new RequestOption();
            hotelParam.setTag(42);
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.a("hotelID", m_requestParams.HotelId);
            jsonRequest.a("hotelSourcesID", 1);
            hotelParam.setJsonParam(jsonRequest);
            requestHttp(hotelParam, HotelAPI.teHotelMapping, StringResponse.class, false);
        }
    }


    public void addBrowseHistory(Context context, String hotelid) {
        // No history is recorded before details exist or when the hotel id is empty. The first
        // argument to trackItem is true only for countriesBelong 1.
        if (null == m_hotelDetailsInfo || TextUtils.isEmpty
                (hotelid)) {
            return;
        }
        OtherFramework otherFramework = new OtherFramework();
        otherFramework.trackItem(m_hotelDetailsInfo.countriesBelong == 1, context, hotelid);
    }

    /**
     * 判断是否是海外项目
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public boolean isGlobalHotel() {
        return HotelProjecMarktTools.isGlobalProject(this);
    }

    /**
     * 是否为港澳台的境外酒店
     *
     * @return
     */
    public boolean isGat() {
        // Returns false while details have not been loaded yet.
        return null != m_hotelDetailsInfo && m_hotelDetailsInfo.countriesBelong == 1;
    }

    public void setSkeletonImageUrl(String skeleton_titleImage_url) {
        this.skeleton_titleImage_url = skeleton_titleImage_url;
    }

    public String getSkeletonImageUrl() {
        return skeleton_titleImage_url;
    }

    public CountDownTimerUtils getCountDownTimerUtils() {
        return countDownTimerUtils;
    }

    /**
     * 通过ScanCodeUtils的codeFlag判断是否是精简版
     *
     * @return
     */
    public boolean isLiteApp() {
        return ScanCodeUtils.getInstance().codeFlag;
    }

    /**
     * 获取是否是高星级
     *
     * @return
     */
    public boolean isHighStar() {
        // Returns true regardless of the isHighStar field.
        return true;
    }

    public boolean isShowCheckInDateTip() {
        return false;
    }

    /**
     * Holds the activity through a weak reference so pending messages do not keep a finished
     * activity alive.
     */
    static class MyHandler extends Handler {

        WeakReference<HotelDetailsActivityNew> activityRef;

        public MyHandler(HotelDetailsActivityNew activity) {
            this.activityRef = new WeakReference<HotelDetailsActivityNew>(activity);
        }
    }


    /**
     * Parses the details JSON off the UI thread and applies the result to the activity in
     * onPostExecute. The activity is held weakly so that a task finishing after the screen has
     * closed is simply ignored.
     */
    static class MyAsyncTask extends AsyncTask {
        JSONObject requestJson;
        private WeakReference<Context> contextRef;
        private HotelDetailsResponse detailsResponse;
        private HotelDetailsResponseNew detailsInfo;
        private List<RoomGroup> roomGroupList;
        private List<RoomTypeInfoV6> unVisibleRoomTypes;
        /**
         * This is a strong reference to the same context that contextRef holds weakly. It keeps
         * the activity reachable until the task is gone.
         */
        private Context context;

        public MyAsyncTask(final Context context, JSONObject requestJson) {
            contextRef = new WeakReference<>(context);
            this.requestJson = requestJson;
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return parseDetails((Void[]) objects);
        }

        protected Void parseDetails(Void... params) {
            try {
                long s = System.currentTimeMillis();
                detailsInfo = com.alibaba.fastjson.JSON.a(requestJson, HotelDetailsResponseNew.class);
                if (HotelUtils.isContextNotNull(context)) {
                    HotelUtils.refreshDetailsCountdowns(detailsInfo);
                }
                // The flags are expanded before the conversions below, because those read the
                // converted data.
                detailsInfo.setFlagsToMoreBool();
                detailsResponse = HotelUtilsDetailsTrans.toDetailsResponse(detailsInfo);
                roomGroupList = HotelUtilsDetailsTrans.toRoomGroups(detailsInfo);
                // The room group infos and hour lists are written to the activity from this
                // background thread, while the remaining results are handed over in onPostExecute.
                HotelDetailsActivityNew activityNew = (HotelDetailsActivityNew) contextRef.get();
                if (activityNew != null) {
                    activityNew.setRoomGroupInfos(detailsInfo.getRoomTypes(), detailsInfo.getEmptyRoom());
                    HotelUtilsDetailsTrans.bindHourRoomTypes(detailsInfo.getHourRoomTypes(),activityNew.getRoomGroupInfos());

                    if ((detailsInfo.getProducts() != null
                            && detailsInfo.getProducts().size() >= 1)) {//产品不为空

                    }else if (detailsInfo.getPreProducts() != null
                            && detailsInfo.getPreProducts().size() > 0){
                        HotelProductInfoV6 product = detailsInfo.getPreProducts().get(0);
                        RoomGroupInfo info = HotelProductHelper.findRoomGroupByMroomId(activityNew.roomGroupInfos,HotelProductHelper.getMroomId(product));
                        product.setRoomGroupInfo(info);
                        if (activityNew.listProductWithHour!=null){
                            activityNew.listProductWithHour.clear();
                            activityNew.listProductWithHour.add(product);
                        }
                    }else {
                        if (activityNew.listRoomWithHour!=null){
                            activityNew.listRoomWithHour.clear();
                            if (!(detailsInfo.getRoomTypes() == null
                                    || detailsInfo.getRoomTypes().size() < 1)) {//全日房不为空
                                activityNew.listRoomWithHour.add(detailsInfo.getRoomTypes().get(0));
                            }
                        }
                    }

                }
                // If parsing produced null, this throws. The exception is caught below,
                // detailsInfo stays null, and onPostExecute closes the page.
                detailsInfo.setPrePosition(false);
                if (detailsInfo != null
                        && detailsInfo.isIdentifySign()
                        && detailsInfo.getRoomTypes() != null
                        && detailsInfo.getRoomTypes().size() > 0) {
                    unVisibleRoomTypes = new ArrayList<>();
                    for (int i = 0; i < detailsInfo.getRoomTypes().size(); i++) {
                        RoomTypeInfoV6 info = detailsInfo.getRoomTypes().get(i);
                        if (info == null)
                            continue;
                        if (info != null && !info.isVisible())
                            unVisibleRoomTypes.add(info);
                    }
                }
                // analysistime is static, so it holds the parse duration from the most recent task
                // run by any instance.
                analysistime = System.currentTimeMillis() - s;

            } catch (Exception e) {
                LogWriter.logError("HotelDetailsActivityNew", "", e);
            }
            return null;
        }

        // 运行在UI线程中，在doInBackground()执行完毕后执行
        @Override
        protected void onPostExecute(Object result) {
            onDetailsLoaded((Void)result);
        }

        protected void onDetailsLoaded(Void result) {
            super.onPostExecute(result);
            final HotelDetailsActivityNew activity = (HotelDetailsActivityNew) contextRef.get();
            if (null != activity) {

                if (detailsInfo != null) {
                    try {
                        // For store type 1 the big operating tip is cleared before the details are
                        // published to the activity.
                        if (activity.getHotelStoreType() == 1) {
                            detailsInfo.setBigOperatingTip(null);
                        }
                        activity.m_hotelDetailsInfo = detailsInfo;
                        activity.hotelDetailsResponse = detailsResponse;
                        activity.roomGroups = roomGroupList;
                        activity.listUnVisibleRoomTypes = unVisibleRoomTypes;
                        activity.m_hotelDetailsInfo.setPrePosition(false);

                        activity.refreshviewStarttime = System.currentTimeMillis();

                        if (activity.m_submitParams != null) {
                            activity.m_submitParams.getHotelFillinInfo().interHotelInfo = detailsInfo.interHotelInfo;
                            activity.m_submitParams.getHotelFillinInfo().commonPromotion = detailsInfo.getCommonPromotion();
                            activity.m_submitParams.getHotelFillinInfo().modelInfos = detailsInfo.getModelInfos();
                            activity.m_submitParams.getHotelFillinInfo().limitingCondition = detailsInfo.getLimitingCondition();
                            activity.m_submitParams.getHotelFillinInfo().commonParams = detailsInfo.getCommonKV();
                            activity.m_submitParams.setTraceToken(detailsInfo.getTraceToken());
                            // The unlogged-in button is needed only when the response gives no
                            // login discount description.
                            if (HotelUtils.isEmptyValue((Object) detailsInfo.getLoginDiscountDes())) {
                                activity.m_submitParams.getHotelFillinInfo().isNeedUnloginBtn = true;
                            } else {
                                activity.m_submitParams.getHotelFillinInfo().isNeedUnloginBtn = false;
                            }

                            activity.m_submitParams.getHotelFillinInfo().orderNewOld = detailsInfo.getOrderNewOld();

                        }

                        if (activity.m_hotelDetailsInfo != null)
                            HotelConstants.useNewVouchCancelRule = !activity.isGlobalHotel() ? activity.m_hotelDetailsInfo.isUseNewVouchCancelRule() : true;
                        if (detailsInfo != null) {
                            //修改成查询后右上角显示收藏按钮
                            activity.isGotoOnRefresh();
                            activity.gotoSendHongBaoInfoEvent();
                            // The mapping request runs only when HotelEnvironmentUtils.init
                            // returns true, the hotel is not domestic (countriesBelong other than
                            // 0), and isFirst is false.
                            if (HotelEnvironmentUtils.init(activity)
                                    && detailsInfo.countriesBelong != 0){
                                if (!(activity).isFirst)
                                    activity. mergeTogetherIdConvertTongchengId();
                            }
                        } else if (detailsInfo == null) {
                            DialogUtils.showResourceDialogWithListener(activity, -1, R.string.ih_hotelsearch_no_results, new TELongDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if (null != activity) {
                                        activity.back();
                                    }
                                }
                            });
                        }
                        if (activity.m_submitParams != null) {

                            activity.m_submitParams.countriesBelong = detailsInfo.countriesBelong;
                            activity.m_submitParams.getHotelFillinInfo().tcHongBaoList = detailsInfo.tcHongBaoList;

                        }
                        activity.dismissAllDialog();
                    } catch (Exception e) {

                        LogWriter.logMessage(e.toString(), "HotelDetailsActivityNew", 0);

                            e.printStackTrace();
                          Log.e("HotelDetailsActivityNew",e.toString());

                        // Any exception while applying the data closes the page rather than
                        // leaving it partly filled.
                        if (null != activity) {
                            activity.back();
                        }

                    }
                } else if (activity != null) {
                    activity.back();

                }
            }
        }
    }

    /**
     * Parses the room-type products in the background, then hands them to the activity as message
     * 96.
     */
    static class MyAsyncTaskForProducts extends AsyncTask {
        JSONObject responseJson;
        GetHtRpByRoomTypeV6Resp productsResp;
        private WeakReference<Context> contextRef;

        public MyAsyncTaskForProducts(final Context context, JSONObject responseJson) {
            contextRef = new WeakReference<>(context);
            this.responseJson = responseJson;

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return parseProducts((Void[]) objects);
        }

        protected Void parseProducts(Void... params) {
            try {
                // A response that is null or flagged IsError is skipped, which leaves productsResp
                // null; message 96 is then sent with a null obj.
                if (responseJson != null && !responseJson.j("IsError")) {
                    productsResp = com.alibaba.fastjson.JSON.a(responseJson, GetHtRpByRoomTypeV6Resp.class);
                    if (productsResp != null && productsResp.getProducts() != null) {
                        for (int i = 0; i < productsResp.getProducts().size(); i++) {
                            // Each non-null product has its flags parsed and records its position
                            // in the list; null entries are skipped but still take up an index.
                            if (productsResp.getProducts().get(i) != null) {
                                ((HotelProductInfoV6Rp) productsResp.getProducts().get(i)).parseFlags();
                                ((HotelProductInfoV6Rp) productsResp.getProducts().get(i)).setIndex(i);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                LogWriter.logError("HotelDetailsActivityNew", "", e);
            }
            return null;
        }

        // 运行在UI线程中，在doInBackground()执行完毕后执行
        @Override
        protected void onPostExecute(Object result) {
            onProductsParsed((Void)result);
        }

        protected void onProductsParsed(Void aVoid) {
            super.onPostExecute(aVoid);
            HotelDetailsActivityNew activity = (HotelDetailsActivityNew) contextRef.get();
            if (null != activity) {
                // Products are delivered only once the details exist. Without details the page is
                // closed.
                if (null != activity.m_hotelDetailsInfo) {
                    try {
                        Message msg = Message.obtain();
                        msg.what = 96;
                        msg.obj = productsResp;
                        // The message is sent with zero delay through the activity's own queue, so
                        // it is handled after the current callback finishes.
                        activity.sendMessageDelay(msg, 0);
                        activity.dismissAllDialog();
                    } catch (Exception e) {
                        LogWriter.logMessage(e.toString(), "HotelDetailsActivityNew", 0);
                        if (null != activity) {
                            activity.back();
                        }
                    }
                } else {
                    if (null != activity) {
                        activity.back();
                    }
                }

            }
        }
    }

    /**
     * Builds the red-packet statistics event from the details, then marks the activity so that
     * isSendHongBaoInfo becomes true.
     */
    static class MyAsyncTaskInfoEvent extends AsyncTask {
        HotelDetailsResponseNew detailsInfo;
        private WeakReference<Context> contextRef;

        public MyAsyncTaskInfoEvent(final Context context, HotelDetailsResponseNew detailsInfo) {
            contextRef = new WeakReference<>(context);
            this.detailsInfo = detailsInfo;

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return collectHongBaoStats((Void[]) objects);
        }

        protected Void collectHongBaoStats(Void... params) {
            if (detailsInfo == null) {
                return null;
            }

            try {
                long s = System.currentTimeMillis();
                Map<String, Boolean> hongbaoFlags = HongbaoUtils.buildHongbaoFlags(detailsInfo.getProducts());
                boolean canYuFuhasAvailable = false;
                boolean canXianFuhasAvailable = false;
                boolean isYuFuhasHongBao = false;
                boolean isXianFuhasHongBao = false;
                if (null != hongbaoFlags) {
                    // Each flag stays false unless its key is present. A key mapped to null would
                    // throw while unboxing, and that exception is caught and logged below.
                    if (hongbaoFlags.containsKey("isYuFu")) {
                        canYuFuhasAvailable = hongbaoFlags.get("isYuFu");
                    }
                    if (hongbaoFlags.containsKey("isXianFu")) {
                        canXianFuhasAvailable = hongbaoFlags.get("isXianFu");
                    }
                    if (hongbaoFlags.containsKey("isYuFuHongBao")) {
                        isYuFuhasHongBao = hongbaoFlags.get("isYuFuHongBao");
                    }
                    if (hongbaoFlags.containsKey("isXianFuHongBao")) {
                        isXianFuhasHongBao = hongbaoFlags.get("isXianFuHongBao");
                    }
                }

                // true 表示没有红包
                boolean isHasHongbao = false;
                if (HotelEnvironmentUtils.init(contextRef.get())) {
                    isHasHongbao = detailsInfo.tcHongBaoList == null || detailsInfo.tcHongBaoList.size() <= 0;
                } else {
                    isHasHongbao = detailsInfo.recordList == null || detailsInfo.recordList.size() <= 0;
                }

                String sHongBao = "无";
                if (!isHasHongbao) {
                    sHongBao = "有";
                }

                InfoEvent event = new InfoEvent();
                JSONObject et = new JSONObject();
                et.a("houtelid", detailsInfo.getId());
                et.a("hongbao", sHongBao);
                // toprp reports prepaid only when the prepaid flag is true; otherwise, including
                // when no flags were found, it reports pay-at-hotel.
                et.a("toprp", canYuFuhasAvailable ? "预付" : "现付");
                // Marked usable if either payment type has a red packet.
                et.a("topusability", (!isYuFuhasHongBao && !isXianFuhasHongBao) ? "不可用" : "可用");

                event.put("etinf", et);
                HotelProjecMarktTools.trackEvent(contextRef.get(), "hotelDetailPage", "hongbaotongji", event);

                long e = System.currentTimeMillis();
            } catch (Exception ex) {
                LogWriter.logMessage(ex.toString(), "HotelDetailsActivityNew", 0);
            }
            return null;
        }

        // 运行在UI线程中，在doInBackground()执行完毕后执行
        @Override
        protected void onPostExecute(Object result) {
            onHongBaoStatsDone((Void)result);
        }

        protected void onHongBaoStatsDone(Void aVoid) {
            super.onPostExecute(aVoid);
            HotelDetailsActivityNew activity = (HotelDetailsActivityNew) contextRef.get();
            if (null != activity) {
                // Set after every run, including runs that returned early on null details or hit
                // an exception.
                activity.isSendHongBaoInfo = true;
            }
        }
    }
}
