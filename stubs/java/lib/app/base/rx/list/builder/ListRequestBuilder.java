// Stand-in for the maker's framework: the request parameters and page state of a paged list.
package lib.app.base.rx.list.builder;

import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds the list's filter parameters and the page to ask for next. The request carries the
 * parameters plus "pageNum" (from 1) and "pageSize".
 */
public class ListRequestBuilder {

    public static final String PAGE_NUM = "pageNum";
    public static final String PAGE_SIZE = "pageSize";
    public static final int DEFAULT_PAGE_SIZE = 20;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final TreeMap<String, Object> params = new TreeMap<>();
    private int pageNum = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;

    /** Takes the parameters and starts at the first page. */
    public ListRequestBuilder initParams(Map params) {
        setParams(params);
        pageNum = 1;
        return this;
    }

    /** Takes the current parameters for a refresh, which starts again at the first page. */
    public ListRequestBuilder refreshParams(Map params) {
        setParams(params);
        pageNum = 1;
        return this;
    }

    /** Takes the current parameters and keeps the page. */
    public ListRequestBuilder reInitParams(Map params) {
        setParams(params);
        return this;
    }

    public void nextPage() {
        pageNum++;
    }

    public boolean isFirstPage() {
        return pageNum == 1;
    }

    public int getPageNum() {
        return pageNum;
    }

    public ListRequestBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ListRequestBuilder build() {
        return this;
    }

    public TreeMap<String, Object> toRequestMap() {
        TreeMap<String, Object> request = new TreeMap<>(params);
        request.put(PAGE_NUM, pageNum);
        request.put(PAGE_SIZE, pageSize);
        return request;
    }

    /** The request as a JSON body. */
    public RequestBody toRequestBody() {
        return RequestBody.create(JSON, new Gson().toJson(toRequestMap()));
    }

    @SuppressWarnings("unchecked")
    private void setParams(Map map) {
        params.clear();
        if (map != null) {
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) map).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }
    }
}
