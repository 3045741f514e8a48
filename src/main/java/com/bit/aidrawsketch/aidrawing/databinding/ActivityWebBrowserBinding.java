/*
 * Wraps the web browser layout, whose root is a FrameLayout holding a WebView with id webView.
 * inflate builds the views and hands them to bind. bind finds the WebView and fails at once if the
 * layout lacks it, so callers never get a binding with a null field.
 */
package com.bit.aidrawsketch.aidrawing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.bit.aidrawsketch.aidrawing.R;

/**
 * Binds R.layout.activity_web_browser, the web image search.
 */
public final class ActivityWebBrowserBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    private ActivityWebBrowserBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself; when attachToParent is true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBrowserBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a lookup that finds nothing jump past the return to the shared
        // error below.
        missingId: {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a FrameLayout.
            return new ActivityWebBrowserBinding((FrameLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
