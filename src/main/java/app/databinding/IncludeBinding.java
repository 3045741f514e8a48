/*
 * Wraps only the included strip's root FrameLayout, since no child view is required; bind does
 * nothing but cast the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bit.aidrawsketch.aidrawing.R;

/**
 * Binds R.layout.layout_include, the strip several screens include.
 */
public final class IncludeBinding {
    @NonNull
    private final FrameLayout rootView;

    private IncludeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the parent only provides layout params; with attachToParent true
        // the parent must not be null.
        View root = inflater.inflate(R.layout.layout_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new IncludeBinding((FrameLayout) rootView);
    }
}
