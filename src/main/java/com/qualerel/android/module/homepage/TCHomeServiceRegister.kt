/*
 * Supplies the home module with this app's pieces through HomeInitialService: the Application
 * instance, the hotel search view class, the entry Activity class, the web tab fragment class and
 * a drawable id. Each of these getters returns a fixed value. Only onRedirect does any work: it
 * hands the activity and intent to IntentHandler.
 */
package com.qualerel.android.module.homepage

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.velralio.hotel.ui.HotelTabSearchLayout
import com.qualerel.android.LoadingActivity
import com.qualerel.android.R
import com.qualerel.android.component.application.TongChengApplication
import com.qualerel.android.home.services.HomeInitialService
import com.qualerel.android.module.launch.parser.IntentHandler

/**
 * 主页服务注册
 */

class TCHomeServiceRegister : HomeInitialService {

    //1. 获取主应用的 Application
    override fun application(): Application = TongChengApplication.getApplication()

    //2. 注册项目提供的hotel的响应
    override fun projectHotel(): Class<out View> = HotelTabSearchLayout::class.java

    // 3. 返回主应用的入口Activity
    override fun entranceClass(): Class<out Activity> = LoadingActivity::class.java

    // 3. WebFragment 具体实现逻辑
    override fun webFragment(): Class<out Fragment> = HomeWebFragment::class.java

    // 4. 运行原始的intent
    override fun onRedirect(activity: Activity, intent: Intent?): Boolean {
        // The result is whatever handleWakeIntent returns; a null intent is passed to it
        // unchanged.
        return IntentHandler.handleWakeIntent(activity, intent)
    }

    // 5. drawable id 给主应用提供
    override fun drawableId(): Int {
        return R.drawable.icon
    }
}
