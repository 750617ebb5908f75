/*
 * Handles a tap on a list item by passing its position to the controller's click listener as the
 * chosen index, then closing the dialog unless the controller's keepOpen is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogController dialogState;
    public final DialogHolder dialogHolder;

    public DialogItemClickListener(DialogController dialogState, DialogHolder dialogHolder) {
        this.dialogState = dialogState;
        this.dialogHolder =  dialogHolder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DialogInterface.OnClickListener callback = this.dialogState.onClickListener;
        callback.onClick(dialogHolder.dialog, position);

        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        if (!this.dialogState.keepOpen) {
            dialogHolder.dialog.dismiss();
        }
    }
}
