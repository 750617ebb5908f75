/*
 * Queues animated-node work as one object that a manager applies later. Variant 0 attaches one
 * event mapping to a view. Variant 1 decodes a flat ReadableArray of opcodes and arguments and
 * issues the matching AnimatedNodeManager calls in array order. Both constructors fill the same
 * untyped fields, and apply() casts them back according to the variant. In the batch, each case
 * must move the offset by exactly one plus its argument count, or every later opcode is misread.
 * Node changes go through manager methods, except that dropping a node removes it from the
 * manager's nodes and updatedNodes collections directly.
 */
package unnamed;

import android.util.SparseArray;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Every field is final and set only by a constructor, so an operation cannot change between being
 * queued and being applied.
 */
public final class AnimatedBatchOperation extends AnimatedOperation {
    // 0: add a single event mapping to a view, 1: replay a batch of queued operations
    public final int variant;
    /**
     * Variant 0: the view tag. Variant 1: how many entries of the operations array to read, which
     * is the loop bound.
     */
    public final int count;
    /**
     * Variant 0: the event name as a String. Variant 1: the NativeAnimatedModule, used as the
     * owner of value-listener callbacks.
     */
    public final Object payload;
    /**
     * Variant 0: the event mapping as a ReadableMap. Variant 1: the flat ReadableArray of opcodes
     * and arguments.
     */
    public final Object data;

    /**
     * Builds variant 0. count carries the view tag, so apply() passes count, name and config
     * unchanged to addAnimatedEventToView.
     */
    public AnimatedBatchOperation(int count, String name, ReadableMap config) {
        this.variant = 0;
        this.count = count;
        this.payload = name;
        this.data = config;
    }

    /**
     * Builds variant 1. count limits where an opcode may start, not where its arguments end: with
     * count 3 and a four-slot START_ANIMATING_NODE at offset 0, all four slots are still read.
     */
    public AnimatedBatchOperation(NativeAnimatedModule module, int count, ReadableArray operations) {
        this.variant = 1;
        this.payload = module;
        this.count = count;
        this.data = operations;
    }

