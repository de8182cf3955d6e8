/*
 * Base for the event processors: process walks the private container map, calling the subclass's
 * handleEvent with each key and container, and stops at the first true. Null data or an empty map
 * gives false.
 */
package com.qualerel.vvupdate.event

import com.tmall.wireless.vaf.virtualview.event.EventData
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor
import com.qualerel.vvupdate.interfaces.IContainerEvent

abstract class ProcessorHolder : IEventProcessor {

    private val containers = HashMap<String, IContainerEvent>()

    override fun process(data: EventData?): Boolean {
        var isHandled = false
        if (data != null) {
            for (node in containers) {
                isHandled = handleEvent(node.key, data, node.value)
                if (isHandled) break
            }
        }
        return isHandled
    }

    abstract fun handleEvent(key: String, data: EventData, value: IContainerEvent): Boolean

}
