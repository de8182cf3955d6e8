/*
 * Signs data with HmacSHA256 using the UTF-8 bytes of key, and returns the 32-byte MAC as 64
 * lowercase hex characters.
 */
package com.qualerel.security.sign;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名：以key对数据做HmacSHA256，结果为小写十六进制
 */
public class SecuritySign {

    public static String sign(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Each byte gives its high and low nibble as hex; the byte 0xA5 appends "a5".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
