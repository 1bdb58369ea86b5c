/*
 * Holds paints, a path and colors for drawing a shadow. setBaseColor derives start, middle and end
 * colors from one color and gives the start color to tintPaint; the constructor seeds them from
 * opaque black. colorsA and colorsB are sized to match stopsA and stopsB.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowDrawer {
    public static final int[] colorsA;
    public static final float[] stopsA = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] colorsB;
    public static final float[] stopsB = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint copyPaint, fillPaint;
    public int midColor, endColor, startColor;
    public final Path outlinePath = new Path();
    public Paint shadowPaint = new Paint();
    public final Paint tintPaint = new Paint();

    public ShadowDrawer() {
        setBaseColor(0xFF000000);
        shadowPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // copyPaint starts with fillPaint's settings: dithering and fill style.
        copyPaint = new Paint(fillPaint);
    }

    // Derives three alpha levels of the given color.
    public final void setBaseColor(int seedColor) {
        // Example: 0xFF000000 gives 0x44000000 here, 0x14000000 for the middle color and
        // 0x00000000 for the end color.
        startColor = ColorUtils.setAlphaComponent(seedColor, 68);
        midColor = ColorUtils.setAlphaComponent(seedColor, 20);
        endColor = ColorUtils.setAlphaComponent(seedColor, 0);
        tintPaint.setColor(startColor);
    }

    static {
        colorsA = new int[3];
        colorsB = new int[4];
    }
}
