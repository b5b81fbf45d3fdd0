/*
 * Receives calls from JavaScript through postMessage, which Android's WebView exposes because it
 * is marked @JavascriptInterface. The branch taken depends on the action fixed when the bridge is
 * built, not on the message, which only supplies data. Back, device and project actions cast
 * context to Activity, so they need an Activity. The token action either saves new tokens in
 * PrefsHelper or broadcasts validity_broadcast so listeners can react to an expired login.
 */
package app.monitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.eltalix.hdheating.activity.DataMonitoringActivity;
import com.eltalix.hdheating.activity.ProjectSearchActivity;
import com.eltalix.hdheating.model.RefreshTokenModel;
import com.eltalix.hdheating.model.real.time.RealDataGroupLevelModel;

import app.prefs.PrefsHelper;

import java.io.Serializable;

import lib.util.JsonUtils;
import lib.android.base.util.StringUtils;

import net.gtr.framework.app.BaseApp;

/**
 * 数据监测JS与Android交互类
 */
public class DataMonitoringJsBridge {

    /**
     * Must be an Activity for every action except appTokenOverdue, since those branches cast it
     * without checking.
     */
    public Context context;
    /**
     * 事件类型
     */
    public String action;

    /**
     * One bridge handles one action, so a page sending several kinds of event needs one bridge per
     * action.
     */
    public DataMonitoringJsBridge(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // An empty message stops every action, including appBack, which does not read the message
        // at all.
        if (StringUtils.isEmpty(message)) {
            return;
        }
        // 令牌数据不写入日志
        if (!"appTokenOverdue".equals(action)) {
            Log.e("DataMonitoringJSBridge", message);
        }
        // A switch on a null String throws NullPointerException; an action matching no case does
        // nothing.
        switch (action) {
            case "appBack":
                ((Activity) context).finish();
                break;
            case "deviceBack":
                // Hands the chosen level (the list's first) back under "serial_key" with RESULT_OK,
                // then closes this screen.
                Intent intent = new Intent(context, DataMonitoringActivity.class);
                Bundle bundle = new Bundle();
                // The message must parse to a list with at least one element, since get(0) is read
                // directly and the element is cast to Serializable for the Bundle.
                bundle.putSerializable("serial_key", (Serializable) JsonUtils.fromJsonList(message, RealDataGroupLevelModel.DetailsBean.LevelInfosBean.class).get(0));
                intent.putExtras(bundle);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
                break;
            case "selectProject":
                Intent projectSearchIntent = new Intent(context, ProjectSearchActivity.class);
                ((Activity) context).startActivityForResult(projectSearchIntent, 2012);
                break;
            case "appTokenOverdue":
                //是否收到token失效的请求
                if (StringUtils.isJson(message)) {
                    //收到  刷新token
                    RefreshTokenModel model = JsonUtils.fromJson(message, RefreshTokenModel.class);
                    // Both tokens are saved only when parsing yields a model; a null result falls
                    // through to the same expiry broadcast as non-JSON input.
                    if (model != null) {
                        PrefsHelper.getInstance().putString2("login_token", model.getAccess_token());
                        PrefsHelper.getInstance().putString2("refresh_token", model.getRefresh_token());
                    }else{
                        //token失效
                        Intent intent1 = new Intent("validity_broadcast");
                        // Sent from the application object rather than from context, so it does
                        // not depend on which screen holds the bridge.
                        BaseApp.getInstance().sendBroadcast(intent1);
                    }
                }else {
                    //收到 token 失效
                    Intent intent1 = new Intent("validity_broadcast");
                    BaseApp.getInstance().sendBroadcast(intent1);
                }
                break;
        }
    }
}
