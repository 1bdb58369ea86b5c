/*
 * Lottie view that drives its playback from its own ValueAnimator running from 0 to 1. The
 * constructor attaches an update listener and an animator listener, each given this view. Callers
 * set the duration and repeat count on that animator and then start it. setAnimationName loads
 * data.json and an images folder from one asset folder, and an end callback can be stored in a
 * public field.
 */
package com.dralarix.aier.beidou.ui.animpage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import app.ui.action.LottieProgressListener;

import com.airbnb.lottie.LottieAnimationView;

public class CkLottie extends LottieAnimationView {
    public ValueAnimator animator;
    // 动画的播放完成回调
    public OnAnimEndListener animEndListener;

    public CkLottie(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.addUpdateListener(new LottieProgressListener(this));
        animator.addListener(new LottieAnimListener(this));
    }

    /**
     * For a name such as scan, this loads scan/data.json and resolves its images under
     * scan/images.
     */
    public void setAnimationName(String animName) {
        this.setImageAssetsFolder(animName + "/images");
        this.setAnimation(animName + "/data.json");
    }

    public void setCkScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    /**
     * 设置时长
     */
    public void setDuration(int d) {
        // The owning page sets animator to null when it is destroyed, so calls made after that are
        // ignored instead of failing.
        if (null != animator) {
            animator.setDuration(d);
        }
    }

    public void setOnCkLottieAnimEnd(OnAnimEndListener l) {
        this.animEndListener = l;
    }

    /**
     * With INFINITE the animation loops forever, and RESTART makes each cycle replay from 0 rather
     * than reversing.
     */
    public void setRepeatTime(int t) {
        if (null != animator) {
            animator.setRepeatCount(t);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
    }

    public interface OnAnimEndListener {
        void onAnimEnd();
    }
}
