/*
 * Stores an axis-aligned latitude/longitude rectangle as four sorted bounds that can be passed
 * between Android components as a Parcelable. Corners are built on demand as Location objects
 * through LocationExt, and equality compares the four stored bounds exactly.
 */
package com.qualerel.collector.geohash;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class BoundingBox implements Parcelable{
	private double minLongitude;
	private double maxLongitude;
	private double minLatitude;
	private double maxLatitude;

	public BoundingBox(Location northWest, Location southEast) {
		this(northWest.getLatitude(), southEast.getLatitude(), northWest.getLongitude(), southEast.getLongitude());
	}

	/**
	 * Sorting with min and max makes the point order irrelevant: northWest (10, 20) and southEast
	 * (5, 30) give latitudes 5..10 and longitudes 20..30, and swapping the points gives the same
	 * box.
	 */
	private BoundingBox(double point1Latitude, double point2Latitude, double point1Longitude, double point2Longitude) {
		this.minLongitude = Math.min(point1Longitude, point2Longitude);
		this.maxLongitude = Math.max(point1Longitude, point2Longitude);
		this.minLatitude = Math.min(point1Latitude, point2Latitude);
		this.maxLatitude = Math.max(point1Latitude, point2Latitude);
	}

	/**
	 * Must read in the same order writeToParcel writes: min latitude, max latitude, min longitude,
	 * max longitude.
	 */
	protected BoundingBox(Parcel in) {
		minLatitude = in.readDouble();
		maxLatitude = in.readDouble();
		minLongitude = in.readDouble();
		maxLongitude = in.readDouble();
	}

	public static final Creator<BoundingBox> CREATOR = new Creator<BoundingBox>() {
		@Override
		public BoundingBox createFromParcel(Parcel in) {
			return new BoundingBox(in);
		}

		@Override
		public BoundingBox[] newArray(int size) {
			return new BoundingBox[size];
		}
	};

	/**
	 * The north-west corner pairs the largest latitude with the smallest longitude.
	 */
	public Location northWestCorner() {
		return LocationExt.makeLocation(this.maxLatitude, this.minLongitude);
	}

	public Location southEastCorner() {
		return LocationExt.makeLocation(this.minLatitude, this.maxLongitude);
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (this == object) {
			return true;
		}

		if (!(object instanceof BoundingBox)) {
			return false;
		}

		BoundingBox other = (BoundingBox) object;

		// Exact double comparison: 0.0 and -0.0 count as equal, and a NaN bound makes a box
		// unequal to every other box.
		return this.minLatitude == other.minLatitude && this.minLongitude == other.minLongitude
				&& this.maxLatitude == other.maxLatitude && this.maxLongitude == other.maxLongitude;
	}

	@Override
	public String toString() {
		return this.northWestCorner().toString() + " -> " + this.southEastCorner().toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(minLatitude);
		dest.writeDouble(maxLatitude);
		dest.writeDouble(minLongitude);
		dest.writeDouble(maxLongitude);
	}
}
