// Stand-in for the no-match state of the maker's framework (a com.airsaid.statelayout state).
package app.heating.common.ui.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airsaid.statelayout.State;

/** "No match" in place of search results; callers set their own words on tv_describe. */
public class NoMatchState extends State {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        return createMessageView(context, "无匹配结果");
    }
}
