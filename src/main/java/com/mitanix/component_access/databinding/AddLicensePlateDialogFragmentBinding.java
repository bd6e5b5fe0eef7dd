/*
 * Declares the view fields, the view-model slot and the factory methods for the add-licence-plate
 * dialog layout. AddLicensePlateDialogFragmentBindingImpl in this document supplies the view
 * references and implements setVm. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with add_license_plate_dialog_fragment. The bind overloads attach to a view already inflated
 * from that layout, and the overloads without a component argument use DataBindingUtil's default
 * component. Callers create a binding through these methods and then hand it a view model with
 * setVm.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel;

public abstract class AddLicensePlateDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Its enabled state follows the view model's action-button flag, applied by the subclass.
   */
  @NonNull
  public final MaterialButton btnAddLicensePlate;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnReportIssue;

  @NonNull
  public final MaterialCardView cardReportIssue;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextInputLayout inputLayoutLicensePlate;

  /**
   * The subclass forwards text changes in this field to the view model through its text watcher.
   */
  @NonNull
  public final TextInputEditText inputLicensePlate;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * The subclass binds this switch in both directions: its checked state comes from the view
   * model, and user toggles go back to it.
   */
  @NonNull
  public final SwitchMaterial switchPlateAsActive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAddLicensePlateTitle;

  @NonNull
  public final TextView txtLicensePlaceRestrictions;

  @Bindable
  protected AddLicensePlateViewModel mVm;

  /**
   * The view arguments come from the subclass's mapped view array. _localFieldCount is the number
   * of observed fields the subclass registers, which is three there.
   */
  protected AddLicensePlateDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnAddLicensePlate,
      MaterialButton btnCancelDialog, MaterialButton btnReportIssue,
      MaterialCardView cardReportIssue, NestedScrollView contentLayout,
      TextInputLayout inputLayoutLicensePlate, TextInputEditText inputLicensePlate,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, SwitchMaterial switchPlateAsActive,
      Toolbar toolbar, TextView txtAddLicensePlateTitle, TextView txtLicensePlaceRestrictions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAddLicensePlate = btnAddLicensePlate;
    this.btnCancelDialog = btnCancelDialog;
    this.btnReportIssue = btnReportIssue;
    this.cardReportIssue = cardReportIssue;
    this.contentLayout = contentLayout;
    this.inputLayoutLicensePlate = inputLayoutLicensePlate;
    this.inputLicensePlate = inputLicensePlate;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.switchPlateAsActive = switchPlateAsActive;
    this.toolbar = toolbar;
    this.txtAddLicensePlateTitle = txtAddLicensePlateTitle;
    this.txtLicensePlaceRestrictions = txtLicensePlaceRestrictions;
  }

  /**
   * Implementations store the model in mVm and schedule a rebind.
   */
  public abstract void setVm(@Nullable AddLicensePlateViewModel vm);

  /**
   * Returns the last model passed to setVm, or null before any has been set.
   */
  @Nullable
  public AddLicensePlateViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // parent and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddLicensePlateDialogFragmentBinding>inflateInternal(inflater, R.layout.add_license_plate_dialog_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AddLicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddLicensePlateDialogFragmentBinding>inflateInternal(inflater, R.layout.add_license_plate_dialog_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static AddLicensePlateDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from add_license_plate_dialog_fragment.
    return (AddLicensePlateDialogFragmentBinding)bind(component, view, R.layout.add_license_plate_dialog_fragment);
  }

  public static AddLicensePlateDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
