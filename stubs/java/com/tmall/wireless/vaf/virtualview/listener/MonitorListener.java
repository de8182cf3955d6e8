// Stand-in for the template monitor listener of the VirtualView build the app was made with; the
// served VirtualView 1.4.6 has no such type. It carries the two notices a listener receives.
package com.tmall.wireless.vaf.virtualview.listener;

public interface MonitorListener {

    void monitorUsage(String templateId);

    void onTemplateNotFound(String templateId);
}
