/*
 * Traces a "qrcode" event at fixed level 2, storing the code text and the network type just as the
 * caller passes them.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 二维码监控
 */
public class QrCodeMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "qrcode";
    }

    public QrCodeMonitor setQrcode(String codedata) {
        data.put("qrcode", codedata);
        return this;
    }

    public QrCodeMonitor setNetworkType(String networkType) {
        data.put("networkType", networkType);
        return this;
    }
    @Override
    public int getDataLevel() {
        return 2;
    }
}
