/*
 * Resolves this module's two layouts to their binding classes for the data binding runtime, and
 * maps binding tags and bindable property ids back to names. A global layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. The root view's tag is
 * then checked before the matching binding class is built. getLayoutId runs the reverse path, from
 * tag string to layout resource id. collectDependencies lists the mappers of other modules so
 * their layouts can be resolved alongside these ones.
 */
package com.mitanix.feature_neighbours;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_neighbours.databinding.NeighbourDetailFragmentBindingImpl;
import com.mitanix.feature_neighbours.databinding.NeighbourListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 is
   * left to mean the layout does not belong to this module.
   */
  private static final int LAYOUT_NEIGHBOURDETAILFRAGMENT = 1;

  private static final int LAYOUT_NEIGHBOURLISTFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neighbour_detail_fragment, LAYOUT_NEIGHBOURDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neighbour_list_fragment, LAYOUT_NEIGHBOURLISTFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    result.add(new com.mitanix.component_neighbours.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module maps to 0 here, skips the whole branch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag must equal the exact layout tag string. A null tag throws RuntimeException
      // and any other value throws IllegalArgumentException, rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEIGHBOURDETAILFRAGMENT: {
          if ("layout/neighbour_detail_fragment_0".equals(tag)) {
            return new NeighbourDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for neighbour_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEIGHBOURLISTFRAGMENT: {
          if ("layout/neighbour_list_fragment_0".equals(tag)) {
            return new NeighbourListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for neighbour_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag falls through to 0, the same value used for a missing layout elsewhere in
    // this class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 4, since SparseArray.get yields null for missing keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/neighbour_detail_fragment_0", R.layout.neighbour_detail_fragment);
      sKeys.put("layout/neighbour_list_fragment_0", R.layout.neighbour_list_fragment);
    }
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
