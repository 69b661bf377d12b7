package com.huawei.hms.pay;

import com.ixdevel.res.RR;

public final class R extends RR {
	public static final class style {

		public static int Base_Translucent = RR.get("style",
				"Base_Translucent");
	}

	public static final class string {
		public static int ag_sdk_cbg_root = RR.get("string", "ag_sdk_cbg_root");

		public static int hms_apk_not_installed_hints = RR.get("string",
				"hms_apk_not_installed_hints");

		public static int hms_bindfaildlg_message = RR.get("string",
				"hms_bindfaildlg_message");

		public static int hms_bindfaildlg_title = RR.get("string",
				"hms_bindfaildlg_title");

		public static int hms_confirm = RR.get("string", "hms_confirm");

		public static int hms_is_spoof = RR.get("string", "hms_is_spoof");

		public static int hms_spoof_hints = RR.get("string", "hms_spoof_hints");

		public static int upsdk_app_download_info_new = RR.get("string",
				"upsdk_app_download_info_new");

		public static int upsdk_app_download_installing = RR.get("string",
				"upsdk_app_download_installing");

		public static int upsdk_app_size = RR.get("string", "upsdk_app_size");

		public static int upsdk_app_version = RR.get("string",
				"upsdk_app_version");

		public static int upsdk_appstore_install = RR.get("string",
				"upsdk_appstore_install");

		public static int upsdk_cancel = RR.get("string", "upsdk_cancel");

		public static int upsdk_checking_update_prompt = RR.get("string",
				"upsdk_checking_update_prompt");

		public static int upsdk_choice_update = RR.get("string",
				"upsdk_choice_update");

		public static int upsdk_detail = RR.get("string", "upsdk_detail");

		public static int upsdk_getting_message_fail_prompt_toast = RR.get(
				"string", "upsdk_getting_message_fail_prompt_toast");

		public static int upsdk_mobile_dld_warn = RR.get("string",
				"upsdk_mobile_dld_warn");

		public static int upsdk_no_available_network_prompt_toast = RR.get(
				"string", "upsdk_no_available_network_prompt_toast");

		public static int upsdk_ota_app_name = RR.get("string",
				"upsdk_ota_app_name");

		public static int upsdk_ota_cancel = RR.get("string", "upsdk_ota_cancel");

		public static int upsdk_ota_force_cancel_new = RR.get("string",
				"upsdk_ota_force_cancel_new");

		public static int upsdk_ota_notify_updatebtn = RR.get("string",
				"upsdk_ota_notify_updatebtn");

		public static int upsdk_ota_title = RR.get("string", "upsdk_ota_title");

		public static int upsdk_storage_utils = RR.get("string",
				"upsdk_storage_utils");

		public static int upsdk_third_app_dl_cancel_download_prompt_ex = RR.get(
				"string", "upsdk_third_app_dl_cancel_download_prompt_ex");

		public static int upsdk_third_app_dl_install_failed = RR.get("string",
				"upsdk_third_app_dl_install_failed");

		public static int upsdk_third_app_dl_sure_cancel_download = RR.get(
				"string", "upsdk_third_app_dl_sure_cancel_download");

		public static int upsdk_update_check_no_new_version = RR.get("string",
				"upsdk_update_check_no_new_version");
	}

	public static final class layout {
		public static int activity_endisable_service = RR.get("layout",
				"activity_endisable_service");

		public static int upsdk_app_dl_progress_dialog = RR.get("layout",
				"upsdk_app_dl_progress_dialog");

		public static int upsdk_ota_update_view = RR.get("layout",
				"upsdk_ota_update_view");
	}

	public static final class id {

		public static int action = RR.get("id", "action");

		public static int alertTitle = RR.get("id", "alertTitle");

		public static int allsize_textview = RR.get("id", "allsize_textview");

		public static int appsize_textview = RR.get("id", "appsize_textview");

		public static int buttonPanel = RR.get("id", "buttonPanel");

		public static int cancel_bg = RR.get("id", "cancel_bg");

		public static int cancel_imageview = RR.get("id", "cancel_imageview");

		public static int contentPanel = RR.get("id", "contentPanel");

		public static int content_layout = RR.get("id", "content_layout");

		public static int content_textview = RR.get("id", "content_textview");

