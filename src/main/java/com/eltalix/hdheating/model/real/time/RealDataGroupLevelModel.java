/*
 * Grouping tree for real-time data. A top-level record holds details, each detail holds level
 * infos, and level infos nest recursively through children of the same type, each level carrying
 * graph code and name pairs. The getters for details, level infos, children and graph infos
 * replace a null field with a new empty ArrayList stored back into the field. Callers can
 * therefore iterate the result, or add to it, and the additions stay in the model. The mxCodes
 * getter of LevelInfosBean is the exception and returns its field unchanged.
 */
package com.eltalix.hdheating.model.real.time;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class RealDataGroupLevelModel extends BaseModel{

    public String functionModelType;
    public int platFormId;
    public String projectNo;
    public int type;
    /**
     * This field is public, so reading it directly skips the null replacement that getDetails
     * performs.
     */
    public List<DetailsBean> details;

    /**
     * For example, after setDetails(null) the next getDetails call stores and returns a fresh
     * empty list, and later calls return that same list.
     */
    public List<DetailsBean> getDetails() {
        if(details == null){
            details = new ArrayList<>();
        }
        return details;
    }

    public String getFunctionModelType() {
        return functionModelType;
    }

    public int getPlatFormId() {
        return platFormId;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public int getType() {
        return type;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setFunctionModelType(String functionModelType) {
        this.functionModelType = functionModelType;
    }

    public void setPlatFormId(int platFormId) {
        this.platFormId = platFormId;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DetailsBean extends BaseModel{

        public int platFormId;
        public int sorting;
        public int typeId;
        public String typeName;
        /**
         * This is a primitive, so it reads false until set.
         */
        public boolean multiLevel;
        public List<LevelInfosBean> levelInfos;

        /**
         * Uses the same lazy creation as getDetails, so a detail never hands out a null level list
         * through this getter.
         */
        public List<LevelInfosBean> getLevelInfos() {
            if(levelInfos == null){
                levelInfos = new ArrayList<>();
            }
            return levelInfos;
        }

        public int getPlatFormId() {
            return platFormId;
        }

        public int getSorting() {
            return sorting;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isMultiLevel() {
            return multiLevel;
        }

        public void setLevelInfos(List<LevelInfosBean> levelInfos) {
            this.levelInfos = levelInfos;
        }

        public void setMultiLevel(boolean multiLevel) {
            this.multiLevel = multiLevel;
        }

        public void setPlatFormId(int platFormId) {
            this.platFormId = platFormId;
        }

        public void setSorting(int sorting) {
            this.sorting = sorting;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * A tree node whose children are the same type, so the depth is limited only by the data.
         * A recursive walk can call getChildren on every node without a null check and stops where
         * it gets an empty list.
         */
        public static class LevelInfosBean extends BaseModel{

            public int levelId;
            public String levelName;
            public String mxgraphName;
            /**
             * A single code and name sit alongside the mxgraphInfos list, and no code here keeps
             * the two consistent.
             */
            public String mxCode;
            public int pid;
            public List<LevelInfosBean> children;
            public List<MxgraphInfosBean> mxgraphInfos;
            /**
             * The element type is left open, so callers must cast each element themselves.
             */
            public List<?> mxCodes;

            public List<LevelInfosBean> getChildren() {
                if(children == null){
                    children = new ArrayList<>();
                }
                // Adding to the returned list attaches the child to this node, because the list is
                // stored in the field.
                return children;
            }


            public int getLevelId() {
                return levelId;
            }

            public String getLevelName() {
                return levelName;
            }

            public String getMxCode() {
                return mxCode;
            }

            /**
             * Unlike the other list getters in this tree, this one returns the field as is, so the
             * result can be null. The getter of the same name in ChildrenBean does create an empty
             * list.
             */
            public List<?> getMxCodes() {
                return mxCodes;
            }

            public List<MxgraphInfosBean> getMxgraphInfos() {
                if(mxgraphInfos == null){
                    mxgraphInfos = new ArrayList<>();
                }
                return mxgraphInfos;
            }

            public String getMxgraphName() {
                return mxgraphName;
            }

            public int getPid() {
                return pid;
            }

            public void setChildren(List<LevelInfosBean> children) {
                this.children = children;
            }

            public void setLevelId(int levelId) {
                this.levelId = levelId;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public void setMxCode(String mxCode) {
                this.mxCode = mxCode;
            }

            public void setMxCodes(List<?> mxCodes) {
                this.mxCodes = mxCodes;
            }

            public void setMxgraphInfos(List<MxgraphInfosBean> mxgraphInfos) {
                this.mxgraphInfos = mxgraphInfos;
            }

            public void setMxgraphName(String mxgraphName) {
                this.mxgraphName = mxgraphName;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            /**
             * A code and name pair. It does not extend BaseModel, unlike the same-named type
             * inside ChildrenBean, so the two are distinct types and cannot be used in place of
             * each other.
             */
            public static class MxgraphInfosBean{
                public String mxCode;
                public String mxgraphName;

                public String getMxCode() {
                    return mxCode;
                }

                public String getMxgraphName() {
                    return mxgraphName;
                }

                public void setMxCode(String mxCode) {
                    this.mxCode = mxCode;
                }

                public void setMxgraphName(String mxgraphName) {
                    this.mxgraphName = mxgraphName;
                }
            }
            /**
             * Holds the level fields of LevelInfosBean except the children list and the single
             * mxCode and mxgraphName. Both of its list getters lazily create empty lists.
             */
            public static class ChildrenBean extends BaseModel{

                public int levelId;
                public String levelName;
                public int pid;
                /**
                 * Inside ChildrenBean the simple name MxgraphInfosBean resolves to ChildrenBean's
                 * own nested type, which shadows the sibling type of the same name in
                 * LevelInfosBean.
                 */
                public List<MxgraphInfosBean> mxgraphInfos;
                public List<?> mxCodes;

                public int getLevelId() {
                    return levelId;
                }

                public String getLevelName() {
                    return levelName;
                }

                /**
                 * Unlike LevelInfosBean.getMxCodes, this getter stores and returns an empty list
                 * when the field is null.
                 */
                public List<?> getMxCodes() {
                    if(mxCodes == null){
                        mxCodes = new ArrayList<>();
                    }
                    return mxCodes;
                }

                public List<MxgraphInfosBean> getMxgraphInfos() {
                    if(mxgraphInfos == null){
                        mxgraphInfos = new ArrayList<>();
                    }
                    return mxgraphInfos;
                }

                public int getPid() {
                    return pid;
                }

                public void setLevelId(int levelId) {
                    this.levelId = levelId;
                }

                public void setLevelName(String levelName) {
                    this.levelName = levelName;
                }

                public void setMxCodes(List<?> mxCodes) {
                    this.mxCodes = mxCodes;
                }

                public void setMxgraphInfos(List<MxgraphInfosBean> mxgraphInfos) {
                    this.mxgraphInfos = mxgraphInfos;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                /**
                 * This pair type extends BaseModel, whereas the pair type directly under
                 * LevelInfosBean does not.
                 */
                public static class MxgraphInfosBean extends BaseModel{
                    public String mxCode;
                    public String mxgraphName;

                    public String getMxCode() {
                        return mxCode;
                    }

                    public String getMxgraphName() {
                        return mxgraphName;
                    }

                    public void setMxCode(String mxCode) {
                        this.mxCode = mxCode;
                    }

                    public void setMxgraphName(String mxgraphName) {
                        this.mxgraphName = mxgraphName;
                    }
                }
            }
        }
    }
}
