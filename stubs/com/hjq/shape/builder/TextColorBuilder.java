// Stand-in for hjq ShapeView (com.hjq.shape, not served): the text colour builder of the shape views.
package com.hjq.shape.builder;

import android.widget.TextView;

/**
 * Holds a text colour for a shape view and applies it.
 */
public final class TextColorBuilder {

    private final TextView view;
    private int textColor;

    public TextColorBuilder(TextView view) {
        this.view = view;
        this.textColor = view.getCurrentTextColor();
    }

    public TextColorBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public void intoTextColor() {
        view.setTextColor(textColor);
    }
}
