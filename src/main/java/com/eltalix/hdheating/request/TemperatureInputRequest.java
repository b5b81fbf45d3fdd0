package com.eltalix.hdheating.request;

import net.gtr.framework.rx.request.CernoHttpPageRequest;

/**
 * Query of the indoor temperature records: a project, optionally a day ("yyyy-MM-dd") and a sign
 * flag, and the page. Each setter puts its parameter into the request.
 */
public class TemperatureInputRequest extends CernoHttpPageRequest {

    public void setProjectNo(String projectNo) {
        put("projectNo", projectNo);
    }

    public void setDayKey(String dayKey) {
        put("dayKey", dayKey);
    }

    public void setSignFlag(int signFlag) {
        put("signFlag", signFlag);
    }

    public void setPageRequest(PageRequest pageRequest) {
        put("pageRequest", pageRequest);
    }

    /**
     * The page asked for: the first page of 20 unless set.
     */
    public static class PageRequest {

        public int pageNo = 1;
        public int pageSize = 20;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
