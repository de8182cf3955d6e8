/*
 * Holds only a private constructor, so it can never be instantiated.
 */
package com.velralio.common.image.config;

public final class GlideApp {
    private GlideApp() {
    }
}
