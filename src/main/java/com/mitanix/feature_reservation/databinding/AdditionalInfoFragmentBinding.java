/*
 * Gives typed access to the views of the additional_info_fragment layout and to the
 * AdditionalInfoViewModel bound to it. Callers get an instance in one of two ways: they inflate
 * the layout through an inflate overload, or they wrap a view that is already inflated through
 * bind. Both paths end in a static ViewDataBinding helper, which builds the concrete binding. The
 * view fields are assigned once in the constructor and stay fixed. The view model is read through
 * getVm and supplied through the concrete class's setVm.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel;

public abstract class AdditionalInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCreateEdit;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final TextInputEditText inputAdditionalInfo;

  @NonNull
  public final TextInputLayout inputLayoutAdditionalInfo;

  @NonNull
  public final LinearLayout layoutAdditionalFields;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtInfo;

  @Bindable
  protected AdditionalInfoViewModel mVm;

  /**
   * The concrete binding passes views it has already located in the inflated hierarchy.
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable values used
   * by layout expressions from it.
   */
  protected AdditionalInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCreateEdit, ConstraintLayout containerContent,
      TextInputEditText inputAdditionalInfo, TextInputLayout inputLayoutAdditionalInfo,
      LinearLayout layoutAdditionalFields, CoordinatorLayout mainLayout,
      NestedScrollView nestedScrollView, TextView txtInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateEdit = btnCreateEdit;
    this.containerContent = containerContent;
    this.inputAdditionalInfo = inputAdditionalInfo;
    this.inputLayoutAdditionalInfo = inputLayoutAdditionalInfo;
    this.layoutAdditionalFields = layoutAdditionalFields;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.txtInfo = txtInfo;
  }

  public abstract void setVm(@Nullable AdditionalInfoViewModel vm);

  @Nullable
  public AdditionalInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component, which is null
    // unless one was installed through setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout parameters are not
    // resolved against any container and the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdditionalInfoFragmentBinding>inflateInternal(inflater, R.layout.additional_info_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AdditionalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new hierarchy is added to root. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<AdditionalInfoFragmentBinding>inflateInternal(inflater, R.layout.additional_info_fragment, root, attachToRoot, component);
  }

  public static AdditionalInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, and the cast assumes that view was inflated from
    // additional_info_fragment.
    return (AdditionalInfoFragmentBinding)bind(component, view, R.layout.additional_info_fragment);
  }
}
