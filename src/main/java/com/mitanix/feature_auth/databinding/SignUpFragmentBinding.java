/*
 * Declares the typed binding for the sign_up_fragment layout: ten final view references for a form
 * with name and message fields, and a bindable SignUpViewModel slot. The static inflate and bind
 * factories all end in the base class's inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component when none is given. The concrete subclass that implements
 * setVm and updates the views is not part of this class.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel;

public abstract class SignUpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText inputFullName;

  @NonNull
  public final TextInputLayout inputLayoutFullName;

  @NonNull
  public final TextInputLayout inputLayoutMessage;

  @NonNull
  public final TextInputEditText inputMessage;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtNotNow;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as a plain View, so only the generic View API is available through this field.
   */
  @NonNull
  public final View viewPlaceholder;

  /**
   * Set only through the subclass's setVm; getVm returns null before that.
   */
  @Bindable
  protected SignUpViewModel mVm;

  /**
   * Receives the ten views already located and cast; _localFieldCount is the number of observable
   * fields the base class tracks for this layout.
   */
  protected SignUpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, TextInputEditText inputFullName, TextInputLayout inputLayoutFullName,
      TextInputLayout inputLayoutMessage, TextInputEditText inputMessage, ScrollView scrollViewContent,
      TextView txtDescription, TextView txtNotNow, TextView txtTitle, View viewPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.inputFullName = inputFullName;
    this.inputLayoutFullName = inputLayoutFullName;
    this.inputLayoutMessage = inputLayoutMessage;
    this.inputMessage = inputMessage;
    this.scrollViewContent = scrollViewContent;
    this.txtDescription = txtDescription;
    this.txtNotNow = txtNotNow;
    this.txtTitle = txtTitle;
    this.viewPlaceholder = viewPlaceholder;
  }

  /**
   * Implementations store the model and schedule a rebind rather than updating the form
   * immediately.
   */
  public abstract void setVm(@Nullable SignUpViewModel vm);

  @Nullable
  public SignUpViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses sign_up_fragment as the layout id, so the fields above correspond to that layout's
    // views.
    return ViewDataBinding.<SignUpFragmentBinding>inflateInternal(inflater, R.layout.sign_up_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view is not attached to any container.
    return ViewDataBinding.<SignUpFragmentBinding>inflateInternal(inflater, R.layout.sign_up_fragment, null, false, component);
  }

  public static SignUpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from sign_up_fragment.
    return (SignUpFragmentBinding)bind(component, view, R.layout.sign_up_fragment);
  }
}
