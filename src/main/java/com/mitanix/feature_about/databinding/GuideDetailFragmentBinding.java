/*
 * Gives typed access to the views of the guide_detail_fragment layout and stores the
 * GuideDetailViewModel bound to it. A static inflate overload builds the view tree from the
 * layout, and bind wraps an existing view. Each overload without a component argument forwards to
 * one that passes DataBindingUtil's default component. The concrete subclass supplies setVm and
 * the work that copies guide data into these views; this class only keeps the view references and
 * returns the model from getVm.
 */
package com.mitanix.feature_about.databinding;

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

import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel;

public abstract class GuideDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The concrete binding sets only this list's visibility, from whether the guide has attachments.
   * Nothing here sets its adapter or items.
   */
  @NonNull
  public final RecyclerView recyclerViewGuideAttachmentList;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDocumentHeader;

  /**
   * Shows the guide's subtitle, and is hidden when that subtitle is empty.
   */
  @NonNull
  public final TextView txtType;

  /**
   * Null until setVm runs. While it is null, the binding writes null text into the guide views.
   */
  @Bindable
  protected GuideDetailViewModel mVm;

  /**
   * The order of the view parameters is fixed: the subclass passes entries from its bindings array
   * in exactly this order.
   */
  protected GuideDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerContent, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      RecyclerView recyclerViewGuideAttachmentList, TextView txtCompany, TextView txtContent,
      TextView txtDocumentHeader, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewGuideAttachmentList = recyclerViewGuideAttachmentList;
    this.txtCompany = txtCompany;
    this.txtContent = txtContent;
    this.txtDocumentHeader = txtDocumentHeader;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable GuideDetailViewModel vm);

  @Nullable
  public GuideDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as the deprecated two-argument
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GuideDetailFragmentBinding>inflateInternal(inflater, R.layout.guide_detail_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GuideDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuideDetailFragmentBinding>inflateInternal(inflater, R.layout.guide_detail_fragment, root, attachToRoot, component);
  }

  public static GuideDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is what selects this binding type for the view, and the cast
    // narrows the general return type.
    return (GuideDetailFragmentBinding)bind(component, view, R.layout.guide_detail_fragment);
  }
}
