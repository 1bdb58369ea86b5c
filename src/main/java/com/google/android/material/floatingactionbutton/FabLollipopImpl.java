/*
 * Gives the floating action button its shadow through platform elevation: it installs a
 * StateListAnimator on the view that animates elevation and translationZ for each drawable state.
 * onElevationsChanged builds that animator from the base elevation and two translationZ values,
 * then refreshes padding when shouldAddPadding holds. The draw and state hooks are left empty
 * because the platform animator reacts to state changes itself.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public final class FabLollipopImpl extends FloatingActionButtonImpl {
  /**
   * Holds the same button passed to the superclass; every animator built here targets it.
   */
  private final FloatingActionButton r;

  public FabLollipopImpl(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
    super(button, shadowDelegate);
    r = button;
  }

  @Override
  public final float getElevation() {
    return r.getElevation();
  }

  @Override
  public final void getPadding(final Rect rect) {
    // With compat padding on, the superclass computes the padding instead.
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      super.getPadding(rect);
      return;
    }
    int i = 0;
    // Integer division splits the shortfall evenly: size 40 with a 48 minimum gives 4 on each
    // side, and a shortfall of 9 also gives 4.
    if ((ensureMinTouchTargetSize) && (view.getSizeDimension() < minTouchTargetSize))
      i = (minTouchTargetSize - view.getSizeDimension()) / 2;
    rect.set(i, i, i, i);
  }

  @Override
  public final void jumpDrawableToCurrentState() {}

  @Override
  public final void onCompatShadowChanged() {
    updatePadding();
  }

  @Override
  public final void onDrawableStateChanged(int[] states) {}

  @Override
  public final void onElevationsChanged(float elevation, final float translationZ, final float otherTranslationZ) {
    // A StateListAnimator uses the first entry whose states match, so pressed comes before hovered
    // and focused, and the plain enabled and empty sets come last as fallbacks.
    StateListAnimator stateListAnimator = new StateListAnimator();
    // Pressed lifts to otherTranslationZ, while hovered and focused states lift to translationZ.
    stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, createShadowAnimator(elevation, otherTranslationZ));
    stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createShadowAnimator(elevation, translationZ));
    stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, createShadowAnimator(elevation, translationZ));
    stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, createShadowAnimator(elevation, translationZ));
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
    animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
    stateListAnimator.addState(ENABLED_STATE_SET, animatorSet);
    // Entry E sets both elevation and translationZ to zero.
    stateListAnimator.addState(EMPTY_STATE_SET, createShadowAnimator(0.0F, 0.0F));
    // Replaces any animator set on the button by an earlier call.
    r.setStateListAnimator(stateListAnimator);
    if (shouldAddPadding()) {
      updatePadding();
    }
  }

  @Override
  public final boolean shouldAddPadding() {
    // These are the same two cases in which getPadding yields nonzero insets.
    return (shadowViewDelegate.isCompatPaddingEnabled()) || ((ensureMinTouchTargetSize) && (view.getSizeDimension() < minTouchTargetSize));
  }

  @Override
  public final void onPreDraw() {}

  @Override
  public final void updateFromViewRotation() {}

  /**
   * Elevation snaps to its target while translationZ animates over 100 ms, both using the shared
   * interpolator.
   */
  public final Animator createShadowAnimator(float elevation, float translationZ) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Playing the two animators with play().with() starts them together.
    animatorSet.play(ObjectAnimator.ofFloat(r, "elevation", new float[] { elevation }).setDuration(0L)).with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] { translationZ }).setDuration(100L));
    animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
    return animatorSet;
  }
}
