/*
 * Opens a confirmation dialog for deleting one item of the unfinished-image list. No only closes
 * the dialog, and Yes deletes the item at the stored position.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.bit.aidrawsketch.aidrawing.R;

class DeleteClickListener implements View.OnClickListener {
    final UnfinishedImageAdapter adapter;
    /**
     * This is the position at bind time; the confirm listener reads it through this object.
     */
    final int position;

    DeleteClickListener(UnfinishedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.delete_dialog);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new DismissDialogListener(this, dialog));
        btnYes.setOnClickListener(new ConfirmDeleteListener(this, dialog));
        // A transparent window background lets only the layout's own drawn shape show around the
        // buttons.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
