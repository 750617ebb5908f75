/*
 * Watches one path and hands every reported event, together with its path, to FileSystemWatcher.x
 * for this watcher.
 */
package unnamed;

import android.os.FileObserver;

import expo.modules.filesystem.FileSystemWatcher;

public final class WatcherFileObserver extends FileObserver {
   public final FileSystemWatcher watcher;

   public WatcherFileObserver(FileSystemWatcher watcher, String path) {
      // The mask covers modify, create, delete and move events, plus deletion or moving of the
      // watched path itself.
      super(path, MODIFY | MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF | MOVE_SELF);
      this.watcher = watcher;
   }

   @Override
   public final void onEvent(int event, String path) {
      FileSystemWatcher.x(this.watcher, event, path);
   }
}
