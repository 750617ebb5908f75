// Stand-in for React Native's ReadableArray: the members this project calls.
package com.facebook.react.bridge;

public interface ReadableArray {
  int size();

  int getInt(int index);

  double getDouble(int index);

  String getString(int index);

  ReadableMap getMap(int index);
}
