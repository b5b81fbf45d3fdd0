/*
 * Builds three Retrofit clients for ApiService and exposes one Observable-returning method per
 * backend call, each mapping the CernoHttpCommonResponse wrapper before callers see it. mainApi
 * serves every call except two: serverApi is used only by uploadFile and weatherApi only by
 * getWeatherFromYy. Only mainApi's OkHttp client carries AuthInterceptor. Most mappers hand the
 * wrapper back unchanged, unwrap getResult(), or repack a page into an AppList with its total row
 * count; a few reshape lists, namely the configuration tree, the indoor temperature page and the
 * power ranking. The object is a lazily created singleton, and getToken supplies the login token
 * saved in PrefsHelper.
 */
package app.http;

import android.os.Build;

import com.eltalix.hdheating.activity.alarm.AlarmCenterModel;
import com.eltalix.hdheating.activity.alarm.AlarmDetailModel;
import com.eltalix.hdheating.activity.alarm.AlarmSubjectModel;
import com.eltalix.hdheating.activity.energyRank.EnergyRankingModel;
import com.eltalix.hdheating.activity.heatingDetail.EnergyIndexModel;
import com.eltalix.hdheating.activity.heatingDetail.HeatStationModel;
import com.eltalix.hdheating.activity.heatingDetail.HeatingChartModel;
import com.eltalix.hdheating.activity.heatingDetail.RoomTempDistributionModel;
import com.eltalix.hdheating.activity.heatingDetail.RunningIndexModel;
import com.eltalix.hdheating.activity.video.AppVideoModel;
import com.eltalix.hdheating.activity.video.VideoLevelTypeModel;
import com.eltalix.hdheating.activity.workorder.WorkOrderListModel;
import com.eltalix.hdheating.activity.workorder.WorkOrderModel;
import com.eltalix.hdheating.activity.workorder.WorkOrderUserModel;
import com.eltalix.hdheating.model.AppList;
import com.eltalix.hdheating.model.AuthUserInfoModel;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.eltalix.hdheating.model.RefreshTokenModel;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;
import com.eltalix.hdheating.model.configuration.BaseConfigurationModel;
import com.eltalix.hdheating.model.configuration.ConfigurationModel;
import com.eltalix.hdheating.model.heat.HeatCostDataModel;
import com.eltalix.hdheating.model.heat.HeatEnergyBriefModel;
import com.eltalix.hdheating.model.heat.HeatGeneralSurveyDataModel;
import com.eltalix.hdheating.model.heat.HeatOperatingIndexModel;
import com.eltalix.hdheating.model.heat.HeatRealTimeLoadDataModel;
import com.eltalix.hdheating.model.heat.HeatRoomTemperatureModel;
import com.eltalix.hdheating.model.heat.HeatStatisticalDataModel;
import com.eltalix.hdheating.model.heat.HeatTodayGeneralSurveyDataModel;
import com.eltalix.hdheating.model.heat.rank.HeatPowerRank;
import com.eltalix.hdheating.model.home.HeatMenuModel;
import com.eltalix.hdheating.model.home.HomeFunctionModel;
import com.eltalix.hdheating.model.home.HomeHeatInfoModel;
import com.eltalix.hdheating.model.home.HomeInfoModel;
import com.eltalix.hdheating.model.home.WeatherModel;
import com.eltalix.hdheating.model.indoor.BaseIndoorTemperatureModel;
import com.eltalix.hdheating.model.indoor.FlightNameModel;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureTimeData;
import com.eltalix.hdheating.model.indoor.UploadFileModel;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.model.real.time.RealDataGroupLevelModel;
import com.eltalix.hdheating.model.real.time.RealTimeDataGroupModel;
import com.eltalix.hdheating.model.real.time.RealTimeItemModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.prefs.PrefsHelper;

import framework.http.BaseHttpApi;
import lib.android.base.util.LogUtils;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.QueryMap;

/**
 * http api
 */

public class HeatingApi extends BaseHttpApi {
    /**
     * Stays null until the first getInstance call creates the shared object.
     */
    public static HeatingApi instance;

    /**
     * Client for the main backend. Its requests pass through AuthInterceptor, and its Gson also
     * decodes values declared as Object through ObjectTypeAdapter.
     */
    public ApiService mainApi;
    /**
     * Client used only by uploadFile; it is built on the plain shared HTTP client, without
     * AuthInterceptor.
     */
    public ApiService serverApi;
    /**
     * Client used only by getWeatherFromYy; like serverApi, it is built without AuthInterceptor.
     */
    public ApiService weatherApi;

    public static HeatingApi getInstance() {
        // Creates the instance on the first call and returns that same object on later calls, so
        // the three clients are normally built once.
        if (instance == null) {
            instance = new HeatingApi();
        }

        return instance;
    }

