/*
 * Holds typed references to the back button, ad container, empty-state view and list of the
 * unfinished drawings screen, found once when the layout is bound. inflate creates the layout and
 * hands it to bind. bind looks up each required view and, if one is absent, fails with that view's
 * resource name, so a layout edit that drops an id shows up at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.utils.AnimatedRecyclerView;

/**
 * Binds R.layout.activity_see_all_unfinished, the grid of unfinished drawings.
 */
public final class ActivitySeeAllUnfinishedBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llAdContainer;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final AnimatedRecyclerView rvUnfinished;

    private ActivitySeeAllUnfinishedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llAdContainer, @NonNull LinearLayout llNoData, @NonNull AnimatedRecyclerView rvUnfinished) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAdContainer = llAdContainer;
        this.llNoData = llNoData;
        this.rvUnfinished = rvUnfinished;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySeeAllUnfinishedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored, which suits setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySeeAllUnfinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and attaching is
        // done by hand below; attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_see_all_unfinished, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySeeAllUnfinishedBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so breaking out of this block lets the code
        // after it name the view that was missing.
        missingId: {
            id = R.id.ivBack;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llAdContainer;
            LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAdContainer == null) {
                break missingId;
            }

            id = R.id.llNoData;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.rvUnfinished;
            AnimatedRecyclerView rvUnfinished = ViewBindings.findChildViewById(rootView, id);
            if (rvUnfinished == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivitySeeAllUnfinishedBinding((ConstraintLayout) rootView, ivBack, llAdContainer, llNoData, rvUnfinished);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
