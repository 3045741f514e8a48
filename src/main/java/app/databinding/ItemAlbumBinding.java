/*
 * Binds one folder tile, giving access to its icon and name. The root LinearLayout doubles as
 * albumFrame so callers can act on the whole tile. bind requires the two child views and throws,
 * naming the first one it can't find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.bit.aidrawsketch.aidrawing.R;

/**
 * Binds R.layout.item_rv_cat_dark_theme, one folder of the gallery's folder strip; its root is albumFrame.
 */
public final class ItemAlbumBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout albumFrame;

    @NonNull
    public final ImageView albumIcon;

    @NonNull
    public final TextView albumName;

    private ItemAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumIcon, @NonNull TextView albumName) {
        this.rootView = rootView;
        // albumFrame is the root itself and is not looked up, because findChildViewById only
        // searches below the root.
        this.albumFrame = rootView;
        this.albumIcon = albumIcon;
        this.albumName = albumName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching follows below when asked and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_rv_cat_dark_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block a break leaves id on the view that was not found.
        missingId: {
            id = R.id.albumIcon;
            ImageView albumIcon = ViewBindings.findChildViewById(rootView, id);
            if (albumIcon == null) {
                break missingId;
            }

            id = R.id.albumName;
            TextView albumName = ViewBindings.findChildViewById(rootView, id);
            if (albumName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ItemAlbumBinding((LinearLayout) rootView, albumIcon, albumName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
