package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown where a switch over all constants of an enum falls through.
 */
public final class ImpossibleState {
    private ImpossibleState() {
    }

    public static void raise() {
        throw new NoWhenBranchMatchedException();
    }

    public static void impossible() {
        throw new NoWhenBranchMatchedException();
    }
}
