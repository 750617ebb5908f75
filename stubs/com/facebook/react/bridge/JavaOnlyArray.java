// Stand-in for React Native's JavaOnlyArray: a WritableArray over a plain Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class JavaOnlyArray implements WritableArray {
  private final List<Object> backing = new ArrayList<>();

  public static JavaOnlyArray of(Object... values) {
    JavaOnlyArray array = new JavaOnlyArray();
    array.backing.addAll(Arrays.asList(values));
    return array;
  }

  static ReadableType typeOf(Object value) {
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Number) {
      return ReadableType.Number;
    } else if (value instanceof String) {
      return ReadableType.String;
    } else if (value instanceof ReadableMap) {
      return ReadableType.Map;
    }
    return ReadableType.Array;
  }

  @Override
  public int size() {
    return backing.size();
  }

  @Override
  public int getInt(int index) {
    return ((Number) backing.get(index)).intValue();
  }

  @Override
  public double getDouble(int index) {
    return ((Number) backing.get(index)).doubleValue();
  }

  @Override
  public String getString(int index) {
    return (String) backing.get(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return (ReadableMap) backing.get(index);
  }

  /**
   * Only maps can be pushed here; React Native's JavaOnlyArray also pushes null, booleans,
   * numbers, strings and arrays.
   */
  @Override
  public void pushMap(ReadableMap map) {
    backing.add(map);
  }
}
