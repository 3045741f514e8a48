/*
 * Exposes the views of activity_see_all_fav as eight final references, with the list kept as an
 * AnimatedRecyclerView under rvFav and the included section held as an IncludeBinding. Callers
 * inflate through either inflate overload or pass an existing root to bind. bind checks each id in
 * declaration order and stops at the first one it cannot find. It then throws with that id's
 * resource name instead of returning a partly filled object.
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

public final class ActivitySeeAllFavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerViewForBanner;

  /**
   * Holds the result of IncludeBinding.bind on the included view, so that view's own children are
   * reached through it.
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
  public final AnimatedRecyclerView rvFav;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvInfoLblHeader;

  /**
   * Private and reached only from bind once all eight lookups succeeded, so no field is ever null.
   */
  private ActivitySeeAllFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerViewForBanner, @NonNull IncludeBinding include,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAdContainer,
      @NonNull LinearLayout llNoData, @NonNull AnimatedRecyclerView rvFav,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvInfoLblHeader) {
    this.rootView = rootView;
    this.adContainerViewForBanner = adContainerViewForBanner;
    this.include = include;
    this.ivBack = ivBack;
    this.llAdContainer = llAdContainer;
    this.llNoData = llNoData;
    this.rvFav = rvFav;
    this.titleLayout = titleLayout;
    this.tvInfoLblHeader = tvInfoLblHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attachment follows through
    // addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_see_all_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, as long as it holds every id below and is itself a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivitySeeAllFavBinding bind(@NonNull View rootView) {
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
      // Binding the included view immediately means any failure inside IncludeBinding.bind
      // surfaces before ivBack is searched.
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

      id = R.id.rvFav;
      AnimatedRecyclerView rvFav = ViewBindings.findChildViewById(rootView, id);
      if (rvFav == null) {
        break missingId;
      }

      // Looked up by title_layout although the field is titleLayout; an absent view is reported
      // under the id's name.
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

      // The cast of rootView happens only after every child was found, so a root of another class
      // throws ClassCastException here rather than the missing-view error.
      return new ActivitySeeAllFavBinding((ConstraintLayout) rootView, adContainerViewForBanner,
          binding_include, ivBack, llAdContainer, llNoData, rvFav, titleLayout, tvInfoLblHeader);
    }
    // Only the first failed id is reported: if ivBack and rvFav are both absent, the message names
    // ivBack and rvFav is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
