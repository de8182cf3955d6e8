/*
 * MonitorListener that ignores both usage reports and template-not-found notices, doing nothing
 * for any template id.
 */
package com.qualerel.vvupdate.realtime

import com.tmall.wireless.vaf.virtualview.listener.MonitorListener

internal class RealTimeMonitorListener : MonitorListener {

    override fun monitorUsage(templateId: String) {
        // Ignore
    }

    override fun onTemplateNotFound(templateId: String) {
        // Ignore
    }
}
