/*
 * Names the kinds of notification passed to transition listeners.
 */
package unnamed;

public enum TransitionNotification {
   ON_END,
   ON_CANCEL
}
