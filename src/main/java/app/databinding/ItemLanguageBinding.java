/*
 * Binds one row of the language picker: the flag, the language name and the radio button marking
 * the chosen language. The root LinearLayout is exposed again as itemLayout for taps on the whole
 * row. inflate and bind share the same checks, and bind throws a NullPointerException naming the
 * first required view it can't find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.bit.aidrawsketch.aidrawing.R;

/**
 * Binds R.layout.item_language, one row of the language list; its root is itemLayout.
 */
public final class ItemLanguageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final TextView languageName;

    /**
     * Typed RadioButton, so setChecked and isChecked are available directly.
     */
    @NonNull
    public final RadioButton checkBox;

    private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagImage, @NonNull TextView languageName, @NonNull RadioButton checkBox) {
        this.rootView = rootView;
        // The same object as rootView; findChildViewById never returns the root, so it is taken
        // directly.
        this.itemLayout = rootView;
        this.flagImage = flagImage;
        this.languageName = languageName;
        this.checkBox = checkBox;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment happens below if asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return with id still naming the failed lookup.
        missingId: {
            id = R.id.flagImage;
            ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            id = R.id.languageName;
            TextView languageName = ViewBindings.findChildViewById(rootView, id);
            if (languageName == null) {
                break missingId;
            }

            id = R.id.checkBox;
            RadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws.
            return new ItemLanguageBinding((LinearLayout) rootView, flagImage, languageName, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
