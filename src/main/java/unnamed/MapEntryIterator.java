/*
 * Filters any iterator lazily. hasNext pulls elements from the source until the filter accepts one
 * and caches it. next returns the cached element and clears the flag, so each element is handed
 * out once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * The entries (or any other elements) of iterator that filter passes.
 */
public final class MapEntryIterator implements Iterator {
    public final Iterator iterator;
    public final Function1 filter;
    private Object next;
    private boolean hasNext;

    public MapEntryIterator(Iterator iterator, Function1 filter) {
        this.iterator = iterator;
        this.filter = filter;
    }

    @Override
    public final boolean hasNext() {
        // An element that is already cached stops the loop, so repeated hasNext calls never skip
        // elements. The filter must return a Boolean.
        while (!hasNext && iterator.hasNext()) {
            next = iterator.next();
            hasNext = (Boolean) filter.invoke(next);
        }
        return hasNext;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing the flag makes the next hasNext fetch a new element instead of returning this
        // one again.
        hasNext = false;
        return next;
    }
}
