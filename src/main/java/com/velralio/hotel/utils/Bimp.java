/*
 * Keeps image-selection state in public static mutable fields: bitmaps, paths, ids, selection
 * flags, a count and an index. Being static, this state is shared by every caller and keeps its
 * bitmaps referenced until removed.
 */
package com.velralio.hotel.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Bimp {
	public static int selectedCount;
	public static boolean isFirstLoad = true;
	public static List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	public static List<Bitmap> drawingBitmaps = new ArrayList<Bitmap>();
	public static List<String> pathList = new ArrayList<String>();
	public static List<String> tempPaths = new ArrayList<String>();
	public static List<Boolean> selectedFlags = new ArrayList<Boolean>();
	public static List<String> idList = new ArrayList<String>();
	public static int index = 0;

}
