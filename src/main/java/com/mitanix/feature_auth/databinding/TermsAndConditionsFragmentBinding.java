/*
 * Abstract data-binding class for the terms-and-conditions layout. It exposes the agree button,
 * the content text and the title text, and holds the view model that the implementation's setVm
 * stores and binds.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel;

/**
 * Typed view references for the terms_and_conditions_fragment layout.
 */
public abstract class TermsAndConditionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected TermsAndConditionsViewModel mVm;

  protected TermsAndConditionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAgree, TextView txtContent, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable TermsAndConditionsViewModel vm);

  /**
   * Returns the stored view model, or null before one is set.
   */
  @Nullable
  public TermsAndConditionsViewModel getVm() {
    return mVm;
  }
}
