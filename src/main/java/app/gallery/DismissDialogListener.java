/*
 * Closes the delete dialog opened by DeleteClickListener when No is pressed, so the file stays
 * listed and in MediaStore.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final DeleteClickListener parent;
    final Dialog dialog;

    DismissDialogListener(DeleteClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
