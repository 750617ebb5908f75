// Stand-in for WebRTC's PeerConnection: a connection holding its transceivers.
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PeerConnection {
  private final List<RtpTransceiver> transceivers;

  public PeerConnection(RtpTransceiver... transceivers) {
    this.transceivers = new ArrayList<>(Arrays.asList(transceivers));
  }

  public List<RtpTransceiver> getTransceivers() {
    return new ArrayList<>(transceivers);
  }
}
