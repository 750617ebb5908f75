package unnamed;

/**
 * The node that is connected to a view. viewTag is -1 while no view is connected.
 */
public final class PropsAnimatedNode extends AnimatedNode {
    public int viewTag = -1;
}
