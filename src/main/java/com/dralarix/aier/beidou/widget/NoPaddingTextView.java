/*
 * AppCompatTextView that turns off font padding in both constructors, whether the view is created
 * in code or inflated from XML.
 */
package com.dralarix.aier.beidou.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view without the font's extra top and bottom padding, so the large junk size on the home
 * card and its unit line up on their baseline.
 */
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        // This constructor delegates so that font padding is also turned off when the view is
        // created in code.
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
