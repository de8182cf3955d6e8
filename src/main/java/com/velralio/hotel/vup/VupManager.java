/*
 * Keeps the app's hotel order strings in a private file, stored as a serialized map whose one key
 * holds the list. A lazily created single instance makes sure the file exists. addOrder then loads
 * the whole map, appends one string, and writes the whole map back, so every change rewrites the
 * file.
 */
package com.velralio.hotel.vup;

import android.content.Context;

import com.dp.android.elong.crash.LogWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 酒店Vup管理类
 * 
 */
public class VupManager {

	private static final String VUP_FILE_NAME = "vuporders.asc";

	/**
	 * Only map key in use; the list under it holds the order strings.
	 */
	private static final String VUP_KEY_HOTEL = "vup_key_hotel";

	public static VupHotel hotel = new VupHotel();

	public static String currentFileName = null;

	/**
	 * 存缓存中的订单信息
	 */
	private HashMap<String, ArrayList<Object>> orders = null;

	private static volatile VupManager instance;

	/**
	 * Double-checked locking on a volatile field builds at most one instance. The context passed
	 * on the first call is the only one the constructor sees.
	 */
	public static VupManager getInstance(Context context) {
		if (instance == null) {
			synchronized (VupManager.class) {
				if (instance == null)
					instance = new VupManager(context);
			}
		}
		return instance;
	}

	/**
	 * Seeds the file with an empty order list only when it does not exist yet; an existing file is
	 * left as it is.
	 */
	private VupManager(Context context) {
		File file = new File(context.getFilesDir(), VUP_FILE_NAME);
		if (!file.exists()) {
			orders = new HashMap<String, ArrayList<Object>>();
			orders.put(VUP_KEY_HOTEL, new ArrayList<Object>());
			saveOrders(context, orders);
		}
	}

	/**
	 * 添加酒店订单
	 */
	public synchronized void addOrder(Context context, String orderInfo) {
		// Reads the current map from disk on every call rather than from a cached copy, then
		// appends and saves. Synchronization stops two calls on this instance from interleaving
		// that read and write.
		HashMap<String, ArrayList<Object>> orders = loadOrders(context,
				VUP_FILE_NAME);
		// If the file could not be read, or the stored map lacks the list, the order is not
		// recorded.
		if (orders != null && orderInfo != null) {
			ArrayList<Object> list = orders.get(VUP_KEY_HOTEL);
			if (list != null) {
				list.add(orderInfo);
				saveOrders(context, orders);
			}
		}
	}

	private void saveOrders(Context context,
			HashMap<String, ArrayList<Object>> orders) {
		ObjectOutputStream out = null;
		try {
			// MODE_PRIVATE replaces the file's contents, so the whole map is written every time.
			out = new ObjectOutputStream(context.openFileOutput(VUP_FILE_NAME,
					Context.MODE_PRIVATE));
			out.writeObject(orders);
		} catch (FileNotFoundException e) {
			LogWriter.logError("VupManager", "", e);
		} catch (IOException e) {
			LogWriter.logError("VupManager", "", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogWriter.logError("VupManager", "", e);
				}
			}
		}
	}

	/**
	 * The cast cannot be checked at run time, so a stored object of another type only fails later,
	 * where it is used.
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, ArrayList<Object>> loadOrders(Context context,
			String key) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(context.openFileInput(key));
			return (HashMap<String, ArrayList<Object>>) in.readObject();
		} catch (StreamCorruptedException e) {
			LogWriter.logError("VupManager", "", e);
			// Each read failure is logged and gives null, which callers treat as nothing to
			// update.
			return null;
		} catch (FileNotFoundException e) {
			LogWriter.logError("VupManager", "", e);
			return null;
		} catch (IOException e) {
			LogWriter.logError("VupManager", "", e);
			return null;
		} catch (ClassNotFoundException e) {
			LogWriter.logError("VupManager", "", e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					//nothing
				}
			}
		}
	}
}
