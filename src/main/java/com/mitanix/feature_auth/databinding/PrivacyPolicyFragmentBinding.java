/*
 * Gives typed access to the views of the privacy_policy_fragment layout (an agree button, a
 * coordinator root, a scroll view, and title and content texts) and holds a PrivacyPolicyViewModel
 * as its bindable variable. The static inflate and bind methods pass this layout resource to
 * ViewDataBinding. setVm is implemented by PrivacyPolicyFragmentBindingImpl, which stores the
 * model, marks it dirty and schedules a rebind.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel;

public abstract class PrivacyPolicyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Assigned by the subclass's setVm and read again at click time there, so the agree handler uses
   * whichever model is current.
   */
  @Bindable
  protected PrivacyPolicyViewModel mVm;

  /**
   * The Impl passes 3 as _localFieldCount, one slot per observed LiveData, followed by the views
   * in the order they were mapped from the layout.
   */
  protected PrivacyPolicyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAgree, CoordinatorLayout mainLayout, ScrollView scrollViewContent,
      TextView txtContent, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.mainLayout = mainLayout;
    this.scrollViewContent = scrollViewContent;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable PrivacyPolicyViewModel vm);

  @Nullable
  public PrivacyPolicyViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; the inflated root is added to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static PrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root is not attached and has no container layout parameters.
   */
  @NonNull
  public static PrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PrivacyPolicyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PrivacyPolicyFragmentBinding>inflateInternal(inflater, R.layout.privacy_policy_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyPolicyFragmentBinding>inflateInternal(inflater, R.layout.privacy_policy_fragment, null, false, component);
  }

  /**
   * Casts the base bind result for privacy_policy_fragment to this type.
   */
  @Deprecated
  public static PrivacyPolicyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivacyPolicyFragmentBinding)bind(component, view, R.layout.privacy_policy_fragment);
  }
}
