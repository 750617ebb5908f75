package unnamed;

import android.view.View;
import android.view.WindowId;

/**
 * What a running animator belongs to: its transition, its view and window, and the values it
 * animates to.
 */
public final class AnimationInfo {
   public final Transition transition;
   public final View view;
   public final WindowId windowId;
   public final TransitionValues values;

   public AnimationInfo(Transition transition, View view, WindowId windowId, TransitionValues values) {
      this.transition = transition;
      this.view = view;
      this.windowId = windowId;
      this.values = values;
   }
}
