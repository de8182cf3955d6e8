/*
 * Plays a video over a stretched cover image inside a frame layout. setData stores both URLs and
 * starts loading: the cover image first when one is given, then the video file through
 * ResourceLoader, whose local path is set on the video view. Playback runs only while the view is
 * both attached and resumed. Attaching and resuming call refreshView, which starts playback if a
 * file has loaded and loads again otherwise, while detaching and pausing pause it. Sound is muted,
 * audio focus is not requested, and on completion playback restarts with looping turned on.
 */
package com.qualerel.andorid.virtualview.view.video;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.Helper.ImageLoader;
import com.tmall.wireless.vaf.virtualview.core.IView;
import com.qualerel.andorid.virtualview.helper.ResourceLoader;

public class NativeVideoImpl extends FrameLayout implements View.OnAttachStateChangeListener, IView {

    private ImageView imageView;
    private TextureVideoView videoView;
    private VafContext mContext;
    private String videoUrl;
    private String firstFrame;

    /**
     * Becomes true only after a video path has been set, and refreshView and pauseVideo depend on
     * it.
     */
    private boolean hasLoaded = false;

    /**
     * Starts true so that a view attached before any resume callback can play at once.
     */
    private boolean isResume = true;
    private boolean isAttached = false;

    public NativeVideoImpl(VafContext context) {
        super(context.forViewConstruction());
        mContext = context;
        addOnAttachStateChangeListener(this);
        init();
    }

    private void init() {
        imageView = new ImageView(mContext.forViewConstruction());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        videoView = new TextureVideoView(mContext.forViewConstruction());
        // The image is added after the video, so it draws on top and covers the video until
        // rendering starts.
        addView(videoView);
        addView(imageView);
        videoView.setShouldRequestAudioFocus(false);
        // Volume is set to zero once the player is prepared, and the info listener added at that
        // point hides the cover.
        videoView.setOnPreparedListener(mp -> {
            mp.setVolume(0, 0);
            mp.setOnInfoListener((mp1, what, extra) -> {
                // Only when video rendering starts is the cover image hidden.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    imageView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                }
                return false;
            });
        });
        // The first completion restarts the player and turns on looping, so later ends of the
        // video repeat through looping.
        videoView.setOnCompletionListener(mp -> {
            mp.start();
            mp.setLooping(true);
        });
    }

    /**
     * These IView methods map the framework's measure and layout calls onto the standard View
     * methods.
     */
    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Acts only while active and not already playing, and keeps the cover visible until the video
     * has been prepared.
     */
    public void startVideo() {
        if (isActive()) {
            if (!videoView.isPlaying()) {
                if (!videoView.hasPrepared()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                videoView.start();
            }
        }
    }

    private boolean isActive() {
        return isResume && isAttached;
    }

    public void onResume() {
        isResume = true;
        refreshView();
    }

    public void onPause() {
        isResume = false;
        pauseVideo();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        isAttached = true;
        refreshView();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        isAttached = false;
        pauseVideo();
    }

    private void pauseVideo() {
        // No pause is issued when no URL is set or before a video has loaded.
        if (!TextUtils.isEmpty(videoUrl) && hasLoaded) {
            videoView.pause();
        }
    }

    public void setData(String firstFrame, String videoUrl) {
        this.firstFrame = firstFrame;
        this.videoUrl = videoUrl;
        load();
    }

    private void load() {
        // Without a first-frame image the loader calls back neither way, so the video is fetched
        // at once.
        if (TextUtils.isEmpty(firstFrame)) {
            loadVideo();
            return;
        }
        // The image is requested at the current measured size, which is zero if no measure has run
        // yet.
        mContext.getImageLoader().getBitmap(firstFrame, getComMeasuredWidth(), getComMeasuredHeight(), new ImageLoader.Listener() {
            @Override
            public void onImageLoadSuccess(Bitmap bitmap) {
                setImageDrawable(new BitmapDrawable(mContext.forViewConstruction().getResources(), bitmap));
                // The video is fetched after the first-frame image load finishes, whether it
                // succeeds or fails.
                loadVideo();
            }

            @Override
            public void onImageLoadFailed() {
                loadVideo();
            }

            @Override
            public void onImageLoadSuccess(Drawable drawable) {

            }
        });
    }

    private void loadVideo() {
        mContext.getService(ResourceLoader.class).loadVideo(videoUrl, new ResourceLoader.Listener() {
            @Override
            public void onVideoSuccess(String filePath) {
                videoView.setVideoPath(filePath);
                startVideo();
                hasLoaded = true;
            }
        });
    }

    /**
     * Until a video has loaded, each attach or resume starts a new load, including the cover
     * image.
     */
    private void refreshView() {
        if (hasLoaded) {
            startVideo();
        } else {
            load();
        }
    }
}
