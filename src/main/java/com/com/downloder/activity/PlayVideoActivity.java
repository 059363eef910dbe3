/*
 * Plays the video address passed in the playurl extra in a UniversalVideoView with its media
 * controller, showing an animated gif until playback starts. Exceptions from setting up playback
 * are swallowed, leaving the gif visible, and the system bars are hidden the same way as in the
 * download screen.
 */
package com.com.downloder.activity;

import all.media.downloder.xnxnxn.R;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cunoraz.gifview.library.GifView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class PlayVideoActivity extends AppCompatActivity {
    UniversalVideoView videoView;
    GifView loadingGif;
    String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Set by the watch button of LikeeVideoDetailsActivity from
        // VideoDetailsActivity.firstLinkUrl, which is null when the API returned no links.
        videoUrl = getIntent().getStringExtra("playurl");
        loadingGif = findViewById(R.id.gif1);
        videoView = findViewById(R.id.videoView);
        // Visible from the start; only the callback onStart below hides it.
        loadingGif.setVisibility(View.VISIBLE);
        loadingGif.play();
        UniversalMediaController mc = findViewById(R.id.media_controller);
        videoView.setMediaController(mc);
        try {
            videoView.setVideoPath(videoUrl);
            videoView.requestFocus();
            videoView.start();
        } catch (Exception e) {

        }
        // The other four callbacks are left empty.
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onScaleChange(boolean isFullscreen) {

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                loadingGif.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }
        });
        hideSystemUi();

    }

    public void hideSystemUi() {
        int version = Build.VERSION.SDK_INT;
        if (version > 11 && version < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (version >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Plays bottom_down as the exit, mirroring the bottom_up entry the opening screen uses.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }
}
