// Stand-in for React Native's ReactApplicationContext. It stands for the JavaScript side too:
// each device event it is given is kept, in order, as {name, data}, for its owner to read.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext {
  public final List<Object[]> emittedEvents = new ArrayList<>();

  public void emitDeviceEvent(String eventName, Object data) {
    emittedEvents.add(new Object[] {eventName, data});
  }
}
