/*
 * A SimpleArrayMap that can be filled by copying another map's pairs in order.
 */
package unnamed;

public class ArrayMap extends SimpleArrayMap {
   public ArrayMap() {
   }

   public ArrayMap(SimpleArrayMap map) {
      for (int i = 0; i < map.size; i++) {
         put(map.keyAt(i), map.valueAt(i));
      }
   }
}
