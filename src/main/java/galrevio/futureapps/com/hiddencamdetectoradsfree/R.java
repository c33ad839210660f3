package galrevio.futureapps.com.hiddencamdetectoradsfree;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_in_layout = 2130771997;
        public static final int scale_down = 2130772018;
        public static final int scale_up = 2130772019;
        public static final int slide_down = 2130772020;
        public static final int slide_down_layout = 2130772021;
        public static final int slide_down_vanish = 2130772022;
        public static final int slide_up = 2130772023;
        public static final int slide_up_layout = 2130772024;
        public static final int slide_up_low = 2130772025;
        public static final int slide_up_low_layout = 2130772026;

        private anim() {
        }
    }

    public static final class color {
        public static final int backgroundColor = 2131034141;
        public static final int bottom_bar_backgroundColor = 2131034146;
        public static final int cardEndColor = 2131034157;
        public static final int cardStartColor = 2131034158;
        public static final int greenBackground = 2131034220;
        public static final int homeArtColor = 2131034223;
        public static final int iconColor = 2131034224;
        public static final int navBar = 2131034879;
        public static final int redBackground = 2131034890;
        public static final int seekbarThumbColor = 2131034897;
        public static final int seekbarThumbColorDark = 2131034898;
        public static final int shadowColor = 2131034899;
        public static final int textColor = 2131034906;
        public static final int textColorGreen = 2131034907;
        public static final int titleTextColor = 2131034908;
        public static final int touchColor = 2131034911;

        private color() {
        }
    }

    public static final class dimen {
        public static final int artwork_icon_size = 2131100390;
        public static final int bottom_bar_height = 2131100391;
        public static final int bottom_menu_icon_size = 2131100392;
        public static final int cardElevation = 2131100393;
        public static final int cardRadius = 2131100394;
        public static final int design_bottom_navigation_height = 2131100412;
        public static final int grid_item_parent_width = 2131100460;
        public static final int grid_item_width = 2131100461;
        public static final int icon_size = 2131100469;
        public static final int info_icon_size = 2131100470;
        public static final int info_illustration_height = 2131100471;
        public static final int info_illustration_width = 2131100472;
        public static final int info_nav_size = 2131100473;
        public static final int labelSize = 2131100477;
        public static final int logo_size = 2131100478;
        public static final int magnetic_reading_text_size = 2131100867;
        public static final int major_offset = 2131100868;
        public static final int minor_offset = 2131100906;
        public static final int more_menu = 2131100907;
        public static final int scan_placeholder_size = 2131101121;
        public static final int seekbar_height = 2131101122;
        public static final int seekbar_padding = 2131101123;
        public static final int seekbar_thumb_height = 2131101124;
        public static final int seekbar_thumb_weight = 2131101125;
        public static final int small_text_size = 2131101127;
        public static final int strokeSize = 2131101128;
        public static final int text_size = 2131101129;
        public static final int title_size = 2131101130;
        public static final int wireless_no_device_width = 2131101139;
        public static final int wireless_suspicious_msg_corner = 2131101140;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int all_off = 2131165303;
        public static final int all_on = 2131165304;
        public static final int bottombar_shadow = 2131165307;
        public static final int card = 2131165318;
        public static final int gps_on = 2131165345;
        public static final int i_1 = 2131165346;
        public static final int i_2 = 2131165347;
        public static final int i_3 = 2131165348;
        public static final int m_1 = 2131165379;
        public static final int m_2 = 2131165380;
        public static final int m_3 = 2131165381;
        public static final int magnetometer_trailer = 2131165382;
        public static final int mute = 2131165696;
        public static final int no_device = 2131165431;
        public static final int outline_attribution_black_48 = 2131165445;
        public static final int outline_done_black_48 = 2131165446;
        public static final int outline_help_outline_black_48 = 2131165447;
        public static final int red = 2131165448;
        public static final int round_alternate_email_black_36dp = 2131165449;
        public static final int round_arrow_back_black_36dp = 2131165450;
        public static final int round_bluetooth_searching_black_48dp = 2131165451;
        public static final int round_center_focus_strong_black_48dp = 2131165452;
        public static final int round_emoji_objects_black_48dp = 2131165453;
        public static final int round_favorite_black_48dp = 2131165454;
        public static final int round_info_black_48dp = 2131165455;
        public static final int round_insert_emoticon_black_48dp = 2131165456;
        public static final int round_insights_black_48dp = 2131165457;
        public static final int round_language_black_36dp = 2131165458;
        public static final int round_link_black_48dp = 2131165459;
        public static final int round_local_activity_black_36dp = 2131165460;
        public static final int round_more_horiz_black_48dp = 2131165461;
        public static final int round_privacy_tip_black_36dp = 2131165462;
        public static final int round_settings_remote_black_48dp = 2131165463;
        public static final int round_text = 2131165464;
        public static final int round_wifi_black_48dp = 2131165465;
        public static final int scan_placeholder = 2131165466;
        public static final int seekbar_background = 2131165467;
        public static final int seekbar_progress = 2131165468;
        public static final int unmute = 2131165697;
        public static final int wifi_on = 2131165472;

        private drawable() {
        }
    }

    public static final class font {
        public static final int poppins_medium = 2131230720;
        public static final int poppins_regular = 2131230721;
        public static final int sarpanch_medium = 2131230722;
        public static final int sarpanch_regular = 2131230723;
        public static final int sarpanch_semibold = 2131230724;

        private font() {
        }
    }

    public static final class id {
        public static final int about = 2131297024;
        public static final int about_us = 2131296272;
        public static final int actionBar = 2131296307;
        public static final int action_cam_types = 2131297025;
        public static final int adView = 2131296330;
        public static final int advancedGraph = 2131297026;
        public static final int agree = 2131296334;
        public static final int as = 2131297027;
        public static final int back = 2131296353;
        public static final int bottom = 2131296360;
        public static final int bottomBar = 2131296361;
        public static final int bottomNavigationView = 2131296362;
        public static final int brand = 2131296367;
        public static final int btn = 2131296368;
        public static final int camera = 2131296372;
        public static final int card = 2131296376;
        public static final int card0 = 2131296377;
        public static final int card1 = 2131296378;
        public static final int card2 = 2131296379;
        public static final int card3 = 2131296380;
        public static final int card4 = 2131296381;
        public static final int card5 = 2131296382;
        public static final int card6 = 2131296383;
        public static final int content = 2131296408;
        public static final int coordinatorLayout = 2131296413;
        public static final int dark_theme = 2131296422;
        public static final int detectInfraredCamera = 2131296436;
        public static final int detectWiredCamera = 2131296437;
        public static final int detectWirelessCamera = 2131296438;
        public static final int deviceName = 2131296440;
        public static final int displaydevice = 2131297028;
        public static final int divider = 2131296449;
        public static final int email = 2131296471;
        public static final int futureapps = 2131297029;
        public static final int gridView = 2131296516;
        public static final int howToUse = 2131297030;
        public static final int howtouse = 2131297031;
        public static final int ic = 2131297032;
        public static final int icon = 2131296530;
        public static final int imageView4 = 2131297033;
        public static final int imageView5 = 2131297034;
        public static final int info = 2131296541;
        public static final int iphone = 2131296544;
        public static final int language = 2131296551;
        public static final int lenseDetector = 2131296556;
        public static final int link = 2131296561;
        public static final int logo = 2131296565;
        public static final int love = 2131296566;
        public static final int magnetic_reading = 2131296569;
        public static final int message = 2131296595;
        public static final int more_menu = 2131296605;
        public static final int mute = 2131297035;
        public static final int news = 2131296643;
        public static final int noDevice = 2131296644;
        public static final int overlay = 2131296672;
        public static final int parent = 2131297036;
        public static final int premium = 2131296689;
        public static final int privacy = 2131296691;
        public static final int privacy_policy = 2131297037;
        public static final int pro = 2131296692;
        public static final int pullToRefresh = 2131296695;
        public static final int ratingBar = 2131296697;
        public static final int red = 2131296700;
        public static final int result_message = 2131296702;
        public static final int rm = 2131297038;
        public static final int runningGraph = 2131296711;
        public static final int scanInfrared = 2131297039;
        public static final int scan_placeholder = 2131296716;
        public static final int seekBar = 2131296733;
        public static final int sensitivty = 2131297040;
        public static final int sentivityText = 2131297041;
        public static final int share = 2131296737;
        public static final int subscribe = 2131296778;
        public static final int support = 2131297042;
        public static final int surfaceView = 2131297043;
        public static final int tellStory = 2131296799;
        public static final int text = 2131296800;
        public static final int textView3 = 2131297044;
        public static final int tipsTricks = 2131296819;
        public static final int title = 2131296820;
        public static final int tt = 2131297045;
        public static final int uninstall = 2131297046;
        public static final int website = 2131296854;
        public static final int wirelessDevicesList = 2131296857;
        public static final int writeus = 2131297047;
        public static final int x = 2131297048;
        public static final int y = 2131297049;
        public static final int youtube = 2131297050;
        public static final int z = 2131297051;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_advanced_scan = 2131493120;
        public static final int activity_detect_infrared_camera_screen = 2131492892;
        public static final int activity_detect_wired_camera_screen = 2131492893;
        public static final int activity_detect_wireless_camera_screen = 2131492894;
        public static final int activity_home = 2131493121;
        public static final int activity_home_screen = 2131492895;
        public static final int activity_how_to_use = 2131493122;
        public static final int activity_lens_detector_screen = 2131492896;
        public static final int activity_scan_infrared = 2131493123;
        public static final int activity_sensitivity = 2131493124;
        public static final int activity_tell_your_story_screen = 2131492897;
        public static final int bottom_bar_home_screen = 2131492898;
        public static final int content_detect_infrared_camera_screen = 2131492903;
        public static final int content_detect_wired_camera_screen = 2131492904;
        public static final int content_detect_wireless_camera_screen = 2131492905;
        public static final int content_home_screen = 2131492906;
        public static final int content_home_screen_upa = 2131492907;
        public static final int content_lens_detector_screen = 2131492908;
        public static final int content_tell_your_story_screen = 2131492909;
        public static final int home_options = 2131492927;
        public static final int info = 2131492930;
        public static final int main = 2131493125;
        public static final int messagebox = 2131492950;
        public static final int messagebox_disclaimer = 2131492951;
        public static final int messagebox_rating = 2131492952;
        public static final int title_detect_wired_camera_screen = 2131492996;
        public static final int title_detect_wireless_camera_screen = 2131492997;
        public static final int title_home_screen = 2131492998;
        public static final int title_infrared_detector_screen = 2131492999;
        public static final int title_lens_detector_screen = 2131493000;
        public static final int title_tell_your_story_screen = 2131493001;
        public static final int wireless_devices_list = 2131493002;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_menu = 2131623936;
        public static final int menu = 2131623937;
        public static final int menu_home = 2131623938;
        public static final int menu_sensitivity = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int beep = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static final int about_futureapps_link = 2131886107;
        public static final int about_us = 2131886108;
        public static final int advanced_scan = 2131886595;
        public static final int app_name = 2131886110;
        public static final int bluetooth_permission_denied_message = 2131886112;
        public static final int bluetooth_permission_denied_title = 2131886113;
        public static final int camera_permission_denied_message = 2131886127;
        public static final int camera_permission_denied_title = 2131886128;
        public static final int coming_soon_message = 2131886156;
        public static final int coming_soon_title = 2131886157;
        public static final int consent_agreement = 2131886176;
        public static final int consent_exit_app = 2131886177;
        public static final int dark_theme = 2131886178;
        public static final int default_web_client_id = 2131886179;
        public static final int detectInfraredCamera = 2131886181;
        public static final int detectWiredCamera = 2131886182;
        public static final int detectwirelessCamera = 2131886183;
        public static final int enable_wireless_component_msg = 2131886184;
        public static final int enable_wireless_component_title = 2131886185;
        public static final int firebase_database_url = 2131886191;
        public static final int gcm_defaultSenderId = 2131886192;
        public static final int get_premium_message = 2131886193;
        public static final int get_premium_title = 2131886194;
        public static final int google_api_key = 2131886195;
        public static final int google_app_id = 2131886196;
        public static final int google_crash_reporting_api_key = 2131886197;
        public static final int google_storage_bucket = 2131886198;
        public static final int help = 2131886199;
        public static final int help_link = 2131886200;
        public static final int hidden_cam_in_news = 2131886201;
        public static final int home = 2131886203;
        public static final int how_to_use = 2131886596;
        public static final int iPhone = 2131886204;
        public static final int icon_credit = 2131886206;
        public static final int icons8_link = 2131886207;
        public static final int infrared_info_link = 2131886208;
        public static final int infrared_info_message = 2131886209;
        public static final int language = 2131886211;
        public static final int lensDetector_CCTV = 2131886212;
        public static final int lensDetector_Clock = 2131886213;
        public static final int lensDetector_Electronics = 2131886214;
        public static final int lensDetector_Laptop = 2131886215;
        public static final int lensDetector_Potential_Object = 2131886216;
        public static final int lensDetector_TV = 2131886217;
        public static final int lensDetector_info_link = 2131886218;
        public static final int lensDetector_info_message = 2131886219;
        public static final int lensDetector_mobilePhone = 2131886220;
        public static final int lensDetector_pinHole = 2131886221;
        public static final int lensDetector_remoteControl = 2131886222;
        public static final int lenseDetector = 2131886223;
        public static final int location_permission_denied_message = 2131886224;
        public static final int location_permission_denied_title = 2131886225;
        public static final int magnetometer_Potential_camera_electronics = 2131886242;
        public static final int magnetometer_electronics_large = 2131886243;
        public static final int magnetometer_electronics_small = 2131886244;
        public static final int magnetometer_high_radiation = 2131886245;
        public static final int magnetometer_info_link = 2131886246;
        public static final int magnetometer_info_message = 2131886247;
        public static final int magnetometer_no_camera = 2131886248;
        public static final int magnetometer_potential_camera = 2131886249;
        public static final int menu_email = 2131886272;
        public static final int menu_premium = 2131886273;
        public static final int menu_privacy = 2131886274;
        public static final int menu_sensitivity = 2131886597;
        public static final int menu_uninstall = 2131886598;
        public static final int menu_website = 2131886275;
        public static final int menu_youtube = 2131886599;
        public static final int news_1 = 2131886340;
        public static final int news_2 = 2131886341;
        public static final int news_3 = 2131886342;
        public static final int news_link = 2131886343;
        public static final int no_magnetic_sensor_link = 2131886344;
        public static final int no_magnetic_sensor_message = 2131886345;
        public static final int no_magnetic_sensor_title = 2131886346;
        public static final int no_model = 2131886347;
        public static final int privacy_policy_link = 2131886353;
        public static final int project_id = 2131886354;
        public static final int rate_later = 2131886592;
        public static final int rate_never = 2131886593;
        public static final int rate_now = 2131886594;
        public static final int ratingMessageText = 2131886355;
        public static final int shareMessageText = 2131886360;
        public static final int share_app = 2131886361;
        public static final int subscribe = 2131886365;
        public static final int subscribe_link = 2131886366;
        public static final int tellStory = 2131886367;
        public static final int tell_story_share = 2131886368;
        public static final int tipsTricks = 2131886369;
        public static final int tips_tricks_link = 2131886370;
        public static final int title_label = 2131886371;
        public static final int turn_off_wireless_component = 2131886372;
        public static final int user_consent_message = 2131886373;
        public static final int user_consent_title = 2131886374;
        public static final int website_link = 2131886375;
        public static final int wireless_info_link = 2131886376;
        public static final int wireless_info_message = 2131886377;
        public static final int wireless_no_device_name = 2131886378;
        public static final int wireless_non_suspicious_device_msg = 2131886379;
        public static final int wireless_suspicious_device_msg = 2131886380;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951627;
        public static final int AppTheme_AppBarOverlay = 2131951628;
        public static final int AppTheme_NoActionBar = 2131951629;
        public static final int AppTheme_NoActionBar_AppBarOverlay = 2131951630;
        public static final int AppTheme_NoActionBar_NoActionBar = 2131951631;
        public static final int AppTheme_NoActionBar_PopupOverlay = 2131951632;
        public static final int AppTheme_PopupOverlay = 2131951633;
        public static final int DialogAnimation = 2131951913;
        public static final int MenuStyle = 2131951934;
        public static final int MessageAnimation = 2131951935;

        private style() {
        }
    }

}
