/*
 * Robolectric tests of small helpers: a dialog row click listener, a FileObserver that forwards
 * events to a FileSystemWatcher, rendering of KTypeImpl and a SwitchFunction, IntBufferHolder
 * growth and two enum switch tables. Each test builds its piece directly and checks its visible
 * effect.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.FileObserver;

import expo.modules.filesystem.FileSystemWatcher;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {
    @Test
    public void dialogRowClickCallsListenerAndDismissesUnlessKeptOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each setting runs on a fresh, showing dialog, so isShowing tells whether the click
        // dismissed it.
        for (boolean keepOpen : new boolean[] {false, true}) {
            Dialog dialog = new Dialog(activity);
            dialog.show();
            List<Object> clicks = new ArrayList<>();
            DialogController controller = new DialogController();
            // The listener records the dialog it is given and the clicked position.
            controller.onClickListener = (clicked, which) -> clicks.addAll(Arrays.asList(clicked, which));
            controller.keepOpen = keepOpen;
            DialogHolder holder = new DialogHolder();
            holder.dialog = dialog;

            // Position 2 is passed on, and the listener gets the holder's dialog, not the list
            // view.
            new DialogItemClickListener(controller, holder).onItemClick(null, null, 2, 2L);

            assertEquals(Arrays.asList(dialog, 2), clicks);
            assertEquals(keepOpen, dialog.isShowing());
        }
    }

    @Test
    public void fileEventsReachWatcher() throws Exception {
        File dir = Files.createTempDirectory("watched").toFile();
        FileSystemWatcher watcher = new FileSystemWatcher();
        WatcherFileObserver observer = new WatcherFileObserver(watcher, dir.getPath());
        observer.startWatching();
        File file = new File(dir, "notes.txt");
        // Two writes and a delete should give CREATE, MODIFY and DELETE for notes.txt; extra
        // MODIFY events do not matter, since containsAll is used.
        Files.write(file.toPath(), "a".getBytes());
        Files.write(file.toPath(), "b".getBytes());
        Files.delete(file.toPath());

        List<String> expected = Arrays.asList(FileObserver.CREATE + " notes.txt", FileObserver.MODIFY + " notes.txt", FileObserver.DELETE + " notes.txt");
        List<String> seen = new ArrayList<>();
        // FileObserver events arrive on their own thread, so the list is polled every 50 ms for up
        // to 100 tries, about five seconds, and copied under its lock each time.
        for (int wait = 0; wait < 100 && !seen.containsAll(expected); wait++) {
            Thread.sleep(50);
            seen.clear();
            synchronized (watcher.receivedEvents) {
                for (Object[] event : watcher.receivedEvents) {
                    seen.add(event[0] + " " + event[1]);
                }
            }
        }
        observer.stopWatching();
        // The seen list is the failure message, showing what did arrive.
        assertTrue(seen.toString(), seen.containsAll(expected));
    }

    @Test
    public void switchFunctionRendersProjectionsAndNamesClasses() {
        KTypeImpl intType = new KTypeImpl(int.class, Collections.emptyList(), false);
        KTypeImpl nullableString = new KTypeImpl(String.class, Collections.emptyList(), true);
        // A null projection renders as *, IN and OUT add in and out, INVARIANT adds nothing, and a
        // nullable type gets a trailing ?.
        KTypeImpl map = new KTypeImpl(java.util.Map.class, Arrays.asList(new KTypeProjection(null, null),
                new KTypeProjection(KVariance.IN, intType), new KTypeProjection(KVariance.OUT, nullableString),
                new KTypeProjection(KVariance.INVARIANT, intType)), true);

        // int renders as java.lang.Integer inside type arguments but as int on its own.
        assertEquals("java.util.Map<*, in java.lang.Integer, out java.lang.String?, java.lang.Integer>?", map.render(false));
        assertEquals("int", intType.render(false));
        // SwitchFunction 0 turns a ReflectClass into its class's name.
        assertEquals("java.lang.String", new SwitchFunction(0).invoke(new ReflectClass(String.class)));
    }

    @Test
    public void ensureCapacityReusesBelowCapacityAndGrowsAbove() {
        IntBufferHolder holder = new IntBufferHolder();
        IntBuffer first = holder.buffer;
        first.position(5);
        // 100 fits the current buffer, so it is kept, its limit set to 100 and its position reset
        // from 5 to 0.
        holder.ensureCapacity(100);
        assertSame(first, holder.buffer);
        assertEquals(100, holder.buffer.limit());
        assertEquals(0, holder.buffer.position());

        // 20000 does not fit, so a new buffer of exactly that capacity replaces it.
        holder.ensureCapacity(20000);
        assertNotSame(first, holder.buffer);
        assertEquals(20000, holder.buffer.capacity());
        assertEquals(20000, holder.buffer.limit());
    }

    @Test
    public void enumSwitchTablesMapOrdinalToCase() {
        // Each table maps ordinals 0, 1 and 2 to cases 1, 2 and 3.
        assertArrayEquals(new int[] {1, 2, 3}, EnumSwitchMaps.$SwitchMap$unnamed$ei2);
        assertArrayEquals(new int[] {1, 2, 3}, EnumSwitchMaps.$SwitchMap$unnamed$z90);
    }
}
