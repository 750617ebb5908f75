/*
 * Three constants, a, b and c, with no fields or methods.
 */
package unnamed;

public enum ah2 {
   a,
   b,
   c
}
