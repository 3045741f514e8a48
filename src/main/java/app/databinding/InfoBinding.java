/*
 * Holds typed references to the views of the activity_info layout, whose root must be a
 * LinearLayout. Among the children are a MediaView from the mobile ads library, a
 * ShimmerFrameLayout, several nested RelativeLayouts and a start button. inflate parses the layout
 * and passes the root to bind. bind looks up seventeen child ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Every public field is final and set once by
 * the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bit.aidrawsketch.aidrawing.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class InfoBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final TextView adChoiceText;

    @NonNull
    public final TextView headlineText;

    /**
     * Declared as MediaView, so the view under ad_media must be that class or a subclass, or the
     * typed lookup throws a ClassCastException at this assignment.
     */
    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final Button getStartedButton;

    @NonNull
    public final RelativeLayout cardView;

    @NonNull
    public final ConstraintLayout largeImageLayout;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final LinearLayout bigNativeContainer;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout adViewLayout;

    @NonNull
    public final RelativeLayout adViewInsideLayout;

    @NonNull
    public final RelativeLayout adViewInnerLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerBannerContainer;

    /**
     * Only bind calls this, after every lookup succeeded, so no argument is null.
     */
    private InfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
                        @NonNull TextView bodyText, @NonNull Button ctaButton,
                        @NonNull TextView adChoiceText, @NonNull TextView headlineText,
                        @NonNull MediaView adMedia, @NonNull Button getStartedButton,
                        @NonNull RelativeLayout cardView, @NonNull ConstraintLayout largeImageLayout,
                        @NonNull ImageView startIcon, @NonNull LinearLayout bigNativeContainer,
                        @NonNull LinearLayout layoutOne, @NonNull RelativeLayout contentLayout,
                        @NonNull RelativeLayout adViewLayout, @NonNull RelativeLayout adViewInsideLayout,
                        @NonNull RelativeLayout adViewInnerLayout,
                        @NonNull ShimmerFrameLayout shimmerBannerContainer) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.bodyText = bodyText;
        this.ctaButton = ctaButton;
        this.adChoiceText = adChoiceText;
        this.headlineText = headlineText;
        this.adMedia = adMedia;
        this.getStartedButton = getStartedButton;
        this.cardView = cardView;
        this.largeImageLayout = largeImageLayout;
        this.startIcon = startIcon;
        this.bigNativeContainer = bigNativeContainer;
        this.layoutOne = layoutOne;
        this.contentLayout = contentLayout;
        this.adViewLayout = adViewLayout;
        this.adViewInsideLayout = adViewInsideLayout;
        this.adViewInnerLayout = adViewInnerLayout;
        this.shimmerBannerContainer = shimmerBannerContainer;
    }

    /**
     * Returns the LinearLayout that was given to bind, which is the same view inflate attaches
     * when asked.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params for that parent
        // type without adding the root yet.
        View root = inflater.inflate(R.layout.activity_info, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it receives the root
            // through addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, reported below.
        int id;
        missingId: {
            // Lookups search the children of rootView and their descendants, so a view may sit at
            // any depth. The first one not found decides the id in the error.
            id = R.id.ad_app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.adChoise;
            TextView adChoiceText = ViewBindings.findChildViewById(rootView, id);
            if (adChoiceText == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView headlineText = ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.btnGetstart;
            Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
            if (getStartedButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imgViewLarge;
            ConstraintLayout largeImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (largeImageLayout == null) {
                break missingId;
            }

            id = R.id.ivStart;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.llContainerForBigNativeHome;
            LinearLayout bigNativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (bigNativeContainer == null) {
                break missingId;
            }

            id = R.id.llOne;
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // rltAdView and rltadView differ only in letter case but are separate resource ids,
            // and both must exist.
            id = R.id.rltAdView;
            RelativeLayout adViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (adViewLayout == null) {
                break missingId;
            }

            id = R.id.rltadView;
            RelativeLayout adViewInsideLayout = ViewBindings.findChildViewById(rootView, id);
            if (adViewInsideLayout == null) {
                break missingId;
            }

            id = R.id.rltadViewInside;
            RelativeLayout adViewInnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (adViewInnerLayout == null) {
                break missingId;
            }

            id = R.id.shimmerContainerBanner;
            ShimmerFrameLayout shimmerBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBannerContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a root of another type throws a
            // ClassCastException after all seventeen lookups have passed.
            return new InfoBinding((LinearLayout) rootView, appIcon, bodyText, ctaButton,
                    adChoiceText, headlineText, adMedia, getStartedButton, cardView,
                    largeImageLayout, startIcon, bigNativeContainer, layoutOne, contentLayout,
                    adViewLayout, adViewInsideLayout, adViewInnerLayout, shimmerBannerContainer);
        }
        // For example, if only R.id.btnGetstart is absent, the six lookups before it pass and id
        // is left at btnGetstart, whose full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
