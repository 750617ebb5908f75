// Stand-in for React Native's NativeAnimatedModule: it hands out the context it was made with.
package com.facebook.react.animated;

import com.facebook.react.bridge.ReactApplicationContext;

public class NativeAnimatedModule {
  private final ReactApplicationContext reactContext;

  public NativeAnimatedModule(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  public ReactApplicationContext getReactApplicationContextIfActiveOrWarn() {
    return reactContext;
  }
}
