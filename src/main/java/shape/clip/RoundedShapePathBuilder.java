/*
 * Builds a rectangle's outline with shaped corners and edges into a caller's Path. appendShapePath
 * first works out each corner's ShapePath and two transforms. It then walks the corners clockwise
 * from top-right, joining each corner to the next and adding the edge between them, and can report
 * each piece to a ShapePathListener. When clipping is on, edges that overlap a corner are gathered
 * in edgePath and unioned in at the end. Every call overwrites the instance's scratch paths,
 * matrices and arrays, so one instance serves one call at a time.
 */
package shape.clip;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class RoundedShapePathBuilder {
    
    public static final class SingletonHolder {
        public static final RoundedShapePathBuilder INSTANCE = new RoundedShapePathBuilder();
    }
    
    /**
     * The path is rewound first, so its earlier contents are replaced, not kept. The interpolation
     * value is passed to every corner and edge builder.
     */
    public final void appendShapePath(ShapeAppearance shapeAppearance,float interpolation, RectF bounds,final ShapePathListener shadowCompatOperation, final Path path) {
        path.rewind();
        edgePath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);
        CornerSize shapePath;
        CornerTreatment shapeCornerProvider;
        // Corner index 0 is top-right, 1 bottom-right, 2 bottom-left and 3 top-left. The
        // CornerSize comes from the matching Treatment field and the CornerTreatment from the
        // Provider field.
        for(int i = 0;i < 4;i++){
            shapePath = i == 1 ? shapeAppearance.bottomRightTreatment
                    : i == 2 ? shapeAppearance.bottomLeftTreatment
                    : i == 3 ? shapeAppearance.topLeftTreatment
                    : shapeAppearance.topRightTreatment;
            shapeCornerProvider = i == 1 ? shapeAppearance.bottomRightProvider
                    : i == 2 ? shapeAppearance.bottomLeftProvider
                    : i == 3 ? shapeAppearance.topLeftProvider
                    : shapeAppearance.topRightProvider;
            // Each corner is drawn for a 90-degree angle in its own local frame, sized from the
            // bounds.
            shapeCornerProvider.getCornerPath(cornerTreatments[i], 90, interpolation, shapePath.getCornerSize(bounds));
            // The angle grows by 90 degrees per corner, from 90 at top-right to 360 at top-left.
            // Points are rotated by it and then moved to that bounds corner.
            final float edgeAngle = 90 * (i+1);
            edgeTransforms[i].reset();
            getEdgeStartPoint(i,bounds,tempPoint);
            edgeTransforms[i].setTranslate(tempPoint.x, tempPoint.y);
            edgeTransforms[i].preRotate(edgeAngle);
            tempPoints[0] = cornerTreatments[i].endX;
            tempPoints[1] = cornerTreatments[i].endY;
            edgeTransforms[i].mapPoints(tempPoints);
            // The corner transform starts where this corner's path ends and uses the same
            // rotation, so edge i is drawn from the end of corner i.
            cornerTransforms[i].reset();
            cornerTransforms[i].setTranslate(tempPoints[0], tempPoints[1]);
            cornerTransforms[i].preRotate(edgeAngle);
        }
        // This loop needs all four transforms from the first loop, because edge i also reads the
        // start of corner (i + 1) % 4, which for i = 3 is corner 0.
        for (int i = 0; i < 4; i++) {
            tempPoints[0] = cornerTreatments[i].startX;
            tempPoints[1] = cornerTreatments[i].startY;
            edgeTransforms[i].mapPoints(tempPoints);
            if (i == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            cornerTreatments[i].applyToPath(edgeTransforms[i], path);
            if (shadowCompatOperation != null) {
                shadowCompatOperation.onCornerPathCreated(cornerTreatments[i], edgeTransforms[i], i);
            }
            int lastIndex = (i + 1) % 4;
            tempPoints[0] = cornerTreatments[i].endX;
            tempPoints[1] = cornerTreatments[i].endY;
            edgeTransforms[i].mapPoints(tempPoints);
            tempPoints2[0] = cornerTreatments[lastIndex].startX;
            tempPoints2[1] = cornerTreatments[lastIndex].startY;
            edgeTransforms[lastIndex].mapPoints(tempPoints2);
            // The edge length is the gap between this corner's end and the next corner's start,
            // less 0.001 and never below 0. For example, ends at (90, 50) and (10, 50) give
            // 79.999.
            float shadowRadius = Math.max(
                    (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]) - 0.001f, 0f);
            tempPoints[0] = cornerTreatments[i].endX;
            tempPoints[1] = cornerTreatments[i].endY;
            edgeTransforms[i].mapPoints(tempPoints);
            // edgeWidth is the distance from the corner end to the bounds centre: across x for
            // indexes 1 and 3, across y for 0 and 2. For example, a corner ending at x = 90 in
            // bounds 0 to 100 gives 40.
            final float edgeWidth =
                    Math.abs(i == 1 || i == 3 ? bounds.centerX() - tempPoints[0] : bounds.centerY() - tempPoints[1]);
            cornerPath.reset(0, 0);
            (i == 1 ? shapeAppearance.bottomEdge
                    : i == 2 ? shapeAppearance.leftEdge
                    : i == 3 ? shapeAppearance.topEdge
                    : shapeAppearance.rightEdge).getEdgePath(shadowRadius, edgeWidth, interpolation, cornerPath);
            cornerClipPath.reset();
            cornerPath.applyToPath(cornerTransforms[i], cornerClipPath);
            // An edge that overlaps a neighbouring corner is clipped to the bounds and drawn into the separate edge path
            if (clipPathEnabled) {
                if (isEdgeVisible(cornerClipPath, i) || isEdgeVisible(cornerClipPath, lastIndex)) {
                    cornerClipPath.op(cornerClipPath, boundsPath, Path.Op.DIFFERENCE);
                    tempPoints[0] = cornerPath.startX;
                    tempPoints[1] = cornerPath.startY;
                    cornerTransforms[i].mapPoints(tempPoints);
                    edgePath.moveTo(tempPoints[0], tempPoints[1]);
                    cornerPath.applyToPath(cornerTransforms[i], edgePath);
                } else {
                    cornerPath.applyToPath(cornerTransforms[i], path);
                }
            } else {
                cornerPath.applyToPath(cornerTransforms[i], path);
            }

            if (shadowCompatOperation != null) {
                shadowCompatOperation.onEdgePathCreated(cornerPath, cornerTransforms[i], i);
            }
        }
        // The separately collected edges are merged into the outline only when at least one was
        // collected.
        path.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    public final ShapePath[] cornerTreatments = new ShapePath[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath cornerPath = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerClipPath = new Path();
    public final Path intersectPath = new Path();
    public boolean clipPathEnabled = true;

    public RoundedShapePathBuilder(){
        for (int i = 0; i < 4; i++) {
            cornerTreatments[i] = new ShapePath();
            edgeTransforms[i] = new Matrix();
            cornerTransforms[i] = new Matrix();
        }
    }
    
    /**
     * Draws the corner at index, in its edge transform, into intersectPath. It then replaces the
     * given path by its intersection with that corner, so the caller's path is changed in place.
     * Returns true when the intersection's bounding box is not empty.
     */
    public final boolean isEdgeVisible(Path path,int index) {
        intersectPath.reset();
        cornerTreatments[index].applyToPath(edgeTransforms[index], intersectPath);

        final RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        intersectPath.computeBounds(bounds, true);
        path.op(intersectPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1 && bounds.height() > 1;
    }

    /**
     * Receives each corner piece and then the edge after it, with its transform and index, as
     * appendShapePath builds them.
     */
    public interface ShapePathListener {
        void onCornerPathCreated(ShapePath cornerPath, Matrix transform, int cornerIndex);
        void onEdgePathCreated(ShapePath edgeShadowPath, Matrix transform, int edgeIndex);
    }
    
    /**
     * Fills pointF with the bounds corner for the index; any index other than 1, 2 or 3 gives
     * top-right.
     */
    private void getEdgeStartPoint(int index,RectF bounds, PointF pointF) {
        switch (index) {
            case 1:
                pointF.set(bounds.right, bounds.bottom);
                break;
            case 2:
                pointF.set(bounds.left, bounds.bottom);
                break;
            case 3:
                pointF.set(bounds.left, bounds.top);
                break;
            case 0:
            default:
                pointF.set(bounds.right, bounds.top);
                break;
        }
    }

}
