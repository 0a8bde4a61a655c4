package com.pribetor;

public final class R {

    public static final class array {
        public static final int Cash_Drawer = 2130968586;
        public static final int Cutter = 2130968585;
        public static final int beeper = 2130968584;
        public static final int clip_data_types = 2130968576;
        public static final int margin = 2130968579;
        public static final int orientation = 2130968578;
        public static final int page_per_sheet = 2130968580;
        public static final int page_side = 2130968582;
        public static final int page_size = 2130968583;
        public static final int print_pages = 2130968581;
        public static final int rotation = 2130968577;
    }

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int backs = 2130837504;
        public static final int backss = 2130837505;
        public static final int camera = 2130837506;
        public static final int camera_icon = 2130837507;
        public static final int cancel = 2130837508;
        public static final int contact = 2130837509;
        public static final int drish = 2130837510;
        public static final int eight = 2130837511;
        public static final int eleven = 2130837512;
        public static final int emails = 2130837513;
        public static final int f1 = 2130837514;
        public static final int f2 = 2130837515;
        public static final int f3 = 2130837516;
        public static final int f4 = 2130837517;
        public static final int f5 = 2130837518;
        public static final int file_grayicon = 2130837519;
        public static final int file_icon = 2130837520;
        public static final int filetxt = 2130837521;
        public static final int five = 2130837522;
        public static final int forwards = 2130837523;
        public static final int forwardss = 2130837524;
        public static final int four = 2130837525;
        public static final int gallery_icon = 2130837526;
        public static final int gos = 2130837527;
        public static final int goss = 2130837528;
        public static final int gray_camera = 2130837529;
        public static final int gray_contact = 2130837530;
        public static final int gray_emails = 2130837531;
        public static final int gray_gallery_icon = 2130837532;
        public static final int gray_sms = 2130837533;
        public static final int ic_action_search = 2130837534;
        public static final int ic_launcher = 2130837535;
        public static final int n1 = 2130837536;
        public static final int nine = 2130837537;
        public static final int no_image = 2130837538;
        public static final int one = 2130837539;
        public static final int print = 2130837540;
        public static final int printss = 2130837541;
        public static final int progress = 2130837542;
        public static final int prp = 2130837543;
        public static final int s1 = 2130837544;
        public static final int s2 = 2130837545;
        public static final int s3 = 2130837546;
        public static final int s4 = 2130837547;
        public static final int s5 = 2130837548;
        public static final int s_print = 2130837549;
        public static final int selector2 = 2130837550;
        public static final int selector_back = 2130837551;
        public static final int selector_camera = 2130837552;
        public static final int selector_contact = 2130837553;
        public static final int selector_email = 2130837554;
        public static final int selector_file = 2130837555;
        public static final int selector_forward = 2130837556;
        public static final int selector_gallery = 2130837557;
        public static final int selector_go = 2130837558;
        public static final int selector_sms = 2130837559;
        public static final int seven = 2130837560;
        public static final int six = 2130837561;
        public static final int smallback = 2130837562;
        public static final int smallforward = 2130837563;
        public static final int smallgo = 2130837564;
        public static final int smallprint = 2130837565;
        public static final int sms = 2130837566;
        public static final int spin_animation = 2130837567;
        public static final int tab_icon_events = 2130837568;
        public static final int tab_icon_tv = 2130837569;
        public static final int ten = 2130837570;
        public static final int three = 2130837571;
        public static final int twelve = 2130837572;
        public static final int two = 2130837573;
        public static final int web_icon = 2130837574;
        public static final int x = 2130837575;
    }

    public static final class id {
        public static final int BtnLanPrinter = 2131296313;
        public static final int BtnWifiPrinter = 2131296307;
        public static final int Button01 = 2131296322;
        public static final int Button02 = 2131296323;
        public static final int Cashdrawer = 2131296328;
        public static final int Contact = 2131296299;
        public static final int Cutter = 2131296327;
        public static final int Email = 2131296300;
        public static final int File = 2131296305;
        public static final int Gallery = 2131296296;
        public static final int ImageView01 = 2131296321;
        public static final int LinearLayout1 = 2131296285;
        public static final int List1 = 2131296291;
        public static final int List2 = 2131296292;
        public static final int SMS = 2131296298;
        public static final int TextContact = 2131296301;
        public static final int TextNumberCount = 2131296279;
        public static final int TextviewNumber = 2131296278;
        public static final int Txt_Rotate = 2131296325;
        public static final int Web = 2131296304;
        public static final int action_settings = 2131296339;
        public static final int back_btn = 2131296260;
        public static final int btn = 2131296276;
        public static final int btnContainer = 2131296259;
        public static final int btnShow = 2131296256;
        public static final int button1 = 2131296314;
        public static final int buttonCancel = 2131296268;
        public static final int buttonSelect = 2131296277;
        public static final int button_PrintAnyData = 2131296332;
        public static final int check = 2131296317;
        public static final int checkBox1 = 2131296271;
        public static final int code = 2131296281;
        public static final int codeEmail = 2131296282;
        public static final int custom_toast_layout = 2131296273;
        public static final int custom_toast_message = 2131296274;
        public static final int custom_toast_message1 = 2131296275;
        public static final int downButton = 2131296329;
        public static final int editText_WriteAnyData = 2131296331;
        public static final int findSelected = 2131296289;
        public static final int forward_btn = 2131296261;
        public static final int goButton = 2131296263;
        public static final int heading = 2131296333;
        public static final int heading1 = 2131296335;
        public static final int headingTest = 2131296334;
        public static final int imageView1 = 2131296258;
        public static final int imageView111 = 2131296286;
        public static final int image_layout = 2131296320;
        public static final int linearLayout1 = 2131296269;
        public static final int list = 2131296290;
        public static final int listSMS = 2131296280;
        public static final int listView_WIFI = 2131296319;
        public static final int mail = 2131296302;
        public static final int movetext = 2131296308;
        public static final int orientation = 2131296324;
        public static final int printbutton = 2131296265;
        public static final int printtext = 2131296295;
        public static final int printtextdas = 2131296297;
        public static final int printtextdasss = 2131296303;
        public static final int processing = 2131296266;
        public static final int processing1 = 2131296264;
        public static final int rotation = 2131296326;
        public static final int selected = 2131296338;
        public static final int selected11 = 2131296337;
        public static final int subjectText = 2131296336;
        public static final int tableLayout1 = 2131296293;
        public static final int text1 = 2131296316;
        public static final int text2 = 2131296315;
        public static final int textView1 = 2131296257;
        public static final int textView111 = 2131296287;
        public static final int textView2 = 2131296310;
        public static final int textViewTotalnoofPrint = 2131296311;
        public static final int textView_noofprint = 2131296309;
        public static final int textView_sacndevice = 2131296318;
        public static final int textnumber = 2131296284;
        public static final int textprinterMenu = 2131296294;
        public static final int textprinterSetting = 2131296306;
        public static final int textviewnumber = 2131296283;
        public static final int txtContactName = 2131296270;
        public static final int txtContactNumber = 2131296272;
        public static final int txtnoContact = 2131296288;
        public static final int upButton = 2131296330;
        public static final int urlField = 2131296262;
        public static final int webView = 2131296267;
        public static final int webview = 2131296312;
    }

    public static final class layout {
        public static final int activity_contacts_picker = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int activity_progress_main = 2130903042;
        public static final int activity_select_new_wi_fi_printer = 2130903043;
        public static final int activity_webview = 2130903044;
        public static final int custcontactview = 2130903045;
        public static final int custom = 2130903046;
        public static final int customtoast = 2130903047;
        public static final int inbox = 2130903048;
        public static final int info = 2130903049;
        public static final int list_pdf = 2130903050;
        public static final int loading = 2130903051;
        public static final int main1 = 2130903052;
        public static final int new_list = 2130903053;
        public static final int newmains = 2130903054;
        public static final int newprinter_menu = 2130903055;
        public static final int no_of_pirint = 2130903056;
        public static final int print_dialog = 2130903057;
        public static final int printermenu = 2130903058;
        public static final int progressxml = 2130903059;
        public static final int row = 2130903060;
        public static final int select_wifi_printer = 2130903061;
        public static final int setting = 2130903062;
        public static final int textforprint = 2130903063;
        public static final int wifi_list = 2130903064;
    }

    public static final class menu {
        public static final int main = 2131230720;
        public static final int progress_main = 2131230721;
        public static final int select_new_wi_fi_printer = 2131230722;
    }

    public static final class string {
        public static final int action_settings = 2131099648;
        public static final int app_name = 2131099649;
        public static final int beeper = 2131099671;
        public static final int cash_drawer = 2131099673;
        public static final int clip_type_prompt = 2131099656;
        public static final int copy_intent = 2131099654;
        public static final int copy_text = 2131099653;
        public static final int copy_uri = 2131099655;
        public static final int cutter = 2131099672;
        public static final int hello_world = 2131099650;
        public static final int landscape = 2131099662;
        public static final int margin_title = 2131099666;
        public static final int menu_settings = 2131099651;
        public static final int orientation_title = 2131099664;
        public static final int page_per_sheet_title = 2131099667;
        public static final int page_side_title = 2131099669;
        public static final int page_size_title = 2131099670;
        public static final int portrait = 2131099663;
        public static final int print_pages_title = 2131099668;
        public static final int radio_180 = 2131099660;
        public static final int radio_270 = 2131099661;
        public static final int radio_45 = 2131099658;
        public static final int radio_90 = 2131099659;
        public static final int rotation_title = 2131099665;
        public static final int styled_text = 2131099657;
        public static final int title_activity_main = 2131099652;
        public static final int title_activity_progress_main = 2131099675;
        public static final int title_activity_select_new_wi_fi_printer = 2131099674;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
