/*
 * Exposure processor with the same shape: handleEvent returns false for each container, so the
 * inherited scan runs to the end and process always yields false.
 */
package com.qualerel.vvupdate.event

import com.tmall.wireless.vaf.virtualview.event.EventData
import com.qualerel.vvupdate.interfaces.IContainerEvent

class ExposureProcessor : ProcessorHolder() {

    override fun process(data: EventData?): Boolean {
        // 判断是否已被处理
        if (!super.process(data)) {
            return false
        }
        return true
    }

    override fun handleEvent(templateName: String, data: EventData, container: IContainerEvent): Boolean {
        return false
    }
}
