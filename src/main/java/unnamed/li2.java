/*
 * Three constants, a, b and c, with no fields or methods.
 */
package unnamed;

public enum li2 {
   a,
   b,
   c
}
