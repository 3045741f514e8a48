/*
 * Holds typed references to the views of the activity_language layout, whose root must be a
 * ConstraintLayout. The children include a RecyclerView, a done image, a header text and a group
 * of ad-related views: an icon, a body, headline and choice texts, a call-to-action button, a
 * MediaView and a ShimmerFrameLayout. inflate parses the layout and passes the root to bind. bind
 * looks up seventeen ids in a fixed order and throws a NullPointerException naming the first one
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bit.aidrawsketch.aidrawing.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class LanguageBinding {
    /**
     * The root ConstraintLayout is cast from the view passed to bind rather than looked up.
     * largeImageLayout is a separate ConstraintLayout found under imgViewLarge.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adChoice;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    /**
     * Declared as ImageView, so the widget carrying btnDone must be an ImageView or a subclass, or
     * the typed lookup throws a ClassCastException.
     */
    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final RelativeLayout cardView;

    @NonNull
    public final ConstraintLayout largeImageLayout;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout nativeAdsContainer;

    /**
     * rltAdView and rltadView are distinct ids that differ only by case, and these field names
     * keep that exact spelling.
     */
    @NonNull
    public final RelativeLayout rltAdView;

    @NonNull
    public final RelativeLayout rltadView;

    @NonNull
    public final RelativeLayout rltadViewInside;

    @NonNull
    public final RecyclerView languageRecycler;

    @NonNull
    public final ShimmerFrameLayout shimmerBanner;

    @NonNull
    public final TextView headerText;

    /**
     * Private, and bind is its only caller, passing each view only after its null check.
     */
    private LanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adAppIcon,
                            @NonNull TextView adBody, @NonNull Button adCallToAction,
                            @NonNull TextView adChoice, @NonNull TextView adHeadline,
                            @NonNull MediaView adMedia, @NonNull ImageView doneButton,
                            @NonNull RelativeLayout cardView, @NonNull ConstraintLayout largeImageLayout,
                            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout nativeAdsContainer,
                            @NonNull RelativeLayout rltAdView, @NonNull RelativeLayout rltadView,
                            @NonNull RelativeLayout rltadViewInside, @NonNull RecyclerView languageRecycler,
                            @NonNull ShimmerFrameLayout shimmerBanner, @NonNull TextView headerText) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adChoice = adChoice;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.doneButton = doneButton;
        this.cardView = cardView;
        this.largeImageLayout = largeImageLayout;
        this.rlContent = rlContent;
        this.nativeAdsContainer = nativeAdsContainer;
        this.rltAdView = rltAdView;
        this.rltadView = rltadView;
        this.rltadViewInside = rltadViewInside;
        this.languageRecycler = languageRecycler;
        this.shimmerBanner = shimmerBanner;
        this.headerText = headerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): there is no parent for layout params and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true, so bind always receives the
        // inflated root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, reported below.
        int id;
        missingId: {
            // Each id is stored before its lookup so that a break leaves it naming the view not
            // found. Reordering these pairs changes which id a partly broken layout reports.
            id = R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.adChoise;
            TextView adChoice = ViewBindings.findChildViewById(rootView, id);
            if (adChoice == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.btnDone;
            ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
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

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            // For example, a layout lacking both rlNativeAdsContainerForCardTheme and rvLanguage
            // reports the first, because it is checked earlier in this sequence.
            id = R.id.rlNativeAdsContainerForCardTheme;
            RelativeLayout nativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdsContainer == null) {
                break missingId;
            }

            id = R.id.rltAdView;
            RelativeLayout rltAdView = ViewBindings.findChildViewById(rootView, id);
            if (rltAdView == null) {
                break missingId;
            }

            id = R.id.rltadView;
            RelativeLayout rltadView = ViewBindings.findChildViewById(rootView, id);
            if (rltadView == null) {
                break missingId;
            }

            id = R.id.rltadViewInside;
            RelativeLayout rltadViewInside = ViewBindings.findChildViewById(rootView, id);
            if (rltadViewInside == null) {
                break missingId;
            }

            id = R.id.rvLanguage;
            RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (languageRecycler == null) {
                break missingId;
            }

            id = R.id.shimmerContainerBanner;
            ShimmerFrameLayout shimmerBanner = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBanner == null) {
                break missingId;
            }

            // This is the last required lookup; reaching the return below means all seventeen ids
            // were found.
            id = R.id.textView2;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a ConstraintLayout, and only
            // after all the lookups have run.
            return new LanguageBinding((ConstraintLayout) rootView, adAppIcon, adBody, adCallToAction,
                    adChoice, adHeadline, adMedia, doneButton, cardView, largeImageLayout, rlContent,
                    nativeAdsContainer, rltAdView, rltadView, rltadViewInside, languageRecycler,
                    shimmerBanner, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see any missing required view as a NullPointerException whose message ends with
        // that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
