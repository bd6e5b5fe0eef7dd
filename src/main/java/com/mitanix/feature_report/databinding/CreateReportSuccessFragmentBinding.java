/*
 * Base class whose implementation stores the view model and rebinds the continue button's click.
 */
package com.mitanix.feature_report.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel;

/**
 * Binding for create_report_success_fragment: the continue button is bound to the view model.
 */
public abstract class CreateReportSuccessFragmentBinding extends ViewDataBinding {
  /**
   * Null until setVm runs; while it is null the button has no click listener.
   */
  @Nullable
  protected CreateReportSuccessViewModel mVm;

  protected CreateReportSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable CreateReportSuccessViewModel vm);
}
