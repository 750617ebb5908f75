package unnamed;

import android.content.DialogInterface;

/**
 * Mutable holder: what a click on a list row calls, and whether the dialog stays open after it.
 */
public final class DialogController {
   public DialogInterface.OnClickListener onClickListener;
   public boolean keepOpen;
}
