// Stand-in for React Native's WritableArray: the members this project calls.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
  void pushMap(ReadableMap map);
}