    public HeatingApi() {
        super();
        // Base URLs come from system properties and fall back to built-in defaults when a property
        // is unset; Retrofit rejects a base URL whose path does not end in a slash. newBuilder()
        // copies the shared client's settings, so the interceptor added here applies only to
        // mainApi.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("heating.api.main", "https://www.heating-cloud.example/"))
                .client(getHttpClient().newBuilder()
                        .addInterceptor(new AuthInterceptor())
                        .build());

        // Each client gets its own GsonBuilder. The shared boolean adapter is registered for both
        // the boxed and the primitive type, so missing or odd boolean values in either kind of
        // field go through the same code.
        com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
        gson.registerTypeAdapter(Object.class, new ObjectTypeAdapter());
        gson.registerTypeAdapter(Boolean.class, booleanAdapter);
        gson.registerTypeAdapter(boolean.class, booleanAdapter);
        gson.registerTypeAdapter(Number.class, numberAdapter);
        gson.registerTypeAdapter(String.class, stringAdapter);
        gson.setLenient();

        // RxJava2CallAdapterFactory is what lets ApiService methods return Observable. Built with
        // create(), it runs calls synchronously on the subscribing thread, so the scheduler is
        // chosen by the caller's subscribeOn.
        mainApi = builder.addConverterFactory(JsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);

        //serverApi
        builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("heating.api.server", "http://203.0.113.10:8010/api/"))
                .client(getHttpClient());

        // A fresh GsonBuilder is used because the previous one already produced mainApi's Gson;
        // this one has no ObjectTypeAdapter for Object values.
        gson = new com.google.gson.GsonBuilder();
        gson.registerTypeAdapter(Boolean.class, booleanAdapter);
        gson.registerTypeAdapter(boolean.class, booleanAdapter);
        gson.registerTypeAdapter(Number.class, numberAdapter);
        gson.registerTypeAdapter(String.class, stringAdapter);
        gson.setLenient();

        // Built on the plain shared client, so upload requests never pass through AuthInterceptor.
        serverApi = builder.addConverterFactory(JsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);

