package unnamed;

/**
 * One queued operation of a native animated module, applied to its node manager.
 */
public abstract class AnimatedOperation {
    public abstract void apply(AnimatedNodeManager manager);
}
