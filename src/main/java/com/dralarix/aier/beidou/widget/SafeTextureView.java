/*
 * TextureView whose detach swallows a RuntimeException thrown by the parent's teardown. The three
 * constructors only pass through to TextureView.
 */
package com.dralarix.aier.beidou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView for video playback that survives being detached after its surface texture was
 * already released by the player (some devices throw from the layer teardown then).
 */
public class SafeTextureView extends TextureView {

    public SafeTextureView(Context context) {
        super(context);
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Only RuntimeException is caught; Errors and other throwables still propagate.
            super.onDetachedFromWindow();
        } catch (RuntimeException e) {
            // The texture was released already; nothing is left to tear down.
        }
    }
}
