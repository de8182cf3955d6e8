/*
 * Loads statutory holiday data through a callback. It tries a static in-memory copy first, then a
 * JSON copy in preferences that is under two days old, then a network request for the current
 * Shanghai year and month. Every successful source passes through saveAndDeliver, which zero-pads
 * each day string, replaces the static cache and calls onSuccess; only network results are written
 * back to preferences with a timestamp. On network failure a stored copy of any age is used, and
 * onError is reached only when none exists.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.service.NetService;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.base.utils.LogUtil;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

public class CalendarHttpUtil {
    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to other
     * threads.
     */
    private static volatile CalendarHttpUtil mThis;
    private String prefKey = "CalendarKey";


    public static CalendarHttpUtil getInstance() {
        if (mThis == null) {
            synchronized (CalendarHttpUtil.class) {
                if (mThis == null) {
                    mThis = new CalendarHttpUtil();
                }
            }
        }
        return mThis;
    }

    /**
     * Static, so the cache outlives instances and the first non-empty list is returned at once on
     * later calls.
     */
    private static GetStatutoryHoliday cacheBean;

    public void loadHolidays(final Context mContext, final ReponseCallBack callBack){
        if(cacheBean!=null && cacheBean.data!=null && cacheBean.data.size()>0){
            callBack.onSuccess(cacheBean.data);
            return;
        }

        // A missing timestamp defaults to 0, which makes the age huge, so the stored copy counts
        // as stale.
        Long prefSaveTime = BasePrefUtil.getValue(prefKey, Long.valueOf(0));
        //如果偏好设置中有缓存，且缓存在2天时间内，那优先使用偏好值
        if(!TextUtils.isEmpty(BasePrefUtil.getString2("SP_CALENDARS")) && System.currentTimeMillis() - prefSaveTime < 2 * 24 * 3600 * 1000 ){
                String json = BasePrefUtil.getString2("SP_CALENDARS");
                GetStatutoryHoliday elongBean = new Gson().fromJson(json, GetStatutoryHoliday.class);
                saveAndDeliver(elongBean, callBack, 0);
            return;
        }else {
            final BaseRequest<GetStatutoryHoliday> basekt = new BaseRequest<>();
            Calendar calendar = CalendarUtils.toCalendar(CalendarUtils.getShanghaiDate());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("year", Integer.valueOf(calendar.get(Calendar.YEAR)));
            // Calendar.MONTH is zero-based, so 1 is added to send a value from 1 to 12.
            jsonObject.put("month", Integer.valueOf(calendar.get(Calendar.MONTH) + 1));
            basekt.setJsonParam(jsonObject);
            basekt.setHusky(CalendarAPI.getCalendarInfoList);
            basekt.setBeanClass(GetStatutoryHoliday.class);
            NetService.getNetService().execute(basekt, new ResponseCallBack<GetStatutoryHoliday>() {
                @Override
                public void onSuccess(GetStatutoryHoliday elongBean) {
                    LogUtil.logErrorWithTag("-------requestHttp--","-------getRespContent--"+elongBean.toString());
                    saveAndDeliver(elongBean, callBack, 1);
                }
                @Override
                public void onFailure(String message) {
                    //如果网络请求失败，那优先使用偏好值
                    if(!TextUtils.isEmpty(BasePrefUtil.getString2("SP_CALENDARS"))){
                        String json = BasePrefUtil.getString2("SP_CALENDARS");
                        GetStatutoryHoliday elongBean = new Gson().fromJson(json, GetStatutoryHoliday.class);
                        saveAndDeliver(elongBean, callBack, 0);
                    }else{
                        callBack.onError(message);
                    }

                }

            });
        }
    }


    /**
     * fromNet is 1 only for a network response; 0 marks data read back from preferences, which is
     * not saved again.
     */
    private void saveAndDeliver(GetStatutoryHoliday elongBean, ReponseCallBack callBack, int fromNet){
        if(elongBean != null && elongBean.data != null){
            int len = elongBean.data.size();
            for(int i=0; i<len; i++){
                // Each day is split on '-' and rebuilt with a two-digit month and day, so year-1-5
                // becomes year-01-05; a value with fewer than three parts becomes an empty string.
                String[] split = elongBean.data.get(i).day.split("-");
                StringBuilder sb = new StringBuilder();
                if(split.length >= 3){
                    sb.append(split[0]);
                    sb.append("-");
                    String replace = String.format("%02d", Integer.parseInt(split[1]));
                    String replace0 = String.format("%02d", Integer.parseInt(split[2]));
                    sb.append(replace);
                    sb.append("-");
                    sb.append(replace0);
                }
                elongBean.data.get(i).day = sb.toString();
            }
            cacheBean = elongBean;
            // A null bean or null list is reported through onError instead.
            callBack.onSuccess(cacheBean.data);

            if(cacheBean !=null && cacheBean.data!=null && fromNet==1){
                // The bean's toString output is stored and later parsed back with Gson as
                // GetStatutoryHoliday, alongside the current time for the two-day check.
                BasePrefUtil.putString("SP_CALENDARS", elongBean.toString());
                BasePrefUtil.putValue(prefKey, System.currentTimeMillis());
            }
        }else{
            callBack.onError("holiday data is empty");
        }
    }

    public interface ReponseCallBack<E>{
        void onSuccess(List<E> o);
        void onError(String message);
    }

}
