/*
 * Stores failed records in a cache file as a Gson JSON array and reads them back. Each cache key
 * names its own file in the "reporter" group. load() parses the stored array into the caller's
 * element type, hands it to the callback, and then deletes the file so the same records are not
 * loaded twice.
 */
package com.qualerel.logsender;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.op.async.AsyncReader;

import java.lang.reflect.Type;
import java.util.ArrayList;

class RecordErrorDiskCache {

    public interface ReadRecordsCallBack<T> {
        void onReadFinish(ArrayList<T> records);
    }

    static synchronized <T> void save(Context context, final String cacheKey, ArrayList<T> tasks) {
        Gson gson = new Gson();
        // Example: two records become a JSON array of two objects, written asynchronously with no
        // completion callback.
        String json = gson.toJson(tasks);
        getCacheHandler(context, cacheKey).newAsyncWriter().writeStringAsync(json, null);
    }

    static synchronized <T> void load(final Context context, final String cacheKey, final Type recordType, final ReadRecordsCallBack<T> callback) {
        getCacheHandler(context, cacheKey).newAsyncReader().read(new AsyncReader.Callback() {
            @Override
            public void onReadFinish(Object data) {
                String json = (String) data;
                parseRecords(json);
            }

            public void parseRecords(String json) {
                Gson gson = new Gson();
                // The element type is the caller's record type, so Gson builds T objects rather
                // than generic maps.
                ArrayList<T> tasks = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, recordType).getType());

                // Gson returns null for a null string, so if the read yields null the callback
                // receives null.
                callback.onReadFinish(tasks);

                // The deletion runs after the callback returns, so the records then exist only in
                // the caller's memory until they are saved again.
                getCacheHandler(context, cacheKey).deleteCache();
            }
        });

    }

    private static CacheHandler getCacheHandler(Context context, String cacheKey) {
        // The same chain is rebuilt for save, load and delete, so all three address one file per
        // cache key.
        return Cache.getInstance(context).getHandler(true).setForever().setPresetForever().setGroupName("reporter").setFileName(cacheKey);
    }

}
