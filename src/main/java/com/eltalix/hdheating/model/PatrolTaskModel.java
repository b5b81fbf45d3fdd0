/*
 * Holds one page of patrol tasks as a three-level tree: the page lists tasks, each task lists
 * details, and each detail lists standard items. The page level carries count, currentPage,
 * pageSize and totalPage. Every level exposes only plain getters and setters with no checks. The
 * page and task classes extend BaseModel, but the detail and item classes do not. Nothing here
 * initialises the lists, so any of them may be null until set.
 */
package com.eltalix.hdheating.model;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class PatrolTaskModel extends BaseModel {

    /**
     * count is a string while the other page figures are ints, so comparing it with pageSize or
     * totalPage needs parsing.
     */
    public String count;
    public int currentPage;
    public int pageSize;
    public int totalPage;
    /**
     * Tasks on this page; null until set, and never created here.
     */
    public List<ResultBean> result;

    public String getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested, so it can be created without a PatrolTaskModel instance.
     */
    public static class ResultBean extends BaseModel{

        /**
         * The day and time fields are bare ints; this class fixes no unit for them, so every
         * reader must agree on one.
         */
        public int dayEnd;
        public int dayStart;
        public int endTime;
        public int planId;
        public String planName;
        public int startTime;
        /**
         * status and step are plain ints with no named constants or range checks here.
         */
        public int status;
        public int step;
        public int taskId;
        public int taskTime;
        public int userId;
        public String userName;
        /**
         * planType is a boolean and planTypeValue a separate string; neither setter updates the
         * other.
         */
        public boolean planType;
        public String planTypeValue;
        public String projectNo;
        /**
         * Being a boolean, it gets the isCanStart getter rather than a get-prefixed one.
         */
        public boolean canStart;
        /**
         * Each task's standards; may be null when the task was built without them.
         */
        public List<DetailsBean> details;

        public int getDayEnd() {
            return dayEnd;
        }

        public int getDayStart() {
            return dayStart;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanTypeValue() {
            return planTypeValue;
        }

        public String getProjectNo() {
            return projectNo;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStep() {
            return step;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getTaskTime() {
            return taskTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isCanStart() {
            return canStart;
        }

        /**
         * Returns only the boolean flag; the text form comes from getPlanTypeValue.
         */
        public boolean isPlanType() {
            return planType;
        }

        public void setCanStart(boolean canStart) {
            this.canStart = canStart;
        }

        public void setDayEnd(int dayEnd) {
            this.dayEnd = dayEnd;
        }

        public void setDayStart(int dayStart) {
            this.dayStart = dayStart;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlanType(boolean planType) {
            this.planType = planType;
        }

        public void setPlanTypeValue(String planTypeValue) {
            this.planTypeValue = planTypeValue;
        }

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTaskTime(int taskTime) {
            this.taskTime = taskTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * One standard attached to a task, together with its items; unlike the outer two classes,
         * it does not extend BaseModel.
         */
        public static class DetailsBean {

            /**
             * ban and banTime are stored independently; setting one leaves the other unchanged.
             */
            public int banTime;
            public int standardId;
            public String standardName;
            public boolean ban;
            /**
             * Items of this standard; null until set.
             */
            public List<StandardItemListBean> standardItemList;

            public int getBanTime() {
                return banTime;
            }

            public int getStandardId() {
                return standardId;
            }

            public List<StandardItemListBean> getStandardItemList() {
                return standardItemList;
            }

            public String getStandardName() {
                return standardName;
            }

            public boolean isBan() {
                return ban;
            }

            public void setBan(boolean ban) {
                this.ban = ban;
            }

            public void setBanTime(int banTime) {
                this.banTime = banTime;
            }

            public void setStandardId(int standardId) {
                this.standardId = standardId;
            }

            public void setStandardItemList(List<StandardItemListBean> standardItemList) {
                this.standardItemList = standardItemList;
            }

            public void setStandardName(String standardName) {
                this.standardName = standardName;
            }

            /**
             * One item of a standard, carrying reference limits and a recorded value.
             */
            public static class StandardItemListBean {

                public boolean added;
                public int itemId;
                public String option;
                public String recordType;
                /**
                 * Limits and value are strings, so any range check needs the caller to parse them
                 * first.
                 */
                public String referenceLowerLimit;
                public String referenceStandard;
                public String referenceUpperLimit;
                /**
                 * Plain int used as the item's sort key; nothing here orders the list by it.
                 */
                public int sort;
                public String standardItemName;
                public String unit;
                public String value;
                /**
                 * Because the field itself is named isRequired, its boolean getter becomes
                 * isIsRequired while the setter stays setIsRequired.
                 */
                public boolean isRequired;

                public int getItemId() {
                    return itemId;
                }

                public String getOption() {
                    return option;
                }

                public String getRecordType() {
                    return recordType;
                }

                public String getReferenceLowerLimit() {
                    return referenceLowerLimit;
                }

                public String getReferenceStandard() {
                    return referenceStandard;
                }

                public String getReferenceUpperLimit() {
                    return referenceUpperLimit;
                }

                public int getSort() {
                    return sort;
                }

                public String getStandardItemName() {
                    return standardItemName;
                }

                public String getUnit() {
                    return unit;
                }

                public String getValue() {
                    return value;
                }

                public boolean isAdded() {
                    return added;
                }

                public boolean isIsRequired() {
                    return isRequired;
                }

                /**
                 * Setters assign the given value with no checks.
                 */
                public void setAdded(boolean added) {
                    this.added = added;
                }

                public void setIsRequired(boolean isRequired) {
                    this.isRequired = isRequired;
                }

                public void setItemId(int itemId) {
                    this.itemId = itemId;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public void setRecordType(String recordType) {
                    this.recordType = recordType;
                }

                public void setReferenceLowerLimit(String referenceLowerLimit) {
                    this.referenceLowerLimit = referenceLowerLimit;
                }

                public void setReferenceStandard(String referenceStandard) {
                    this.referenceStandard = referenceStandard;
                }

                public void setReferenceUpperLimit(String referenceUpperLimit) {
                    this.referenceUpperLimit = referenceUpperLimit;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setStandardItemName(String standardItemName) {
                    this.standardItemName = standardItemName;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
