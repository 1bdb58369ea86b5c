// Stand-in for hjq ShapeView (com.hjq.shape, not served): the background builder of the shape views.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dralarix.aier.beidou.R;

/**
 * Builds a view's background as a rounded rectangle from the shape_* attributes: solid colour
 * (or solid gradient colours), corner radius and stroke.
 */
public final class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    private int[] solidGradientColors;
    private final float radius;
    private final int strokeColor;
    private final int strokeWidth;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        boolean styled = array.hasValue(R.styleable.ShapeView_shape_solidColor)
                || array.hasValue(R.styleable.ShapeView_shape_strokeColor);
        solidColor = array.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        radius = array.getDimension(R.styleable.ShapeView_shape_radius, 0);
        strokeColor = array.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        array.recycle();
        if (styled) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder clearSolidGradientColors() {
        solidGradientColors = null;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        if (solidGradientColors != null) {
            drawable.setColors(solidGradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
