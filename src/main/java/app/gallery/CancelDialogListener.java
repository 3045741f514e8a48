/*
 * Closes the favourite-delete confirmation dialog when its No button is pressed, so no favourite
 * is removed and nothing is saved.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final FavoriteDeleteClickListener parent;
    final Dialog dialog;

    CancelDialogListener(FavoriteDeleteClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
