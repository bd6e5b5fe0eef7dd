/*
 * Turns layout resource ids and view tags into this module's binding classes, and back.
 * getDataBinder first maps a layout id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * then requires the view's tag to equal that layout's expected tag before it builds a binding.
 * getLayoutId does the reverse, from tag to resource id, and convertBrIdToString gives the name
 * for a variable id, using the same ids as BR. collectDependencies lists the mappers of the
 * modules this one builds on, so their layouts can be bound as well.
 */
package com.mitanix.feature_forum;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_forum.databinding.CreateEditForumItemFragmentBindingImpl;
import com.mitanix.feature_forum.databinding.ForumDetailFragmentBindingImpl;
import com.mitanix.feature_forum.databinding.ForumListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds views of this module's three layouts, create_edit_forum_item_fragment,
 * forum_detail_fragment and forum_list_fragment, to their binding classes. Any other layout id
 * gives null, and any other tag gives 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * "not one of this module's layouts".
     */
    private static final int LAYOUT_CREATEEDITFORUMITEMFRAGMENT = 1;

    private static final int LAYOUT_FORUMDETAILFRAGMENT = 2;

    private static final int LAYOUT_FORUMLISTFRAGMENT = 3;

    /**
     * Keyed by resource id, holding the local numbers above; the capacity of 3 fits the three
     * layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_edit_forum_item_fragment, LAYOUT_CREATEEDITFORUMITEMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forum_detail_fragment, LAYOUT_FORUMDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forum_list_fragment, LAYOUT_FORUMLISTFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.forum_detail_fragment gives 2, while a layout from another module
        // gives 0 and ends in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A tag is required once the layout is known to be this module's, so a missing tag
            // throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CREATEEDITFORUMITEMFRAGMENT: {
                    // The tag is compared as a string; any other value, such as another layout's
                    // tag, throws IllegalArgumentException.
                    if ("layout/create_edit_forum_item_fragment_0".equals(tag)) {
                        return new CreateEditForumItemFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for create_edit_forum_item_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FORUMDETAILFRAGMENT: {
                    if ("layout/forum_detail_fragment_0".equals(tag)) {
                        return new ForumDetailFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for forum_detail_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FORUMLISTFRAGMENT: {
                    if ("layout/forum_list_fragment_0".equals(tag)) {
                        return new ForumListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for forum_list_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the presence of the tag is checked here; no binding is built from several root
        // views, so the result stays null even when the tag exists.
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
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 4 give null, because SparseArray.get returns null for a missing key.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.mitanix.base.DataBinderMapperImpl());
        result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
        result.add(new com.mitanix.component_forum.DataBinderMapperImpl());
        result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
        return result;
    }

    /**
     * Ids 0 to 4 with their names, the same pairs as the fields of this module's BR.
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
     * The reverse of the tag checks in getDataBinder: each expected tag mapped to its layout
     * resource id.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/create_edit_forum_item_fragment_0", R.layout.create_edit_forum_item_fragment);
            sKeys.put("layout/forum_detail_fragment_0", R.layout.forum_detail_fragment);
            sKeys.put("layout/forum_list_fragment_0", R.layout.forum_list_fragment);
        }
    }
}
