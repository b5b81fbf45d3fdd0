/*
 * Gathers small static helpers for screens: a notification check, hiding the keyboard, mapping
 * projects to names, deep copies made by Java serialization, density conversion, click debouncing,
 * weather icon lookup by reflection, a night-hour test, keyword match positions and starting a
 * view animation. No method keeps state between calls.
 */
package app.player.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.video.AppVideoModel;
import com.eltalix.hdheating.activity.workorder.WorkOrderUserModel;
import com.eltalix.hdheating.model.project.ProjectModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.monitor.DrawableIds;

public class AppUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view in the window has
     * focus; a null manager is skipped.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Keeps the order of datas; a null list throws NullPointerException, and a null project name
     * is added as null.
     */
    public static List<String> getProjectNames(List<ProjectModel> datas) {
        List<String> projectNames = new ArrayList<>();
        for (ProjectModel model : datas) {
            projectNames.add(model.getProjectName());

        }
        return projectNames;
    }

    /**
     * Makes a deep copy by writing the object to an in-memory stream and reading it back, so
     * nested objects are new as well; every object reachable from video must be Serializable,
     * otherwise NotSerializableException is thrown.
     */
    public static AppVideoModel copyVideoModel(AppVideoModel video) throws IOException, ClassNotFoundException {
        // 序列化方式进行复制
        ByteArrayOutputStream bouts = new ByteArrayOutputStream();
        ObjectOutputStream ouos = new ObjectOutputStream(bouts);
        ouos.writeObject(video);
        // 读取
        ByteArrayInputStream bins = new ByteArrayInputStream(bouts.toByteArray());
        ObjectInputStream oins = new ObjectInputStream(bins);
        return (AppVideoModel) oins.readObject();
    }

    /**
     * Uses the same round trip as copyVideoModel for the whole list; the cast is unchecked, so
     * element types are not verified here.
     */
    public static List<WorkOrderUserModel> copyWorkOrderUsers(List<WorkOrderUserModel> source) throws IOException, ClassNotFoundException {
        // 序列化方式进行复制
        ByteArrayOutputStream bouts = new ByteArrayOutputStream();
        ObjectOutputStream ouos = new ObjectOutputStream(bouts);
        ouos.writeObject(source);
        // 读取
        ByteArrayInputStream bins = new ByteArrayInputStream(bouts.toByteArray());
        ObjectInputStream oins = new ObjectInputStream(bins);
        return (List<WorkOrderUserModel>) oins.readObject();
    }

    /**
     * Multiplies by the display density and adds 0.5 without truncating, so 10dp at density 2.0
     * gives 20.5, which becomes 20 if the caller casts it to int.
     */
    public static float dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dipValue * scale + 0.5f;
    }

    /***
     * 防止连续点击
     */
    public static void setDebouncedClickListener(final View target, final View.OnClickListener listener) {
        if (target == null) {
            return;
        }
        // The listener runs first, and then the clicked view stays unclickable for 500 ms until
        // target is re-enabled; a null target means no listener is registered.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                view.setClickable(false);
                target.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        target.setClickable(true);
                    }
                }, 500);
            }
        });
    }

    /***
     * 获取天气 资源
     */
    public static int getWeatherIconRes(String flag) {
        // Finds a static field named flag on DrawableIds and parses its value as a resource id; a
        // null flag, a missing or non-static field, or a non-numeric value all end in the catch
        // and return the default icon.
        try {
            Field field = DrawableIds.class.getDeclaredField(flag);
            return Integer.parseInt(field.get(null).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return R.mipmap.weather_00_0;
    }

    public static boolean isNightTime() {
        String str = "HH";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str);
        Date curDate = new Date(System.currentTimeMillis());
        String str2 = simpleDateFormat.format(curDate);
         int hour=Integer.parseInt(str2);
         // The hour comes from the device's default time zone; hours 0 to 5 and 18 to 23 count as
         // night, so 05:59 is night and 06:00 is not.
         if((hour>=0 && hour<6)||(hour>=18 && hour<24)){
             return true;
         }
        return false;
    }


    /**
     * Overlapping matches count: source "aAa" with keyword "aa" gives [0, 1]. A null source has
     * no matches.
     */
    public static List<Integer> findMatchIndexes(String source, String keyword) {
        // 存储匹配到的字符位置（忽略大小写）
        if (TextUtils.isEmpty(keyword) || source == null) {
            return new ArrayList<>();
        }
        List<Integer> list = new ArrayList<>();
        // regionMatches returns false when the keyword would run past the end of source, so no
        // bounds check is needed, and a source shorter than keyword gives an empty list.
        for (int i = 0; i < source.length(); i++) {
            boolean include = source.regionMatches(true, i, keyword, 0, keyword.length());
            if (include) {
                list.add(i);
            }
        }
        return list;

    }

    /***
     * 播放动画
     */
    public static void playAnimation(Context context, View local, int app_loading_animation) {
        // loadAnimation throws for an unknown resource id; startAnimation replaces any animation
        // already running on local.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, app_loading_animation);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        local.startAnimation(operatingAnim);
    }

}
