/*
 * Displays configuration entries as an expandable tree on three levels. A ConfigurationModel
 * header uses view type 2, a ChildrenBean group type 0 and a ChildrenParentBean child type 1.
 * Headers and groups share one layout. A group row shows its child count. Tapping a group either
 * opens ConfigurationWebActivity for that group's mxgraphId or, when it has sub-items, expands or
 * collapses them through the base adapter.
 */
package com.eltalix.hdheating.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.ConfigurationWebActivity;
import com.eltalix.hdheating.model.configuration.ConfigurationModel;

import java.util.List;

public class ConfigurationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ConfigurationAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each number must match the getItemType value of the entity class that convert casts it
        // to; a mismatch throws ClassCastException when the row is bound.
        addItemType(2, R.layout.item_configuration_header_layout);
        addItemType(0, R.layout.item_configuration_header_layout);
        addItemType(1, R.layout.item_configuration_child_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The type comes from the holder, which the base adapter created from each item's
        // getItemType, so it picks the cast for the item.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 2:
                bindHeaderItem(helper, (ConfigurationModel) item);
                break;
            case 0:
                bindGroupItem(helper, (ConfigurationModel.ChildrenBean) item);
                break;
            case 1:
                bindChildItem(helper, (ConfigurationModel.ChildrenBean.ChildrenParentBean) item);
                break;
            default:
                break;
        }
    }

    public final void bindHeaderItem(BaseViewHolder helper,ConfigurationModel bean){
        helper.setText(R.id.tv_user, bean.getName());

    }

    public final void bindChildItem(BaseViewHolder helper,ConfigurationModel.ChildrenBean.ChildrenParentBean bean){
        helper.setText(R.id.tv_user, bean.getName());
    }

    public final void bindGroupItem(BaseViewHolder helper,ConfigurationModel.ChildrenBean bean){
        helper.setText(R.id.tv_user, bean.getName());
        // The count label shows only when children exist, e.g. three children give "(3个)"; with
        // null or empty children it is hidden.
        if(bean.getChildren() != null && bean.getChildren().size() > 0){
            helper.setVisible(R.id.numberTxt,true);
            helper.setText(R.id.numberTxt, "(" + bean.getChildren().size() + "个)");
        }else{
            helper.setVisible(R.id.numberTxt,false);
        }
        ConstraintLayout cardView = helper.getView(R.id.card_view);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch checks getSubItems, not getChildren, so a group whose sub-item list
                // is empty but not null goes to the expand or collapse path instead of opening the
                // page.
                if(bean.getSubItems() == null){
                    Intent intent = new Intent(mContext, ConfigurationWebActivity.class);
                    Bundle bundle = new Bundle();
                    // The mxgraphId is passed as a String under the extra key string_key.
                    bundle.putString("string_key", String.valueOf(bean.getMxgraphId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else{
                    if(bean.isExpanded()){
                        // The position is read at click time because expanding or collapsing
                        // groups above shifts this row.
                        collapse(helper.getAdapterPosition());
                    }else{
                        expand(helper.getAdapterPosition());
                    }
                }
            }
        });

    }

}
