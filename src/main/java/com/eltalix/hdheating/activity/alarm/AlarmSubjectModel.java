/*
 * Holds one page of alarm subjects as returned by getAlarmSubject: paging counters plus the row
 * list. AlarmSearchActivity compares pageNumber with totalPages to choose between replacing and
 * appending rows. Each SubjectModel row also carries a selected flag that the adapter toggles and
 * the activity reads.
 */
package com.eltalix.hdheating.activity.alarm;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmSubjectModel extends BaseModel {

    public int pageNumber;
    public int pageSize;
    public int totalElements;
    /**
     * Zero sends the activity down its replace-all branch.
     */
    public int totalPages;
    /**
     * May be null; the activity then treats the response as failed.
     */
    public List<SubjectModel> result;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<SubjectModel> getResult() {
        return result;
    }

    public void setResult(List<SubjectModel> result) {
        this.result = result;
    }

    /**
     * One selectable subject row, identified by cim.
     */
    public static class SubjectModel extends BaseModel {

        public String cim;
        public String subjectName;
        /**
         * Tick state, kept on the row while the list is shown; the activity sets it from
         * subjectCims and the adapter flips it on tap.
         */
        public boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCim() {
            return cim;
        }

        public void setCim(String cim) {
            this.cim = cim;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
