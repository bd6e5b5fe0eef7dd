/*
 * Gives typed access to the views of the building_clarification_fragment layout (three dropdown
 * fields with their text-input wrappers, a continue button and three text views) and holds a
 * BuildingClarificationViewModel as the layout's single bindable variable. Callers get an instance
 * through inflate or bind, which pass the layout resource to ViewDataBinding and cast the result
 * to this type. setVm is abstract, so the concrete subclass decides how a new model is stored and
 * rebound. Every view field is final and assigned once in the constructor.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel;

public abstract class BuildingClarificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteBuilding;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteCompany;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteFloor;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputLayout spinnerBuilding;

  @NonNull
  public final TextInputLayout spinnerCompany;

  @NonNull
  public final TextInputLayout spinnerFloor;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtNotNow;

  @NonNull
  public final TextView txtTitle;

  /**
   * Protected so the subclass's setVm can assign it; it stays null until setVm is called, and
   * getVm simply returns it.
   */
  @Bindable
  protected BuildingClarificationViewModel mVm;

  /**
   * Receives views already located in the inflated layout; _localFieldCount tells the base class
   * how many observable fields this binding may watch.
   */
  protected BuildingClarificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialAutoCompleteTextView autoCompleteBuilding,
      MaterialAutoCompleteTextView autoCompleteCompany,
      MaterialAutoCompleteTextView autoCompleteFloor, MaterialButton btnContinue,
      TextInputLayout spinnerBuilding, TextInputLayout spinnerCompany, TextInputLayout spinnerFloor,
      TextView txtDescription, TextView txtNotNow, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteBuilding = autoCompleteBuilding;
    this.autoCompleteCompany = autoCompleteCompany;
    this.autoCompleteFloor = autoCompleteFloor;
    this.btnContinue = btnContinue;
    this.spinnerBuilding = spinnerBuilding;
    this.spinnerCompany = spinnerCompany;
    this.spinnerFloor = spinnerFloor;
    this.txtDescription = txtDescription;
    this.txtNotNow = txtNotNow;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so the subclass can record the model and request a rebind; null is an accepted value.
   */
  public abstract void setVm(@Nullable BuildingClarificationViewModel vm);

  @Nullable
  public BuildingClarificationViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToParent true the inflated root is added to
   * parent, otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BuildingClarificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BuildingClarificationFragmentBinding>inflateInternal(inflater, R.layout.building_clarification_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static BuildingClarificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuildingClarificationFragmentBinding>inflateInternal(inflater, R.layout.building_clarification_fragment, null, false, component);
  }

  /**
   * Casts the base-class result looked up for building_clarification_fragment, so the view is
   * expected to come from that layout.
   */
  @Deprecated
  public static BuildingClarificationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BuildingClarificationFragmentBinding)bind(component, view, R.layout.building_clarification_fragment);
  }
}
