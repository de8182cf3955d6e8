/*
 * Fills in the channel refId at startup. When the in-memory refId still equals
 * BuildConfigHelper.getServerPort(), it reads a channel marker from the APK's META-INF entries and
 * stores the result in MemoryCache.
 */
package com.qualerel.android.initializer.app.channel;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.global.MemoryCache;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道初始化
 */
public class ChannelInitializer {

    private static String currentRefId() {
        return MemoryCache.Instance.getRefId();
    }

    /**
     * 获取渠道号
     */
    private static String readChannelName(Context context) {
        String dataRootPath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        String refId;
        try {
            zipFile = new ZipFile(dataRootPath);
            String apkChannelFilePath = "";
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                // The first match in zip order wins. For example, META-INF/channel_123 splits on
                // underscore into META-INF/channel and 123, giving 123.
                if (entryName.startsWith("META-INF") && entryName.contains("channel_")) {
                    apkChannelFilePath = entryName;
                    break;
                }
            }

            // With no match the path stays empty, split yields one element, and the getServerPort
            // value is used. With more underscores, only the second piece is kept.
            String[] results = apkChannelFilePath.split("_");
            if (results != null && results.length >= 2) {
                refId = results[1];
            } else {
                refId = BuildConfigHelper.getServerPort();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable APK also falls back to getServerPort; the zip is closed in finally
            // either way.
            refId = BuildConfigHelper.getServerPort();
        } finally {
            try {
                if (zipFile != null)
                    zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return refId;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {

        //refId仍为默认值时，从APK渠道文件读取
        if (TextUtils.equals(BuildConfigHelper.getServerPort(), currentRefId())) {
            MemoryCache.Instance.setRefId(readChannelName(context));
        }
    }

}