		public static int custom = RR.get("id", "custom");

		public static int customPanel = RR.get("id", "customPanel");

		public static int divider = RR.get("id", "divider");

		public static int enable_service_text = RR.get("id",
				"enable_service_text");

		public static int message = RR.get("id", "message");

		public static int name_layout = RR.get("id", "name_layout");

		public static int name_textview = RR.get("id", "name_textview");

		public static int parentPanel = RR.get("id", "parentPanel");

		public static int scrollIndicatorDown = RR.get("id",
				"scrollIndicatorDown");

		public static int scrollIndicatorUp = RR.get("id", "scrollIndicatorUp");

		public static int scrollView = RR.get("id", "scrollView");

		public static int scroll_layout = RR.get("id", "scroll_layout");

		public static int select_dialog_listview = RR.get("id",
				"select_dialog_listview");

		public static int size_layout = RR.get("id", "size_layout");

		public static int spacer = RR.get("id", "spacer");

		public static int textSpacerNoButtons = RR.get("id",
				"textSpacerNoButtons");
		public static int textSpacerNoTitle = RR.get("id", "textSpacerNoTitle");

		public static int third_app_dl_progress_text = RR.get("id",
				"third_app_dl_progress_text");

		public static int third_app_dl_progressbar = RR.get("id",
				"third_app_dl_progressbar");

		public static int third_app_warn_text = RR.get("id",
				"third_app_warn_text");

		public static int title = RR.get("id", "title");

		public static int titleDividerNoCustom = RR.get("id",
				"titleDividerNoCustom");
		public static int title_template = RR.get("id", "title_template");

		public static int topPanel = RR.get("id", "topPanel");

		public static int version_layout = RR.get("id", "version_layout");

		public static int version_textview = RR.get("id", "version_textview");
	}

	public static final class drawable {
		public static int upsdk_cancel_bg = RR.get("drawable",
				"upsdk_cancel_bg");

		public static int upsdk_cancel_normal = RR.get("drawable",
				"upsdk_cancel_normal");

		public static int upsdk_cancel_pressed_bg = RR.get("drawable",
				"upsdk_cancel_pressed_bg");

		public static int upsdk_third_download_bg = RR.get("drawable",
				"upsdk_third_download_bg");
	}

	public static final class dimen {

		public static int upsdk_margin_l = RR.get("dimen", "upsdk_margin_l");

		public static int upsdk_margin_m = RR.get("dimen", "upsdk_margin_m");

		public static int upsdk_margin_xs = RR.get("dimen", "upsdk_margin_xs");

		public static int upsdk_master_body_2 = RR.get("dimen",
				"upsdk_master_body_2");

		public static int upsdk_master_subtitle = RR.get("dimen",
				"upsdk_master_subtitle");
	}

	public static final class color {
		public static int emui_color_gray_1 = RR.get("color",
				"emui_color_gray_1");

		public static int emui_color_gray_10 = RR.get("color",
				"emui_color_gray_10");

		public static int emui_color_gray_7 = RR.get("color",
				"emui_color_gray_7");

		public static int upsdk_color_gray_1 = RR.get("color",
				"upsdk_color_gray_1");

		public static int upsdk_color_gray_10 = RR.get("color",
				"upsdk_color_gray_10");

		public static int upsdk_color_gray_7 = RR.get("color",
				"upsdk_color_gray_7");
	}

	public static final class attr {
		public static int allowStacking = RR.get("attr", "allowStacking");

		public static int buttonIconDimen = RR.get("attr", "buttonIconDimen");

		public static int buttonPanelSideLayout = RR.get("attr",
				"buttonPanelSideLayout");

		public static int layout = RR.get("attr", "layout");

		public static int listItemLayout = RR.get("attr", "listItemLayout");

		public static int listLayout = RR.get("attr", "listLayout");

		public static int multiChoiceItemLayout = RR.get("attr",
				"multiChoiceItemLayout");

		public static int paddingBottomNoButtons = RR.get("attr",
				"paddingBottomNoButtons");

		public static int paddingTopNoTitle = RR.get("attr", "paddingTopNoTitle");

		public static int showTitle = RR.get("attr", "showTitle");

		public static int singleChoiceItemLayout = RR.get("attr",
				"singleChoiceItemLayout");
	}
}
