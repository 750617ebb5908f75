// Stand-in for react-native-webrtc's order counter, whose members carry short build names.
package com.oney.WebRTCModule;

public class c {
  private int next;

  /** Hands out the next order value, counting up from 0. */
  public int a() {
    return next++;
  }
}
