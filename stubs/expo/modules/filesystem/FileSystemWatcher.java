// Stand-in for Expo's FileSystemWatcher: each event it is handed is kept, as {mask, path},
// for the watcher's owner to read.
package expo.modules.filesystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileSystemWatcher {
  public final List<Object[]> receivedEvents = Collections.synchronizedList(new ArrayList<>());

  public static void x(FileSystemWatcher watcher, int event, String path) {
    watcher.receivedEvents.add(new Object[] {event, path});
  }
}
