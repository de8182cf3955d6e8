package com.qualerel.logsender;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.op.async.AsyncReader;

import java.util.ArrayList;

class RecordErrorDiskCache {

    public interface ReadRecordsCallBack<T> {
        void onReadFinish(ArrayList<T> records);
    }

    /**
     * Synchronized on the class; the list is serialized as JSON and written asynchronously under
     * reporter/cacheKey.
     */
    static synchronized <T> void save(Context context, final String cacheKey, ArrayList<T> tasks) {
        Gson gson = new Gson();
        String json = gson.toJson(tasks);
        getCacheHandler(context, cacheKey).newAsyncWriter().writeStringAsync(json, null);
    }

    static synchronized <T> void load(final Context context, final String cacheKey, final ReadRecordsCallBack<T> callback) {
        getCacheHandler(context, cacheKey).newAsyncReader().read(new AsyncReader.Callback() {
            @Override
            public void onReadFinish(Object data) {
                String json = (String) data;
                parseRecords(json);
            }

            public void parseRecords(String json) {
                Gson gson = new Gson();
                // Because of erasure the element type is lost, so Gson may build generic maps
                // rather than T objects.
                ArrayList<T> tasks = gson.fromJson(json, new TypeToken<ArrayList<T>>() {
                }.getType());

                callback.onReadFinish(tasks);

                // The cache is deleted after the callback, so each saved batch is loaded only
                // once.
                getCacheHandler(context, cacheKey).deleteCache();
            }
        });

    }

    private static CacheHandler getCacheHandler(Context context, String cacheKey) {
        return Cache.getInstance(context).getHandler(true).setForever().setPresetForever().setGroupName("reporter").setFileName(cacheKey);
    }

}
