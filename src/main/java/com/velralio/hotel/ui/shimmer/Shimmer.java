/*
 * Holds the shimmer settings, which ShimmerFrameLayout reads directly through package access;
 * AlphaHighlightBuilder is how they are changed. The builder writes into one Shimmer and build
 * returns that same object, so setters called after build still change it.
 */
package com.velralio.hotel.ui.shimmer;

/**
 * 闪光效果的参数：一条倾斜的高亮带从左到右扫过。透明度型：底色透明度 baseAlpha，
 * 高亮处透明度 highlightAlpha；relativeWidth 为高亮带相对view宽度的倍数，
 * dropoff 为高亮带边缘渐隐比例，tilt 为倾斜角度（度）。
 */
public class Shimmer {

    long duration = 1000L;
    /**
     * A negative count means repeat forever; ShimmerFrameLayout turns it into
     * ValueAnimator.INFINITE.
     */
    int repeatCount = -1;
    float baseAlpha = 0.3f;
    float highlightAlpha = 1f;
    float dropoff = 0.5f;
    float tilt = 20f;
    float relativeWidth = 1f;

    public long getDuration() {
        return duration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public static class AlphaHighlightBuilder {

        private final Shimmer shimmer = new Shimmer();

        public AlphaHighlightBuilder setDuration(long duration) {
            shimmer.duration = duration;
            return this;
        }

        public AlphaHighlightBuilder setRepeatCount(int repeatCount) {
            shimmer.repeatCount = repeatCount;
            return this;
        }

        public AlphaHighlightBuilder setBaseAlpha(float alpha) {
            shimmer.baseAlpha = clamp(alpha);
            return this;
        }

        public AlphaHighlightBuilder setHighlightAlpha(float alpha) {
            shimmer.highlightAlpha = clamp(alpha);
            return this;
        }

        public AlphaHighlightBuilder setDropoff(float dropoff) {
            shimmer.dropoff = clamp(dropoff);
            return this;
        }

        public AlphaHighlightBuilder setTilt(float tilt) {
            shimmer.tilt = tilt;
            return this;
        }

        public AlphaHighlightBuilder setRelativeWidth(float relativeWidth) {
            // Negative widths become 0; the layout then still draws a band at least 1 pixel wide.
            shimmer.relativeWidth = Math.max(relativeWidth, 0f);
            return this;
        }

        public Shimmer build() {
            return shimmer;
        }

        /**
         * Keeps alphas and dropoff within 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0.
         */
        private static float clamp(float value) {
            return Math.min(1f, Math.max(0f, value));
        }
    }
}
