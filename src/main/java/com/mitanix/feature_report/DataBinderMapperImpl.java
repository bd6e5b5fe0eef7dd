/*
 * Maps the two report layouts to their binding classes by checking the layout id and then the root
 * view's tag, and maps tags back to layout ids and BR ids back to names. getDataBinder and
 * getLayoutId test the same two tag strings, and InnerBrLookup mirrors the constants in BR, so a
 * new layout or variable needs matching entries in each place.
 */
package com.mitanix.feature_report;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_report.databinding.CreateReportFragmentBindingImpl;
import com.mitanix.feature_report.databinding.CreateReportSuccessFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns this module's layout ids and root tags into binding classes. Layouts from other modules
 * are handled by the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Layout ids other than these two yield null here rather than an exception.
    if (layoutId != R.layout.create_report_fragment && layoutId != R.layout.create_report_success_fragment) {
      return null;
    }
    final Object tag = view.getTag();
    // A root with no tag cannot be matched to either layout, so this throws instead of returning
    // null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/create_report_fragment_0".equals(tag)) {
      return new CreateReportFragmentBindingImpl(bindingComponent, view);
    }
    if ("layout/create_report_success_fragment_0".equals(tag)) {
      return new CreateReportSuccessFragmentBindingImpl(bindingComponent, view);
    }
    // A non-null tag that matches neither string throws as well.
    throw new IllegalArgumentException("The tag for the report layout is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Calling equals on the constant also copes with a null tag, which ends in 0 like any unknown
    // tag.
    if ("layout/create_report_fragment_0".equals(tag)) {
      return R.layout.create_report_fragment;
    }
    if ("layout/create_report_success_fragment_0".equals(tag)) {
      return R.layout.create_report_success_fragment;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 give null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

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
}
