/*
 * Builds the value of the apmat request header as deviceId|i|timestamp|counter. The timestamp has
 * millisecond precision, and the counter restarts each minute.
 */
package com.qualerel.android.module.network;

import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.utils.LogCat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeaderApmat {

    private static class TimeCounter {

        static long startTime = -1;
        static int count = 0;

        // 每分钟重新计数
        private static int nextCount() {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            }
            long currentTime = System.currentTimeMillis();
            // Resets only when more than 60,000 ms have passed since the window started, so a call
            // 60,001 ms later returns 0 again.
            if (currentTime - startTime > 60 * 1000) {
                startTime = currentTime;
                count = 0;
            }
            return count++;
        }

        public static String next() {
            // Pads to at least five digits, so 7 becomes "00007"; counts above 99999 print with
            // more digits.
            return String.format("%05d", nextCount());
        }

    }

    private static String currentTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return format.format(new Date(currentTimeMillis));
    }

    public static synchronized String buildHeader() {
        String apmat = String.format("%s|%s|%s|%s", ClientIdManager.getDeviceId(), "i", currentTimestamp(), TimeCounter.next());
        LogCat.debug("RequestFlowHandler", "header:" + apmat);
        return apmat;
    }

}
