/*
 * Handles Yes in the delete dialog of the unfinished-image list. It removes the picked file's
 * MediaStore entry, drops the file from the adapter's list and refreshes the view.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener parent;
    final Dialog dialog;

    ConfirmDeleteListener(DeleteClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The path is read before the removal below, because after removal the same position would
        // name a different file.
        UnfinishedImageAdapter.deleteFromMediaStore(
                this.parent.adapter.context.getContentResolver(),
                String.valueOf(this.parent.adapter.files.get(this.parent.position))
        );
        this.parent.adapter.files.remove(this.parent.position);
        this.parent.adapter.notifyItemRemoved(this.parent.position);
        this.parent.adapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
