// Stand-in for react-native-webrtc's WebRTCModule, whose members carry short build names.
package com.oney.WebRTCModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

public class WebRTCModule {
  /** One map per transceiver of the connection, with its receiver's id. */
  public static WritableArray N(WebRTCModule module, PeerConnection peerConnection) {
    WritableArray transceivers = Arguments.createArray();
    for (RtpTransceiver transceiver : peerConnection.getTransceivers()) {
      WritableMap info = Arguments.createMap();
      info.putString("receiverId", transceiver.getReceiver().id());
      transceivers.pushMap(info);
    }
    return transceivers;
  }
}
