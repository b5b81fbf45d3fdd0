/*
 * RequestBody that streams a file and reports upload progress. writeTo opens the file as an Okio
 * source, wraps it in ProgressSource, and lets the sink pull all of it. Each read adds to a
 * running byte count and passes that count, along with the contentLength field, to the listener.
 */
package app.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ProgressRequestBody extends RequestBody {

    public MediaType mediaType;

    public ProgressListener listener;

    public File file;

    public long contentLength;

    public static ProgressRequestBody create(MediaType type, File file, ProgressListener listener) {

        ProgressRequestBody requestBody = new ProgressRequestBody();
        requestBody.mediaType = type;
        requestBody.file = file;
        requestBody.listener = listener;
        return requestBody;

    }

    @Override
    public MediaType contentType() {

        return mediaType;
    }

    @Override
    public long contentLength() throws IOException {

        // Reads the file size on every call and stores it in the field that ProgressSource
        // reports.
        contentLength = file.length();
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        Source source = null;
        try {
            source = Okio.source(file);
            sink.writeAll(new ProgressSource(source));
        } finally {
            // OkHttp's closeQuietly skips a null source, which covers the case where Okio.source
            // throws.
            Util.closeQuietly(source);
        }

    }

    public class ProgressSource implements Source {

        public Source source;

        /**
         * A new ProgressSource is made on each writeTo, so a repeated upload counts again from
         * zero.
         */
        public long bytesRead = 0;

        public ProgressSource(Source source) {

            this.source = source;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {

            long read = source.read(sink, byteCount);
            // count the bytes actually read, not the requested amount
            if (read != -1) {
                bytesRead += read;
            }
            // Also runs on the final -1 read, which repeats the last total. Example: a 10000-byte
            // file read as 8192 bytes and then 1808 bytes reports 8192, 10000 and then 10000
            // again.
            listener.onProgress(bytesRead, contentLength);
            return read;

        }

        @Override
        public Timeout timeout() {

            return source.timeout();
        }

        @Override
        public void close() throws IOException {

            source.close();
        }
    }


}
