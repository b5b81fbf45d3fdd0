// Stand-in for com.bumptech.glide.request.RequestOptions (Glide).
package com.bumptech.glide.request;

/** Load settings on their own, to apply to a request. */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {

    /** New options with this placeholder. */
    public static RequestOptions placeholderOf(int resourceId) {
        return new RequestOptions().placeholder(resourceId);
    }
}
