package com.qualerel.android.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualerel.android.account.AccountManager
import com.qualerel.android.account.service.AccountDataService
import com.qualerel.android.component.activity.BaseActionBarActivity
import com.qualerel.android.home.R
import com.qualerel.immersion.ImmersionBar
import com.qualerel.track.Track
import com.qualerel.urlroute.URLBridge
import com.qualerel.widget.dialog.CommonDialogFactory

/**
 * @description:设置页自定义布局封装
 */
class SettingActivity : com.qualerel.android.component.activity.BaseActionBarActivity() {
    companion object {
        const val EVENT_LABEL = "t_1006"
        fun trackEvent(activity: Activity, eventValue: String) {

            Track.getInstance(activity).trackActivity(activity, EVENT_LABEL, eventValue)
        }
    }

    private lateinit var settingAdapter: SettingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity)
        val tbSetting = findViewById<Toolbar>(R.id.tb_setting)
        setSupportActionBar(tbSetting)
        tbSetting.setNavigationOnClickListener {
            finish()
        }
        val tvSettingTitle = findViewById<TextView>(R.id.tv_setting_title)
        tvSettingTitle.text = tvSettingTitle.resources.getString(R.string.setting)
        ImmersionBar.with(this)
            .setCustomView(tbSetting)
            .setFullScreen(false)
            .setDarkFont(true)
            .init()
        val rvSetting = findViewById<RecyclerView>(R.id.rv_setting)
        rvSetting.layoutManager = LinearLayoutManager(rvSetting.context)
        // The adapter must exist before register. A login event that fired before the lateinit
        // field was set would throw.
        settingAdapter = SettingAdapter(rvSetting.context)
        rvSetting.adapter = settingAdapter
        register()
        trackEvent(this, "sz")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is unregistered here to match register in onCreate. Without this,
        // AccountManager would keep a reference to the destroyed activity and refresh its adapter.
        unregister()
    }

    private fun register() {
        // A function reference is passed here and another is created in unregister. Removal
        // therefore works only if AccountManager matches listeners by equality; bound references
        // to the same function on the same receiver compare equal.
        AccountManager.registerListener(::loginListener)
    }

    private fun unregister() {
        AccountManager.unregisterListener(::loginListener)
    }

    private fun loginListener(data: AccountDataService) {
        //监听用户登录与登出，然后刷新界面
        settingAdapter.refreshList()
        settingAdapter.notifyDataSetChanged()
    }

    class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 标题
         */
        private val titleView: TextView = itemView.findViewById(R.id.tv_setting_item_title)

        fun bind(entity: SettingEntity) {
            titleView.text = itemView.context.resources.getString(entity.resourceId)
            itemView.setOnClickListener {
                entity.block.invoke()
                //上报事件
                trackEvent(itemView.context as Activity, entity.eventValue)
            }
        }
    }

    /**
     * 实体类
     */
    class SettingEntity(
        val resourceId: Int,
        val block: () -> Unit,
        val type: Int,
        val eventValue: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SettingEntity) return false

            if (resourceId != other.resourceId) return false
            // The block is compared by equality. Two entities built with bound references to the
            // same function on the same adapter are therefore equal, while separate lambdas are
            // not.
            if (block != other.block) return false
            if (type != other.type) return false
            if (eventValue != other.eventValue) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resourceId
            result = 31 * result + block.hashCode()
            result = 31 * result + type
            result = 31 * result + eventValue.hashCode()
            return result
        }

        override fun toString(): String {
            return "SettingEntity(resourceId=$resourceId, block=$block, type=$type, eventValue=$eventValue)"
        }
    }

    class SettingAdapter(val context: Context) :
        RecyclerView.Adapter<SettingViewHolder>() {
        /**
         * 默认列表
         */
        private val defaultData = arrayListOf(
            SettingEntity(R.string.setting_privacy, ::privacyPolicy, 0, "szyszc"),
            SettingEntity(R.string.setting_custom_service, ::customService, 1, "szkf"),
            SettingEntity(R.string.setting_logout, ::logoutTip, 2, "tcdl"),
            SettingEntity(R.string.setting_cancellation, ::cancellation, 3, "zx")
        )

        /**
         * 显示列表
         */
        private val dataList = ArrayList<SettingEntity>()

        init {
            //刷新页面
            refreshList()
        }

        private fun getItem(index: Int) = dataList[index]

        override fun getItemViewType(position: Int): Int {
            return getItem(position).type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
            val layoutId = when {
                // The hint layout is chosen by view type, not position. getItemViewType returns
                // the entity's type, and only the cancellation entry has type 3, so it is the only
                // hint row even after earlier rows are hidden.
                isHintItem(viewType) ->
                    R.layout.setting_item_hint
                else ->
                    R.layout.setting_item
            }
            val inflate = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return SettingViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * 是否是提示类文本
         */
        private fun isHintItem(position: Int) = position == 3

        private fun privacyPolicy() {
            //打开隐私协议
            URLBridge.createOuterRouter("https://app.example/h5/html/serviceterms.html?wvc3=1").openContext(context)
        }

        private fun customService() {
            //拨打客服电话
            val leftRightButtonDialog =
                CommonDialogFactory.createLeftRightButtonDialog(
                    context,
                    context.resources.getString(R.string.setting_custom_service_tip),
                    context.resources.getString(R.string.setting_cancel),
                    context.resources.getString(R.string.setting_call),
                    {
                    },
                    {
                        // The dialog's tip text is reused as the dial number, so that string must
                        // be something a "tel:" URI can parse.
                        dial(context.getString(R.string.setting_custom_service_tip))
                    }

                )
            leftRightButtonDialog.show()
        }

        private fun dial(number: String) {
            //打开拨号页面
            val data = Uri.parse("tel:${number}")
            val intent = Intent(Intent.ACTION_DIAL, data)
            // NEW_TASK is set because the context here may not be an Activity. With an Activity
            // context it is not required.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        private fun logoutTip() {
            //展示退出登录的弹窗
            val leftRightButtonDialog =
                CommonDialogFactory.createLeftRightButtonDialog(
                    context,
                    context.resources.getString(R.string.setting_logout_tip),
                    context.resources.getString(R.string.setting_cancel),
                    context.resources.getString(R.string.setting_sure),
                    {
                    },
                    {
                        logout()
                    }
                )
            leftRightButtonDialog.show()
        }

        private fun logout() {
            //退出登录
            //1.清除用户信息
            AccountManager.logout()
            //2.finish当前activity
            (context as Activity).finish()

        }

        private fun cancellation() {
            //展示注销账号的弹窗
            val rightButtonDialog = CommonDialogFactory.createRightButtonDialog(
                context,
                context.resources.getString(R.string.setting_cancellation_tips),
                context.resources.getString(R.string.setting_sure)
            )
            rightButtonDialog.show()
        }

        /**
         * 刷新数据
         * 主要注意用户登录与否，屏蔽数据
         */
        fun refreshList() {
            // The list is cleared before it is rebuilt, so repeated refreshes never duplicate
            // entries. The caller must still call notifyDataSetChanged for the change to show.
            dataList.clear()
            defaultData.forEach {
                var isAllow = AccountManager.isLogin()
                //根据用户登录状态，屏蔽用户登出，注销账号
                if (!isAllow && (it.type == 2 || it.type == 3)) {
                    // Items with type 2 (logout) and type 3 (cancellation) are hidden while no
                    // user is logged in. The login state is re-read for each item, so each call
                    // rebuilds the list to match the current account state.
                    return@forEach
                }
                dataList.add(it)
            }
        }
    }
}
