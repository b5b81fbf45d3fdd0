/*
 * Generic RecyclerView adapter over a List<T> that works either with one fixed layout resource or
 * with several types chosen by an ItemTypeSupplier, whose view type values are themselves layout
 * resource ids inflated in onCreateViewHolder. Binding goes to the abstract convert, with
 * convertWithPayload for partial updates and convertEmpty for the single placeholder row shown
 * when the list is empty and the supplier offers an empty layout. On attach it installs a layout
 * manager if none exists and, for grid and staggered grid managers, widens the placeholder and
 * selectable items to the full row. setDataList swaps the list and rebinds every row.
 */
package com.eltalix.hdheating.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.ItemTypeSupplier;
import app.recycler.adapter.OnItemClickListener;
import app.recycler.adapter.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 通用Adapter
 * @param <T>
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    // 如果为多类型则不能直接设置该值
    public int layoutId;
    /**
     * Never null after construction or setDataList, which substitute an empty ArrayList; the
     * caller's list is kept by reference, so outside edits need a notify call.
     */
    public List<T> dataList;
    /**
     * When set, view types come from it and layoutId is overwritten on every onCreateViewHolder;
     * when null, the fixed layoutId is used for all rows.
     */
    public ItemTypeSupplier<T> typeSupport;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public RecyclerView recyclerView;

    public CommonAdapter(Context context) {
        // -1 marks no layout, so such an adapter needs a type supplier or onCreateViewHolder
        // throws.
        this(context, null, -1);
    }

    public CommonAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> dataList, ItemTypeSupplier<T> typeSupport) {
        this(context, dataList, -1);
        this.typeSupport = typeSupport;
    }//如果使用多类型的适配器，则无需传layoutId

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // An empty list is only bound when getItemCount returned the single placeholder row, so
        // position is ignored here.
        if (dataList.size() == 0) {
            convertEmpty(holder);
        } else {
            convert(holder, dataList.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise subclasses can override
        // convertWithPayload to update only the changed parts.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (dataList.size() == 0) {
                convertEmpty(holder);
            } else {
                convertWithPayload(holder, dataList.get(position), position, payloads);
            }
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // In multi-type mode the view type is the layout id, e.g. getViewType returning R.layout.x
        // makes this inflate R.layout.x.
        if (typeSupport != null) layoutId = viewType;
        if (layoutId == -1) throw new IllegalArgumentException("mLayoutId == -1");
        View view = inflater.inflate(layoutId, parent, false);
        CommonViewHolder holder = new CommonViewHolder(view, this);
        // Hook for one-time setup of a new holder before any binding; empty by default.
        onViewHolderCreated(holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(CommonViewHolder holder, int viewType) {
    }

    @Override
    public int getItemCount() {
        // Example: an empty list with a supplier whose getLayoutId is an empty-view layout gives
        // count 1, type getLayoutId and a convertEmpty bind; with no supplier, or getLayoutId -1,
        // the count is 0 and nothing shows.
        if (typeSupport != null && typeSupport.getLayoutId() != -1 && dataList.size() == 0)
            return 1; //返回1，显示空视图
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (typeSupport != null) {
            if (dataList.size() == 0)
                return typeSupport.getLayoutId();
            return typeSupport.getViewType(dataList.get(position));
        }
        // Single-type mode returns the default type 0, which onCreateViewHolder ignores because
        // layoutId is fixed.
        return super.getItemViewType(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonViewHolder holder) {
        // Full span is applied only in multi-type mode; single-type adapters leave layout params
        // as they are.
        if (typeSupport == null) return;
        try {
            int position = holder.getLayoutPosition();
            if (dataList.size() == 0 || typeSupport.isSelectable(dataList.get(position))) {
                //瀑布流直接跨间距
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams flp = (StaggeredGridLayoutManager.LayoutParams) lp;
                    flp.setFullSpan(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    public void convertEmpty(CommonViewHolder holder) {

    }

    public abstract void convert(CommonViewHolder holder, T t, int position);

    public void convertWithPayload(CommonViewHolder holder, T t, int position, List<Object> payload) {
        convert(holder, t, position);
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            layoutManager = createLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
        }

        if (layoutManager instanceof GridLayoutManager && typeSupport != null) {
            //实现不同的 item 占用不同的单元格（针对类型）
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            // Captured before replacement so items without their own size still defer to the
            // previous lookup.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Trace with spanCount 3: an empty list gives 3 for the placeholder; a
                    // selectable item gives 3 whatever getSpanSize says; otherwise getSpanSize 2
                    // gives 2, and 0 or less falls back to originalLookup, or to 1 if there is
                    // none.
                    if (getDataList().size() == 0)
                        return gridLayoutManager.getSpanCount();

                    int res = typeSupport.getSpanSize(getDataList().get(position));
                    if (typeSupport.isSelectable(getDataList().get(position))) {
                        return gridLayoutManager.getSpanCount();
                    } else if (res > 0) {
                        return res;
                    }

                    if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public T getItem(int position) {
        // Returns null past the end instead of throwing; a negative position still throws from the
        // list.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Context getContext() {
        return context;
    }

    public void setDataList(List<T> dataList) {
        // Null becomes an empty list, and notifyDataSetChanged rebinds every row because no diff
        // is computed.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
