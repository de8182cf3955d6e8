// Backend stand-in (the app's backend cannot be had): member sign-in over the gateway - SMS code
// send and check, login by SMS, auto login by member token - with the members of
// stubs/server/data/account.json; new mobiles become new members.
package com.qualerel.stub.server;

import static com.qualerel.stub.server.BackendServer.str;

import com.alibaba.fastjson.JSONObject;

import com.qualerel.stub.server.BackendServer.Reply;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves the gateway's sign-in services from in-memory maps, with members seeded from
 * account.json. The sendsms service stores a six-digit code for a mobile. The checksms service
 * trades a matching, unexpired code for a sign kept beside it. The loginbysms service needs both
 * code and sign, then finds or creates the member and issues a member token. The homelogin service
 * trades a known token for a new one. handle returns null for any other service, so the caller can
 * try elsewhere.
 */
final class AccountDesk {

    /**
     * Five minutes; once a code's expiry has passed, check and login answer 3002.
     */
    private static final long CODE_LIFE = TimeUnit.MINUTES.toMillis(5);

    private final SecureRandom random = new SecureRandom();
    /** Members by mobile. */
    private final Map<String, JSONObject> members = new ConcurrentHashMap<>();
    /** Codes sent, by mobile: code, action, expiry, and once checked the sign given for it. */
    private final Map<String, JSONObject> codes = new ConcurrentHashMap<>();
    /** Member tokens handed out at login, to their mobile. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * Each new member takes the current value, and the counter then rises by one, so concurrent
     * logins get distinct ids.
     */
    private final AtomicLong nextMemberId;

    AccountDesk(BackendServer server) {
        JSONObject data = server.data("account.json");
        // Members are keyed by mobile, so a later entry with the same mobile replaces an earlier
        // one.
        for (Object o : BackendServer.list(data, "members")) {
            JSONObject m = (JSONObject) o;
            members.put(m.getString("mobile"), m);
        }
        nextMemberId = new AtomicLong(data.getLongValue("nextMemberId"));
    }

    Reply handle(String service, JSONObject body) {
        switch (service) {
            case "sendsms":
                return sendSms(body);
            case "checksms":
                return checkSms(body);
            case "loginbysms":
                return loginBySms(body);
            case "homelogin":
                return homeLogin(body);
            default:
                return null;
        }
    }

    /**
     * Gives the code last sent to this mobile, or null if none is held. A code stays until a
     * successful SMS login removes it or a new send replaces it; expiry does not remove it.
     */
    String lastCode(String mobile) {
        JSONObject sent = codes.get(mobile);
        return sent == null ? null : sent.getString("code");
    }

    private static String mobile(JSONObject body) {
        String mobile = str(body, "mobile");
        // Only 11 digits starting with 1 pass, e.g. "13800001234". Anything else, or no mobile,
        // gives null, which each caller answers with a failure.
        return mobile != null && mobile.matches("1\\d{10}") ? mobile : null;
    }

    private Reply sendSms(JSONObject body) {
        String mobile = mobile(body);
        if (mobile == null) {
            return Reply.fail("3001", "请输入正确的手机号");
        }
        // nextInt gives 0 to 999999 and the format pads it to six digits, so 42 becomes "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject sent = new JSONObject();
        sent.put("code", code);
        sent.put("action", str(body, "action", "smsAction"));
        sent.put("expires", System.currentTimeMillis() + CODE_LIFE);
        // A new send replaces the earlier code and any sign given for it, so both stop working.
        codes.put(mobile, sent);
        BackendServer.log("SMS to +" + areaCode(body) + " " + mobile + ": verification code " + code);
        return Reply.ok(new JSONObject());
    }

    private Reply checkSms(JSONObject body) {
        String mobile = mobile(body);
        JSONObject sent = mobile == null ? null : codes.get(mobile);
        if (sent == null || sent.getLongValue("expires") < System.currentTimeMillis()) {
            return Reply.fail("3002", "验证码已失效，请重新获取");
        }
        if (!sent.getString("code").equals(str(body, "verifyCode"))) {
            return Reply.fail("3003", "验证码错误");
        }
        // The sign is a random UUID without dashes. It is stored on the sent code, and a second
        // successful check overwrites it, so only the latest sign passes login.
        String sign = UUID.randomUUID().toString().replace("-", "");
        sent.put("sign", sign);
        JSONObject out = new JSONObject();
        out.put("sign", sign);
        return Reply.ok(out);
    }

    /** The code must be the one sent to this mobile and the sign the one its check returned. */
    private Reply loginBySms(JSONObject body) {
        String mobile = mobile(body);
        JSONObject sent = mobile == null ? null : codes.get(mobile);
        if (sent == null || sent.getLongValue("expires") < System.currentTimeMillis()) {
            return Reply.fail("3002", "验证码已失效，请重新获取");
        }
        if (!sent.getString("code").equals(str(body, "verifyCode"))
                || sent.getString("sign") == null || !sent.getString("sign").equals(str(body, "signKey", "sign"))) {
            return Reply.fail("3003", "验证码错误");
        }
        // The code goes before the member is looked up, so the same code and sign cannot log in
        // twice.
        codes.remove(mobile);
        // Creates a member only for a mobile not yet known. The login name ends with the mobile's
        // last four digits, e.g. 13800001234 gives "用户1234".
        JSONObject member = members.computeIfAbsent(mobile, m -> {
            JSONObject created = new JSONObject();
            created.put("memberId", String.valueOf(nextMemberId.getAndIncrement()));
            created.put("mobile", m);
            created.put("areaCode", areaCode(body));
            created.put("loginName", "用户" + m.substring(7));
            created.put("memberGrade", "1");
            created.put("memberGradeName", "普通会员");
            BackendServer.log("new member " + created.getString("memberId") + " for " + m);
            return created;
        });
        return Reply.ok(login(member));
    }

    private Reply homeLogin(JSONObject body) {
        String token = str(body, "memberToken");
        String mobile = token == null ? null : tokens.get(token);
        // A mobile in the body must be the token's mobile; without one, only the token is checked.
        if (mobile == null || (str(body, "mobile") != null && !mobile.equals(str(body, "mobile")))) {
            return Reply.fail("4101", "登录已失效，请重新登录");
        }
        // The used token is dropped, and login hands out a new one, so each token serves one auto
        // login.
        tokens.remove(token);
        return Reply.ok(login(members.get(mobile)));
    }

    private JSONObject login(JSONObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.getString("mobile"));
        // The ordered JSONObject keeps these fields in the order they are put.
        JSONObject out = new JSONObject(true);
        out.put("loginName", member.getString("loginName"));
        out.put("areaCode", member.getString("areaCode"));
        out.put("mobile", member.getString("mobile"));
        out.put("memberId", member.getString("memberId"));
        out.put("memberToken", token);
        out.put("password", "");
        out.put("memberGrade", member.getString("memberGrade"));
        out.put("memberGradeName", member.getString("memberGradeName"));
        return out;
    }

    /** The member with this id, for pages that greet the member. */
    JSONObject memberById(String memberId) {
        // A linear scan over all members; null when no member has this id.
        for (JSONObject m : members.values()) {
            if (m.getString("memberId").equals(memberId)) {
                return m;
            }
        }
        return null;
    }

    private static String areaCode(JSONObject body) {
        String area = str(body, "areaCode");
        // No area code gives "86"; "+86" becomes "86".
        return area == null ? "86" : area.replace("+", "");
    }
}
