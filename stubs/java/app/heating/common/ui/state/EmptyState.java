// Stand-in for the empty-data state of the maker's framework (a com.airsaid.statelayout state).
package app.heating.common.ui.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airsaid.statelayout.State;

/** "No data" in place of a list. */
public class EmptyState extends State {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        return createMessageView(context, "暂无数据");
    }
}
