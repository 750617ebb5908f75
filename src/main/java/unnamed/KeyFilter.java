package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Passes what is not among the map's excluded keys. Kind 0 is handed a key, kind 1 a map entry.
 */
public final class KeyFilter implements Function1 {
    public final FilteredReadableMap map;
    public final int kind;

    public KeyFilter(FilteredReadableMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object key = kind == 0 ? obj : ((Map.Entry) obj).getKey();
        return !map.excludedKeys.contains(key);
    }
}
