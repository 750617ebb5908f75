/*
 * Three constants, a, b and c, with no fields or methods.
 */
package unnamed;

public enum zg2 {
   a,
   b,
   c
}
