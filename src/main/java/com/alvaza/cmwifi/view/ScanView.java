/*
 * A rotating mask over a scan image, exposed through the Animatable interface. start spins the
 * mask view endlessly, one turn per 700 ms, and stop cancels the spin. The scanning flag makes
 * repeated calls to start or stop do nothing.
 */
package com.alvaza.cmwifi.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fast.link.wifi.R;

/**
 * 扫描动画的视图：旋转的扫描遮罩
 */
public class ScanView extends ConstraintLayout implements Animatable {


    public ImageView maskView;
    public boolean scanning;
    public RotateAnimation rotateAnimation;

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_scan, this);
        maskView = findViewById(R.id.iv_mask);
    }


    @Override
    public boolean isRunning() {
        return scanning;
    }

    public void setScanAlpha(float alpha) {
        maskView.setAlpha(alpha);
    }

    @Override
    public void start() {
        if (scanning) {
            return;
        }
        scanning = true;

        // Rotates about the mask's center from 0 to 359.9 degrees per cycle, at a constant speed
        // set by the linear interpolator. A new animation object is built on each start.
        rotateAnimation = new RotateAnimation(0, 359.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        maskView.startAnimation(rotateAnimation);
    }

    @Override
    public void stop() {
        if (!scanning) {
            return;
        }
        // stop clears scanning only when an animation exists; start always creates one before
        // returning, so this holds after any start.
        if (rotateAnimation != null) {
            scanning = false;

            rotateAnimation.cancel();
            // Sets the view's rotation property back to 0 degrees after cancelling.
            maskView.setRotation(0);
        }
    }
}
