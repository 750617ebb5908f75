// Stand-in for React Native's Dynamic: a value of a map, read by its type.
package com.facebook.react.bridge;

public interface Dynamic {
  ReadableType getType();
}
