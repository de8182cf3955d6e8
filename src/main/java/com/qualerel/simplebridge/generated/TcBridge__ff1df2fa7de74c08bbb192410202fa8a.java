/*
 * Registers bridge handlers by putting one BridgeData per command into the caller's raw HashMap,
 * keyed by the first two constructor arguments joined with a colon. Each third argument is a fully
 * qualified class name held as a plain string, so the compiler checks neither that the class
 * exists nor that it follows a rename. Entries are independent, and their order has no meaning for
 * a HashMap. Putting a key that is already present replaces its earlier value. BridgeInfos.init is
 * the route by which these entries reach the map.
 */
package com.qualerel.simplebridge.generated;

import com.qualerel.simplebridge.BridgeData;

import java.util.HashMap;

/*注解处理器自动生成的代码*/
public class TcBridge__ff1df2fa7de74c08bbb192410202fa8a {

	/**
	 * The map is raw, so values go in unchecked. A null map makes the first put throw
	 * NullPointerException before anything is added.
	 */
	public static void init(HashMap map) {

		// The key splits at the colon into exactly the two leading arguments. A lookup must
		// reproduce both parts character for character, because HashMap compares String keys with
		// equals. _tc_ntv_datetime entries resolve to the bridge.datetime package.
		map.put( "_tc_ntv_datetime:pick_common_calendar", new BridgeData("_tc_ntv_datetime","pick_common_calendar","com.qualerel.android.module.webapp.bridge.datetime.PickCommonCalendar" ) );
		// _tc_ntv_web keys point at classes in the bridge.web package, as SetWebviewMark does
		// here, and every later _tc_ntv_web entry follows the same pattern.
		map.put( "_tc_ntv_web:set_webview_mark", new BridgeData("_tc_ntv_web","set_webview_mark","com.qualerel.android.module.webapp.bridge.web.SetWebviewMark" ) );
		// _tc_ntv_project entries resolve to bridge.project, and their class names add capitals
		// the function name lacks, so nonlogin becomes NonLogin. save_business_nonlogin_orders,
		// save_nonlogin_orders and update_nonlogin_orders are three distinct keys with three
		// classes.
		map.put( "_tc_ntv_project:save_business_nonlogin_orders", new BridgeData("_tc_ntv_project","save_business_nonlogin_orders","com.qualerel.android.module.webapp.bridge.project.SaveBusinessNonLoginOrders" ) );
		// _tc_ntv_util keys point at the bridge.utils package. Every such class name here carries
		// a WebBridge prefix that the function name lacks, so save_image_to_photos_album maps to
		// WebBridgeSaveImageToPhotosAlbum.
		map.put( "_tc_ntv_util:save_image_to_photos_album", new BridgeData("_tc_ntv_util","save_image_to_photos_album","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSaveImageToPhotosAlbum" ) );
		// _tc_ntv_user entries resolve to the bridge.user package. get_all_contacts is a separate
		// key from get_contacts, with its own class.
		map.put( "_tc_ntv_user:get_all_contacts", new BridgeData("_tc_ntv_user","get_all_contacts","com.qualerel.android.module.webapp.bridge.user.GetAllContacts" ) );
		map.put( "_tc_ntv_util:set_weixin_cardcoupon", new BridgeData("_tc_ntv_util","set_weixin_cardcoupon","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetWeixinCardCoupon" ) );
		// _tc_ntv_bar keys resolve to the bridge.navbar package, not to one named bar, so the
		// package cannot be derived by copying the object name.
		map.put( "_tc_ntv_bar:set_webview_forward", new BridgeData("_tc_ntv_bar","set_webview_forward","com.qualerel.android.module.webapp.bridge.navbar.SetWebviewForward" ) );
		map.put( "_tc_ntv_util:set_city", new BridgeData("_tc_ntv_util","set_city","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetCity" ) );
		map.put( "_tc_ntv_util:set_category_event", new BridgeData("_tc_ntv_util","set_category_event","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetCategoryEvent" ) );
		// verify_quickauth maps to BridgeQuickAuth, a class name not formed from the function
		// name, so renaming either side means editing this string by hand.
		map.put( "_tc_ntv_user:verify_quickauth", new BridgeData("_tc_ntv_user","verify_quickauth","com.qualerel.android.module.webapp.bridge.user.BridgeQuickAuth" ) );
		map.put( "_tc_ntv_util:create_qrimage", new BridgeData("_tc_ntv_util","create_qrimage","com.qualerel.android.module.webapp.bridge.utils.WebBridgeCreateQRImage" ) );
		// remove_timing_webapp_cache is a different key from remove_webapp_cache, because the
		// whole function name must match, not a prefix or suffix.
		map.put( "_tc_ntv_util:remove_timing_webapp_cache", new BridgeData("_tc_ntv_util","remove_timing_webapp_cache","com.qualerel.android.module.webapp.bridge.utils.WebBridgeRemoveTimingWebappCache" ) );
		// The class name Get_Contacts keeps an underscore, unlike the camel-case names used by the
		// other user entries.
		map.put( "_tc_ntv_user:get_contacts", new BridgeData("_tc_ntv_user","get_contacts","com.qualerel.android.module.webapp.bridge.user.Get_Contacts" ) );
		// The function name says installed_packages in the plural, while the class name ends in
		// the singular InstalledPackage.
		map.put( "_tc_ntv_util:check_installed_packages", new BridgeData("_tc_ntv_util","check_installed_packages","com.qualerel.android.module.webapp.bridge.utils.WebBridgeCheckInstalledPackage" ) );
		map.put( "_tc_ntv_util:wx_open_url", new BridgeData("_tc_ntv_util","wx_open_url","com.qualerel.android.module.webapp.bridge.utils.WebBridgeWXOpenUrl" ) );
		// _tc_ntv_sale entries resolve to bridge.sale. get_redpackage_with_price and
		// get_redpackage are distinct keys, since a lookup matches the whole string and never a
		// prefix.
		map.put( "_tc_ntv_sale:get_redpackage_with_price", new BridgeData("_tc_ntv_sale","get_redpackage_with_price","com.qualerel.android.module.webapp.bridge.sale.GetRedPackageWithPrice" ) );
		map.put( "_tc_ntv_bar:set_navbar", new BridgeData("_tc_ntv_bar","set_navbar","com.qualerel.android.module.webapp.bridge.navbar.SetNavBar" ) );
		// save_train_nonmember_order says nonmember where the other order keys say nonlogin, so
		// the two spellings are separate keys.
		map.put( "_tc_ntv_project:save_train_nonmember_order", new BridgeData("_tc_ntv_project","save_train_nonmember_order","com.qualerel.android.module.webapp.bridge.project.SaveTrainNonMemberOrder" ) );
		map.put( "_tc_ntv_util:set_event", new BridgeData("_tc_ntv_util","set_event","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetEvent" ) );
		// open_with_close, open_newurl and open_rule_url are three separate web keys, each bound
		// to its own class.
		map.put( "_tc_ntv_web:open_with_close", new BridgeData("_tc_ntv_web","open_with_close","com.qualerel.android.module.webapp.bridge.web.OpenWithClose" ) );
		// The function part read_installed_app_Info contains a capital I, so a lookup written all
		// in lowercase would miss this entry.
		map.put( "_tc_ntv_util:read_installed_app_Info", new BridgeData("_tc_ntv_util","read_installed_app_Info","com.qualerel.android.module.webapp.bridge.utils.WebBridgeReadInstalledAppInfo" ) );
		map.put( "_tc_ntv_bar:set_navbar_hidden", new BridgeData("_tc_ntv_bar","set_navbar_hidden","com.qualerel.android.module.webapp.bridge.navbar.SetNavBarHidden" ) );
		map.put( "_tc_ntv_bar:check_im_summary", new BridgeData("_tc_ntv_bar","check_im_summary","com.qualerel.android.module.webapp.bridge.navbar.CheckImSummary" ) );
		// _tc_ntv_map entries resolve to the bridge.map package.
		map.put( "_tc_ntv_map:select_train_city", new BridgeData("_tc_ntv_map","select_train_city","com.qualerel.android.module.webapp.bridge.map.SelectTrainCity" ) );
		map.put( "_tc_ntv_web:show_modal_webview", new BridgeData("_tc_ntv_web","show_modal_webview","com.qualerel.android.module.webapp.bridge.web.ShowModalWebview" ) );
		// start_screen_recorder and stop_screen_recorder are separate keys bound to separate
		// classes.
		map.put( "_tc_ntv_util:start_screen_recorder", new BridgeData("_tc_ntv_util","start_screen_recorder","com.qualerel.android.module.webapp.bridge.utils.WebBridgeStartScreenRecorder" ) );
		map.put( "_tc_ntv_map:select_discovery_city", new BridgeData("_tc_ntv_map","select_discovery_city","com.qualerel.android.module.webapp.bridge.map.SelectDiscoveryCity" ) );
		map.put( "_tc_ntv_util:record_info_for_intelligent_recommendation", new BridgeData("_tc_ntv_util","record_info_for_intelligent_recommendation","com.qualerel.android.module.webapp.bridge.utils.WebBridgeRecordInfoForIntelligentRecommendation" ) );
		map.put( "_tc_ntv_bar:set_webview_back", new BridgeData("_tc_ntv_bar","set_webview_back","com.qualerel.android.module.webapp.bridge.navbar.SetWebviewBack" ) );
		// pick_datetime, pick_date and pick_common_calendar all sit under _tc_ntv_datetime and
		// resolve to bridge.datetime.
		map.put( "_tc_ntv_datetime:pick_datetime", new BridgeData("_tc_ntv_datetime","pick_datetime","com.qualerel.android.module.webapp.bridge.datetime.PickDatetime" ) );
		map.put( "_tc_ntv_map:show_multi_lonlats", new BridgeData("_tc_ntv_map","show_multi_lonlats","com.qualerel.android.module.webapp.bridge.map.ShowMultiLonlats" ) );
		map.put( "_tc_ntv_project:select_vacation_dest", new BridgeData("_tc_ntv_project","select_vacation_dest","com.qualerel.android.module.webapp.bridge.project.SelectVacationDest" ) );
		map.put( "_tc_ntv_util:wx_bind_auth", new BridgeData("_tc_ntv_util","wx_bind_auth","com.qualerel.android.module.webapp.bridge.utils.WebBridgeWXBindAuth" ) );
		map.put( "_tc_ntv_user:social_login_auth", new BridgeData("_tc_ntv_user","social_login_auth","com.qualerel.android.module.webapp.bridge.user.SocialLoginAuth" ) );
		map.put( "_tc_ntv_user:check_lockpattern", new BridgeData("_tc_ntv_user","check_lockpattern","com.qualerel.android.module.webapp.bridge.user.CheckLockPattern" ) );
		// remove_webapp_cache lives under _tc_ntv_util, while clear_cache lives under _tc_ntv_web;
		// they are separate keys in different packages.
		map.put( "_tc_ntv_util:remove_webapp_cache", new BridgeData("_tc_ntv_util","remove_webapp_cache","com.qualerel.android.module.webapp.bridge.utils.WebBridgeRemoveWebappCache" ) );
		map.put( "_tc_ntv_web:send_error_info", new BridgeData("_tc_ntv_web","send_error_info","com.qualerel.android.module.webapp.bridge.web.SendErrorInfo" ) );
		map.put( "_tc_ntv_project:update_nonlogin_orders", new BridgeData("_tc_ntv_project","update_nonlogin_orders","com.qualerel.android.module.webapp.bridge.project.UpdateNonLoginOrders" ) );
		map.put( "_tc_ntv_web:clear_cache", new BridgeData("_tc_ntv_web","clear_cache","com.qualerel.android.module.webapp.bridge.web.ClearCache" ) );
		map.put( "_tc_ntv_util:set_webview_info", new BridgeData("_tc_ntv_util","set_webview_info","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetWebviewInfo" ) );
		map.put( "_tc_ntv_util:capture_webview_img", new BridgeData("_tc_ntv_util","capture_webview_img","com.qualerel.android.module.webapp.bridge.utils.WebBridgeCaptureWebviewImg" ) );
		map.put( "_tc_ntv_util:call_tel", new BridgeData("_tc_ntv_util","call_tel","com.qualerel.android.module.webapp.bridge.utils.WebBridgeCallTel" ) );
		// The timing cache has set, get and remove keys parallel to the plain webapp cache keys,
		// giving six keys with six classes.
		map.put( "_tc_ntv_util:set_timing_webapp_cache", new BridgeData("_tc_ntv_util","set_timing_webapp_cache","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetTimingWebappCache" ) );
		map.put( "_tc_ntv_util:keyword_search", new BridgeData("_tc_ntv_util","keyword_search","com.qualerel.android.module.webapp.bridge.utils.WebBridgeKeywordSearch" ) );
		map.put( "_tc_ntv_project:save_nonlogin_orders", new BridgeData("_tc_ntv_project","save_nonlogin_orders","com.qualerel.android.module.webapp.bridge.project.SaveNonLoginOrders" ) );
		map.put( "_tc_ntv_util:show_toast", new BridgeData("_tc_ntv_util","show_toast","com.qualerel.android.module.webapp.bridge.utils.WebBridgeShowToast" ) );
		map.put( "_tc_ntv_util:get_network_type", new BridgeData("_tc_ntv_util","get_network_type","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetNetworkType" ) );
		map.put( "_tc_ntv_util:set_webapp_cache", new BridgeData("_tc_ntv_util","set_webapp_cache","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetWebappCache" ) );
		// _tc_ntv_util:scan and _tc_ntv_project:scan_bank_card differ in both object and function,
		// so neither entry replaces the other.
		map.put( "_tc_ntv_util:scan", new BridgeData("_tc_ntv_util","scan","com.qualerel.android.module.webapp.bridge.utils.WebBridgeScan" ) );
		map.put( "_tc_ntv_util:get_clipboard", new BridgeData("_tc_ntv_util","get_clipboard","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetClipboard" ) );
		map.put( "_tc_ntv_bar:set_toolbar_hidden", new BridgeData("_tc_ntv_bar","set_toolbar_hidden","com.qualerel.android.module.webapp.bridge.navbar.SetToolbarHidden" ) );
		map.put( "_tc_ntv_util:send_hybrid_track_info", new BridgeData("_tc_ntv_util","send_hybrid_track_info","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSendHybridTrackInfo" ) );
		map.put( "_tc_ntv_util:get_timing_webapp_cache", new BridgeData("_tc_ntv_util","get_timing_webapp_cache","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetTimingWebappCache" ) );
		// update_trainorder_status maps to UpdateTrainOrderStatus, which splits trainorder into
		// two capitalised words.
		map.put( "_tc_ntv_project:update_trainorder_status", new BridgeData("_tc_ntv_project","update_trainorder_status","com.qualerel.android.module.webapp.bridge.project.UpdateTrainOrderStatus" ) );
		map.put( "_tc_ntv_util:get_app_info", new BridgeData("_tc_ntv_util","get_app_info","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetAppInfo" ) );
		map.put( "_tc_ntv_util:get_gravity_info", new BridgeData("_tc_ntv_util","get_gravity_info","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetGravityInfo" ) );
		map.put( "_tc_ntv_util:stop_screen_recorder", new BridgeData("_tc_ntv_util","stop_screen_recorder","com.qualerel.android.module.webapp.bridge.utils.WebBridgeStopScreenRecorder" ) );
		map.put( "_tc_ntv_web:jump_webview_mark", new BridgeData("_tc_ntv_web","jump_webview_mark","com.qualerel.android.module.webapp.bridge.web.JumpWebviewMark" ) );
		map.put( "_tc_ntv_util:set_clipboard", new BridgeData("_tc_ntv_util","set_clipboard","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetClipboard" ) );
		map.put( "_tc_ntv_util:send_uni_track_info", new BridgeData("_tc_ntv_util","send_uni_track_info","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSendUniTrackInfo" ) );
		map.put( "_tc_ntv_util:communicate_with_native", new BridgeData("_tc_ntv_util","communicate_with_native","com.qualerel.android.module.webapp.bridge.utils.WebBridgeCommunicateWithNative" ) );
		map.put( "_tc_ntv_bar:show_navbar_close_icon", new BridgeData("_tc_ntv_bar","show_navbar_close_icon","com.qualerel.android.module.webapp.bridge.navbar.ShowNavBarCloseIcon" ) );
		map.put( "_tc_ntv_util:show_tips_dialog", new BridgeData("_tc_ntv_util","show_tips_dialog","com.qualerel.android.module.webapp.bridge.utils.WebBridgeShowTipsDialog" ) );
		map.put( "_tc_ntv_map:select_disport_city", new BridgeData("_tc_ntv_map","select_disport_city","com.qualerel.android.module.webapp.bridge.map.SelectDisportCity" ) );
		map.put( "_tc_ntv_sale:select_redpackage", new BridgeData("_tc_ntv_sale","select_redpackage","com.qualerel.android.module.webapp.bridge.sale.SelectRedPackage" ) );
		map.put( "_tc_ntv_util:set_page", new BridgeData("_tc_ntv_util","set_page","com.qualerel.android.module.webapp.bridge.utils.WebBridgeSetPage" ) );
		// data_callback maps to DataCallBack, whose capital B does not follow the word split in
		// the function name.
		map.put( "_tc_ntv_web:data_callback", new BridgeData("_tc_ntv_web","data_callback","com.qualerel.android.module.webapp.bridge.web.DataCallBack" ) );
		map.put( "_tc_ntv_user:user_login", new BridgeData("_tc_ntv_user","user_login","com.qualerel.android.module.webapp.bridge.user.UserLogin" ) );
		map.put( "_tc_ntv_web:open_newurl", new BridgeData("_tc_ntv_web","open_newurl","com.qualerel.android.module.webapp.bridge.web.OpenNewUrl" ) );
		map.put( "_tc_ntv_sale:get_redpackage", new BridgeData("_tc_ntv_sale","get_redpackage","com.qualerel.android.module.webapp.bridge.sale.GetRedPackage" ) );
		map.put( "_tc_ntv_util:get_data", new BridgeData("_tc_ntv_util","get_data","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetData" ) );
		map.put( "_tc_ntv_web:open_rule_url", new BridgeData("_tc_ntv_web","open_rule_url","com.qualerel.android.module.webapp.bridge.web.OpenRuleUrl" ) );
		map.put( "_tc_ntv_datetime:pick_date", new BridgeData("_tc_ntv_datetime","pick_date","com.qualerel.android.module.webapp.bridge.datetime.PickDate" ) );
		map.put( "_tc_ntv_util:get_index_config", new BridgeData("_tc_ntv_util","get_index_config","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetIndexConfig" ) );
		map.put( "_tc_ntv_map:app_locate", new BridgeData("_tc_ntv_map","app_locate","com.qualerel.android.module.webapp.bridge.map.AppLocate" ) );
		map.put( "_tc_ntv_user:get_device_info", new BridgeData("_tc_ntv_user","get_device_info","com.qualerel.android.module.webapp.bridge.user.GetDeviceInfo" ) );
		map.put( "_tc_ntv_util:get_webapp_cache", new BridgeData("_tc_ntv_util","get_webapp_cache","com.qualerel.android.module.webapp.bridge.utils.WebBridgeGetWebappCache" ) );
		map.put( "_tc_ntv_user:user_logout", new BridgeData("_tc_ntv_user","user_logout","com.qualerel.android.module.webapp.bridge.user.UserLogout" ) );
		map.put( "_tc_ntv_bar:show_navbar_popup", new BridgeData("_tc_ntv_bar","show_navbar_popup","com.qualerel.android.module.webapp.bridge.navbar.ShowNavBarPopup" ) );
		map.put( "_tc_ntv_project:scan_bank_card", new BridgeData("_tc_ntv_project","scan_bank_card","com.qualerel.android.module.webapp.bridge.project.ScanBankCard" ) );
		// pick_flight_calendar sits under _tc_ntv_project and bridge.project, not under
		// _tc_ntv_datetime with the other date and calendar pickers, so a search by object name
		// alone will not find it.
		map.put( "_tc_ntv_project:pick_flight_calendar", new BridgeData("_tc_ntv_project","pick_flight_calendar","com.qualerel.android.module.webapp.bridge.project.PickFlightCalendar" ) );

	}

}