        //天气接口
        builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("heating.api.weather", "https://api.yytianqi.com/"))
                .client(getHttpClient());

        // Same converter setup as serverApi, again without ObjectTypeAdapter.
        gson = new com.google.gson.GsonBuilder();
        gson.registerTypeAdapter(Boolean.class, booleanAdapter);
        gson.registerTypeAdapter(boolean.class, booleanAdapter);
        gson.registerTypeAdapter(Number.class, numberAdapter);
        gson.registerTypeAdapter(String.class, stringAdapter);
        gson.setLenient();

        weatherApi = builder.addConverterFactory(JsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }


    @Override
    public String getToken() {
        // Returns an empty string when no token is saved. The log line prints only an empty string
        // or a mask, never the token itself.
        String result = PrefsHelper.getInstance().getString("login_token", "");
        LogUtils.log("result " + (result == null || result.isEmpty() ? "" : "***"));
        return result;
    }


    /**
     * 获取项目
     */
    public Observable<List<ProjectModel>> getProjects(@QueryMap Map<String, Object> params) {
        // Unwraps the payload. If getResult() is null, RxJava 2's map rejects the null and the
        // Observable ends with a NullPointerException error instead of emitting an item.
        return mainApi.getProjects(params)
                .map(new Function<CernoHttpCommonResponse<List<ProjectModel>>, List<ProjectModel>>() {
                    @Override
                    public List<ProjectModel> apply(CernoHttpCommonResponse<List<ProjectModel>> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    /**
     * Flattens a two-level tree for display. Top-level entries are not emitted; each child of a
     * top-level entry whose isHasChild() is true becomes an item, and that child's own children
     * are attached to it through addSubItem rather than listed. Example: A has children c1 and c2,
     * c1 has g1 and g2, and B has isHasChild() false; the result is [c1, c2], with c1 holding g1
     * and g2.
     */
    public Observable<List<BaseConfigurationModel>> getConfigurationTree(Map<String, Object> params) {
        return mainApi.listClusterLevels(params)
                .map(new Function<CernoHttpCommonResponse<List<ConfigurationModel>>, List<BaseConfigurationModel>>() {
                    @Override
                    public List<BaseConfigurationModel> apply(CernoHttpCommonResponse<List<ConfigurationModel>> response) throws Exception {
                        List<BaseConfigurationModel> items = new ArrayList<>();
                        List<ConfigurationModel> models = response.getResult();
                        for (ConfigurationModel model : models) {
                            // Null entries and entries without children are skipped, so
                            // getChildren() is read only when isHasChild() is true.
                            if (model == null || !model.isHasChild()) {
                                continue;
                            }
                            for (ConfigurationModel.ChildrenBean childrenBean : model.getChildren()) {
                                BaseConfigurationModel baseConfigurationModel = childrenBean;
                                items.add(baseConfigurationModel);
                                List<ConfigurationModel.ChildrenBean.ChildrenParentBean> childrenParentBeans = childrenBean.getChildren();
                                // The grandchildren list is fetched before this check but walked
                                // only when the child reports children, so its value does not
                                // matter otherwise.
                                if (childrenBean.isHasChild()) {
                                    for (ConfigurationModel.ChildrenBean.ChildrenParentBean childrenParentBean : childrenParentBeans) {
                                        childrenBean.addSubItem(childrenParentBean);
                                    }
                                }
                            }
                        }
                        return items;
                    }
                });
    }

    public Observable<List<BaseConfigurationModel>> getConfigurations(Map<String, Object> params) {
        // Unlike getConfigurationTree, this returns the top-level entries themselves in server
        // order, drops null entries, and leaves their children untouched.
        return mainApi.listGisInfo(params)
                .map(new Function<CernoHttpCommonResponse<List<ConfigurationModel>>, List<BaseConfigurationModel>>() {
                    @Override
                    public List<BaseConfigurationModel> apply(CernoHttpCommonResponse<List<ConfigurationModel>> response) throws Exception {
                        List<BaseConfigurationModel> configureModelList = new ArrayList<>();
                        for (ConfigurationModel configureModel : response.getResult()) {
                            if (configureModel == null) {
                                continue;
                            }
                            configureModelList.add(configureModel);
                        }
                        return configureModelList;
                    }
                });
    }


    public Observable<List<String>> getStringList(Map<String, Object> params) {
        // Returns the listDepartments payload as received; a null payload fails the stream, as in
        // getProjects.
        return mainApi.listDepartments(params)
                .map(new Function<CernoHttpCommonResponse<List<String>>, List<String>>() {
                    @Override
                    public List<String> apply(CernoHttpCommonResponse<List<String>> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<List<FlightNameModel>> getFlightNames(Map<String, Object> params) {
        // Returns the listUnits payload unchanged.
        return mainApi.listUnits(params)
                .map(new Function<CernoHttpCommonResponse<List<FlightNameModel>>, List<FlightNameModel>>() {
                            @Override
                            public List<FlightNameModel> apply(CernoHttpCommonResponse<List<FlightNameModel>> response) throws Exception {
                                return response.getResult();
                            }
                        }
                );
    }

    /**
     * Builds a page whose list mixes rows and month headers. The rows are copied into
     * baseModelList, then an IndoorTemperatureTimeData header is inserted before each row whose
     * month title differs from the previous row's; the first month gets no header. Example: rows a
     * and b (Jan), c and d (Feb), e (Mar) become a, b, Feb header, c, d, Mar header, e. totalRow
     * stays the server's count, so it does not include the inserted headers.
     */
    public Observable<AppList<BaseIndoorTemperatureModel>> getIndoorTemperatureList(@Body RequestBody requestBody) {
        return mainApi.getIndoorTempPage(requestBody)
                .map(new Function<CernoHttpCommonResponse<IndoorTemperatureItemData>,
                        AppList<BaseIndoorTemperatureModel>>() {
                    @Override
                    public AppList<BaseIndoorTemperatureModel> apply(CernoHttpCommonResponse<IndoorTemperatureItemData> response) throws Exception {
                        AppList<BaseIndoorTemperatureModel> modelAppList = new AppList<>();
                        List<IndoorTemperatureItemData.ResultBean> modelList = response.getResult().getResult();
                        List<BaseIndoorTemperatureModel> baseModelList = new ArrayList<>();
                        // A separate list is needed because headers are inserted into
                        // baseModelList while the loop below still walks modelList by position.
                        for (IndoorTemperatureItemData.ResultBean resultBean : modelList) {
                            IndoorTemperatureItemData.ResultBean basedModel = resultBean;
                            baseModelList.add(basedModel);
                        }
                        String monthTitle;
                        IndoorTemperatureItemData.ResultBean resultBean;
                        // insert a month header before the first item of each new month
                        if (modelList.size() > 0) {
                            // The first row's month title must be non-null, because every later
                            // title is compared against the current one with equals.
                            monthTitle = modelList.get(0).getMonthTitle();
                            for (int i = 0; i < modelList.size(); i++) {
                                resultBean = modelList.get(i);
                                if (!monthTitle.equals(resultBean.getMonthTitle())) {
                                    monthTitle = resultBean.getMonthTitle();
                                    // The position is looked up in baseModelList rather than taken
                                    // from i, because earlier headers have shifted rows to the
                                    // right. With one earlier header, row i sits at i + 1.
                                    int index=baseModelList.indexOf(resultBean);
                                    resultBean.setMonthTitle(monthTitle);
                                    baseModelList.add(index,new IndoorTemperatureTimeData(monthTitle));
                                }
                            }
                        }
                        // Serialises the whole mixed list on every page, only for the log line.
                        com.google.gson.Gson jsonHelper=new com.google.gson.Gson();
                        LogUtils.log("indoorTemperatureItemData = " + jsonHelper.toJson(baseModelList));
                        modelAppList.setList(baseModelList);
                        modelAppList.setTotalRow(response.getResult().getTotalElements());
                        return modelAppList;
                    }
                });
    }

    public Observable<IndoorTemperatureItemData> getIndoorTemperatureItem(RequestBody requestBody) {
        // Calls getIndoorTemperatures and returns the page object as it comes, without the AppList
        // repacking or month headers of getIndoorTemperatureList.
        return mainApi.getIndoorTemperatures(requestBody)
                .map(new Function<CernoHttpCommonResponse<IndoorTemperatureItemData>, IndoorTemperatureItemData>() {
                    @Override
                    public IndoorTemperatureItemData apply(CernoHttpCommonResponse<IndoorTemperatureItemData> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<LoginResponseModel>> login(RequestBody requestBody) {
        // Calls loginByPhoneSms and passes the wrapper through unchanged, so the caller sees the
        // full response and not only the LoginResponseModel; getLoginResult is the unwrapped call
        // to the login endpoint.
        return mainApi.loginByPhoneSms(requestBody)
                .map(new Function<CernoHttpCommonResponse<LoginResponseModel>, CernoHttpCommonResponse<LoginResponseModel>>() {
                    @Override
                    public CernoHttpCommonResponse<LoginResponseModel> apply(CernoHttpCommonResponse<LoginResponseModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<List<AppVideoModel>>> getAppVideos(RequestBody requestBody) {
        // Identity map: the caller receives the full wrapper around the video list.
        return mainApi.getAppVideos(requestBody)
                .map(new Function<CernoHttpCommonResponse<List<AppVideoModel>>, CernoHttpCommonResponse<List<AppVideoModel>>>() {
                    @Override
                    public CernoHttpCommonResponse<List<AppVideoModel>> apply(CernoHttpCommonResponse<List<AppVideoModel>> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<WeatherModel> getWeather(Map<String, Object> params) {
        // Weather from the main backend, unwrapped; getWeatherFromYy fetches the same model type
        // through the separate weather client.
        return mainApi.getWeatherInfo(params)
                .map(new Function<CernoHttpCommonResponse<WeatherModel>, WeatherModel>() {
                    @Override
                    public WeatherModel apply(CernoHttpCommonResponse<WeatherModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<WeatherModel> getWeatherFromYy(Map<String, Object> params) {
        // Goes through weatherApi, so the request uses the weather base URL without
        // AuthInterceptor, and the reply must decode into the same wrapper and WeatherModel types.
        return weatherApi.getWeather(params)
                .map(new Function<CernoHttpCommonResponse<WeatherModel>, WeatherModel>() {
                    @Override
                    public WeatherModel apply(CernoHttpCommonResponse<WeatherModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<LoginResponseModel> getLoginResult(RequestBody requestBody) {
        // Unwraps the login endpoint's result; under RxJava 2 a null result ends the stream with a
        // NullPointerException error.
        return mainApi.login(requestBody)
                .map(new Function<CernoHttpCommonResponse<LoginResponseModel>, LoginResponseModel>() {
                    @Override
                    public LoginResponseModel apply(CernoHttpCommonResponse<LoginResponseModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<WorkOrderModel>> getWorkOrder(String id, RequestBody requestBody) {
        // Passes both the id and the body to getWorkOrderDetail and returns the wrapper unchanged.
        return mainApi.getWorkOrderDetail(id, requestBody)
                .map(new Function<CernoHttpCommonResponse<WorkOrderModel>, CernoHttpCommonResponse<WorkOrderModel>>() {
                    @Override
                    public CernoHttpCommonResponse<WorkOrderModel> apply(CernoHttpCommonResponse<WorkOrderModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<Object>> submitRecord(RequestBody requestBody) {
        // Sends the body to the modifyPhone endpoint and returns its wrapper untouched. The
        // payload is typed Object, which mainApi's Gson decodes through ObjectTypeAdapter.
        return mainApi.modifyPhone(requestBody)
                .map(new Function<CernoHttpCommonResponse<Object>, CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }


    public Observable<AppList<AlarmInfoModel.ResultBean>> getAlarmInfos(Map<String, Object> params) {
        // Repacks a page of alarms into an AppList holding the rows and the server's total element
        // count; no banner is set here.
        return mainApi.getAlarmPage(params)
                .map(new Function<CernoHttpCommonResponse<AlarmInfoModel>,
                        AppList<AlarmInfoModel.ResultBean>>() {
                    @Override
                    public AppList<AlarmInfoModel.ResultBean> apply(CernoHttpCommonResponse<AlarmInfoModel> response) throws Exception {
                        AppList<AlarmInfoModel.ResultBean> modelAppList = new AppList<>();
                        modelAppList.setList(response.getResult().getResult());
                        modelAppList.setTotalRow(response.getResult().getTotalElements());
                        return modelAppList;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<VideoLevelTypeModel>> getVideoLevelTypes(Map<String, Object> params) {
        // Wrapper passed through unchanged.
        return mainApi.getVideoLevelTypes(params)
                .map(new Function<CernoHttpCommonResponse<VideoLevelTypeModel>, CernoHttpCommonResponse<VideoLevelTypeModel>>() {
                    @Override
                    public CernoHttpCommonResponse<VideoLevelTypeModel> apply(CernoHttpCommonResponse<VideoLevelTypeModel> response) throws Exception {
                        return response;
                    }
                });
    }


    public Observable<MonitorVideoModel> getMonitorVideo(Map<String, Object> params) {
        // Unwraps the video tree; a null result fails the stream.
        return mainApi.getVideoTree(params)
                .map(new Function<CernoHttpCommonResponse<MonitorVideoModel>,
                        MonitorVideoModel>() {
                    @Override
                    public MonitorVideoModel apply(CernoHttpCommonResponse<MonitorVideoModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<List<HeatMenuModel>>> getHeatMenus(String siteType, String appType) {
        // Both strings go straight to getMenuTree, and the response is not altered.
        return mainApi.getMenuTree(siteType, appType)
                .map(new Function<CernoHttpCommonResponse<List<HeatMenuModel>>,
                        CernoHttpCommonResponse<List<HeatMenuModel>>>() {
                    @Override
                    public CernoHttpCommonResponse<List<HeatMenuModel>> apply(CernoHttpCommonResponse<List<HeatMenuModel>> response) throws Exception {
                        return response;
                    }
                });
    }


    public Observable<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>> getDeviceLevelRealData(Map<String, Object> params) {
        // Device list for real-time data, with the wrapper returned as received.
        return mainApi.getDeviceList(params)
                .map(new Function<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>,
                        CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>>() {
                    @Override
                    public CernoHttpCommonResponse<List<RealDataDeviceLevelModel>> apply(CernoHttpCommonResponse<List<RealDataDeviceLevelModel>> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<HomeInfoModel>> getHomeInfo(String id) {
        // Reads getMessageNum for the given id and returns the wrapper unchanged.
        return mainApi.getMessageNum(id)
                .map(new Function<CernoHttpCommonResponse<HomeInfoModel>, CernoHttpCommonResponse<HomeInfoModel>>() {
                    @Override
                    public CernoHttpCommonResponse<HomeInfoModel> apply(CernoHttpCommonResponse<HomeInfoModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<Integer> getCount(RequestBody params) {
        // Posts the body to addCopyingTemp and emits the Integer result; a null result fails the
        // stream instead of emitting.
        return mainApi.addCopyingTemp(params)
                .map(new Function<CernoHttpCommonResponse<Integer>, Integer>() {
                    @Override
                    public Integer apply(CernoHttpCommonResponse<Integer> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<Object>> markWorkOrderRead(String id, RequestBody requestBody) {
        // Calls markWorkOrderRead with the id and body; the wrapper is returned unchanged.
        return mainApi.markWorkOrderRead(id, requestBody)
                .map(new Function<CernoHttpCommonResponse<Object>, CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }


    public Observable<CernoHttpCommonResponse<List<WorkOrderUserModel>>> getWorkOrderUsers() {
        // Takes no arguments and returns the wrapper holding the user list.
        return mainApi.getWorkOrderUsers()
                .map(new Function<CernoHttpCommonResponse<List<WorkOrderUserModel>>, CernoHttpCommonResponse<List<WorkOrderUserModel>>>() {
                    @Override
                    public CernoHttpCommonResponse<List<WorkOrderUserModel>> apply(CernoHttpCommonResponse<List<WorkOrderUserModel>> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<HomeFunctionModel> getHomeFunctions(Map<String, Object> params) {
        // Emits the unwrapped home function model.
        return mainApi.getHomeFunctions(params)
                .map(new Function<CernoHttpCommonResponse<HomeFunctionModel>, HomeFunctionModel>() {
                    @Override
                    public HomeFunctionModel apply(CernoHttpCommonResponse<HomeFunctionModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<HomeHeatInfoModel>> getHomeHeatInfo(String id) {
        // Calls getHeatOverview with the id; the wrapper is returned unchanged.
        return mainApi.getHeatOverview(id)
                .map(new Function<CernoHttpCommonResponse<HomeHeatInfoModel>, CernoHttpCommonResponse<HomeHeatInfoModel>>() {
                    @Override
                    public CernoHttpCommonResponse<HomeHeatInfoModel> apply(CernoHttpCommonResponse<HomeHeatInfoModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<Object>> submitFeedback(RequestBody requestBody) {
        // Sends the body to saveWorkOrder; the untyped Object payload is decoded through
        // ObjectTypeAdapter.
        return mainApi.saveWorkOrder(requestBody)
                .map(new Function<CernoHttpCommonResponse<Object>, CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<Object>> submitAction(RequestBody requestBody) {
        // Sends the body to the sendSms endpoint and returns the wrapper, so the caller checks the
        // outcome itself.
        return mainApi.sendSms(requestBody)
                .map(new Function<CernoHttpCommonResponse<Object>, CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<AuthUserInfoModel>> getAuthUserInfo(String id) {
        // Calls getUserInfo with the id and returns the wrapper.
        return mainApi.getUserInfo(id)
                .map(new Function<CernoHttpCommonResponse<AuthUserInfoModel>,
                        CernoHttpCommonResponse<AuthUserInfoModel>>() {
                    @Override
                    public CernoHttpCommonResponse<AuthUserInfoModel> apply(CernoHttpCommonResponse<AuthUserInfoModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<List<RealTimeItemModel>> getRealTimeItems(Map<String, Object> params) {
        // Unwraps the real-time items from getDeviceRealData.
        return mainApi.getDeviceRealData(params)
                .map(new Function<CernoHttpCommonResponse<List<RealTimeItemModel>>,
                        List<RealTimeItemModel>>() {
                    @Override
                    public List<RealTimeItemModel> apply(CernoHttpCommonResponse<List<RealTimeItemModel>> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<List<RealTimeDataGroupModel>> getDeviceRealDataGroups(Map<String, Object> params) {
        // Unwraps the groups returned by getDevicesByType.
        return mainApi.getDevicesByType(params)
                .map(new Function<CernoHttpCommonResponse<List<RealTimeDataGroupModel>>,
                        List<RealTimeDataGroupModel>>() {
                    @Override
                    public List<RealTimeDataGroupModel> apply(CernoHttpCommonResponse<List<RealTimeDataGroupModel>> response) throws Exception {
                        return response.getResult();
                    }
                });
    }
    public Observable<CernoHttpCommonResponse<RealDataGroupLevelModel>> getRealDataGroupLevel(Map<String, Object> params) {
        // Group-level real-time data, with the wrapper unchanged.
        return mainApi.getGroupLevelData(params)
                .map(new Function<CernoHttpCommonResponse<RealDataGroupLevelModel>,
                        CernoHttpCommonResponse<RealDataGroupLevelModel>>() {
                    @Override
                    public CernoHttpCommonResponse<RealDataGroupLevelModel> apply(CernoHttpCommonResponse<RealDataGroupLevelModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<WorkOrderListModel>> getWorkOrderList(RequestBody requestBody) {
        // Posts the filter body to listWorkOrders. Paging stays inside WorkOrderListModel rather
        // than being repacked into an AppList.
        return mainApi.listWorkOrders(requestBody)
                .map(new Function<CernoHttpCommonResponse<WorkOrderListModel>,
                        CernoHttpCommonResponse<WorkOrderListModel>>() {
                    @Override
                    public CernoHttpCommonResponse<WorkOrderListModel> apply(CernoHttpCommonResponse<WorkOrderListModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<Integer> getTotalCount(RequestBody requestBody) {
        // Posts the body to updateCopyingTemp and emits its Integer result.
        return mainApi.updateCopyingTemp(requestBody)
                .map(new Function<CernoHttpCommonResponse<Integer>, Integer>() {
                    @Override
                    public Integer apply(CernoHttpCommonResponse<Integer> response) throws Exception {
                        return response.getResult();
                    }
                });

    }

    public Observable<Object> getDetailObject(String copyingTempId) {
        // Calls deleteCopyingTemp with the id and emits the untyped result. RxJava 2 rejects a
        // null result, so an empty payload ends the stream with an error rather than completing.
        return mainApi.deleteCopyingTemp(copyingTempId)
                .map(new Function<CernoHttpCommonResponse<Object>, Object>() {
                    @Override
                    public Object apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response.getResult();
                    }
                });

    }

    public Observable<CernoHttpCommonResponse<Object>> deleteRecords(ArrayList<Long> params) {
        // Sends the id list to deleteWorkOrders; nothing here checks for an empty list, so one is
        // still sent.
        return mainApi.deleteWorkOrders(params)
                .map(new Function<CernoHttpCommonResponse<Object>, CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<Object>> dealWithOrder(Map<String, Object> params) {
        // Sends the parameters to getAlarmHandle and returns its wrapper unchanged.
        return mainApi.getAlarmHandle(params)
                .map(new Function<CernoHttpCommonResponse<Object>, CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }

    /**
     * 刷新Token
     */
    public Call<CernoHttpCommonResponse<RefreshTokenModel>> refreshToken(RequestBody requestBody) {
        // Unlike the other methods, this returns the Retrofit Call unexecuted, so the caller runs
        // it with execute() or enqueue(). A Call can run only once, so clone() is needed to retry
        // it. It still goes through mainApi and therefore through AuthInterceptor.
        Call<CernoHttpCommonResponse<RefreshTokenModel>> call = mainApi.refreshToken(requestBody);
        return call;
    }

    public Observable<CernoHttpCommonResponse<AlarmSubjectModel>> getAlarmSubject(RequestBody requestBody) {
        // Calls getEnergySubjects; the wrapper is returned unchanged.
        return mainApi.getEnergySubjects(requestBody)
                .map(new Function<CernoHttpCommonResponse<AlarmSubjectModel>,
                        CernoHttpCommonResponse<AlarmSubjectModel>>() {
                    @Override
                    public CernoHttpCommonResponse<AlarmSubjectModel> apply(CernoHttpCommonResponse<AlarmSubjectModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<AlarmDetailModel>> getAlarmDetail(String objectId) {
        // Calls getAlarmDetail with the object id; the wrapper is returned unchanged.
        return mainApi.getAlarmDetail(objectId)
                .map(new Function<CernoHttpCommonResponse<AlarmDetailModel>,
                        CernoHttpCommonResponse<AlarmDetailModel>>() {
                    @Override
                    public CernoHttpCommonResponse<AlarmDetailModel> apply(CernoHttpCommonResponse<AlarmDetailModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<List<HeatStationModel>>> getHeatStations(RequestBody requestBody) {
        // Posts the search body to searchHeatStations; the wrapper is returned unchanged.
        return mainApi.searchHeatStations(requestBody)
                .map(new Function<CernoHttpCommonResponse<List<HeatStationModel>>,
                        CernoHttpCommonResponse<List<HeatStationModel>>>() {
                    @Override
                    public CernoHttpCommonResponse<List<HeatStationModel>> apply(CernoHttpCommonResponse<List<HeatStationModel>> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<List<ProjectModel>> getAllProjects() {
        // Unlike getProjects, this sends no query parameters and calls listProjects; the list is
        // unwrapped.
        return mainApi.listProjects()
                .map(new Function<CernoHttpCommonResponse<List<ProjectModel>>, List<ProjectModel>>() {
                    @Override
                    public List<ProjectModel> apply(CernoHttpCommonResponse<List<ProjectModel>> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<EnergyIndexModel>> getEnergyIndex(RequestBody requestBody) {
        // Calls getEnergyIndex and returns the wrapper unchanged.
        return mainApi.getEnergyIndex(requestBody)
                .map(new Function<CernoHttpCommonResponse<EnergyIndexModel>,
                        CernoHttpCommonResponse<EnergyIndexModel>>() {
                    @Override
                    public CernoHttpCommonResponse<EnergyIndexModel> apply(CernoHttpCommonResponse<EnergyIndexModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<EnergyRankingModel>> getEnergyRanking(Map<String, Object> params) {
        // Passes the query map to getEnergyRanking; this ranking is not reshaped, unlike
        // getHeatPowerRanking.
        return mainApi.getEnergyRanking(params)
                .map(new Function<CernoHttpCommonResponse<EnergyRankingModel>, CernoHttpCommonResponse<EnergyRankingModel>>() {
                    @Override
                    public CernoHttpCommonResponse<EnergyRankingModel> apply(CernoHttpCommonResponse<EnergyRankingModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<AlarmCenterModel>> getAlarmCenter(RequestBody requestBody) {
        // Calls getAlarmList and returns the wrapper unchanged.
        return mainApi.getAlarmList(requestBody)
                .map(new Function<CernoHttpCommonResponse<AlarmCenterModel>,
                        CernoHttpCommonResponse<AlarmCenterModel>>() {
                    @Override
                    public CernoHttpCommonResponse<AlarmCenterModel> apply(CernoHttpCommonResponse<AlarmCenterModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<HeatEnergyBriefModel> getHeatEnergyBrief(Map<String, Object> params) {
        // This method and the unwrapping calls below it emit only getResult(), so a null payload
        // from any of them ends the stream with an error.
        return mainApi.getEnergyBriefing(params)
                .map(new Function<CernoHttpCommonResponse<HeatEnergyBriefModel>, HeatEnergyBriefModel>() {
                    @Override
                    public HeatEnergyBriefModel apply(CernoHttpCommonResponse<HeatEnergyBriefModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<HeatCostDataModel> getHeatCost(Map<String, Object> params) {
        // Unwraps the getEnergyCost payload.
        return mainApi.getEnergyCost(params)
                .map(new Function<CernoHttpCommonResponse<HeatCostDataModel>, HeatCostDataModel>() {
                    @Override
                    public HeatCostDataModel apply(CernoHttpCommonResponse<HeatCostDataModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<HeatStatisticalDataModel> getHeatStatistics(Map<String, Object> params) {
        // Unwraps the getFeeStatistics payload.
        return mainApi.getFeeStatistics(params)
                .map(new Function<CernoHttpCommonResponse<HeatStatisticalDataModel>, HeatStatisticalDataModel>() {
                    @Override
                    public HeatStatisticalDataModel apply(CernoHttpCommonResponse<HeatStatisticalDataModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<HeatRealTimeLoadDataModel> getHeatRealTimeLoad(Map<String, Object> params) {
        // Unwraps the getHeatSourceLoad payload.
        return mainApi.getHeatSourceLoad(params)
                .map(new Function<CernoHttpCommonResponse<HeatRealTimeLoadDataModel>, HeatRealTimeLoadDataModel>() {
                    @Override
                    public HeatRealTimeLoadDataModel apply(CernoHttpCommonResponse<HeatRealTimeLoadDataModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<HeatGeneralSurveyDataModel> getHeatGeneralSurvey(Map<String, Object> params) {
        // Unwraps the getHeatSurvey payload.
        return mainApi.getHeatSurvey(params)
                .map(new Function<CernoHttpCommonResponse<HeatGeneralSurveyDataModel>, HeatGeneralSurveyDataModel>() {
                    @Override
                    public HeatGeneralSurveyDataModel apply(CernoHttpCommonResponse<HeatGeneralSurveyDataModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<HeatRoomTemperatureModel> getHeatRoomTemperature(Map<String, Object> params) {
        // Unwraps the getIndoorTempCurve payload.
        return mainApi.getIndoorTempCurve(params)
                .map(new Function<CernoHttpCommonResponse<HeatRoomTemperatureModel>, HeatRoomTemperatureModel>() {
                    @Override
                    public HeatRoomTemperatureModel apply(CernoHttpCommonResponse<HeatRoomTemperatureModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<HeatOperatingIndexModel> getHeatOperatingIndex(Map<String, Object> params) {
        // Unwraps the getRunIndicators payload.
        return mainApi.getRunIndicators(params)
                .map(new Function<CernoHttpCommonResponse<HeatOperatingIndexModel>, HeatOperatingIndexModel>() {
                    @Override
                    public HeatOperatingIndexModel apply(CernoHttpCommonResponse<HeatOperatingIndexModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<HeatTodayGeneralSurveyDataModel> getHeatTodayGeneralSurvey(Map<String, Object> params) {
        // Unwraps the getTodayHeatSurvey payload.
        return mainApi.getTodayHeatSurvey(params)
                .map(new Function<CernoHttpCommonResponse<HeatTodayGeneralSurveyDataModel>, HeatTodayGeneralSurveyDataModel>() {
                    @Override
                    public HeatTodayGeneralSurveyDataModel apply(CernoHttpCommonResponse<HeatTodayGeneralSurveyDataModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<Object>> submitOrder(RequestBody requestBody) {
        // Posts the body to finishWorkOrder and returns the wrapper unchanged.
        return mainApi.finishWorkOrder(requestBody)
                .map(new Function<CernoHttpCommonResponse<Object>,
                        CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<Object>> submitForm(RequestBody requestBody) {
        // Posts the body to dealWorkOrder and returns the wrapper unchanged.
        return mainApi.dealWorkOrder(requestBody)
                .map(new Function<CernoHttpCommonResponse<Object>,
                        CernoHttpCommonResponse<Object>>() {
                    @Override
                    public CernoHttpCommonResponse<Object> apply(CernoHttpCommonResponse<Object> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<AppList<HeatPowerRank.ResultBean>> getHeatPowerRanking(Map<String, Object> params, int rankType) {
        // rankType (0 heat, 1 water, 2 electricity) chooses which daily figure HeatPowerRankMapper
        // uses for the banner; any other value leaves the banner at 0.
        return mainApi.getHeatPowerRank(params)
                .map(new HeatPowerRankMapper(this, rankType));
    }

    public Observable<CernoHttpCommonResponse<RunningIndexModel>> getRunningIndex(RequestBody requestBody) {
        // Calls getRunningIndex and returns the wrapper unchanged.
        return mainApi.getRunningIndex(requestBody)
                .map(new Function<CernoHttpCommonResponse<RunningIndexModel>,
                        CernoHttpCommonResponse<RunningIndexModel>>() {
                    @Override
                    public CernoHttpCommonResponse<RunningIndexModel> apply(CernoHttpCommonResponse<RunningIndexModel> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<List<HeatingChartModel>>> getHeatingChart(RequestBody requestBody) {
        // Calls getTotalHeatingChart; the chart list stays inside the wrapper.
        return mainApi.getTotalHeatingChart(requestBody)
                .map(new Function<CernoHttpCommonResponse<List<HeatingChartModel>>,
                        CernoHttpCommonResponse<List<HeatingChartModel>>>() {
                    @Override
                    public CernoHttpCommonResponse<List<HeatingChartModel>> apply(CernoHttpCommonResponse<List<HeatingChartModel>> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<List<HeatingChartModel>>> getHeatingChartSeries(RequestBody requestBody) {
        // Same shape as getHeatingChart, but calls getUnitHeatingChart.
        return mainApi.getUnitHeatingChart(requestBody)
                .map(new Function<CernoHttpCommonResponse<List<HeatingChartModel>>,
                        CernoHttpCommonResponse<List<HeatingChartModel>>>() {
                    @Override
                    public CernoHttpCommonResponse<List<HeatingChartModel>> apply(CernoHttpCommonResponse<List<HeatingChartModel>> response) throws Exception {
                        return response;
                    }
                });
    }

    public Observable<CernoHttpCommonResponse<RoomTempDistributionModel>> getRoomTempDistribution(String projectCode) {
        // Passes the project code as the only argument to getRoomTempDistribution.
        return mainApi.getRoomTempDistribution(projectCode)
                .map(new Function<CernoHttpCommonResponse<RoomTempDistributionModel>,
                        CernoHttpCommonResponse<RoomTempDistributionModel>>() {
                    @Override
                    public CernoHttpCommonResponse<RoomTempDistributionModel> apply(CernoHttpCommonResponse<RoomTempDistributionModel> response) throws Exception {
                        return response;
                    }
                });
    }

    /**
     * 上传文件
     */
    public Observable<UploadFileModel> uploadFile(String id, String fileUrl, final ProgressListener progressListener) {
        // Existence is only logged; a missing file is not rejected here, so the request is still
        // built.
        File file = new File(fileUrl);
        if (file.exists()) {
            LogUtils.log("onProgress true");
        }
        // The part is declared as image/png whatever the file holds; progressListener is handed to
        // ProgressRequestBody together with the file.
        ProgressRequestBody fileRequestBody = ProgressRequestBody.create(MediaType.parse("image/png"), file, progressListener);

        // The part name joins the device serial, the current milliseconds and the original name
        // with underscores, for example serial_millis_photo.jpg. Two uploads of the same file
        // therefore get different names unless they fall within the same millisecond.
        String uuid = Build.SERIAL + "_" + System.currentTimeMillis() + "_" + file.getName();

        // A multipart form with a fixed bucket field followed by the file part.
        MultipartBody requestBody =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("bucket", "pms")
                        .addFormDataPart("file", uuid,
                                fileRequestBody)
                        .build();
        // Sent through serverApi and unwrapped to the UploadFileModel; a null result fails the
        // stream.
        return serverApi.uploadFile(requestBody)
                .map(new Function<CernoHttpCommonResponse<UploadFileModel>, UploadFileModel>() {
                    @Override
                    public UploadFileModel apply(CernoHttpCommonResponse<UploadFileModel> response) throws Exception {
                        return response.getResult();
                    }
                });
    }
}
