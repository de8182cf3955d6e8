/*
 * Serializable ad entry holding an icon URL and a jump URL.
 */
package com.qualerel.android.bombscreen.entity.obj;

import java.io.Serializable;

public class BombScreenAdItem implements Serializable {
    public String iconUrl;
    public String jumpUrl;
}
