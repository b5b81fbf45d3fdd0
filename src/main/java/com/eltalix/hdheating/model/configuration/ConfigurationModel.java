/*
 * Three-level tree of configuration nodes for an expandable list: a ConfigurationModel holds
 * ChildrenBean entries in children, and each ChildrenBean holds ChildrenParentBean entries in its
 * own children, where the tree ends. Each level reports its own item type (2, 0 and 1) so the
 * adapter can tell the rows apart. Only ChildrenBean overrides the level, setting it to 0, while
 * the other two keep the inherited -1. The children lists are plain fields filled from the data,
 * and hasChild is a separate flag that is not checked against them.
 */
package com.eltalix.hdheating.model.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurationModel extends BaseConfigurationModel {

    /**
     * Stored as given and not derived from children.
     */
    public boolean hasChild;
    public int id;
    public int dataLevel;
    // Read from "name", or from "deviceName" when that key is used instead
    @SerializedName(alternate = {"deviceName"},value = "name")
    public String name="";
    public List<Integer> includeIndexList;
    /**
     * Null until it is set or filled from the data. getChildren returns this same list, so edits
     * made through it change this node.
     */
    public List<ChildrenBean> children;
    public int mxgraphId;


    public List<ChildrenBean> getChildren() {
        return children;
    }

    public int getDataLevel() {
        return dataLevel;
    }

    public int getId() {
        return id;
    }

    public List<Integer> getIncludeIndexList() {
        return includeIndexList;
    }

    public int getMxgraphId() {
        return mxgraphId;
    }

    public String getName() {
        return name;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    /**
     * Only stores the list; it does not add the entries as inherited expandable sub-items.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setDataLevel(int dataLevel) {
        this.dataLevel = dataLevel;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncludeIndexList(List<Integer> includeIndexList) {
        this.includeIndexList = includeIndexList;
    }

    public void setMxgraphId(int mxgraphId) {
        this.mxgraphId = mxgraphId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Item type 2 marks a top-level node, while ChildrenBean uses 0 and ChildrenParentBean uses 1.
     * The adapter's view type for each row follows this value.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Second-level node. Besides the top-level fields it carries parent links (parentId,
     * parentName), a device id, type codes and its own children of the third level.
     */
    public static class ChildrenBean extends BaseConfigurationModel {
        public boolean hasChild;
        public int devtypeId;
        public int parentId;
        public String parentName;
        public int id;
        public int dataLevel;
        /**
         * Has no default, so name is null when it is absent from the data.
         */
        public String name;
        public List<Integer> includeIndexList;
        public List<ChildrenParentBean> children;
        public String deviceId;
        public int mxType;
        public int mxgraphId;


        public List<ChildrenParentBean> getChildren() {
            return children;
        }

        public int getDataLevel() {
            return dataLevel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDevtypeId() {
            return devtypeId;
        }

        public int getId() {
            return id;
        }

        public List<Integer> getIncludeIndexList() {
            return includeIndexList;
        }

        public int getMxType() {
            return mxType;
        }

        public int getMxgraphId() {
            return mxgraphId;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public boolean isHasChild() {
            return hasChild;
        }

        public void setChildren(List<ChildrenParentBean> children) {
            this.children = children;
        }

        public void setDataLevel(int dataLevel) {
            this.dataLevel = dataLevel;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDevtypeId(int devtypeId) {
            this.devtypeId = devtypeId;
        }

        public void setHasChild(boolean hasChild) {
            this.hasChild = hasChild;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncludeIndexList(List<Integer> includeIndexList) {
            this.includeIndexList = includeIndexList;
        }

        public void setMxType(int mxType) {
            this.mxType = mxType;
        }

        public void setMxgraphId(int mxgraphId) {
            this.mxgraphId = mxgraphId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        /**
         * Returns 0, the same value the base class gives; ChildrenParentBean's 1 and the top
         * level's 2 keep all three levels distinct.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * The only override of getLevel in the tree: this level reports 0, while the top level and
         * ChildrenParentBean keep the base value of -1.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Third and last level. It has the same node fields as ChildrenBean but no children list,
         * so the tree stops here, and it keeps the base level of -1.
         */
        public static class ChildrenParentBean extends BaseConfigurationModel {
            public boolean hasChild;
            public int devtypeId;
            public int parentId;
            public int id;
            public int dataLevel;
            public String name;
            public List<Integer> includeIndexList;
            public String deviceId;
            public String parentName;
            public int mxgraphId;
            public int mxType;

            public int getDataLevel() {
                return dataLevel;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public int getDevtypeId() {
                return devtypeId;
            }

            public int getId() {
                return id;
            }

            public List<Integer> getIncludeIndexList() {
                return includeIndexList;
            }

            public int getMxType() {
                return mxType;
            }

            public int getMxgraphId() {
                return mxgraphId;
            }

            public String getName() {
                return name;
            }

            public int getParentId() {
                return parentId;
            }

            public String getParentName() {
                return parentName;
            }

            public boolean isHasChild() {
                return hasChild;
            }

            public void setDataLevel(int dataLevel) {
                this.dataLevel = dataLevel;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDevtypeId(int devtypeId) {
                this.devtypeId = devtypeId;
            }

            public void setHasChild(boolean hasChild) {
                this.hasChild = hasChild;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIncludeIndexList(List<Integer> includeIndexList) {
                this.includeIndexList = includeIndexList;
            }

            public void setMxType(int mxType) {
                this.mxType = mxType;
            }

            public void setMxgraphId(int mxgraphId) {
                this.mxgraphId = mxgraphId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            /**
             * Item type 1 separates these leaf rows from second-level rows (0) and top-level rows
             * (2).
             */
            @Override
            public int getItemType() {
                return 1;
            }

        }
    }
}
