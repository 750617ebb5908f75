// Stand-in for WebRTC's RtpReceiver.
package org.webrtc;

public class RtpReceiver {
  private final String id;

  public RtpReceiver(String id) {
    this.id = id;
  }

  public String id() {
    return id;
  }
}
