/*
 * Process-wide holder for the Android Context, a network checker, the task queues and the two
 * engines that build NetEngines and gateway TaskWrappers. init(context) must run first: it fills
 * the FOREGROUND and BACKGROUND queues that createEngine looks up and creates the BasicEngine.
 * bindWrapperConfig then creates the WrapperEngine that getWrapperEngine requires. Controllers and
 * the flow handler are static on WrapperEngine and are read when a builder or wrapper is made, so
 * bind them before the first HttpTask or wrapper is created.
 */
package com.qualerel.netframe.chain;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualerel.net.DnsController;
import com.qualerel.net.HttpTask;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.impl.okhttp.OKHttpTask;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.chain.gateway.HeaderController;
import com.qualerel.netframe.chain.gateway.UrlController;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.engine.TaskQueue;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.wrapper.gateway.GatewayTaskWrapper;

import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

@SuppressWarnings("unused")
public class ChainContext {

    public static void init(Context context) {
        Singleton.INSTANCE.initialize(context);
    }

    public static NetworkChecker getNetworkChecker() {
        return Singleton.INSTANCE.networkChecker;
    }

    public static BasicEngine getBasicEngine() {
        return Singleton.INSTANCE.basicEngine;
    }

    /**
     * Affects only HttpTasks built after binding; an already cached task keeps the DNS controller
     * it was built with.
     */
    public static void bindDnsController(DnsController controller) {
        WrapperEngine.setDnsController(controller);
    }

    public static void bindUrlController(UrlController controller) {
        WrapperEngine.setUrlController(controller);
    }

    public static void bindHeaderController(HeaderController controller) {
        WrapperEngine.setHeaderController(controller);
    }

    public static void bindFlowHandler(FlowHandler flowHandler) {
        WrapperEngine.setFlowHandler(flowHandler);
    }

    /**
     * Only the first config counts; later calls are ignored and the existing WrapperEngine stays.
     */
    public static void bindWrapperConfig(WrapperConfig config) {
        Singleton.INSTANCE.initWrapper(config);
    }

    public static WrapperEngine getWrapperEngine() {
        WrapperEngine wrapperEngine = Singleton.INSTANCE.wrapperEngine;
        // Throws until bindWrapperConfig has run; init alone does not create this engine.
        if (wrapperEngine == null) {
            throw new RuntimeException("Need bind wrapper config first !");
        }
        return wrapperEngine;
    }

    public static Context getContext() {
        return Singleton.INSTANCE.context;
    }

    public enum Type {
        FOREGROUND,
        BACKGROUND
    }

    public static class NetworkChecker {
        private final Context context;

        private NetworkChecker(Context context) {
            this.context = context;
        }

