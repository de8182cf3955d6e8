/*
 * Holds the settings of one download request. Builder assembles them, and its build step rejects
 * an empty URL and fills in a default file name and thread count before copying its fields into a
 * LoaderInfo that exposes only getters.
 */
package com.qualerel.batchloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoaderInfo {

    private String url;
    private Map<String, String> headers;
    private String fileName;
    private String savePath;
    private int threadCount;

    private LoaderInfo(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.fileName = builder.fileName;
        this.savePath = builder.savePath;
        this.threadCount = builder.threadCount;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Joins savePath and fileName, e.g. "/sdcard/dl" and "b.apk" give "/sdcard/dl/b.apk".
     */
    public String getFilePath() {
        return new File(savePath, fileName).getAbsolutePath();
    }

    public int getThreadCount() {
        return threadCount;
    }

    @Override
    public String toString() {
        return String.format("[%s,%s] - %d - %s", fileName, savePath, threadCount, url);
    }

    public static class Builder {
        private String url;
        private Map<String, String> headers;
        private String fileName;
        private String savePath;
        private int threadCount;

        public Builder() {
            // Starts as an empty map that the built LoaderInfo receives by reference, not as a
            // copy.
            headers = new HashMap<>();
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public LoaderInfo build() {
            if (url == null || "".equals(url)) {
                return null;
            }
            if (fileName == null || "".equals(fileName)) {
                this.fileName = this.url.substring(this.url.lastIndexOf("/") + 1, this.url.length());
            }
            this.threadCount = this.threadCount <= 0 ? 1 : this.threadCount;
            return new LoaderInfo(this);
        }
    }
}
