/*
 * Keeps keys and values in two parallel lists, so index i names one pair. Lookups search linearly
 * by equals, and a null key works as well. Removing a pair shifts all later indices down by one.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Keys and values kept in insertion order, looked up by equals.
 */
public class SimpleArrayMap {
   /**
    * Counts the pairs. put adds one for a new key and removeAt subtracts one.
    */
   public int size;
   private final ArrayList<Object> keys = new ArrayList<>();
   private final ArrayList<Object> values = new ArrayList<>();

   public Object keyAt(int index) {
      return keys.get(index);
   }

   public Object valueAt(int index) {
      return values.get(index);
   }

   public Object removeAt(int index) {
      keys.remove(index);
      size--;
      return values.remove(index);
   }

   public Object get(Object key) {
      int index = keys.indexOf(key);
      return index < 0 ? null : values.get(index);
   }

   public Object remove(Object key) {
      int index = keys.indexOf(key);
      return index < 0 ? null : removeAt(index);
   }

   public Object put(Object key, Object value) {
      int index = keys.indexOf(key);
      if (index >= 0) {
         // For an existing key the value is replaced in place and the old value returned. Order
         // and size stay the same.
         return values.set(index, value);
      }
      keys.add(key);
      values.add(value);
      size++;
      return null;
   }
}
