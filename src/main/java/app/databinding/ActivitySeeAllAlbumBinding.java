/*
 * Maps the activity_see_all_album layout onto eight final fields: a banner container, an included
 * section bound through IncludeBinding, a back image, two linear layouts, one AnimatedRecyclerView
 * list, the title layout and a header text. Both inflate methods lead to bind, which looks up each
 * id in turn and either builds the instance or throws a NullPointerException naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.utils.AnimatedRecyclerView;

public final class ActivitySeeAllAlbumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerViewForBanner;

  /**
   * Stores the nested binding produced by IncludeBinding.bind rather than the raw included view.
   */
  @NonNull
  public final IncludeBinding include;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final AnimatedRecyclerView rvAlbume;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvInfoLblHeader;

  /**
   * Called only from bind after every lookup returned a view, so each field of a built instance is
   * non-null.
   */
  private ActivitySeeAllAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerViewForBanner, @NonNull IncludeBinding include,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAdContainer,
      @NonNull LinearLayout llNoData, @NonNull AnimatedRecyclerView rvAlbume,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvInfoLblHeader) {
    this.rootView = rootView;
    this.adContainerViewForBanner = adContainerViewForBanner;
    this.include = include;
    this.ivBack = ivBack;
    this.llAdContainer = llAdContainer;
    this.llNoData = llNoData;
    this.rvAlbume = rvAlbume;
    this.titleLayout = titleLayout;
    this.tvInfoLblHeader = tvInfoLblHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only shapes the root's layout params, and the
    // explicit addView below needs that parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_see_all_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root containing these ids; the root must be a ConstraintLayout
   * for the cast when the result is built.
   */
  @NonNull
  public static ActivitySeeAllAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adContainerViewForBanner;
      FrameLayout adContainerViewForBanner = ViewBindings.findChildViewById(rootView, id);
      if (adContainerViewForBanner == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before ivBack and the remaining ids are
      // looked up.
      IncludeBinding binding_include = IncludeBinding.bind(include);

      id = R.id.ivBack;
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

      id = R.id.rvAlbume;
      AnimatedRecyclerView rvAlbume = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbume == null) {
        break missingId;
      }

      // The field titleLayout comes from the id title_layout, so that underscore name is what the
      // error reports if it is missing.
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvInfoLblHeader;
      TextView tvInfoLblHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLblHeader == null) {
        break missingId;
      }

      return new ActivitySeeAllAlbumBinding((ConstraintLayout) rootView, adContainerViewForBanner,
          binding_include, ivBack, llAdContainer, llNoData, rvAlbume, titleLayout, tvInfoLblHeader);
    }
    // id still holds the last attempted id; with llNoData and rvAlbume both missing, the message
    // names llNoData, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
