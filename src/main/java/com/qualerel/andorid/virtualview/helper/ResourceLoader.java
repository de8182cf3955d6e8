/*
 * Forwards animated-picture and video load requests to an IResourceLoaderAdapter set from outside,
 * and defines the Listener through which results come back. NativeImage obtains it as a context
 * service to load animated pictures.
 */
package com.qualerel.andorid.virtualview.helper;

import com.qualerel.andorid.virtualview.view.image.IAnimResource;

/**
 * 资源加载器
 * 可以设置外部适配器
 */
public class ResourceLoader implements IResourceLoaderAdapter {
    //外部适配器
    private IResourceLoaderAdapter adapter;

    /**
     * Replaces any earlier adapter; passing null turns later requests back into no-ops.
     */
    public void setAdapter(IResourceLoaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loadAnimPic(String url, Listener listener) {
        // With no adapter set, the request is dropped and the listener is never called.
        if (this.adapter != null) {
            adapter.loadAnimPic(url, listener);
        }
    }

    @Override
    public void loadVideo(String url, Listener listener) {
        if (adapter != null) {
            adapter.loadVideo(url, listener);
        }
    }

    public static ResourceLoader create() {
        return new ResourceLoader();
    }

    /**
     * Every callback has an empty default, so callers override only the outcomes they handle.
     */
    public interface Listener {
        default void onVideoSuccess(String path) {
        }

        default void onPicSuccess(IAnimResource animResource, String path) {
        }

        default void onError(String path) {
        }

    }

}
