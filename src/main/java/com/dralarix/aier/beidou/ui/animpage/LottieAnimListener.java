/*
 * Animator listener owned by one CkLottie. Only the end event does anything: it forwards to the
 * view's animEndListener.
 */
package com.dralarix.aier.beidou.ui.animpage;

import android.animation.Animator;

/**
 * Start and end events of CkLottie's animator. When a run ends, the view's end listener, if any, is
 * told.
 */
public final class LottieAnimListener implements Animator.AnimatorListener {

    public final CkLottie lottie;

    public LottieAnimListener(CkLottie lottie) {
        this.lottie = lottie;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The listener is read at the moment the run ends, so whichever one is set then is told. A
        // cancelled run also reaches this method, because Android animators call onAnimationEnd
        // after onAnimationCancel.
        if (lottie.animEndListener != null) {
            lottie.animEndListener.onAnimEnd();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
