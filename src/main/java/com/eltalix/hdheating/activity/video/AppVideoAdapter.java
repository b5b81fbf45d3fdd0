/*
 * Shows a list of camera items, each with its own live VideoView, and decides which of those
 * players run. For each position, convert builds a controller with info, prepare, pause, error and
 * title components. It tags the container with the position and with a key made of URL, name and
 * thumbnail, so the same binding is not rebuilt, and records the container in playerContainers.
 * The prepare and pause clicks set the item's play flag, which refreshPlayersByVisibility reads
 * after scrolling to start or release each on-screen player. The pause, resume and release helpers
 * act on every recorded container, and releaseAllPlayers also empties the map.
 */
package com.eltalix.hdheating.activity.video;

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
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PauseView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.eltalix.hdheating.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.app.base.rx.adapter.AppListAdapter;
import lib.frame.base.rx.adapter.ListDataAdapterDefaults;
import lib.android.base.util.LogUtils;

/**
 * APP摄像头adapter
 */
public class AppVideoAdapter extends BaseMultiItemQuickAdapter<AppVideoModel.VideoCameraModel, BaseViewHolder> implements AppListAdapter<AppVideoModel.VideoCameraModel> {

    /**
     * Maps adapter position to its player container, in ascending position order. An entry is
     * set each time a position is built, and the map is emptied only by
     * releaseAllPlayers.
     */
    public Map<Integer, FrameLayout> playerContainers = new TreeMap<>();
    /**
     * Positions whose container was on screen at the last refreshPlayersByVisibility call. The
     * list is replaced whole on each call and is used to tell a newly visible item from one that
     * stayed visible.
     */
    public List<Integer> visiblePositions = new ArrayList<>();

    public AppVideoAdapter(List<AppVideoModel.VideoCameraModel> data) {
        super(data);
        // Only item type 1 gets a layout, which is the type every VideoCameraModel reports.
        addItemType(1, R.layout.item_monitor_detail_list);
    }

    @Override
    public void setDataList(List<AppVideoModel.VideoCameraModel> list) {
        // A null list is ignored and the current data stays; an empty list still replaces it.
        if (list != null)
            setNewData(list);
    }

    @Override
    public void addDataList(List<AppVideoModel.VideoCameraModel> list) {
        // Null is ignored; otherwise the items are appended after the current data.
        if (list != null)
            addData(list);
    }

