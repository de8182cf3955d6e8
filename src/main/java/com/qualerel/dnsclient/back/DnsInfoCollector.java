/*
 * Collects formatted log lines and echoes each one to logcat. flush sends the whole batch through
 * the client as one TRANS request, with no listener, and then clears the buffer.
 */
package com.qualerel.dnsclient.back;

import android.util.Log;

import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.entity.ApplogParameter;
import com.qualerel.dnsclient.entity.reqbody.TransReqBody;

public class DnsInfoCollector {
    private final DnsClient client;
    private final StringBuffer buffer;

    public DnsInfoCollector(DnsClient client) {
        this.client = client;
        this.buffer = new StringBuffer();
    }

    public void log(String format, Object... args) {
        String log = String.format(format, args);
        buffer.append(log).append("\n");
        Log.e("DnsInfoCollector", log);
    }

    public void flush() {
        // When nothing has been logged since the last flush, no request is sent.
        if (buffer.length() == 0)
            return;

        TransReqBody reqBody = new TransReqBody();
        reqBody.trans = buffer.toString();
        client.sendRequest2(ApplogParameter.TRANS, reqBody, null);
        buffer.setLength(0);
    }
}
