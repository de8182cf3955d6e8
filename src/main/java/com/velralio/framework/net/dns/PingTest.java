/*
 * Measures how reachable an address is by running one system ping and timing the whole process.
 * The result is returned as an IPTestResult whose ttl holds elapsed milliseconds, with 9999
 * meaning no reply, rejected input or an error. isHostLiteral screens the address before it is
 * appended to the command.
 */
package com.velralio.framework.net.dns;

import android.text.TextUtils;

import com.velralio.base.utils.LogUtil;
import com.velralio.framework.net.dns.entity.IPTestResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingTest {

    /**
     * 计算时间
     */
    public IPTestResult pingIp(String ip, String domain) {
        // 9999 is the "unreachable" sentinel. DomainTestResult.sort puts it last, and
        // DomainIPs.pingTest refuses to pick it.
        int ttl = 9999;
        IPTestResult ipTestResult = new IPTestResult();
        try {
            if (isHostLiteral(ip)) {
                // -c 1 sends one packet and -w 3 caps the run at 3 seconds, so an unreachable IP
                // costs about 3 seconds.
                ttl = Ping.execPing("ping -c 1 -w 3 " + ip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        ipTestResult.setIp(ip);
        ipTestResult.setTtl(ttl);
        return ipTestResult;
    }

    private static boolean isHostLiteral(String ip) {
        // A leading '-' is rejected so the value cannot be read as a ping option.
        if (TextUtils.isEmpty(ip) || ip.charAt(0) == '-') {
            return false;
        }
        for (int i = 0; i < ip.length(); i++) {
            char c = ip.charAt(i);
            // Letters, digits, '.', ':' and '-' cover IPv4, IPv6 and host names; any space or
            // other symbol fails, so the address stays one command token.
            boolean allowed = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')
                || (c >= 'A' && c <= 'Z') || c == '.' || c == ':' || c == '-';
            if (!allowed) {
                return false;
            }
        }
        return true;
    }

    public static class Ping {

        /**
         * 执行 ping 命令，返回耗时（毫秒）；未收到回复时返回 9999
         */
        public static int execPing(String command) throws Exception {
            Runtime runtime = Runtime.getRuntime();
            command = command.trim();
            LogUtil.logInfoWithTag("PingTest", "cmd : " + command);
            // The timer covers process start, the wait and the ping, so the value is larger than
            // the network round trip alone.
            long beginMills = System.currentTimeMillis();
            Process process;
            try {
                process = runtime.exec(command);
            } catch (Exception e) {
                // If plain exec throws, the same command is retried through su -c.
                process = runtime.exec(new String[]{"su", "-c", command});
            }
            // Output is read only after the process exits, so the measured time is already fixed.
            process.waitFor();
            long endMills = System.currentTimeMillis();
            InputStream inputStream = process.getInputStream();
            int timeUsed = 0;

            BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(readLine);

            }
            bufferedReader.close();
            // Lines are joined without separators and lowercased before the reply check.
            String pingResult = stringBuilder.toString().toLowerCase().trim();

            LogUtil.logInfoWithTag("PingTest", "ping result : " + pingResult);

            if (isPingReply(pingResult)) {
                // For example, a start at 1000 ms and an end at 1045 ms give 45.
                timeUsed = (int) (endMills - beginMills);
            } else {
                timeUsed = 9999;
            }

            return timeUsed;
        }

        private static boolean isPingReply(String pingResult) {
            if (TextUtils.isEmpty(pingResult)) {
                return false;
            }
            // A reply line contains "bytes from "; a run with no reply lacks it and maps to 9999.
            return pingResult.indexOf("bytes from ") > 0;
        }

    }
}
