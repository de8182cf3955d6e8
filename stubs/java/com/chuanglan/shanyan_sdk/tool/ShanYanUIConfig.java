// Stand-in for the one-click sign-in service SDK (not served): the look of the sign-in page. The
// builder keeps each setting under the name and argument types it was given with; the page is
// never shown here.
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShanYanUIConfig {

    /** Click on a view added to the sign-in page. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }

    private final Map<String, Object> settings;

    private final View customView;

    private final CustomViewListener customViewListener;

    private ShanYanUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customView = builder.customView;
        customViewListener = builder.customViewListener;
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private View customView;
        private CustomViewListener customViewListener;

        private Builder put(String key, Object... values) {
            settings.put(key, values.length == 1 ? values[0] : Arrays.asList(values));
            return this;
        }

        public Builder a(int v) { return put("a(int)", v); }
        public Builder a(String v) { return put("a(String)", v); }
        public Builder a(Drawable v) { return put("a(Drawable)", v); }
        public Builder a(boolean v) { return put("a(boolean)", v); }
        public Builder a(int v1, int v2) { return put("a(int,int)", v1, v2); }
        public Builder a(int v1, int v2, int v3, int v4) { return put("a(int,int,int,int)", v1, v2, v3, v4); }
        public Builder b(int v) { return put("b(int)", v); }
        public Builder b(String v) { return put("b(String)", v); }
        public Builder b(Drawable v) { return put("b(Drawable)", v); }
        public Builder b(boolean v) { return put("b(boolean)", v); }
        public Builder c(int v) { return put("c", v); }
        public Builder d(int v) { return put("d", v); }
        public Builder e(int v) { return put("e", v); }
        public Builder f(int v) { return put("f", v); }
        public Builder g(int v) { return put("g", v); }
        public Builder h(int v) { return put("h", v); }
        public Builder i(int v) { return put("i", v); }
        public Builder j(int v) { return put("j", v); }
        public Builder k(int v) { return put("k", v); }
        public Builder l(int v) { return put("l", v); }
        public Builder m(int v) { return put("m", v); }

        /** Adds a view to the sign-in page and the listener for its clicks. */
        public Builder addCustomView(View view, boolean v1, boolean v2, CustomViewListener listener) {
            customView = view;
            customViewListener = listener;
            return put("addCustomView(View,boolean,boolean)", v1, v2);
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
