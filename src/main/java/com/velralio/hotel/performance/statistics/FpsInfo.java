/*
 * Estimates the frame rate with a Choreographer frame callback that re-posts itself every frame.
 * It records the first frame's timestamp, then counts later frames and keeps the latest frame's
 * timestamp. getFps divides the frame count by the span between the first and latest stamps.
 * Choreographer.getInstance is per-thread and needs a Looper, so start and stop must run on the
 * same looper thread.
 */
package com.velralio.hotel.performance.statistics;

import android.view.Choreographer;

public class FpsInfo {
    private static boolean waitingFirstFrame = true;
    private static FPSFrameCallback frameCallback;
    private static long startFrameNanos;
    private static long lastFrameNanos;
    private static int frameCount;

    //开始fps监控
    public static void startFpsMonitor() {
        // This re-arms first-frame capture but keeps the counts; resetFps clears them.
        waitingFirstFrame = true;
        if (frameCallback == null) {
            frameCallback = new FPSFrameCallback();
        }
        // Any pending posting of the callback is removed first, so it is only queued once.
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    //停止fps监控
    public static void stopFpsMonitor() {
        // Removing the callback stops further frames, and nulling it makes the next start create a
        // fresh one.
        waitingFirstFrame = false;
        if (frameCallback != null) {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            frameCallback = null;
        }
    }

    /**
     * 根据帧率回调时间戳计算FPS
     */
    public static int getFps() {
        long frames = lastFrameNanos - startFrameNanos;
        float frameMs = frames * 1.0f * 0.000001f;
        // The frameCount check avoids dividing by zero. For example, 59 frames over 1000 ms
        // between the stamps gives 59000 / 1000 = 59.
        int fps = frameCount == 0 ? 0 : (int) (frameCount * 1000 / frameMs);
        return fps;
    }

    /**
     * 重置数据
     */
    public static void resetFps() {
        waitingFirstFrame = true;
        startFrameNanos = 0;
        lastFrameNanos = 0;
        frameCount = 0;
    }

    public static class FPSFrameCallback implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            // 首帧只记录起始时间，之后的帧计数
            if (!waitingFirstFrame || startFrameNanos != 0) {
                frameCount++;
                lastFrameNanos = frameTimeNanos;
            } else {
                startFrameNanos = frameTimeNanos;
                waitingFirstFrame = false;
            }
            // Re-posting from inside doFrame keeps the callback running every frame until
            // stopFpsMonitor removes it.
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
