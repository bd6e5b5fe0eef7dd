/*
 * Abstract binding for the content block detail screen: it holds that layout's views, its included
 * contact cards and the view model. A subclass supplies every view through the constructor and
 * implements setVm. Callers get an instance from inflate, which builds the layout together with
 * its binding, or from bind, which wraps a view inflated elsewhere.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel;

/**
 * Base binding for content_block_detail_fragment.
 */
public abstract class ContentBlockDetailFragmentBinding extends ViewDataBinding {
  /**
   * The four contact cards are bindings of an included layout rather than views, so their child
   * views are reached through these objects.
   */
  @NonNull
  public final LayoutDetailActionBinding cardCall;

  @NonNull
  public final LayoutDetailActionBinding cardEmail;

  @NonNull
  public final LayoutDetailActionBinding cardFacebook;

  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewContentBlockAttachmentList;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  @Bindable
  protected ContentBlockDetailViewModel mVm;

  protected ContentBlockDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDetailActionBinding cardCall, LayoutDetailActionBinding cardEmail,
      LayoutDetailActionBinding cardFacebook, LayoutDetailActionBinding cardWeb,
      ConstraintLayout containerContent, ConstraintLayout mainContent, CoordinatorLayout mainLayout,
      NestedScrollView nestedScrollView, RecyclerView recyclerViewContentBlockAttachmentList,
      TextView txtContent, TextView txtSubtitle, TextView txtType) {
    // Each argument is stored exactly as given, so a subclass must pass the views in this
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardFacebook = cardFacebook;
    this.cardWeb = cardWeb;
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewContentBlockAttachmentList = recyclerViewContentBlockAttachmentList;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  /**
   * Abstract, so the concrete binding decides whether storing the model marks anything dirty or
   * requests a rebind.
   */
  public abstract void setVm(@Nullable ContentBlockDetailViewModel vm);

  @Nullable
  public ContentBlockDetailViewModel getVm() {
    // Returns whatever setVm last stored, or null if it was never called.
    return mVm;
  }

  @NonNull
  public static ContentBlockDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates content_block_detail_fragment with the default binding component; with attachToRoot
    // false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ContentBlockDetailFragmentBinding>inflateInternal(inflater, R.layout.content_block_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ContentBlockDetailFragmentBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from content_block_detail_fragment, so that the
    // mapper returns this binding type.
    return (ContentBlockDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_block_detail_fragment);
  }
}
