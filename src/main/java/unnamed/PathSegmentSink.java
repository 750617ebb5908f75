package unnamed;

/**
 * Receives the segments of a path in order. Each segment starts where the previous one ended.
 */
public interface PathSegmentSink {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void arcTo(float rx, float ry, float xAxisRotation, boolean largeArc, boolean sweep, float x3, float y3);

    void close();
}
