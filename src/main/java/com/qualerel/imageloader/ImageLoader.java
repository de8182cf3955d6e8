/*
 * Holds one lazily created instance for the process; getInstance is synchronized so concurrent
 * first calls share one object.
 */
package com.qualerel.imageloader;

public class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            ImageLoader loader = new ImageLoader();
            instance = loader;
        }
        return instance;
    }

}
