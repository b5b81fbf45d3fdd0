/*
 * Lists projects found by a search, colouring the first occurrence of the search keyword in each
 * project name. It also binds an empty-state row whose text depends on whether a keyword is set.
 * setKeyword only stores the term, so it must be called before rows are bound for the highlight
 * and the empty text to use it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.adapter.CommonAdapter;

import app.player.util.HtmlTagHandler;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.ItemTypeSupplier;

import java.util.List;

import lib.android.base.util.StringUtils;

public class ProjectSearchAdapter extends CommonAdapter<ProjectModel> {

    /**
     * Search term read by both convert and convertEmpty. A null or empty value turns highlighting
     * off and selects the fixed no-data text.
     */
    public String keyword;

    public ProjectSearchAdapter(Context context, List<ProjectModel> list) {
        super(context, list, new ItemTypeSupplier<ProjectModel>() {
            @Override
            public int getLayoutId() {
                // Layout of the empty-state row that convertEmpty fills.
                return R.layout.item_search_empty;
            }

            @Override
            public int getItemLayoutId(ProjectModel entity) {
                return R.layout.item_search_project_layout;
            }
        });
    }

    @Override
    public void convertEmpty(CommonViewHolder holder) {
        super.convertEmpty(holder);
        // With a keyword, the message is built as HTML with the keyword inside a font tag and
        // parsed with HtmlTagHandler. Without one, a fixed no-data text is shown.
        if (!StringUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_describe, Html.fromHtml(String.format("找不到任何“</font><font  color='#66FFFFFF' size='14'>%1$s</font>”的内容", keyword),
                    null, new HtmlTagHandler()));
        } else {
            holder.setText(R.id.tv_describe, "暂无数据");
        }
    }

    /**
     * Rows that are already bound keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(CommonViewHolder holder, ProjectModel data, int position) {
        String text = data.getProjectName();
        if (StringUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_project_name, text);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Only the first case-sensitive match is coloured. When the name does not contain the
            // keyword, indexOf returns -1 and the name is shown uncoloured.
            int index = text.indexOf(keyword);
            if (index >= 0) {
                // For the name "North Station" and keyword "Station", index is 6 and the span
                // covers characters 6 up to 13, with the end excluded.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#5273E0")), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(R.id.tv_project_name, builder);
        }
    }
}
