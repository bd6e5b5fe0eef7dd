/*
 * Resolves this module's four binding layouts to their generated binding classes, and translates
 * between variable ids and names and between layout tags and layout ids. A layout resource id is
 * first mapped to a small local constant. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching BindingImpl is built. Lookups by tag and by
 * variable id use two nested tables, which are loaded on first use.
 */
package com.mitanix.baseapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.databinding.BaseListsFragmentBindingImpl;
import com.mitanix.baseapp.databinding.InternetConnectionErrorDialogFragmentBindingImpl;
import com.mitanix.baseapp.databinding.LayoutDatetimePickerBindingImpl;
import com.mitanix.baseapp.databinding.LayoutDetailActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BASELISTSFRAGMENT = 1;

  private static final int LAYOUT_INTERNETCONNECTIONERRORDIALOGFRAGMENT = 2;

  private static final int LAYOUT_LAYOUTDATETIMEPICKER = 3;

  private static final int LAYOUT_LAYOUTDETAILACTION = 4;

  /**
   * Maps each resource layout id to a local constant. The constants start at 1 because
   * SparseIntArray.get returns 0 for an absent key, which getDataBinder reads as a layout outside
   * this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.baseapp.R.layout.base_lists_fragment, LAYOUT_BASELISTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.baseapp.R.layout.internet_connection_error_dialog_fragment, LAYOUT_INTERNETCONNECTIONERRORDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.baseapp.R.layout.layout_datetime_picker, LAYOUT_LAYOUTDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.baseapp.R.layout.layout_detail_action, LAYOUT_LAYOUTDETAILACTION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the mappers of the base-adapters library and of the com.mitanix.base module; the
    // capacity of 2 matches the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.layout_datetime_picker maps to 3, so the switch takes
    // LAYOUT_LAYOUTDATETIMEPICKER. Any other id maps to 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view cannot be checked against the expected layout, so the method throws here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASELISTSFRAGMENT: {
          // Only this exact tag is accepted; a view carrying another layout's tag throws instead
          // of getting the wrong binding class.
          if ("layout/base_lists_fragment_0".equals(tag)) {
            return new BaseListsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_lists_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERNETCONNECTIONERRORDIALOGFRAGMENT: {
          if ("layout/internet_connection_error_dialog_fragment_0".equals(tag)) {
            return new InternetConnectionErrorDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for internet_connection_error_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATETIMEPICKER: {
          if ("layout/layout_datetime_picker_0".equals(tag)) {
            return new LayoutDatetimePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_datetime_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILACTION: {
          if ("layout/layout_detail_action_0".equals(tag)) {
            return new LayoutDetailActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_action is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses getDataBinder's tag check: "layout/layout_detail_action_0" gives
    // R.layout.layout_detail_action, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a missing tag throws; otherwise
      // null is returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, for example 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names for BR ids; the entries must match BR's constants 0 to 4.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Maps each tag to its layout id for getLayoutId; the keys must equal the tags compared in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/base_lists_fragment_0", com.mitanix.baseapp.R.layout.base_lists_fragment);
      sKeys.put("layout/internet_connection_error_dialog_fragment_0", com.mitanix.baseapp.R.layout.internet_connection_error_dialog_fragment);
      sKeys.put("layout/layout_datetime_picker_0", com.mitanix.baseapp.R.layout.layout_datetime_picker);
      sKeys.put("layout/layout_detail_action_0", com.mitanix.baseapp.R.layout.layout_detail_action);
    }
  }
}
