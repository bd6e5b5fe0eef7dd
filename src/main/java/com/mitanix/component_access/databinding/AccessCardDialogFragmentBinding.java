/*
 * Declares the typed holder for the access card dialog layout: one final field per view it
 * exposes, plus the bindable view model mVm. A concrete subclass passes the views to the
 * constructor and implements setVm. Callers get an instance through inflate, which goes through
 * ViewDataBinding.inflateInternal with R.layout.access_card_dialog_fragment, or through bind on a
 * view already inflated. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take it
 * explicitly.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel;

public abstract class AccessCardDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton btnMoreActions;

  @NonNull
  public final MaterialButton btnRecheckCard;

  @NonNull
  public final MaterialButton btnRecheckCardInner;

  @NonNull
  public final MaterialButton btnTurnOnBle;

  @NonNull
  public final MaterialButton btnTurnOnLocation;

  @NonNull
  public final MaterialButton btnTurnOnNfc;

  @NonNull
  public final MaterialCardView cardReportIssue;

  @NonNull
  public final MaterialCardView cardUserPhoto;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imgBuildingIcon;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final ImageView imgWireless;

  @NonNull
  public final MaterialCardView layoutProfilePicture;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBleIndicator;

  @NonNull
  public final TextView txtCardDescription;

  @NonNull
  public final TextView txtCardId;

  @NonNull
  public final TextView txtLocationIndicator;

  @NonNull
  public final TextView txtNfcIndicator;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtStateInner;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final View viewBleDivider;

  @NonNull
  public final View viewLocationDivider;

  @NonNull
  public final View viewNfcDivider;

  @NonNull
  public final View viewTopDivider;

  /**
   * Read by getVm. Nothing in this class assigns it, so it remains null unless subclass code
   * writes it.
   */
  @Bindable
  protected AccessCardDialogViewModel mVm;

  /**
   * The component, root view and _localFieldCount go straight to ViewDataBinding, which Java
   * requires to happen first; the remaining thirty-two arguments are stored in parameter order.
   */
  protected AccessCardDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout bottomSheet, MaterialButton btnMoreActions,
      MaterialButton btnRecheckCard, MaterialButton btnRecheckCardInner, MaterialButton btnTurnOnBle,
      MaterialButton btnTurnOnLocation, MaterialButton btnTurnOnNfc, MaterialCardView cardReportIssue,
      MaterialCardView cardUserPhoto, TextView dialogTitle, ImageView imgBuildingIcon,
      ImageView imgPhotoPlaceholder, ImageView imgStatus, ImageView imgUserPhoto, ImageView imgWireless,
      MaterialCardView layoutProfilePicture, ConstraintLayout mainContent, CoordinatorLayout mainLayout,
      Toolbar toolbar, TextView txtBleIndicator, TextView txtCardDescription, TextView txtCardId,
      TextView txtLocationIndicator, TextView txtNfcIndicator, TextView txtState, TextView txtStateInner,
      TextView txtUsername, View viewBleDivider, View viewLocationDivider, View viewNfcDivider,
      View viewTopDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.btnMoreActions = btnMoreActions;
    this.btnRecheckCard = btnRecheckCard;
    this.btnRecheckCardInner = btnRecheckCardInner;
    this.btnTurnOnBle = btnTurnOnBle;
    this.btnTurnOnLocation = btnTurnOnLocation;
    this.btnTurnOnNfc = btnTurnOnNfc;
    this.cardReportIssue = cardReportIssue;
    this.cardUserPhoto = cardUserPhoto;
    this.dialogTitle = dialogTitle;
    this.imgBuildingIcon = imgBuildingIcon;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgStatus = imgStatus;
    this.imgUserPhoto = imgUserPhoto;
    this.imgWireless = imgWireless;
    this.layoutProfilePicture = layoutProfilePicture;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtBleIndicator = txtBleIndicator;
    this.txtCardDescription = txtCardDescription;
    this.txtCardId = txtCardId;
    this.txtLocationIndicator = txtLocationIndicator;
    this.txtNfcIndicator = txtNfcIndicator;
    this.txtState = txtState;
    this.txtStateInner = txtStateInner;
    this.txtUsername = txtUsername;
    this.viewBleDivider = viewBleDivider;
    this.viewLocationDivider = viewLocationDivider;
    this.viewNfcDivider = viewNfcDivider;
    this.viewTopDivider = viewTopDivider;
  }

  public abstract void setVm(@Nullable AccessCardDialogViewModel vm);

  @Nullable
  public AccessCardDialogViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null if none was set, and passes root and
    // attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is never attached and parent layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was inflated elsewhere, again with the default component.
   */
  public static AccessCardDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.access_card_dialog_fragment and resolves its binding
    // through the registered mappers. In this module's DataBinderMapperImpl that resolves to
    // AccessCardDialogFragmentBindingImpl when the root tag matches.
    return ViewDataBinding.<AccessCardDialogFragmentBinding>inflateInternal(inflater, R.layout.access_card_dialog_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccessCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccessCardDialogFragmentBinding>inflateInternal(inflater, R.layout.access_card_dialog_fragment, null, false, component);
  }

  @Deprecated
  public static AccessCardDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper's case for this layout returns
    // AccessCardDialogFragmentBindingImpl. A view whose tag names a different layout, or that has
    // no tag, makes the mapper throw before the cast is reached.
    return (AccessCardDialogFragmentBinding)bind(component, view, R.layout.access_card_dialog_fragment);
  }
}
