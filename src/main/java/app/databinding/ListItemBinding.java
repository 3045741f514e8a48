/*
 * Binds one picture tile of a category level: the picture, a second image and a text view for the
 * count of remaining pictures, all inside a FrameLayout root. bind requires all three and throws
 * naming the first missing one, so a bound tile never has a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.bit.aidrawsketch.aidrawing.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds R.layout.item_rv_data_cat_images, one picture tile of a category level.
 */
public final class ListItemBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView ivCatImage;

    @NonNull
    public final TextView tvRemainingCatImages;

    @NonNull
    public final ShapeableImageView ivBlack50;

    private ListItemBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView ivCatImage, @NonNull TextView tvRemainingCatImages, @NonNull ShapeableImageView ivBlack50) {
        this.rootView = rootView;
        this.ivCatImage = ivCatImage;
        this.tvRemainingCatImages = tvRemainingCatImages;
        this.ivBlack50 = ivBlack50;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but never attached at this step;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_rv_data_cat_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here with id still set to it, for the message below.
        missingId: {
            id = R.id.ivCatImage;
            // Searches the root's descendants, never the root itself.
            ShapeableImageView ivCatImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCatImage == null) {
                break missingId;
            }

            id = R.id.tvRemainingCatImages;
            TextView tvRemainingCatImages = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingCatImages == null) {
                break missingId;
            }

            id = R.id.ivBlack50;
            ShapeableImageView ivBlack50 = ViewBindings.findChildViewById(rootView, id);
            if (ivBlack50 == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a FrameLayout.
            return new ListItemBinding((FrameLayout) rootView, ivCatImage, tvRemainingCatImages, ivBlack50);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a missing view surfaces where the binding is made
        // rather than at a later field use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
