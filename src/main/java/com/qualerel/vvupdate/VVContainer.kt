/*
 * Pairs one VirtualView container with the template name it was created for, binds JSON data to
 * that container's virtual view and answers click events only when they name this template. The
 * renderer that created it is set into the late-initialised renderer field.
 */
package com.qualerel.vvupdate

import android.text.TextUtils
import android.view.View
import com.tmall.wireless.vaf.virtualview.core.IContainer
import com.tmall.wireless.vaf.virtualview.event.EventData
import com.qualerel.vvupdate.interfaces.IClickEventProcessor
import com.qualerel.vvupdate.interfaces.IContainerEvent
import org.json.JSONException
import org.json.JSONObject

class VVContainer(
    private val templateName: String,
    private val container: IContainer
) : IContainerEvent {

    private var clickProcessor: IClickEventProcessor? = null

    lateinit var renderer: VVRenderer

    fun getView(): View {
        // The container is expected to be an Android View, and the cast throws otherwise.
        return container as View
    }

    /**
     * 加载具体数据
     */
    fun loadData(dataStr: String) {
        try {
            // Malformed JSON is dropped silently, so the view keeps whatever data it had before.
            container.virtualView.setVData(JSONObject(dataStr))
        } catch (e: JSONException) {
            //empty
        }
    }

    override fun onClick(templateName: String, data: EventData): Boolean {
        // Events for other templates return false so other handlers can take them.
        if (TextUtils.equals(templateName, this.templateName) && clickProcessor != null) {
            return clickProcessor?.onClick(data) ?: false
        }
        return false
    }
}
