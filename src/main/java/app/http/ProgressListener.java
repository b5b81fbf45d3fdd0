/*
 * Callback that ProgressRequestBody calls after each read of the uploaded file.
 */
package app.http;

public interface ProgressListener {

    void onProgress(long totalBytes, long remainingBytes);

}
