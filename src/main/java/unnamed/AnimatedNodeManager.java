/*
 * Stores animated nodes by tag, running animations by id, and view event mappings.
 * createAnimatedNode must run for a tag before any method that looks that tag up. Those methods
 * call nodes.get and use the result directly, so an unknown tag throws NullPointerException.
 * setAnimatedNodeValue is the only method that records a node in updatedNodes and calls its
 * listener. Offset changes do neither.
 */
package unnamed;

import android.util.SparseArray;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the graph of animated nodes by tag, the running animations by id and the event mappings
 * of views. Nothing here drives frames.
 */
public final class AnimatedNodeManager {
    public final SparseArray<AnimatedNode> nodes = new SparseArray<>();
    /**
     * Each node whose value was set through setAnimatedNodeValue, by tag. Nothing in this class
     * removes entries.
     */
    public final SparseArray<AnimatedNode> updatedNodes = new SparseArray<>();
    public final SparseArray<Animation> animations = new SparseArray<>();
    public final ArrayList<EventMapping> eventMappings = new ArrayList<>();

    public static final class Animation {
        public AnimatedNode node;
        public ReadableMap config;
        public Callback endCallback;
    }

    public static final class EventMapping {
        public int viewTag;
        public String eventName;
        public int valueTag;
    }

    public void createAnimatedNode(int tag, ReadableMap config) {
        // Only type "props" gets a PropsAnimatedNode. The view methods cast to that class, so any
        // other node throws ClassCastException there.
        AnimatedNode node = "props".equals(config.getString("type")) ? new PropsAnimatedNode() : new AnimatedNode();
        node.tag = tag;
        node.config = config;
        // A missing "value" or "offset" key defaults to 0.
        node.value = config.hasKey("value") ? config.getDouble("value") : 0;
        node.offset = config.hasKey("offset") ? config.getDouble("offset") : 0;
        nodes.put(tag, node);
    }

    public void updateAnimatedNodeConfig(int tag, ReadableMap config) {
        nodes.get(tag).config = config;
    }

    public void getValue(int tag, Callback callback) {
        AnimatedNode node = nodes.get(tag);
        if (callback != null) {
            // Reports the output, not the raw value. For example, value 3 and offset 2 give 5.
            // With a null callback the tag is never dereferenced.
            callback.invoke(node.value + node.offset);
        }
    }

    public void startListeningToAnimatedNodeValue(int tag, Function1 listener) {
        nodes.get(tag).valueListener = listener;
    }

    public void stopListeningToAnimatedNodeValue(int tag) {
        nodes.get(tag).valueListener = null;
    }

    public void connectAnimatedNodes(int parentTag, int childTag) {
        // Connecting twice adds the child twice. Disconnecting removes only the first occurrence.
        nodes.get(parentTag).children.add(nodes.get(childTag));
    }

    public void disconnectAnimatedNodes(int parentTag, int childTag) {
        nodes.get(parentTag).children.remove(nodes.get(childTag));
    }

    public void startAnimatingNode(int animationId, ReadableMap config, Callback endCallback, int nodeTag) {
        Animation animation = new Animation();
        animation.node = nodes.get(nodeTag);
        animation.config = config;
        animation.endCallback = endCallback;
        // Reusing an id replaces the earlier animation without calling its end callback.
        animations.put(animationId, animation);
    }

    public void stopAnimation(int animationId) {
        Animation animation = animations.get(animationId);
        if (animation == null) {
            // An unknown or already stopped id does nothing, so this method calls an end callback
            // at most once.
            return;
        }
        animations.remove(animationId);
        if (animation.endCallback != null) {
            WritableMap result = Arguments.createMap();
            // finished is false because the animation was stopped, not completed.
            result.putBoolean("finished", false);
            animation.endCallback.invoke(result);
        }
    }

    public void setAnimatedNodeValue(int tag, double value) {
        AnimatedNode node = nodes.get(tag);
        node.value = value;
        // This is recorded before the listener runs, so a throwing listener still leaves the node
        // marked updated.
        updatedNodes.put(tag, node);
        if (node.valueListener != null) {
            node.valueListener.invoke(node.value + node.offset);
        }
    }

    public void setAnimatedNodeOffset(int tag, double offset) {
        nodes.get(tag).offset = offset;
    }

    public void flattenAnimatedNodeOffset(int tag) {
        AnimatedNode node = nodes.get(tag);
        // Keeps the output unchanged. For example, value 3 and offset 2 become value 5 and offset
        // 0. No listener is told.
        node.value += node.offset;
        node.offset = 0;
    }

    public void extractAnimatedNodeOffset(int tag) {
        AnimatedNode node = nodes.get(tag);
        // The reverse of flattening, also with the output unchanged. Value 3 and offset 2 become
        // offset 5 and value 0.
        node.offset += node.value;
        node.value = 0;
    }

    public void connectAnimatedNodeToView(int tag, int viewTag) {
        ((PropsAnimatedNode) nodes.get(tag)).viewTag = viewTag;
    }

    public void disconnectAnimatedNodeFromView(int tag, int viewTag) {
        ((PropsAnimatedNode) nodes.get(tag)).viewTag = -1;
    }

    public void addAnimatedEventToView(int viewTag, String eventName, ReadableMap eventMapping) {
        EventMapping mapping = new EventMapping();
        mapping.viewTag = viewTag;
        mapping.eventName = eventName;
        // eventMapping must hold an int "animatedValueTag".
        mapping.valueTag = eventMapping.getInt("animatedValueTag");
        eventMappings.add(mapping);
    }

    public void removeAnimatedEventFromView(int viewTag, int valueTag, String eventName) {
        for (int i = 0; i < eventMappings.size(); i++) {
            EventMapping mapping = eventMappings.get(i);
            // Only the first mapping that matches all three fields is removed. Any duplicates
            // stay.
            if (mapping.viewTag == viewTag && mapping.valueTag == valueTag && mapping.eventName.equals(eventName)) {
                eventMappings.remove(i);
                return;
            }
        }
    }
}
