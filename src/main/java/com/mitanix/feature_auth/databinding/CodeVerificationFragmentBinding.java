/*
 * Gives typed access to the views of the code_verification_fragment layout (a code input, a verify
 * button, an error text, four numbered text views and the resend and not-now rows) and holds a
 * CodeVerificationViewModel as the layout's bindable variable. Instances come from inflate or
 * bind, which hand the layout resource to ViewDataBinding and cast the result. The abstract setVm
 * leaves storing and rebinding the model to the concrete subclass. View fields are final and set
 * once in the constructor, so they remain valid for the binding's whole life.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel;

public abstract class CodeVerificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final TextInputEditText inputCode;

  @NonNull
  public final LinearLayout layoutNotNow;

  @NonNull
  public final LinearLayout layoutResendCode;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtNotNow;

  @NonNull
  public final TextView txtResendCode;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written by the subclass's setVm and read back by getVm; null until a model is set.
   */
  @Bindable
  protected CodeVerificationViewModel mVm;

  /**
   * Every view argument is stored unchanged; the first three arguments go straight to
   * ViewDataBinding.
   */
  protected CodeVerificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnVerify, TextInputEditText inputCode,
      LinearLayout layoutNotNow, LinearLayout layoutResendCode, TextView txt1, TextView txt2,
      TextView txt3, TextView txt4, TextView txtDescription, TextView txtError, TextView txtNotNow,
      TextView txtResendCode, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.inputCode = inputCode;
    this.layoutNotNow = layoutNotNow;
    this.layoutResendCode = layoutResendCode;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txtDescription = txtDescription;
    this.txtError = txtError;
    this.txtNotNow = txtNotNow;
    this.txtResendCode = txtResendCode;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable CodeVerificationViewModel vm);

  @Nullable
  public CodeVerificationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches this binding to a view tree that is already inflated, using the default component.
   */
  public static CodeVerificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets the caller choose the binding component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CodeVerificationFragmentBinding>inflateInternal(inflater, R.layout.code_verification_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CodeVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CodeVerificationFragmentBinding>inflateInternal(inflater, R.layout.code_verification_fragment, null, false, component);
  }

  /**
   * Deprecated overload that casts the base-class binding looked up for
   * code_verification_fragment.
   */
  @Deprecated
  public static CodeVerificationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CodeVerificationFragmentBinding)bind(component, view, R.layout.code_verification_fragment);
  }
}
