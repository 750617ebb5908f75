/*
 * Four constants, a to d, with no fields or methods.
 */
package unnamed;

public enum xh2 {
   a,
   b,
   c,
   d
}
