/*
 * Singleton DataMonitor whose monitorEmpty discards every log message it receives.
 */
package com.qualerel.vvupdate.realtime

import com.tmall.wireless.vaf.virtualview.core.ViewBase

internal object EmptyDataMonitor : ViewBase.DataMonitor {
    override fun monitorEmpty(log: String) {}
}
