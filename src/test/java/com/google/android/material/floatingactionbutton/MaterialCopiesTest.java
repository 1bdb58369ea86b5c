/*
 * Checks the app's own copies of Material Components code against the library: FAB touch-target
 * padding, swipe-to-dismiss, the rounded outline path and the shadow's colour stops. The class
 * sits in the library's floatingactionbutton package, so members visible only within that package
 * can be reached. Native graphics mode makes Path do real geometry, which computeBounds and
 * approximate in the outline test need.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.dralarix.aier.beidou.R;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissHelper;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.shadow.ShadowDrawer;
import shape.clip.RoundedShapePathBuilder;
import shape.clip.ShapeAppearance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Material Components pieces the app holds, against the real Material library. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialCopiesTest {

    /**
     * The app's AppTheme supplies the theme attributes the Material views read when they are
     * built.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void fabPaddingReachesTheMinimumTouchTarget() {
        FloatingActionButton mini = new FloatingActionButton(context);
        mini.setSize(FloatingActionButton.SIZE_MINI);
        // The delegate reports compat padding as off and has radius 0, so the padding measured
        // comes only from the touch-target rule.
        FabLollipopImpl impl = new FabLollipopImpl(mini, new NoCompatPadding());
        impl.setEnsureMinTouchTargetSize(true);
        // The target is 8 px larger than the mini button, so the padding is (size + 8 - size) / 2
        // = 4 on every side.
        impl.setMinTouchTargetSize(mini.getSizeDimension() + 8);
        Rect padding = new Rect();
        impl.getPadding(padding);
        assertEquals(new Rect(4, 4, 4, 4), padding);
        // When the target equals the button size, nothing is added and the padding is empty.
        impl.setMinTouchTargetSize(mini.getSizeDimension());
        impl.getPadding(padding);
        assertEquals(new Rect(), padding);
    }

    @Test
    public void swipeDismissMovesTheViewOutAndTellsTheListener() {
        View view = new View(context);
        // The view is 300 wide, so a full dismissal moves its left edge from 0 to -300.
        view.layout(0, 0, 300, 50);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // End-to-start means the view leaves toward the left, which is why the left edge ends
        // negative.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        // A one-slot array lets the anonymous listener record the view it was given.
        View[] dismissed = new View[1];
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View v) {
                dismissed[0] = v;
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        // A dismiss must report true, move the view fully out, fade it to alpha 0 and pass that
        // same view to onDismiss.
        assertTrue(new SwipeDismissHelper(behavior).perform(view, null));
        assertEquals(-300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertSame(view, dismissed[0]);

        // If the behaviour refuses the view, perform must return false and leave the view's alpha
        // at 1.
        SwipeDismissBehavior<View> fixed = new SwipeDismissBehavior<View>() {
            @Override
            public boolean canSwipeDismissView(View child) {
                return false;
            }
        };
        View other = new View(context);
        assertFalse(new SwipeDismissHelper(fixed).perform(other, null));
        assertEquals(1f, other.getAlpha(), 0f);
    }

    @Test
    public void roundedOutlineMatchesMaterials() {
        RectF bounds = new RectF(0, 0, 100, 60);
        ShapeAppearance shape = new ShapeAppearance();
        // All four corners get 12, matching setAllCorners(ROUNDED, 12) in the library model below.
        shape.topLeftTreatment = shape.topRightTreatment = shape.bottomLeftTreatment = shape.bottomRightTreatment =
                new AbsoluteCornerSize(12);
        shape.topLeftProvider = shape.topRightProvider = shape.bottomLeftProvider = shape.bottomRightProvider =
                new RoundedCornerTreatment();
        shape.topEdge = shape.rightEdge = shape.bottomEdge = shape.leftEdge = new EdgeTreatment();
        Path path = new Path();
        new RoundedShapePathBuilder().appendShapePath(shape, 1f, bounds, null, path);

        Path expected = new Path();
        // The library's own path provider builds the reference outline from the same corners,
        // scale and bounds.
        new ShapeAppearancePathProvider().calculatePath(
                ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 12).build(), 1f, bounds, expected);
        RectF drawn = new RectF();
        path.computeBounds(drawn, true);
        // The drawn outline must fill the 100 x 60 bounds exactly.
        assertEquals(bounds, drawn);
        // approximate(0.5f) flattens each path into (fraction, x, y) points within half a pixel,
        // so the two curves are compared point by point within 0.01.
        assertArrayEquals(expected.approximate(0.5f), path.approximate(0.5f), 0.01f);
    }

    @Test
    public void shadowColoursFadeFromTheBaseColour() {
        ShadowDrawer drawer = new ShadowDrawer();
        // From base 0xFF112233 the RGB stays fixed while alpha steps down: 0x44 at the start, 0x14
        // in the middle, 0x00 at the end, and the tint paint takes the start colour.
        drawer.setBaseColor(0xFF112233);
        assertEquals(0x44112233, drawer.startColor);
        assertEquals(0x14112233, drawer.midColor);
        assertEquals(0x00112233, drawer.endColor);
        assertEquals(0x44112233, drawer.tintPaint.getColor());
    }

    private static final class NoCompatPadding implements ShadowViewDelegate {
        @Override
        public float getRadius() {
            return 0;
        }

        @Override
        public void setShadowPadding(int left, int top, int right, int bottom) {
        }

        @Override
        public void setBackgroundDrawable(Drawable background) {
        }

        @Override
        public boolean isCompatPaddingEnabled() {
            return false;
        }
    }
}
