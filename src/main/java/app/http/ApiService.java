/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, and Retrofit generates the
 * implementation. Each method pairs a path under a service prefix with its parameters. Every
 * method except refreshToken returns an RxJava Observable, so no request is sent until it is
 * subscribed. Each response is decoded into CernoHttpCommonResponse with the typed result inside.
 * Parameters arrive as path segments, query maps or request bodies, and bodies that are already
 * RequestBody objects are sent unchanged by Retrofit.
 */
package app.http;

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
import com.eltalix.hdheating.model.AuthUserInfoModel;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.eltalix.hdheating.model.RefreshTokenModel;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;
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
import com.eltalix.hdheating.model.indoor.FlightNameModel;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.indoor.UploadFileModel;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.model.real.time.RealDataGroupLevelModel;
import com.eltalix.hdheating.model.real.time.RealTimeDataGroupModel;
import com.eltalix.hdheating.model.real.time.RealTimeItemModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 定义API接口
 */
public interface ApiService {

    /**
     * The caller builds the RequestBody, content type included, and Retrofit sends it as given.
     * The result is typed as Object, so no model is bound to the payload that comes back.
     */
    @POST("auth-service/api/auth/sendSms")
    Observable<CernoHttpCommonResponse<Object>> sendSms(@Body RequestBody requestBody);

    /**
     * Yields the same LoginResponseModel as login, which posts to the heat-system service instead,
     * so both sign-in routes hand callers one shape.
     */
    @POST("auth-service/api/auth/loginByPhoneSms")
    Observable<CernoHttpCommonResponse<LoginResponseModel>> loginByPhoneSms(@Body RequestBody requestBody);

    /**
     * Retrofit URL-encodes the id into the path; a null id makes Retrofit throw
     * IllegalArgumentException instead of sending the request.
     */
    @GET("auth-service/mgnt/user/{id}")
    Observable<CernoHttpCommonResponse<AuthUserInfoModel>> getUserInfo(@Path("id") String id);

    @POST("auth-service/mgnt/mine/modify-by-phone")
    Observable<CernoHttpCommonResponse<Object>> modifyPhone(@Body RequestBody requestBody);

    /**
     * The two values fill the path in order, code first; for example, code "A" and channel "B"
     * request .../build-user-menu-tree/A/B.
     */
    @GET("auth-service/mgnt/permission/build-user-menu-tree/{platformCode}/{channel}")
    Observable<CernoHttpCommonResponse<List<HeatMenuModel>>> getMenuTree(@Path("platformCode") String code, @Path("channel") String channel);

