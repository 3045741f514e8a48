/*
 * Handles Yes in the favourite-delete dialog. It removes the chosen path from the favourites
 * adapter's list, writes the remaining list as JSON to the fav_array preference, refreshes the
 * list and closes the dialog.
 */
package app.gallery;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import utils.PrefsHelper;

class ConfirmFavoriteDeleteListener implements View.OnClickListener {
    final FavoriteDeleteClickListener parent;
    final Dialog dialog;

    ConfirmFavoriteDeleteListener(FavoriteDeleteClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Removal is by value, so if the same path string appears twice, only its first occurrence
        // is removed.
        this.parent.adapter.paths.remove(this.parent.adapter.paths.get(this.parent.position));
        String json = new Gson().toJson(this.parent.adapter.paths);
        PrefsHelper prefs = PrefsHelper.getInstance(this.parent.adapter.context);
        // This is the key the image grid reloads on every bind, so its stars follow this change.
        prefs.putString("fav_array", json);
        Log.e("favArrayList_PREF_3", String.valueOf(prefs.getString("fav_array", "")));
        Log.e("favArrayList", new Gson().toJson(this.parent.adapter.paths));
        this.parent.adapter.notifyItemRemoved(this.parent.position);
        this.parent.adapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
