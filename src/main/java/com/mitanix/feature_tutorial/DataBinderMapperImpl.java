/*
 * Resolves data-binding classes for the tutorial module's three layouts. getDataBinder turns a
 * resource layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds the matching binding. Ids it does not know return null, so the mappers
 * from collectDependencies get their turn. getLayoutId and convertBrIdToString do the reverse
 * lookups through two tables held in nested classes.
 */
package com.mitanix.feature_tutorial;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_tutorial.databinding.NewTutorialFragmentBindingImpl;
import com.mitanix.feature_tutorial.databinding.SlgTutorialFragmentBindingImpl;
import com.mitanix.feature_tutorial.databinding.SwpTutorialFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and tags to binding classes. Layouts of other modules are resolved
 * by the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * treats 0 as a layout that is not this module's.
   */
  private static final int LAYOUT_NEWTUTORIALFRAGMENT = 1;

  private static final int LAYOUT_SLGTUTORIALFRAGMENT = 2;

  private static final int LAYOUT_SWPTUTORIALFRAGMENT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_tutorial.R.layout.new_tutorial_fragment, LAYOUT_NEWTUTORIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_tutorial.R.layout.slg_tutorial_fragment, LAYOUT_SLGTUTORIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_tutorial.R.layout.swp_tutorial_fragment, LAYOUT_SWPTUTORIALFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.slg_tutorial_fragment maps to 2 and reaches the second case. A layout
    // from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEWTUTORIALFRAGMENT: {
          // Only the _0 tag of each layout is accepted. Any other tag for a known layout throws
          // instead of falling back.
          if ("layout/new_tutorial_fragment_0".equals(tag)) {
            return new NewTutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_tutorial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SLGTUTORIALFRAGMENT: {
          if ("layout/slg_tutorial_fragment_0".equals(tag)) {
            return new SlgTutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slg_tutorial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SWPTUTORIALFRAGMENT: {
          if ("layout/swp_tutorial_fragment_0".equals(tag)) {
            return new SwpTutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swp_tutorial_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No case here builds a binding from several root views, so after the tag check this returns
    // null. A null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check. A tag such as layout/new_tutorial_fragment_0 yields the resource
    // id, and a null or unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Keys must equal the values of the BR constants, from 0 for _all through 4 for vm.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Held in a nested class, so the map is built only on the first call to getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/new_tutorial_fragment_0", com.mitanix.feature_tutorial.R.layout.new_tutorial_fragment);
      sKeys.put("layout/slg_tutorial_fragment_0", com.mitanix.feature_tutorial.R.layout.slg_tutorial_fragment);
      sKeys.put("layout/swp_tutorial_fragment_0", com.mitanix.feature_tutorial.R.layout.swp_tutorial_fragment);
    }
  }
}
