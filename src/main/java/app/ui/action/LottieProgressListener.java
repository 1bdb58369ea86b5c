/*
 * Drives a CkLottie's progress from a ValueAnimator: on every animation frame the animated value
 * is read and passed to setProgress.
 */
package app.ui.action;

import android.animation.ValueAnimator;

import com.dralarix.aier.beidou.ui.animpage.CkLottie;

public final class LottieProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final CkLottie lottie;

    public LottieProgressListener(CkLottie lottie) {
        this.lottie = lottie;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Needs a float animator; values of any other type make this cast throw
        // ClassCastException.
        float currentValue = (float) animation.getAnimatedValue();
        lottie.setProgress(currentValue);
    }
}
