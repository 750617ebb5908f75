package unnamed;

import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A node of the animated graph. Its output is value plus offset.
 */
public class AnimatedNode {
    public int tag;
    public ReadableMap config;
    public double value;
    public double offset;
    public final ArrayList<AnimatedNode> children = new ArrayList<>();
    // Told value plus offset whenever the value is set
    public Function1 valueListener;
}
