/*
 * Gives typed access to the saved-drawing viewer's back button, picture, play button, four share
 * buttons and ad container. Callers use inflate for a new layout or bind for one already inflated.
 * Either way all eight views are looked up at once, and a single missing one throws a
 * NullPointerException naming it, so no field is ever left null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.bit.aidrawsketch.aidrawing.R;

/**
 * Binds R.layout.activity_show_image, the viewer of one saved drawing.
 */
public final class ActivityShowImageBinding {
    /**
     * The layout's root, returned by getRoot for setContentView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivFacebook;

    @NonNull
    public final ImageView ivInstagram;

    @NonNull
    public final ImageView ivWhatsapp;

    @NonNull
    public final ImageView ivShareAny;

    @NonNull
    public final LinearLayout llAdContainer;

    private ActivityShowImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivImage, @NonNull ImageView ivPlay, @NonNull ImageView ivFacebook, @NonNull ImageView ivInstagram, @NonNull ImageView ivWhatsapp, @NonNull ImageView ivShareAny, @NonNull LinearLayout llAdContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.ivFacebook = ivFacebook;
        this.ivInstagram = ivInstagram;
        this.ivWhatsapp = ivWhatsapp;
        this.ivShareAny = ivShareAny;
        this.llAdContainer = llAdContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params, and the manual addView then attaches only when asked. Passing true with no
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_show_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShowImageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, and a break skips the constructor, leaving id on the
        // failed view for the message below.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivFacebook;
            ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ivFacebook == null) {
                break missingId;
            }

            id = R.id.ivInstagram;
            ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
            if (ivInstagram == null) {
                break missingId;
            }

            id = R.id.ivWhatsapp;
            ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (ivWhatsapp == null) {
                break missingId;
            }

            id = R.id.ivShareAny;
            ImageView ivShareAny = ViewBindings.findChildViewById(rootView, id);
            if (ivShareAny == null) {
                break missingId;
            }

            id = R.id.llAdContainer;
            LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAdContainer == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new ActivityShowImageBinding((LinearLayout) rootView, ivBack, ivImage, ivPlay, ivFacebook, ivInstagram, ivWhatsapp, ivShareAny, llAdContainer);
        }
        // getResourceName gives the package-qualified name in the form package:id/entry, so the
        // message points at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
