package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.webrtc.RtpTransceiver;

/**
 * The map that stands for one transceiver on the JavaScript side.
 */
public final class TransceiverSerializer {
    private TransceiverSerializer() {
    }

    public static WritableMap serialize(int peerId, RtpTransceiver transceiver) {
        WritableMap map = Arguments.createMap();
        map.putInt("peerConnectionId", peerId);
        map.putString("receiverId", transceiver.getReceiver().id());
        return map;
    }
}
