/*
 * Abstract data-binding class for the sign-up success layout. It keeps the continue button and the
 * bound view model, and leaves setVm to the implementing binding, which wires the button.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel;

/**
 * Typed view references for the sign_up_success_fragment layout.
 */
public abstract class SignUpSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @Bindable
  protected SignUpSuccessViewModel mVm;

  protected SignUpSuccessFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
  }

  public abstract void setVm(@Nullable SignUpSuccessViewModel vm);
}
