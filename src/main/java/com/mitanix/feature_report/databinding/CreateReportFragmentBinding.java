/*
 * Declares the view references and the nullable view model that the generated implementation fills
 * in. The implementation passes each view from its mapBindings slot into the constructor and
 * overrides setVm to store the model and schedule a rebind.
 */
package com.mitanix.feature_report.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel;

/**
 * Binding for create_report_fragment: the views the screen reads, and the view model whose
 * description and send button the layout binds.
 */
public abstract class CreateReportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroupBuilding;

  @NonNull
  public final ChipGroup chipGroupLocation;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final TextInputLayout inputLayoutDescription;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TextView txtLocation;

  /**
   * Stays null until setVm runs; while it is null the implementation clears the text watcher and
   * the click listener.
   */
  @Nullable
  protected CreateReportViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * CreateReportFragmentBindingImpl passes 0 because it observes none.
   */
  protected CreateReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroupBuilding, ChipGroup chipGroupLocation, TextInputEditText inputDescription,
      TextInputLayout inputLayoutDescription, NestedScrollView scrollViewContent, TextView txtLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroupBuilding = chipGroupBuilding;
    this.chipGroupLocation = chipGroupLocation;
    this.inputDescription = inputDescription;
    this.inputLayoutDescription = inputLayoutDescription;
    this.scrollViewContent = scrollViewContent;
    this.txtLocation = txtLocation;
  }

  /**
   * Implemented by CreateReportFragmentBindingImpl, which stores the model and marks the bindings
   * dirty.
   */
  public abstract void setVm(@Nullable CreateReportViewModel vm);
}
