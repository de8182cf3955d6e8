/*
 * Stores and clears the last hotel page a logged-in user viewed, in a private SharedPreferences
 * file named saveLastPageAndData. saveLastPage writes the page, user, hotel, city, stay dates and
 * review fields as one committed batch, and clearLastPage wipes the whole file. Both do nothing
 * for a user who is not logged in.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.LastPageDataEntity;
import com.velralio.myelong.usermanager.User;

public class HotelLastPagePreferencesUtils {

    /**
     * 保存最近浏览页面
     */
    public static void saveLastPage(Activity mContext, LastPageDataEntity lastPage) {
        // 非会员,或者页面传值为空, 则均不处理
        if (!User.getInstance().isLogin() || lastPage == null || lastPage.getRefreshParams() == null) {
            // Also returns when refresh params are missing, because the hotel and city values are
            // read from them.
            return;
        }
        //补充用户登录状态
        lastPage.setEnUid(User.getInstance().getEnUid());
        // 获取共享首选项
        SharedPreferences s_refreshHotelData = mContext.getSharedPreferences("saveLastPageAndData", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = s_refreshHotelData.edit();
        HotelInfoRequestParam params = lastPage.getRefreshParams();
        editor.putString("PageName", lastPage.getPageName());//页面名称
        editor.putString("EnUid", User.getInstance().getEnUid());//用户Id
        editor.putString("HotelID", params.getHotelId());//最近浏览页面传递过来的酒店Id
        editor.putString("HotelName", lastPage.getHotelName());//酒店名称
        editor.putString("CityID", params.CityID);//城市Id
        editor.putString("CityName", params.CityName);//城市名称

        // A missing check-in or check-out date is stored as the current time in epoch
        // milliseconds, so a readable long is always present.
        editor.putLong("CheckInDate", (null != params.CheckInDate) ? params.CheckInDate.getTimeInMillis() : System.currentTimeMillis()); // 入住日期
        editor.putLong("CheckOutDate", (null != params.CheckOutDate) ? params.CheckOutDate.getTimeInMillis() : System.currentTimeMillis()); // 离店日期


        editor.putString("CommentScore", lastPage.getCommentScore());//评论分数
        editor.putString("CommentDes", lastPage.getCommentDes());//评论描述
        editor.putBoolean("isGlobal", lastPage.isGlobal());
        // commit writes synchronously and returns only after the write.
        editor.commit();
    }


    /**
     * 清除最近浏览页面
     */
    public static void clearLastPage(Activity mContext) {
        // 非会员则不处理
        if (!User.getInstance().isLogin()) {
            return;
        }
        // 获取共享首选项
        SharedPreferences s_refreshHotelData = mContext.getSharedPreferences("saveLastPageAndData", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = s_refreshHotelData.edit();

        // Removes every key in this file, not only those saveLastPage writes.
        editor.clear();
        editor.commit();
    }

}
