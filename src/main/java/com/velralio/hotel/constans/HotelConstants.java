package com.velralio.hotel.constans;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.CityHeadPic;

import java.util.ArrayList;
import java.util.List;

/**
 * Global mutable state shared across the hotel module; every field here is public static, so any
 * caller may reassign it at runtime.
 */
public class HotelConstants {
	public static boolean flagH = false;
	public static boolean flagM = false;
	public static boolean flagN = false;
	public static boolean flagU = false;
	public static boolean flagV = false;
	public static int counterO = 0;
	public static long lastUpdateTime = 0;
	public static String cashbackRuleUrl = "http://promotion.hotelapp.example/app/2016/07/OrderCIRuleh5/index.html";
	public static String cashbackRuleWyUrl = "http://promotion.hotelapp.example/app/2018/01/OrderClRuleWYh5/index.html";
	public static String redCashExplainUrl="http://promotion.hotelapp.example/app/2016/redCashExplain/index.html?ref=hotel&hbch=hotel";
	public static String cashbackIntroUrl = "https://m.hotelapp-static.example/hybird/apphtml/statement/cashbackintro/index.html";
	public static String newCashbackIntroUrl = "https://m.hotelapp-static.example/hybird/apphtml/statement/newcashbackintro/index.html";
	public static String unsubscribeUrl = "https://promotion.hotelapp.example/weixin/2018/unsubscribe/index.html";
	public static String promotionCode = "500003";
	public static String invoiceUrlCopy = "https://m.hotelapp-static.example/static/webapp/hotel/html/ouinvoice/index.html";
	public static String invoiceUrl="https://m.hotelapp-static.example/static/webapp/hotel/html/ouinvoice/index.html";
	public static String traceTokenKey = "traceToken";

	public static String shareSuccessRpMessage="hotelRp分享成功，可以预订啦~";
	public static String shareSuccessMessage="分享成功，可以预订啦~";
	public static String emptyText="";
	public static String miniProgramUserName="YOUR_MINI_PROGRAM_USER_NAME";
	public static String miniProgramDetailPath="pages/main-pages/detail/detail";
	public static String miniProgramTypeId="1302034";

	public static List<CityHeadPic> cityHeadPics;

	/**
	 * Drawable ids looked up by position, so the order of entries matters to whatever indexes into
	 * this array.
	 */
	public static final int[] detailTagBackgrounds = {
			R.drawable.ih_hotel_details_around_bg, R.drawable.ih_hotel_special_bg,
			R.drawable.ih_hotel_details_timelimit_bg, R.drawable.ih_hotel_special_phone_bg,
			R.drawable.ih_hotel_details_longcui_bg, R.drawable.ih_hotel_details_gift_bg,
			R.drawable.ih_hotel_details_fastbook_bg, R.drawable.ih_hotel_details_wuzhe_bg,
			R.drawable.ih_hotel_details_fullcut_bg, R.drawable.ih_hotel_details_newexclusive_bg,
			R.drawable.ih_hotel_details_coupon_bg
	};

	public final static String[] cityNames = {
			"香港", "澳门", "澎湖", "台东", "花莲", "宜兰", "云林", "南投", "彰化", "新竹", "桃园", "基隆", "苗栗", "屏东", "金门",
			"金门县", "台中", "嘉义", "高雄", "台北", "台南", "马祖", "新北", "新北市"
	};
	public static final String[] certificateTypes = {
			"身份证", "军官证", "回乡证", "港澳通行证", "护照", "居留证", "其他", "台胞证", "台湾通行证"
	};

	public static boolean defaultEnabled = true;

	public static boolean priceFilterEnabled = false;
	/**
	 * Set when something changed elsewhere (an order, a login) that makes the shown hotel list stale;
	 * the list page reloads on its next restart and clears it.
	 */
	public static boolean isNeedRefreshHotelList = false;
	/**
	 * When on, every hotel item click in the list is tracked as one "hotelitem" event instead of the
	 * recommend/normal item events.
	 */
	public static boolean trackHotelItemEnabled = false;
	/**
	 * Price slider stops 50 apart; 22 entries covering 0 to 1050.
	 */
	public static final int[] shortPriceSteps = {
			0, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700,
			750, 800, 850, 900, 950, 1000, 1050
	};
// 目前最高只到1550
	public static final int[] longPriceSteps = {
			0, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700,
			750, 800, 850, 900, 950, 1000, 1050, 1100, 1150, 1200, 1250, 1300, 1350, 1400,
			1450, 1500, 1550
	};

	/**
	 * priceSteps and priceStepsExtended alias the arrays above and are not copies, so writing an
	 * element through either name changes both.
	 */
	public static int[] priceSteps = shortPriceSteps;
	public static int[] priceStepsExtended = longPriceSteps;
	/**
	 * Computed once at class load; reassigning priceSteps later leaves this at 21 unless it is
	 * updated too.
	 */
	public static int priceStepsLastIndex = priceSteps.length - 1;
	/**
	 * Computed once from the 32-entry long table, giving 31.
	 */
	public static int priceStepsExtendedLastIndex = priceStepsExtended.length - 1;
	/**
	 * Highest price of the domestic slider (the last short step, 1050), stored as "no upper limit".
	 */
	public static final int MAX_PRICE = 1050;
	/**
	 * Highest price of the extended slider (the last long step, 1550), used by global searches and
	 * post-differential domestic ones.
	 */
	public static final int MAX_PRICE_NEW = 1550;
	/**
	 * Index n gives the label for n breakfasts, from 0 to 10.
	 */
	public static final String[] breakfastOptions = {
			"无早", "单早", "双早", "三早", "四早", "五早", "六早", "七早", "八早", "九早", "十早"
	};

	public static JSONObject  cachedJsonConfig = null;
	
	/**
	 * Starts as an empty mutable list, never null.
	 */
	public static List<String> stringList=new ArrayList<String>();

	/**
	 * Fill-in page text kept while the user leaves the page; cleared once an order is created.
	 */
	public static String orderFillinTempInfo = "";

	/**
	 * Set by the fill-in page when the detail page must reload its products on return.
	 */
	public static boolean needRefreshHotelDetail = false;
}
