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
     * Paths without a leading slash are appended to the path of the Retrofit base URL.
     */
    @POST("auth-service/api/auth/sendSms")
    g.a.g_2<CernoHttpCommonResponse<Object>> sendSms(@Body RequestBody requestBody);

    @POST("auth-service/api/auth/loginByPhoneSms")
    g.a.g_2<CernoHttpCommonResponse<LoginResponseModel>> loginByPhoneSms(@Body RequestBody requestBody);

    @GET("auth-service/mgnt/user/{id}")
    g.a.g_2<CernoHttpCommonResponse<AuthUserInfoModel>> getUserInfo(@Path("id") String id);

    @POST("auth-service/mgnt/mine/modify-by-phone")
    g.a.g_2<CernoHttpCommonResponse<Object>> modifyPhone(@Body RequestBody requestBody);

    /**
     * Both segments are required. Retrofit throws when a path value is null as the request is
     * built.
     */
    @GET("auth-service/mgnt/permission/build-user-menu-tree/{platformCode}/{channel}")
    g.a.g_2<CernoHttpCommonResponse<List<HeatMenuModel>>> getMenuTree(@Path("platformCode") String code, @Path("channel") String channel);

    @GET("center-service/app/appHomepageData")
    g.a.g_2<CernoHttpCommonResponse<HomeFunctionModel>> getHomeFunctions(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/homePage/queryProjects")
    g.a.g_2<CernoHttpCommonResponse<List<ProjectModel>>> getProjects(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/homePage/queryWeather")
    g.a.g_2<CernoHttpCommonResponse<WeatherModel>> getWeatherInfo(@QueryMap Map<String, Object> map);

    @GET("center-service/heatProject/list")
    g.a.g_2<CernoHttpCommonResponse<List<ProjectModel>>> listProjects();

    @GET("heat-system/app/homepage/appHeatOverviewVO/{projectNo}")
    g.a.g_2<CernoHttpCommonResponse<HomeHeatInfoModel>> getHeatOverview(@Path("projectNo") String projectNo);

    @GET("heat-system/app/homepage/appMessageNumVO/{projectNo}")
    g.a.g_2<CernoHttpCommonResponse<HomeInfoModel>> getMessageNum(@Path("projectNo") String projectNo);

    @GET("center-service/cockpit/heatSurvey")
    g.a.g_2<CernoHttpCommonResponse<HeatGeneralSurveyDataModel>> getHeatSurvey(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/todayHeatSurvey")
    g.a.g_2<CernoHttpCommonResponse<HeatTodayGeneralSurveyDataModel>> getTodayHeatSurvey(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/heatSourceAndNetLoad")
    g.a.g_2<CernoHttpCommonResponse<HeatRealTimeLoadDataModel>> getHeatSourceLoad(@QueryMap Map<String, Object> map);

    @POST("heat-system/app/dataDetail/searchHeatStation")
    g.a.g_2<CernoHttpCommonResponse<List<HeatStationModel>>> searchHeatStations(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/unitHeatingChart")
    g.a.g_2<CernoHttpCommonResponse<List<HeatingChartModel>>> getUnitHeatingChart(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/totalHeatingChart")
    g.a.g_2<CernoHttpCommonResponse<List<HeatingChartModel>>> getTotalHeatingChart(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/energyIndex")
    g.a.g_2<CernoHttpCommonResponse<EnergyIndexModel>> getEnergyIndex(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/appRunningIndexVO")
    g.a.g_2<CernoHttpCommonResponse<RunningIndexModel>> getRunningIndex(@Body RequestBody requestBody);

    @GET("center-service/cockpit/energyCost")
    g.a.g_2<CernoHttpCommonResponse<HeatCostDataModel>> getEnergyCost(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/runIndicators")
    g.a.g_2<CernoHttpCommonResponse<HeatOperatingIndexModel>> getRunIndicators(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/feeStatistics")
    g.a.g_2<CernoHttpCommonResponse<HeatStatisticalDataModel>> getFeeStatistics(@QueryMap Map<String, Object> map);

    @GET("observe")
    g.a.g_2<CernoHttpCommonResponse<WeatherModel>> getWeather(@QueryMap Map<String, Object> map);

    @GET("center-service/cockpit/energyBriefing")
    g.a.g_2<CernoHttpCommonResponse<HeatEnergyBriefModel>> getEnergyBriefing(@QueryMap Map<String, Object> map);

    /**
     * Uses the same path and result type as getIndoorTemperatures.
     */
    @POST("heat-system/mgnt/room-temp-entry/page")
    g.a.g_2<CernoHttpCommonResponse<IndoorTemperatureItemData>> getIndoorTempPage(@Body RequestBody requestBody);

    @GET("heat-system/mgnt/room-temp-entry/listUnit")
    g.a.g_2<CernoHttpCommonResponse<List<FlightNameModel>>> listUnits(@QueryMap Map<String, Object> map);

    @GET("heat-system/mgnt/room-temp-entry/listDepartment")
    g.a.g_2<CernoHttpCommonResponse<List<String>>> listDepartments(@QueryMap Map<String, Object> map);

    @GET("center-service/alarmMsg/pageListAlarm")
    g.a.g_2<CernoHttpCommonResponse<AlarmInfoModel>> getAlarmPage(@QueryMap Map<String, Object> map);

    @POST("heat-system/mgnt/room-temp-entry/addCopyingTemp")
    g.a.g_2<CernoHttpCommonResponse<Integer>> addCopyingTemp(@Body RequestBody requestBody);

    /**
     * The multipart body supplies its own content type with the boundary, instead of the JSON
     * media type.
     */
    @POST("oss/api/v1/storagefile/upload")
    g.a.g_2<CernoHttpCommonResponse<UploadFileModel>> uploadFile(@Body MultipartBody requestBody);

    @POST("heat-system/mgnt/room-temp-entry/updateCopyingTemp")
    g.a.g_2<CernoHttpCommonResponse<Integer>> updateCopyingTemp(@Body RequestBody requestBody);

    /**
     * ids travels as a single query parameter, so several ids must already be joined into that one
     * string.
     */
    @DELETE("heat-system/mgnt/room-temp-entry/delCopyingTemp")
    g.a.g_2<CernoHttpCommonResponse<Object>> deleteCopyingTemp(@Query("ids") String ids);

    @GET("center-service/cockpit/indoorTempCurve")
    g.a.g_2<CernoHttpCommonResponse<HeatRoomTemperatureModel>> getIndoorTempCurve(@QueryMap Map<String, Object> map);

    @GET("center-service/report/heatNetProduct/table")
    g.a.g_2<CernoHttpCommonResponse<HeatPowerRank>> getHeatPowerRank(@QueryMap Map<String, Object> map);

    @GET("heat-system/mgnt/app-energy/ranking")
    g.a.g_2<CernoHttpCommonResponse<EnergyRankingModel>> getEnergyRanking(@QueryMap Map<String, Object> map);

    @GET("center-service/gis/listGisMxInfo")
    g.a.g_2<CernoHttpCommonResponse<List<ConfigurationModel>>> listGisInfo(@QueryMap Map<String, Object> map);

    @POST("heat-system/work-order/list")
    g.a.g_2<CernoHttpCommonResponse<WorkOrderListModel>> listWorkOrders(@Body RequestBody requestBody);

    @POST("heat-system/work-order/detail/{id}")
    g.a.g_2<CernoHttpCommonResponse<WorkOrderModel>> getWorkOrderDetail(@Path("id") String id, @Body RequestBody requestBody);

    @GET("heat-system/work-order/queryUsers")
    g.a.g_2<CernoHttpCommonResponse<List<WorkOrderUserModel>>> getWorkOrderUsers();

    @POST("heat-system/work-order/save")
    g.a.g_2<CernoHttpCommonResponse<Object>> saveWorkOrder(@Body RequestBody requestBody);

    @POST("heat-system/work-order/deal")
    g.a.g_2<CernoHttpCommonResponse<Object>> dealWorkOrder(@Body RequestBody requestBody);

    /**
     * Same path-plus-body shape as getWorkOrderDetail: a null body makes the call fail before
     * sending.
     */
    @POST("heat-system/work-order/read/{id}")
    g.a.g_2<CernoHttpCommonResponse<Object>> markWorkOrderRead(@Path("id") String id, @Body RequestBody requestBody);

    @POST("heat-system/work-order/finish")
    g.a.g_2<CernoHttpCommonResponse<Object>> finishWorkOrder(@Body RequestBody requestBody);

    /**
     * The list itself is the whole request body, serialized by the configured converter.
     */
    @POST("heat-system/work-order/delete")
    g.a.g_2<CernoHttpCommonResponse<Object>> deleteWorkOrders(@Body ArrayList<Long> id);

    @GET("center-service/device/listByType")
    g.a.g_2<CernoHttpCommonResponse<List<RealTimeDataGroupModel>>> getDevicesByType(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/monitor/group-level")
    g.a.g_2<CernoHttpCommonResponse<RealDataGroupLevelModel>> getGroupLevelData(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/monitor/device-list")
    g.a.g_2<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>> getDeviceList(@QueryMap Map<String, Object> map);

    @GET("center-service/device/queryDeviceItemRealData")
    g.a.g_2<CernoHttpCommonResponse<List<RealTimeItemModel>>> getDeviceRealData(@QueryMap Map<String, Object> map);

    @GET("center-service/heatVideoSystem/queryVideoTreeForApp")
    g.a.g_2<CernoHttpCommonResponse<MonitorVideoModel>> getVideoTree(@QueryMap Map<String, Object> map);

    @GET("service-applet-wechat/mgnt/alarm/handle")
    g.a.g_2<CernoHttpCommonResponse<Object>> getAlarmHandle(@QueryMap Map<String, Object> map);

    @GET("center-service/heatOperationDepartment/listClusterLevel")
    g.a.g_2<CernoHttpCommonResponse<List<ConfigurationModel>>> listClusterLevels(@QueryMap Map<String, Object> map);

    /**
     * The leading slash resolves this path against the host root, dropping any path in the base
     * URL. It returns a Call, so it can be run synchronously with execute(), unlike the other
     * methods.
     */
    @POST("/auth-service/api/auth/refreshToken")
    Call<CernoHttpCommonResponse<RefreshTokenModel>> refreshToken(@Body RequestBody requestBody);

    @GET("service-paas-video/mgnt/videoLevelType/getMxgLevelType")
    g.a.g_2<CernoHttpCommonResponse<VideoLevelTypeModel>> getVideoLevelTypes(@QueryMap Map<String, Object> map);

    @POST("service-paas-video/mgnt/videoLevelType/app-video")
    g.a.g_2<CernoHttpCommonResponse<List<AppVideoModel>>> getAppVideos(@Body RequestBody requestBody);

    @POST("service-applet-wechat/mgnt/alarm/alarmList")
    g.a.g_2<CernoHttpCommonResponse<AlarmCenterModel>> getAlarmList(@Body RequestBody requestBody);

    @GET("service-applet-wechat/mgnt/alarm/detail/{id}")
    g.a.g_2<CernoHttpCommonResponse<AlarmDetailModel>> getAlarmDetail(@Path("id") String id);

    @POST("heat-system/mgnt/app-energy/subject")
    g.a.g_2<CernoHttpCommonResponse<AlarmSubjectModel>> getEnergySubjects(@Body RequestBody requestBody);

    @POST("heat-system/auth/login")
    g.a.g_2<CernoHttpCommonResponse<LoginResponseModel>> login(@Body RequestBody requestBody);

    @POST("heat-system/mgnt/room-temp-entry/page")
    g.a.g_2<CernoHttpCommonResponse<IndoorTemperatureItemData>> getIndoorTemperatures(@Body RequestBody requestBody);

    @POST("heat-system/app/dataDetail/roomTempDistribution/{projectNo}")
    g.a.g_2<CernoHttpCommonResponse<RoomTempDistributionModel>> getRoomTempDistribution(@Path("projectNo") String projectNo);
}
