/*
 * Holds typed references to every view of the forum detail layout plus a bindable vm, and offers
 * static inflate and bind entry points backed by the default binding component.
 * ForumDetailFragment reads these fields to attach its adapter, observers and click listeners, so
 * each field's name and type follow the layout's ids.
 */
package com.mitanix.feature_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout;
import com.mitanix.component_gallery.ui.view.ImageGalleryView;
import com.mitanix.feature_forum.R;
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel;

/**
 * The views of forum_detail_fragment and its vm variable; ForumDetailFragmentBindingImpl binds
 * them.
 */
public abstract class ForumDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The fragment forwards clicks to the view model's onClickDeleteForumItem.
   */
  @NonNull
  public final MaterialButton btnDeleteForumPost;

  /**
   * The fragment forwards clicks to the view model's onClickEditForumItem.
   */
  @NonNull
  public final MaterialButton btnEditForumPost;

  /**
   * The fragment forwards clicks to the view model's onClickEndMarket.
   */
  @NonNull
  public final Button btnMarketEnded;

  /**
   * The fragment forwards clicks to the view model's onClickRedeemSpecialOffer.
   */
  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button btnRedeemCode;

  /**
   * Included action layouts are held as their own bindings, so the fragment sets listeners on
   * cardCall.root. This one dials the item's phone when it has one.
   */
  @NonNull
  public final LayoutDetailActionBinding cardCall;

  /**
   * Clicking its root opens an email intent to the item's email, if any.
   */
  @NonNull
  public final LayoutDetailActionBinding cardEmail;

  /**
   * Clicking its root browses the item's facebook value after validateUrl.
   */
  @NonNull
  public final LayoutDetailActionBinding cardFacebook;

  /**
   * A plain card used as the send button; clicking it posts the non-blank text of inputMessage as
   * a comment.
   */
  @NonNull
  public final MaterialCardView cardSendMessage;

  /**
   * Clicking its root browses the item's url after validateUrl.
   */
  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarGalleryLayout;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout;

  /**
   * Shown while the view model's commentsAllFetched is not true, so a null value still shows it.
   */
  @NonNull
  public final Group groupCommentsLoadMore;

  /**
   * Receives the view model's images. A tap opens the full gallery dialog starting at the tapped
   * image.
   */
  @NonNull
  public final ImageGalleryView imageGallery;

  @NonNull
  public final ImageView imageHeaderOverlay;

  @NonNull
  public final TextInputLayout inputLayoutMessage;

  /**
   * Read and cleared by the send card; blank text is neither sent nor cleared.
   */
  @NonNull
  public final TextInputEditText inputMessage;

  @NonNull
  public final FrameLayout layoutBackgroundFrameLayout;

  @NonNull
  public final ConstraintLayout layoutComments;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Visibility follows the view model's createCommentVisible.
   */
  @NonNull
  public final ConstraintLayout layoutCreateMessage;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Visible only while commentsMoreFetching is true.
   */
  @NonNull
  public final ProgressBar progressBarComments;

  /**
   * Visible only while uploadPhotoInProgress is true; null hides it.
   */
  @NonNull
  public final ProgressBar progressBarUploadingImage;

  /**
   * Gets its ForumCommentAdapter in onViewCreated, before any observer starts.
   */
  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A click asks the view model for more comments via getMoreComments.
   */
  @NonNull
  public final TextView txtCommentsLoadMore;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtExpire;

  @NonNull
  public final TextView txtSpecialMessage;

  /**
   * Set from the forum item's getSubtitleWithoutComments, and cleared when the item is null.
   */
  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Set from categoryStringId resolved through getString, and cleared when that id is null.
   */
  @NonNull
  public final TextView txtType;

  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final View viewRightLine;

  @Bindable
  protected ForumDetailViewModel mVm;

  /**
   * Receives every view already resolved from the layout. _localFieldCount is the number of
   * observables the subclass watches.
   */
  protected ForumDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar,
      MaterialButton btnDeleteForumPost,
      MaterialButton btnEditForumPost,
      Button btnMarketEnded,
      Button btnRedeem,
      Button btnRedeemCode,
      LayoutDetailActionBinding cardCall,
      LayoutDetailActionBinding cardEmail,
      LayoutDetailActionBinding cardFacebook,
      MaterialCardView cardSendMessage,
      LayoutDetailActionBinding cardWeb,
      CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout collapsingToolbarGalleryLayout,
      ConstraintLayout containerContent,
      SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout,
      Group groupCommentsLoadMore,
      ImageGalleryView imageGallery,
      ImageView imageHeaderOverlay,
      TextInputLayout inputLayoutMessage,
      TextInputEditText inputMessage,
      FrameLayout layoutBackgroundFrameLayout,
      ConstraintLayout layoutComments,
      LinearLayout layoutContent,
      ConstraintLayout layoutCreateMessage,
      ConstraintLayout mainContent,
      CoordinatorLayout mainLayout,
      NestedScrollView nestedScrollView,
      ProgressBar progressBarComments,
      ProgressBar progressBarUploadingImage,
      RecyclerView recyclerViewComments,
      Toolbar toolbar,
      TextView txtCommentsLoadMore,
      TextView txtContent,
      TextView txtExpire,
      TextView txtSpecialMessage,
      TextView txtSubtitle,
      TextView txtTitle,
      TextView txtType,
      View viewLeftLine,
      View viewRightLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDeleteForumPost = btnDeleteForumPost;
    this.btnEditForumPost = btnEditForumPost;
    this.btnMarketEnded = btnMarketEnded;
    this.btnRedeem = btnRedeem;
    this.btnRedeemCode = btnRedeemCode;
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardFacebook = cardFacebook;
    this.cardSendMessage = cardSendMessage;
    this.cardWeb = cardWeb;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.containerContent = containerContent;
    this.dialogOvaHideFrameLayout = dialogOvaHideFrameLayout;
    this.groupCommentsLoadMore = groupCommentsLoadMore;
    this.imageGallery = imageGallery;
    this.imageHeaderOverlay = imageHeaderOverlay;
    this.inputLayoutMessage = inputLayoutMessage;
    this.inputMessage = inputMessage;
    this.layoutBackgroundFrameLayout = layoutBackgroundFrameLayout;
    this.layoutComments = layoutComments;
    this.layoutContent = layoutContent;
    this.layoutCreateMessage = layoutCreateMessage;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBarComments = progressBarComments;
    this.progressBarUploadingImage = progressBarUploadingImage;
    this.recyclerViewComments = recyclerViewComments;
    this.toolbar = toolbar;
    this.txtCommentsLoadMore = txtCommentsLoadMore;
    this.txtContent = txtContent;
    this.txtExpire = txtExpire;
    this.txtSpecialMessage = txtSpecialMessage;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
    this.viewLeftLine = viewLeftLine;
    this.viewRightLine = viewRightLine;
  }

  public abstract void setVm(@Nullable ForumDetailViewModel vm);

  @Nullable
  public ForumDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates forum_detail_fragment with the default component. A non-null root supplies layout
   * params, and attachToRoot true also adds the view to it.
   */
  @NonNull
  public static ForumDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ForumDetailFragmentBinding>inflateInternal(inflater, R.layout.forum_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view; the cast assumes that view came from forum_detail_fragment.
   */
  public static ForumDetailFragmentBinding bind(@NonNull View view) {
    return (ForumDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.forum_detail_fragment);
  }
}