        /**
         * False when the context is null or the permission is not granted, so getActiveNetworkInfo
         * is never reached without it.
         */
        private boolean hasPermission(Context context, String permission) {
            if (context == null) {
                return false;
            } else if (context.getPackageManager().checkPermission(permission, context
                    .getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }

        private ConnectivityManager getConnectivityManager(Context context) {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        /**
         * A null result means either no permission or no active network; callers cannot tell these
         * apart.
         */
        private NetworkInfo getNetworkInfo(Context context) {
            NetworkInfo networkInfo = null;
            if (hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                networkInfo = getConnectivityManager(context).getActiveNetworkInfo();
            }
            return networkInfo;
        }

        /**
         * True only when the permission is granted and an active network reports connected.
         */
        public boolean isNetworkAvailable() {
            NetworkInfo networkInfo = getNetworkInfo(context);
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    public static class BasicEngine {

        /**
         * Back reference used only to look up the task queue for a type.
         */
        private final ChainContext chainContext;

        private HttpTask task;
        private final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        };
        private final X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        private BasicEngine(ChainContext chainContext) {
            this.chainContext = chainContext;
        }

        public OKHttpTask.Builder createBuilder() {
            return new OKHttpTask.Builder();
        }

        /**
         * Built on first use and cached, so every engine from this BasicEngine shares one
         * HttpTask.
         */
        public HttpTask getTask() {
            HttpTask task = this.task;
            if (task == null) {
                task = createBuilder()
                        .build();
                this.task = task;
            }
            return task;
        }

        public NetEngine createEngine(ChainContext.Type type) {
            return createEngine(type, getTask());
        }

        public NetEngine createEngine(ChainContext.Type type, HttpTask task) {
            // The queue comes from the map filled by init; before init runs, the lookup returns
            // null and that null is passed on.
            return createEngine(chainContext.getTaskQueue(type), task);
        }

        /**
         * Each call makes a new NetEngine; engines of the same type share one queue.
         */
        public NetEngine createEngine(TaskQueue taskQueue, HttpTask task) {
            return new NetEngine(taskQueue, task);
        }
    }

    public static class WrapperEngine extends BasicEngine {

        /**
         * Static, so shared by every WrapperEngine and settable before the engine exists; each
         * value is read when a builder or wrapper is created.
         */
        private static DnsController dnsController;
        private static HeaderController headerController;
        private static UrlController urlController;
        private static FlowHandler flowHandler;

        private final WrapperConfig config;

        /**
         * Separate cache field from BasicEngine's, so the DNS-configured task here is never the
         * basic engine's task.
         */
        private HttpTask task2;

        private WrapperEngine(ChainContext chainContext, WrapperConfig wrapperConfig) {
            super(chainContext);
            this.config = wrapperConfig;
        }

        static void setDnsController(DnsController dnsController) {
            WrapperEngine.dnsController = dnsController;
        }

        static void setUrlController(UrlController urlController) {
            WrapperEngine.urlController = urlController;
        }

        static void setHeaderController(HeaderController headerController) {
            WrapperEngine.headerController = headerController;
        }

        static void setFlowHandler(FlowHandler flowHandler) {
            WrapperEngine.flowHandler = flowHandler;
        }

        @Override
        public OKHttpTask.Builder createBuilder() {
            // Passes whatever DNS controller is bound at this moment, which is null if none was
            // bound.
            return super.createBuilder().dns(dnsController);
        }

        @Override
        public HttpTask getTask() {
            HttpTask task = this.task2;
            if (task == null) {
                task = createBuilder().build();
                this.task2 = task;
            }
            return task;
        }

        /**
         * Always a fresh wrapper around a fresh engine; only the HttpTask and the queue are
         * shared.
         */
        public TaskWrapper getWrapper(ChainContext.Type type) {
            return createWrapper(createEngine(type));
        }

        public TaskWrapper getWrapper(ChainContext.Type type, HttpTask task) {
            return createWrapper(createEngine(type, task));
        }

        public TaskWrapper createWrapper(NetEngine engine) {
            // The flow handler is read here, so a handler bound later is not seen by this wrapper.
            return new GatewayTaskWrapper(engine, flowHandler, config);
        }

        public String resolveUrl(String url) {
            UrlController urlController = WrapperEngine.urlController;
            // Returns null when no UrlController is bound, not the input URL unchanged.
            return urlController == null ? null : urlController.url(url);
        }

        public RealHeaders resolveHeaders(String url) {
            HeaderController headerController = WrapperEngine.headerController;
            // Likewise null when no HeaderController is bound.
            return headerController == null ? null : headerController.headers(url);
        }
    }

    /**
     * Holder idiom: the instance is created once, when Singleton is first accessed, and JVM class
     * initialization makes that thread-safe.
     */
    private static class Singleton {
        private static final ChainContext INSTANCE = new ChainContext();
    }

    /**
     * Filled only by initialize; empty before init.
     */
    private final HashMap<ChainContext.Type, TaskQueue> taskQueues = new HashMap<>();

    private Context context;
    private NetworkChecker networkChecker;
    private BasicEngine basicEngine;
    private WrapperEngine wrapperEngine;
    private WrapperConfig wrapperConfig;

    private boolean initialized = false;
    private boolean wrapperInitialized = false;

    private ChainContext() {

    }

    private TaskQueue getTaskQueue(ChainContext.Type type) {
        return taskQueues.get(type);
    }

    private void initialize(Context context) {
        // Locking on the instance makes concurrent init calls create the queues and engines only
        // once, keeping the first Context passed.
        synchronized (this) {
            if (initialized) {
                return;
            }
            initialized = true;

            this.context = context;
            // The two queues get different numeric settings, and each is named after its enum
            // constant.
            taskQueues.put(ChainContext.Type.FOREGROUND, new TaskQueue(ChainContext.Type.FOREGROUND.name(),
                    60, 7));
            taskQueues.put(ChainContext.Type.BACKGROUND, new TaskQueue(ChainContext.Type.BACKGROUND.name(),
                    20, 3));

            networkChecker = new NetworkChecker(context);
            basicEngine = new BasicEngine(this);
        }
    }

    private void initWrapper(WrapperConfig config) {
        synchronized (this) {
            if (wrapperInitialized) {
                return;
            }
            wrapperInitialized = true;

            // This config is also handed to every GatewayTaskWrapper that the engine creates.
            this.wrapperConfig = config;
            wrapperEngine = new WrapperEngine(this, config);
        }
    }

}
