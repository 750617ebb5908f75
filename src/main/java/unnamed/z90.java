/*
 * Three constants; EnumSwitchMaps maps their ordinals 0, 1 and 2 to cases 1, 2 and 3.
 */
package unnamed;

public enum z90 {
   a,
   b,
   c
}
