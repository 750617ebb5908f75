package unnamed;

import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * The keys of iterator that filter passes.
 */
public final class KeySetIteratorWrapper implements ReadableMapKeySetIterator {
    public final ReadableMapKeySetIterator iterator;
    public final Function1 filter;
    private String next;
    private boolean hasNext;

    public KeySetIteratorWrapper(ReadableMapKeySetIterator iterator, Function1 filter) {
        this.iterator = iterator;
        this.filter = filter;
    }

    @Override
    public final boolean hasNextKey() {
        while (!hasNext && iterator.hasNextKey()) {
            next = iterator.nextKey();
            hasNext = (Boolean) filter.invoke(next);
        }
        return hasNext;
    }

    @Override
    public final String nextKey() {
        if (!hasNextKey()) {
            throw new NoSuchElementException();
        }
        hasNext = false;
        return next;
    }
}
