/*
 * Feeds the home screen list, which mixes a weather header row with function tiles in three
 * layouts. The constructor ties view types 0 to 3 to layouts, and convert dispatches on the
 * holder's view type. It casts the item to FunctionItemModel for types 0 to 2 and to WeatherModel
 * for type 3, so an item whose type does not match its class makes the cast throw. The header's
 * project area passes taps to the ProjectClickListener set through setClickListener.
 */
package com.eltalix.hdheating.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.home.FunctionItemModel;
import com.eltalix.hdheating.model.home.WeatherModel;

import app.player.util.HtmlTagHandler;

import java.util.List;

import lib.android.base.util.LogUtils;

/**
 * description : 首页适配器
 */
public class HomeFunctionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public ProjectClickListener listener;

    public HomeFunctionAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_function_show_num_layout);
        addItemType(1, R.layout.item_function_show_desc_layout);
        addItemType(2, R.layout.item_function_show_only_add_num_layout);
        addItemType(3, R.layout.item_function_head_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                bindOnlineItem(holder, (FunctionItemModel) item);
                break;
            case 1:
                bindDescItem(holder, (FunctionItemModel) item);
                break;
            case 2:
                bindCountItem(holder, (FunctionItemModel) item);
                break;
            case 3:
                bindHeader(holder, (WeatherModel) item);
                break;

        }
    }

    /**
     * The + "" concatenations turn getter results into strings for setText, and a null result
     * shows as the text null. The temperature range view is always cleared to an empty string.
     */
    public final void bindHeader(BaseViewHolder holder, WeatherModel model) {
        // Serialises the whole model to JSON on every bind, only for the debug log.
        LogUtils.debug("initHeaderUi = " + new Gson().toJson(model));
        holder.setText(R.id.cloudRankTxt, model.getFx() + "");
        holder.setText(R.id.humidityValueTxt, model.getHumidityTitle());
        holder.setText(R.id.cloudRankValueTxt, model.getWindRankTitle() + "");
        holder.setText(R.id.temperatureTxt, model.getQw() + "");
        holder.setText(R.id.temperatureRangTxt, "");
        holder.setText(R.id.weatherTxt, model.getTq());
        holder.setImageResource(R.id.weatherImg, model.getTemperatureSource());

        ConstraintLayout projectLayout = holder.getView(R.id.projectLayout);
        TextView locationTxt = holder.getView(R.id.locationTxt);
        locationTxt.setText(model.getProjectName());
        // The listener receives the location TextView itself, so it can change the shown project
        // name in place.
        projectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after the header was
                // bound still receives taps.
                if (listener != null) {
                    listener.onProjectClick(locationTxt);
                }
            }
        });


    }

    public final void bindOnlineItem(BaseViewHolder holder, FunctionItemModel model) {
        holder.setImageResource(R.id.functionImg, model.getTopImgId());
        holder.setImageResource(R.id.bottomImg, model.getBottomImgId());
        holder.setText(R.id.titleNameTxt, model.getName());
        TextView onLineNumTxt = holder.getView(R.id.onLineNumTxt);
        // Produces text like "descA 5 | descB 2". Each count sits in a custom bluefont tag with
        // colour and size attributes, which Html passes to HtmlTagHandler because it does not know
        // that tag. %2$d and %4$d need integer counts, otherwise String.format throws
        // IllegalFormatConversionException.
        onLineNumTxt.setText(Html.fromHtml(String.format
                        ("%1$s<bluefont  color='#A6FFFFFF' size='14'>        %2$d         </bluefont>|" +
                                        "        %3$s<bluefont  color='#A6FFFFFF' size='14'>     %4$d</bluefont>", model.getOnLineDesc(),
                                model.getOnLineNum(),
                                model.getOffLineDesc(),
                                model.getOffLineNum())
                , null, new HtmlTagHandler()));
    }

    public final void bindDescItem(BaseViewHolder holder, FunctionItemModel model) {
        holder.setImageResource(R.id.functionImg, model.getTopImgId());
        holder.setImageResource(R.id.bottomImg, model.getBottomImgId());
        holder.setText(R.id.titleNameTxt, model.getName());
        holder.setText(R.id.descTxt, model.getFunctionDesc());
    }

    public final void bindCountItem(BaseViewHolder holder, FunctionItemModel model) {
        holder.setImageResource(R.id.functionImg, model.getTopImgId());
        holder.setImageResource(R.id.bottomImg, model.getBottomImgId());
        holder.setText(R.id.titleNameTxt, model.getName());
        // Unlike type 0, the count goes into its own view, onLineNumValueTxt, and onLineNumTxt
        // holds only the description.
        holder.setText(R.id.onLineNumTxt, model.getOnLineDesc());
        holder.setText(R.id.onLineNumValueTxt, model.getOnLineNum() + "");
    }


    public void setClickListener(ProjectClickListener listener) {
        this.listener = listener;
    }

    public interface ProjectClickListener {
        void onProjectClick(TextView textView);
    }
}
