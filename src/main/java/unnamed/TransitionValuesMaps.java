package unnamed;

import android.util.LongSparseArray;
import android.util.SparseArray;

/**
 * One side of a transition's captured values: view to TransitionValues, and transition name, view
 * id and item id to view.
 */
public final class TransitionValuesMaps {
   public final ArrayMap viewValues = new ArrayMap();
   public final ArrayMap nameValues = new ArrayMap();
   public final SparseArray idValues = new SparseArray();
   public final LongSparseArray itemIdValues = new LongSparseArray();
}
