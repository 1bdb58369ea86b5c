/*
 * A ViewPager that sits in the middle of a nested scroll chain. As a parent it accepts vertical
 * nested scrolls from views inside its pages, and as a child it passes each pre-scroll, scroll and
 * fling on to its own nested scrolling parent. The parent helper records the accepted axes, and
 * the child helper tracks the outer parent and does the dispatch. Accepting a scroll starts a
 * matching vertical scroll upward, and stopping one stops the other, so the outer chain opens and
 * closes with the inner one.
 */
package com.dralarix.aier.beidou.ui.apk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

public class NestedViewPager extends ViewPager implements NestedScrollingParent {

    public final NestedScrollingParentHelper parentHelper;
    public final NestedScrollingChildHelper childHelper;

    @Override
    public final void onNestedScrollAccepted(final View child, final View target, final int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes, 0);
        // 2 is the vertical axis; starting here opens the outer nested scroll so that later
        // dispatch calls have a parent to reach.
        startNestedScroll(2);
    }

    @Override
    public final void onStopNestedScroll(final View target) {
        parentHelper.onStopNestedScroll(target, 0);
        stopNestedScroll();
    }

    public NestedViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Both helpers must exist before setNestedScrollingEnabled runs, because this class routes
        // that call to childHelper.
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public final boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offsetInWindow) {
        // Type 0 is touch scrolling; the consumed array comes back filled with whatever the outer
        // parent took.
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean onNestedFling(final View target, final float velocityX, final float velocityY, final boolean consumed) {
        // Flings are not handled by the pager itself; the result tells the child whether the outer
        // parent used the fling.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean onNestedPreFling(final View target, final float velocityX, final float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed) {
        // The child's consumed array is passed straight up, so whatever the outer parent takes is
        // reported back to the child, and the pager itself consumes nothing.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public final void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        // Only the distance left over after the child's own scroll reaches the outer parent.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    // Only vertical nested scrolling is accepted
    @Override
    public final boolean onStartNestedScroll(final View child, final View target, final int axes) {
        return (axes & 2) != 0;
    }

    @Override
    public void setNestedScrollingEnabled(final boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean startNestedScroll(final int axes) {
        return childHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        childHelper.stopNestedScroll(0);
    }
}
