/*
 * Draws COUNT copies of the star drawable rising from below the bottom edge to past the top, each
 * with its own random size, fade and speed, and spinning as it climbs. onSizeChanged creates and
 * places the stars. A TimeAnimator started on attach moves them by elapsed time in updateState and
 * requests a redraw, and onDraw paints the ones within view. A star that has fully passed the top
 * is placed below the bottom again by initializeStar, so the motion loops.
 */
package com.selroto.activity;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selroto.R;

import java.util.Random;

public class StarAnimationView extends View {

    // Configurable properties:
    public static int COUNT = 8;
    public static int SEED = 750;
    public static int BASE_SPEED_DP_PER_S = 12;

    private static final float SCALE_MIN_PART = 0.45f;
    private static final float SCALE_RANDOM_PART = 1 - SCALE_MIN_PART;
    private static final float ALPHA_SCALE_PART = 0.5f;
    private static final float ALPHA_RANDOM_PART = 1 - ALPHA_SCALE_PART;

    private TimeAnimator mTimeAnimator;
    private long mCurrentPlayTime;

    /**
     * The array length is fixed from COUNT when the view is built, so a later change to COUNT only
     * affects views created afterwards.
     */
    private final Star[] mStars = new Star[COUNT];
    private Drawable mDrawable;
    private float mBaseSize;
    private float mBaseSpeed;

    public StarAnimationView(Context context) {
        super(context);
        init();
    }

    public StarAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fixed seed, so every instance draws the same sequence of random values.
     */
    private final Random mRnd = new Random(SEED);

    private void init() {
        mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.star);
        // Half the drawable's larger side, so scale * mBaseSize acts as the star's radius.
        mBaseSize = Math.max(mDrawable.getIntrinsicWidth(),mDrawable.getIntrinsicHeight()) / 2f;
        // Converts dp per second to pixels per second. At density 2, 12 dp/s becomes 24 px/s.
        mBaseSpeed = BASE_SPEED_DP_PER_S * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every star is rebuilt on each size change, so all of them restart below the new bottom
        // edge.
        for (int i = 0; i < mStars.length; ++i) {
            mStars[i] = new Star();
            initializeStar(mStars[i], w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();

        for (Star star : mStars) {
            final float size = star.scale * mBaseSize;

            // Don't bother drawing it if we're not within range.
            if (star.y + size < 0 || star.y - size > height) continue;

            final int save = canvas.save();
            canvas.translate(star.x, star.y);
            // Spin follows height. A star whose lower edge (y + size) sits on the bottom edge is
            // turned a full 360 degrees, and one whose lower edge reaches the top is turned 0.
            final float progress = (star.y + size)/height;
            canvas.rotate(progress * 360);
            final int radius = Math.round(size);
            mDrawable.setBounds(-radius, -radius, radius, radius);
            // The drawable is shared by all stars, so bounds and alpha are reset for each one.
            // Alpha in 0..1 is scaled to 0..255.
            mDrawable.setAlpha(Math.round(star.alpha * 255));
            mDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mTimeAnimator = new TimeAnimator();
        mTimeAnimator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                if (!isLaidOut()) {
                    // Animators may be getting triggered before layout.
                    return;
                }
                // deltaTime is the number of milliseconds since the previous frame.
                updateState(deltaTime);
                invalidate();
            }
        });
        mTimeAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator and its listener are released on detach, and onAttachedToWindow builds a
        // fresh one on the next attach.
        mTimeAnimator.cancel();
        mTimeAnimator.setTimeListener(null);
        mTimeAnimator.removeAllListeners();
        mTimeAnimator = null;
    }

    public void pause() {
        if (mTimeAnimator != null && mTimeAnimator.isRunning()) {
            // Saves the play time so that resume can restore it after restarting the animator.
            mCurrentPlayTime = mTimeAnimator.getCurrentPlayTime();
            mTimeAnimator.pause();
        }
    }

    public void resume() {
        if (mTimeAnimator != null && mTimeAnimator.isPaused()) {
            mTimeAnimator.start();
            mTimeAnimator.setCurrentPlayTime(mCurrentPlayTime);
        }
    }

    private void updateState(float deltaMs) {
        // Move based on time, not frames.
        final float deltaSeconds = deltaMs / 1000f;
        final int w = getWidth();
        final int h = getHeight();

        for (Star star : mStars) {
            // Lower y is higher on screen. At 24 px/s, a 16 ms frame moves a star up about 0.38
            // px.
            star.y -= star.speed * deltaSeconds;
            final float size = star.scale * mBaseSize;
            // A star is replaced only once its whole body, lower edge included, is above 0.
            if (star.y + size < 0) {
                initializeStar(star, w, h);
            }
        }
    }

    private void initializeStar(Star star, int w, int h) {
        // Scale falls in the range [0.45, 1).
        star.scale = SCALE_MIN_PART + mRnd.nextFloat() * SCALE_RANDOM_PART;
        star.x = mRnd.nextFloat() * w;
        // Match the star's origin to what we need to see.
        star.y = h;
        // Move out of screen by our radius size.
        star.y += star.scale * mBaseSize;
        // Add some jitter to the origin.
        star.y += (mRnd.nextFloat() * h) / 4;
        // alpha = 0.5 * scale + a random part of up to 0.5, which gives values from 0.225 to just
        // under 1.
        star.alpha = ALPHA_SCALE_PART * star.scale + mRnd.nextFloat() * ALPHA_RANDOM_PART;
        // Bigger, brighter stars move faster. For example, a base of 24 px/s with alpha 0.8 and
        // scale 0.9 gives about 17.3 px/s.
        star.speed = mBaseSpeed * star.alpha * star.scale;
    }

    /**
     * Per-star state, changed in place by updateState and initializeStar.
     */
    private static class Star {
        private float x;
        private float y;
        private float scale;
        private float alpha;
        private float speed;
    }
}
