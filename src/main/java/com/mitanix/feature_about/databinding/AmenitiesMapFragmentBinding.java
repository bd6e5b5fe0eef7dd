/*
 * Gives typed access to the views of the amenities_map_fragment layout (the place detail card with
 * name and address texts, a card of contact icons for call, email, web, map and Facebook, and a
 * category view) and to the AmenitiesMapViewModel bound to it. The constructor only stores views
 * already resolved from the inflated hierarchy, and mVm changes only through the abstract setVm a
 * subclass provides. Factories without a component argument fetch DataBindingUtil's default
 * component and forward to deprecated overloads that call ViewDataBinding with the
 * amenities_map_fragment layout id.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel;

public abstract class AmenitiesMapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardViewButtons;

  @NonNull
  public final ImageView imageViewActionShowContacts;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView imgWeb;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View layoutCategory;

  /**
   * Shares its type with cardViewButtons, so the two cards differ only by field, not by type.
   */
  @NonNull
  public final MaterialCardView layoutPlaceDetail;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  /**
   * Stays null, and getVm returns null, until setVm is called.
   */
  @Bindable
  protected AmenitiesMapViewModel mVm;

  /**
   * _localFieldCount sizes the base class's table of observed objects; every view argument is
   * stored as given.
   */
  protected AmenitiesMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewButtons, ImageView imageViewActionShowContacts, ImageView imgCall,
      ImageView imgEmail, ImageView imgFacebook, ImageView imgMap, ImageView imgWeb, View layoutCategory,
      MaterialCardView layoutPlaceDetail, ConstraintLayout mainLayout, TextView txtAddress,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewButtons = cardViewButtons;
    this.imageViewActionShowContacts = imageViewActionShowContacts;
    this.imgCall = imgCall;
    this.imgEmail = imgEmail;
    this.imgFacebook = imgFacebook;
    this.imgMap = imgMap;
    this.imgWeb = imgWeb;
    this.layoutCategory = layoutCategory;
    this.layoutPlaceDetail = layoutPlaceDetail;
    this.mainLayout = mainLayout;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }

  public abstract void setVm(@Nullable AmenitiesMapViewModel vm);

  @Nullable
  public AmenitiesMapViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root has no parent yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AmenitiesMapFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AmenitiesMapFragmentBinding>inflateInternal(inflater, R.layout.amenities_map_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AmenitiesMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AmenitiesMapFragmentBinding>inflateInternal(inflater, R.layout.amenities_map_fragment, null, false, component);
  }

  @Deprecated
  public static AmenitiesMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from amenities_map_fragment.
    return (AmenitiesMapFragmentBinding)bind(component, view, R.layout.amenities_map_fragment);
  }
}
