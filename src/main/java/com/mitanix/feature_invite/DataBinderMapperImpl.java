/*
 * Lets the data binding library turn an inflated root view of one of this module's three layouts
 * into its binding class, and translate between layout tags, layout ids and variable ids.
 * getDataBinder maps the R.layout id to a small local constant, checks the root view's tag against
 * the expected "layout/<name>_0" string, and constructs the matching Impl. getLayoutId goes the
 * other way, from tag to R.layout id, and convertBrIdToString turns a BR id into its variable
 * name. The lookup tables are static and filled once when the class loads.
 */
package com.mitanix.feature_invite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_invite.databinding.AddGuestFragmentBindingImpl;
import com.mitanix.feature_invite.databinding.InviteGuestFinishedFragmentBindingImpl;
import com.mitanix.feature_invite.databinding.InviteGuestFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layout ids to their binding classes. Layouts from other modules are
 * handled by the mappers that collectDependencies returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 so that no real layout shares the 0 that a lookup miss yields.
   */
  private static final int LAYOUT_ADDGUESTFRAGMENT = 1;

  private static final int LAYOUT_INVITEGUESTFINISHEDFRAGMENT = 2;

  private static final int LAYOUT_INVITEGUESTFRAGMENT = 3;

  /**
   * Maps R.layout ids to the local constants used in the switch. An id not put here reads back as
   * 0, so the > 0 check treats it as unknown and returns null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_guest_fragment, LAYOUT_ADDGUESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_guest_finished_fragment, LAYOUT_INVITEGUESTFINISHEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_guest_fragment, LAYOUT_INVITEGUESTFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_invite.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.invite_guest_fragment yields 3 and reaches the
    // LAYOUT_INVITEGUESTFRAGMENT case. A layout id from another module yields 0 and falls through
    // to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant. Throwing here keeps this case
      // apart from the null return, which means the layout is not one of this module's.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDGUESTFRAGMENT: {
          // Only the "_0" variant of each layout is recognised. A tag naming any other variant
          // throws instead of producing a binding for the wrong view tree.
          if ("layout/add_guest_fragment_0".equals(tag)) {
            return new AddGuestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_guest_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEGUESTFINISHEDFRAGMENT: {
          if ("layout/invite_guest_finished_fragment_0".equals(tag)) {
            return new InviteGuestFinishedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_guest_finished_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEGUESTFRAGMENT: {
          if ("layout/invite_guest_fragment_0".equals(tag)) {
            return new InviteGuestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_guest_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout, so another mapper has to
    // resolve it.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers see one value for both
    // cases.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout of this module binds from several root views.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from the table gives null, because SparseArray.get returns null on a miss.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against. If they drift apart,
     * tag-to-id lookups and binder creation disagree about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/add_guest_fragment_0", R.layout.add_guest_fragment);
      sKeys.put("layout/invite_guest_finished_fragment_0", R.layout.invite_guest_finished_fragment);
      sKeys.put("layout/invite_guest_fragment_0", R.layout.invite_guest_fragment);
    }
  }

  private static class InnerBrLookup {
    /**
     * Indexed by BR id. For example, convertBrIdToString(4) returns "vm".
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
}
