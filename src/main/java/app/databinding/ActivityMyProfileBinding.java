/*
 * Binds the views of the activity_my_profile layout to typed, final fields so callers can reach
 * them without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated root to bind directly. bind looks
 * up each required child id in a fixed order and builds an instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * object only holds references, so the views belong to whatever hierarchy the root sits in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Instances come only from bind, so holding one means all 31 child lookups succeeded.
 */
public final class ActivityMyProfileBinding {
  /**
   * Kept private and read through getRoot; its type is ConstraintLayout because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, and bind builds an instance
   * only after each lookup returned a view, so none of them is null.
   */
  @NonNull
  public final FrameLayout adContainerViewForBanner;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clAlbum;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clUnfinished;

  @NonNull
  public final ConstraintLayout clfav;

  @NonNull
  public final LinearLayout cvGallery;

  /**
   * Holds the binding returned by IncludeBinding.bind for the included view, not the included View
   * itself, so that view's children are reached through this object.
   */
  @NonNull
  public final IncludeBinding include;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ivCamera;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llNoDataFav;

  @NonNull
  public final LinearLayout llNoDataUnFinish;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final LinearLayout llRetry;

  /**
   * The three list fields use the app's AnimatedRecyclerView type, and the lookup in bind is
   * generic, so a view of another class under these ids raises ClassCastException on assignment
   * rather than yielding null.
   */
  @NonNull
  public final AnimatedRecyclerView rvCat;

  @NonNull
  public final AnimatedRecyclerView rvFav;

  @NonNull
  public final AnimatedRecyclerView rvUnFinish;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvFavSeeAll;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final TextView tvImagesSeeAll;

  @NonNull
  public final TextView tvInfoLblHeader;

  @NonNull
  public final TextView tvOoops;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnFinish;

  @NonNull
  public final TextView tvUnFinishSeeAll;

