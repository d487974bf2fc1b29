/*
 * Produces a shape outline: an oval filling the given size, scaled by fraction and shifted so that
 * it stays centred horizontally and rests on the bottom edge. createOutline builds the oval path
 * over the full bounds and then applies the matrix to the path.
 */
package app.compose.ui;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.common.Geometry;
import app.geometry.Bounds;
import app.geometry.SizeUtils;
import app.graphics.PathHolder;
import app.graphics.PathOutline;
import app.graphics.Paths;
import app.graphics.ShapeOutline;
import app.graphics.ShapeProvider;
import app.lang.Intrinsics;
import app.unit.Density;
import app.unit.LayoutDirection;

public final class CircleShape implements ShapeProvider {
    /**
     * Scale factor applied to both axes; 1 gives the unscaled oval.
     */
    public final float fraction;

    public CircleShape(float f) {
        this.fraction = f;
    }

    @Override
    public final ShapeOutline createOutline(long j, LayoutDirection layoutDirection, Density density) {
        Intrinsics.g(layoutDirection, "layoutDirection");
        Intrinsics.g(density, "density");
        Matrix matrix = new Matrix();
        float f = this.fraction;
        matrix.preScale(f, f);
        // Keeps the scaled oval centred horizontally and aligned to the bottom edge
        matrix.postTranslate(((SizeUtils.width(j) * f) - SizeUtils.width(j)) / 2 * (-1.0f), ((SizeUtils.height(j) * f) - SizeUtils.height(j)) * (-1.0f));
        PathHolder pathHolder = Paths.create();
        Bounds bounds = Geometry.rect(0L, j);
        // The bounds RectF is created on first use and reused afterwards.
        if (pathHolder.bounds == null) {
            pathHolder.bounds = new RectF();
        }
        RectF rectF = pathHolder.bounds;
        Intrinsics.d(rectF);
        rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        RectF rectF2 = pathHolder.bounds;
        Intrinsics.d(rectF2);
        pathHolder.path.addOval(rectF2, Paths.direction(1));
        // The transform runs after addOval, so the oval is built at full size and then scaled and
        // shifted.
        pathHolder.path.transform(matrix);
        return new PathOutline(pathHolder);
    }
}
