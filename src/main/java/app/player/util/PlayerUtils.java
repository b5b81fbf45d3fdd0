/*
 * Provides static helpers that the player and work-order screens call directly, with no shared
 * state between them. One reads the player factory object out of the video player library's global
 * configuration by reflection. Three check whether the logged-in user is the creator, the handler
 * or one of the executors of a work order, by comparing user ids as strings. The last turns an
 * integer play state into a short label for display or logging.
 */
package app.player.util;

import android.text.TextUtils;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.eltalix.hdheating.activity.workorder.WorkOrderModel;
import com.eltalix.hdheating.app.App;

import java.lang.reflect.Field;

public final class PlayerUtils {

    /**
     * Reads the field named mPlayerFactory from the VideoViewConfig that
     * VideoViewManager.getConfig() returns; setAccessible lifts Java access checks so a non-public
     * field can still be read. getDeclaredField looks only at the config's own runtime class, not
     * its superclasses. If the field is absent or cannot be read, the exception is printed and
     * null is returned.
     */
    public static Object getPlayerFactory() {
        VideoViewConfig config = VideoViewManager.getConfig();
        Field factory = null;
        try {
            factory = config.getClass().getDeclaredField("mPlayerFactory");
            factory.setAccessible(true);
            return factory.get(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false unless the model, its creator, the app's user info and a non-empty user id all
     * exist. The creator id goes through String.valueOf, so a numeric id 42 matches a stored user
     * id of "42".
     */
    public static boolean isCreatedByCurrentUser(WorkOrderModel workOrderModel) {
        if (workOrderModel == null || workOrderModel.getCreateUser() == null ||
                App.getInstance().getUserInfo() == null || TextUtils.isEmpty(App.getInstance().getUserInfo().getUser_id()))
            return false;

        return String.valueOf(workOrderModel.getCreateUser().getUserId()).equals(App.getInstance().getUserInfo().getUser_id());
    }

    /**
     * Same checks and comparison as isCreatedByCurrentUser, applied to the deal user instead of
     * the creator.
     */
    public static boolean isDealtByCurrentUser(WorkOrderModel workOrderModel) {
        if (workOrderModel == null || workOrderModel.getDealUser() == null ||
                App.getInstance().getUserInfo() == null || TextUtils.isEmpty(App.getInstance().getUserInfo().getUser_id()))
            return false;

        return String.valueOf(workOrderModel.getDealUser().getUserId()).equals(App.getInstance().getUserInfo().getUser_id());
    }

    public static boolean isExecutorCurrentUser(WorkOrderModel workOrderModel) {
        if (workOrderModel == null || workOrderModel.getExecutors() == null ||
                App.getInstance().getUserInfo() == null || TextUtils.isEmpty(App.getInstance().getUserInfo().getUser_id()))
            return false;

        // Returns true at the first executor whose id matches; an empty executor list falls
        // through to false.
        for (WorkOrderModel.OrderUserModel user : workOrderModel.getExecutors()) {
            if (String.valueOf(user.getUserId()).equals(App.getInstance().getUserInfo().getUser_id()))
                return true;
        }
        return false;
    }

    /**
     * 获取播放状态文本
     *
     * @param playState 播放状态
     */
    public static String getPlayStateText(int playState) {
        // Any value not listed, such as 0, falls to "idle". The label is wrapped by the format
        // string, so 4 gives "playState: pause".
        String stateString;
        switch (playState) {
            case -1:
                stateString = "error";
                break;
            case 3:
                stateString = "playing";
                break;
            case 4:
                stateString = "pause";
                break;
            case 2:
                stateString = "prepared";
                break;
            case 6:
                stateString = "buffering";
                break;
            case 7:
                stateString = "buffered";
                break;
            case 1:
                stateString = "preparing";
                break;
            case 5:
                stateString = "playback completed";
                break;
            default:
                stateString = "idle";
                break;
        }
        return String.format("playState: %s", stateString);
    }
}
