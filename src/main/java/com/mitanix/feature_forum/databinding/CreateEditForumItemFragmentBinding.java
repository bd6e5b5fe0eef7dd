/*
 * Holds the create/edit form's view references and a nullable vm slot for the concrete binding
 * below to fill. The constructor takes each view already cast from the layout's binding array.
 * setVm is left to that subclass, which stores the view model and schedules a rebind.
 */
package com.mitanix.feature_forum.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel;

/**
 * Binding for create_edit_forum_item_fragment: the views the screen reads, and the view model
 * whose title and description the layout binds.
 */
public abstract class CreateEditForumItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final TextInputLayout inputLayoutDescription;

  @NonNull
  public final TextInputLayout inputLayoutTitle;

  @NonNull
  public final TextInputEditText inputTitle;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final SwitchCompat switchMarketType;

  /**
   * Stays null until setVm is called. While it is null, the subclass writes null texts and
   * installs no text watchers on either input.
   */
  @Nullable
  protected CreateEditForumItemViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks. The subclass
   * passes 2, one each for the title and description LiveData.
   */
  protected CreateEditForumItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPublish, TextInputEditText inputDescription, TextInputLayout inputLayoutDescription,
      TextInputLayout inputLayoutTitle, TextInputEditText inputTitle, NestedScrollView scrollViewContent,
      SwitchCompat switchMarketType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.inputDescription = inputDescription;
    this.inputLayoutDescription = inputLayoutDescription;
    this.inputLayoutTitle = inputLayoutTitle;
    this.inputTitle = inputTitle;
    this.scrollViewContent = scrollViewContent;
    this.switchMarketType = switchMarketType;
  }

  public abstract void setVm(@Nullable CreateEditForumItemViewModel vm);
}
