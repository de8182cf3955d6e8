package com.qualerel.vvupdate.event

import android.content.Context
import com.tmall.wireless.vaf.virtualview.event.EventData
import com.qualerel.urlroute.URLBridge
import com.qualerel.vvupdate.interfaces.IContainerEvent

class ClickProcessor(private val context: Context) : ProcessorHolder() {

    override fun handleEvent(templateName: String, data: EventData, container: IContainerEvent): Boolean {
        return container.onClick(templateName, data)
    }

    override fun process(data: EventData?): Boolean {
        // 判断是否已被拦截
        if (super.process(data)) {
            return false
        }
        // 路由处理
        val routStr = data?.mVB?.action
        URLBridge.createOuterRouter(routStr).open(context)
        return true
    }

}
