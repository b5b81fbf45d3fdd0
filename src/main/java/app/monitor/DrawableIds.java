/*
 * Defines named int constants so other code can use a name instead of a number. The values run
 * without a gap from 2131689472 to 2131689685, rising by one with each field, so all 214 are
 * distinct. Fields are ordered by comparing names character by character. The class holds nothing
 * but these static final values.
 */
package app.monitor;

/**
 * Each field is a static final int with a constant initializer, so Java copies its value into
 * every class that uses it; a changed value reaches such a class only when that class is built
 * again.
 */
public final class DrawableIds {
  /**
   * A field's value is 2131689472 plus its position counted from zero; login_bg is at position
   * 127, so it holds 2131689599.
   */
  public static final int bg_popupwindow = 2131689472;

  public static final int ic_launcher = 2131689473;

  public static final int ic_launcher_foreground = 2131689474;

  public static final int ic_launcher_round = 2131689475;

  public static final int ic_menu_delete = 2131689476;

  public static final int ic_menu_edit = 2131689477;

  public static final int ic_tick_empty = 2131689478;

  public static final int ic_tick_fill = 2131689479;

  public static final int icon_about_logo = 2131689480;

  public static final int icon_about_me = 2131689481;

  public static final int icon_address = 2131689482;

  /**
   * icon_air_1 to icon_air_5 hold five consecutive values, 2131689483 to 2131689487, so suffix n
   * equals icon_air_1 plus n minus 1 only while no field sits between them.
   */
  public static final int icon_air_1 = 2131689483;

  public static final int icon_air_2 = 2131689484;

  public static final int icon_air_3 = 2131689485;

  public static final int icon_air_4 = 2131689486;

  public static final int icon_air_5 = 2131689487;

  public static final int icon_alarm_bottom_data = 2131689488;

  public static final int icon_alarm_device = 2131689489;

  /**
   * The five alarm levels run from 2131689490 for level1 to 2131689494 for level5, one apart in
   * suffix order.
   */
  public static final int icon_alarm_level1 = 2131689490;

  public static final int icon_alarm_level2 = 2131689491;

  public static final int icon_alarm_level3 = 2131689492;

  public static final int icon_alarm_level4 = 2131689493;

  public static final int icon_alarm_level5 = 2131689494;

  public static final int icon_alarm_ok = 2131689495;

  public static final int icon_alarm_search = 2131689496;

  public static final int icon_alarm_top_data = 2131689497;

  public static final int icon_alarm_wrong = 2131689498;

  public static final int icon_arrow_down = 2131689499;

  public static final int icon_arrow_down1 = 2131689500;

  public static final int icon_arrow_left = 2131689501;

  public static final int icon_arrow_up = 2131689502;

  public static final int icon_camera_off_line = 2131689503;

  public static final int icon_camera_off_line_bg = 2131689504;

  public static final int icon_camera_online = 2131689505;

  /**
   * Suffix n maps to icon_captcha_0 plus n; for example icon_captcha_2 is 2131689506 plus 2, which
   * is 2131689508.
   */
  public static final int icon_captcha_0 = 2131689506;

  public static final int icon_captcha_1 = 2131689507;

  public static final int icon_captcha_2 = 2131689508;

  public static final int icon_captcha_3 = 2131689509;

  public static final int icon_change_pwd = 2131689510;

  public static final int icon_close = 2131689511;

  public static final int icon_cloudy = 2131689512;

  public static final int icon_configuration_bottom_data = 2131689513;

  public static final int icon_configuration_next = 2131689514;

  public static final int icon_configuration_top_data = 2131689515;

  /**
   * The icon_data_run fields come after icon_data_hot and before icon_data_water because their
   * names sort there, not because they form a separate block.
   */
  public static final int icon_data_area = 2131689516;

  public static final int icon_data_coal = 2131689517;

  public static final int icon_data_electic = 2131689518;

  public static final int icon_data_hot = 2131689519;

  public static final int icon_data_run_coal = 2131689520;

  public static final int icon_data_run_elect = 2131689521;

  public static final int icon_data_run_elect_level = 2131689522;

  public static final int icon_data_run_heat = 2131689523;

  public static final int icon_data_run_water = 2131689524;

  public static final int icon_data_run_water_level = 2131689525;

  public static final int icon_data_water = 2131689526;

  public static final int icon_drag_normal = 2131689527;

  public static final int icon_drag_success = 2131689528;

  /**
   * icon_energ_consumption fields sort before icon_energy_electric because '_' comes before 'y'
   * when characters are compared.
   */
  public static final int icon_energ_consumption_ranked_bottom_data = 2131689529;

  public static final int icon_energ_consumption_ranked_top_data = 2131689530;