    /**
     * Pauses each playing player among the children now attached to the RecyclerView. It does not
     * release them and leaves both the play flags and visiblePositions unchanged.
     */
    public void pauseVisiblePlayers(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null) {
                // The holder is read from the tag that convert stores under this id; a child
                // without that tag is skipped.
                BaseViewHolder childHolder = (BaseViewHolder) view.getTag(R.id.statusbarutil_fake_status_bar_view);
                // A negative adapter position means the holder is no longer bound to data, so the
                // child is skipped.
                if (childHolder != null && childHolder.getAdapterPosition() >= 0) {
                    VideoView videoView = childHolder.getView(R.id.player);
                    if (videoView == null)
                        continue;
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                }
            }
        }

    }

    /**
     * Call after scrolling. It walks the attached children, checks whether each player container
     * is at least partly on screen, and starts or stops its player. Example: previous
     * visiblePositions is [0, 1]. Now position 0 is off screen, and positions 1 and 2 are on
     * screen with isPlay true. Position 0 is paused and released, 1 is only started, 2 (not in the
     * old list) is released then started, and visiblePositions becomes [1, 2].
     */
    public void refreshPlayersByVisibility(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;
        int count = recyclerView.getChildCount();
        List<Integer> newVisiblePositions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null) {
                BaseViewHolder childHolder = (BaseViewHolder) view.getTag(R.id.statusbarutil_fake_status_bar_view);
                if (childHolder != null && childHolder.getAdapterPosition() >= 0) {
                    // The adapter position indexes getData() directly, so the data list must match
                    // what the holder was bound to.
                    AppVideoModel.VideoCameraModel cameraModel = getData().get(childHolder.getAdapterPosition());
                    LogUtils.debug("sssssssssss === " + childHolder.getAdapterPosition() + ".." + cameraModel.getSubjectName());
                    Rect playerContainerRect = new Rect();
                    FrameLayout playerContainer = childHolder.getView(R.id.player_container);
                    // getLocalVisibleRect returns false only when no part of the container is on
                    // screen, so a sliver in view already counts as visible.
                    boolean isVisible = playerContainer.getLocalVisibleRect(playerContainerRect);
                    VideoView videoView = childHolder.getView(R.id.player);
                    if (isVisible) {
                        newVisiblePositions.add(childHolder.getAdapterPosition());
                        if (videoView != null) {
                            // An item the user has not started, or has paused, is stopped and
                            // released even while it is on screen.
                            if (!cameraModel.isPlay()) {
                                videoView.pause();
                                videoView.release();
                            } else {
                                // A player that just came into view is released and started anew,
                                // while one that stayed visible is only started.
                                if (!visiblePositions.contains(childHolder.getAdapterPosition())) {
                                    videoView.release();
                                    videoView.start();
                                } else
                                    videoView.start();
                            }
                        }
                    } else {
                        // Off-screen players are paused and released whatever their play flag. The
                        // flag is left as it is, so the player starts again if scrolled back while
                        // isPlay is still true.
                        if (videoView != null) {
                            videoView.pause();
                            videoView.release();
                        }
                    }
                }
            }
        }
        visiblePositions = newVisiblePositions;
    }

    /**
     * Builds the player for one row. Example: position 3, already tagged with 3 and with the key
     * "url|name|thumb" of the same item, returns at once and keeps its player. If that row now
     * shows another camera, the key differs and the controller and URL are set again.
     */
    @Override
    public void convert(final BaseViewHolder helper, AppVideoModel.VideoCameraModel item) {
        LogUtils.info("helper ===initItemData = " + item.getSubjectName());

        ConstraintLayout cardView = helper.getView(R.id.card_view);
        FrameLayout playerContainer = helper.getView(R.id.player_container);
        RelativeLayout errorLayout = helper.getView(R.id.errorLayout);
        Integer oldTag = (Integer) playerContainer.getTag();
        String bindKey = item.getLiveUrl() + "|" + item.getSubjectName() + "|" + item.getThumbnailUrl();
        //如果当前的position已经初始化过，就不再重复创建
        if (oldTag != null && oldTag == helper.getAdapterPosition()
                && bindKey.equals(playerContainer.getTag(R.id.statusbarutil_fake_status_bar_view))) {
            LogUtils.debug("helper ===total = " + helper.getAdapterPosition());
            return;
        }

        // The error layout is hidden on each fresh build, so a reused row starts without it.
        errorLayout.setVisibility(View.GONE);

        // The row index shows the adapter position, counted from 0.
        helper.setText(R.id.indexNoTxt, "" + helper.getAdapterPosition());

        final VideoView videoView = helper.getView(R.id.player);
        StandardVideoController controller = new StandardVideoController(mContext);

        CameraInfoView cameraInfoView = new CameraInfoView(mContext);
        cameraInfoView.c.setText(item.getSubjectName());
        // getLiveUrl returns "111" when no live URL is set, so only such items get a status icon
        // chosen by hasPlayed.
        if (item.getLiveUrl().equals("111")) {
            cameraInfoView.b.setImageResource(item.isHasPlayed() ? R.drawable.icon_camera_off_line : R.drawable.icon_camera_online);
        }
        cameraInfoView.d.setVisibility(View.GONE);

        controller.addControlComponent(cameraInfoView);

        PrepareView prepareView = new PrepareView(mContext);
        // Starting from the prepare view sets isPlay, so later visibility checks keep this player
        // running. The position is read at click time, not at bind time.
        prepareView.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("helper ===" + " start click");
                getData().get(helper.getAdapterPosition()).setPlay(true);
                videoView.start();
            }
        });
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(mContext).load(item.getThumbnailUrl()).apply(RequestOptions.placeholderOf(R.mipmap.icon_video_online_bg)).into(thumb);
        controller.addControlComponent(prepareView);

        PauseView pauseView = new PauseView(mContext);
        // Pausing from the pause view clears isPlay and releases the player, so visibility checks
        // will not restart it.
        pauseView.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("helper ===" + " pause click");
                getData().get(helper.getAdapterPosition()).setPlay(false);
                videoView.pause();
                videoView.release();
            }
        });
        controller.addControlComponent(pauseView);

        controller.setGestureEnabled(true);

        ErrorView errorView = new ErrorView(mContext);
        errorView.d.setText(item.getSubjectName());
        controller.addControlComponent(errorView);
        controller.addControlComponent(new TitleView(mContext));
        controller.setEnableOrientation(false);
        videoView.setVideoController(controller);
        //底层播放器使用ExoPlayer
        videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        videoView.setEnableAudioFocus(false);
        videoView.setTag(helper.getAdapterPosition());
        videoView.setUrl(item.getLiveUrl());
        //记录position，用来判断该item是否已初始化
        playerContainer.setTag(helper.getAdapterPosition());
        // The key stored next to the position lets the early-return check notice when the same
        // position now holds different item data.
        playerContainer.setTag(R.id.statusbarutil_fake_status_bar_view, bindKey);
        // The latest container built for a position is kept. A later holder for the same
        // position replaces it.
        playerContainers.put(helper.getAdapterPosition(), playerContainer);

        //保存holder，供可见性检测时取用
        cardView.setTag(R.id.statusbarutil_fake_status_bar_view, helper);
    }

    /**
     * 释放所有的播放器
     */
    public void releaseAllPlayers() {
        // Each container's first child is cast to VideoView. The player is released and its child
        // views are removed, and any exception is only printed, so the remaining players are still
        // handled.
        for (Map.Entry<Integer, FrameLayout> entry : playerContainers.entrySet()) {
            FrameLayout frameLayout = entry.getValue();
            int position = (Integer) frameLayout.getTag();
            if (frameLayout != null) {
                Rect playerContainerRect = new Rect();
                if (frameLayout != null) {
                    frameLayout.getLocalVisibleRect(playerContainerRect);
                    VideoView videoView = (VideoView) frameLayout.getChildAt(0);
                    if (videoView != null) {
                        try {
                            videoView.release();
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (parent != null) {
                                videoView.removeAllViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtils.debug("helper ==== " + position);
                }
            } else {
                LogUtils.debug("helper ==== " + position);
            }
        }
        // Once the map is empty, resumeAllPlayers and pauseAllPlayers do nothing until convert
        // builds rows again.
        playerContainers.clear();
    }

    /**
     * 恢复所有的播放器
     */
    public void resumeAllPlayers() {
        // Resumes the first-child VideoView of every recorded container, on screen or not. An
        // exception from one player is printed and the loop goes on.
        for (Map.Entry<Integer, FrameLayout> entry : playerContainers.entrySet()) {
            FrameLayout frameLayout = entry.getValue();
            int position = (Integer) frameLayout.getTag();
            if (frameLayout != null) {
                Rect playerContainerRect = new Rect();
                if (frameLayout != null) {
                    frameLayout.getLocalVisibleRect(playerContainerRect);
                    VideoView videoView = (VideoView) frameLayout.getChildAt(0);
                    if (videoView != null) {
                        try {
                            videoView.resume();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtils.debug("helper ==== " + position);
                }
            } else {
                LogUtils.debug("helper ==== " + position);
            }
        }
    }

    /**
     * 暂停所有的播放器
     */
    public void pauseAllPlayers() {
        // Pauses every recorded player, on screen or not, and leaves the play flags alone, so a
        // later refreshPlayersByVisibility can start visible ones again.
        for (Map.Entry<Integer, FrameLayout> entry : playerContainers.entrySet()) {
            FrameLayout frameLayout = entry.getValue();
            int position = (Integer) frameLayout.getTag();
            if (frameLayout != null) {
                Rect playerContainerRect = new Rect();
                if (frameLayout != null) {
                    frameLayout.getLocalVisibleRect(playerContainerRect);
                    VideoView videoView = (VideoView) frameLayout.getChildAt(0);
                    if (videoView != null) {
                        try {
                            videoView.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtils.debug("helper ==== " + position);
                }
            } else {
                LogUtils.debug("helper ==== " + position);
            }
        }
    }

    @Override
    public void setExtra(Object o) {

    }

    @Override
    public boolean checkData() {
        return ListDataAdapterDefaults.checkData(this);
    }

    @Override
    public void handlePosition(int i) {
        ListDataAdapterDefaults.handlePosition(this, i);
    }
}
