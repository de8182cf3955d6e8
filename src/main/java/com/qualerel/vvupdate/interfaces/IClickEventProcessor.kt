/*
 * Single-method contract taking click EventData and returning a Boolean result.
 */
package com.qualerel.vvupdate.interfaces

import com.tmall.wireless.vaf.virtualview.event.EventData

interface IClickEventProcessor {

    fun onClick(data: EventData): Boolean

}