  public static final int icon_energy_electric = 2131689531;

  public static final int icon_energy_heat = 2131689532;

  public static final int icon_energy_ranking = 2131689533;

  public static final int icon_energy_water = 2131689534;

  public static final int icon_enlarge = 2131689535;

  public static final int icon_equipment_check = 2131689536;

  public static final int icon_error_network = 2131689537;

  public static final int icon_exchange_station = 2131689538;

  public static final int icon_flight_device_delete = 2131689539;

  public static final int icon_full_screen = 2131689540;

  public static final int icon_gas_turn_select = 2131689541;

  public static final int icon_green_snow = 2131689542;

  public static final int icon_heat_one = 2131689543;

  public static final int icon_heat_resource = 2131689544;

  public static final int icon_heat_two = 2131689545;

  public static final int icon_history_bottom_data = 2131689546;

  public static final int icon_history_top_data = 2131689547;

  public static final int icon_home_location = 2131689548;

  public static final int icon_humidity = 2131689549;

  public static final int icon_humidity_header = 2131689550;

  public static final int icon_indoor_not_confirm = 2131689551;

  public static final int icon_indoor_tempreature_input_bottom_data = 2131689552;

  public static final int icon_indoor_tempreature_input_top_data = 2131689553;

  public static final int icon_loading = 2131689554;

  public static final int icon_login_top = 2131689555;

  public static final int icon_logo = 2131689556;

  public static final int icon_me_alarm_num_bg = 2131689557;

  public static final int icon_me_bg = 2131689558;

  public static final int icon_me_head_default_bg = 2131689559;

  public static final int icon_menu = 2131689560;

  public static final int icon_monitor_bottom_data = 2131689561;

  public static final int icon_monitor_top_data = 2131689562;

  public static final int icon_no_indoor_temperature = 2131689563;

  /**
   * icon_nodata and icon_nodata_new are separate fields with adjacent values, 2131689564 and
   * 2131689565.
   */
  public static final int icon_nodata = 2131689564;

  public static final int icon_nodata_new = 2131689565;

  public static final int icon_patrol = 2131689566;

  public static final int icon_project_default_bg = 2131689567;

  public static final int icon_real_data = 2131689568;

  public static final int icon_real_data_bottom = 2131689569;

  public static final int icon_real_data_warning = 2131689570;

  public static final int icon_real_time_item_left = 2131689571;

  public static final int icon_reload = 2131689572;

  public static final int icon_safety_certificate = 2131689573;

  public static final int icon_search = 2131689574;

  public static final int icon_search_delete = 2131689575;

  public static final int icon_search_no_data = 2131689576;

  public static final int icon_setting = 2131689577;

  public static final int icon_shuaxin = 2131689578;

  public static final int icon_small_screen = 2131689579;

  public static final int icon_smaller = 2131689580;

  public static final int icon_smart_check_no_select = 2131689581;

  public static final int icon_splash_bg = 2131689582;

  public static final int icon_temperature_input = 2131689583;

  public static final int icon_time = 2131689584;

  public static final int icon_title_head = 2131689585;

  public static final int icon_video = 2131689586;

  public static final int icon_video_online_bg = 2131689587;

  public static final int icon_video_play = 2131689588;

  public static final int icon_warn_list_delete = 2131689589;

  /**
   * icon_warning_data, icon_warning_data_bottom and icon_wraning_data are three separate fields
   * with values 2131689591, 2131689592 and 2131689598, so one cannot stand in for another.
   */
  public static final int icon_warning = 2131689590;

  public static final int icon_warning_data = 2131689591;

  public static final int icon_warning_data_bottom = 2131689592;

  public static final int icon_warning_notice = 2131689593;

  public static final int icon_wenhao = 2131689594;

  public static final int icon_wind = 2131689595;

  public static final int icon_work_manage = 2131689596;

  public static final int icon_work_order = 2131689597;

  public static final int icon_wraning_data = 2131689598;

  /**
   * login_bg and the two video fields sit between the icon and weather groups only because of name
   * order.
   */
  public static final int login_bg = 2131689599;

  public static final int video_play = 2131689600;

  public static final int video_stop = 2131689601;

  /**
   * Each weather number has a pair of fields, and the _1 value is always the _0 value plus one;
   * weather_00_0 is 2131689602 and weather_00_1 is 2131689603.
   */
  public static final int weather_00_0 = 2131689602;

  public static final int weather_00_1 = 2131689603;

  public static final int weather_01_0 = 2131689604;

  public static final int weather_01_1 = 2131689605;

  public static final int weather_02_0 = 2131689606;

  public static final int weather_02_1 = 2131689607;

  public static final int weather_03_0 = 2131689608;

