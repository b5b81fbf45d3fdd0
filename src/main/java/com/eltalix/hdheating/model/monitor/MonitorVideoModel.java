/*
 * Holds one page of the video tree as nested holders. The outer model wraps a PageResultBean,
 * whose result lists camera groups, each carrying its cameras. Groups and cameras both extend
 * BaseMonitorModel, so they can sit in one flat multi-type list, told apart by getItemType: 0 for
 * a group, 1 for a camera. The only state changed after loading is a camera's stop flag, reached
 * through setStop on the shared base type.
 */
package com.eltalix.hdheating.model.monitor;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One page of the video tree: groups (ResultBean, item type 0), each with its cameras
 * (ChildrenBean, item type 1).
 */
public class MonitorVideoModel extends BaseModel {

    /**
     * Null when the page wrapper is absent; the groups are reached only through it.
     */
    public PageResultBean pageResult;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }

    public static class PageResultBean extends BaseModel {

        public List<ResultBean> result;
        /**
         * The server's total, which can differ from result.size() for a single page.
         */
        public int totalElements;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        /**
         * A group of cameras. includeIndexList marks the characters of name that match a search.
         */
        public static class ResultBean extends BaseMonitorModel {

            public String name;
            /**
             * A separate flag from children; nothing here keeps it consistent with whether
             * children is null or empty.
             */
            public boolean hasChild;
            public List<ChildrenBean> children;
            /**
             * Boxed Integers that index characters of name; null until set.
             */
            public List<Integer> includeIndexList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isHasChild() {
                return hasChild;
            }

            public void setHasChild(boolean hasChild) {
                this.hasChild = hasChild;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public List<Integer> getIncludeIndexList() {
                return includeIndexList;
            }

            public void setIncludeIndexList(List<Integer> includeIndexList) {
                this.includeIndexList = includeIndexList;
            }

            @Override
            public int getItemType() {
                // Group rows are type 0, whatever their children.
                return 0;
            }

            /**
             * A camera. online is "1" when it is on line; stop is set by the list when its
             * playback is paused.
             */
            public static class ChildrenBean extends BaseMonitorModel {

                public String videoName;
                public String deviceSerial;
                /**
                 * A string, so the on-line check is a text comparison with "1", not a number or
                 * boolean test.
                 */
                public String online;
                public String videoUrlAddress;
                public String fileUrl;
                /**
                 * Starts false for every camera row; only setStop changes it.
                 */
                public boolean stop;

                public String getVideoName() {
                    return videoName;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
                }

                public String getDeviceSerial() {
                    return deviceSerial;
                }

                public void setDeviceSerial(String deviceSerial) {
                    this.deviceSerial = deviceSerial;
                }

                public String getOnline() {
                    return online;
                }

                public void setOnline(String online) {
                    this.online = online;
                }

                public String getVideoUrlAddress() {
                    return videoUrlAddress;
                }

                public void setVideoUrlAddress(String videoUrlAddress) {
                    this.videoUrlAddress = videoUrlAddress;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }

                public boolean isStop() {
                    return stop;
                }

                /**
                 * Overrides the base class's empty setStop, so a caller can call it on any row,
                 * but only camera rows keep the value.
                 */
                public void setStop(boolean stop) {
                    this.stop = stop;
                }

                @Override
                public int getItemType() {
                    // Camera rows are type 1.
                    return 1;
                }
            }
        }
    }
}
