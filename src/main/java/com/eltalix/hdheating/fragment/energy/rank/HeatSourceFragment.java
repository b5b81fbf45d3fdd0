/*
 * Lazy-loading fragment that only supplies its layout and adds no behaviour of its own.
 */
package com.eltalix.hdheating.fragment.energy.rank;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.BaseLazyFragment;

import lib.android.base.annotation.LayoutId;

@LayoutId(R.layout.fragment_heat_resource_page)
public class HeatSourceFragment extends BaseLazyFragment {
}
