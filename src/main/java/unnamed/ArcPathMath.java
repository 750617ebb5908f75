package unnamed;

/**
 * Turns an SVG elliptical arc into cubic segments, by the endpoint to center conversion of the SVG
 * specification (appendix F.6).
 */
public final class ArcPathMath {
    private ArcPathMath() {
    }

    public static void appendArc(float x0, float y0, float rx, float ry, float xAxisRotation, boolean largeArc, boolean sweep, float x, float y, PathSegmentSink sink) {
        if (x0 == x && y0 == y) {
            return;
        }
        if (rx == 0 || ry == 0) {
            sink.lineTo(x, y);
            return;
        }
        double a = Math.abs((double) rx);
        double b = Math.abs((double) ry);
        double phi = Math.toRadians(xAxisRotation);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // The start point in the ellipse's frame, centered between the two end points
        double dx = (x0 - x) / 2.0;
        double dy = (y0 - y) / 2.0;
        double x1 = cos * dx + sin * dy;
        double y1 = -sin * dx + cos * dy;
        // Radii too small to reach the end point are scaled up until they just do
        double lambda = (x1 * x1) / (a * a) + (y1 * y1) / (b * b);
        if (lambda > 1) {
            a *= Math.sqrt(lambda);
            b *= Math.sqrt(lambda);
        }
        double numerator = a * a * b * b - a * a * y1 * y1 - b * b * x1 * x1;
        double denominator = a * a * y1 * y1 + b * b * x1 * x1;
        double root = Math.sqrt(Math.max(0, numerator / denominator));
        if (largeArc == sweep) {
            root = -root;
        }
        double cx1 = root * a * y1 / b;
        double cy1 = -root * b * x1 / a;
        double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2.0;
        double cy = sin * cx1 + cos * cy1 + (y0 + y) / 2.0;
        double theta = Math.atan2((y1 - cy1) / b, (x1 - cx1) / a);
        double end = Math.atan2((-y1 - cy1) / b, (-x1 - cx1) / a);
        double delta = end - theta;
        if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        } else if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        }
        // One cubic per quarter turn at most
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-9);
        double step = delta / segments;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < segments; i++) {
            double t1 = theta + i * step;
            double t2 = t1 + step;
            double c1 = Math.cos(t1), s1 = Math.sin(t1), c2 = Math.cos(t2), s2 = Math.sin(t2);
            // Derivative-scaled control points on the unit circle, then mapped onto the ellipse
            double[] p = {c1 - k * s1, s1 + k * c1, c2 + k * s2, s2 - k * c2, c2, s2};
            float[] out = new float[6];
            for (int j = 0; j < 6; j += 2) {
                double ex = a * p[j];
                double ey = b * p[j + 1];
                out[j] = (float) (cos * ex - sin * ey + cx);
                out[j + 1] = (float) (sin * ex + cos * ey + cy);
            }
            if (i == segments - 1) {
                out[4] = x;
                out[5] = y;
            }
            sink.cubicTo(out[0], out[1], out[2], out[3], out[4], out[5]);
        }
    }
}
