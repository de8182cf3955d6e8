/*
 * Holds image-bucket state: bucket names, a list of image maps, buckets keyed by string and a
 * built flag.
 */
package com.velralio.hotel.utils;

import com.velralio.hotel.entity.ImageBucket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumHelper {
	final String className = this.getClass().getSimpleName();
	HashMap<String, String> bucketNames = new HashMap<String, String>();
	List<HashMap<String, String>> imageMaps = new ArrayList<HashMap<String, String>>();
	HashMap<String, ImageBucket> bucketMap =new HashMap<String, ImageBucket>();
	boolean hasBuilt = false;

	/**
	 * Private, so only code inside this class can create an instance.
	 */
	private AlbumHelper() {
	}
}
