/*
 * A plain holder of the Material shape pieces for the four corners and four edges. The *Treatment
 * fields hold CornerSize values and the *Provider fields hold CornerTreatment values.
 */
package shape.clip;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

/**
 * What RoundedShapePathBuilder draws around a rectangle: for each corner its size and its shape,
 * and for each side its edge.
 */
public final class ShapeAppearance {
    /**
     * Corner sizes, in clockwise order starting at the top right.
     */
    public CornerSize topRightTreatment, bottomRightTreatment, bottomLeftTreatment, topLeftTreatment;
    public CornerTreatment topRightProvider, bottomRightProvider, bottomLeftProvider, topLeftProvider;
    /**
     * Edge treatments, in the same clockwise order starting at the right.
     */
    public EdgeTreatment rightEdge, bottomEdge, leftEdge, topEdge;
}
