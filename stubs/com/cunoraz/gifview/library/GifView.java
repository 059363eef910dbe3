// Stand-in for GifView (not served by any registry here): the loading animation, here a pulsing
// accent-coloured box; play() plays it.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class GifView extends View {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FF4081"));
    }

    public void play() {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }
}