  public static final int weather_03_1 = 2131689609;

  public static final int weather_04_0 = 2131689610;

  public static final int weather_04_1 = 2131689611;

  public static final int weather_05_0 = 2131689612;

  public static final int weather_05_1 = 2131689613;

  public static final int weather_06_0 = 2131689614;

  public static final int weather_06_1 = 2131689615;

  public static final int weather_07_0 = 2131689616;

  public static final int weather_07_1 = 2131689617;

  public static final int weather_08_0 = 2131689618;

  public static final int weather_08_1 = 2131689619;

  public static final int weather_09_0 = 2131689620;

  public static final int weather_09_1 = 2131689621;

  /**
   * weather_100 sorts after weather_09 and before weather_10 because, after the shared
   * "weather_10", '0' comes before '_'; the middle number therefore cannot be read off a value by
   * arithmetic.
   */
  public static final int weather_100_0 = 2131689622;

  public static final int weather_100_1 = 2131689623;

  /**
   * From weather_10 up to weather_32 the names again follow their numbers, two values per number:
   * weather_10_0 is 2131689624 and weather_32_1 is 2131689669.
   */
  public static final int weather_10_0 = 2131689624;

  public static final int weather_10_1 = 2131689625;

  public static final int weather_11_0 = 2131689626;

  public static final int weather_11_1 = 2131689627;

  public static final int weather_12_0 = 2131689628;

  public static final int weather_12_1 = 2131689629;

  public static final int weather_13_0 = 2131689630;

  public static final int weather_13_1 = 2131689631;

  public static final int weather_14_0 = 2131689632;

  public static final int weather_14_1 = 2131689633;

  public static final int weather_15_0 = 2131689634;

  public static final int weather_15_1 = 2131689635;

  public static final int weather_16_0 = 2131689636;

  public static final int weather_16_1 = 2131689637;

  public static final int weather_17_0 = 2131689638;

  public static final int weather_17_1 = 2131689639;

  public static final int weather_18_0 = 2131689640;

  public static final int weather_18_1 = 2131689641;

  public static final int weather_19_0 = 2131689642;

  public static final int weather_19_1 = 2131689643;

  public static final int weather_20_0 = 2131689644;

  public static final int weather_20_1 = 2131689645;

  public static final int weather_21_0 = 2131689646;

  public static final int weather_21_1 = 2131689647;

  public static final int weather_22_0 = 2131689648;

  public static final int weather_22_1 = 2131689649;

  public static final int weather_23_0 = 2131689650;

  public static final int weather_23_1 = 2131689651;

  public static final int weather_24_0 = 2131689652;

  public static final int weather_24_1 = 2131689653;

  public static final int weather_25_0 = 2131689654;

  public static final int weather_25_1 = 2131689655;

  public static final int weather_26_0 = 2131689656;

  public static final int weather_26_1 = 2131689657;

  public static final int weather_27_0 = 2131689658;

  public static final int weather_27_1 = 2131689659;

  public static final int weather_28_0 = 2131689660;

  public static final int weather_28_1 = 2131689661;

  public static final int weather_29_0 = 2131689662;

  public static final int weather_29_1 = 2131689663;

  public static final int weather_30_0 = 2131689664;

  public static final int weather_30_1 = 2131689665;

  public static final int weather_31_0 = 2131689666;

  public static final int weather_31_1 = 2131689667;

  public static final int weather_32_0 = 2131689668;

  public static final int weather_32_1 = 2131689669;

  /**
   * The numbers jump from 32 to 49 and then to 53, with no fields for the numbers in between; code
   * looking up one of those numbers finds no constant here.
   */
  public static final int weather_49_0 = 2131689670;

  public static final int weather_49_1 = 2131689671;

  public static final int weather_53_0 = 2131689672;

  public static final int weather_53_1 = 2131689673;

  public static final int weather_54_0 = 2131689674;

  public static final int weather_54_1 = 2131689675;

  public static final int weather_55_0 = 2131689676;

  public static final int weather_55_1 = 2131689677;

  public static final int weather_56_0 = 2131689678;

  public static final int weather_56_1 = 2131689679;

  public static final int weather_57_0 = 2131689680;

  public static final int weather_57_1 = 2131689681;

  public static final int weather_58_0 = 2131689682;

  public static final int weather_58_1 = 2131689683;

  /**
   * weather_99 comes last because "99" sorts after "58" and after the "weather_100" prefix.
   */
  public static final int weather_99_0 = 2131689684;

  /**
   * This is the highest value, 2131689685; a new field needs a value outside 2131689472 to
   * 2131689685 to stay distinct from every existing one.
   */
  public static final int weather_99_1 = 2131689685;
}
