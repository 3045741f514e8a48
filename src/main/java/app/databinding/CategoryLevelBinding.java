/*
 * Holds typed references to the views of the activity_category_level layout. inflate parses that
 * layout and hands the root to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one not found, throwing a NullPointerException that names its resource. The
 * root itself must be a LinearLayout, and it serves both as the value of getRoot and as
 * contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.utils.AnimatedRecyclerView;

public final class CategoryLevelBinding {
    /**
     * Returned by getRoot; the very same LinearLayout object is also exposed under the public name
     * contentLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AnimatedRecyclerView imagesRecycler;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText;

    private CategoryLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
                                 @NonNull LinearLayout contentLayout, @NonNull AnimatedRecyclerView imagesRecycler,
                                 @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.imagesRecycler = imagesRecycler;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater never attaches, so bind always receives the inflated root, while a non-null
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_category_level, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryLevelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, reported below.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // This is not a lookup: the root itself becomes contentLayout, so a root of another
            // type fails with a ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.rvCategoryLevelImages;
            AnimatedRecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (imagesRecycler == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvCat;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CategoryLevelBinding((LinearLayout) rootView, backButton, contentLayout,
                    imagesRecycler, titleLayout, titleText);
        }
        // getResourceName expands the saved id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