    @Override
    public final void apply(AnimatedNodeManager manager) {
        // Any variant other than 0 takes the batch path, and only the two constructors set
        // variant, to 0 or 1.
        switch (variant) {
            case 0: {
                int viewTag = count;
                String eventName = (String) payload;
                ReadableMap eventMapping = (ReadableMap) data;

                manager.addAnimatedEventToView(viewTag, eventName, eventMapping);

                return;
            }

            default: {
                ReadableArray operationsArray = (ReadableArray) data;

                // nodes is used only by the restore and drop cases, which work on the manager's
                // collection directly.
                SparseArray<AnimatedNode> nodes = manager.nodes;
                NativeAnimatedModule module = (NativeAnimatedModule) payload;
                module.getReactApplicationContextIfActiveOrWarn();

                // Each operation is an opcode followed by its arguments.
                int offset = 0;

                // An empty batch (count 0) runs no operations, and the loop also ends once an
                // offset step jumps past count.
                while (offset < count) {
                    // index is the slot of the first argument; later arguments are read at offset
                    // + 2 and offset + 3.
                    int index = offset + 1;
                    int opValue = operationsArray.getInt(offset);
                    // values() returns a new array on each call, so the first opcode fills the
                    // shared static cache and later opcodes reuse it.
                    OperationType[] types = OperationType.cachedValues;
                    if (types == null) {
                        types = OperationType.values();
                    }
                    if (OperationType.cachedValues == null) {
                        OperationType.cachedValues = types;
                    }
                    // Opcodes are 1-based positions in OperationType's declaration order: opcode 1
                    // selects types[0], and opcode 0 or one past the last constant throws
                    // ArrayIndexOutOfBoundsException.
                    switch (types[opValue - 1]) {
                        // Layout is [opcode, tag, config]: at offset 0 the config sits in slot 2
                        // and the next opcode starts at slot 3.
                        case CREATE_ANIMATED_NODE: {
                            int tag = operationsArray.getInt(index);
                            ReadableMap config = operationsArray.getMap(offset + 2);
                            offset += 3;
                            // The return abandons this and every later operation in the batch,
                            // while operations already applied stay applied.
                            if (config == null) {
                                Failures.nullValue("Required value was null.");
                                return;
                            }
                            manager.createAnimatedNode(tag, config);
                            continue;
                        }

                        case UPDATE_ANIMATED_NODE_CONFIG: {
                            int tag = operationsArray.getInt(index);
                            ReadableMap config = operationsArray.getMap(offset + 2);
                            offset += 3;
                            if (config == null) {
                                Failures.nullValue("Required value was null.");
                                return;
                            }
                            manager.updateAnimatedNodeConfig(tag, config);
                            continue;
                        }

                        // Two-slot opcodes like this one advance offset before reading, which is
                        // harmless because the argument is read through the saved index.
                        case GET_VALUE:
                            offset += 2;
                            manager.getValue(operationsArray.getInt(index), null);
                            continue;

                        case START_LISTENING_TO_ANIMATED_NODE_VALUE: {
                            offset += 2;
                            final int nodeTag = operationsArray.getInt(index);
                            // Each listen request gets its own callback object, built from this
                            // node tag and the module held in payload.
                            manager.startListeningToAnimatedNodeValue(nodeTag, new AnimatedNodeCallback(nodeTag, 1, module));
                            continue;
                        }

                        case STOP_LISTENING_TO_ANIMATED_NODE_VALUE:
                            offset += 2;
                            manager.stopListeningToAnimatedNodeValue(operationsArray.getInt(index));
                            continue;

                        case CONNECT_ANIMATED_NODES: {
                            int tag = operationsArray.getInt(index);
                            int other = operationsArray.getInt(offset + 2);
                            offset += 3;
                            manager.connectAnimatedNodes(tag, other);
                            continue;
                        }

                        case DISCONNECT_ANIMATED_NODES: {
                            int tag = operationsArray.getInt(index);
                            int other = operationsArray.getInt(offset + 2);
                            offset += 3;
                            manager.disconnectAnimatedNodes(tag, other);
                            continue;
                        }

                        // The array holds animation id, node tag, then config, but the manager
                        // takes config second and the node tag last.
                        case START_ANIMATING_NODE: {
                            int animationId = operationsArray.getInt(index);
                            int nodeTag = operationsArray.getInt(offset + 2);
                            ReadableMap config = operationsArray.getMap(offset + 3);
                            offset += 4;
                            if (config == null) {
                                Failures.nullValue("Required value was null.");
                                return;
                            }
                            manager.startAnimatingNode(animationId, config, null, nodeTag);
                            continue;
                        }

                        case STOP_ANIMATION:
                            offset += 2;
                            manager.stopAnimation(operationsArray.getInt(index));
                            continue;

                        case SET_ANIMATED_NODE_VALUE: {
                            int tag = operationsArray.getInt(index);
                            double value = operationsArray.getDouble(offset + 2);
                            offset += 3;
                            manager.setAnimatedNodeValue(tag, value);
                            continue;
                        }

                        case SET_ANIMATED_NODE_OFFSET: {
                            int tag = operationsArray.getInt(index);
                            double value = operationsArray.getDouble(offset + 2);
                            offset += 3;
                            manager.setAnimatedNodeOffset(tag, value);
                            continue;
                        }

                        case FLATTEN_ANIMATED_NODE_OFFSET:
                            offset += 2;
                            manager.flattenAnimatedNodeOffset(operationsArray.getInt(index));
                            continue;

                        case EXTRACT_ANIMATED_NODE_OFFSET:
                            offset += 2;
                            manager.extractAnimatedNodeOffset(operationsArray.getInt(index));
                            continue;

                        case CONNECT_ANIMATED_NODE_TO_VIEW: {
                            final int tag = operationsArray.getInt(index);
                            int viewTag = operationsArray.getInt(offset + 2);
                            offset += 3;
                            manager.connectAnimatedNodeToView(tag, viewTag);
                            continue;
                        }

                        case DISCONNECT_ANIMATED_NODE_FROM_VIEW: {
                            final int tag = operationsArray.getInt(index);
                            int viewTag = operationsArray.getInt(offset + 2);
                            offset += 3;
                            manager.disconnectAnimatedNodeFromView(tag, viewTag);
                            continue;
                        }

                        // The only work here is a type check: a missing tag or a PropsAnimatedNode
                        // moves on to the next opcode, and any other node type stops the whole
                        // batch.
                        case RESTORE_DEFAULT_VALUES: {
                            offset += 2;
                            final int tag = operationsArray.getInt(index);
                            AnimatedNode animatedNode = nodes.get(tag);
                            if (animatedNode == null || animatedNode instanceof PropsAnimatedNode) {
                                continue;
                            }
                            Failures.invalidState("Animated node connected to view [?] should be of type PropsAnimatedNode");
                            return;
                        }

                        // SparseArray.remove on an absent key changes nothing, so dropping an
                        // unknown tag leaves nodes as it was.
                        case DROP_ANIMATED_NODE: {
                            offset += 2;
                            int tag = operationsArray.getInt(index);
                            nodes.remove(tag);
                            manager.updatedNodes.remove(tag);
                            continue;
                        }

                        // Layout is [opcode, viewTag, eventName, mapping]. The name is checked
                        // before slot 3 is read, so a null name stops the batch without reading
                        // the mapping.
                        case ADD_ANIMATED_EVENT_TO_VIEW: {
                            final int viewTag = operationsArray.getInt(index);
                            final String eventName = operationsArray.getString(offset + 2);
                            if (eventName == null) {
                                Failures.nullValue("Required value was null.");
                                return;
                            }
                            final ReadableMap eventMapping = operationsArray.getMap(offset + 3);
                            offset += 4;
                            if (eventMapping == null) {
                                Failures.nullValue("Required value was null.");
                                return;
                            }

                            manager.addAnimatedEventToView(viewTag, eventName, eventMapping);
                            continue;
                        }

                        // The array holds view tag, event name, then value tag, but the manager
                        // call takes the value tag before the name.
                        case REMOVE_ANIMATED_EVENT_FROM_VIEW: {
                            int viewTag = operationsArray.getInt(index);
                            String eventName = operationsArray.getString(offset + 2);
                            if (eventName == null) {
                                Failures.nullValue("Required value was null.");
                                return;
                            }
                            int valueTag = operationsArray.getInt(offset + 3);
                            offset += 4;
                            manager.removeAnimatedEventFromView(viewTag, valueTag, eventName);
                            continue;
                        }

                        // Each of these consumes one argument slot without reading it, which keeps
                        // the following opcodes aligned.
                        case ADD_LISTENER:
                        case REMOVE_LISTENERS:
                            // ignore those
                            offset += 2;
                            continue;

                        // Reached only by an OperationType constant that has no case above.
                        default:
                            ImpossibleState.raise();
                            return;
                    }
                }

                return;
            }
        }
    }

}
