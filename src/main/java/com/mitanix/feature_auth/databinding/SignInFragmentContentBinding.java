/*
 * Declares the typed binding for the sign_in_fragment_content layout: seven final view references
 * for the email form and a bindable SignInViewModel slot. The inflate and bind factories funnel
 * into the base class's inflateInternal or bind with that layout id, and the default
 * DataBindingUtil component is used when none is given. A concrete subclass implements setVm and
 * applies the model's values to these views.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel;

public abstract class SignInFragmentContentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtNotNow;

  @NonNull
  public final TextView txtTermsTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Filled by the subclass's setVm, either directly or when the parent sign-in binding forwards
   * its own vm. It stays null until then.
   */
  @Bindable
  protected SignInViewModel mVm;

  /**
   * The views arrive already located and cast; _localFieldCount tells the base class how many
   * observable fields this binding registers.
   */
  protected SignInFragmentContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinue, TextInputEditText inputEmail,
      TextInputLayout inputLayoutEmail, TextView txtDescription, TextView txtNotNow,
      TextView txtTermsTitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.inputEmail = inputEmail;
    this.inputLayoutEmail = inputLayoutEmail;
    this.txtDescription = txtDescription;
    this.txtNotNow = txtNotNow;
    this.txtTermsTitle = txtTermsTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations store the model and schedule a rebind instead of touching views right away.
   */
  public abstract void setVm(@Nullable SignInViewModel vm);

  @Nullable
  public SignInViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SignInFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignInFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the sign_in_fragment_content layout id, so the binding's fields correspond to that
    // layout's views.
    return ViewDataBinding.<SignInFragmentContentBinding>inflateInternal(inflater, R.layout.sign_in_fragment_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignInFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached until the caller places it.
    return ViewDataBinding.<SignInFragmentContentBinding>inflateInternal(inflater, R.layout.sign_in_fragment_content, null, false, component);
  }

  public static SignInFragmentContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInFragmentContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a sign_in_fragment_content tree.
    return (SignInFragmentContentBinding)bind(component, view, R.layout.sign_in_fragment_content);
  }
}
