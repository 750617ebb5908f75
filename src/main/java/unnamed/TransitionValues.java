package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * What a transition captured of one view, by property name.
 */
public final class TransitionValues {
   public final View view;
   public final HashMap<String, Object> values = new HashMap<>();

   public TransitionValues(View view) {
      this.view = view;
   }
}
