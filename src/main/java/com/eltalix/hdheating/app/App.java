package com.eltalix.hdheating.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.prefs.PrefsHelper;

import com.eltalix.hdheating.activity.config.NewLoginActivity;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.app.BaseApp;

/**
 * The application: the logged-in user and the projects of the session.
 *
 * <p>The login is the one NewLoginActivity saves in PrefsHelper ("login_info" JSON of the
 * {@link LoginResponseModel}, "login_token", "refresh_token"); App reads "login_info" when it
 * first needs the user, so a saved login carries over a restart.
 *
 * <p>{@link #getUserInfo()} is the current user: its user id from the login, and its project
 * number from the project picked in the project search, or else the current project.
 *
 * <p>A "validity_broadcast" (sent by AuthInterceptor, JsonConverterFactory and
 * DataMonitoringJsBridge when the login has expired) ends the session as {@link #exitLogin} does
 * and opens the login screen.
 */
public class App extends BaseApp {

    public static final String VALIDITY_BROADCAST = "validity_broadcast";

    /**
     * The user of the session: the login's user id and the project number the feature screens
     * query.
     */
    public static class UserInfo implements Serializable {
        public String user_id;
        public String projectNo;

        public UserInfo(String user_id, String projectNo) {
            this.user_id = user_id;
            this.projectNo = projectNo;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getProjectNo() {
            return projectNo;
        }
    }

    public LoginResponseModel loginModel;
    public UserInfo userInfo;
    public ProjectModel currentProject;
    public ProjectModel selectedProject;
    public List<ProjectModel> projectList;
    public final List<Activity> activities = new ArrayList<>();
    /** The DI graph's root; BaseMvpActivity and BaseMvpFragment build their components on it. */
    public AppComponent appComponent;

    public final BroadcastReceiver validityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            endSession();
            Intent login = new Intent(App.this, NewLoginActivity.class);
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
            finishActivities(null);
        }
    };

    public static App getInstance() {
        return (App) BaseApp.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        IntentFilter filter = new IntentFilter(VALIDITY_BROADCAST);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(validityReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(validityReceiver, filter);
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The saved login, read from "login_info" when not known yet; null when nobody is logged in.
     */
    public LoginResponseModel getLoginModel() {
        if (loginModel == null) {
            String saved = PrefsHelper.getInstance().getString("login_info", "");
            if (!TextUtils.isEmpty(saved)) {
                loginModel = new Gson().fromJson(saved, LoginResponseModel.class);
            }
        }
        return loginModel;
    }

    /**
     * Sets the login; null makes the next call read the saved one again (as after a new login).
     */
    public void setUser(LoginResponseModel user) {
        this.loginModel = user;
        this.userInfo = null;
    }

    /**
     * The current user, null when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            LoginResponseModel login = getLoginModel();
            if (login == null) {
                return null;
            }
            userInfo = new UserInfo(login.getUser_id(), null);
            updateUserProject();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ProjectModel getCurrentProject() {
        return currentProject;
    }

    public void setCurrentProject(ProjectModel project) {
        this.currentProject = project;
        updateUserProject();
    }

    /**
     * The project picked in the project search.
     */
    public void setSelectedProject(ProjectModel project) {
        this.selectedProject = project;
        updateUserProject();
    }

    public List<ProjectModel> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectModel> projectList) {
        this.projectList = projectList;
    }

    /**
     * Ends the session and forgets the login (so a later start opens the login screen): the
     * stored login and tokens and the session state are cleared, and every activity but the
     * given one is finished (the caller opens the login screen and finishes itself).
     */
    public void exitLogin(Activity activity) {
        endSession();
        PrefsHelper.getInstance().putString2("login_info", "");
        PrefsHelper.getInstance().putString2("refresh_token", "");
        finishActivities(activity);
    }

    /**
     * Forgets the session's user and projects.
     */
    public void clearData() {
        loginModel = null;
        userInfo = null;
        currentProject = null;
        selectedProject = null;
        projectList = null;
    }

    public final void endSession() {
        PrefsHelper.getInstance().putString2("login_token", "");
        clearData();
    }

    public final void finishActivities(Activity except) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != except && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public final void updateUserProject() {
        if (userInfo == null) {
            return;
        }
        ProjectModel project = selectedProject != null ? selectedProject : currentProject;
        userInfo.projectNo = project == null ? null : project.getProjectNo();
    }

    /**
     * Keeps the list of live activities, for finishing them when the session ends.
     */
    public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
