package unnamed;

import android.content.DialogInterface;

/**
 * Mutable holder for the dialog that a list click may dismiss.
 */
public final class DialogHolder {
   public DialogInterface dialog;
}
