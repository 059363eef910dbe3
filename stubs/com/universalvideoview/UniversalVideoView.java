// Stand-in for UniversalVideoView (not served by any registry here): the platform VideoView with
// the library's callback, under the callers' names; c is called when playback starts.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    private VideoViewCallback callback;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // start() before the media is ready only marks the wish to play: the VideoView starts
        // playback once the media is prepared
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (callback != null) {
                    callback.c(mediaPlayer);
                }
            }
        });
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        /** Paused. */
        void b(MediaPlayer mediaPlayer);

        /** Playback started. */
        void c(MediaPlayer mediaPlayer);

        /** Buffering started. */
        void d(MediaPlayer mediaPlayer);

        /** Buffering ended. */
        void e(MediaPlayer mediaPlayer);
    }
}
