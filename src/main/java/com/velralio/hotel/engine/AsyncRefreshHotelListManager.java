/*
 * Refreshes hotel list entries in rounds. The caller hands over a list of hotel ids, and each
 * round posts a hotel-list request for the ids still pending and drops those whose returned item
 * has refreshStatus 0. The next round is then scheduled on the Handler after a delay taken from
 * asyncReqStep. Rounds stop when no ids remain or the round count reaches the size of the step
 * list, and the registered callback hears about each round that has something to report. stop()
 * clears queued rounds and bumps a generation counter so replies from older rounds are ignored.
 * Search conditions should be set before adding ids, because each event copies them when it is
 * built.
 */
package com.velralio.hotel.engine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.RoomPerson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 异步刷新酒店列表，分页加载 酒店列表管理
 */
public class AsyncRefreshHotelListManager {
    /**
     * Cleared by stop() and set again by each addAsyncRefreshHotelIds; a queued task that runs
     * while it is false sends nothing.
     */
    boolean isRunning;
    /**
     * Incremented by stop(); a reply is processed only while the generation its task captured
     * still matches this value.
     */
    private int generation;
    public Calendar checkInDate;
    public Calendar checkOutDate;
    public String cityId = "0101";
    // 保存每一个异步线程的delay
    private ArrayList<Integer> asyncReqStep = new ArrayList<>();
    public String cityName = "";
    private IAsyncRefreshHotelListCallback callback;
    private Handler handler;

