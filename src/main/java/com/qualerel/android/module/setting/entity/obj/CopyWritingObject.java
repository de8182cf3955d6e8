/*
 * Holds one tip text and its URL; either may be null.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

public class CopyWritingObject implements Serializable {

    public String tips;
    public String url;

}
