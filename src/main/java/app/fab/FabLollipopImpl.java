package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class FabLollipopImpl extends FloatingActionButtonImpl {
  public FabLollipopImpl(FloatingActionButton button, x5.b_2 shadowDelegate) {
    super(button, shadowDelegate);
  }

  @Override
  public final float e() {
    return r.getElevation();
  }

  @Override
  public final void f(final Rect rect) {
    if (((FloatingActionButton.b_2)s).this$0.k) {
      super.f(rect);
      return;
    }
    int i = 0;
    if ((b) && (r.getSizeDimension() < 0))
      i = (0 - r.getSizeDimension()) / 2;
    rect.set(i, i, i, i);
  }

  @Override
  public final void i() {}

  @Override
  public final void j() {
    t();
    throw null;
  }

  @Override
  public final void k(int[] states) {}

  @Override
  public final void l(float elevation, final float translationZ, final float otherTranslationZ) {
    StateListAnimator stateListAnimator = new StateListAnimator();
    stateListAnimator.addState(FloatingActionButtonImpl.z, createShadowAnimator(elevation, otherTranslationZ));
    stateListAnimator.addState(FloatingActionButtonImpl.A, createShadowAnimator(elevation, translationZ));
    stateListAnimator.addState(FloatingActionButtonImpl.B, createShadowAnimator(elevation, translationZ));
    stateListAnimator.addState(FloatingActionButtonImpl.C, createShadowAnimator(elevation, translationZ));
    AnimatorSet animatorSet = new AnimatorSet();
    ArrayList animators = new ArrayList();
    // Elevation jumps at once (0 ms). On API 24 and lower, translationZ is first held at its
    // current value for 100 ms, then dropped to 0 over another 100 ms. Later versions drop it
    // straight away.
    animators.add(ObjectAnimator.ofFloat(r, "elevation", new float[] { elevation }).setDuration(0L));
    if (Build.VERSION.SDK_INT <= 24)
      animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] { r.getTranslationZ() }).setDuration(100L));
    animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] { 0.0F }).setDuration(100L));
    animatorSet.playSequentially((Animator[])animators.toArray(new Animator[0]));
    animatorSet.setInterpolator(FloatingActionButtonImpl.y_3);
    stateListAnimator.addState(FloatingActionButtonImpl.D, animatorSet);
    // Entry E sets both elevation and translationZ to zero.
    stateListAnimator.addState(FloatingActionButtonImpl.E, createShadowAnimator(0.0F, 0.0F));
    r.setStateListAnimator(stateListAnimator);
    if (q()) {
      t();
      throw null;
    }
  }

  @Override
  public final boolean q() {
    return (((FloatingActionButton.b_2)s).this$0.k) || ((b) && (r.getSizeDimension() < 0));
  }

  @Override
  public final void p() {}

  @Override
  public final void s() {}

  /**
   * Elevation snaps to its target while translationZ animates over 100 ms, both using the shared
   * interpolator.
   */
  public final Animator createShadowAnimator(float elevation, float translationZ) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(ObjectAnimator.ofFloat(r, "elevation", new float[] { elevation }).setDuration(0L)).with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] { translationZ }).setDuration(100L));
    animatorSet.setInterpolator(FloatingActionButtonImpl.y_3);
    return animatorSet;
  }
}
