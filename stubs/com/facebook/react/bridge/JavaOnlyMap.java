// Stand-in for React Native's JavaOnlyMap: a WritableMap over a plain Java map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JavaOnlyMap implements WritableMap {
  /**
   * Keeps insertion order, so iteration follows the order of of(...) and put calls, which
   * BridgeTest relies on; React Native's JavaOnlyMap is backed by a HashMap with no defined order.
   */
  private final Map<String, Object> backing = new LinkedHashMap<>();

  /** Builds a map from alternating keys and values. */
  public static JavaOnlyMap of(Object... keysAndValues) {
    JavaOnlyMap map = new JavaOnlyMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.backing.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  @Override
  public boolean hasKey(String name) {
    return backing.containsKey(name);
  }

  @Override
  public boolean isNull(String name) {
    return backing.get(name) == null;
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) backing.get(name);
  }

  @Override
  public double getDouble(String name) {
    return ((Number) backing.get(name)).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return ((Number) backing.get(name)).intValue();
  }

  @Override
  public long getLong(String name) {
    return ((Number) backing.get(name)).longValue();
  }

  @Override
  public String getString(String name) {
    return (String) backing.get(name);
  }

  @Override
  public ReadableArray getArray(String name) {
    return (ReadableArray) backing.get(name);
  }

  @Override
  public ReadableMap getMap(String name) {
    return (ReadableMap) backing.get(name);
  }

  @Override
  public Dynamic getDynamic(String name) {
    return () -> getType(name);
  }

  @Override
  public ReadableType getType(String name) {
    return JavaOnlyArray.typeOf(backing.get(name));
  }

  @Override
  public Iterator<Map.Entry<String, Object>> getEntryIterator() {
    return backing.entrySet().iterator();
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    Iterator<String> keys = backing.keySet().iterator();
    return new ReadableMapKeySetIterator() {
      @Override
      public boolean hasNextKey() {
        return keys.hasNext();
      }

      @Override
      public String nextKey() {
        return keys.next();
      }
    };
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(backing);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    backing.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    backing.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    backing.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    backing.put(key, value);
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    backing.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    backing.put(key, value);
  }
}
