/*
 * Draws white circles that grow and fade out from the view's center. An infinite ValueAnimator
 * only triggers redraws; each onDraw moves every Ripple forward one step, and a ripple removes
 * itself after 60 steps. A callback re-posts itself every 1330 ms and adds a new ripple only when
 * none is left, while the first schedule adds one at once. Attaching or becoming visible starts
 * both the animator and the callback chain. Hiding calls reset, which sets stopped so the chain
 * ends, and clears the ripples.
 */
package com.alvaza.cmwifi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 门铃式扩散波纹动画
 */
public class DoorBellAnimal extends View {
    
    /**
     * Radius of a ripple at step 0; each ripple grows from here toward maxRadius.
     */
    public int minRadius = 10;
    //外圆最大半径，测量后为控件宽度的一半
    public int maxRadius = 500;
    
    //初始透明度
    public int maxAlpha = 128;
    
    public int centerX;
    public int centerY;
    /**
     * Ripples remove themselves while onDraw iterates this list; a CopyOnWriteArrayList iterates
     * over a snapshot, so that removal does not throw.
     */
    public CopyOnWriteArrayList<Ripple> ripples;
    public ValueAnimator animator;
    /**
     * Read by the pending ripple callback; when it is true the chain stops re-posting itself.
     */
    public boolean stopped = false;
    /**
     * Marks that the first ripple was already added directly; reset clears it, so the next
     * schedule adds one at once again.
     */
    public boolean started = false;
    //待执行的波纹回调，重新调度时先移除
    public Runnable rippleTask;

    public DoorBellAnimal(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoorBellAnimal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ripples = new CopyOnWriteArrayList<>();
    }
 
    public void reset() {
        cancelAnimator();
        stopped = true;
        if (ripples != null) {
            ripples.clear();
            ripples = new CopyOnWriteArrayList<>();
            started = false;
        }
    }

    public final void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.end();
        }
    }

    public final void startAnimator() {
        if (animator == null) {
            // The 0 to 60 value is never read; the listener only requests a redraw on each frame,
            // so ripple speed follows the frame rate, not the 8000 ms duration.
            animator = ValueAnimator.ofInt(0, 60);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(8000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            //重复模式：每轮从头开始
            animator.setRepeatMode(ValueAnimator.RESTART);

            animator.addUpdateListener(animation -> postInvalidateOnAnimation());
        }
        animator.start();
        stopped = false;
    }

    public final void scheduleRipples() {
        //间隔时间
        int offset = 1330;
        // The chain re-posts itself every 1330 ms. It ends only if stopped is true when the
        // callback runs. A new schedule replaces the pending callback, so only one chain runs.
        removeCallbacks(rippleTask);
        rippleTask = () -> {
            if (stopped) {
                return;
            }
            Ripple ripple = new Ripple();
            // A new ripple is added only when the list is empty, so the next ripple starts only
            // after the last one has finished.
            if (ripples.size() == 0) {
                ripples.add(ripple);
            }
            scheduleRipples();
        };
        postOnAnimationDelayed(rippleTask, offset);

        if (!started) {
            started = true;
            Ripple ripple = new Ripple();
            ripples.add(ripple);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a visible view starts here; a view attached while hidden waits for
        // onVisibilityChanged.
        if (getVisibility() == VISIBLE) {
            scheduleRipples();
            startAnimator();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the animator is cancelled here; stopped, started and the ripple list are left
        // unchanged.
        cancelAnimator();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Ripple ripple : ripples) {
            ripple.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The center and the maximum radius come from the spec sizes; maxRadius becomes half the
        // width, so a width of 600 gives 300.
        centerX = width / 2;
        centerY = height / 2;
        maxRadius = width / 2;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Cleared first so that an earlier reset does not cut off the new callback chain.
            stopped = false;
            scheduleRipples();
            startAnimator();
        } else {
            reset();
        }
    }

    public class Ripple {
        public Paint paint;
        //扩散半径变化步长
        public int radiusStep;
        //透明度变化步长
        public int alphaStep;
        public int progress;
        
        public Ripple() {
            // 设置画笔
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            //半径步长
            radiusStep = (maxRadius - minRadius) / 60;
            //透明度步长
            alphaStep = maxAlpha / 60;
            progress = 0;
        }

        public void draw(Canvas canvas) {
            if (paint == null) {
                return;
            }
            // A ripple is drawn at steps 1 to 60 and removed on the first draw after step 60.
            if (progress >= 60) {
                ripples.remove(this);
                return;
            }
            progress += 1;
            int alpha = maxAlpha - alphaStep * progress;
            paint.setAlpha(alpha);
            float radius = minRadius + radiusStep * progress;
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
