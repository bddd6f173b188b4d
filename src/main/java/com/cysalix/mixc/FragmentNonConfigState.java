/*
 * Holds three nullable, final references set once in the constructor: a collection of fragments,
 * child states of this same type keyed by string, and ViewModelStoreMap entries keyed by string,
 * each exposed through a getter. Because child entries are themselves FragmentNonConfigState, the
 * states nest into a tree.
 */
package com.cysalix.mixc;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Map;

// 用来将非配置性的信息保存到内存中
@Deprecated
public class FragmentNonConfigState {

    public FragmentNonConfigState(@Nullable Collection<Fragment> fragments,
            @Nullable Map<String, FragmentNonConfigState> childNonConfigs,
            @Nullable Map<String, ViewModelStoreMap> viewModelStores) {
        this.fragments = fragments;
        this.childNonConfigs = childNonConfigs;
        this.viewModelStores = viewModelStores;
    }

    @Nullable
    public final Collection<Fragment> fragments;

    @Nullable
    public Collection<Fragment> getFragments() {
        return fragments;
    }

    @Nullable
    public final Map<String, FragmentNonConfigState> childNonConfigs;

    @Nullable
    public Map<String, FragmentNonConfigState> getChildNonConfigs() {
        return childNonConfigs;
    }

    @Nullable
    public final Map<String, ViewModelStoreMap> viewModelStores;

    @Nullable
    public Map<String, ViewModelStoreMap> getViewModelStores() {
        return viewModelStores;
    }

    /**
     * Returns false when no fragment collection was given; otherwise defers to the collection's
     * contains, which compares with equals.
     */
    public boolean containsFragment(Fragment fragment) {
        if (fragments == null) {
            return false;
        }
        return fragments.contains(fragment);
    }
}
