/*
 * Runs the older request stack inside the real application against a local backend stub. Both
 * tests first open the inner appAction route before any request is sent. The first configures the
 * A/B test client, sends its config request and waits on a latch for the parsed reply. The second
 * points a raw request at a socket that never answers. It then checks the error code reported once
 * the custom timeout runs out.
 */
package com.velralio.framework.netmid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.net.ABTConfigReq;
import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.abtest.utils.IABTSupport;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older request framework, in the real application: after hotel.appAction set the network up, a mobile API request reaches the backend and comes back parsed. */
@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

    @Test
    public void requestReachesBackendAndIsParsed() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);
        // The support callbacks give fixed device, area, ref and version values, so the request is
        // the same on every run. The config endpoint is built on the app's API base URL.
        ABTUtils.setConfig(new ABTConfig(app, AppConstants.apiBaseUrl + "mtools/abtesting/elong/shunt/", new IABTSupport() {
            @Override
            public String getDeviceId() {
                return "device-1";
            }

            @Override
            public String getArea() {
                return "||";
            }

            @Override
            public String getRefId() {
                return "tcspeedandroid";
            }

            @Override
            public String getVersion() {
                return "9.72.1";
            }
        }, null));

        ABTConfigReq req = new ABTConfigReq();
        req.setHusky(IABTHusky.getABTConfig);
        // The bean class is what the reply is parsed into, which is why answer[0] can be cast to
        // ABTConfigResp below.
        req.setBeanClass(ABTConfigResp.class);
        final IResponse<?>[] answer = new IResponse<?>[1];
        final CountDownLatch done = new CountDownLatch(1);
        // Error and timeout also release the latch, so the wait ends early instead of running the
        // full 20 seconds; answer then stays null.
        RequestExecutor.execute(req, new IResponseCallback() {
            public void onTaskReady(ElongRequest request) { }
            public void onTaskDoing(ElongRequest request) { }
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                answer[0] = response;
                done.countDown();
            }
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                done.countDown();
            }
            public void onTaskCancel(ElongRequest request) { }
            public void onTaskTimeoutMessage(ElongRequest request) {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        ABTConfigResp resp = (ABTConfigResp) answer[0];
        assertFalse(resp.isIsError());
        // The raw reply text is parsed again so its own IsError field and the abtests key are
        // checked, not only the bean's flag.
        JSONObject content = JSON.parseObject(resp.getRespContent());
        assertEquals(false, content.getBooleanValue("IsError"));
        assertTrue(content.containsKey("abtests"));
    }

    @Test
    public void customTimeoutWithNoRetryLeftReportsTheError() throws Exception {
        BackendServer.start().install();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        // A server that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            BaseRequestOption option = new BaseRequestOption();
            option.setUrl("http://127.0.0.1:" + silent.getLocalPort() + "/slow");
            option.setMethod(ReqType.JAVA_GET.getMethod());
            option.setQueneLev(1);
            // The custom timeout, not a server answer, is what ends this request.
            option.setCustomTimeOut(300);
            final int[] errorCode = new int[1];
            final CountDownLatch done = new CountDownLatch(1);
            // Post and cancel also release the latch but leave errorCode at 0, so the assertion
            // below catches either outcome.
            NetFrameworkManager.getInstance().getRequestDriver().getRequest(option, new INetworkCallback() {
                public void onReady(IRequest request) { }
                public void onDoing(IRequest request) { }
                public void onPost(IRequest request, byte[] datas) {
                    done.countDown();
                }
                public void onError(IRequest request, NetFrameworkError error) {
                    errorCode[0] = error.getErrorCode();
                    done.countDown();
                }
                public void onCancel(IRequest request) {
                    done.countDown();
                }
            }).execute();
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(102, errorCode[0]);
        }
    }
}