  /**
   * Private, with bind as the only caller, so no instance is made with absent views; the arguments
   * are stored as given, without further checks.
   */
  private ActivityMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerViewForBanner, @NonNull Button btnRetry,
      @NonNull ConstraintLayout clAlbum, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clUnfinished, @NonNull ConstraintLayout clfav,
      @NonNull LinearLayout cvGallery, @NonNull IncludeBinding include, @NonNull ImageView ivBack,
      @NonNull LinearLayout ivCamera, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llAdContainer, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llNoDataFav, @NonNull LinearLayout llNoDataUnFinish,
      @NonNull LinearLayout llProgressbar, @NonNull LinearLayout llRetry,
      @NonNull AnimatedRecyclerView rvCat, @NonNull AnimatedRecyclerView rvFav,
      @NonNull AnimatedRecyclerView rvUnFinish, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvCount, @NonNull TextView tvFav, @NonNull TextView tvFavSeeAll,
      @NonNull TextView tvImages, @NonNull TextView tvImagesSeeAll,
      @NonNull TextView tvInfoLblHeader, @NonNull TextView tvOoops, @NonNull TextView tvTime,
      @NonNull TextView tvUnFinish, @NonNull TextView tvUnFinishSeeAll) {
    this.rootView = rootView;
    this.adContainerViewForBanner = adContainerViewForBanner;
    this.btnRetry = btnRetry;
    this.clAlbum = clAlbum;
    this.clMain = clMain;
    this.clUnfinished = clUnfinished;
    this.clfav = clfav;
    this.cvGallery = cvGallery;
    this.include = include;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.linearLayout = linearLayout;
    this.llAdContainer = llAdContainer;
    this.llNoData = llNoData;
    this.llNoDataFav = llNoDataFav;
    this.llNoDataUnFinish = llNoDataUnFinish;
    this.llProgressbar = llProgressbar;
    this.llRetry = llRetry;
    this.rvCat = rvCat;
    this.rvFav = rvFav;
    this.rvUnFinish = rvUnFinish;
    this.titleLayout = titleLayout;
    this.tvCount = tvCount;
    this.tvFav = tvFav;
    this.tvFavSeeAll = tvFavSeeAll;
    this.tvImages = tvImages;
    this.tvImagesSeeAll = tvImagesSeeAll;
    this.tvInfoLblHeader = tvInfoLblHeader;
    this.tvOoops = tvOoops;
    this.tvTime = tvTime;
    this.tvUnFinish = tvUnFinish;
    this.tvUnFinishSeeAll = tvUnFinishSeeAll;
  }

  /**
   * Returns the same view that was passed to bind, the top of the hierarchy holding every bound
   * child.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent, so the layout params declared
   * on the layout's root element are not resolved against any container.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; with a non-null parent it still uses it to build the
    // root's layout params, and attaching is done separately so bind receives the same root in
    // both cases.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly;
    // with a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already contains the layout's views, not only one produced by inflate;
   * the root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order written, so the message names the earliest absent one: if both
    // rvFav and tvTime are missing, the block is left at rvFav and tvTime is never looked up.
    missingId: {
      id = R.id.adContainerViewForBanner;
      FrameLayout adContainerViewForBanner = ViewBindings.findChildViewById(rootView, id);
      if (adContainerViewForBanner == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clAlbum;
      ConstraintLayout clAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clAlbum == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clUnfinished;
      ConstraintLayout clUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (clUnfinished == null) {
        break missingId;
      }

      id = R.id.clfav;
      ConstraintLayout clfav = ViewBindings.findChildViewById(rootView, id);
      if (clfav == null) {
        break missingId;
      }

      id = R.id.cvGallery;
      LinearLayout cvGallery = ViewBindings.findChildViewById(rootView, id);
      if (cvGallery == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is bound right after its lookup, so whatever IncludeBinding.bind demands
      // of it is settled before ivBack and the later ids are searched.
      IncludeBinding binding_include = IncludeBinding.bind(include);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      LinearLayout ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.llNoDataFav;
      LinearLayout llNoDataFav = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataFav == null) {
        break missingId;
      }

      id = R.id.llNoDataUnFinish;
      LinearLayout llNoDataUnFinish = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataUnFinish == null) {
        break missingId;
      }

      id = R.id.llProgressbar;
      LinearLayout llProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressbar == null) {
        break missingId;
      }

      id = R.id.llRetry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.rvCat;
      AnimatedRecyclerView rvCat = ViewBindings.findChildViewById(rootView, id);
      if (rvCat == null) {
        break missingId;
      }

      id = R.id.rvFav;
      AnimatedRecyclerView rvFav = ViewBindings.findChildViewById(rootView, id);
      if (rvFav == null) {
        break missingId;
      }

      id = R.id.rvUnFinish;
      AnimatedRecyclerView rvUnFinish = ViewBindings.findChildViewById(rootView, id);
      if (rvUnFinish == null) {
        break missingId;
      }

      // The resource id is title_layout while the field is titleLayout, so a missing view here is
      // reported under the underscore name.
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tvFavSeeAll;
      TextView tvFavSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFavSeeAll == null) {
        break missingId;
      }

      id = R.id.tvImages;
      TextView tvImages = ViewBindings.findChildViewById(rootView, id);
      if (tvImages == null) {
        break missingId;
      }

      id = R.id.tvImagesSeeAll;
      TextView tvImagesSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvImagesSeeAll == null) {
        break missingId;
      }

      id = R.id.tvInfoLblHeader;
      TextView tvInfoLblHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLblHeader == null) {
        break missingId;
      }

      id = R.id.tvOoops;
      TextView tvOoops = ViewBindings.findChildViewById(rootView, id);
      if (tvOoops == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnFinish;
      TextView tvUnFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvUnFinish == null) {
        break missingId;
      }

      id = R.id.tvUnFinishSeeAll;
      TextView tvUnFinishSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnFinishSeeAll == null) {
        break missingId;
      }

      // Reached only when all lookups passed; the cast of rootView happens only here, so a root of
      // the wrong class throws ClassCastException only after every child was found.
      return new ActivityMyProfileBinding((ConstraintLayout) rootView, adContainerViewForBanner,
          btnRetry, clAlbum, clMain, clUnfinished, clfav, cvGallery, binding_include, ivBack,
          ivCamera, linearLayout, llAdContainer, llNoData, llNoDataFav, llNoDataUnFinish,
          llProgressbar, llRetry, rvCat, rvFav, rvUnFinish, titleLayout, tvCount, tvFav, tvFavSeeAll,
          tvImages, tvImagesSeeAll, tvInfoLblHeader, tvOoops, tvTime, tvUnFinish, tvUnFinishSeeAll);
    }
    // Reached only through break, with id still holding the failed lookup's id; getResourceName
    // gives the full package:type/entry form, so a missing tvTime yields a message ending in
    // id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
