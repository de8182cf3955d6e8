package com.velralio.hotel.entity;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One falling "egg" of PaintedEggsView: position (x, y) of its top-left corner in px, size in px,
 * falling speed in px/s, rotation in degrees and rotation speed in degrees/s.
 */
public class PaintedEggsEntity implements Serializable {

    /** Scaled bitmaps by width, shared by all eggs so each size is scaled only once. */
    public static Map<Integer, Bitmap> bitmapMap = new HashMap<Integer, Bitmap>();
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so a deserialized egg has a null bitmap until one is assigned again.
     */
    public transient Bitmap bitmap;
    public float height;
    public float rotation;
    public float rotationSpeed;
    public float speed;
    public float width;
    public float x;
    public float y;

    /**
     * An egg of random size placed at a random x within xRange, starting above the view; index
     * staggers the start heights so eggs added together do not fall as one row.
     */
    public static PaintedEggsEntity createSearchEgg(int xRange, int index, Bitmap originalBitmap,
            Context context, PicAnimationAttribute attr) {
        PaintedEggsEntity egg = new PaintedEggsEntity();
        // With no context the density is 1, so sizes and speeds stay in raw px.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        // With density 2 and Math.random() below 1, width lands in 40..79 px after the int cast.
        egg.width = (int) ((20 + Math.random() * 20) * density);
        // The zero-width check avoids dividing by zero; a missing bitmap gives a square egg.
        float hwRatio = originalBitmap != null && originalBitmap.getWidth() > 0
                ? (float) originalBitmap.getHeight() / originalBitmap.getWidth() : 1f;
        egg.height = (int) (egg.width * hwRatio);
        // Math.max keeps the random span non-negative, so an egg wider than xRange starts at x =
        // 0.
        egg.x = (float) Math.random() * Math.max(0, xRange - egg.width);
        // For height 30 and index 2, y falls between -30 and -120, fully above the view.
        egg.y = -(egg.height + (float) Math.random() * egg.height * (index + 1));
        egg.speed = (50 + (float) Math.random() * 150) * density;
        egg.rotation = (float) Math.random() * 180 - 90;
        egg.rotationSpeed = (float) Math.random() * 90 - 45;
        if (originalBitmap != null) {
            // The cache key is the int width alone; height and source bitmap are not part of it.
            egg.bitmap = bitmapMap.get((int) egg.width);
            if (egg.bitmap == null) {
                egg.bitmap = Bitmap.createScaledBitmap(originalBitmap, (int) egg.width,
                        Math.max(1, (int) egg.height), true);
                bitmapMap.put((int) egg.width, egg.bitmap);
            }
        }
        return egg;
    }
}
