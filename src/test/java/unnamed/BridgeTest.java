/*
 * Robolectric tests for three bridge helpers: FilteredReadableMap, which hides a live list of keys
 * from its two iterators; the ReadableType switch table; and TransceiverInfoTask, which resolves a
 * promise with the session description, every transceiver of a connection and those whose receiver
 * ids were not yet known. Two helpers collect a FilteredReadableMap's keys by its key iterator and
 * by its entry iterator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.oney.WebRTCModule.WebRTCModule;
import com.oney.WebRTCModule.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private static List<String> keys(FilteredReadableMap map) {
        List<String> keys = new ArrayList<>();
        for (ReadableMapKeySetIterator it = map.keySetIterator(); it.hasNextKey(); ) {
            keys.add(it.nextKey());
        }
        return keys;
    }

    /**
     * Entries come back as raw Map.Entry objects, so only their keys are compared.
     */
    private static List<Object> entryKeys(FilteredReadableMap map) {
        List<Object> keys = new ArrayList<>();
        for (Iterator it = map.getEntryIterator(); it.hasNext(); ) {
            keys.add(((Map.Entry) it.next()).getKey());
        }
        return keys;
    }

    @Test
    public void filteredMapSkipsExcludedKeysOnEveryIteration() {
        ArrayList<String> excluded = new ArrayList<>(Arrays.asList("b"));
        FilteredReadableMap map = new FilteredReadableMap(JavaOnlyMap.of("a", "1", "b", "2", "c", "3"), excluded);

        // Two passes show each call gives a fresh iterator, not one already used up.
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(Arrays.asList("a", "c"), keys(map));
            assertEquals(Arrays.asList("a", "c"), entryKeys(map));
        }
        // The excluded list is read on each iteration, so adding "c" now hides it too.
        excluded.add("c");
        assertEquals(Arrays.asList("a"), keys(map));
        assertEquals(Arrays.asList("a"), entryKeys(map));
        // Filtering touches only iteration: a direct read of an excluded key still returns its
        // value.
        assertEquals("2", map.getString("b"));
    }

    @Test
    public void readableTypeSwitchTable() {
        for (ReadableType type : ReadableType.values()) {
            // The table gives 1 for Number, 2 for Map and 0 for every other type.
            int expected = type == ReadableType.Number ? 1 : type == ReadableType.Map ? 2 : 0;
            assertEquals(expected, ReadableTypeSwitchMap.$SwitchMap$com$facebook$react$bridge$ReadableType[type.ordinal()]);
        }
    }

    @Test
    public void transceiverInfoReportsOnlyNewTransceivers() {
        PeerConnection connection = new PeerConnection(new RtpTransceiver(new RtpReceiver("r0")),
                new RtpTransceiver(new RtpReceiver("r1")), new RtpTransceiver(new RtpReceiver("r2")));
        List<Object> resolved = new ArrayList<>();
        // Each resolved value lands in the list, so its size counts resolve calls.
        Promise promise = resolved::add;

        // Receiver r1 is passed as already known, and 7 is the peer connection id each new
        // transceiver is tagged with.
        new TransceiverInfoTask(new WebRTCModuleHolder(new WebRTCModule()), new SessionDescription(SessionDescription.Type.OFFER, "v=0"),
                connection, new ArrayList<>(Arrays.asList("r1")), new c(), 7, promise).run();

        assertEquals(1, resolved.size());
        ReadableMap params = (ReadableMap) resolved.get(0);
        assertEquals("v=0", params.getMap("sdpInfo").getString("sdp"));
        assertEquals("offer", params.getMap("sdpInfo").getString("type"));
        assertEquals(3, params.getArray("transceiversInfo").size());
        ReadableArray added = params.getArray("newTransceivers");
        assertEquals(2, added.size());
        // transceiverOrder counts within newTransceivers, so r2, third on the connection, gets 1.
        String[] ids = {"r0", "r2"};
        for (int i = 0; i < 2; i++) {
            assertEquals(i, added.getMap(i).getInt("transceiverOrder"));
            assertEquals(ids[i], added.getMap(i).getMap("transceiver").getString("receiverId"));
            assertEquals(7, added.getMap(i).getMap("transceiver").getInt("peerConnectionId"));
        }
    }
}
