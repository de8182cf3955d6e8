/*
 * ClickProcessor calls onClick per container; returning true ends ProcessorHolder's scan.
 */
package com.qualerel.vvupdate.interfaces

import com.tmall.wireless.vaf.virtualview.event.EventData

interface IContainerEvent {

    fun onClick(templateName: String, data: EventData): Boolean

}
