/*
 * Forwards node values to JavaScript. The manager calls this listener with value plus offset. For
 * kind 1 it emits that number and the node tag as an "onAnimatedValueUpdate" device event. Any
 * other kind ignores the value.
 */
package unnamed;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The value listener of one node. Kind 1 reports each new value to JavaScript as an
 * "onAnimatedValueUpdate" event.
 */
public final class AnimatedNodeCallback implements Function1 {
    public final int nodeTag;
    public final int kind;
    public final NativeAnimatedModule module;

    public AnimatedNodeCallback(int nodeTag, int kind, NativeAnimatedModule module) {
        this.nodeTag = nodeTag;
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 1) {
            ReactApplicationContext context = module.getReactApplicationContextIfActiveOrWarn();
            // If the module has no active context, the value is dropped and no event is sent.
            if (context != null) {
                WritableMap event = Arguments.createMap();
                event.putInt("tag", nodeTag);
                event.putDouble("value", ((Number) value).doubleValue());
                context.emitDeviceEvent("onAnimatedValueUpdate", event);
            }
        }
        // A Function1 must return an object, and Unit marks that there is no result.
        return Unit.INSTANCE;
    }
}
