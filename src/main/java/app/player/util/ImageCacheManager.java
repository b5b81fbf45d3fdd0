/*
 * Reports and clears Glide's image caches through one shared instance. clearCache empties the disk
 * cache and then the memory cache, sending each call to the thread Glide expects for it, while
 * getCacheSize adds up the files under Glide's default disk cache folder and formats the total in
 * megabytes or gigabytes.
 */
package app.player.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class ImageCacheManager {
    public static ImageCacheManager instance;

    public static ImageCacheManager getInstance(){
        if (instance==null){
            instance = new ImageCacheManager();
        }
        return instance;
    }

    public void clearCache(Context context) {
        clearDiskCache2(context);
        clearMemoryCache(context);
    }

    /***
     * 单位换算
     */
    public static String formatSize(double cacheSize) {
        // For example, 1572864 bytes is 1.5 MB, which is under 1 GB, so the result is 1.50MB; at 1
        // GB or more the result switches to GB with two decimals.
        double cacheSize_MB = cacheSize / 1024 / 1024.0;
        double cacheSize_GB = cacheSize / 1024 / 1024 / 1024.0;
        if (cacheSize_GB < 1) {
            return new BigDecimal(Double.toString(cacheSize_MB)).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB";
        }
       return new BigDecimal(cacheSize_GB).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }


    public void clearDiskCache2(final Context context) {
        try {
            // Glide requires disk clearing off the main thread, so on the main thread the work
            // runs on a new thread and this method returns before clearing finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //如果在主线程,则开启子线程清除
                new Thread(() -> Glide.get(context).clearDiskCache()).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除内存缓存
     */
    public void clearMemoryCache(final Context context) {
        try {
            // Glide clears memory only on the main thread, so on any other thread this call does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取glide磁盘缓存大小
     */
    public String getCacheSize(Context context) {
        try {
            // A missing folder counts as 0 bytes and gives 0.00MB; an exception returns an empty
            // string.
            return formatSize(getDirectorySize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取指定文件夹内所有文件大小的和 包括自文件夹大小
     *
     * @param file file
     * @return size
     * @throws Exception
     */
    public final long getDirectorySize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null when file is not a readable directory, which counts as 0;
            // subfolders are added up recursively.
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return 0;
            }
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getDirectorySize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
