// Stand-in for com.bumptech.glide.Glide (Glide).
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loader of one application: a memory cache of decoded bitmaps, a disk cache of fetched
 * bytes in cacheDir/image_manager_disk_cache (one file per source), and background threads that
 * fetch (http(s) with HttpURLConnection, files, content URIs) and decode with BitmapFactory.
 */
public class Glide {

    private static final String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

    private static Glide sGlide;

    private final Context appContext;
    private final File diskCacheDir;
    private final LruCache<String, Bitmap> memoryCache;
    /**
     * An unbounded pool of daemon threads, unlike Glide's source executor, which has a small fixed
     * number of threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, Object> activeLoads = new WeakHashMap<>();

    private Glide(Context appContext) {
        this.appContext = appContext;
        this.diskCacheDir = new File(appContext.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
        // An eighth of the heap limit, counted in bitmap bytes; Glide's own default sizes its
        // memory cache from the screen size and the device's memory class instead.
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        this.memoryCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount());
            }
        };
    }

    /** The loader of the context's application. */
    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sGlide == null || sGlide.appContext != app) {
            sGlide = new Glide(app);
        }
        return sGlide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context);
    }

    /** Empties the memory cache; on the main thread only. */
    public void clearMemory() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        memoryCache.evictAll();
    }

    /** Deletes the disk cache's files; never on the main thread. */
    public void clearDiskCache() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        deleteContents(diskCacheDir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    void load(Context context, Object model, BaseRequestOptions<?> options, ImageView view) {
        Object token = new Object();
        activeLoads.put(view, token);
        if (model == null) {
            Drawable fallback = drawable(context, options, options.getFallbackDrawable(), options.getFallbackId());
            view.setImageDrawable(fallback != null ? fallback : errorDrawable(context, options));
            return;
        }
        view.setImageDrawable(placeholder(context, options));

        String source = model.toString();
        int[] size = targetSize(options, view);
        String key = memoryKey(source, options, size);
        if (options.isMemoryCacheable()) {
            Bitmap cached = memoryCache.get(key);
            if (cached != null) {
                activeLoads.remove(view);
                view.setImageDrawable(new BitmapDrawable(context.getResources(), cached));
                return;
            }
        }
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                byte[] data = fetch(context, source, options);
                bitmap = options.transformBitmap(context, decode(data, options, size), size[0], size[1]);
            } catch (Exception | OutOfMemoryError e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> {
                // A later load into the same view only causes this result to be dropped here,
                // while the earlier fetch still runs to its end; Glide instead clears the view's
                // earlier request.
                if (activeLoads.get(view) != token) {
                    return;
                }
                activeLoads.remove(view);
                if (result != null) {
                    if (options.isMemoryCacheable()) {
                        memoryCache.put(key, result);
                    }
                    view.setImageDrawable(new BitmapDrawable(context.getResources(), result));
                } else {
                    view.setImageDrawable(errorDrawable(context, options));
                }
            });
        });
    }

    /** The override size, else the view's laid-out size (-1 for none), times the size multiplier. */
    private static int[] targetSize(BaseRequestOptions<?> options, ImageView view) {
        int width = options.getOverrideWidth() > 0 ? options.getOverrideWidth() : view.getWidth();
        int height = options.getOverrideHeight() > 0 ? options.getOverrideHeight() : view.getHeight();
        // A view not yet laid out and no override give -1, and the image is then decoded at full
        // size, unlike Glide, which waits for the view's layout before it loads.
        if (width <= 0 || height <= 0) {
            return new int[]{-1, -1};
        }
        float m = options.getSizeMultiplier();
        return new int[]{Math.max(1, Math.round(width * m)), Math.max(1, Math.round(height * m))};
    }

    private static String memoryKey(String source, BaseRequestOptions<?> options, int[] size) {
        MessageDigest digest = sha256();
        digest.update(source.getBytes(StandardCharsets.UTF_8));
        digest.update((size[0] + "x" + size[1]).getBytes(StandardCharsets.UTF_8));
        options.updateCacheKey(digest);
        return hex(digest.digest());
    }

    private File dataCacheFile(String source, Key signature) {
        MessageDigest digest = sha256();
        digest.update(source.getBytes(StandardCharsets.UTF_8));
        if (signature != null) {
            signature.updateDiskCacheKey(digest);
        }
        // One file per source in a plain folder, with no size limit and no eviction, unlike
        // Glide's default disk cache, which is capped and drops the least recently used entries.
        return new File(diskCacheDir, hex(digest.digest()) + ".0");
    }

    /** The source's bytes: from the disk cache, else fetched (and kept there as the strategy says). */
    private byte[] fetch(Context context, String source, BaseRequestOptions<?> options) throws IOException {
        File cached = dataCacheFile(source, options.getSignature());
        if (cached.isFile()) {
            return readAll(new FileInputStream(cached));
        }
        if (options.getOnlyRetrieveFromCache()) {
            throw new IOException("Not in the cache: " + source);
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        boolean remote = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        byte[] data;
        if (remote) {
            data = httpGet(source, options.getTimeout());
        } else if (scheme == null) {
            data = readAll(new FileInputStream(source));
        } else if ("file".equalsIgnoreCase(scheme)) {
            data = readAll(new FileInputStream(uri.getPath()));
        } else {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Can't open " + source);
            }
            data = readAll(in);
        }
        // Only the fetched bytes are ever written to disk; Glide's strategies can also keep the
        // transformed result there.
        if (options.getDiskCacheStrategy().isDataCacheable(remote)) {
            diskCacheDir.mkdirs();
            File tmp = new File(diskCacheDir, cached.getName() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(data);
            }
            if (!tmp.renameTo(cached)) {
                tmp.delete();
            }
        }
        return data;
    }

    private static byte[] httpGet(String url, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        // Redirects are left to HttpURLConnection, which does not follow a switch between http and
        // https; Glide follows redirects itself, up to five.
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Decodes, reading every n-th pixel where the downsample strategy allows for the target size. */
    private static Bitmap decode(byte[] data, BaseRequestOptions<?> options, int[] size) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        if (size[0] > 0 && size[1] > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            float scale = options.getDownsampleStrategy().getScaleFactor(bounds.outWidth, bounds.outHeight, size[0], size[1]);
            // Only powers of two are used: a scale factor of 0.3 gives 1/0.3 ≈ 3.3, so sample
            // stops at 2 and the bitmap keeps 0.5 of the source per side instead of 0.3; Glide's
            // Downsampler also scales the decode to the target and applies the EXIF orientation,
            // which this decode does not.
            while (scale > 0f && sample * 2 <= 1f / scale) {
                sample *= 2;
            }
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sample;
        decodeOptions.inPreferredConfig = options.getFormat().getConfig();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        if (bitmap == null) {
            throw new IOException("Can't decode the image");
        }
        return bitmap;
    }

    private static Drawable placeholder(Context context, BaseRequestOptions<?> options) {
        return drawable(context, options, options.getPlaceholderDrawable(), options.getPlaceholderId());
    }

    private static Drawable errorDrawable(Context context, BaseRequestOptions<?> options) {
        Drawable error = drawable(context, options, options.getErrorPlaceholder(), options.getErrorId());
        return error != null ? error : placeholder(context, options);
    }

    private static Drawable drawable(Context context, BaseRequestOptions<?> options, Drawable drawable, int id) {
        if (drawable != null) {
            return drawable;
        }
        if (id == 0) {
            return null;
        }
        Resources.Theme theme = options.getTheme() != null ? options.getTheme() : context.getTheme();
        return context.getResources().getDrawable(id, theme);
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
