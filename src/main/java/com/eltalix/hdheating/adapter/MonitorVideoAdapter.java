/*
 * Binds a two-type list of camera groups and camera cards, in which each online card owns a
 * VideoView, and decides which cards play by how much of their player container is on screen.
 * bindVideoItem builds an online card's controller, tags its container with position and stream
 * URL, and registers it in playerContainers. updateVisibleVideos records the positions of fully
 * visible cards in visiblePositions and starts or releases those players. refreshPlayback walks
 * the registered containers and plays or releases each one by the same full-visibility test plus
 * that list. A per-card stop flag, set by the pause and prepare buttons or by setAllStopped, keeps
 * a visible card from playing, while the bulk pause, resume and release methods act on every
 * registered container.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CameraInfoView;
import com.dueeeke.videocontroller.component.CameraOfflineView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PauseView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.monitor.BaseMonitorModel;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;
import com.eltalix.hdheating.utils.MyGlideApp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.app.base.rx.adapter.AppListAdapter;
import lib.android.base.util.LogUtils;

public class MonitorVideoAdapter extends BaseMultiItemQuickAdapter<BaseMonitorModel, BaseViewHolder> implements AppListAdapter<BaseMonitorModel> {
    /**
     * Expected number of group headers, set through setTotal and compared by isAllHeadersLoaded;
     * it starts at 0, so an adapter that never received a total reports all headers as loaded.
     */
    public int headerCount;

    /**
     * Keys are adapter positions at bind time, and the TreeMap iterates them in ascending order.
     * A container later bound at the same position replaces the entry. Only releaseAllPlayers
     * empties the map.
     */
    public Map<Integer, FrameLayout> playerContainers = new TreeMap<>();
    /**
     * Adapter positions whose player container was fully on screen in the last updateVisibleVideos
     * pass; each pass clears it first, and refreshPlayback starts only containers listed here, so
     * an empty list lets nothing start there.
     */
    public List<Integer> visiblePositions = new ArrayList<>();

    public MonitorVideoAdapter(List<BaseMonitorModel> list) {
        super(list);
        // View type 0 is a group header (ResultBean) and type 1 a camera card (ChildrenBean);
        // convert casts by these numbers, so each model's item type must match its class.
        addItemType(0, R.layout.item_monitor_video_head_layout);
        addItemType(1, R.layout.item_monitor_detail_list);
    }

    @Override
    public void setNewList(List<BaseMonitorModel> data) {
        // A null list leaves the current data untouched instead of clearing it.
        if (data != null) {
            setNewData(data);
        }
    }

    @Override
    public void addList(List<BaseMonitorModel> data) {
        // A null page is ignored, so nothing is appended.
        if (data != null) {
            addData(data);
        }
    }

    @Override
    public void setTotal(int totalSize) {
        // The total is kept as the expected header count, not as an item count.
        headerCount = totalSize;
    }

    /**
     * Checks each attached row that carries the holder tag from bindVideoItem, and for camera
     * cards chooses play or release by whether the whole player container is on screen, rebuilding
     * visiblePositions as it goes; a null RecyclerView leaves visiblePositions as it was.
     */
    public void updateVisibleVideos(RecyclerView recyclerView) {
        if (recyclerView == null) return;

        visiblePositions.clear();
        int childCount = recyclerView.getChildCount();

        // 遍历所有可见的ViewHolder.itemview
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            // The holder comes from the tag bindVideoItem puts on the card view; rows bound
            // without it, such as group headers, are skipped.
            BaseViewHolder helper = (BaseViewHolder) child.getTag(R.id.statusbarutil_fake_status_bar_view);

            // A negative position means the holder is no longer tied to a data item, so it is
            // skipped before getData() is indexed.
            if (helper == null||helper.getAdapterPosition()<0) {
                continue;
            }

            LogUtils.d("helper === "+helper.getAdapterPosition());
            BaseMonitorModel sectionMember = getData().get(helper.getAdapterPosition());
            if (sectionMember instanceof MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean) {
                LogUtils.d("helper === "+helper.getAdapterPosition());
                MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean bean = (MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean) sectionMember;
                Rect bounds = new Rect();
                helper.getView(R.id.player_container).getLocalVisibleRect(bounds);
                int playerHeight = helper.getView(R.id.player_container).getHeight();

                // getLocalVisibleRect gives the on-screen part in the container's own coordinates:
                // for a 400 px container with its top 120 px scrolled off, bounds.top is 120, so
                // the card goes to the release branch.
                if (bounds.top == 0 && bounds.bottom == playerHeight) {
                    // 播放器完全可见
                    LogUtils.d("helper === "+helper.getAdapterPosition()+","+bean.isStop());
                    visiblePositions.add(helper.getAdapterPosition());
                    VideoView playerView = helper.getView(R.id.player);
                    // Only a card that is not stopped and whose online value is "1" plays;
                    // otherwise its player is released unless it is in full screen, which keeps a
                    // full-screen stream running.
                    if (!bean.isStop() && "1".equals(bean.getOnline())) {
                        if (!playerView.isPlaying()) {
                            playerView.setUrl(bean.getVideoUrlAddress());
                        } else {
                            playerView.setUrl(bean.getVideoUrlAddress());
                            playerView.pause();
                        }
                        playerView.start();
                    } else {
                        if(!playerView.isFullScreen()) {
                            playerView.release();
                        }
                    }
                } else {
                    // 播放器未完全可见，释放
                    VideoView playerView = helper.getView(R.id.player);
                    // A partly visible card releases its player to free the stream, except in full
                    // screen.
                    if (playerView != null&&!playerView.isFullScreen()) {
                        playerView.release();
                    }
                }
            }
        }
    }

    @Override
    public void setExtra(Object extra) {
    }

    @Override
    public void convert(BaseViewHolder helper, BaseMonitorModel item) {
        // The view type picks the cast, so a model whose item type disagrees with its class throws
        // ClassCastException here.
        switch (helper.getItemViewType()) {
            case 0:
                MonitorVideoModel.PageResultBean.ResultBean resultBean = (MonitorVideoModel.PageResultBean.ResultBean) item;
                bindGroupHeader(helper, resultBean);
                break;
            case 1:
                MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean childrenBean = (MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean) item;
                bindVideoItem(helper, childrenBean);
                break;
        }
    }



    public final void bindGroupHeader(BaseViewHolder helper, MonitorVideoModel.PageResultBean.ResultBean resultBean) {
        // Shows the group name followed by its child count in parentheses, e.g. name "A" with 3
        // children gives "A(3)".
        helper.setText(R.id.tv_title, resultBean.getName() + "(" + resultBean.getChildren().size() + ")");

    }



    /**
     * 绑定设备
     */

    public final void bindVideoItem(BaseViewHolder helper, MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean bean) {
        // Only a container whose tags no longer match is rebuilt. Online cards get a new
        // controller with info, prepare, pause, error and title components and are registered in
        // playerContainers; offline cards get a controller that holds only the offline view and
        // are never registered. Every full bind ends with refreshPlayback over all registered
        // containers.
        LogUtils.d("helper ===total = "+helper.getAdapterPosition());
        ConstraintLayout cardView = helper.getView(R.id.card_view);
        FrameLayout frameLayout = helper.getView(R.id.player_container);
        RelativeLayout errorLayout = helper.getView(R.id.errorLayout);
        // Position stored in the container's default tag by an earlier bind; null on a freshly
        // inflated view.
        Integer tag = (Integer) frameLayout.getTag();

        // The container tags hold the position and the stream it was last bound for. Rebinding the
        // same camera at the same position returns here, so the controller and listeners are built
        // once per card. A container at a new position, or at one that now holds another camera,
        // is rebuilt.
        if (tag != null && tag == helper.getAdapterPosition() && bean.getVideoUrlAddress() != null
                && bean.getVideoUrlAddress().equals(frameLayout.getTag(R.id.player))) {
            //防止重复绑定
            LogUtils.d("helper ===total = "+helper.getAdapterPosition());
            return;
        }
        // Stored before the online check, so updateVisibleVideos and getNextVisiblePosition can
        // find both online and offline cards.
        cardView.setTag(R.id.statusbarutil_fake_status_bar_view, helper); // 保存引用以备后用
        if ("1".equals(bean.getOnline())) {
            errorLayout.setVisibility(View.GONE);
            // The index label shows the raw adapter position, so group header rows also count
            // towards it.
            helper.setText(R.id.indexNoTxt,helper.getAdapterPosition()+"");
            VideoView player = helper.getView(R.id.player);
            StandardVideoController controller = new StandardVideoController(mContext);
            CameraInfoView cameraInfoView = new CameraInfoView(mContext);
            controller.addControlComponent(cameraInfoView);
            cameraInfoView.c.setText(bean.getVideoName());
            cameraInfoView.d.setText(bean.getDeviceSerial());
            PrepareView prepareView = new PrepareView(mContext);
            prepareView.d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("helper === ");
                    // The position is read when the button is tapped, so the stop flag is cleared
                    // on the item that now sits at this row, and updateVisibleVideos then starts
                    // it if it is fully visible.
                    getData().get(helper.getAdapterPosition()).setStop(false);
                    LogUtils.d("helper === "+new Gson().toJson(bean));
                    player.start();
                    updateVisibleVideos(getRecyclerView());
                }
            });
            ImageView thumb = (ImageView) prepareView.findViewById(R.id.thumb);
            Glide.with(mContext).load(bean.getFileUrl()).apply(RequestOptions.placeholderOf(R.mipmap.icon_video_online_bg)).into(thumb);
            controller.addControlComponent(prepareView);
            PauseView pauseView = new PauseView(mContext);
            pauseView.c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("helper === ");
                    // Sets the stop flag so that later visibility passes keep this card released
                    // even while it is fully visible.
                    getData().get(helper.getAdapterPosition()).setStop(true);
                    player.release();
                    updateVisibleVideos(getRecyclerView());

                }
            });
            controller.addControlComponent(pauseView);
            controller.setGestureEnabled(true);
            controller.addControlComponent(new ErrorView(mContext));
            controller.addControlComponent(new TitleView(mContext));
            controller.setEnableOrientation(false);
            //设置控制器
            player.setVideoController(controller);
            player.setPlayerFactory(ExoMediaPlayerFactory.create());
            player.setEnableAudioFocus(false);
            // Player and container are tagged with the bind-time position; refreshPlayback reads
            // the container tag back to find the model.
            player.setTag(helper.getAdapterPosition());
            player.setUrl(bean.getVideoUrlAddress());
            frameLayout.setTag(helper.getAdapterPosition());
            frameLayout.setTag(R.id.player, bean.getVideoUrlAddress());
            // The latest container bound at a position replaces any earlier one registered there.
            if (playerContainers.get(helper.getAdapterPosition()) != frameLayout) {
                playerContainers.put(helper.getAdapterPosition(), frameLayout);
            }
        } else {

            // Offline cards also hide the error layout but get no URL, tags or registry entry, so
            // the early return never matches them and refreshPlayback and the bulk methods never
            // reach their player.
            errorLayout.setVisibility(View.GONE);
            helper.setText(R.id.projectNameTxt,bean.getVideoName());
            VideoView player = (VideoView) helper.getView(R.id.player);

            // 创建控制器
            StandardVideoController controller = new StandardVideoController(mContext);
            controller.removeAllViews(); // 先将控制器内的View移除

            CameraOfflineView completeView = new CameraOfflineView(mContext);
            completeView.d.setText(bean.getVideoName());
            completeView.e_4.setText(bean.getDeviceSerial()+"");
            MyGlideApp.loadImage(mContext,bean.getFileUrl(),completeView.c);
            controller.addControlComponent(completeView); // 添加离线界面

            player.setVideoController(controller);
        }
        // Runs after every full bind, so binding one card can also start or release other
        // registered players.
        refreshPlayback();
    }

    public boolean isAllHeadersLoaded() {
        // Counts the ResultBean headers in the data against headerCount: with a total of 5 and 3
        // headers loaded it returns false, and once 5 or more are present it returns true.
        int headCount = 0;

        // 遍历数据源中的所有项
        for (BaseMonitorModel item : getData()) {
            if (item instanceof MonitorVideoModel.PageResultBean.ResultBean) {
                headCount++;
            }
        }

        // 如果加载的标题数量大于等于预设的总数，说明所有标题都已加载完成
        return headCount >= headerCount;
    }



    /**
     * 销毁所有播放器
     */
    public void releaseAllPlayers() {
        // The TreeMap yields containers in ascending position order. Child 0 of each container is
        // cast to VideoView, and release errors are printed so that one failing player does not
        // stop the loop. Afterwards the map is emptied; a container is added again only by a full
        // bindVideoItem pass, and a rebind whose container tags still match returns before
        // re-registering.
        for (Map.Entry<Integer, FrameLayout> entry : playerContainers.entrySet()) {
            FrameLayout player = entry.getValue();
            int position = (int) player.getTag();
            if (player != null) {
                Rect bounds = new Rect();
                if (player != null) {
                    player.getLocalVisibleRect(bounds);
                    VideoView video = (VideoView) player.getChildAt(0); // 假设VideoView是第一个子视图

                    if (video != null) {
                        try {
                            video.release();

                            ViewGroup parent = (ViewGroup) video.getParent();
                            if (parent != null) {
                                // After release, the player's own child views are removed as well.
                                video.removeAllViews(); // 有父视图时移除播放器内的子视图
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    LogUtils.d("helper ==== "+position);
                }
            }else {
                LogUtils.d("helper ==== "+position);
            }
        }

        // 清空容器集合
        playerContainers.clear();
    }

    /**
     * 继续所有的播放器
     */
    public void resumeAllPlayers() {
        // Calls resume() on the child-0 VideoView of every registered container in position order,
        // whatever its visibility or stop flag, printing any error and moving on.
        for (Map.Entry<Integer, FrameLayout> entry : playerContainers.entrySet()) {
            FrameLayout player = entry.getValue();
            int position = (int) player.getTag();
            if (player != null) {
                Rect bounds = new Rect();
                if (player != null) {
                    player.getLocalVisibleRect(bounds);
                    VideoView video = (VideoView) player.getChildAt(0);

                    if (video != null) {
                        try {
                            video.resume();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    LogUtils.d("helper ==== "+position);
                }
            }else {
                LogUtils.d("helper ==== "+position);
            }
        }
    }

    /**
     * 暂停所有的播放器
     */
    public void pauseAllPlayers() {
        // Pauses the child-0 VideoView of every registered container, including off-screen and
        // stopped ones; errors are printed and the loop continues.
        for (Map.Entry<Integer, FrameLayout> entry : playerContainers.entrySet()) {
            FrameLayout player = entry.getValue();
            int position = (int) player.getTag();
            if (player != null) {
                Rect bounds = new Rect();
                if (player != null) {
                    player.getLocalVisibleRect(bounds);
                    VideoView video = (VideoView) player.getChildAt(0);

                    if (video != null) {
                        try {
                            video.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    LogUtils.d("helper ==== "+position);
                }
            }else {
                LogUtils.d("helper ==== "+position);
            }
        }
    }

    /**
     * 根据可见性刷新所有播放器：完全可见的开始播放，其余释放
     */
    public void refreshPlayback() {
        // Finds each registered container's model by the position in its tag; entries past the end
        // of the data, or whose position no longer holds a camera card, are skipped, which covers
        // stale entries after the data shrinks or shifts.
        for (Map.Entry<Integer, FrameLayout> entry : playerContainers.entrySet()) {
            FrameLayout player = entry.getValue();
            int position = (int) player.getTag();
            if(position>=getData().size()){
                continue;
            }
            BaseMonitorModel itemType = getData().get(position);

            if (!(itemType instanceof MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean)) {
                continue;
            }
            MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean bean = (MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean) itemType;

            if (player != null) {
                Rect bounds = new Rect();
                if (player != null) {
                    player.getLocalVisibleRect(bounds);
                    int playerHeight = player.getHeight();

                    // Plays only when the container is fully on screen, listed by the last
                    // updateVisibleVideos pass, not stopped, online and not already playing; a
                    // fully visible container missing from visiblePositions goes to the release
                    // branch.
                    if (bounds.top == 0 && bounds.bottom == playerHeight && (visiblePositions == null || visiblePositions.contains(position))) {

                        LogUtils.d("helper ==== "+new Gson().toJson(bounds)+","+position);
                        VideoView video = (VideoView) player.getChildAt(0);

                        if (!bean.isStop() && "1".equals(bean.getOnline())) {
                            if (!video.isPlaying()) {
                                LogUtils.d("helper ==== "+new Gson().toJson(bounds)+","+position);
                                video.start();
                            }
                        }
                    } else {
                        // 如果不是完全可见，则释放播放器
                        VideoView video = (VideoView) player.getChildAt(0);
                        if (video != null) {
                            try {
                                LogUtils.i("helper ===total =2= :"+new Gson().toJson(bounds)+","+position);
                                video.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }else {
                    LogUtils.d("helper ==== "+position);
                }
            }else {
                LogUtils.d("helper ==== "+position);
            }
        }
    }


    public void scrollToItem(int position) {
        // Does nothing without an attached RecyclerView or when the list is already scrolled to
        // its end.
        RecyclerView recyclerView = getRecyclerView();

        if (recyclerView != null) {
            if (isAtBottom(recyclerView)) {
                //档期已在底部，无需后续操作
                return;
            }

            scrollToPositionInView(recyclerView, position);

        }
    }

    public static boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        // Compares pixel extents, not item positions: with a scroll range of 3000, an offset of
        // 2200 and an extent of 800, 2200 + 800 reaches 3000 and the list counts as at the bottom.
        int totalCount = recyclerView.computeVerticalScrollRange();
        int lastVisibleItemPosition =
                recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent();

        return lastVisibleItemPosition >= totalCount;
    }

    /**
     * 滚动到指定项
     */
    public final void scrollToPositionInView(RecyclerView recyclerView, int position) {
        //找到当前显示的第一个和最后一个item索引
        int firstVisiblePosition = 0;
        // First and last adapter positions among the attached children, which can include rows
        // that are partly off screen.
        firstVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = 0;
        lastVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // A target outside that range is reached with smoothScrollToPosition; inside it, the list
        // scrolls by the target child's top so that row aligns with the top edge, e.g. first
        // visible 4 and target 6 give child index 2.
        if (position < firstVisiblePosition) {
            // 如果目标位置在当前可视范围之前，则直接滚动到目标项
            recyclerView.smoothScrollToPosition(position);

        } else if (position > lastVisiblePosition) {
            // 如果目标位置在当前可视范围之后，则直接滚动到目标项
            recyclerView.smoothScrollToPosition(position);
        } else {
            // 如果目标位置已经在当前可视范围内，则通过偏移现有位置的方式来滚动
            int offset = position - firstVisiblePosition;

            // 滚动到目标子项的顶端位置
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(offset).getTop());
            }
        }

        // Rebinds every row after the scroll starts; cards whose container tags still match return
        // early in bindVideoItem.
        notifyDataSetChanged();
    }

    public void setAllStopped(boolean isStop) {
        LogUtils.d("流量 = "+isStop);
        // Sets the same stop flag on every camera card, then starts or releases the fully visible
        // ones through updateVisibleVideos and rebinds all rows.
        for (BaseMonitorModel child : getData()) {
            if(child instanceof MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean) {
                ((MonitorVideoModel.PageResultBean.ResultBean.ChildrenBean) child).setStop(isStop);
            }
        }
        updateVisibleVideos(getRecyclerView());
        notifyDataSetChanged();
    }

    /**当滑动时，看下一个可见item*/
    public int getNextVisiblePosition(RecyclerView recyclerView,int currentPosition) {
        // Without a RecyclerView the current position is returned unchanged.
        if(recyclerView==null){
            return currentPosition;
        }
        int childCount = recyclerView.getChildCount();
        LogUtils.d("ChildCount ========:"+childCount);
        BaseViewHolder helper = null;
        // 遍历所有可见的ViewHolder.itemview
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            helper = (BaseViewHolder) child.getTag(R.id.statusbarutil_fake_status_bar_view);

            if (helper == null) {
                continue;
            }
            // Only the first tagged row decides: if it is not currentPosition, the current
            // position is returned at once.
            if(helper.getAdapterPosition() != currentPosition){
                return currentPosition;
            }


            Rect bounds = new Rect();
            helper.getView(R.id.player_container).getLocalVisibleRect(bounds);
            int playerHeight = helper.getView(R.id.player_container).getHeight();

            // Advances when the clipped-off top exceeds half of bounds.bottom: top 300 and bottom
            // 500 give 0.6, so currentPosition + 1 is returned, while top 100 gives 0.2 and keeps
            // the current position.
            if (bounds.top*1.f/bounds.bottom>0.5f) {
                return currentPosition + 1;
            }
        }
        return currentPosition;
    }

}
