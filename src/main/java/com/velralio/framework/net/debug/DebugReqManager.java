/*
 * Records debug entries for network requests and keeps the stored log bounded. The build methods
 * turn a request option and its outcome into a DebugReqInfo holding URL parts, the method name,
 * params, headers as JSON and a state. saveRequestInfo inserts each entry on one background thread
 * and trims the table to 200 rows. The first getInstance empties the table.
 */
package com.velralio.framework.net.debug;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.request.RequestOption;

import de.greenrobot.dao.Property;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebugReqManager {

    private static DebugReqManager instance;
    private ExecutorService executor;
    private DebugReqInfoDao debugReqInfoDao;

    /**
     * Creation is double-checked under the class lock; only the first Context is used.
     */
    public static DebugReqManager getInstance(Context context) {
        if (instance==null) {
            synchronized (DebugReqManager.class) {
                if (instance==null) {
                    instance = new DebugReqManager(context);
                }
            }
        }
        return instance;
    }

    private DebugReqManager(Context context) {
        init(context);
    }

    private void init(Context context) {
        // One worker thread runs every insert and trim in submission order, so trims never
        // interleave and callers are not blocked by database work.
        executor = Executors.newSingleThreadExecutor();
        debugReqInfoDao = DebugReqDaoHelper.getInstance(context).getDebugReqInfoDao();
        // Since the manager is created once per process, this wipes rows stored by earlier runs.
        debugReqInfoDao.deleteAll();
    }

    public void saveRequestInfo(final DebugReqInfo info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The check happens when the task runs, not when it is queued, so an entry queued
                // just before debug mode is switched off is dropped.
                if (NetConfig.isDebugMode()) {
                    debugReqInfoDao.insert(info);
                    long totalCount = debugReqInfoDao.count();
                    // The insert comes first, then the trim. With 203 rows the query lists the 3
                    // with the smallest time stamps and each is deleted, leaving 200; in SQLite,
                    // NULL time stamps sort first and go first.
                    if (totalCount>200) {
                        // Keep at most 200 records, removing the surplus ordered by time stamp
                        List<DebugReqInfo> obsoleteInfos = debugReqInfoDao.queryBuilder()
                                .orderAsc(new Property[]{DebugReqInfoDao.Properties.timeStampProperty})
                                .limit((int)(totalCount - 200))
                                .list();
                        if (obsoleteInfos!=null && !obsoleteInfos.isEmpty()) {
                            for (DebugReqInfo obsoleteInfo : obsoleteInfos) {
                                debugReqInfoDao.delete(obsoleteInfo);
                            }
                        }
                    }
                }
            }
        });
    }

    public static DebugReqInfo buildSuccessInfo(BaseRequestOption requestOption, byte[] response) {
        DebugReqInfo debugReqInfo = new DebugReqInfo();
        parseUrl(debugReqInfo, requestOption.getUrl());
        debugReqInfo.setMethod(toMethodName(requestOption.getMethod()));
        if (requestOption instanceof RequestOption) {
            // Parameters are recorded only for RequestOption instances; other options leave params
            // null.
            debugReqInfo.setParams(((RequestOption) requestOption).build());
        }
        Map<String, String> headerMap = requestOption.getHttpHeader();
        if (headerMap!=null && !headerMap.isEmpty()) {
            debugReqInfo.setHeaders(JSON.toJSONString(headerMap));
        }
        debugReqInfo.setState("Ok");
        // The bytes are decoded with the platform default charset, and a null response throws
        // NullPointerException.
        debugReqInfo.setResponse(new String(response));
        return debugReqInfo;
    }

    public static DebugReqInfo buildErrorInfo(BaseRequestOption requestOption, NetFrameworkError error) {
        DebugReqInfo debugReqInfo = new DebugReqInfo();
        parseUrl(debugReqInfo, requestOption.getUrl());
        debugReqInfo.setMethod(toMethodName(requestOption.getMethod()));
        if (requestOption instanceof RequestOption) {
            debugReqInfo.setParams(((RequestOption) requestOption).build());
        }
        Map<String, String> headerMap = requestOption.getHttpHeader();
        if (headerMap!=null && !headerMap.isEmpty()) {
            debugReqInfo.setHeaders(JSON.toJSONString(headerMap));
        }
        debugReqInfo.setState("Error");
        StringBuilder errBuilder = new StringBuilder();
        // The text reads Error={code=C,msg=M} for error code C and message M, with no space after
        // the comma.
        errBuilder.append("Error={code=");
        errBuilder.append(error.getErrorCode());
        errBuilder.append(",msg=");
        errBuilder.append(error.getMessage());
        errBuilder.append("}");
        debugReqInfo.setErrorMsg(errBuilder.toString());
        return debugReqInfo;
    }

    public static DebugReqInfo buildInfo(BaseRequestOption requestOption, String state) {
        DebugReqInfo debugReqInfo = new DebugReqInfo();
        parseUrl(debugReqInfo, requestOption.getUrl());
        debugReqInfo.setMethod(toMethodName(requestOption.getMethod()));
        if (requestOption instanceof RequestOption) {
            debugReqInfo.setParams(((RequestOption) requestOption).build());
        }
        Map<String, String> headerMap = requestOption.getHttpHeader();
        if (headerMap!=null && !headerMap.isEmpty()) {
            debugReqInfo.setHeaders(JSON.toJSONString(headerMap));
        }
        debugReqInfo.setState(state);
        return debugReqInfo;
    }

    public static void parseUrl(DebugReqInfo debugReqInfo, String url) {
        try {
            // For scheme https, authority h:8443 and path /a/b followed by a query, this gives
            // protocol https, host h:8443 (the authority keeps the port and any user info) and
            // serverurl /a/b. The query is not stored.
            URL u = new URL(url);
            debugReqInfo.setProtocol(u.getProtocol());
            debugReqInfo.setHost(u.getAuthority());
            debugReqInfo.setServerurl(u.getPath());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A string that does not parse is kept whole in host, and protocol and serverurl stay
            // null.
            debugReqInfo.setHost(url);
        }
    }

    private static String toMethodName(int method) {
        // Codes 0 to 3 map to GET, POST, PUT and DELETE; any other code gives METHOD_UNKNOWN.
        switch (method) {
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            default:
                return "METHOD_UNKNOWN";
        }
    }
}
