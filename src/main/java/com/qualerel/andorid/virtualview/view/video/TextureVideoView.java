/*
 * Plays one video path on a TextureView through a MediaPlayer that exists only while both a path
 * and a surface are set. setVideoPath and onSurfaceTextureAvailable each call openVideo, which
 * drops any old player, builds a new one on the surface and prepares it asynchronously.
 * onSurfaceTextureDestroyed releases both the player and the surface. A start() issued before
 * preparation is remembered in startWhenPrepared and replayed from the prepared callback; pause()
 * cancels it.
 */
package com.qualerel.andorid.virtualview.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a local video file on a TextureView, so it can sit under other views and be faded like
 * any view. Playback waits for both the file to be prepared and the surface to exist.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private Surface surface;
    private String videoPath;
    /**
     * Set only in the prepared callback and cleared by release(), so it is true only while player
     * is non-null and prepared.
     */
    private boolean prepared;
    /**
     * Records a start() that is waiting for preparation. It survives release(), so a start
     * requested before the surface exists takes effect once the new player is prepared.
     */
    private boolean startWhenPrepared;
    private boolean requestAudioFocus = true;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setShouldRequestAudioFocus(boolean request) {
        requestAudioFocus = request;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        openVideo();
    }

    public boolean hasPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        // The prepared check runs first, so player is never dereferenced while it is null.
        return prepared && player.isPlaying();
    }

    public void start() {
        if (prepared) {
            if (requestAudioFocus) {
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // Focus is requested without a change listener, so nothing in this view reacts
                // when focus is later lost.
                audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            player.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // Clearing the pending flag first stops an earlier start() from firing once preparation
        // finishes.
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    private void openVideo() {
        // Both setVideoPath and the surface callback reach this method; whichever arrives second
        // does the work, and the first returns here.
        if (videoPath == null || surface == null) {
            return;
        }
        release();
        player = new MediaPlayer();
        player.setSurface(surface);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                // Replays a start() that came before preparation; start() now sees prepared as
                // true and plays at once.
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        // The completion listener is read at open time, so a setOnCompletionListener call made
        // afterwards does not reach this player, unlike the prepared listener, which is read
        // inside the callback.
        player.setOnCompletionListener(onCompletionListener);
        try {
            player.setDataSource(videoPath);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // On a bad path or state the player is released and prepared stays false, while
            // startWhenPrepared stays set for the next successful open.
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
