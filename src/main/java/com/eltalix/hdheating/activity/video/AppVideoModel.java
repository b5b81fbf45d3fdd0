/*
 * Holds the data for a camera group and its cameras. AppVideoModel carries a group name and its
 * camera list and reports item type 0. The nested VideoCameraModel carries one camera's names,
 * URLs and flags and reports item type 1, the one type AppVideoAdapter gives a layout. The adapter
 * reads isPlay, hasPlayed, the live and thumbnail URLs and the subject name, and writes isPlay
 * from its start and pause clicks.
 */
package com.eltalix.hdheating.activity.video;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class AppVideoModel extends BaseModel implements MultiItemEntity {

    public String name;
    public List<VideoCameraModel> cameraList;

    public List<VideoCameraModel> getCameraList() {
        return cameraList;
    }

    public String getName() {
        return name;
    }

    public void setCameraList(List<VideoCameraModel> cameraList) {
        this.cameraList = cameraList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public static class VideoCameraModel extends BaseModel implements MultiItemEntity {
        public String subjectName;
        public String liveUrl;
        public String hdLiveUrl;
        public String videotype;

        public String onlineType;
        public String groupName;

        public String thumbnailUrl;
        public boolean tovisiable;
        public boolean hasPlayed;

        /**
         * Whether the user asked this camera to play. AppVideoAdapter sets it on start and pause
         * clicks and reads it to decide which visible players to start.
         */
        public boolean isPlay;


        /**
         * Only the subject name is set; every other field starts as null or false, so getLiveUrl
         * returns "111" until a URL is set.
         */
        public VideoCameraModel(String name) {
            this.subjectName = name;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getHdLiveUrl() {
            return hdLiveUrl;
        }

        public String getLiveUrl() {
            // TextUtils.isEmpty covers both null and the empty string, so this getter never
            // returns null or an empty string. AppVideoAdapter compares the result against "111".
            return TextUtils.isEmpty(liveUrl)?"111":liveUrl;
        }

        public String getOnlineType() {
            return onlineType;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getVideotype() {
            return videotype;
        }

        public boolean isHasPlayed() {
            return hasPlayed;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public boolean isTovisiable() {
            return tovisiable;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setHasPlayed(boolean hasPlayed) {
            this.hasPlayed = hasPlayed;
        }

        public void setHdLiveUrl(String hdLiveUrl) {
            this.hdLiveUrl = hdLiveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setOnlineType(String onlineType) {
            this.onlineType = onlineType;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setTovisiable(boolean tovisiable) {
            this.tovisiable = tovisiable;
        }

        public void setVideotype(String videotype) {
            this.videotype = videotype;
        }

        @Override
        public int getItemType() {
            // Must stay 1 to match the only item type that AppVideoAdapter registers a layout for.
            return 1;
        }

    }
}
