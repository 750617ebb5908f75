/*
 * Wraps a ReadableMap and answers every read by delegating to the source unchanged. The two
 * iteration methods are the only exceptions: each wraps a fresh source iterator together with a
 * KeyFilter built on this map. Key iteration passes mode 0 to the filter, and entry iteration
 * passes mode 1.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FilteredReadableMap implements ReadableMap {
  public final ReadableMap source;
  /**
   * The caller's list is stored by reference, so later changes to that list are seen by this map.
   */
  public final ArrayList excludedKeys;

  public FilteredReadableMap(ReadableMap source, ArrayList excludedKeys) {
    this.source = source;
    this.excludedKeys = excludedKeys;
  }

  @Override
  public final boolean hasKey(String name) {
    // Lookups by name do not consult excludedKeys and answer from source even for listed keys.
    return this.source.hasKey(name);
  }

  @Override
  public final boolean isNull(String name) {
    return this.source.isNull(name);
  }

  @Override
  public final boolean getBoolean(String name) {
    return this.source.getBoolean(name);
  }

  @Override
  public final double getDouble(String name) {
    return this.source.getDouble(name);
  }

  @Override
  public final int getInt(String name) {
    return this.source.getInt(name);
  }

  @Override
  public final long getLong(String name) {
    return this.source.getLong(name);
  }

  @Override
  public final String getString(String name) {
    return this.source.getString(name);
  }

  @Override
  public final HashMap toHashMap() {
    // Returns the source's map as a whole, so excluded keys are not removed here.
    return this.source.toHashMap();
  }

  @Override
  public final ReadableArray getArray(String name) {
    return this.source.getArray(name);
  }

  @Override
  public final ReadableMap getMap(String name) {
    return this.source.getMap(name);
  }

  @Override
  public final Dynamic getDynamic(String name) {
    return this.source.getDynamic(name);
  }

  @Override
  public final ReadableType getType(String name) {
    return this.source.getType(name);
  }

  @Override
  public final ReadableMapKeySetIterator keySetIterator() {
    // A new wrapper per call, as in getEntryIterator.
    return new KeySetIteratorWrapper(this.source.keySetIterator(), new KeyFilter(this, 0));
  }

  @Override
  public final Iterator getEntryIterator() {
    return new MapEntryIterator(this.source.getEntryIterator(), new KeyFilter(this, 1));
  }
}
