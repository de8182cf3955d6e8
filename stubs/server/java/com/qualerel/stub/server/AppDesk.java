// Backend stand-in (the app's backend cannot be had): the app's own services - home layout,
// clipboard activities, gateway and switch config, client id, A/B groups, HTTP DNS and heartbeat,
// template package updates, the mine page's config and tracking - computed from the request and
// stubs/server/data/app.json. Gateway services go to the account desk first.
package com.qualerel.stub.server;

import static com.qualerel.stub.server.BackendServer.list;
import static com.qualerel.stub.server.BackendServer.str;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.qualerel.stub.server.BackendServer.Call;
import com.qualerel.stub.server.BackendServer.Reply;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class AppDesk {

    private final BackendServer server;
    private final JSONObject data;
    /** A/B results and DNS logs the app reported. */
    final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    AppDesk(BackendServer server) {
        this.server = server;
        data = server.data("app.json");
    }

    /** Sign key of a gateway account, or null for an account the gateway does not know. */
    String accountKey(String accountId) {
        JSONObject accounts = data.getJSONObject("gateway").getJSONObject("accounts");
        return accountId == null ? null : accounts.getString(accountId);
    }

    Reply gateway(String service, JSONObject body, Call call) {
        Reply account = server.accounts.handle(service, body);
        if (account != null) {
            return account;
        }
        switch (service) {
            case "homeindex":
                return Reply.ok(home(body));
            case "getactivityrecord":
                return activity(body);
            case "gatewayconfig":
                return Reply.ok(new JSONObject().fluentPut("services", data.getJSONObject("gateway").getJSONArray("services")));
            case "getclientid":
                return clientId(body);
            case "getstartupservices":
                return Reply.ok(new JSONObject().fluentPut("dataServices", list(data, "startupServices")));
            case "getdataservices":
                return dataServices(body);
            case "getappindexconfig":
                return Reply.ok(indexConfig(body));
            case "getabtestresult":
                return Reply.ok(new JSONObject().fluentPut("results", abResults(deviceOf(body))));
            case "collectexpresult":
            case "heartbeat":
            case "trans":
            case "addtrend":
                return report(service, body);
            case "getpackagesupdate":
                return Reply.ok(new JSONObject().fluentPut("remotePackages", packageUpdates(body, call)));
            case "mineconfig":
                return Reply.ok(mineConfig(body));
            default:
                return null;
        }
    }

    /** Mobile API actions that are not the hotel line's: the A/B shunt of the older framework. */
    JSONObject api(String action, JSONObject params) {
        switch (action) {
            case "all": {
                JSONObject out = HotelDesk.ok();
                out.put("abtests", abResults(str(params, "deviceId")));
                return out;
            }
            case "result":
                report("abtresult", params);
                return HotelDesk.ok();
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------------------------- home

    /** Home layout: banners for the request's city, a greeting for a known member, projects, tabs. */
    private JSONObject home(JSONObject body) {
        JSONObject home = data.getJSONObject("home");
        String cityId = str(body, "cityId");
        JSONArray banner = new JSONArray();
        for (Object o : list(home, "banner")) {
            JSONArray cities = ((JSONObject) o).getJSONArray("cities");
            if (cities == null || cities.isEmpty() || cities.contains(cityId)) {
                banner.add(o);
            }
        }
        JSONArray notice = new JSONArray();
        JSONObject member = str(body, "memberId") == null ? null : server.accounts.memberById(str(body, "memberId"));
        if (member != null) {
            notice.add(new JSONObject(true).fluentPut("type", "greeting")
                    .fluentPut("title", "欢迎回来，" + member.getString("loginName") + "（" + member.getString("memberGradeName") + "）"));
        }
        notice.addAll(list(home, "notice"));
        JSONObject out = new JSONObject(true);
        out.put("banner", banner);
        out.put("notice", notice);
        out.put("projects", list(home, "projects"));
        out.put("menuList", list(home, "menuList"));
        out.put("bgImageUrl", "");
        return out;
    }

    /** The activity a clipboard key names; "0001" tells the app the key is spent or unknown. */
    private Reply activity(JSONObject body) {
        String key = str(body, "key");
        JSONObject activity = key == null ? null : data.getJSONObject("activities").getJSONObject(key.trim());
        if (activity == null) {
            return Reply.fail("0001", "口令无效");
        }
        JSONObject out = activity.clone();
        out.put("key", key.trim());
        return Reply.ok(out);
    }

    // ----------------------------------------------------------------------------------- config

    /** One client id per device profile, the same on every call. */
    private Reply clientId(JSONObject body) {
        String profile = str(body, "deviceProfile");
        if (profile == null) {
            return Reply.fail("3001", "deviceProfile missing");
        }
        return Reply.ok(new JSONObject().fluentPut("clientId", BackendServer.md5("client|" + profile).substring(0, 20)));
    }

    private Reply dataServices(JSONObject body) {
        JSONArray results = new JSONArray();
        JSONObject services = data.getJSONObject("dataServices");
        for (Object key : list(body, "keys")) {
            JSONObject service = services.getJSONObject(String.valueOf(key));
            if (service != null) {
                results.add(new JSONObject(true).fluentPut("key", key).fluentPut("version", service.getString("version"))
                        .fluentPut("data", service.getString("data")));
            }
        }
        return Reply.ok(new JSONObject().fluentPut("results", results));
    }

    /** Static part only when the client's version is older; the customer flag from the member. */
    private JSONObject indexConfig(JSONObject body) {
        JSONObject config = data.getJSONObject("indexConfig");
        JSONObject out = new JSONObject(true);
        JSONObject staticModel = config.getJSONObject("staticModel");
        if (!staticModel.getString("version").equals(str(body, "indexConfigVersion"))) {
            out.put("staticModel", staticModel);
        }
        String memberId = str(body, "memberId");
        JSONObject dynamic = config.getJSONObject("dynamicModel").clone();
        dynamic.put("customer", memberId != null && server.accounts.memberById(memberId) != null ? "1" : "0");
        out.put("dynamicModel", dynamic);
        return out;
    }

    // ------------------------------------------------------------------------------------ A / B

    private static String deviceOf(JSONObject body) {
        JSONObject client = body.getJSONObject("clientInfo");
        String id = str(client, "deviceId", "deviceid", "clientId", "clientid");
        return id != null ? id : JSON.toJSONString(client);
    }

    /** Each experiment puts a device in one of its groups by a hash of device and experiment. */
    private JSONArray abResults(String device) {
        JSONArray results = new JSONArray();
        for (Object o : list(data, "abtests")) {
            JSONObject test = (JSONObject) o;
            JSONArray groups = test.getJSONArray("groups");
            int slot = Integer.parseInt(BackendServer.md5(device + "|" + test.getString("key")).substring(0, 6), 16) % groups.size();
            results.add(new JSONObject(true).fluentPut("key", test.getString("key")).fluentPut("value", groups.getString(slot)));
        }
        return results;
    }

    private Reply report(String service, JSONObject body) {
        reports.add(new JSONObject().fluentPut("service", service).fluentPut("body", body));
        return Reply.ok(new JSONObject());
    }

    // -------------------------------------------------------------------------------------- DNS

    /** The HTTP DNS table: each of the app's domains lives at the address the app reached us on. */
    JSONObject dnsTable(String address) {
        JSONArray hosts = new JSONArray();
        for (Object domain : list(data.getJSONObject("dns"), "domains")) {
            JSONObject ip = new JSONObject(true).fluentPut("ip", address).fluentPut("r", "1").fluentPut("t", "0");
            hosts.add(new JSONObject(true).fluentPut("domain", domain).fluentPut("ipList", new JSONArray().fluentAdd(ip)));
        }
        return new JSONObject().fluentPut("hostList", hosts);
    }

    // ---------------------------------------------------------------------------------- upgrade

    /** Template packages newer than the client's, with a download address on this server. */
    private JSONArray packageUpdates(JSONObject body, Call call) {
        JSONArray updates = new JSONArray();
        for (Object o : list(data, "packages")) {
            JSONObject pkg = (JSONObject) o;
            String local = null;
            for (Object l : list(body, "localPackages")) {
                if (pkg.getString("name").equals(((JSONObject) l).getString("name"))) {
                    local = ((JSONObject) l).getString("version");
                }
            }
            byte[] file = packageFile(pkg.getString("file"));
            if (file != null && (local == null || local.isEmpty() || Integer.parseInt(pkg.getString("version")) > Integer.parseInt(local))) {
                JSONObject update = new JSONObject(true);
                update.put("name", pkg.getString("name"));
                update.put("version", pkg.getString("version"));
                update.put("vvId", pkg.getString("vvId"));
                update.put("downloadUrl", "http://" + call.header("Host") + "/vvpackages/" + pkg.getString("file"));
                update.put("md5", BackendServer.md5Bytes(file));
                updates.add(update);
            }
        }
        return updates;
    }

    /**
     * The mine page's data, a JSON text in mineData: its services (each names its item template in
     * type) for a client whose template package (dynamicVersion) is the version they are written
     * for; none for a client without it, which asks again once it has the package.
     */
    private JSONObject mineConfig(JSONObject body) {
        JSONObject mine = data.getJSONObject("mine");
        JSONObject out = new JSONObject();
        for (Object o : list(data, "packages")) {
            JSONObject pkg = (JSONObject) o;
            if (pkg.getString("vvId").equals(mine.getString("vvId")) && pkg.getString("version").equals(str(body, "dynamicVersion"))) {
                out.put("mineData", new JSONObject().fluentPut("services", list(mine, "services")).toJSONString());
            }
        }
        return out;
    }

    byte[] packageFile(String name) {
        File file = new File(server.dataFile("packages"), name);
        try {
            return name.contains("..") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    // --------------------------------------------------------------------------------- tracking

    static boolean isTracking(String path) {
        return path.contains("/wireless/Trajectory/") || path.contains("/streamcloud/") || path.contains("/htbt/")
                || path.contains("/newLog/") || path.contains("/monitor/") || path.contains("/biopenapi/") || path.endsWith(".gif");
    }

    void track(Call call) {
        BackendServer.log("track " + call.path + " (" + call.body.length + " bytes)");
    }
}
