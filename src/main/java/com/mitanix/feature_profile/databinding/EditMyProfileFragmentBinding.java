/*
 * Holds the edit-profile form's views as final fields that the constructor fills once, plus the
 * view model, which subclasses set through setVm and getVm reads back.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel;

/**
 * The views of edit_my_profile_fragment (name, building, floor, pre-call elevators, notification
 * switches, save) and its view model.
 */
public abstract class EditMyProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteBuilding;

  @NonNull
  public final AutoCompleteTextView autoCompleteFloor;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText inputFullName;

  @NonNull
  public final TextInputLayout inputLayoutFullName;

  @NonNull
  public final LinearLayout layoutNotificationPermissions;

  @NonNull
  public final SwitchMaterial switchPreCallElevators;

  @Bindable
  protected EditMyProfileViewModel mVm;

  /**
   * The view arguments are positional, so a caller must pass them in exactly this order;
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected EditMyProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteBuilding, AutoCompleteTextView autoCompleteFloor,
      MaterialButton btnSave, TextInputEditText inputFullName, TextInputLayout inputLayoutFullName,
      LinearLayout layoutNotificationPermissions, SwitchMaterial switchPreCallElevators) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteBuilding = autoCompleteBuilding;
    this.autoCompleteFloor = autoCompleteFloor;
    this.btnSave = btnSave;
    this.inputFullName = inputFullName;
    this.inputLayoutFullName = inputLayoutFullName;
    this.layoutNotificationPermissions = layoutNotificationPermissions;
    this.switchPreCallElevators = switchPreCallElevators;
  }

  /**
   * EditMyProfileFragmentBindingImpl stores the vm, marks it dirty and asks for a rebind, so the
   * new vm reaches the views on the next pass.
   */
  public abstract void setVm(@Nullable EditMyProfileViewModel vm);

  @Nullable
  public EditMyProfileViewModel getVm() {
    return mVm;
  }
}
