/*
 * Abstract RecyclerView adapter that flattens a list of DataTree groups, each a group item plus an
 * optional child list, into one row sequence where each group row is followed by its children
 * while that group is expanded. expandStates mirrors each tree's isExtend by index, is rebuilt
 * from the trees in the constructor and in updateData, and is read by getItemCount,
 * getItemPosition and the click handler, which also flips it. getItemPosition maps a flat position
 * back to a group or child index, which onBindViewHolder uses to call convertGroup or convertChild
 * and getItemViewType uses to ask the type supplier for a layout id. Listeners set on each holder
 * at creation report clicks and long clicks, and group clicks toggle expansion when isExpandable
 * allows.
 */
package com.eltalix.hdheating.widget.adapter.secondarylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.CommonViewHolder;
import app.recycler.secondary.SecondaryItemTypeSupplier;
import app.recycler.secondary.SecondaryListClickListener;
import app.recycler.secondary.SecondaryListLongClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表展示的Adapter
 * <p>
 * 本Adapter对 RecyclerView的单类型、多类型适配器进行支持，使用时调用
 * {{@link SecondaryListAdapter#SecondaryListAdapter(Context, List, SecondaryItemTypeSupplier)}}
 * 创建多类型适配器
 * <p>
 * 该二级列表Adapter可显示两级单级列表，同时支持点击事件和长按事件
 *
 * 传入的数据源为一个List<DataTree<K,V>>
 *     - DataTree<K,V>为二级列表树结构数据
 *     - K为一级列表数据类型
 *     - V为二级列表数据类型
 *
 * 使用时提供DataTree<K,V>转化为RecyclerView.VH层级的适配方法
 * {@link #convertGroup(CommonViewHolder, DataTree, int)}}
 *     - 该方法将一级列表结点K转化为VH层级
 *   {@link #convertChild(CommonViewHolder, Object, int, int)}}
 *     - 该方法将二级列表结点V转化为VH层级
 *
 * 使用时提供Item级别的点击事件{@link SecondaryListClickListener}传入进行创建
 * 提供Item的长按事件{@link SecondaryListLongClickListener}传入进行创建
 *
 * 列表默认是全部展开的，若不想显示二级列表数据，需要在创建DataTree结构时
 *     - 在DataTree.isExtend指定该组不展开
 * 若不想设置列表展开属性时，请使用重载方法{@link DataTree#DataTree(Object, List)}}
 *
 * 此处所说Group是指一级列表数据，Child是指二级列表数据。
 *
 * @param <K> 一级列表的数据类型
 * @param <V> 二级列表的数据类型
 */
public abstract class SecondaryListAdapter<K, V> extends RecyclerView.Adapter<CommonViewHolder> {

    public LayoutInflater inflater;
    // 如果为多类型则不能直接设置该值
    public int layoutId;

    public Context context;
    /**
     * Groups in display order; expandStates.get(i) belongs to dataList.get(i), so both lists must
     * keep the same length, which updateData ensures.
     */
    public List<DataTree<K, V>> dataList;
    /**
     * When set, its group and child ids are the view types and are inflated as layouts, and its
     * getLayoutId gives the empty-view layout; when null every row uses layoutId.
     */
    public SecondaryItemTypeSupplier<DataTree<K, V>> typeSupport;
    public SecondaryListClickListener itemClickListener;
    public SecondaryListLongClickListener itemLongClickListener;

    /**
     * 表示列表的展开关系
     * - 索引为数据在DataList中的位置
     * - 元素为该组下的子列表是否展开
     */
    public List<Boolean> expandStates = new ArrayList<>();

    @NonNull
    @Override
    public final CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (typeSupport != null)
            layoutId = viewType;

        if (layoutId == -1)
            throw new IllegalArgumentException("mLayoutId == -1");

        View view = inflater.inflate(layoutId, parent, false);
        CommonViewHolder holder = new CommonViewHolder(view);
        // Listeners are attached once per holder and read the holder's adapter position at click
        // time, so a recycled holder reports the row it currently shows.
        setItemListeners(holder, viewType);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        //如果数据为空，额外处理
        if (dataList.size() == 0) {
            // With no groups the only row that can exist is the placeholder counted by
            // getItemCount.
            convertEmpty(holder);
            return;
        }

        //确定某个Item位于dataList的哪个树，哪个结点
        ItemPosition itemPosition = getItemPosition(position);
        DataTree<K, V> mDataTree = dataList.get(itemPosition.getGroupIndex());

        //转化Item
        if (itemPosition.getType() == ItemPosition.GROUP_TYPE) {
            convertGroup(holder, mDataTree, itemPosition.getGroupIndex());
        } else if (itemPosition.getType() == ItemPosition.CHILD_TYPE) {
            // childIndex is the row's offset after its group row, e.g. the second child of a group
            // has childIndex 1.
            V childItem = mDataTree.getSubItems().get(itemPosition.getChildIndex());
            convertChild(holder, childItem, itemPosition.getGroupIndex(), itemPosition.getChildIndex());
        }
    }

    @Override
    public final int getItemCount() {
        //空数据判断
        if (typeSupport != null && typeSupport.getLayoutId() != -1 && expandStates.isEmpty())
            return 1; //返回1，显示空视图

        // Each group adds one row, plus all its children only when its state is expanded and
        // subItems is non-null; example: A expanded with 2 children, B collapsed with 3, C
        // expanded with 1 gives 3 + 1 + 2 = 6 rows.
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            count += 1;
            if (dataList.get(i).getSubItems() != null && expandStates.get(i)) {
                count += dataList.get(i).getSubItems().size();
            }
        }

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (typeSupport != null) {
            ItemPosition itemPosition = getItemPosition(position);
            if (ItemPosition.typeOf(itemPosition) == ItemPosition.GROUP_TYPE)
                return typeSupport.getGroupLayoutId(dataList.get(itemPosition.getGroupIndex()), itemPosition.getGroupIndex());
            else if (ItemPosition.typeOf(itemPosition) == ItemPosition.CHILD_TYPE)
                return typeSupport.getItemType(dataList.get(itemPosition.getGroupIndex()),
                        itemPosition.getGroupIndex(), itemPosition.getChildIndex());
            // Reached only for ERROR_TYPE, which getItemPosition returns only when there are no
            // groups, so the placeholder row inflates the supplier's empty layout.
            return typeSupport.getLayoutId();
        }
        // Single-type mode uses the default type 0; onCreateViewHolder then inflates the fixed
        // layoutId.
        return super.getItemViewType(position);
    }

    /**
     * 讲整体列表的索引数值位置，转化为二级列表的树形索引
     *
     * @param position 列表的总体索引
     * @return ItemPosition，树形索引
     */
    @NonNull
    public ItemPosition getItemPosition(int position) {
        ItemPosition itemPosition = new ItemPosition();
        // No groups means no mapping; the ERROR_TYPE result tells callers to treat the row as the
        // placeholder.
        if (expandStates.isEmpty()) {
            itemPosition.setType(ItemPosition.ERROR_TYPE);
            return itemPosition;
        }

        //当前遍历的索引
        int index = 0;
        // curIndex is the flat position of the current group's row; moving past a group adds 1
        // plus its visible children.
        int curIndex = 0;
        for (; index < expandStates.size(); index++) {

            // With the A/B/C example, position 3 meets curIndex 3 at B and is B's group row.
            if (curIndex == position) {
                //索引在根结点
                itemPosition.setType(ItemPosition.GROUP_TYPE);
                itemPosition.setGroupIndex(index);
                break;
            } else {
                //索引在子节点
                if (curIndex < position) {
                    // Skips the group row and, if expanded with children, its whole child block,
                    // so curIndex lands on the next group's row.
                    curIndex++;

                    //遍历处于展开状态的列表项，即skip
                    if (expandStates.get(index) && dataList.get(index).getSubItems() != null)
                        curIndex += dataList.get(index).getSubItems().size();
                    continue;
                }

                //已经出现超标越界问题，获取其本应该在的位置,并推导出正确的分层关系
                itemPosition.setType(ItemPosition.CHILD_TYPE);
                // Overshooting means position lay among the previous group's children: for
                // position 2, A moves curIndex from 0 to 3, B then sees 3 > 2, giving group 0 and
                // childIndex 2 - (3 - 2) = 1, A's second child.
                itemPosition.setGroupIndex(index - 1);
                // childIndex stays -1 when that group has no subItems list.
                if (dataList.get(index - 1).getSubItems() != null) {
                    int childIndex = position - (curIndex - dataList.get(index - 1).getSubItems().size());
                    itemPosition.setChildIndex(childIndex);
                }
                break;
            }
        }

        //如果以上遍历完毕，仍没有找到对应的类型，那极大概率时左侧边越界，越界项本应该在最末一个的下面
        if (index >= expandStates.size()) {
            // Positions after the last group row fall in the last group's children: position 5
            // ends the loop with curIndex 6, giving group 2 and childIndex 5 - (6 - 1) = 0, C's
            // only child.
            itemPosition.setGroupIndex(index - 1);
            itemPosition.setType(ItemPosition.CHILD_TYPE);
            if (dataList.get(index - 1).getSubItems() != null) {
                int childIndex = position - (curIndex - dataList.get(index - 1).getSubItems().size());
                itemPosition.setChildIndex(childIndex);
            }
        }

        return itemPosition;
    }

    /**
     * 同步列表扩展状态,构造或数据集替换时
     */
    public final void syncExpandStates(List<Boolean> extendStates) {
        // Clears the given list first so it ends with exactly one entry per tree, copied from each
        // tree's isExtend.
        extendStates.clear();
        for (DataTree<K, V> tree : dataList) {
            extendStates.add(tree.isExtend());
        }
    }

    /**
     * 设置Item的点击事件
     *
     * @param holder
     * @param viewType
     */
    public void setItemListeners(CommonViewHolder holder, int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击事件应该区分为四种
                //（1）展开Group后的Group点击事件
                //（2）展开Child后的Group点击事件
                //（3）展开Group后的Child点击事件
                //（4）展开Child后的Child点击事件
                int position = holder.getAdapterPosition();
                // Ignores clicks while the holder is not tied to a current row.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // Without a click listener the click is dropped entirely, so groups also do not
                // expand or collapse.
                if (itemClickListener == null) return;

                //获取当前Item对应指向的类型
                ItemPosition itemPosition = getItemPosition(position);
                //纯Item点击事件
                if (itemPosition.getType() == ItemPosition.ERROR_TYPE) {
                    // The placeholder row is reported with its flat position, as it has no group
                    // or child.
                    itemClickListener.onViewClick(SecondaryListAdapter.this, holder, view, position);
                    return;
                }

                int groupIndex = itemPosition.getGroupIndex();
                int childIndex = itemPosition.getChildIndex();

                DataTree<K, V> treeData = dataList.get(groupIndex);
                //组点击事件逻辑
                if (itemPosition.getType() == ItemPosition.GROUP_TYPE) {
                    //判断是展开还是收起
                    if (!expandStates.get(groupIndex)) {
                        // The listener gets the state before the toggle, here false for a
                        // collapsed group.
                        itemClickListener.onGroupClick(SecondaryListAdapter.this, false, holder, groupIndex);
                        //未展开，应改为展开
                        if (isExpandable() && treeData.getSubItems() != null) {
                            // Both the state list and the tree are updated so a later
                            // syncExpandStates keeps the new state; children are inserted right
                            // after the group row, e.g. a group at position 3 with 3 children adds
                            // rows 4 to 6.
                            expandStates.set(groupIndex, true);
                            treeData.setExtend(true);
                            notifyItemRangeInserted(holder.getAdapterPosition() + 1, treeData.getSubItems().size());
                        }
                    } else {
                        itemClickListener.onGroupClick(SecondaryListAdapter.this, true, holder, groupIndex);
                        //展开，应改为折叠
                        if (isExpandable() && treeData.getSubItems() != null) {
                            // Collapsing removes the same block right after the group row; with
                            // isExpandable false or null subItems only the listener is told.
                            expandStates.set(groupIndex, false);
                            treeData.setExtend(false);
                            notifyItemRangeRemoved(holder.getAdapterPosition() + 1, treeData.getSubItems().size());
                        }
                    }
                    return;
                }

                //子项点击事件逻辑
                if (itemPosition.getType() == ItemPosition.CHILD_TYPE) {
                    itemClickListener.onChildClick(SecondaryListAdapter.this, holder, groupIndex, childIndex);
                    return;
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //点击事件应该区分为四种
                //（1）展开Group后的Group长按事件
                //（2）展开Child后的Group长按事件
                //（3）展开Group后的Child长按事件
                //（4）展开Child后的Child长按事件
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }

                if (itemLongClickListener == null) return false;

                //获取当前Item对应指向的类型
                ItemPosition itemPosition = getItemPosition(position);
                //纯Item长按事件
                if (itemPosition.getType() == ItemPosition.ERROR_TYPE) {
                    return itemLongClickListener.onViewLongClick(SecondaryListAdapter.this, holder,
                            view, position);
                }

                // Long clicks never change expansion; a group long click passes the current
                // expanded state.
                int groupIndex = itemPosition.getGroupIndex();
                int childIndex = itemPosition.getChildIndex();

                // 按类型回调组或子项
                boolean callBack = itemPosition.getType() == ItemPosition.GROUP_TYPE
                        ? itemLongClickListener.onGroupLongClick(SecondaryListAdapter.this,
                        expandStates.get(groupIndex), holder, groupIndex)
                        : itemLongClickListener.onChildLongClick(SecondaryListAdapter.this,
                        holder, groupIndex, childIndex);

                // The listener's result decides whether the long click is consumed.
                return callBack;
            }
        });
    }

    /**
     * 转化列表项
     *
     * @param holder    目标VH
     * @param groupData 列表项树
     * @param index     树在数据源中的索引
     */
    public abstract void convertGroup(CommonViewHolder holder, DataTree<K, V> groupData, int index);

    /**
     * 转化子列表项
     *
     * @param holder     目标VH
     * @param value      子列表结点项的数据
     * @param groupIndex 该子列表结点数据所在树的Group索引
     * @param childIndex 该子列表结点数据在所在树的Child索引
     */
    public abstract void convertChild(CommonViewHolder holder, V value, int groupIndex, int childIndex);

    /**
     * 转化空ViewHolder
     */
    public void convertEmpty(CommonViewHolder holder) {
    }

    /**
     * 子列表树是否可展开（可收起）
     */
    public abstract boolean isExpandable();

    /**
     * 创建一个二级列表展示的Adapter
     * <p>
     * 在多类型的汇总对该具体创建位置进行设置
     *
     * @param context  上下文对象
     * @param dataList 组织二级列表的树结构（层-列表值）
     */
    public SecondaryListAdapter(Context context, List<DataTree<K, V>> dataList, SecondaryItemTypeSupplier<DataTree<K, V>> typeSupport) {

        // Multi-type mode: layoutId stays -1 and the ids from typeSupport name the layouts.
        this(context, dataList, -1);
        this.typeSupport = typeSupport;
    }

    /**
     * 创建一个二级列表展示的Adapter
     * <p>
     *
     * @param context  上下文对象
     * @param dataList 组织二级列表的树结构（层-列表值）
     * @param layoutId 列表项布局ID
     */
    public SecondaryListAdapter(Context context, @Nullable List<DataTree<K, V>> dataList, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Null data becomes an empty list; the caller's list is kept by reference.
        this.dataList = dataList == null ? new ArrayList<DataTree<K, V>>() : dataList;
        // expandStates is set by its field initialiser before this body runs, so the sync that
        // follows can fill it.
        this.layoutId = layoutId;

        //同步列表的初始展开状态
        syncExpandStates(expandStates);
    }

    public Context getContext() {
        return context;
    }

    public List<DataTree<K, V>> getDataList() {
        return dataList;
    }

    /**
     * 设置树结构的数据
     *
     * @param newData 新的树结构数据
     */
    public void setDataList(List<?> newData) {
        //更新数据集
        updateData((List<DataTree<K, V>>) newData);
    }

    /**
     * 更新数据
     *
     * @param newData 新的树结构数据
     */
    @SuppressWarnings("unchecked")
    public final void updateData(List<?> newData) {

        // The cast is unchecked, so each element must be a DataTree<K, V> or a later access throws
        // ClassCastException; states are synced before notifying so getItemCount sees matching
        // lengths.
        dataList = newData == null ? new ArrayList<DataTree<K, V>>() : (List<DataTree<K, V>>) newData;

        //首先同步状态
        syncExpandStates(expandStates);
        //更新数据
        notifyDataSetChanged();
    }

    /**
     * 获取项目同步数据
     */
    public List<Boolean> getExpandStates() {
        // Returns the live list; editing it changes counts without notifying RecyclerView, so
        // callers have to notify themselves.
        return expandStates;
    }

    public void setItemClickListener(SecondaryListClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 二级列表树数据结构
     */
    public final static class DataTree<K, V> implements Serializable {
        //真实数据项
        public K groupItem;
        //子项列表
        public List<V> subItems;
        //是否展开
        public boolean isExtend = true;


        /**
         * subItems may be null, in which case the group shows only its own row and clicks cannot
         * expand it.
         */
        public DataTree(K groupItem, List<V> subItems, boolean isExtend) {
            this.groupItem = groupItem;
            this.subItems = subItems;
            this.isExtend = isExtend;
        }

        /**
         * Leaves isExtend at its default true, so the group starts expanded.
         */
        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }

        public boolean isExtend() {
            return isExtend;
        }

        public void setExtend(boolean extend) {
            // Changing this alone does not touch expandStates; it takes effect at the next
            // updateData.
            isExtend = extend;
        }
    }

    /**
     * 二级列表树性结构下的Item位置维护
     */
    public static class ItemPosition {
        //表示不属于根结点，也不属于子结点
        public static final int ERROR_TYPE = -1;
        //表示属于根结点
        public static final int GROUP_TYPE = 0;
        //表示属于子结点
        public static final int CHILD_TYPE = 1;

        //当前Item的类型（根、子、错误）
        public int type = ERROR_TYPE;
        //表示属于那一个根结点，使用0作为缺省值
        public int groupIndex = 0;
        //表示属于那一个子结点，使用-1作为缺省值
        public int childIndex = -1;

        /**
         * 返回数据的类型
         */
        public static int typeOf(ItemPosition position) {
            return position.type;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public int getType() {
            return type;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public void setChildIndex(int childIndex) {
            this.childIndex = childIndex;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
