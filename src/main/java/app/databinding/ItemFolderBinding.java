/*
 * Binds one gallery grid cell: the picture thumbnail and the selectionMark view. selectionMark is
 * typed as plain View, so any kind of view can serve as the mark. Both are required, and bind
 * throws naming whichever is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.bit.aidrawsketch.aidrawing.R;

/**
 * Binds R.layout.item_rv_by_folder, one picture of the gallery grid.
 */
public final class ItemFolderBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Typed View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View selectionMark;

    private ItemFolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail, @NonNull View selectionMark) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.selectionMark = selectionMark;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for its layout params but never attached here; RecyclerView
        // attaches its own cells, so adapters pass false.
        View root = inflater.inflate(R.layout.item_rv_by_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFolderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the error after the block names the missing view.
        missingId: {
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.selectionMark;
            View selectionMark = ViewBindings.findChildViewById(rootView, id);
            if (selectionMark == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemFolderBinding((FrameLayout) rootView, thumbnail, selectionMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
