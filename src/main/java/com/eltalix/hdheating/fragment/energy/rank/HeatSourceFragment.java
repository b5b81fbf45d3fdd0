package com.eltalix.hdheating.fragment.energy.rank;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.BaseLazyFragment;

import lib.app.framework.annotation.BindLayout;

/**
 * Has no code of its own; all it shows is the bound layout.
 */
@BindLayout(R.layout.fragment_heat_resource_page)
public class HeatSourceFragment extends BaseLazyFragment {
}
