/*
 * Holds typed references to the views of the activity_custom_gallery layout, whose root must be a
 * RelativeLayout. inflate parses the layout and passes the root to bind. bind checks sixteen child
 * ids in a fixed order and throws a NullPointerException naming the first one missing. One child,
 * found under R.id.include, is not kept as a plain view. It is handed on to IncludeBinding.bind
 * and stored as a nested binding. The root is stored twice, as the value of getRoot and as
 * rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bit.aidrawsketch.aidrawing.R;

public final class CustomGalleryBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final LinearLayout imagesLayout;

    /**
     * Built from the child found under R.id.include by passing it to IncludeBinding.bind, not
     * looked up view by view here.
     */
    @NonNull
    public final IncludeBinding includeBinding;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout adContainerLayout;

    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final RelativeLayout bottomPanelSub;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RelativeLayout loadingPager;

    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Same object as the root returned by getRoot, stored under a second name.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView folderNameRecycler;

    @NonNull
    public final RecyclerView imagesFolderRecycler;

    @NonNull
    public final RecyclerView selectedImageRecycler;

    @NonNull
    public final TextView infoHeaderText;

    @NonNull
    public final TextView progressMessageText;

    /**
     * Private, so instances come only from bind, which passes each view only after its null check.
     */
    private CustomGalleryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
                                 @NonNull ImageButton nextButton, @NonNull LinearLayout imagesLayout,
                                 @NonNull IncludeBinding includeBinding, @NonNull ImageView backImage,
                                 @NonNull LinearLayout adContainerLayout, @NonNull RelativeLayout bottomPanel,
                                 @NonNull RelativeLayout bottomPanelSub, @NonNull ProgressBar loadingProgress,
                                 @NonNull RelativeLayout loadingPager, @NonNull RelativeLayout toolbar,
                                 @NonNull RelativeLayout rootLayout, @NonNull RecyclerView folderNameRecycler,
                                 @NonNull RecyclerView imagesFolderRecycler,
                                 @NonNull RecyclerView selectedImageRecycler, @NonNull TextView infoHeaderText,
                                 @NonNull TextView progressMessageText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.nextButton = nextButton;
        this.imagesLayout = imagesLayout;
        this.includeBinding = includeBinding;
        this.backImage = backImage;
        this.adContainerLayout = adContainerLayout;
        this.bottomPanel = bottomPanel;
        this.bottomPanelSub = bottomPanelSub;
        this.loadingProgress = loadingProgress;
        this.loadingPager = loadingPager;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.folderNameRecycler = folderNameRecycler;
        this.imagesFolderRecycler = imagesFolderRecycler;
        this.selectedImageRecycler = selectedImageRecycler;
        this.infoHeaderText = infoHeaderText;
        this.progressMessageText = progressMessageText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): no parent resolves the root's layout params and
     * nothing is attached.
     */
    @NonNull
    public static CustomGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attachment is done separately below, so the inflated root itself reaches bind, not the
        // parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_custom_gallery, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomGalleryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, reported below.
        int id;
        missingId: {
            // The checks run in this fixed order, so when several views are missing the message
            // names the earliest one. For example, adContainerViewForBanner is named before
            // btnNext.
            id = R.id.adContainerViewForBanner;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btnNext;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.flImagesView;
            LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (imagesLayout == null) {
                break missingId;
            }

            id = R.id.include;
            // The include is first fetched as a plain View and null-checked, so a missing include
            // is reported under R.id.include before IncludeBinding.bind is reached.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            IncludeBinding includeBinding = IncludeBinding.bind(include);

            id = R.id.ivBack;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.llAdContainer;
            LinearLayout adContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (adContainerLayout == null) {
                break missingId;
            }

            id = R.id.llBottomPanel;
            RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.llBottomPanelSub;
            RelativeLayout bottomPanelSub = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanelSub == null) {
                break missingId;
            }

            id = R.id.pbar_load_sound_blank;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.rl_loading_pager;
            RelativeLayout loadingPager = ViewBindings.findChildViewById(rootView, id);
            if (loadingPager == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This is not a lookup: the root is cast and reused as rootLayout, so a root of
            // another type fails here with a ClassCastException instead of the missing-view
            // message.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rvFolderName;
            RecyclerView folderNameRecycler = ViewBindings.findChildViewById(rootView, id);
            if (folderNameRecycler == null) {
                break missingId;
            }

            id = R.id.rvImagesFolder;
            RecyclerView imagesFolderRecycler = ViewBindings.findChildViewById(rootView, id);
            if (imagesFolderRecycler == null) {
                break missingId;
            }

            id = R.id.rvSelectedImage;
            RecyclerView selectedImageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectedImageRecycler == null) {
                break missingId;
            }

            id = R.id.tvInfoLblHeader;
            TextView infoHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (infoHeaderText == null) {
                break missingId;
            }

            id = R.id.tv_prg_msg;
            TextView progressMessageText = ViewBindings.findChildViewById(rootView, id);
            if (progressMessageText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root is cast again for the
            // private rootView field.
            return new CustomGalleryBinding((RelativeLayout) rootView, adContainer, nextButton,
                    imagesLayout, includeBinding, backImage, adContainerLayout, bottomPanel,
                    bottomPanelSub, loadingProgress, loadingPager, toolbar, rootLayout,
                    folderNameRecycler, imagesFolderRecycler, selectedImageRecycler, infoHeaderText,
                    progressMessageText);
        }
        // id still holds the failing lookup's resource id. For example, if only the toolbar is
        // absent it is R.id.rlToolbar, and getResourceName expands it to package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a layout missing any required view as a NullPointerException that carries
        // the resource name, not as a dedicated exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
