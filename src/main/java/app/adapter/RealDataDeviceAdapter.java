/*
 * Shows real-time devices as a two-level list: groups named by device type, each with child rows
 * giving a device's subject name, code and an online or offline dot. The mode passed at
 * construction selects the presentation. Mode 0 makes groups expandable with an arrow; mode 1
 * hides the arrow, restyles the group title and allows a keyword-specific empty message. The three
 * backgrounds are built once in the constructor and shared by all child rows. setItemListeners
 * restyles group views, while convertGroup and convertChild fill in data on each bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.widget.adapter.secondarylist.SecondaryListAdapter;
import com.eltalix.hdheating.widget.drawable.ShapeDrawableFactory;

import app.player.util.HtmlTagHandler;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.secondary.SecondaryItemTypeSupplier;

import java.util.List;

import framework.util.DensityUtils;
import lib.android.base.util.StringUtils;

public class RealDataDeviceAdapter extends SecondaryListAdapter<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> {

    /**
     * Rounded, gradient-filled card drawn behind each child row. One instance is shared by every
     * row.
     */
    public Drawable normalBackground;
    /**
     * Oval gradient drawn behind the state indicator of an online device; offlineBackground is the
     * offline counterpart.
     */
    public Drawable onlineBackground;
    public Drawable offlineBackground;
    /**
     * Presentation switch read by isExpandable, setItemListeners and convertEmpty. Only 0 and 1
     * are tested; any other value gives a non-expandable list with default group styling and the
     * plain empty text.
     */
    public int mode = -1;
    /**
     * Search term used only for the empty message in mode 1.
     */
    public String keyword;

    public RealDataDeviceAdapter(Context context, List<DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>> list, int mode) {
        super(context, list, new SecondaryItemTypeSupplier<DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>>() {
            @Override
            public int getLayoutId() {
                return R.layout.state_empty;
            }

            @Override
            public int getGroupLayoutId(DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> data, int position) {
                return R.layout.adapter_layout_monitoring_list_group_item;
            }

            @Override
            public int getItemType(DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> data, int groupPosition, int childPosition) {
                return R.layout.adapter_layout_monitoring_list_sub_item;
            }
        });
        {
            // Each block creates its own builder, so no setting from one shape carries into the
            // next. getContext() is usable here because the super constructor has already run.
            ShapeDrawableFactory.Builder builder = new ShapeDrawableFactory.Builder(getContext());
            builder.setGradient(GradientDrawable.LINEAR_GRADIENT, R.color.gray_484E5A, R.color.gray_363A43);
            builder.setStrokeColor(R.color.white_08);
            builder.setStrokeWidth(1);
            builder.setCornerRadius(8);
            normalBackground = builder.build().create();
        }
        {
            ShapeDrawableFactory.Builder builder = new ShapeDrawableFactory.Builder(getContext());
            builder.setGradient(GradientDrawable.LINEAR_GRADIENT, R.color.blue_98F0D4, R.color.blue_54D2A0);
            builder.setOval();
            onlineBackground = builder.build().create();
        }
        {
            ShapeDrawableFactory.Builder builder = new ShapeDrawableFactory.Builder(getContext());
            builder.setGradient(GradientDrawable.LINEAR_GRADIENT, R.color.red_F5819D, R.color.red_D84467);
            builder.setOval();
            offlineBackground = builder.build().create();
        }
        // Assigned after the drawables are built, replacing the -1 set by the field initializer.
        this.mode = mode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convertEmpty(CommonViewHolder holder) {
        super.convertEmpty(holder);
        // The keyword message is used only in mode 1. Mode 0, or an empty keyword, falls back to
        // the fixed no-data text.
        if (mode == 1 && !StringUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_describe, Html.fromHtml(String.format("找不到任何“</font><font  color='#66FFFFFF' size='14'>%1$s</font>”的内容", keyword),
                    null, new HtmlTagHandler()));
        } else {
            holder.setText(R.id.tv_describe, "暂无数据");
        }
    }

    @Override
    public void convertGroup(CommonViewHolder holder, DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> data, int groupPosition) {
        holder.setText(R.id.tv_name, data.getGroupItem()
                .getDevicetypeName());
        // The arrow icon follows the group's expanded state on each bind. In mode 1,
        // setItemListeners hides the arrow view, so the icon is not visible there.
        if (data.isExtend()) {
            holder.setImageResource(R.id.iv_arrow_down, R.mipmap.icon_arrow_down1);
        } else {
            holder.setImageResource(R.id.iv_arrow_down, R.mipmap.icon_arrow_up);
        }

    }

    @Override
    public boolean isExpandable() {
        // Only mode 0 reports the groups as expandable.
        return mode == 0;
    }

    @Override
    public void setItemListeners(CommonViewHolder holder, int itemType) {
        super.setItemListeners(holder, itemType);
        // Only group rows are restyled; child rows get just the base listeners.
        if (itemType == R.layout.adapter_layout_monitoring_list_group_item) {
            if (mode == 1) {
                holder.getView(R.id.iv_arrow_down).setVisibility(View.GONE);
                TextView textView = ((TextView) holder.getView(R.id.tv_name));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_a45));
                // The one-argument setTextSize uses scaled-pixel units, so this is 12sp.
                textView.setTextSize(12);
                // Margins are changed only when the title's layout params support margins;
                // otherwise the title keeps the margins from its layout. dpToPx converts 22, 12,
                // 12 and 12 dp to pixels for the left, top, right and bottom margins.
                if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    layoutParams.setMargins(DensityUtils.dpToPx(22), DensityUtils.dpToPx(12), DensityUtils.dpToPx(12), DensityUtils.dpToPx(12));
                    textView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void convertChild(CommonViewHolder holder, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean data, int groupPosition, int childPosition) {
        // The background is reassigned on every bind, so each bound row shows the shared card.
        holder.getView(R.id.linear_layout).setBackground(normalBackground);
        holder.setText(R.id.tv_name, data.getSubjectName());
        holder.setText(R.id.tv_code, data.getCim());
        // The state dot switches between the two shared ovals according to isOnline().
        holder.getView(R.id.iv_state).setBackground(data.isOnline() ? onlineBackground : offlineBackground);
    }
}
