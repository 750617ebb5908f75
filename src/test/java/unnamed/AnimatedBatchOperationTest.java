/*
 * Robolectric tests that replay flat arrays of opcodes, each followed by its arguments, through
 * AnimatedBatchOperation into an AnimatedNodeManager, then read its nodes, updatedNodes and
 * eventMappings and the events the stub context kept. Within one test every replay writes into the
 * same manager, so later replays see nodes that earlier ones made; JUnit gives each test method a
 * fresh manager and context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatedBatchOperationTest {
    private final ReactApplicationContext context = new ReactApplicationContext();
    private final AnimatedNodeManager manager = new AnimatedNodeManager();

    /**
     * The count handed over is the number of array entries, not of opcodes, and each call builds a
     * new NativeAnimatedModule over the shared context.
     */
    private void replay(Object... operations) {
        NativeAnimatedModule module = new NativeAnimatedModule(context);
        new AnimatedBatchOperation(module, operations.length, JavaOnlyArray.of(operations)).apply(manager);
    }

    private static JavaOnlyMap node(String type) {
        return JavaOnlyMap.of("type", type, "value", 2.0, "offset", 1.0);
    }

    @Test
    public void batchBuildsGraphAndReportsValue() {
        // 1,1 and 1,2 create a value node and a props node, 6,1,2 makes node 2 the child of node
        // 1, 4,1 and 10,1,5.0 act on node 1, and 14,2,42 ties node 2 to view 42.
        replay(1, 1, node("value"), 1, 2, node("props"), 6, 1, 2, 4, 1, 10, 1, 5.0, 14, 2, 42);

        AnimatedNode value = manager.nodes.get(1);
        PropsAnimatedNode props = (PropsAnimatedNode) manager.nodes.get(2);
        assertEquals(Collections.singletonList(props), value.children);
        assertSame(value, manager.updatedNodes.get(1));
        assertEquals(42, props.viewTag);
        assertEquals(1, context.emittedEvents.size());
        assertEquals("onAnimatedValueUpdate", context.emittedEvents.get(0)[0]);
        ReadableMap event = (ReadableMap) context.emittedEvents.get(0)[1];
        assertEquals(1, event.getInt("tag"));
        // 6.0 is the 5.0 set by opcode 10 plus the offset 1.0 from the node config.
        assertEquals(6.0, event.getDouble("value"), 0);
    }

    @Test
    public void variantZeroAddsOneEventMapping() {
        // This constructor takes no array and adds a single mapping.
        new AnimatedBatchOperation(7, "onScroll", JavaOnlyMap.of("animatedValueTag", 3)).apply(manager);

        AnimatedNodeManager.EventMapping mapping = manager.eventMappings.get(0);
        assertEquals(7, mapping.viewTag);
        assertEquals("onScroll", mapping.eventName);
        assertEquals(3, mapping.valueTag);
    }

    @Test
    public void nullConfigStopsBatchAndBadOpcodeFails() {
        // The very first create throws, and the assertion below shows not even node 1 was kept.
        assertThrows(IllegalStateException.class, () -> replay(1, 1, null, 1, 2, node("value")));
        assertEquals(0, manager.nodes.size());
        // Opcode 0 with one argument, and opcode 22, each end in ArrayIndexOutOfBoundsException
        // instead of being skipped.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> replay(0, 1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> replay(22, 1));
    }

    @Test
    public void restoreDefaultsAcceptsOnlyMissingOrPropsNodes() {
        // Opcode 16 passes for tag 9, which has no node, and for props node 2; the next replay
        // runs it on value node 1 kept from this one and must throw.
        replay(1, 1, node("value"), 1, 2, node("props"), 16, 9, 16, 2);
        assertThrows(IllegalStateException.class, () -> replay(16, 1));
    }

    @Test
    public void dropRemovesNodeFromBothMaps() {
        // Opcode 10 first puts node 1 in updatedNodes, so opcode 17 must drop it from both maps.
        replay(1, 1, node("value"), 10, 1, 3.0, 17, 1);
        assertNull(manager.nodes.get(1));
        assertNull(manager.updatedNodes.get(1));
    }

    @Test
    public void removeEventDropsOnlyTheMatchingMapping() {
        JavaOnlyMap value3 = JavaOnlyMap.of("animatedValueTag", 3);
        // Opcode 18 adds four mappings, the last three each differing from (7, onScroll, 3) in one
        // field; opcode 19 removes by view tag, event name and value tag, so three remain.
        replay(18, 7, "onScroll", value3, 18, 7, "onScroll", JavaOnlyMap.of("animatedValueTag", 4),
                18, 8, "onScroll", value3, 18, 7, "onPress", value3, 19, 7, "onScroll", 3);

        assertEquals(3, manager.eventMappings.size());
        for (AnimatedNodeManager.EventMapping mapping : manager.eventMappings) {
            assertFalse(mapping.viewTag == 7 && mapping.valueTag == 3 && mapping.eventName.equals("onScroll"));
        }
    }
}