    /**
     * Each map entry becomes one query parameter whose text is the value's toString(). Retrofit
     * throws IllegalArgumentException on a null key or value, so absent filters must be left out
     * of the map rather than set to null.
     */
    @GET("center-service/app/appHomepageData")
    Observable<CernoHttpCommonResponse<HomeFunctionModel>> getHomeFunctions(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/homePage/queryProjects")
    Observable<CernoHttpCommonResponse<List<ProjectModel>>> getProjects(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/homePage/queryWeather")
    Observable<CernoHttpCommonResponse<WeatherModel>> getWeatherInfo(@QueryMap Map<String, Object> map);

    /**
     * Takes no parameters, unlike getProjects, which filters through a query map on another
     * service; both decode to a list of ProjectModel.
     */
    @GET("center-service/heatProject/list")
    Observable<CernoHttpCommonResponse<List<ProjectModel>>> listProjects();

    /**
     * This method and getMessageNum both take the project number as a single path segment under
     * the same homepage prefix.
     */
    @GET("heat-system/app/homepage/appHeatOverviewVO/{projectNo}")
    Observable<CernoHttpCommonResponse<HomeHeatInfoModel>> getHeatOverview(@Path("projectNo") String projectNo);

    @GET("heat-system/app/homepage/appMessageNumVO/{projectNo}")
    Observable<CernoHttpCommonResponse<HomeInfoModel>> getMessageNum(@Path("projectNo") String projectNo);

    /**
     * The cockpit endpoints here and below share one prefix and pass all their filters as a query
     * map, each decoding to its own model.
     */
    @GET("center-service/cockpit/heatSurvey")
    Observable<CernoHttpCommonResponse<HeatGeneralSurveyDataModel>> getHeatSurvey(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/todayHeatSurvey")
    Observable<CernoHttpCommonResponse<HeatTodayGeneralSurveyDataModel>> getTodayHeatSurvey(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/heatSourceAndNetLoad")
    Observable<CernoHttpCommonResponse<HeatRealTimeLoadDataModel>> getHeatSourceLoad(@QueryMap Map<String, Object> map);

    /**
     * The dataDetail endpoints take JSON bodies built by the caller; the two chart methods share
     * HeatingChartModel and differ only in path.
     */
    @POST("heat-system/app/dataDetail/searchHeatStation")
    Observable<CernoHttpCommonResponse<List<HeatStationModel>>> searchHeatStations(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/unitHeatingChart")
    Observable<CernoHttpCommonResponse<List<HeatingChartModel>>> getUnitHeatingChart(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/totalHeatingChart")
    Observable<CernoHttpCommonResponse<List<HeatingChartModel>>> getTotalHeatingChart(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/energyIndex")
    Observable<CernoHttpCommonResponse<EnergyIndexModel>> getEnergyIndex(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/appRunningIndexVO")
    Observable<CernoHttpCommonResponse<RunningIndexModel>> getRunningIndex(@Body RequestBody requestBody);

    @GET("center-service/cockpit/energyCost")
    Observable<CernoHttpCommonResponse<HeatCostDataModel>> getEnergyCost(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/runIndicators")
    Observable<CernoHttpCommonResponse<HeatOperatingIndexModel>> getRunIndicators(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/feeStatistics")
    Observable<CernoHttpCommonResponse<HeatStatisticalDataModel>> getFeeStatistics(@QueryMap Map<String, Object> map);

    /**
     * observe carries no service prefix, so it resolves directly under the base URL, and it
     * decodes into the same WeatherModel as getWeatherInfo.
     */
    @GET("observe")
    Observable<CernoHttpCommonResponse<WeatherModel>> getWeather(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/energyBriefing")
    Observable<CernoHttpCommonResponse<HeatEnergyBriefModel>> getEnergyBriefing(@QueryMap Map<String, Object> map);

    /**
     * Posts to the same path and decodes to the same type as getIndoorTemperatures, so either
     * method serves this page request.
     */
    @POST("heat-system/mgnt/room-temp-entry/page")
    Observable<CernoHttpCommonResponse<IndoorTemperatureItemData>> getIndoorTempPage(@Body RequestBody requestBody);

    @GET("heat-system/mgnt/room-temp-entry/listUnit")
    Observable<CernoHttpCommonResponse<List<FlightNameModel>>> listUnits(@QueryMap Map<String, Object> map);

    @GET("heat-system/mgnt/room-temp-entry/listDepartment")
    Observable<CernoHttpCommonResponse<List<String>>> listDepartments(@QueryMap Map<String, Object> map);

    @GET("center-service/alarmMsg/pageListAlarm")
    Observable<CernoHttpCommonResponse<AlarmInfoModel>> getAlarmPage(@QueryMap Map<String, Object> map);

    @POST("heat-system/mgnt/room-temp-entry/addCopyingTemp")
    Observable<CernoHttpCommonResponse<Integer>> addCopyingTemp(@Body RequestBody requestBody);

    /**
     * MultipartBody is itself a RequestBody, so Retrofit sends it as given, and its content type
     * carries the multipart boundary that separates the parts.
     */
    @POST("oss/api/v1/storagefile/upload")
    Observable<CernoHttpCommonResponse<UploadFileModel>> uploadFile(@Body MultipartBody requestBody);

    @POST("heat-system/mgnt/room-temp-entry/updateCopyingTemp")
    Observable<CernoHttpCommonResponse<Integer>> updateCopyingTemp(@Body RequestBody requestBody);

    /**
     * A DELETE with no body: all ids travel in the single ids query parameter, in whatever form
     * the caller joins them, and Retrofit URL-encodes that value.
     */
    @DELETE("heat-system/mgnt/room-temp-entry/delCopyingTemp")
    Observable<CernoHttpCommonResponse<Object>> deleteCopyingTemp(@Query("ids") String ids);

    @GET("center-service/cockpit/indoorTempCurve")
    Observable<CernoHttpCommonResponse<HeatRoomTemperatureModel>> getIndoorTempCurve(@QueryMap Map<String, Object> map);

    @GET("center-service/report/heatNetProduct/table")
    Observable<CernoHttpCommonResponse<HeatPowerRank>> getHeatPowerRank(@QueryMap Map<String, Object> map);

    @GET("heat-system/mgnt/app-energy/ranking")
    Observable<CernoHttpCommonResponse<EnergyRankingModel>> getEnergyRanking(@QueryMap Map<String, Object> map);

    @GET("center-service/gis/listGisMxInfo")
    Observable<CernoHttpCommonResponse<List<ConfigurationModel>>> listGisInfo(@QueryMap Map<String, Object> map);

    /**
     * Work-order calls post caller-built JSON; queryUsers is the only work-order call that takes
     * no parameters.
     */
    @POST("heat-system/work-order/list")
    Observable<CernoHttpCommonResponse<WorkOrderListModel>> listWorkOrders(@Body RequestBody requestBody);

    /**
     * The id goes in the path and a JSON body is posted alongside it; markWorkOrderRead follows
     * the same pattern.
     */
    @POST("heat-system/work-order/detail/{id}")
    Observable<CernoHttpCommonResponse<WorkOrderModel>> getWorkOrderDetail(@Path("id") String id, @Body RequestBody requestBody);

    @GET("heat-system/work-order/queryUsers")
    Observable<CernoHttpCommonResponse<List<WorkOrderUserModel>>> getWorkOrderUsers();

    @POST("heat-system/work-order/save")
    Observable<CernoHttpCommonResponse<Object>> saveWorkOrder(@Body RequestBody requestBody);

    @POST("heat-system/work-order/deal")
    Observable<CernoHttpCommonResponse<Object>> dealWorkOrder(@Body RequestBody requestBody);

    @POST("heat-system/work-order/read/{id}")
    Observable<CernoHttpCommonResponse<Object>> markWorkOrderRead(@Path("id") String id, @Body RequestBody requestBody);

    @POST("heat-system/work-order/finish")
    Observable<CernoHttpCommonResponse<Object>> finishWorkOrder(@Body RequestBody requestBody);

    /**
     * Unlike the RequestBody parameters, this list must be serialized by a converter factory. When
     * JsonConverterFactory serializes it, ids 1 and 2 are posted as the JSON array [1,2].
     */
    @POST("heat-system/work-order/delete")
    Observable<CernoHttpCommonResponse<Object>> deleteWorkOrders(@Body ArrayList<Long> id);

    /**
     * The real-time data calls span center-service and service-applet-wechat, and all of them
     * filter by query map.
     */
    @GET("center-service/device/listByType")
    Observable<CernoHttpCommonResponse<List<RealTimeDataGroupModel>>> getDevicesByType(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/monitor/group-level")
    Observable<CernoHttpCommonResponse<RealDataGroupLevelModel>> getGroupLevelData(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/monitor/device-list")
    Observable<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>> getDeviceList(@QueryMap Map<String, Object> map);

    @GET("center-service/device/queryDeviceItemRealData")
    Observable<CernoHttpCommonResponse<List<RealTimeItemModel>>> getDeviceRealData(@QueryMap Map<String, Object> map);

    @GET("center-service/heatVideoSystem/queryVideoTreeForApp")
    Observable<CernoHttpCommonResponse<MonitorVideoModel>> getVideoTree(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/alarm/handle")
    Observable<CernoHttpCommonResponse<Object>> getAlarmHandle(@QueryMap Map<String, Object> map);

    @GET("center-service/heatOperationDepartment/listClusterLevel")
    Observable<CernoHttpCommonResponse<List<ConfigurationModel>>> listClusterLevels(@QueryMap Map<String, Object> map);

    /**
     * This is the only method that returns a Retrofit Call instead of an Observable, so it can be
     * run synchronously with execute(). Its path begins with a slash, so Retrofit resolves it from
     * the host root and drops any path in the base URL, unlike every other method here.
     */
    @POST("/auth-service/api/auth/refreshToken")
    Call<CernoHttpCommonResponse<RefreshTokenModel>> refreshToken(@Body RequestBody requestBody);

    /**
     * The video methods share the service-paas-video prefix: level types are queried by map, and
     * videos are fetched with a posted JSON body.
     */
    @GET("service-paas-video/mgnt/videoLevelType/getMxgLevelType")
    Observable<CernoHttpCommonResponse<VideoLevelTypeModel>> getVideoLevelTypes(@QueryMap Map<String, Object> map);

    @POST("service-paas-video/mgnt/videoLevelType/app-video")
    Observable<CernoHttpCommonResponse<List<AppVideoModel>>> getAppVideos(@Body RequestBody requestBody);

    /**
     * Posts a filter body, unlike getAlarmPage, which reads alarm pages from center-service
     * through query parameters.
     */
    @POST("service-applet-wechat/mgnt/alarm/alarmList")
    Observable<CernoHttpCommonResponse<AlarmCenterModel>> getAlarmList(@Body RequestBody requestBody);

    @GET("service-applet-wechat/mgnt/alarm/detail/{id}")
    Observable<CernoHttpCommonResponse<AlarmDetailModel>> getAlarmDetail(@Path("id") String id);

    @POST("heat-system/mgnt/app-energy/subject")
    Observable<CernoHttpCommonResponse<AlarmSubjectModel>> getEnergySubjects(@Body RequestBody requestBody);

    @POST("heat-system/auth/login")
    Observable<CernoHttpCommonResponse<LoginResponseModel>> login(@Body RequestBody requestBody);

    @POST("heat-system/mgnt/room-temp-entry/page")
    Observable<CernoHttpCommonResponse<IndoorTemperatureItemData>> getIndoorTemperatures(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/roomTempDistribution/{projectNo}")
    Observable<CernoHttpCommonResponse<RoomTempDistributionModel>> getRoomTempDistribution(@Path("projectNo") String projectNo);
}
