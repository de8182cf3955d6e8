/*
 * Returns the device's Wi-Fi MAC address as a string, or null when it can't be read, and picks one
 * of three ways by SDK level. Below M it delegates to DeviceUtils. From M up to, but not
 * including, N it reads the wlan0 sysfs file. From N on it enumerates network interfaces and
 * formats the hardware bytes itself.
 */
package com.qualerel.android.utils;

import android.content.Context;
import android.os.Build;

import com.qualerel.utils.DeviceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * MacAddress工具类
 */
public class MacAddressFetcher {

    public static String getMacAddress(Context context) {
        // For example, SDK 23 fails the first test and passes the second, so the sysfs file is
        // read.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return DeviceUtils.getMacAddress(context.getApplicationContext());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return readMacFromFile();
        } else {
            return readMacFromInterfaces();
        }

    }


    private static String readMacFromFile() {
        BufferedReader bufferedReader = null;
        String macAddress = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // Only the first line is returned, exactly as read; an IOException leaves the result
            // null.
            macAddress = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return macAddress;
    }

    private static String readMacFromInterfaces() {
        try {
            // If no interfaces are found, the enumeration is null and Collections.list throws; the
            // catch below then returns null.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0, in any case, is used; without one the loop ends
                // and null is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] array = nif.getHardwareAddress();
                if (array == null) {
                    return null;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : array) {
                    // Each byte becomes two uppercase hex digits and a colon; bytes 0x0A and 0x1B
                    // give "0A:1B:" before trimming.
                    buf.append(String.format("%02X:",b));
                }
                // Removes the trailing colon. An empty address array skips this and returns an
                // empty string.
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
