/*
 * Filters a React map key iterator. The keys are adapted to a java.util.Iterator and wrapped in
 * MapEntryIterator with the filter. hasNextKey and nextKey therefore see only the keys the filter
 * accepts, in source order.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * The keys of iterator that filter passes.
 */
public final class KeySetIteratorWrapper implements ReadableMapKeySetIterator {
    public final ReadableMapKeySetIterator iterator;
    private final MapEntryIterator passingKeys;

    public KeySetIteratorWrapper(ReadableMapKeySetIterator iterator, Function1 filter) {
        this.iterator = iterator;
        // The anonymous iterator reads through the source iterator. The filter decides which of
        // its keys pass.
        this.passingKeys = new MapEntryIterator(new Iterator() {
            @Override
            public boolean hasNext() {
                return iterator.hasNextKey();
            }

            @Override
            public Object next() {
                return iterator.nextKey();
            }
        }, filter);
    }

    @Override
    public final boolean hasNextKey() {
        return passingKeys.hasNext();
    }

    @Override
    public final String nextKey() {
        // Throws NoSuchElementException when no passing key is left.
        return (String) passingKeys.next();
    }
}
