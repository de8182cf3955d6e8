/*
 * Keeps one app-wide list of scan results and persists it through a cache handler set up with
 * useInnerStorage, group "scanner" and file "history". The constructor restores the saved
 * HistoryObject or starts an empty one. Every add or remove then rewrites the whole object, while
 * the read methods only consult the in-memory HistoryObject.
 */
package com.qualerel.android.module.qrcode.history;

import android.content.Context;

import com.qualerel.android.module.qrcode.history.entity.HistoryObject;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

import java.util.LinkedList;

public class ScannerHistory {
	private static ScannerHistory instance;
	private CacheHandler cacheHandler;
	private HistoryObject historyObject;

	/**
	 * Creates the shared instance on the first call; later calls ignore the context they pass.
	 */
	public static ScannerHistory getInstance(Context context) {
		if (instance == null) {
			instance = new ScannerHistory(context);
		}
		return instance;
	}

	public ScannerHistory(Context context) {
		cacheHandler = Cache.getInstance(context).getHandler()
				.useInnerStorage().setGroupName("scanner")
				.setFileName("history");
		historyObject = loadHistory();
		if (historyObject == null) {
			historyObject = new HistoryObject();
		}
	}

	public void addScanner(HistoryObject.ScannerInfo scannerInfo) {
		historyObject.add(scannerInfo);
		saveHistory();
	}

	public void removeScanner(HistoryObject.ScannerInfo scannerInfo) {
		historyObject.remove(scannerInfo);
		saveHistory();
	}

	/**
	 * Returns the HistoryObject's own list, so edits made through it do not call saveHistory.
	 */
	public LinkedList<HistoryObject.ScannerInfo> getHistory() {
		return historyObject.history;
	}

	public int size() {
		return historyObject.size();
	}

	public HistoryObject.ScannerInfo getScanner(int index) {
		return historyObject.get(index);
	}

	private HistoryObject loadHistory() {
		return (HistoryObject) cacheHandler.readObject2(HistoryObject.class);
	}

	private void saveHistory() {
		cacheHandler.saveObject(historyObject);
	}

}
