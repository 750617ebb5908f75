/*
 * Resolves a promise with a map that reports a session description and a peer connection's
 * transceivers. sdpInfo holds the description's text and canonical type. transceiversInfo is the
 * array returned by WebRTCModule.N for the owner's module and this connection. newTransceivers
 * lists each transceiver whose receiver id is absent from receiverIds, serialized with peerId and
 * paired with a transceiverOrder value from orderCounter.a().
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.oney.WebRTCModule.WebRTCModule;

import java.util.ArrayList;

import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;

public final class TransceiverInfoTask implements Runnable {
    public final WebRTCModuleHolder owner;
    public final SessionDescription sessionDescription;
    public final PeerConnection peerConnection;
    public final ArrayList receiverIds;
    public final com.oney.WebRTCModule.c orderCounter;
    public final int peerId;
    public final Promise promise;

    public TransceiverInfoTask(WebRTCModuleHolder owner, SessionDescription sessionDescription, PeerConnection peerConnection, ArrayList receiverIds, com.oney.WebRTCModule.c orderCounter, int peerId, Promise promise) {
        this.owner = owner;
        this.sessionDescription = sessionDescription;
        this.peerConnection = peerConnection;
        this.receiverIds = receiverIds;
        this.orderCounter = orderCounter;
        this.peerId = peerId;
        this.promise = promise;
    }

    @Override
    public final void run() {
        WritableMap params = Arguments.createMap();
        WritableMap sdpInfo = Arguments.createMap();
        sdpInfo.putString("sdp", this.sessionDescription.description);
        sdpInfo.putString("type", this.sessionDescription.type.canonicalForm());
        params.putArray("transceiversInfo", WebRTCModule.N(this.owner.webRTCModule, this.peerConnection));
        params.putMap("sdpInfo", sdpInfo);
        WritableArray newTransceivers = Arguments.createArray();

        // Report only transceivers whose receivers were not known before
        for (RtpTransceiver t : this.peerConnection.getTransceivers()) {
            String id = t.getReceiver().id();
            // contains compares ids with equals, so an empty receiverIds list reports every
            // transceiver as new.
            if (!this.receiverIds.contains(id)) {
                WritableMap entry = Arguments.createMap();
                // orderCounter.a() is called once for each new transceiver, in the order
                // getTransceivers returns them.
                entry.putInt("transceiverOrder", this.orderCounter.a());
                WritableMap serializedTransceiver = TransceiverSerializer.serialize(this.peerId, t);
                entry.putMap("transceiver", serializedTransceiver);
                newTransceivers.pushMap(entry);
            }
        }

        params.putArray("newTransceivers", newTransceivers);
        // The promise is resolved once, after every transceiver has been checked.
        this.promise.resolve(params);
    }
}
