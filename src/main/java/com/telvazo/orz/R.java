package com.telvazo.orz;

public final class R {
    public static final class array {
        public static final int cameraArray = 0x7f050004;
        public static final int cameraArray_prefValue = 0x7f050005;
        public static final int city_scene = 0x7f050000;
        public static final int city_scene_free = 0x7f050002;
        public static final int city_scenepref = 0x7f050001;
        public static final int city_scenepref_free = 0x7f050003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int error_message = 0x7f060000;
    }
    public static final class drawable {
        public static final int appgratis_return = 0x7f020000;
        public static final int facebook_btn = 0x7f020001;
        public static final int facebook_btn_image = 0x7f020002;
        public static final int genbu_btn_image = 0x7f020003;
        public static final int genbu_icon = 0x7f020004;
        public static final int glauncher_banner = 0x7f020005;
        public static final int go_launcher_unlck_btn = 0x7f020006;
        public static final int golauncherpop = 0x7f020007;
        public static final int ic_launcher = 0x7f020008;
        public static final int ic_launcher2 = 0x7f020009;
        public static final int inapp_screenshot = 0x7f02000a;
        public static final int popup_window = 0x7f02000b;
        public static final int testbackground = 0x7f02000c;
        public static final int twitter_btn = 0x7f02000d;
        public static final int twitter_btn_image = 0x7f02000e;
    }
    public static final class id {
        public static final int billing_supported = 0x7f09001a;
        public static final int button1 = 0x7f090008;
        public static final int button2 = 0x7f09000a;
        public static final int buttonPurchase = 0x7f090012;
        public static final int button_upgrade = 0x7f090019;
        public static final int buy_button = 0x7f09001b;
        public static final int checkedTextView1 = 0x7f090002;
        public static final int checkedTextView2 = 0x7f090003;
        public static final int checkedTextView3 = 0x7f090004;
        public static final int contiButton = 0x7f090018;
        public static final int description = 0x7f09000c;
        public static final int editText1 = 0x7f090009;
        public static final int facebook_button = 0x7f090006;
        public static final int imageButton1 = 0x7f090013;
        public static final int imageButton2 = 0x7f090014;
        public static final int imageButton3 = 0x7f090023;
        public static final int imageView1 = 0x7f090005;
        public static final int item_choices = 0x7f09001c;
        public static final int item_name = 0x7f09000e;
        public static final int item_quantity = 0x7f09000f;
        public static final int log = 0x7f090020;
        public static final int message = 0x7f09000b;
        public static final int owned_items = 0x7f09001f;
        public static final int payload_edit_button = 0x7f09001d;
        public static final int payload_text = 0x7f09000d;
        public static final int relativeLayout1 = 0x7f090021;
        public static final int relativeLayout2 = 0x7f090022;
        public static final int seekBarPrefBarContainer = 0x7f090027;
        public static final int seekBarPrefUnitsLeft = 0x7f090026;
        public static final int seekBarPrefUnitsRight = 0x7f090024;
        public static final int seekBarPrefValue = 0x7f090025;
        public static final int subscriptions_edit_button = 0x7f09001e;
        public static final int textPurchase = 0x7f090010;
        public static final int textPurchaseDis = 0x7f090011;
        public static final int textView1 = 0x7f090000;
        public static final int textView2 = 0x7f090001;
        public static final int textView3 = 0x7f090015;
        public static final int textView4 = 0x7f090016;
        public static final int textView5 = 0x7f090017;
        public static final int twitter_button = 0x7f090007;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int billing_not_supported = 0x7f030001;
        public static final int edit_payload = 0x7f030002;
        public static final int item_row = 0x7f030003;
        public static final int layout = 0x7f030004;
        public static final int layout_free = 0x7f030005;
        public static final int layout_golauncher = 0x7f030006;
        public static final int layoutcontainer = 0x7f030007;
        public static final int main = 0x7f030008;
        public static final int poplayout = 0x7f030009;
        public static final int seek_bar_preference = 0x7f03000a;
    }
    public static final class string {
        public static final int android_test_canceled = 0x7f070023;
        public static final int android_test_item_unavailable = 0x7f070025;
        public static final int android_test_purchased = 0x7f070024;
        public static final int android_test_refunded = 0x7f070026;
        public static final int app_name = 0x7f07000c;
        public static final int billing_not_supported_message = 0x7f07000e;
        public static final int billing_not_supported_title = 0x7f07000d;
        public static final int buy = 0x7f070016;
        public static final int cannot_connect_message = 0x7f070012;
        public static final int cannot_connect_title = 0x7f070011;
        public static final int citySetting_title = 0x7f070004;
        public static final int city_settings = 0x7f070005;
        public static final int edit_payload = 0x7f070018;
        public static final int edit_payload_accept = 0x7f07001a;
        public static final int edit_payload_clear = 0x7f07001b;
        public static final int edit_payload_title = 0x7f070019;
        public static final int edit_subscriptions = 0x7f070027;
        public static final int help_url = 0x7f070015;
        public static final int items_for_sale = 0x7f07001c;
        public static final int items_you_own = 0x7f07001d;
        public static final int key_airship = 0x7f070007;
        public static final int key_cameratype = 0x7f070000;
        public static final int key_numHomescreen = 0x7f070001;
        public static final int key_scenechange = 0x7f070006;
        public static final int key_streetlamp = 0x7f07000a;
        public static final int key_train_center = 0x7f070008;
        public static final int key_train_right = 0x7f070009;
        public static final int learn_more = 0x7f070014;
        public static final int popmessage = 0x7f070002;
        public static final int potions = 0x7f070020;
        public static final int recent_transactions = 0x7f07001e;
        public static final int restoring_transactions = 0x7f070013;
        public static final int select_item = 0x7f070017;
        public static final int subscription_monthly = 0x7f070021;
        public static final int subscription_yearly = 0x7f070022;
        public static final int subscriptions_not_supported_message = 0x7f070010;
        public static final int subscriptions_not_supported_title = 0x7f07000f;
        public static final int two_handed_sword = 0x7f07001f;
        public static final int wall_description = 0x7f070003;
        public static final int welcome = 0x7f07000b;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int appgratis_pop = 0x7f080003;
        public static final int dialogwithnotitle = 0x7f080002;
    }
    public static final class xml {
        public static final int citywallpaper_settings = 0x7f040000;
        public static final int citywallpaper_settings_free = 0x7f040001;
        public static final int manoxml = 0x7f040002;
    }
}
