// Stand-in for React Native's Promise: the JavaScript side's answer to a call.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);
}