    public AsyncRefreshHotelListManager() {
        isRunning = true;
        // The no-argument Handler binds to the Looper of the constructing thread, so the manager
        // must be created on a thread with a Looper, and every round's run() starts on that
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    AsyncRefreshTask task = (AsyncRefreshTask) msg.obj;
                    task.run();
                }
            }
        };

        // Default schedule of eight steps of 1, which sendAsyncRefreshTask turns into 1000 ms
        // waits, allowing up to eight follow-up rounds after the first request.
        asyncReqStep.clear();
        asyncReqStep.add(1);
        asyncReqStep.add(1);
        asyncReqStep.add(1);
        asyncReqStep.add(1);
        asyncReqStep.add(1);
        asyncReqStep.add(1);
        asyncReqStep.add(1);
        asyncReqStep.add(1);
    }

    /**
     * 刷新酒店列表专用类
     */
    private class AsyncRefreshTask {
        AsyncRefreshEvent event;   // 异步刷新酒店操作事件
        private final int taskGeneration;

        AsyncRefreshTask(AsyncRefreshEvent event) {
            this.event = event;
            // Snapshot taken when the task is built, so a task created before stop() no longer
            // matches after it.
            this.taskGeneration = generation;
        }

        void run() {
            if (!isRunning) {
                Log.e("AsyncRefreshListManager", "stop isRun false,so stop!>>>>>>>>>>>>>>>>");
                return;
            }
            // A round with no pending ids sends nothing and reports nothing, so the callback gets
            // no final call for it.
            if (event.hotelIds.size() == 0) {
                return;
            }

            requestHttp(event.param, new IResponseCallback() {
                @Override
                public void onTaskPost(ElongRequest request, IResponse<?> response) {
                    // The reply may arrive after stop(); either the cleared flag or a changed
                    // generation discards it without scheduling further rounds.
                    if (!isRunning || taskGeneration != generation) {
                        Log.e("AsyncRefreshListManager", "stop isRun false");
                        return;
                    }
                    JSONObject jsonResp = null;
                    jsonResp = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
                    HotelListResponse responseBean = JSON.toJavaObject(jsonResp, HotelListResponse.class);

                    // Copy taken before the removals below, so notifyRefreshResult still sees the
                    // ids that finished in this round.
                    List<String> asyncRefreshHotelList = new ArrayList<>();
                    asyncRefreshHotelList.addAll(event.hotelIds);

                    if (null != responseBean && !responseBean.IsError && responseBean.getHotelList() != null) {
                        for (HotelListItem item : responseBean.getHotelList()) {
                            if (null != item) {
                                // refreshStatus 0 marks an item as finished, and any other value
                                // keeps the id pending. Example: with pending [A,B,C], a reply
                                // with A at 0 and B at 1 leaves [B,C].
                                if (item.refreshStatus == 0) {
                                    int i = event.hotelIds.indexOf(item.getHotelId());
                                    if (i != -1) {
                                        event.hotelIds.remove(i);
                                    }
                                }
                            }
                        }
                    }

                    // handle async reqeust
                    boolean isFinalTask = isFinalTask();
                    // Finality is judged after the removals, so a reply that finishes every id
                    // ends the series even if steps remain.
                    if (!isFinalTask) {
                        // The next round reuses the same, now shorter, id list with a count one
                        // higher; its request string is rebuilt from the remaining ids.
                        AsyncRefreshEvent asyncRefreshEvent = createAsyncRefreshEvent(event.hotelIds, event.count + 1, event.pageNo, event.timeZone);
                        sendAsyncRefreshTask(asyncRefreshEvent);
                    }

                    // Called even when the reply was an error or null; notifyRefreshResult then
                    // reports nothing unless this is the final round.
                    notifyRefreshResult(isFinalTask, asyncRefreshHotelList, responseBean, event.pageNo);

                }

                @Override
                public void onTaskDoing(ElongRequest request) {

                }

                @Override
                public void onTaskReady(ElongRequest request) {

                }

                @Override
                public void onTaskCancel(ElongRequest request) {
                    onRequestFailed("onTaskCancel");
                }

                @Override
                public void onTaskTimeoutMessage(ElongRequest request) {
                    onRequestFailed("onTaskTimeoutMessage");
                }

                @Override
                public void onTaskError(ElongRequest request, NetFrameworkError error) {
                    onRequestFailed("onTaskError");
                }
            });
        }

        /**
         * Cancel, timeout and error share this path. It retries with count+1 while steps remain;
         * otherwise it makes the final callback with no response, which yields an entry with a
         * null item for each still-pending id.
         */
        private void onRequestFailed(String msg) {
            if (!isRunning || taskGeneration != generation) {
                Log.e("AsyncRefreshListManager", "stop isRun false");
                return;
            }
            Log.e("AsyncRefreshListManager", msg + "=====" + "pageNo:" + event.pageNo);
            if (isFinalTask()) {
                // no chance retry
                notifyRefreshResult(true, event.hotelIds, null , event.pageNo);
            } else {
                // retry
                AsyncRefreshEvent asyncRefreshEvent = createAsyncRefreshEvent(event.hotelIds, event.count + 1, event.pageNo, event.timeZone);
                sendAsyncRefreshTask(asyncRefreshEvent);
            }
        }

        // is final task or not
        private boolean isFinalTask() {
            // Example with the default eight steps: counts 0 through 7 schedule another round and
            // count 8 is final, so one series sends at most nine requests. An empty step list
            // makes count 0 final at once.
            boolean isFinalTask = false;
            if (event.hotelIds.size() == 0) {
                isFinalTask = true;
                Log.e("AsyncRefreshListManager", "final task : asyncRefreshHotelList.size = " + event.hotelIds.size());
            } else {
                if (event.count >= asyncReqStep.size()) {
                    isFinalTask = true;
                    Log.e("AsyncRefreshListManager", "final task : count is >= " + asyncReqStep.size() + "   pageNo:" + event.pageNo);
                } else {
                    isFinalTask = false;
                }
            }
            return isFinalTask;
        }

        /**
         * Serialises the search parameters with fastjson into the JSON body, targets the
         * hotelListV4 endpoint and asks for a StringResponse, whose text onTaskPost parses itself.
         */
        void requestHttp(HotelSearchParam param, IResponseCallback callBack) {
            Object jsonParam = JSON.toJSON(param);
            RequestOption option = new RequestOption();
            option.setJsonParam((JSONObject) jsonParam);
            option.setHusky(HotelAPI.hotelListV4);

            Log.e("AsyncRefreshListManager", "requestHttp cityId:" + event.param.CityID + event.param.CityName);
            option.setBeanClass(StringResponse.class);
            RequestExecutor.execute(option, callBack);
        }
    }


    public class AsyncRefreshEvent {
        public HotelSearchParam param;
        public int count;
        /**
         * Page number passed back unchanged to the callback, so the caller can match results to a
         * page.
         */
        private int pageNo;
        /**
         * Hotel ID列表
         */
        List<String> hotelIds;
        /**
         * Kept even when null or empty so that every retry passes the same value; only a non-empty
         * value is set on the request.
         */
        public String timeZone;
    }

    /**
     * 设置查询条件
     */
    public void setSearchCondition(Calendar checkInDate, Calendar checkOutDate, String cityId,
                                   ArrayList<Integer> asyncReqStep, String cityName) {
        // Only events created after this call see the new values. A null step list keeps the
        // current schedule; any other list is used as given.
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.cityId = cityId;
        this.cityName = cityName;
        if (asyncReqStep != null) {
            this.asyncReqStep = asyncReqStep;
        }
    }

    /**
     * 停止整个异步刷新酒店列表所有操作
     */
    public void stop() {
        // 删除所有
        handler.removeMessages(1);
        // Passing null drops every pending message and Runnable on this Handler, not only the
        // messages with what 1.
        handler.removeCallbacksAndMessages(null);
        // Callbacks already in flight check this flag and the generation and drop their results.
        isRunning = false;
        generation++;
    }

    /**
     * 添加异步酒店搜索请求 数据
     */
    public void addAsyncRefreshHotelIds(List<String> asyncRefreshHotelList, int count, int page, String timeZone) {
        // The given list becomes the event's pending list and is shortened in place as hotels
        // finish. count is the starting step, so 0 sends immediately and a negative count sends
        // nothing.
        Log.e("AsyncRefreshListManager", "addAsyncRefreshHotelIds" + " pageNo:" + page + "   asyncRefreshHotelList size:" + asyncRefreshHotelList.size() + " count:" + count);
        AsyncRefreshEvent event = createAsyncRefreshEvent(asyncRefreshHotelList, count, page, timeZone);
        // Re-enables the manager after stop(); generation was already bumped, so only tasks
        // created from now on are live.
        isRunning = true;
        sendAsyncRefreshTask(event);
    }

    public void addAsyncRefreshHotelIds(List<String> asyncRefreshHotelList, int count, int page) {
        Log.e("AsyncRefreshListManager", "addAsyncRefreshHotelIds" + " pageNo:" + page + "   asyncRefreshHotelList size:" + asyncRefreshHotelList.size() + " count:" + count);
        AsyncRefreshEvent event = createAsyncRefreshEvent(asyncRefreshHotelList, count, page, null);
        isRunning = true;
        sendAsyncRefreshTask(event);
    }

    private void sendAsyncRefreshTask(AsyncRefreshEvent event) {
        if (event.count < 0) {
            Log.e("AsyncRefreshListManager", "task stop :  event.count(" + event.count + ") > asyncReqStep.size(" + asyncReqStep.size() + ")");
            return;
        }
        Log.e("AsyncRefreshListManager", "doAsyncRefreshTask" + " pageNo:" + event.pageNo + " count:" + event.count);

        // Count 0 waits 0 ms, and count n uses step n-1, with negative steps clamped to 0.
        int delay = 0;
        AsyncRefreshTask task = new AsyncRefreshTask(event);
        if (event.count != 0 && asyncReqStep.size() != 0) {
            delay = asyncReqStep.get(event.count - 1);
            if (delay < 0) {
                delay = 0;
            }
        }

        // Values under 1000 are read as seconds and values of 1000 or more as milliseconds: a step
        // of 1 waits 1000 ms, while a step of 1500 waits 1500 ms.
        if (delay < 1000) {
            delay = delay * 1000;
        }

        // what 1 is the only code handleMessage runs and the one stop() removes first.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = task;
        Log.e("AsyncRefreshListManager", "pageNo:" + event.pageNo + "  sendMessageDelayed Task delay:" + delay);
        handler.sendMessageDelayed(msg, delay);
    }


    /**
     * 新建一个事件实体
     */
    private AsyncRefreshEvent createAsyncRefreshEvent(List<String> asyncRefreshHotelList, int count, int page, String tempTimeZone) {
        // 数据请求实体
        HotelSearchParam param = new HotelSearchParam();
        param.CheckInDate = checkInDate;
        param.CheckOutDate = checkOutDate;
        param.CityID = cityId;
        // Each event's request carries only the ids still pending when the event is built.
        param.hotelIds = joinHotelIds(asyncRefreshHotelList);
        param.CityName = cityName;
        param.inter = 1;
        if (!TextUtils.isEmpty(tempTimeZone)) {
            param.timeZone = tempTimeZone;
        }
        param.refreshSearchTraceID();
        // 默认2成人
        RoomPerson p = new RoomPerson();
        p.setAdultNum(2);
        param.roomPerson = p;
        param.setPageIndex(page);
        // 事件参数
        AsyncRefreshEvent event = new AsyncRefreshEvent();
        event.count = count;
        event.pageNo = page;
        event.param = param;
        // The list is stored, not copied; the task removes finished ids from it, which also
        // changes the list the caller passed in.
        event.hotelIds = asyncRefreshHotelList;
        event.timeZone = tempTimeZone;
        return event;
    }

    /**
     * 将一个List<String>的数据用逗号显示出来
     *
     * @param temp 需要显示的List<String> 类型
     * @return <String> 类型的字符串
     */
    private String joinHotelIds(List<String> temp) {
        // Example: ["11","22","33"] gives "11,22,33"; null or an empty list gives an empty string.
        if (null == temp || temp.isEmpty())
            return "";
        String tempResult = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < temp.size(); i++) {
            sb.append(temp.get(i));
            if (i != temp.size() - 1)
                sb.append(",");
        }
        tempResult = sb.toString();
        return tempResult;
    }

    /**
     * 返回刷新的结果
     */
    private void notifyRefreshResult(boolean isFinalTask, List<String> asyncRefreshHotelList,
                                     HotelListResponse refreshResponse, int pageNo) {
        // Collects one entry per pending id whose item is in the response. Finished items are
        // always included; on the final round unfinished ones are included too, with refreshStatus
        // forced to 0. Each id takes only its first matching item.
        List<AsyncRefreshHotelListCallbackEntity> result = new ArrayList<AsyncRefreshHotelListCallbackEntity>();
        if (null != refreshResponse && !refreshResponse.isError() && refreshResponse.getHotelList() != null
                && !refreshResponse.getHotelList().isEmpty()) {
            for (String hotelId : asyncRefreshHotelList) {

                for (HotelListItem temp : refreshResponse.getHotelList()) {
                    if (temp.getHotelId().equals(hotelId)) {

                        if (temp.refreshStatus == 0 || isFinalTask) {
                            temp.refreshStatus = 0;
                            AsyncRefreshHotelListCallbackEntity entity = new AsyncRefreshHotelListCallbackEntity();
                            entity.hotelId = hotelId;
                            entity.hotelListItem = temp;
                            result.add(entity);
                        }
                        break;
                    }
                }
            }
        }

        // On a final round where nothing matched, such as after a failed request, every pending id
        // is reported with a null item, so the caller can stop waiting on it.
        if (isFinalTask && asyncRefreshHotelList.size() > 0) {
            if (result.isEmpty()) {
                for (String hotelId : asyncRefreshHotelList) {
                    AsyncRefreshHotelListCallbackEntity entity = new AsyncRefreshHotelListCallbackEntity();
                    entity.hotelListItem = null;
                    entity.hotelId = hotelId;
                    result.add(entity);
                }
            }
        }

        // Intermediate rounds report only when something finished; the final round always reports,
        // even with an empty list, as long as a callback is set.
        if (isRunning || isFinalTask) {
            if (callback != null && (!result.isEmpty() || isFinalTask)) {
                Log.e("AsyncRefreshListManager", "doCallBackMsg");
                callback.onRefreshHotelList(result, isFinalTask, pageNo);
            }
        }

    }

    /**
     * Replaces any earlier callback; with none set, results are dropped.
     */
    public void setCallback(IAsyncRefreshHotelListCallback callback) {
        this.callback = callback;
    }

    public static interface IAsyncRefreshHotelListCallback {
        void onRefreshHotelList(List<AsyncRefreshHotelListCallbackEntity> result, boolean isFinal, int pageNo);
    }

    /**
     * 返回参数实体
     */
    public static class AsyncRefreshHotelListCallbackEntity {
        public String hotelId;
        public HotelListItem hotelListItem;
    }
}
