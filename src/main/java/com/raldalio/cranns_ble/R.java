package com.raldalio.cranns_ble;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int animated = 0x7f030035;

    public static int disabledDrawable = 0x7f03017f;

    public static int imgDimensionRatio = 0x7f03023c;

    public static int imgHeightPercent = 0x7f03023d;

    public static int imgWidthPercent = 0x7f03023e;

    public static int maxTextSize = 0x7f030313;

    public static int minTextSize = 0x7f03031e;

    public static int padding = 0x7f03036b;

    public static int paddingBottom = 0x7f03036c;

    public static int paddingEnd = 0x7f03036f;

    public static int paddingStart = 0x7f030372;

    public static int paddingTop = 0x7f030374;

    public static int selectedImage = 0x7f0303be;

    public static int slider_progress = 0x7f0303e4;

    public static int slider_value_from = 0x7f0303e5;

    public static int slider_value_to = 0x7f0303e6;

    public static int textHeightPercent = 0x7f03046f;

    public static int textShadowColor = 0x7f03047d;

    public static int textShadowDx = 0x7f03047e;

    public static int textShadowDy = 0x7f03047f;

    public static int textShadowRadius = 0x7f030480;

    public static int textWidthPercent = 0x7f030482;

    public static int tint = 0x7f0304a1;

    public static int unitText = 0x7f0304d8;
  }

  public static final class color {
    private color() {}

    public static int background = 0x7f05001d;

    public static int background_card_background_color_selector = 0x7f05001e;

    public static int background_item = 0x7f050021;

    public static int black = 0x7f050024;

    public static int btn_back_gray = 0x7f05002b;

    public static int clear = 0x7f050034;

    public static int cranns_background = 0x7f050040;

    public static int cranns_button = 0x7f050041;

    public static int cranns_red = 0x7f050042;

    public static int item_selected = 0x7f050073;

    public static int ltgrey = 0x7f050074;

    public static int popup_background = 0x7f050305;

    public static int progress_background = 0x7f05030e;

    public static int purple_200 = 0x7f05030f;

    public static int purple_500 = 0x7f050310;

    public static int purple_700 = 0x7f050311;

    public static int selector_item_background = 0x7f050318;

    public static int selector_item_text = 0x7f050319;

    public static int system_bar_background = 0x7f050320;

    public static int teal_200 = 0x7f050321;

    public static int teal_700 = 0x7f050322;

    public static int text_light_gray = 0x7f050323;

    public static int text_prey_gray = 0x7f050324;

    public static int text_secondary = 0x7f050325;

    public static int white = 0x7f050328;
  }

  public static final class dimen {
    private dimen() {}

    public static int text_12sp = 0x7f06031b;

    public static int text_16sp = 0x7f06031c;

    public static int text_control_setting = 0x7f06031d;

    public static int text_version = 0x7f06031e;
  }

  public static final class drawable {
    private drawable() {}

    public static int background_button_grey_rounded = 0x7f07007a;

    public static int background_button_rounded = 0x7f07007b;

    public static int background_button_white_rounded = 0x7f07007c;

    public static int background_card_item = 0x7f07007d;

    public static int background_card_item_selected = 0x7f07007e;

    public static int background_circle = 0x7f07007f;

    public static int background_edittext_line = 0x7f070080;

    public static int background_left_rounded = 0x7f070081;

    public static int background_rounded = 0x7f070082;

    public static int btn_add_remove = 0x7f070083;

    public static int btn_back = 0x7f070084;

    public static int btn_settings = 0x7f07008d;

    public static int btn_settings_ = 0x7f07008e;

    public static int btn_tap_link = 0x7f07008f;

    public static int button_right_rounded = 0x7f070090;

    public static int cicon = 0x7f070091;

    public static int circles_menu = 0x7f070092;

    public static int circles_menu_white = 0x7f070093;

    public static int cranns_logo = 0x7f0700a7;

    public static int cranns_logo_white = 0x7f0700a8;

    public static int dialog_bg_layout = 0x7f0700ae;

    public static int divider = 0x7f0700af;

    public static int ic_launcher_background = 0x7f0700bc;

    public static int ic_launcher_foreground = 0x7f0700bd;

    public static int img_control_battery = 0x7f0700c6;

    public static int img_control_device_rb6 = 0x7f0700c7;

    public static int img_control_device_vd10 = 0x7f0700c8;

    public static int img_control_pair = 0x7f0700c9;

    public static int img_control_power = 0x7f0700ca;

    public static int img_control_record = 0x7f0700cb;

    public static int img_control_sensitivity = 0x7f0700cc;

    public static int img_control_time = 0x7f0700cd;

    public static int img_control_url = 0x7f0700ce;

    public static int img_control_volume = 0x7f0700cf;

    public static int img_lock = 0x7f0700d0;

    public static int img_remove_item_lock = 0x7f0700d1;

    public static int propagation_logo = 0x7f07011b;

    public static int seekbar_style = 0x7f07011c;
  }

  public static final class font {
    private font() {}

    public static int arial = 0x7f080000;

    public static int ping_fang_sc_regular = 0x7f080001;
  }

  public static final class id {
    private id() {}

    public static int AlarmBar = 0x7f090001;

    public static int add_txt_edit_name = 0x7f090048;

    public static int add_txt_edit_password = 0x7f090049;

    public static int add_txt_name = 0x7f09004a;

    public static int add_txt_password = 0x7f09004b;

    public static int add_txt_password_hint = 0x7f09004c;

    public static int add_txt_result = 0x7f09004d;

    public static int add_txt_result_detail = 0x7f09004e;

    public static int add_txt_warn = 0x7f09004f;

    public static int add_txt_warn_detail = 0x7f090050;

    public static int add_view_add_remove_popup = 0x7f090051;

    public static int add_view_create_popup = 0x7f090052;

    public static int add_view_name_popup = 0x7f090053;

    public static int add_view_result_popup = 0x7f090054;

    public static int add_view_warn_popup = 0x7f090055;

    public static int adv_confirm_reset_popup = 0x7f090058;

    public static int adv_na_popup = 0x7f090059;

    public static int ble_status = 0x7f09006f;

    public static int btn_add_device_done = 0x7f090076;

    public static int btn_add_lock = 0x7f090077;

    public static int btn_add_name_done = 0x7f090078;

    public static int btn_add_pw_done = 0x7f090079;

    public static int btn_add_result_done = 0x7f09007a;

    public static int btn_add_warn_done = 0x7f09007b;

    public static int btn_add_warn_no = 0x7f09007c;

    public static int btn_adv_na = 0x7f09007d;

    public static int btn_adv_warn_done = 0x7f09007e;

    public static int btn_adv_warn_no = 0x7f09007f;

    public static int btn_back = 0x7f090080;

    public static int btn_back_img = 0x7f090081;

    public static int btn_battery = 0x7f090082;

    public static int btn_message_box = 0x7f090083;

    public static int btn_remove_device_done = 0x7f090084;

    public static int btn_select_edit = 0x7f090085;

    public static int btn_settings = 0x7f090086;

    public static int btn_tap_link = 0x7f090087;

    public static int card_add_remove = 0x7f09008c;

    public static int card_adv_na = 0x7f09008d;

    public static int card_confirm_reset = 0x7f09008e;

    public static int card_create_password = 0x7f09008f;

    public static int card_forget = 0x7f090090;

    public static int card_lock_mac = 0x7f090091;

    public static int card_lock_name = 0x7f090092;

    public static int card_naming = 0x7f090093;

    public static int card_onoff = 0x7f090094;

    public static int card_record = 0x7f090095;

    public static int card_result = 0x7f090096;

    public static int card_sensitivity = 0x7f090097;

    public static int card_setting = 0x7f090098;

    public static int card_timing = 0x7f090099;

    public static int card_volume = 0x7f09009a;

    public static int card_warn = 0x7f09009b;

    public static int clogo = 0x7f0900ad;

    public static int constraintLayout = 0x7f0900b3;

    public static int container = 0x7f0900b4;

    public static int container_img_battery = 0x7f0900b5;

    public static int container_img_power_on = 0x7f0900b6;

    public static int container_img_record = 0x7f0900b7;

    public static int container_img_sensitivity = 0x7f0900b8;

    public static int container_img_timing = 0x7f0900b9;

    public static int container_img_url = 0x7f0900ba;

    public static int container_img_volume = 0x7f0900bb;

    public static int current_status = 0x7f0900c5;

    public static int guideline_add_create_end_card = 0x7f090112;

    public static int guideline_add_name_end_card = 0x7f090113;

    public static int guideline_add_remove_end_card = 0x7f090114;

    public static int guideline_add_result_end_card = 0x7f090115;

    public static int guideline_add_warn_end_card = 0x7f090116;

    public static int guideline_adv_na_end_card = 0x7f090117;

    public static int guideline_center = 0x7f090118;

    public static int guideline_item_ratio = 0x7f090119;

    public static int guideline_item_ratio_bottom = 0x7f09011a;

    public static int guideline_item_ratio_left = 0x7f09011b;

    public static int guideline_item_ratio_right = 0x7f09011c;

    public static int guideline_item_ratio_top = 0x7f09011d;

    public static int guideline_popup_forget = 0x7f09011e;

    public static int guideline_popup_onoff = 0x7f09011f;

    public static int guideline_popup_record = 0x7f090120;

    public static int guideline_popup_sensitivity = 0x7f090121;

    public static int guideline_popup_timing = 0x7f090122;

    public static int guideline_popup_volume = 0x7f090123;

    public static int guideline_view_message_end_card = 0x7f090124;

    public static int imageView = 0x7f090133;

    public static int imgLoadingGif = 0x7f090134;

    public static int imgLogoView = 0x7f090135;

    public static int img_battery = 0x7f090136;

    public static int img_lock_item = 0x7f090137;

    public static int img_power_on = 0x7f090138;

    public static int img_removing_item = 0x7f090139;

    public static int img_sensitivity = 0x7f09013a;

    public static int img_timing = 0x7f09013b;

    public static int img_trigger = 0x7f09013c;

    public static int img_url = 0x7f09013d;

    public static int img_volume = 0x7f09013e;

    public static int language_item = 0x7f09014b;

    public static int list_languages = 0x7f090156;

    public static int locks_list_view = 0x7f090157;

    public static int moveBar = 0x7f09017c;

    public static int nav_title = 0x7f090195;

    public static int onOff_empty = 0x7f0901ab;

    public static int onOff_image = 0x7f0901ac;

    public static int popup_sensitivity_img = 0x7f0901cb;

    public static int preAlarmBar = 0x7f0901ce;

    public static int preVolumeBar = 0x7f0901cf;

    public static int record_empty = 0x7f0901d5;

    public static int record_image = 0x7f0901d6;

    public static int seekbar = 0x7f0901f4;

    public static int seekbar_alarm = 0x7f0901f5;

    public static int seekbar_alarm_time = 0x7f0901f6;

    public static int seekbar_movement = 0x7f0901f7;

    public static int seekbar_pre_alarm = 0x7f0901f8;

    public static int seekbar_pre_alarm_time = 0x7f0901f9;

    public static int seekbar_shock = 0x7f0901fa;

    public static int sensitivity_empty = 0x7f0901fe;

    public static int setting_txt_confirm_reset = 0x7f0901ff;

    public static int setting_txt_na = 0x7f090200;

    public static int shockBar = 0x7f090203;

    public static int space_bottom = 0x7f090211;

    public static int space_bottom_record = 0x7f090212;

    public static int space_image = 0x7f090213;

    public static int sw_alarm_onoff = 0x7f09022b;

    public static int sw_mute = 0x7f09022c;

    public static int textView = 0x7f090242;

    public static int text_add_device = 0x7f090243;

    public static int text_add_lock = 0x7f090244;

    public static int text_app_ver = 0x7f090245;

    public static int text_battery = 0x7f090246;

    public static int text_ble_status = 0x7f090247;

    public static int text_create_name_done = 0x7f090248;

    public static int text_create_pw_done = 0x7f090249;

    public static int text_detail_forget = 0x7f09024a;

    public static int text_detail_onoff = 0x7f09024b;

    public static int text_device_mac = 0x7f09024c;

    public static int text_device_mac_intro = 0x7f09024d;

    public static int text_device_name = 0x7f09024e;

    public static int text_device_name_intro = 0x7f09024f;

    public static int text_edit_name = 0x7f090250;

    public static int text_firmware_ver = 0x7f090251;

    public static int text_fixed_link = 0x7f090252;

    public static int text_forget_password = 0x7f090253;

    public static int text_forget_popup = 0x7f090254;

    public static int text_item_name = 0x7f090258;

    public static int text_na_done = 0x7f090259;

    public static int text_number = 0x7f09025a;

    public static int text_on_disk_description_1 = 0x7f09025b;

    public static int text_on_disk_description_2 = 0x7f09025c;

    public static int text_on_disk_text = 0x7f09025d;

    public static int text_on_disk_value = 0x7f09025e;

    public static int text_onoff_popup = 0x7f09025f;

    public static int text_power_on = 0x7f090260;

    public static int text_power_up_description_1 = 0x7f090261;

    public static int text_power_up_description_2 = 0x7f090262;

    public static int text_power_up_text = 0x7f090263;

    public static int text_power_up_value = 0x7f090264;

    public static int text_record_popup = 0x7f090265;

    public static int text_remove_device = 0x7f090266;

    public static int text_result_done = 0x7f090267;

    public static int text_select_add = 0x7f090268;

    public static int text_select_intro = 0x7f090269;

    public static int text_sensitivity = 0x7f09026a;

    public static int text_sensitivity_popup = 0x7f09026b;

    public static int text_setting_email = 0x7f09026c;

    public static int text_setting_factory = 0x7f09026d;

    public static int text_setting_intro = 0x7f09026e;

    public static int text_setting_ota = 0x7f09026f;

    public static int text_setting_profile = 0x7f090270;

    public static int text_settings_language = 0x7f090271;

    public static int text_subtitle_onoff = 0x7f090272;

    public static int text_timing = 0x7f090273;

    public static int text_timing_popup = 0x7f090274;

    public static int text_title = 0x7f090275;

    public static int text_trigger = 0x7f090276;

    public static int text_url = 0x7f090277;

    public static int text_volume = 0x7f090278;

    public static int text_volume_popup = 0x7f090279;

    public static int text_warn_done = 0x7f09027a;

    public static int text_warn_no = 0x7f09027b;

    public static int title_view = 0x7f090286;

    public static int txt_alarm = 0x7f090296;

    public static int txt_message_box_btn = 0x7f090297;

    public static int txt_message_box_content = 0x7f090298;

    public static int txt_message_box_title = 0x7f090299;

    public static int txt_move = 0x7f09029a;

    public static int txt_mute = 0x7f09029b;

    public static int txt_pre_alarm = 0x7f09029c;

    public static int txt_pre_volume = 0x7f09029d;

    public static int txt_shock = 0x7f09029e;

    public static int txt_version = 0x7f09029f;

    public static int txt_volume = 0x7f0902a0;

    public static int viewLayout = 0x7f0902a7;

    public static int view_battery = 0x7f0902a8;

    public static int view_content = 0x7f0902a9;

    public static int view_forget_popup = 0x7f0902aa;

    public static int view_message_box = 0x7f0902ab;

    public static int view_message_popup = 0x7f0902ac;

    public static int view_on_disk = 0x7f0902ae;

    public static int view_onoff_popup = 0x7f0902af;

    public static int view_power = 0x7f0902b0;

    public static int view_sensitivity = 0x7f0902b1;

    public static int view_sensitivity_popup = 0x7f0902b2;

    public static int view_settings = 0x7f0902b3;

    public static int view_splash_content = 0x7f0902b4;

    public static int view_timing = 0x7f0902b5;

    public static int view_timing_popup = 0x7f0902b6;

    public static int view_title = 0x7f0902b7;

    public static int view_trigger_record = 0x7f0902bd;

    public static int view_trigger_record_popup = 0x7f0902be;

    public static int view_url = 0x7f0902bf;

    public static int view_volume = 0x7f0902c0;

    public static int view_volume_popup = 0x7f0902c1;

    public static int volBar = 0x7f0902c4;
  }

  public static final class layout {
    private layout() {}

    public static int activity_add_lock = 0x7f0c001c;

    public static int activity_advance_setting = 0x7f0c001d;

    public static int activity_control = 0x7f0c001e;

    public static int activity_cranns_demo = 0x7f0c001f;

    public static int activity_device_profile = 0x7f0c0020;

    public static int activity_language = 0x7f0c0021;

    public static int activity_select_lock = 0x7f0c0022;

    public static int activity_splash = 0x7f0c0023;

    public static int item_seekbar = 0x7f0c0036;

    public static int lock_item_view = 0x7f0c0037;

    public static int message_box_view = 0x7f0c004b;

    public static int title_nav_view = 0x7f0c0076;

    public static int view_language_item = 0x7f0c0077;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;

    public static int icon = 0x7f0e0002;

    public static int icon_background = 0x7f0e0003;

    public static int icon_foreground = 0x7f0e0004;

    public static int icon_round = 0x7f0e0005;
  }

  public static final class string {
    private string() {}

    public static int add_lock_add_button = 0x7f10001b;

    public static int add_lock_back_title = 0x7f10001c;

    public static int add_lock_connected = 0x7f10001d;

    public static int add_lock_create_password = 0x7f10001e;

    public static int add_lock_create_password_hint = 0x7f10001f;

    public static int add_lock_done_button = 0x7f100020;

    public static int add_lock_enter_password = 0x7f100021;

    public static int add_lock_hints = 0x7f100022;

    public static int add_lock_intro = 0x7f100023;

    public static int add_lock_name_detail = 0x7f100024;

    public static int add_lock_name_fail = 0x7f100025;

    public static int add_lock_name_lock = 0x7f100026;

    public static int add_lock_password_detail = 0x7f100027;

    public static int add_lock_password_fail = 0x7f100028;

    public static int add_lock_password_invalid = 0x7f100029;

    public static int add_lock_password_invalid_hint = 0x7f10002a;

    public static int add_lock_success = 0x7f10002b;

    public static int advance_settings_email_address = 0x7f10002c;

    public static int alert_close = 0x7f10002d;

    public static int alert_ok = 0x7f10002e;

    public static int app_name = 0x7f100030;

    public static int app_unit_percent = 0x7f100031;

    public static int app_unit_time = 0x7f100032;

    public static int control_alarm = 0x7f100057;

    public static int control_alarm_on_off = 0x7f100058;

    public static int control_alarm_time = 0x7f100059;

    public static int control_app_ver = 0x7f10005a;

    public static int control_battery_format = 0x7f10005b;

    public static int control_battery_less_than_10 = 0x7f10005c;

    public static int control_battery_level = 0x7f10005d;

    public static int control_connected = 0x7f10005e;

    public static int control_connecting = 0x7f10005f;

    public static int control_detail_onoff = 0x7f100060;

    public static int control_disconnected = 0x7f100061;

    public static int control_firmware_ver = 0x7f100062;

    public static int control_movement = 0x7f100063;

    public static int control_no_device = 0x7f100064;

    public static int control_pair_device = 0x7f100065;

    public static int control_power_off = 0x7f100066;

    public static int control_power_on = 0x7f100067;

    public static int control_pre_alarm = 0x7f100068;

    public static int control_pre_alarm_time = 0x7f100069;

    public static int control_record_accumulated_description = 0x7f10006a;

    public static int control_record_accumulated_description_2 = 0x7f10006b;

    public static int control_record_alarm_mode_on_description = 0x7f10006c;

    public static int control_record_alarm_mode_on_description_2 = 0x7f10006d;

    public static int control_record_on_disk_trigger = 0x7f10006e;

    public static int control_record_power_up_trigger = 0x7f10006f;

    public static int control_scanning = 0x7f100070;

    public static int control_sensitivity = 0x7f100071;

    public static int control_sensitivity_format = 0x7f100072;

    public static int control_settings = 0x7f100073;

    public static int control_shock = 0x7f100074;

    public static int control_subtitle_onoff = 0x7f100075;

    public static int control_timing = 0x7f100076;

    public static int control_timing_format = 0x7f100077;

    public static int control_trigger_format = 0x7f100078;

    public static int control_trigger_record = 0x7f100079;

    public static int control_url = 0x7f10007a;

    public static int control_url_link = 0x7f10007b;

    public static int control_volume = 0x7f10007c;

    public static int control_volume_format = 0x7f10007d;

    public static int cranns_add_lock = 0x7f10007e;

    public static int cranns_done_button = 0x7f10007f;

    public static int cranns_no_button = 0x7f100080;

    public static int cranns_ok_button = 0x7f100081;

    public static int cranns_remove_lock = 0x7f100082;

    public static int cranns_yes_button = 0x7f100083;

    public static int device_address_intro = 0x7f100084;

    public static int device_name_intro = 0x7f100085;

    public static int device_title = 0x7f100086;

    public static int select_add_button = 0x7f1000fc;

    public static int select_forget_detail = 0x7f1000fd;

    public static int select_forget_password = 0x7f1000fe;

    public static int select_forget_title = 0x7f1000ff;

    public static int select_intro = 0x7f100100;

    public static int select_lock_back_title = 0x7f100101;

    public static int select_lock_warn = 0x7f100102;

    public static int select_lock_warn_content = 0x7f100103;

    public static int setting_confirm_reset = 0x7f100104;

    public static int setting_email = 0x7f100105;

    public static int setting_factory = 0x7f100106;

    public static int setting_intro = 0x7f100107;

    public static int setting_na = 0x7f100108;

    public static int setting_ota = 0x7f100109;

    public static int setting_profile = 0x7f10010a;

    public static int setting_title = 0x7f10010b;

    public static int settings_language = 0x7f10010c;

    public static int splash_tap = 0x7f10010f;

    public static int warning_bluetooth_permission = 0x7f100111;

    public static int warning_location_permission = 0x7f100112;

    public static int warning_no_bluetooth = 0x7f100113;

    public static int warning_no_location = 0x7f100114;

    public static int warning_no_permission = 0x7f100115;
  }

  public static final class style {
    private style() {}

    public static int CustomDialogTheme = 0x7f110122;

    public static int TextViewStyle = 0x7f11020c;

    public static int Theme_Cranns = 0x7f110223;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] AnimatedButton = {
      0x01010098, 0x7f030035, 0x7f03017f, 0x7f03023c,
      0x7f03023d, 0x7f03023e, 0x7f03036b, 0x7f03036c,
      0x7f03036f, 0x7f030372, 0x7f030374, 0x7f0303be,
      0x7f03046f, 0x7f03047d, 0x7f03047e, 0x7f03047f,
      0x7f030480, 0x7f030482, 0x7f0304a1
    };

    public static int AnimatedButton_android_textColor = 0;

    public static int AnimatedButton_animated = 1;

    public static int AnimatedButton_disabledDrawable = 2;

    public static int AnimatedButton_imgDimensionRatio = 3;

    public static int AnimatedButton_imgHeightPercent = 4;

    public static int AnimatedButton_imgWidthPercent = 5;

    public static int AnimatedButton_padding = 6;

    public static int AnimatedButton_paddingBottom = 7;

    public static int AnimatedButton_paddingEnd = 8;

    public static int AnimatedButton_paddingStart = 9;

    public static int AnimatedButton_paddingTop = 10;

    public static int AnimatedButton_selectedImage = 11;

    public static int AnimatedButton_textHeightPercent = 12;

    public static int AnimatedButton_textShadowColor = 13;

    public static int AnimatedButton_textShadowDx = 14;

    public static int AnimatedButton_textShadowDy = 15;

    public static int AnimatedButton_textShadowRadius = 16;

    public static int AnimatedButton_textWidthPercent = 17;

    public static int AnimatedButton_tint = 18;

    public static int[] AutoResizeTextView = {
      0x7f030313, 0x7f03031e
    };

    public static int AutoResizeTextView_maxTextSize = 0;

    public static int AutoResizeTextView_minTextSize = 1;

    public static int[] ItemSeekBarView = {
      0x7f0303e4, 0x7f0303e5, 0x7f0303e6, 0x7f0304d8
    };

    public static int ItemSeekBarView_slider_progress = 0;

    public static int ItemSeekBarView_slider_value_from = 1;

    public static int ItemSeekBarView_slider_value_to = 2;

    public static int ItemSeekBarView_unitText = 3;
  }

  public static final class xml {
    private xml() {}

    public static int _generated_res_locale_config = 0x7f130000;
  }
}
