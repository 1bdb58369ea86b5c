/*
 * Performs the dismiss without animation. When the owning behavior allows it, the child is shifted
 * one full width sideways, hidden, and reported to the behavior's listener.
 */
package com.google.android.material.behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * SwipeDismissBehavior 的无障碍“关闭”操作：可滑动关闭时，把视图按方向移出并设为透明。
 */
public final class SwipeDismissHelper implements AccessibilityViewCommand {
    public final SwipeDismissBehavior<?> swipeBehavior;

    public SwipeDismissHelper(SwipeDismissBehavior<?> swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public final boolean perform(View child, CommandArguments arguments) {
        if (swipeBehavior.canSwipeDismissView(child)) {
            // Layout direction 1 is right-to-left.
            boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
            // 按滑动方向（0/1）与是否从右到左布局，决定向左还是向右移出
            boolean offLeft = (swipeBehavior.swipeDirection == 0 && isRtl)
                    || (swipeBehavior.swipeDirection == 1 && !isRtl);
            // A full-width shift moves the view just past its original bounds; e.g. width 300 with
            // swipeDirection 1 in a left-to-right layout shifts it by -300.
            int outOffset = child.getWidth();
            ViewCompat.offsetLeftAndRight(child, offLeft ? -outOffset : outOffset);
            child.setAlpha(0.f);
            if (swipeBehavior.listener != null) {
                swipeBehavior.listener.onDismiss(child);
            }
            return true;
        }
        // When the behavior refuses the dismiss, the view is left unchanged and the action reports
        // that it was not performed.
        return false;
    }
}
