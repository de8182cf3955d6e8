/*
 * Holds scan entries newest first, capped at twenty, with methods that tolerate the public history
 * list being set to null.
 */
package com.qualerel.android.module.qrcode.history.entity;

import java.util.LinkedList;

public class HistoryObject {
    private static final int MAX_HISTORY_SIZE = 20;
    public LinkedList<ScannerInfo> history = new LinkedList<ScannerInfo>();

    /**
     * A full list drops its oldest (last) entry before the new one goes to the front, so at twenty
     * entries an add leaves the size at twenty. The null check rebuilds a list that was set to
     * null.
     */
    public void add(ScannerInfo scannerInfo) {
        if (history == null) {
            history = new LinkedList<ScannerInfo>();
        }
        if (history.size() < MAX_HISTORY_SIZE) {
            history.addFirst(scannerInfo);
            return;
        } else {
            history.removeLast();
            history.addFirst(scannerInfo);
        }
    }

    public void remove(int index) {
        if (history != null) {
            history.remove(index);
        }
    }

    public void remove(ScannerInfo scannerInfo) {
        if (history != null) {
            history.remove(scannerInfo);
        }
    }

    public int size() {
        return history == null ? 0 : history.size();
    }

    public boolean contains(Object object) {
        return history == null ? false : history.contains(object);
    }

    public ScannerInfo get(int index) {
        return history == null ? null : history.get(index);
    }

    public static class ScannerInfo {

        public String info;
        public String date;

        /**
         * Equality is identity, so remove(ScannerInfo) matches only the very same instance, never
         * another entry with equal info and date.
         */
        @Override
        public boolean equals(Object o) {
            return this == o;
        }
    }


}
