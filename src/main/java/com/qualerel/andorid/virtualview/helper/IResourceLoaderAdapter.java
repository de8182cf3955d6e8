/*
 * Contract for loading animated pictures and videos by url, with results reported through a
 * ResourceLoader.Listener.
 */
package com.qualerel.andorid.virtualview.helper;

/**
 * 资源加载适配器
 */
public interface IResourceLoaderAdapter {

    void loadAnimPic(String url, ResourceLoader.Listener listener);

    void loadVideo(String url, ResourceLoader.Listener listener);
}
