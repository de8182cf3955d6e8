/*
 * GET request style. After the shared processing, the built parameters are encrypted with the
 * option's key and appended to the endpoint url after the action name.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

import java.net.URLEncoder;

/**
 * get方式：加密后的参数拼在地址上
 */
public class ProcessGet extends BaseProcess {
    public ProcessGet(int agreement) {
        super(agreement);
    }

    @Override
    public void process(RequestOption option) {
        super.process(option);
        String message = option.build();
        final String actionUrl = option.getHusky().getName();
        String md5 = ProcessUtils.encrypt(message, encryptOption(option));
        // The encrypted text is url-encoded as req. randomId reuses the TraceId set by
        // super.process, so this line must run after that call.
        String actionUrlArgs = String.format("?req=%1$s&randomId=%2$s", URLEncoder.encode(md5), traceId);
        option.setUrl(option.getHusky().getUrl() + actionUrl + actionUrlArgs);
    }
}
