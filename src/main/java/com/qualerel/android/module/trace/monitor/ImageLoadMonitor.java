/*
 * Records an "imageLoadFail" trace at fixed level 3 and defines no setters of its own.
 */
package com.qualerel.android.module.trace.monitor;

public class ImageLoadMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "imageLoadFail";
    }

    @Override
    public int getDataLevel() {
        return 3;
    }
}
