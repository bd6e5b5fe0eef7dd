/*
 * Gives typed access to the views of the building_info_fragment layout and stores the
 * BuildingInfoViewModel bound to that layout. Callers get an instance from a static inflate
 * overload, which builds the view tree from the layout, or from bind, which wraps a view that is
 * already inflated. Each overload without a component argument forwards to one that passes
 * DataBindingUtil's default component. A concrete subclass must supply setVm and the binding work.
 * This class only keeps the view references handed to its constructor and returns the current
 * model from getVm.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel;

public abstract class BuildingInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardViewArchitectPhoto;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ImageView imgArchitectPhoto;

  @NonNull
  public final LinearLayout layoutBuildingInNumbers;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtArchitectCompany;

  @NonNull
  public final TextView txtArchitectName;

  @NonNull
  public final TextView txtArchitectQuote;

  @NonNull
  public final TextView txtArchitectTitle;

  @NonNull
  public final TextView txtBuildingInNumbersTitle;

  @NonNull
  public final TextView txtBuildingTitle;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtType;

  @Bindable
  protected BuildingInfoViewModel mVm;

  /**
   * Each view arrives already located in the inflated tree and is kept in a final field for the
   * life of the binding. _localFieldCount tells the base class how many observable sources the
   * subclass tracks.
   */
  protected BuildingInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewArchitectPhoto, ConstraintLayout containerContent,
      ImageView imgArchitectPhoto, LinearLayout layoutBuildingInNumbers,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      TextView txtArchitectCompany, TextView txtArchitectName, TextView txtArchitectQuote,
      TextView txtArchitectTitle, TextView txtBuildingInNumbersTitle, TextView txtBuildingTitle,
      TextView txtContent, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewArchitectPhoto = cardViewArchitectPhoto;
    this.containerContent = containerContent;
    this.imgArchitectPhoto = imgArchitectPhoto;
    this.layoutBuildingInNumbers = layoutBuildingInNumbers;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.txtArchitectCompany = txtArchitectCompany;
    this.txtArchitectName = txtArchitectName;
    this.txtArchitectQuote = txtArchitectQuote;
    this.txtArchitectTitle = txtArchitectTitle;
    this.txtBuildingInNumbersTitle = txtBuildingInNumbersTitle;
    this.txtBuildingTitle = txtBuildingTitle;
    this.txtContent = txtContent;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable BuildingInfoViewModel vm);

  @Nullable
  public BuildingInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout resource as the other overloads. The null parent and false attach flag
    // give the same result as the one-argument inflate.
    return ViewDataBinding.<BuildingInfoFragmentBinding>inflateInternal(inflater, R.layout.building_info_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BuildingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuildingInfoFragmentBinding>inflateInternal(inflater, R.layout.building_info_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view instead of inflating one. The view should come from
   * building_info_fragment, because that layout id is passed on to select this binding type.
   */
  public static BuildingInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuildingInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is declared to return a general ViewDataBinding.
    return (BuildingInfoFragmentBinding)bind(component, view, R.layout.building_info_fragment);
  }
}
