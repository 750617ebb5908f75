package unnamed;

/**
 * Receives the segments of a path in order. Each segment starts where the previous one ended.
 */
public interface PathSegmentSink {
    void moveTo2(float x, float y);

    void lineTo2(float x, float y);

    void quadTo2(float x1, float y1, float x2, float y2);

    void cubicTo2(float x1, float y1, float x2, float y2, float x3, float y3);

    void arcTo(float rx, float ry, float xAxisRotation, boolean largeArc, boolean sweep, float x3, float y3);

    void close();
}
