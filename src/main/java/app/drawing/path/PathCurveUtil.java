/*
 * Adds a bulging curve from pointS to pointE to a Path, made of two cubic Béziers that meet at a
 * point pushed sideways from the chord's midpoint. The Path must already be at pointS, because
 * cubicTo starts from the current point.
 */
package app.drawing.path;

import android.graphics.Path;
import android.graphics.PointF;

public class PathCurveUtil {

    public  static void drawCurve(PointF pointS, PointF pointE, Path path, boolean loop) {
        // Midpoint of the chord. The halfway point of the curve is moved away from it by l.
        PointF pointM = new PointF(pointS.x + (pointE.x - pointS.x) / 2, pointS.y + (pointE.y - pointS.y) / 2);
        // l is half the chord length, which is the radius of the bulge.
        float l = (float) Math.sqrt(Math.pow(pointM.x - pointS.x, 2) + Math.pow(pointM.y - pointS.y, 2));
        // Bezier control-point factor approximating a circular arc
        float radian = l * 0.55191505f;
        // The sign follows the direction of travel (along y for a vertical chord, along x
        // otherwise), so swapping start and end flips which side the curve bulges to.
        int multiplySign = pointS.x == pointE.x ? (pointE.y - pointS.y > 0 ? 1 : -1) : (pointE.x - pointS.x > 0 ? 1 : -1);
        float sx = radian * multiplySign;
        float sy = l * multiplySign;
        // A vertical chord bulges along x. Any other chord bulges along y only, which gives a true
        // semicircle only when the chord is horizontal.
        if (pointS.x == pointE.x) {
            if (loop) {
                path.cubicTo(pointS.x + sx, pointS.y, sy + pointM.x, pointM.y - sx, pointM.x + sy, pointM.y);
                path.cubicTo(pointM.x + sy, pointM.y + sx, pointE.x + sx, pointE.y, pointE.x, pointE.y);
            } else {
                path.cubicTo(pointS.x - sx, pointS.y, pointM.x - sy, pointM.y - sx, pointM.x - sy, pointM.y);
                path.cubicTo(pointM.x - sy, pointM.y + sx, pointE.x - sx, pointE.y, pointE.x, pointE.y);
            }
        } else {
            // Example: S(0,0) and E(100,0) give M(50,0), l=50, radian≈27.6 and sign 1. With loop
            // set, the path runs through (50,-50) and arches toward negative y; without loop it
            // arches toward positive y.
            if (loop) {
                path.cubicTo(pointS.x, pointS.y - sx, pointM.x - sx, pointM.y - sy, pointM.x, pointM.y - sy);
                path.cubicTo(pointM.x + sx, pointM.y - sy, pointE.x, pointE.y - sx, pointE.x, pointE.y);
            } else {
                path.cubicTo(pointS.x, pointS.y + sx, pointM.x - sx, pointM.y + sy, pointM.x, pointM.y + sy);
                path.cubicTo(pointM.x + sx, pointM.y + sy, pointE.x, pointE.y + sx, pointE.x, pointE.y);
            }
        }
    }
}
