/*
 * Three constants, a, b and c, with no fields or methods.
 */
package unnamed;

public enum fh2 {
   a,
   b,
   c
}
