package unnamed;

/**
 * Something that can describe a path, segment by segment.
 */
public interface PathSource {
    void writeTo(PathSegmentSink sink);
}
