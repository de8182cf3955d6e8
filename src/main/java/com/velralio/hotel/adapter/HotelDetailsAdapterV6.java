/*
 * Binds the hotel detail room list and wires each row's taps to detail pop-ups, discount windows,
 * share prompts and the order page. The list holds room type rows (view type 0), product rows
 * (type 1) and rate plan rows (type 3). convert dispatches on the view type; before each product
 * or rate plan bind it recomputes the shared hasSharedRp and shareable fields, which later bind
 * helpers read. Prices come from HotelProductHelper and are switched by useNewPrice and
 * showAllPrice. Booking paths end in bookRoom or bookProductRoom, which write into the shared
 * orderParam before opening the order page; a product held back for sharing is kept for
 * bookPendingProduct.
 */
package com.velralio.hotel.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.hoteldetail.HotelDetailRoomPopWindow;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.dialogutil.HotelShareWindowNew;
import com.velralio.hotel.dialogutil.HotelYouHuiWindowNew;
import com.velralio.hotel.entity.AttachRpPackInfo;
import com.velralio.hotel.entity.FlashSaleInfo;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.ProductSubtitleInfo;
import com.velralio.hotel.entity.RatePlanInfoV6;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfoV6;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTips;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.Share.CallPromotionShareListener;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;
import com.velralio.hotel.entity.TagInfoV6;
import com.velralio.hotel.interfaces.IRecommendRpView;
import com.velralio.hotel.interfaces.RecommendRpPresenter;
import com.velralio.hotel.ui.CenterAlignImageSpan;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.ui.banner.OnRoomPopCheckButtonListener;
import com.velralio.hotel.ui.label.HotelLabelView;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.hotel.vup.VupManager;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a mixed list built on BaseMultiItemQuickAdapter: addItemType in the constructor ties
 * each view type to a layout, and convert fills a recycled holder for one item. It also serves as
 * the IRecommendRpView of recommendPresenter, answering getClickSpot and getClickPage. Product row
 * taps set clickSpot before asking the presenter to report it.
 */
public class HotelDetailsAdapterV6 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements IRecommendRpView {
    /**
     * Host activity used for resources, window locking, request dates, tracking and opening pages.
     * Most click handlers dereference it without a null check, so the adapter must not outlive it.
     */
    private HotelDetailsActivityNew activity;
    /**
     * One order parameter object shared by every row. Booking handlers set IsPrimeRoom, and
     * bookRoom or bookProductRoom set commentPoint, right before the order page opens. Each
     * booking leaves its values in this instance until the next booking overwrites them.
     */
    private HotelOrderSubmitParam orderParam;
    private int cardWidth;
    private boolean priceClickable;
    /**
     * Hotel detail data. In the old price scheme its isShowSubCouponPrice picks between sub-coupon
     * and plain prices. Its comment point is copied into orders, its flags decide the new-customer
     * badge on room type rows, and its id is tracked on image taps.
     */
    private HotelDetailsResponseNew detailsResponse;
    /**
     * roomFoldable and roomPopEnabled are always tested together with ||. If either is set,
     * tapping a room type row toggles its products, tapping its image opens
     * HotelDetailRoomPopWindow, and the row shows up or down arrows. With both false, the image
     * opens the photo page and a grey right arrow is drawn.
     */
    private boolean roomFoldable;
    private boolean roomPopEnabled;
    private boolean enabled = true;
    private int currentPosition = 0;
    /**
     * When true, prices cover the whole stay: display and struck-through prices pass showAllPrice
     * to HotelProductHelper, rebates come from getRebateAllDouble, and the discount window lists
     * getShowTotal. The day label then reads "<nights>晚" with taxes included. When false, the
     * nightly average is shown with the "日均" label and the per-night tax listed separately.
     */
    private boolean showAllPrice;
    /**
     * Chooses the price scheme. True uses HotelProductHelper.getDisplayPrice and
     * getDisplayTotalPrice and shows the tax labels and the credit card notice. False uses
     * getDisplayBasePrice and getBasePrice and hides the tax label and the credit card notice.
     */
    private boolean useNewPrice;
    private List<RoomGroup> roomGroups = new ArrayList<>();
    public String defaultTab = "A";
    /**
     * Cached from the activity in the constructor; the bind code still checks it for null before
     * loading icons and colors.
     */
    private Resources resources;
    /**
     * shareable and hasSharedRp are per-bind state, overwritten before each row is filled: by
     * convert for rate plans and by bindProductItem for products. hasSharedRp means a logged-in
     * user and an item with a source rate plan. shareable holds isNotAllowed, which is true when
     * sharing is not forbidden. Helpers such as bindRpShareTips and bindRpBookButton read them, so
     * a helper called outside that sequence sees the values of whichever item was bound last.
     */
    private boolean shareable;
    private boolean hasSharedRp;

    /**
     * Receives goAskShare with the item's mroomId when a shared price needs a share and
     * ABTUtils.isShareWindowEnabled is false. Receives goAskPopDes when rpShareDesc is empty.
     * Every call site checks it for null first.
     */
    CallPromotionShareListener promotionShareListener;
    /**
     * When non-empty, this text replaces the discount badge prefix, giving "<label> ¥<amount>".
     * For logged-out users it also turns a tap on the badge into showing promotionDialogContent
     * (or asking callerListener for it) instead of opening the discount window.
     */
    private String promotionLabel;
    /**
     * Dialog text for the promotion badge; when it is empty the tap calls
     * callerListener.getContentResourece instead of showing a dialog.
     */
    private String promotionDialogContent;
    private ShareRoomIdKeyMap shareRoomIdKeyMap;
    /**
     * lastClickedProduct and pendingRoomPosition hold the product row whose booking tap was
     * diverted to sharing, so bookPendingProduct can book it later. pendingRoomPosition starts at
     * -1, which bookPendingProduct treats as nothing pending. Neither field is cleared after a
     * booking.
     */
    private HotelProductInfoV6 lastClickedProduct;
    private int pendingRoomPosition;

    private int mainRedColor;
    private int darkTextColor;

    /**
     * Asked for the promotion dialog text when promotionDialogContent is empty; see
     * HotelCallerListener.
     */
    private HotelCallerListener callerListener;
    /**
     * Set to true the first time any row shows a cancel-insurance or price-claim package tag, and
     * never reset in this class. hasPackageLabelShown therefore reports whether such a tag has
     * appeared since the adapter was built.
     */
    private boolean hasPackageLabel;
    private int grayColor;
    private int redColor;
    private int areaGrayColor;
    private int orangeColor;
    private int whiteColor;
    private int disableTextColor;
    private int greenColor;
    private int warnColor;

    private int pendingCount;
    private String emptyText;
    private HotelResponseShareInfo shareInfo;
    /**
     * Switches the naming scheme. When true, rate plan and product names use the rate plan's main
     * title and breakfast name, subtitles come from the rate plan's pipe-joined list, and the bed
     * type may come from the rate plan. When false, the structure name and the product subtitle
     * are used.
     */
    private boolean showSubtitle;
    /**
     * Set while a product name is bound and read right after by bindProductRoomInfo. It is reset
     * at the start of each product name bind.
     */
    private boolean noWindow;

    public HotelDetailsAdapterV6(HotelDetailsActivityNew context, boolean useNewPrice,
                                 HotelDetailsResponseNew detailsResponse,
                                 List<MultiItemEntity> dataList, HotelOrderSubmitParam orderParam) {
        // The item list goes to the library base class, which serves it back through getData() for
        // the parent and last-item lookups below; the fields that follow then get explicit
        // defaults.
        super(dataList);
        pendingCount = 0;
        emptyText = "";
        showSubtitle = false;
        noWindow = false;
        recommendPresenter = new RecommendRpPresenter(activity, this);
        clickSpot = "";
        promotionLabel = "";
        promotionDialogContent = "";
        hasPackageLabel = false;
        roomFoldable = false;
        roomPopEnabled = false;
        priceClickable = false;
        shareable = true;
        hasSharedRp = false;
        rpShareDesc = "";
        // -1 marks that no product booking is waiting; bookPendingProduct returns early on this
        // value.
        pendingRoomPosition = -1;
        this.detailsResponse = detailsResponse;
        activity = context;
        this.useNewPrice = useNewPrice;
        // These view type numbers must match the cases in convert and the item types the entities
        // report; type 2 has no layout registered here.
        addItemType(0, R.layout.ih_item_ht_details_roomgroup);
        addItemType(1, R.layout.ih_item_ht_details_rp);
        addItemType(3, R.layout.ih_hotel_room_rp_item);
        cardWidth = HotelUtils.getCardWidth();
        // Colors are read once here and reused by the bind helpers: grayColor and redColor tint
        // room type rows, areaGrayColor marks sold-out rows, warnColor colors share tips and
        // greenColor colors free-cancel text.
        resources = activity.getResources();
        grayColor = resources.getColor(R.color.ih_hotel_list_text_gray);
        redColor = resources.getColor(R.color.ih_main_color_red);

        areaGrayColor = resources.getColor(R.color.ih_hotel_detail_room_mianji_gray);
        orangeColor = resources.getColor(R.color.ih_hotel_color_ff9a33);
        mainRedColor = resources.getColor(R.color.ih_main_color_red);
        darkTextColor = resources.getColor(R.color.ih_hotel_txt_color_333);
        whiteColor = resources.getColor(R.color.ih_common_white);

        disableTextColor = resources.getColor(R.color.ih_disable_text_color);
        greenColor = resources.getColor(R.color.ih_color_43c19e);
        warnColor = resources.getColor(R.color.ih_hotel_color_f45728);
        this.orderParam = orderParam;
    }

    /**
     * Also pushes the flag into the currently held discount window, if any, so an open window
     * switches between total and average. Rows are not rebound here, so already bound prices
     * change only when the list is refreshed.
     */
    public void setShowAllPrice(boolean showAllPrice) {
        this.showAllPrice = showAllPrice;
        if (youHuiWindow != null) {
            youHuiWindow.setShowAllPrice(showAllPrice);
        }
    }

    /**
     * Passed to the share-capable openRoomDetailsPop overload when a tapped rate plan or product
     * has a shared price.
     */
    public void setShareInfo(HotelResponseShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Every call fully rebinds the holder and replaces its listeners, because holders are recycled
     * across items of the same view type; any view a helper forgets to reset keeps the previous
     * item's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        if (holder != null) {
            int itemType = holder.getItemViewType();
            switch (itemType) {
                // Room type rows: the layout position is reduced by one unless it is already 0, so
                // layout positions 0 and 1 both give 0, and 5 gives 4. bindRoomTypeItem compares
                // this adjusted index with the data size, and the image tap passes it to the pop
                // window and the photo page.
                case 0:// 房型
                    int position = holder.getLayoutPosition();
                    if (position > 0) {
                        position--;
                    }
                    RoomTypeInfoV6 roomTypeInfoV6 = (RoomTypeInfoV6) item;
                    bindRoomTypeItem(holder, roomTypeInfoV6, position);
                    bindRoomTypeClickListeners(holder, position, roomTypeInfoV6);
                    break;
                case 1:// 房型下的售卖规则
                    // Product rows get the same reduced position. Product handlers pass it to
                    // bookProductRoom and to showProductShareWindow, where index 0 sets
                    // IsPrimeRoom.
                    int position2 = holder.getLayoutPosition();
                    if (position2 > 0) {
                        position2--;
                    }
                    bindProductItem(holder, (HotelProductInfoV6) item, position2);
                    break;
                case 3:// 房型下的售卖规则
                    // Rate plan rows: parseFlags runs before any flag check in the bind. The
                    // position comes from the entity's own getIndex rather than the layout, so it
                    // is the rate plan's index inside its room type. bindRpShowMore compares it
                    // with the product count, and booking treats index 0 as the prime room.
                    HotelProductInfoV6Rp productGroup = (HotelProductInfoV6Rp) item;
                    productGroup.parseFlags();
                    int rpIndex = productGroup.getIndex();
                    // The shared fields are set before bindRpItem because bindRpShareTips,
                    // bindRpBookButton and bindRpSoldOut read them during that call.
                    hasSharedRp = isShareableRp(productGroup);
                    shareable = isNotAllowed(productGroup.getMroomId());
                    bindRpItem(holder, productGroup, rpIndex);
                    // Listeners are attached after the bind and capture this rate plan and index,
                    // so each rebind replaces them with ones for the new item.
                    bindRpClickListeners(holder, productGroup, rpIndex, productGroup.getName());
                default:
                    break;
            }
        }
    }


    /**
     * True only for a logged-in user and a rate plan that carries a source rate plan (getSrcRp).
     * Such a row shows the shared price, and booking it is redirected to sharing or to the source
     * rate plan. Null gives false.
     */
    public boolean isShareableRp(HotelProductInfoV6Rp oriRpInfoV6) {
        if (oriRpInfoV6 == null) {
            return false;
        }
        return User.getInstance().isLogin() && oriRpInfoV6.getSrcRp() != null;
    }

    /**
     * Returns true when HotelUtils.isShareForbidden reports false for the activity, so true means
     * sharing is permitted. The result is stored as shareable and is combined with isShareableRp
     * or isShareableProduct before any share prompt.
     */
    public boolean isNotAllowed(String roomId) {
        return HotelUtils.isShareForbidden(activity) ? false : true;
    }


    /**
     * Re-attaches every tap handler of a rate plan row. The price area opens the room detail pop,
     * the book button books or asks for a share, and the discount badge opens the discount window
     * or the promotion dialog. Show-more loads more rate plans, the unshare strip books the source
     * rate plan, and the tips view shows the share description. Most handlers return at once while
     * activity.isWindowLocked() is true; show-more does not check it.
     */
    private void bindRpClickListeners(BaseViewHolder holder, HotelProductInfoV6Rp rpInfo, int position, String name) {
        //点击产品价格
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.hotel_detail_room_pop);
        if (linearLayout != null) {
            LinearLayout linearLayout1 = (LinearLayout) holder.getView(R.id.hotel_detail_room_pop);
            linearLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is tracked before the lock check, so it is logged even when the
                    // window is locked and nothing opens.
                    HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                            "rpInfo");
                    if (activity.isWindowLocked()) {
                        return;
                    }
                    // A rate plan without room group info opens nothing, although the tracking
                    // above has already run.
                    if (rpInfo.getRoomGroupInfo() == null) {
                        return;
                    }
                    trackRpCheck(rpInfo);
                    // Shared-price rate plans use the overload that also receives shareInfo; other
                    // rate plans use the plain one with showAllPrice. Both pass the converted
                    // Room, the shared orderParam and the converted hotel detail.
                    if (isShareableRp(rpInfo) && isNotAllowed(rpInfo.getMroomId())) {
                        HotelProductHelper.openRoomDetailsPop(activity, HotelUtilsDetailsTrans.toRoomFromRp(rpInfo),
                                orderParam,
                                HotelUtilsDetailsTrans.convertHotelDetail(activity.getHotelDetailResponse()),
                                0, 5, 1, false, showAllPrice, shareInfo);
                    } else {
                        HotelProductHelper.openRoomDetailsPop(activity, HotelUtilsDetailsTrans.toRoomFromRp(rpInfo),
                                orderParam,
                                HotelUtilsDetailsTrans.convertHotelDetail(activity.getHotelDetailResponse()),
                                0, 5, 1, showAllPrice);
                    }
                    // Tracked after the pop is opened, with the hotel, room and rate plan ids.
                    trackRoomDetail(rpInfo);

                }
            });


        }
        LinearLayout linearLayout1 = (LinearLayout) holder.getView(R.id.hotel_detail_yuding);
        if (linearLayout1 != null) {
            LinearLayout linearLayout2 = (LinearLayout) holder.getView(R.id.hotel_detail_yuding);
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.isWindowLocked()) {
                        return;
                    }
                    // A sold-out rate plan's book button does nothing; bindRpSoldOut has already
                    // shown it as sold out.
                    if (!rpInfo.isRoomAvailable()) {
                        return;
                    }
                    // A shared price cannot be booked directly. The two-price share window opens
                    // when ABTUtils.isShareWindowEnabled is true; otherwise the listener is asked
                    // to start a share. Booking at the source price goes through the unshare strip
                    // or the window's direct button.
                    if (isShareableRp(rpInfo) && isNotAllowed(rpInfo.getMroomId())) {

                        if (ABTUtils.isShareWindowEnabled(activity)) {
                            showRpShareWindow(rpInfo, position);
                        } else {
                            if (promotionShareListener != null) {
                                promotionShareListener.goAskShare(rpInfo.getMroomId());
                            }
                        }
                    } else {
                        HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                                "bookRP");
                        trackRpBook(rpInfo);
                        // When flag 23 is set, only the ih_hotel_book_arrivetime_over_tip message
                        // is shown and nothing is booked.
                        if (rpInfo.getTheStateFromTheFlags(23)) {
                            DialogUtils.showMessageDialog(activity,
                                    activity.getString(R.string.ih_hotel_book_arrivetime_over_tip));
                        } else {
                            // IsPrimeRoom is written before the room group check below, so a
                            // return there still leaves the new value in the shared orderParam.
                            orderParam.IsPrimeRoom = position == 0 ? true : false;
                            // 将房型组信息转换为房型
                            final Room room = HotelUtilsDetailsTrans.toRoomFromRp(rpInfo);
                            // The Room built from the rate plan is marked as not an hour room and
                            // given the row's room group info before it reaches the order page.
                            room.setHourRoom(false);
                            if (rpInfo.getRoomGroupInfo() == null) {
                                return;
                            }
                            room.setRoomGroupInfo(rpInfo.getRoomGroupInfo());
                            // For logged-out users, the whole hotel detail response is stored as
                            // JSON in VupManager.hotel before the order page opens.
                            if (!User.getInstance().isLogin()) {
                                VupManager.hotel.setHotelDetail(
                                        JSON.toJSONString(activity.getHotelDetailResponse()));
                            }
                            //常规产品预订
                            HotelProductHelper.trackBookHotelEvent(position, rpInfo, orderParam, activity);
                            trackRpCheck(rpInfo);
                            bookRoom(room, position);
                        }
                    }
                }
            });
        }

        TextView textView = (TextView) holder.getView(R.id.hotel_details_item_youhui_ptimize);
        if (textView != null) {
            TextView textView1 = (TextView) holder.getView(R.id.hotel_details_item_youhui_ptimize);
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.isWindowLocked()) {
                        return;
                    }
                    // Logged-out users get the promotion dialog when a promotion label is set, or
                    // a callerListener request when the dialog text is empty. Logged-in users, and
                    // any user when the label is empty, get the discount window.
                    if ((StringUtils.isNotEmpty(promotionLabel))
                            && activity != null && !User.getInstance().isLogin()) {
                        if (com.velralio.utils.StringUtils.isNotEmpty(promotionDialogContent)) {
                            DialogUtils.showDialog(activity, null, promotionDialogContent);
                        } else if (callerListener != null) {
                            callerListener.getContentResourece();
                        }
                    } else {
                        // The window needs at least one discount line; with none, the tap does
                        // nothing.
                        if (rpInfo == null || rpInfo.getShow() == null
                                || rpInfo.getShow().size() <= 0) {
                            return;
                        }
                        HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                                "offerdetails");
                        // A new window is built on each tap and kept in youHuiWindow, so
                        // setShowAllPrice reaches the most recently opened one. The current
                        // showAllPrice and useNewPrice are passed in at construction.
                        if (youHuiWindow != null) {
                            youHuiWindow = null;
                        }
                        youHuiWindow = new HotelYouHuiWindowNew(activity, showAllPrice, useNewPrice);
                        // The window's action button repeats the book-button logic for this rate
                        // plan. It shows the arrive-time tip, redirects to sharing, or books, then
                        // dismisses the window.
                        youHuiWindow.setCallBackYouHui(new HotelYouHuiWindowNew.CallBackYouHui() {
                            @Override
                            public void call() {
                                if (rpInfo == null) {
                                    return;
                                }
                                HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                                        "offerdetails_button");
                                if (rpInfo.getTheStateFromTheFlags(23)) {
                                    DialogUtils.showMessageDialog(activity,
                                            activity.getString(R.string.ih_hotel_book_arrivetime_over_tip));
                                } else {
                                    if (isShareableRp(rpInfo) && isNotAllowed(rpInfo.getMroomId())) {
                                        if (ABTUtils.isShareWindowEnabled(activity)) {
                                            showRpShareWindow(rpInfo, position);
                                        } else {
                                            if (promotionShareListener != null) {
                                                promotionShareListener.goAskShare(rpInfo.getMroomId());
                                            }
                                        }
                                        youHuiWindow.dismiss();
                                        return;
                                    }
                                    orderParam.IsPrimeRoom = position == 0 ? true : false;
                                    // 将房型组信息转换为房型
                                    final Room room = HotelUtilsDetailsTrans.toRoomFromRp(rpInfo);
                                    room.setHourRoom(false);
                                    if (rpInfo.getRoomGroupInfo() == null) {
                                        return;
                                    }
                                    room.setRoomGroupInfo(rpInfo.getRoomGroupInfo());
                                    if (!User.getInstance().isLogin()) {
                                        VupManager.hotel.setHotelDetail(
                                                JSON.toJSONString(activity.getHotelDetailResponse()));
                                    }
                                    //常规产品预订
                                    HotelProductHelper.trackBookHotelEvent(position, rpInfo, orderParam, activity);
                                    trackRpCheck(rpInfo);
                                    bookRoom(room, position);
                                }
                                youHuiWindow.dismiss();
                            }
                        });
                        // The window learns whether the room can still be booked. It then receives
                        // the discount lines, the request params, the name stored by
                        // bindRpRoomName (getTempRoomName), the base price from getBasePrice and
                        // the displayed price from getRpDisplayPrice, both formatted by
                        // MathUtils.formatAmount.
                        youHuiWindow.setRoomAvailable(rpInfo.isRoomAvailable());
                        String totalPrice = MathUtils.formatAmount(HotelProductHelper.getBasePrice(rpInfo));
                        String avgPrice = MathUtils.formatAmount(getRpDisplayPrice(rpInfo));

                        // showAllPrice picks the whole-stay discount lines (getShowTotal) over the
                        // nightly ones (getShow), matching the price the row shows.
                        youHuiWindow.setData(
                                HotelUtilsDetailsTrans.convertShowList(showAllPrice ? rpInfo.getShowTotal() : rpInfo.getShow()),
                                activity.getM_requestParams(),
                                rpInfo.getTempRoomName(), totalPrice, avgPrice);
                        // Anchored at the bottom of the activity's decor view.
                        View rootView = activity.getWindow().getDecorView();
                        if (rootView != null) {
                            youHuiWindow.showCostWindow(rootView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            });
        }

        // Finds the room type that owns this rate plan with getParentPosition and asks the
        // activity to load its rate plans. bindRpShowMore shows this button only when that lookup
        // succeeded and fewer rate plans are loaded than getRpTotal.
        LinearLayout linearLayout2 = (LinearLayout) holder.getView(R.id.hotel_detail_showmore);
        if (linearLayout2 != null) {
            LinearLayout linearLayout3 = (LinearLayout) holder.getView(R.id.hotel_detail_showmore);
            linearLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                            "rpMore");
                    int rpKeyPosition = getParentPosition((MultiItemEntity) rpInfo);
                    RoomTypeInfoV6 rpInfoV6 = getRoomTypeAt(rpKeyPosition);
                    if (activity != null) {
                        activity.requestProductOfRoomType(rpInfoV6, rpKeyPosition, 0);
                    }
                }
            });
        }

        // The unshare strip books the source rate plan at its own price instead of the shared one.
        // The source first gets the row's room group info, because the null check below and the
        // Room's setRoomGroupInfo read that field from it.
        holder.setOnClickListener(R.id.ht_details_book_unshare_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (!rpInfo.isRoomAvailable()) {
                    return;
                }
                final HotelProductInfoV6Rp orignalProduct = rpInfo.getSrcRp();
                if (orignalProduct == null) {
                    return;
                }
                orignalProduct.setRoomGroupInfo(rpInfo.getRoomGroupInfo());

                HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                        "bookRP");
                // Booking events are tracked for the source rate plan, not the shared one.
                trackRpBook(orignalProduct);
                if (orignalProduct.getTheStateFromTheFlags(23)) {
                    DialogUtils.showMessageDialog(activity,
                            activity.getString(R.string.ih_hotel_book_arrivetime_over_tip));
                } else {
                    orderParam.IsPrimeRoom = position == 0 ? true : false;
                    // 将房型组信息转换为房型
                    final Room room = HotelUtilsDetailsTrans.toRoomFromRp(orignalProduct);
                    room.setHourRoom(false);
                    if (orignalProduct.getRoomGroupInfo() == null) {
                        return;
                    }
                    room.setRoomGroupInfo(orignalProduct.getRoomGroupInfo());
                    if (!User.getInstance().isLogin()) {
                        VupManager.hotel.setHotelDetail(
                                JSON.toJSONString(activity.getHotelDetailResponse()));
                    }
                    //常规产品预订
                    HotelProductHelper.trackBookHotelEvent(position, orignalProduct, orderParam, activity);
                    trackRpCheck(orignalProduct);
                    bookRoom(room, position);
                }

            }
        });

        // This button reacts only for shared-price rate plans, with the share window or a share
        // request; other rows ignore the tap.
        holder.setOnClickListener(R.id.ht_dt_rp_unshare_ding_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (!rpInfo.isRoomAvailable()) {
                    return;
                }
                if (isShareableRp(rpInfo) && isNotAllowed(rpInfo.getMroomId())) {
                    if (ABTUtils.isShareWindowEnabled(activity)) {
                        showRpShareWindow(rpInfo, position);
                    } else {
                        if (promotionShareListener != null) {
                            promotionShareListener.goAskShare(rpInfo.getMroomId());
                        }
                    }
                }

            }
        });


        // For shared-price rate plans, the tip opens the share description: the text from
        // setRpShareDesc when present, otherwise the listener's goAskPopDes.
        holder.setOnClickListener(R.id.hotel_book_rp_tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (isShareableRp(rpInfo) && isNotAllowed(rpInfo.getMroomId())) {
                    if (StringUtils.isNotEmpty(rpShareDesc)) {
                        showShareDescription(rpShareDesc);
                    } else {
                        if (promotionShareListener != null) {
                            promotionShareListener.goAskPopDes();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the two-price share window for a product row: the shared price (this product) goes
     * first and the source product's price second, both prefixed with "¥". For example, if
     * formatAmount gives "450" and "500", the window gets "¥450" and "¥500". Its share button asks
     * the listener to share; its direct button books the source product.
     */
    private void showProductShareWindow(HotelProductInfoV6 rpInfo, int position) {
        HotelShareWindowNew windowNew = new HotelShareWindowNew(activity);
        windowNew.setFromWhere(2);
        windowNew.setClippingEnabled(false);
        double orignalPrice = getProductDisplayPrice(rpInfo.getSrcRp());
        String mainPrice = MathUtils.formatAmount(orignalPrice);
        double avgPrice = getProductDisplayPrice(rpInfo);
        String subPrice = MathUtils.formatAmount(avgPrice);
        windowNew.setData("¥" + subPrice, "¥" + mainPrice);
        windowNew.setOnShareButtonClick(new HotelShareWindowNew.onShareButtonClick() {
            @Override
            public void onShareClick() {
                if (promotionShareListener != null) {
                    promotionShareListener.goAskShare(rpInfo.getMroomId());
                }
            }
        });
        // The direct-booking path copies the room group info onto the source product and tracks
        // it. It shows the arrive-time tip for flag 23; otherwise it sets IsPrimeRoom from the
        // index and books through bookRoom.
        windowNew.setOnDirectButtonClick(new HotelShareWindowNew.onDirectButtonClick() {
            @Override
            public void onDirectClick() {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (!rpInfo.isRoomAvailable()) {
                    return;
                }
                final HotelProductInfoV6 orignalProduct = rpInfo.getSrcRp();
                if (orignalProduct == null) {
                    return;
                }
                orignalProduct.setRoomGroupInfo(rpInfo.getRoomGroupInfo());


                HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                        "bookRP");
                trackProductBookClick(orignalProduct);
                if (orignalProduct.getTheStateFromTheFlags(23)) {
                    DialogUtils.showMessageDialog(activity,
                            activity.getString(R.string.ih_hotel_book_arrivetime_over_tip));
                } else {
                    orderParam.IsPrimeRoom = position == 0 ? true : false;
                    // 将房型组信息转换为房型
                    final Room room = HotelUtilsDetailsTrans.toRoomFromProduct(orignalProduct);
                    room.setHourRoom(false);
                    if (orignalProduct.getRoomGroupInfo() == null) {
                        return;
                    }
                    room.setRoomGroupInfo(orignalProduct.getRoomGroupInfo());
                    if (!User.getInstance().isLogin()) {
                        VupManager.hotel.setHotelDetail(
                                JSON.toJSONString(activity.getHotelDetailResponse()));
                    }
                    //常规产品预订
                    HotelProductHelper.trackBookHotelEvent(position, orignalProduct, orderParam, activity);
                    trackProductCheck(orignalProduct);
                    bookRoom(room, position);
                }
            }
        });
        View rootView = activity.getWindow().getDecorView();
        if (rootView != null) {
            windowNew.showCostWindow(rootView, Gravity.BOTTOM, 0,
                    0);
        }

    }

    /**
     * Rate plan version of showProductShareWindow, taking both prices from getRpDisplayPrice. Its
     * direct button books the source rate plan through bookRoom, with the same steps as the
     * unshare strip.
     */
    private void showRpShareWindow(HotelProductInfoV6Rp rpInfo, int position) {
        HotelShareWindowNew windowNew = new HotelShareWindowNew(activity);
        windowNew.setFromWhere(2);
        windowNew.setClippingEnabled(false);
        double orignalPrice = getRpDisplayPrice(rpInfo.getSrcRp());
        String mainPrice = MathUtils.formatAmount(orignalPrice);
        double avgPrice = getRpDisplayPrice(rpInfo);
        String subPrice = MathUtils.formatAmount(avgPrice);
        windowNew.setData("¥" + subPrice, "¥" + mainPrice);
        windowNew.setOnShareButtonClick(new HotelShareWindowNew.onShareButtonClick() {
            @Override
            public void onShareClick() {
                if (promotionShareListener != null) {
                    promotionShareListener.goAskShare(rpInfo.getMroomId());
                }
            }
        });
        windowNew.setOnDirectButtonClick(new HotelShareWindowNew.onDirectButtonClick() {
            @Override
            public void onDirectClick() {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (!rpInfo.isRoomAvailable()) {
                    return;
                }
                final HotelProductInfoV6Rp orignalProduct = rpInfo.getSrcRp();
                if (orignalProduct == null) {
                    return;
                }
                orignalProduct.setRoomGroupInfo(rpInfo.getRoomGroupInfo());
                HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                        "bookRP");
                trackRpBook(orignalProduct);
                if (orignalProduct.getTheStateFromTheFlags(23)) {
                    DialogUtils.showMessageDialog(activity,
                            activity.getString(R.string.ih_hotel_book_arrivetime_over_tip));
                } else {
                    orderParam.IsPrimeRoom = position == 0 ? true : false;
                    // 将房型组信息转换为房型
                    final Room room = HotelUtilsDetailsTrans.toRoomFromRp(orignalProduct);
                    room.setHourRoom(false);
                    if (orignalProduct.getRoomGroupInfo() == null) {
                        return;
                    }
                    room.setRoomGroupInfo(orignalProduct.getRoomGroupInfo());
                    if (!User.getInstance().isLogin()) {
                        VupManager.hotel.setHotelDetail(
                                JSON.toJSONString(activity.getHotelDetailResponse()));
                    }
                    //常规产品预订
                    HotelProductHelper.trackBookHotelEvent(position, orignalProduct, orderParam, activity);
                    trackRpCheck(orignalProduct);
                    bookRoom(room, position);

                }
            }
        });
        View rootView = activity.getWindow().getDecorView();
        if (rootView != null) {
            windowNew.showCostWindow(rootView, Gravity.BOTTOM, 0,
                    0);
        }

    }

    /**
     * Copies the hotel's comment point into the shared orderParam when detail data is present,
     * then opens the order page for the room at the given position.
     */
    private void bookRoom(Room room, int position) {
        if (detailsResponse != null) {
            orderParam.commentPoint = detailsResponse.getCommentPoint();
        }
        HotelProductHelper.openOrderPage(activity, room, orderParam, position,
                0);
    }


    /**
     * Tracks a room detail view with the hotel id from orderParam, the room id when room group
     * info is present, and the product id.
     */
    private void trackRoomDetail(HotelProductInfoV6Rp rpInfo) {
        InfoEvent evnet = new InfoEvent();
        evnet.put("hid", orderParam.HotelId);
        if (rpInfo.getRoomGroupInfo() != null) {
            evnet.put("rid", rpInfo.getRoomGroupInfo().getRoomId());
        }
        evnet.put("rpid", rpInfo.getProductId());
        HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                "roomdetail", evnet);
    }

    /**
     * Tracks a rate plan check with checkrptype set to the package's attach flag, or 0 when the
     * rate plan has no rate plan info or no package; trackProductCheck does the same for products.
     */
    private void trackRpCheck(HotelProductInfoV6Rp oriRpInfoV6) {
        int bookRpType = 0;
        if (oriRpInfoV6 != null && oriRpInfoV6.getRpInfo() != null
                && oriRpInfoV6.getRpInfo().getRpPack() != null) {
            AttachRpPackInfo info = oriRpInfoV6.getRpInfo().getRpPack();
            bookRpType = info.getAttachFlag();
        }

        InfoEvent evnet = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("checkrptype", bookRpType);
        evnet.put("etinf", jsonObject);
        HotelProjecMarktTools.trackEvent(activity, "bookhotelPage", "checkrp",
                evnet);
    }

    private void trackProductCheck(HotelProductInfoV6 oriRpInfoV6) {
        int bookRpType = 0;
        if (oriRpInfoV6 != null && oriRpInfoV6.getRpInfo() != null
                && oriRpInfoV6.getRpInfo().getRpPack() != null) {
            AttachRpPackInfo info = oriRpInfoV6.getRpInfo().getRpPack();
            bookRpType = info.getAttachFlag();
        }

        InfoEvent evnet = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("checkrptype", bookRpType);
        evnet.put("etinf", jsonObject);
        HotelProjecMarktTools.trackEvent(activity, "bookhotelPage", "checkrp",
                evnet);
    }

    /**
     * One holder serves three layouts. A null item hides the price, book and bottom tag areas and
     * shows the no-room layout. An mroomId of "0-1" shows the no-room layout with a rounded bottom
     * and hides the rest, including show-more. Anything else shows the normal areas and goes
     * through the helpers below.
     */
    public void bindRpItem(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo, int position) {
        if (bookRoomInfo == null) {
            holder.setGone(R.id.no_room_layout, true);
            holder.setGone(R.id.hotel_room_bottom_tag_layout, false);
            holder.setGone(R.id.hotel_detail_room_pop, false);
            holder.setGone(R.id.hotel_detail_yuding, false);
            return;
        } else if (StringUtils.isNotEmpty(bookRoomInfo.getMroomId()) && bookRoomInfo.getMroomId()
                .equals("0-1")) {
            // The "0-1" row returns here, before any helper runs, so only the views listed in this
            // branch are touched for it.
            holder.setVisible(R.id.no_room_layout, true);
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.hotel_details_book_white_back);
            linearLayout.setBackgroundResource(R.drawable.ih_bg_ffffff_16px_bottom);
            holder.setGone(R.id.hotel_book_rp_tips, false);
            holder.setGone(R.id.hotel_room_bottom_tag_layout, false);
            holder.setGone(R.id.hotel_detail_room_pop, false);
            holder.setGone(R.id.hotel_detail_yuding, false);
            holder.setGone(R.id.hotel_book_rp_space1, false);
            holder.setVisible(R.id.hotel_book_rp_space2, true);
            holder.setGone(R.id.hotel_detail_showmore, false);
            return;
        } else {
            holder.setGone(R.id.no_room_layout, false);
            holder.setVisible(R.id.hotel_room_bottom_tag_layout, true);
            holder.setVisible(R.id.hotel_detail_room_pop, true);
            holder.setVisible(R.id.hotel_detail_yuding, true);
        }

        // Helper order matters. bindRpBookButton styles only available rows, and bindRpSoldOut
        // then overrides its text and colors for sold-out ones. bindRpTips runs before
        // bindRpShareTips, whose share texts replace the tip in the same view. updateTopTagLayout
        // runs after the tag helpers so it sees the visibility they set.
        boolean isRateplanAvailable = bookRoomInfo.isRoomAvailable();
        bindRpDiscount(holder, bookRoomInfo);// 显示价格折扣，公共优惠
        bindRpPrice(holder, bookRoomInfo);
        bindRpNameAndLowestLabel(holder, bookRoomInfo);
        bindRpSupplierAndCancelRule(holder, bookRoomInfo);
        bindRpStockAndResale(holder, bookRoomInfo);
        bindRpSubtitle(holder, bookRoomInfo);
        bindRpTips(holder, bookRoomInfo);
        bindRpBookButton(holder, bookRoomInfo);
        if (!isRateplanAvailable) {
            bindRpSoldOut(holder, bookRoomInfo);
        }
        bindRpWindowTip(holder, bookRoomInfo);
        bindRpShareTips(holder, bookRoomInfo);
        bindRpTags(holder, bookRoomInfo);
        bindRpPackageTags(holder, bookRoomInfo);
        bindRpShowMore(holder, bookRoomInfo, position);
        updateTopTagLayout(holder);

        // The booking logo follows flag 19.
        View bookingLogo = holder.getView(R.id.booking_logo);
        if (bookingLogo != null) {
            if (bookRoomInfo.getTheStateFromTheFlags(19)) {
                bookingLogo.setVisibility(View.VISIBLE);
            } else {
                bookingLogo.setVisibility(View.GONE);
            }
        }
        // The last addition with key "creditcardnotice" wins. Its content is shown only in the new
        // price scheme and only when non-empty; a null content also hides the view.
        TextView textView = null;
        String tip = "";
        List<RoomAdditionInfoV6> additionList = bookRoomInfo.getAdditionList();
        if (additionList != null) {
            for (RoomAdditionInfoV6 room : additionList) {
                if (TextUtils.equals(room.getKey(), "creditcardnotice")) {
                    tip = room.getContent();
                }
            }
        }
        textView = (TextView) holder.getView(R.id.creditcard_tip);
        if (tip != null) {
            if (!TextUtils.isEmpty(tip) && useNewPrice) {
                textView.setText(tip);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the rate plan's special window tip when it has one and hides the block otherwise, so a
     * recycled holder does not keep an old tip.
     */
    private void bindRpWindowTip(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        if (bookRoomInfo == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) holder.getView(R.id.hotel_book_win_des_back);
        if (layout != null) {
            if (bookRoomInfo.getRpInfo() != null && StringUtils.isNotEmpty(
                    bookRoomInfo.getRpInfo().getSpecialWindowTip())) {
                layout.setVisibility(View.VISIBLE);
                String windowTip = bookRoomInfo.getRpInfo().getSpecialWindowTip();
                holder.setText(R.id.hotel_book_win_des_tip, windowTip);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the unshare strip and the content background, then styles the tips view from the
     * shared fields. With a shared price and sharing permitted it shows "分享优惠价" with a share icon,
     * a label, the source price, and the unshare strip when ABTUtils.isShareWindowEnabled is
     * false. With a shared price but sharing not permitted it shows "分享成功已享优惠" without an icon.
     * Otherwise it only clears the icon, leaving bindRpTips' text.
     */
    public void bindRpShareTips(BaseViewHolder holder, HotelProductInfoV6Rp oriRpInfoV6Rp) {
        //分享优惠文字
        TextView wxshareTips = (TextView) holder.getView(R.id.hotel_book_rp_tips);
        //未分享 的布局
        RelativeLayout unshareBack = (RelativeLayout) holder.getView(R.id.ht_details_book_unshare_back);
        if (unshareBack != null) {
            unshareBack.setVisibility(View.GONE);
        }
        LinearLayout bookBack = (LinearLayout) holder.getView(R.id.hotel_details_book_content_back);
        if (bookBack != null) {
            bookBack.setBackgroundResource(R.drawable.ih_bg_f8f8f8_8px);
        }


        // hasSharedRp and shareable come from the current bind in convert(...), so this method must
        // not be called before they are set.
        if (hasSharedRp) {
            wxshareTips.setVisibility(View.VISIBLE);
            wxshareTips.setTextColor(warnColor);
            wxshareTips.setBackgroundResource(R.drawable.ih_hotel_bg_share_tip2);
            // The 0px background replaces the 8px one set above while the unshare strip may be
            // shown.
            if (shareable) {
                if (!ABTUtils.isShareWindowEnabled(activity)) {
                    unshareBack.setVisibility(View.VISIBLE);
                }
                if (bookBack != null) {
                    bookBack.setBackgroundResource(R.drawable.ih_bg_f8f8f8_0px);
                }
                if (resources != null) {
                    Drawable drawableRight = resources.getDrawable(R.drawable.ih_icon_details_rp_share);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                            drawableRight.getMinimumHeight());
                    wxshareTips.setCompoundDrawables(null, null, drawableRight, null);
                }
                wxshareTips.setText("分享优惠价");
                // The strip label is the name of the first type-4 tag among the source rate plan's
                // other tags, skipping null entries; without one, the fixed "不分享好友，单独预订" text is
                // used.
                String shareLabel = "";
                List<TagInfoV6> tags = null;
                if (oriRpInfoV6Rp.getSrcRp() != null && oriRpInfoV6Rp.getSrcRp().getRpInfo() != null) {
                    tags = oriRpInfoV6Rp.getSrcRp().getRpInfo().getOtherTags();
                }
                if (tags != null && tags.size() > 0) {
                    for (int i = 0; i < tags.size(); i++) {
                        TagInfoV6 tag = tags.get(i);
                        if (tag == null) {
                            continue;
                        }
                        if (tag.getType() == 4) {
                            shareLabel = tag.getName();
                            break;
                        }
                    }
                }


                if (StringUtils.isNotEmpty(shareLabel)) {
                    holder.setText(R.id.ht_details_book_unshare_label, shareLabel);
                } else {
                    holder.setText(R.id.ht_details_book_unshare_label, "不分享好友，单独预订");
                }
                //分享人可见的产品信息
                HotelProductInfoV6Rp orignalRp = oriRpInfoV6Rp.getSrcRp();
                // The strip shows the source rate plan's price from getRpDisplayPrice, so it
                // follows the same scheme as the row price.
                String oriRpPriceTxt = MathUtils.formatAmount(getRpDisplayPrice(orignalRp));
                holder.setText(R.id.ht_details_book_unshare_price, oriRpPriceTxt);
            } else {
                //分享好友后的状态
                unshareBack.setVisibility(View.GONE);
                Drawable drawableRight = null;
                wxshareTips.setCompoundDrawables(null, null, drawableRight, null);
                wxshareTips.setText("分享成功已享优惠");
            }
        } else {
            if (wxshareTips != null) {
                Drawable drawableRight = null;
                wxshareTips.setCompoundDrawables(null, null, drawableRight, null);
            }
        }
    }

    /**
     * Decides the bottom of a rate plan card from its index in its room type. Each card is first
     * flattened, with space1 shown and space2 hidden. The last loaded card gets a rounded bottom
     * and space2, plus space1 and the show-more button when fewer are loaded than getRpTotal.
     * Example: with 3 loaded, index 2 and a total of 8, the card is last and 3 < 8, so show-more
     * appears. A rate plan with no parent returns before these changes.
     */
    public void bindRpShowMore(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo, int position) {
        holder.setGone(R.id.hotel_detail_showmore, false);


        int roomTypePosition = getParentPosition((MultiItemEntity) bookRoomInfo);// 房型数据
        if (roomTypePosition == -1) {
            return;
        }

        LinearLayout linearLayout =
                (LinearLayout) holder.getView(R.id.hotel_details_book_white_back);
        linearLayout.setBackgroundResource(R.drawable.ih_bg_ffffff_0px);

        RoomTypeInfoV6 roomTypeInfo = getRoomTypeAt(roomTypePosition);
        holder.setVisible(R.id.hotel_book_rp_space1, true);
        holder.setGone(R.id.hotel_book_rp_space2, false);

        if (roomTypeInfo != null) {
            if (roomTypeInfo.getProducts() != null && roomTypeInfo.getProducts().size() > 0) {
                //当前rp是所在房型下的最后一个
                if (position == roomTypeInfo.getProducts().size() - 1) {
                    holder.setGone(R.id.hotel_book_rp_space1, false);
                    if (linearLayout != null) {
                        linearLayout.setBackgroundResource(R.drawable.ih_bg_ffffff_16px_bottom);
                    }
                    if (roomTypeInfo.getProducts().size() < roomTypeInfo.getRpTotal()) {
                        holder.setVisible(R.id.hotel_book_rp_space1,
                                true);
                        //显示 查看更多
                        holder.setVisible(R.id.hotel_detail_showmore, true);
                    }
                    holder.setVisible(R.id.hotel_book_rp_space2, true);
                }

            }
        }

    }

    /**
     * Returns the item at a data index when it is a room type, otherwise null; an index at or past
     * the end also gives null.
     */
    public RoomTypeInfoV6 getRoomTypeAt(int position) {
        if (getData() != null && getData().size() > 0 && position < getData().size()) {
            Object view = getData().get(position);
            if (view != null && view instanceof RoomTypeInfoV6) {
                return (RoomTypeInfoV6) view;
            } else {
                return null;
            }
        }
        return null;
    }


    /**
     * Both package tags start hidden. The cancel insurance tag appears when the rate plan is
     * flagged for it and has an under title, with the highlight string in red. The price claim tag
     * appears when flagged and both its title and tip have text. Either tag turns on
     * hasPackageLabel. The supplier tag (the first type-2 other tag) is shown only when no price
     * claim tag was set.
     */
    private void bindRpPackageTags(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        LinearLayout cancelInsureTag =
                (LinearLayout) holder.getView(R.id.hotel_room_cancel_insurance_tag_back);
        LinearLayout priceClaim =
                (LinearLayout) holder.getView(R.id.hotel_room_price_claim_tag_back);
        if (cancelInsureTag == null || priceClaim == null) {
            return;
        }

        cancelInsureTag.setVisibility(View.GONE);
        priceClaim.setVisibility(View.GONE);
        // Stays 0 unless the price claim tag is shown, and a 1 suppresses the supplier tag below;
        // the cancel insurance tag does not change it.
        int hasSetAttachRpTag = 0;
        if (bookRoomInfo != null && bookRoomInfo.getRpInfo() != null && bookRoomInfo.getRpInfo().getRpPack() != null) {
            AttachRpPackInfo info = bookRoomInfo.getRpInfo().getRpPack();

            if (bookRoomInfo.isPackageCancelInsurance() && HotelUtils.hasText(info.getUnderTitle())) {
                SpannableStringBuilder builder = HotelUtils.highlightText(info.getUnderTitle(),
                        info.getUnderHighLightStr(),
                        activity.getResources().getColor(R.color.ih_main_color_red));
                cancelInsureTag.setVisibility(View.VISIBLE);
                holder.setText(R.id.hotel_room_cancel_insurance_text,
                        builder);
                hasPackageLabel = true;
            }

            if (bookRoomInfo.isPackagePriceClaim()) {
                if (HotelUtils.hasText(info.getTopTitle()) && HotelUtils.hasText(info.getTopTip())) {
                    hasSetAttachRpTag = 1;
                    priceClaim.setVisibility(View.VISIBLE);
                    holder.setText(R.id.hotel_room_price_claim_title,
                            info.getTopTitle());
                    holder.setText(R.id.hotel_room_price_claim_tip,
                            info.getTopTip());
                    hasPackageLabel = true;
                }
            }
        }

        LinearLayout gongyingshangTag =
                (LinearLayout) holder.getView(R.id.hotel_room_youzhi_gongyingshang_tag);

        if (gongyingshangTag != null) {
            gongyingshangTag.setVisibility(View.GONE);

            if (hasSetAttachRpTag == 0) {
                if (bookRoomInfo != null && bookRoomInfo.getRpInfo() != null && bookRoomInfo.getRpInfo().getOtherTags() != null
                        && bookRoomInfo.getRpInfo().getOtherTags().size() >= 1) {
                    for (int i = 0; i < bookRoomInfo.getRpInfo().getOtherTags().size(); i++) {
                        TagInfoV6 tagInfoV6 = bookRoomInfo.getRpInfo().getOtherTags().get(i);
                        if (tagInfoV6 == null) {
                            continue;
                        }
                        if (tagInfoV6.getType() == 2) {
                            gongyingshangTag.setVisibility(View.VISIBLE);
                            holder.setText(R.id.hotel_room_gongyingshang_tag_tip,
                                    tagInfoV6.getName());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reserves width for the book button next to the tags: the button is measured with unspecified
     * specs and 24dp is added, with a 115dp fallback when the layout has no button. For example, a
     * 200px button where 24dp is 48px reserves 248px. Tags of a sold-out rate plan are drawn gray;
     * with no tags, the tag row is hidden.
     */
    private void bindRpTags(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.hotel_detail_yuding);
        int btnWidth;
        // 预定按钮宽度
        if (linearLayout != null) {
            int wspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            linearLayout.measure(wspec, hspec);
            int measuredWidth = linearLayout.getMeasuredWidth();// 宽度
            btnWidth =
                    (int) activity.getResources().getDimension(R.dimen.ih_dimens_24_dp)
                            + measuredWidth;
        } else {
            btnWidth = (int) activity.getResources().getDimension(R.dimen.ih_dimens_115_dp);
        }

        // 两边间距
        int paddingLeft = (int) activity.getResources().getDimension(R.dimen.ih_dimens_24_dp);
        LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.hotel_detail_room_tag_layout);
        HotelTagUtils hotelTagUtils = new HotelTagUtils(activity);

        if (bookRoomInfo.getRpInfo() != null && bookRoomInfo.getRpInfo().getTags() != null
                && bookRoomInfo.getRpInfo().getTags().size() > 0) {
            hotelTagUtils.addTagV6Views(tagLayout, bookRoomInfo.getRpInfo().getTags(), paddingLeft, btnWidth,
                    bookRoomInfo.isRoomAvailable() ? false : true);
        } else {
            if (tagLayout != null) {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the book button only for available rate plans; sold-out ones get their look from
     * bindRpSoldOut. Prepaid rate plans get ih_hotel_book_bt_pay_online. Others get
     * ih_hotel_book_bt_pay_arrive, plus the hotel_detail_danbao label when flag 0 is set. Both the
     * shared and the plain branch use the red background, and the unshare booking button is hidden
     * in every case.
     */
    private void bindRpBookButton(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        TextView tvProtect = (TextView) holder.getView(R.id.hotel_detail_danbao);
        tvProtect.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.hotel_detail_yuding);
        TextView tvDing = (TextView) holder.getView(R.id.hotel_detail_yufu_or_danbao);
        holder.setGone(R.id.ht_dt_rp_unshare_ding_back, false);

        if (bookRoomInfo.isRoomAvailable()) {
            linearLayout.setEnabled(true);
            tvDing.setVisibility(View.VISIBLE);
            if (resources != null) {
                tvDing.setTextColor(resources.getColor(R.color.ih_common_white));
            } else {
                tvDing.setTextColor(Color.parseColor("#ffffff"));
            }
            if (hasSharedRp) {
                tvDing.setVisibility(View.VISIBLE);
                holder.setGone(R.id.ht_dt_rp_unshare_ding_back, false);
                if (bookRoomInfo.isPrepayRoom()) {
                    tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_online));
                } else {
                    if (HotelUtilsDetailsTrans.hasFlag(bookRoomInfo.getFlags(), 0)) {
                        tvProtect.setVisibility(View.VISIBLE);
                        if (resources != null) {
                            tvProtect.setTextColor(resources.getColor(R.color.ih_main_color));
                        }
                    } else {
                        tvProtect.setVisibility(View.GONE);
                    }
                    tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
                }
                tvDing.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);
            } else {
                tvDing.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);
                if (bookRoomInfo.isPrepayRoom()) {
                    tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_online));
                } else {
                    if (bookRoomInfo.getTheStateFromTheFlags(0)) {
                        tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
                        tvProtect.setVisibility(View.VISIBLE);
                        if (resources != null) {
                            tvProtect.setTextColor(resources.getColor(R.color.ih_main_color));
                        }
                    } else {
                        tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
                    }
                }
            }
        }
    }


    /**
     * Grays the price, supplier, stock, cancel rule, breakfast and name texts, and shows a gray
     * "已售完" book button on a gray background. The hotel_detail_danbao label stays visible only
     * when flag 0 is set, and the share tip is hidden for shared-price rate plans. Runs after
     * bindRpBookButton, overriding it.
     */
    private void bindRpSoldOut(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        holder.setTextColor(R.id.hotel_detail_room_login_lower, areaGrayColor);
        holder.setTextColor(R.id.hotel_detail_supplyname, areaGrayColor);
        holder.setTextColor(R.id.hotel_detail_room_number_content, areaGrayColor);
        holder.setTextColor(R.id.hotel_detail_cancel_rule_text, areaGrayColor);
        holder.setTextColor(R.id.hotel_detail_cancel_rule, areaGrayColor);
        holder.setTextColor(R.id.hotel_detail_room_price_currency, areaGrayColor);
        holder.setTextColor(R.id.hotel_detail_room_price, areaGrayColor);
        if (bookRoomInfo.getTheStateFromTheFlags(0)) {// 担保
            holder.setVisible(R.id.hotel_detail_danbao, true);
            holder.setTextColor(R.id.hotel_detail_danbao,
                    areaGrayColor);
        } else {
            holder.setGone(R.id.hotel_detail_danbao, false);
        }
        holder.setTextColor(R.id.hotel_room_lowest_label, areaGrayColor);
        holder.setTextColor(R.id.hotel_book_breakFast_text, areaGrayColor);
        holder.setTextColor(R.id.hotel_room_breakfast, areaGrayColor);
        holder.setTextColor(R.id.hotel_book_rp_tips, areaGrayColor);
        holder.setTextColor(R.id.hotel_detail_room_rijun, areaGrayColor);
        holder.setBackgroundRes(R.id.hotel_detail_yufu_or_danbao, R.drawable.ih_bg_eaeaea_32px);
        holder.setTextColor(R.id.hotel_detail_yufu_or_danbao, areaGrayColor);
        holder.setText(R.id.hotel_detail_yufu_or_danbao, "已售完");
        holder.setBackgroundRes(R.id.hotel_details_item_youhui_ptimize, R.drawable.ih_bg_cccccc_15);

        holder.setGone(R.id.ht_dt_rp_unshare_ding_back, false);
        if (hasSharedRp) {
            holder.setGone(R.id.hotel_book_rp_tips, false);
        }
    }

    /**
     * Shows the rate plan's tips in warnColor, except that a tip containing "#" is hidden;
     * bindRpShareTips may later replace this text.
     */
    private void bindRpTips(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        if (bookRoomInfo == null) {
            return;
        }

        TextView validTextView =
                (TextView) holder.getView(R.id.hotel_book_rp_tips);
        //rp的分享优惠文案
        if (!StringUtils.isEmpty(bookRoomInfo.getTips())
                && validTextView != null) {
            if (bookRoomInfo.getTips().contains("#")) {
                validTextView.setVisibility(View.GONE);
            } else {
                validTextView.setVisibility(View.VISIBLE);
                validTextView.setTextColor(warnColor);
                validTextView.setText(bookRoomInfo.getTips());
            }

        } else {
            if (validTextView != null) {
                validTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With showSubtitle, the pipe-joined rate plan subtitle list wins, then the product subtitle
     * name; if neither has text the view hides. Without showSubtitle, only a product subtitle
     * marked available with a non-empty name is shown.
     */
    private void bindRpSubtitle(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        TextView hotel_book_subtitle =
                (TextView) holder.getView(R.id.hotel_book_subtitle);
        if (hotel_book_subtitle != null) {
            if (showSubtitle && bookRoomInfo.getRpInfo() != null) {
                bookRoomInfo.getRpInfo().getBedType();
                if (bookRoomInfo.getRpInfo().getSubTitle() != null &&
                        !HotelUtils.isEmptyValue(
                                HotelUtils.joinWithPipe(
                                        bookRoomInfo.getRpInfo().getSubTitle()))) {
                    hotel_book_subtitle.setVisibility(View.VISIBLE);
                    hotel_book_subtitle.setText(
                            HotelUtils.joinWithPipe(bookRoomInfo.getRpInfo().getSubTitle()));
                } else if (bookRoomInfo.getSubtitle() != null &&
                        !HotelUtils.isEmptyValue(bookRoomInfo.getSubtitle().getName())) {
                    hotel_book_subtitle.setVisibility(View.VISIBLE);
                    hotel_book_subtitle.setText(bookRoomInfo.getSubtitle().getName());
                } else {
                    hotel_book_subtitle.setVisibility(View.GONE);
                }
            } else {
                if (bookRoomInfo.getSubtitle() != null && bookRoomInfo.getSubtitle().isAvailable()
                        && !HotelUtils.isEmptyValue(bookRoomInfo.getSubtitle().getName())) {
                    hotel_book_subtitle.setText(bookRoomInfo.getSubtitle().getName());
                    hotel_book_subtitle.setVisibility(View.VISIBLE);
                } else {
                    hotel_book_subtitle.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The stock note shows in #fe5859 for any value up to 3 except -1: 2 shows
     * ih_hotel_min_room_num filled with 2, while 5 hides the note. For resale rate plans (flag 2)
     * the resale tag appears and the stock note is rewritten: exactly 1 gives "仅剩1间", more than 1
     * gives ih_hotel_must_min_room_num, and 0 or less hides it. A last-minute description shows in
     * its own block.
     */
    private void bindRpStockAndResale(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        TextView tvRoomNum = (TextView) holder.getView(R.id.hotel_detail_room_number_content);
        if (bookRoomInfo.getMinStocks() != -1 && bookRoomInfo.getMinStocks() <= 3) {
            tvRoomNum.setText(
                    String.format(resources.getString(R.string.ih_hotel_min_room_num),
                            bookRoomInfo.getMinStocks()));
            tvRoomNum.setTextColor(Color.parseColor("#fe5859"));
            tvRoomNum.setVisibility(View.VISIBLE);
        } else {
            tvRoomNum.setVisibility(View.GONE);
        }

        RelativeLayout zhuanrangBack = (RelativeLayout) holder.getView(R.id.hotel_room_zhuanrang_tag_back);
        TextView tvResale = (TextView) holder.getView(R.id.hotel_room_zhuanrang_tip);
        if (bookRoomInfo.getTheStateFromTheFlags(2)) {
            zhuanrangBack.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bookRoomInfo.getResaleTips())) {
                tvResale.setVisibility(View.GONE);
            } else {
                tvResale.setVisibility(View.VISIBLE);
                tvResale.setText(bookRoomInfo.getResaleTips());
            }

            if (bookRoomInfo.getMinStocks() > 0 && bookRoomInfo.getMinStocks() <= 1) {
                tvRoomNum.setText("仅剩1间");
                tvRoomNum.setVisibility(View.VISIBLE);
            } else if (bookRoomInfo.getMinStocks() > 1) {
                String txt = String.format(
                        activity.getResources()
                                .getString(R.string.ih_hotel_must_min_room_num),
                        bookRoomInfo.getMinStocks());
                tvRoomNum.setText(txt);
                tvRoomNum.setVisibility(View.VISIBLE);
            } else {
                tvRoomNum.setVisibility(View.GONE);
            }
        } else {
            zhuanrangBack.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bookRoomInfo.getLastMinDes())) {
            holder.setVisible(R.id.hotel_room_shuaimai_back, true);
            holder.setText(R.id.hotel_room_shuaimai_tip_time,
                    bookRoomInfo.getLastMinDes());
        } else {
            holder.setGone(R.id.hotel_room_shuaimai_back, false);
        }

    }


    /**
     * The supplier name is shown when HotelEnvironmentUtils.init returns true, or else when
     * AppConstants.showSupplierName is set. Its color comes from parsing
     * HotelUtils.getSupplierColor, and an empty name hides it. The cancel rule needs both the type
     * list and the text list to be non-empty.
     */
    private void bindRpSupplierAndCancelRule(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        TextView supplyname = (TextView) holder.getView(R.id.hotel_detail_supplyname);
        if (HotelEnvironmentUtils.init(activity)) {
            if (!HotelUtils.isEmptyValue(bookRoomInfo.getSupplierName())) {
                supplyname.setText(bookRoomInfo.getSupplierName());
                supplyname.setVisibility(View.VISIBLE);
                String color = HotelUtils.getSupplierColor(activity, bookRoomInfo.getSupplierName());
                supplyname.setTextColor(Color.parseColor(color));
            } else {
                supplyname.setVisibility(View.GONE);
            }
        } else {
            if(AppConstants.showSupplierName){
                if (!HotelUtils.isEmptyValue(bookRoomInfo.getSupplierName())) {
                    supplyname.setText(bookRoomInfo.getSupplierName());
                    supplyname.setVisibility(View.VISIBLE);
                    String color = HotelUtils.getSupplierColor(activity, bookRoomInfo.getSupplierName());
                    supplyname.setTextColor(Color.parseColor(color));
                } else {
                    supplyname.setVisibility(View.GONE);
                }
            }else {
                supplyname.setVisibility(View.GONE);
            }
        }

        List<Integer> cancelTypes = bookRoomInfo.getNewCancelType();
        List<String> cancelTexts = bookRoomInfo.getNewCancelDesc();
        TextView tvCancelRule = (TextView) holder.getView(R.id.hotel_detail_cancel_rule);
        if (cancelTypes != null && cancelTypes.size() > 0 && cancelTexts != null
                && cancelTexts.size() > 0) {
            // With two or more entries, a rate plan with flag 0 uses the second type/text pair and
            // others use the first. For example, with types [0, 2] and texts [a, b], flag 0 set
            // shows b colored for type 2; otherwise a is shown in the type-0 color.
            if (cancelTypes.size() > 1 && cancelTexts.size() > 1) {
                if (bookRoomInfo.getTheStateFromTheFlags(0)) {
                    setRpCancelRuleColor(cancelTypes.get(1), tvCancelRule, bookRoomInfo);
                    tvCancelRule.setText(cancelTexts.get(1));// 取第2条
                } else {
                    setRpCancelRuleColor(cancelTypes.get(0), tvCancelRule, bookRoomInfo);
                    tvCancelRule.setText(cancelTexts.get(0));
                }
            } else {
                setRpCancelRuleColor(cancelTypes.get(0), tvCancelRule, bookRoomInfo);
                tvCancelRule.setText(cancelTexts.get(0));
            }
            tvCancelRule.setVisibility(View.VISIBLE);

            TextView tvCancelText = (TextView) holder.getView(R.id.hotel_detail_cancel_rule_text);
            if (tvCancelText != null && bookRoomInfo.getRpInfo().getCancelRule() != null) {
                String freeCancelRuleShowDesc =
                        bookRoomInfo.getRpInfo().getCancelRule().getFreeCancelRuleShowDesc();
                // When the first cancel type is 3 and the cancel rule has a free-cancel
                // description, that description replaces the rule text in greenColor; otherwise
                // the rule stays visible.
                if (cancelTypes.get(0) == 3 && !StringUtils.isEmpty(freeCancelRuleShowDesc)) {
                    tvCancelText.setVisibility(View.VISIBLE);
                    tvCancelText.setTextColor(greenColor);
                    tvCancelRule.setVisibility(View.GONE);
                    tvCancelText.setText(freeCancelRuleShowDesc);
                } else {
                    tvCancelText.setVisibility(View.GONE);
                    tvCancelRule.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvCancelRule.setVisibility(View.GONE);
        }
    }


    /**
     * Type 0 gets ih_hotel_color_43C19E, and any other or null type gets ih_hotel_book_fan_xian.
     * Unavailable rate plans get areaGrayColor regardless of type.
     */
    private void setRpCancelRuleColor(Integer cancelType, TextView tv, HotelProductInfoV6Rp bookRoomInfo) {
        int freecolor2 =
                activity.getResources().getColor(R.color.ih_hotel_book_fan_xian);
        int freecancelColor = (cancelType != null && cancelType == 0) ? activity.getResources()
                .getColor(R.color.ih_hotel_color_43C19E)
                : freecolor2;
        int realColor = bookRoomInfo.isRoomAvailable() ? freecancelColor : areaGrayColor;
        tv.setTextColor(realColor);
    }


    /**
     * The lowest-price label shows the min price description only when flag 20 is set and that
     * text is non-empty. It is hidden first so a recycled holder does not keep it.
     */
    private void bindRpNameAndLowestLabel(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        String name = bookRoomInfo.getName();
        bindRpRoomName(holder, name, bookRoomInfo);
        TextView hotel_room_lowest_label = (TextView) holder.getView(R.id.hotel_room_lowest_label);
        if (hotel_room_lowest_label != null) {
            hotel_room_lowest_label.setVisibility(View.GONE);
        }
        //房型最低价 标签
        if (bookRoomInfo.getTheStateFromTheFlags(20) && StringUtils.isNotEmpty(
                bookRoomInfo.getMinPricetDes())){
            if (hotel_room_lowest_label != null) {
                hotel_room_lowest_label.setVisibility(View.VISIBLE);
                hotel_room_lowest_label.setText(bookRoomInfo.getMinPricetDes());
                hotel_room_lowest_label.setBackgroundResource(R.drawable.ih_bg_43c19e_1px);
            }
        } else {
            if (hotel_room_lowest_label != null) {
                hotel_room_lowest_label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the rate plan's display name and stores it with setTempRoomName for the discount
     * window. With showSubtitle and rate plan info, a breakfast name goes into its own view, dark
     * when it contains "不含" or "无餐食" and #34ac8a otherwise, and the main title becomes the
     * structure part. An hour-room text replaces the room name with the type name plus that text.
     * Without showSubtitle, the structure name is used and breakfast is dropped.
     */
    private void bindRpRoomName(BaseViewHolder holder, String roomName, HotelProductInfoV6Rp oriRpInfoV6Rp) {
        RoomGroupInfo groupInfo = oriRpInfoV6Rp.getRoomGroupInfo();
        oriRpInfoV6Rp.setRoomGroupInfo(groupInfo);
        RatePlanInfoV6 ratePlanInfoV6 = oriRpInfoV6Rp.getRpInfo();
        String finalRoomName = "";
        String structureName  = "";
        String breakfastTax = ratePlanInfoV6 != null && StringUtils.isNotEmpty(oriRpInfoV6Rp.getRpInfo().getBreName()) ? oriRpInfoV6Rp.getRpInfo().getBreName() : "";
        TextView full_breakfast_large_icon =
                (TextView) holder.getView(R.id.hotel_book_breakFast_text);
        if(showSubtitle && oriRpInfoV6Rp.getRpInfo() != null){
            if(!HotelUtils.isEmptyValue(breakfastTax) && full_breakfast_large_icon != null){
                full_breakfast_large_icon.setVisibility(View.VISIBLE);
                full_breakfast_large_icon.setText(breakfastTax);
                if(breakfastTax.contains("不含") || breakfastTax.contains("无餐食")){
                    full_breakfast_large_icon.setTextColor(Color.parseColor("#333333"));
                }else {
                    full_breakfast_large_icon.setTextColor(Color.parseColor("#34ac8a"));
                }
                if(!HotelUtils.isEmptyValue(oriRpInfoV6Rp.getRpInfo().getMainTitle())){
                    structureName = "-"+oriRpInfoV6Rp.getRpInfo().getMainTitle();
                }
            }else {
                if(full_breakfast_large_icon != null){
                    full_breakfast_large_icon.setTextColor(Color.parseColor("#333333"));
                    full_breakfast_large_icon.setVisibility(View.GONE);
                }
                if(oriRpInfoV6Rp.getRpInfo() != null){
                    structureName = oriRpInfoV6Rp.getRpInfo().getMainTitle();
                }
                breakfastTax = "";
            }
            if(!HotelUtils.isEmptyValue(oriRpInfoV6Rp.getRpInfo().getHourRoom())){//时租房产品展示
                roomName = oriRpInfoV6Rp.getRoomTypeName()+oriRpInfoV6Rp.getRpInfo().getHourRoom();
            }
        }else {
            structureName = oriRpInfoV6Rp.getStructureName();
            breakfastTax = "";
        }
        // The stored name is the room group name plus "-" and the breakfast name when present,
        // otherwise plus "-" and the structure part. For example, "Deluxe King" with breakfast
        // "Two breakfasts" gives "Deluxe King-Two breakfasts"; with only the structure "Big bed"
        // it gives "Deluxe King-Big bed".
        String roomName1 = groupInfo.getName();
        if(StringUtils.isNotEmpty(breakfastTax)){
            roomName1 += "-"+breakfastTax;     //房型-餐食
        } else if(StringUtils.isNotEmpty(structureName)){
            roomName1 += "-"+structureName;//房型-结构
        }
        finalRoomName = roomName1;
        oriRpInfoV6Rp.setTempRoomName(finalRoomName);
        TextView roomNameType = (TextView) holder.getView(R.id.hotel_room_breakfast);
        // The second line shows the passed room name when both parts are empty; otherwise it shows
        // the structure part, with the breakfast name colored by setBreakfastText.
        if (HotelUtils.isEmptyValue(structureName) && HotelUtils.isEmptyValue(breakfastTax)) {
            setBreakfastText(roomNameType,roomName,breakfastTax);
        } else {
            setBreakfastText(roomNameType,structureName,breakfastTax);
        }
    }

    /**
     * Shows structureName and colors the first occurrence of breakfastTax in #34ac8a. It skips
     * coloring when breakfastTax is empty, is not found, or contains "不含" or "无餐食". For example,
     * "Suite Two breakfasts" with "Two breakfasts" colors characters 6 to 20.
     */
    private void setBreakfastText( TextView nameTypeText,String structureName,String breakfastTax){
        if(nameTypeText == null){
            return;
        }
        SpannableString spannableString = new SpannableString("");
        if(StringUtils.isNotEmpty(structureName)){
            spannableString = new SpannableString(structureName);
        }
        if (HotelUtils.isEmptyValue(breakfastTax)) {
            nameTypeText.setText(spannableString);
        } else {
            int start = structureName.indexOf(breakfastTax);
            // start == -1 表示字符串中没有检测到早餐，不着色
            if (start == -1 || breakfastTax.contains("不含") || breakfastTax.contains("无餐食")) {
                nameTypeText.setText(spannableString);
            } else {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#34ac8a"));
                spannableString.setSpan(colorSpan, start, start + breakfastTax.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameTypeText.setText(spannableString);
            }
        }
    }

    /**
     * The price text follows the scheme: the new scheme uses getDisplayPrice with showAllPrice,
     * the old one getRpDisplayPrice. Characters from the first "." to the end are shrunk to size
     * 11, so "399.5" shrinks ".5", indexes 3 to 5.
     */
    private void bindRpPrice(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        String priceString;
        if (useNewPrice) {
            priceString = MathUtils
                    .formatAmount(HotelProductHelper.getDisplayPrice(bookRoomInfo, showAllPrice));
        } else {
            priceString = MathUtils
                    .formatAmount(getRpDisplayPrice(bookRoomInfo));
        }

        TextView hotel_detail_room_price = (TextView) holder.getView(R.id.hotel_detail_room_price);
        if (hotel_detail_room_price != null) {
            hotel_detail_room_price.setTextColor(mainRedColor);
            hotel_detail_room_price.setText(priceString);
        }
        if (priceString.contains(".")) {
            HotelUtils.setPartTextSize(hotel_detail_room_price,
                    priceString.indexOf("."), priceString.length(), 11);
        }

        TextView hotel_detail_room_price_currency =
                (TextView) holder.getView(R.id.hotel_detail_room_price_currency);
        if (hotel_detail_room_price_currency != null) {
            hotel_detail_room_price_currency.setTextColor(mainRedColor);
        }
        TextView hotel_detail_room_rijun = (TextView) holder.getView(R.id.hotel_detail_room_rijun);
        TextView hotel_detail_room_price_tax = (TextView) holder.getView(R.id.tax_price);
        // In the new scheme, totals show "<nights>晚" with "含税/费". Averages show "日均" and "另付税/费¥"
        // plus the total tax divided by the nights, so a total tax of 90 over 3 nights shows 30
        // after formatAmount. In the old scheme, the day label shows only when there is more than
        // one day price, and the tax line is hidden.
        if (useNewPrice) {
            if (showAllPrice) {
                hotel_detail_room_rijun.setTextColor(Color.parseColor("#888888"));
                hotel_detail_room_rijun.setText(DateTimeUtils.getDaysBetween(
                        activity.getM_requestParams().CheckInDate,
                        activity.getM_requestParams().CheckOutDate) + "晚");
                hotel_detail_room_rijun.setVisibility(View.VISIBLE);
                hotel_detail_room_price_tax.setText("含税/费");
            } else {
                hotel_detail_room_rijun.setTextColor(Color.parseColor("#888888"));
                hotel_detail_room_rijun.setText("日均");
                hotel_detail_room_rijun.setVisibility(View.VISIBLE);
                int day = DateTimeUtils
                        .getDaysBetween(activity.getM_requestParams().CheckInDate,
                                activity.getM_requestParams().CheckOutDate);
                double totalTaxMoney = bookRoomInfo.getPrice().getTotalTaxPriceRmbDouble() * 1.0;
                double days = day;
                hotel_detail_room_price_tax.setText(
                        "另付税/费" + "¥" + MathUtils
                                .formatAmount(totalTaxMoney / days));
            }
            hotel_detail_room_price_tax.setVisibility(View.VISIBLE);
        } else {
            if (bookRoomInfo.getDayPrices() != null && bookRoomInfo.getDayPrices().size() > 1) {
                hotel_detail_room_rijun.setTextColor(mainRedColor);
                hotel_detail_room_rijun.setVisibility(View.VISIBLE);
            } else {
                hotel_detail_room_rijun.setVisibility(View.GONE);
            }
            hotel_detail_room_price_tax.setVisibility(View.GONE);
        }
    }

    /**
     * New scheme: getDisplayPrice with showAllPrice. Old scheme: getDisplayBasePrice with the
     * detail response's isShowSubCouponPrice, which defaults to true when no detail response is
     * set.
     */
    private double getRpDisplayPrice(HotelProductInfoV6Rp oriRpInfoV6Rp) {
        boolean showSubCouponPrice = true;
        if (detailsResponse != null) {
            showSubCouponPrice = detailsResponse.isShowSubCouponPrice();
        }
        return useNewPrice ? HotelProductHelper.getDisplayPrice(oriRpInfoV6Rp, showAllPrice)
                : HotelProductHelper.getDisplayBasePrice(oriRpInfoV6Rp, showSubCouponPrice);
    }

    /**
     * Same choice as getRpDisplayPrice, for a HotelProductInfoV6.
     */
    private double getProductDisplayPrice(HotelProductInfoV6 oriRpInfoV6) {
        boolean showSubCouponPrice = true;
        if (detailsResponse != null) {
            showSubCouponPrice = detailsResponse.isShowSubCouponPrice();
        }
        return useNewPrice ? HotelProductHelper.getDisplayPrice(oriRpInfoV6, showAllPrice)
                : HotelProductHelper.getDisplayBasePrice(oriRpInfoV6, showSubCouponPrice);
    }


    /**
     * Fills the struck-through original price and the discount badge. The original price comes
     * from getDisplayTotalPrice in the new scheme or getBasePrice in the old. The discount is the
     * whole-stay rebate when showAllPrice is set and the rebate total otherwise; it is 0 when its
     * source is null and is cut to an int, so 12.8 becomes 12.
     */
    private void bindRpDiscount(BaseViewHolder holder, HotelProductInfoV6Rp bookRoomInfo) {
        String currency = "";
        if (activity != null && resources != null) {
            currency = activity.getResources().getString(R.string.ih_price_symbol);
        } else {
            currency = "¥";
        }
        TextView roomTypeQuanSb = (TextView) holder.getView(R.id.hotel_details_item_youhui_ptimize);
        if (roomTypeQuanSb != null) {
            roomTypeQuanSb.setVisibility(View.GONE);
        }
        TextView youhuijiage =
                (TextView) holder.getView(R.id.hotel_details_item_youhui_yuanjia);
        if (youhuijiage != null) {
            youhuijiage.setVisibility(View.VISIBLE);
            youhuijiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String yuanjia;
            if (useNewPrice) {
                yuanjia = MathUtils.formatAmount(HotelProductHelper.getDisplayTotalPrice(bookRoomInfo, showAllPrice));
            } else {
                yuanjia = MathUtils.formatAmount(HotelProductHelper.getBasePrice(bookRoomInfo));
            }


            double quan = -1d;

            // An empty formatted price hides both views and ends the bind.
            if (!StringUtils.isNotEmpty(yuanjia)) {
                youhuijiage.setVisibility(View.GONE);
                if (roomTypeQuanSb != null) {
                    roomTypeQuanSb.setVisibility(View.GONE);
                }
                return;
            } else {
                youhuijiage.setText(currency + yuanjia);

            }
            if (showAllPrice) {
                quan = (bookRoomInfo.getRebateSum() == null) ? 0 : bookRoomInfo.getRebateAllDouble();
            } else {
                quan = (bookRoomInfo.getRebateTotal() == null) ?
                        0 : bookRoomInfo.getRebateTotalDouble();
            }


            // A discount of 0 or less hides both the original price and the badge. Otherwise
            // logged-out users see "登录可优惠 ¥12". Logged-in users see "新客优惠 ¥12" when the rate plan
            // has flag 33 and "优惠 ¥12" otherwise, and the name of the first type-5 other tag
            // replaces either prefix. A non-empty promotionLabel overrides all of these.
            int youhuiroomTypeQuan = (int) quan;
            if (roomTypeQuanSb != null) {
                roomTypeQuanSb.setBackgroundResource(R.drawable.ih_gradient_ff9865_ffbf6d);
                roomTypeQuanSb.setTextColor(whiteColor);
                if (youhuiroomTypeQuan > 0) {
                    roomTypeQuanSb.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(promotionLabel)) {
                        if (!User.getInstance().isLogin()) {
                            roomTypeQuanSb.setText(
                                    "登录可优惠 " + currency + youhuiroomTypeQuan);
                        } else {
                            String tip = "";
                            String qstring = "";
                            if (HotelUtilsDetailsTrans.hasFlag(bookRoomInfo.getFlags(), 33)) {
                                tip = "新客优惠 ";
                            } else {
                                tip = "优惠 ";
                            }
                            qstring = tip + currency + youhuiroomTypeQuan;
                            if (bookRoomInfo != null && bookRoomInfo.getRpInfo() != null && bookRoomInfo.getRpInfo().getOtherTags() != null
                                    && bookRoomInfo.getRpInfo().getOtherTags().size() >= 1) {
                                for (int i = 0; i < bookRoomInfo.getRpInfo().getOtherTags().size(); i++) {
                                    TagInfoV6 tagInfoV6 = bookRoomInfo.getRpInfo().getOtherTags().get(i);
                                    if (tagInfoV6 == null) {
                                        continue;
                                    }
                                    if (tagInfoV6.getType() == 5) {
                                        qstring = tagInfoV6.getName() + " " + currency + youhuiroomTypeQuan;
                                        break;
                                    }
                                }
                            }
                            roomTypeQuanSb.setText(qstring);
                        }
                    } else {
                        roomTypeQuanSb.setText(promotionLabel + " " + currency + youhuiroomTypeQuan);
                    }
                } else {
                    youhuijiage.setVisibility(View.GONE);
                    roomTypeQuanSb.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setPriceClickable(boolean enable) {
        this.priceClickable = enable;
    }

    /**
     * Read when rows are bound and tapped; changing it does not rebind existing rows.
     */
    public void setRoomPopEnabled(boolean enable) {
        this.roomPopEnabled = enable;
    }

    public void setRoomFoldable(boolean enable) {
        this.roomFoldable = enable;
    }

    /**
     * Listener for share requests and share descriptions; it may stay null because its call sites
     * check it.
     */
    public void setPromotionShareListener(CallPromotionShareListener promotionShareListener) {
        this.promotionShareListener = promotionShareListener;
    }

    /**
     * Text shown by the tips tap for shared-price items; when it is empty, the listener's
     * goAskPopDes is called instead.
     */
    private String rpShareDesc;

    public void setRpShareDesc(String tip) {
        this.rpShareDesc = tip;
    }

    public void setShareRoomIdKeyMap(ShareRoomIdKeyMap key) {
        shareRoomIdKeyMap = key;
    }

    /**
     * Read while binding each discount badge; rows already bound keep their old text until
     * rebound.
     */
    public void setPromotionLabel(String string) {
        this.promotionLabel = string;
    }

    public void setPromotionDialogContent(String dialogString) {
        this.promotionDialogContent = dialogString;
    }

    public void setCallerListener(HotelCallerListener callerListener) {
        this.callerListener = callerListener;
    }

    /**
     * Called by badge taps when promotionDialogContent is empty; the adapter shows no dialog of
     * its own in that case.
     */
    public interface HotelCallerListener {
        public void getContentResourece();
    }

    /**
     * Must be set before binding, since bindProductName, bindProductRoomInfo, bindRpRoomName and
     * bindRpSubtitle read it while building text.
     */
    public void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    /**
     * Later binds and taps use the new response; rows already bound keep their prices until
     * rebound.
     */
    public void setDetailsResponse(HotelDetailsResponseNew detailsResponse) {
        this.detailsResponse = detailsResponse;
    }

    /**
     * Handlers read the orderParam field when tapped, so a replacement here also applies to
     * listeners already attached.
     */
    public void setOrderParam(HotelOrderSubmitParam orderParam) {
        this.orderParam = orderParam;
    }


    /**
     * Room type row taps. The row toggles its products when either fold flag is on and it has sub
     * items; the image opens the pop window or the photo page. The toggle uses
     * holder.getAdapterPosition() at tap time rather than the bound position, which convert had
     * reduced by one.
     */
    public void bindRoomTypeClickListeners(final BaseViewHolder holder, final int position, final RoomTypeInfoV6 roomTypeInfo) {
        final RelativeLayout clickView =
                (RelativeLayout) holder.getView(R.id.hotel_details_roomgroup_click_back);
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (activity != null && !activity.isWindowLocked()
                            && (roomFoldable || roomPopEnabled)) {
                        if (roomTypeInfo.getSubItems() != null
                                && roomTypeInfo.getSubItems().size() > 0) {
                            int position = holder.getAdapterPosition();
                            // The event id reflects the state before the toggle: an expanded row
                            // logs "roomUnfold" and collapses, and a collapsed row logs "roomFold"
                            // and expands. An expand then logs a second roomUnfold event with the
                            // product count as rpNum.
                            String pageId = roomTypeInfo.isExpanded() ? "roomUnfold" : "roomFold";
                            HotelProjecMarktTools.trackEvent(activity, "bookhotelPage", pageId);
                            if (roomTypeInfo.isExpanded()) {
                                collapse(position);
                            } else {
                                expand(position);
                                if (roomTypeInfo.getProducts() != null) {
                                    InfoEvent evnet = new InfoEvent();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("rpNum", roomTypeInfo.getProducts().size());
                                    evnet.put("etinf", jsonObject);
                                    HotelProjecMarktTools
                                            .trackEvent(activity, "hotelDetailPage", "roomUnfold", evnet);
                                }
                            }
                        }
                    }
                }
            });
        }
        ImageView roomImageView = (ImageView) holder.getView(R.id.hotel_detail_room_img);
        if (roomImageView == null) {
            return;
        }
        roomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isWindowLocked()) {
                    if (roomFoldable || roomPopEnabled) {
                        // Tips for the pop window come from the first product, which this cast
                        // requires to be a HotelProductInfoV6Rp.
                        List<RoomTips> roomTipsList = null;
                        if (roomTypeInfo.getProducts() != null
                                && roomTypeInfo.getProducts().size() >= 1) {
                            HotelProductInfoV6Rp productInfoV6Rp =
                                    (HotelProductInfoV6Rp) roomTypeInfo.getProducts().get(0);
                            if (productInfoV6Rp != null) {
                                roomTipsList = productInfoV6Rp.getTipsList();
                            }
                        }
                        HotelDetailRoomPopWindow roomPopWindow =
                                new HotelDetailRoomPopWindow(activity, roomTypeInfo, roomTipsList,
                                        position);
                        roomPopWindow.setClippingEnabled(false);
                        View rootView = activity.getWindow().getDecorView();
                        // When the decor view starts at the very top, the pop window is shifted
                        // down by the top of the window's visible display frame; otherwise it is
                        // placed at offset 0.
                        if (rootView.getTop() == 0) {
                            Rect rect = new Rect();
                            rootView.getWindowVisibleDisplayFrame(rect);
                            roomPopWindow.showCostWindow(rootView,
                                    Gravity.TOP, 0,
                                    rect.top);
                        } else {
                            roomPopWindow.showCostWindow(rootView,
                                    Gravity.TOP, 0, 0);
                        }

                        HotelProjecMarktTools.trackEvent(activity, "bookhotelPage",
                                "rpRoomPic");

                        // The pop window's check button hands the activity the holder's current
                        // layout position (not reduced by one) and the room type.
                        roomPopWindow.setOnClick(new OnRoomPopCheckButtonListener() {
                            @Override
                            public void OnClick(int type) {
                                if (activity != null) {
                                    activity.onResultOfRoomPopForBook(holder.getLayoutPosition(),
                                            roomTypeInfo);
                                }
                            }
                        });

                    } else {
                        // With both fold flags off, the image opens the room photo page with
                        // request code 15, for the room group info converted from the room type.
                        RoomGroupInfo roomGroupInfo = null;
                        roomGroupInfo = HotelUtilsDetailsTrans.toRoomGroupInfo(roomTypeInfo);
                        HotelProductHelper.openRoomPhotoPageForResult(activity, detailsResponse, roomGroupInfo, position,
                                15);
                        trackRoomImage(roomTypeInfo);
                    }
                }
            }

            // Logs the image tap twice: once with the hotel id as a parameter pair, and once as an
            // event carrying the hotel and room ids.
            private void trackRoomImage(RoomTypeInfoV6 roomTypeInfo) {
                HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "roomimage",
                        "hid", detailsResponse.getId());
                InfoEvent evnet = new InfoEvent();
                evnet.put("hid", detailsResponse.getId());
                evnet.put("rid", roomTypeInfo.getmId());
                HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "roomimage",
                        evnet);
            }

        });
    }

    /**
     * Fills a room type row in this order: price, sold-out colors, discount-start label, cover
     * image, image count, atmosphere label, discount badge, title, tags, area and bed info,
     * divider, arrow. A null room type hides the row background and stops.
     */
    private void bindRoomTypeItem(final BaseViewHolder holder, final RoomTypeInfoV6 roomTypeInfo, final int position) {
        if (roomTypeInfo == null) {
            holder.setGone(R.id.hotel_details_roomgroup_back, false);
            return;
        }
        boolean soldout = !roomTypeInfo.isAvailable();
        bindRoomTypePrice(holder, roomTypeInfo);
        bindRoomTypeSoldOut(holder, soldout);
        bindRoomTypeDiscountStart(holder, roomTypeInfo);
        ImageView roomPicView = (ImageView) holder.getView(R.id.hotel_detail_room_img);
        ImageLoader.displayImageWithResources(roomTypeInfo.getCoverImg(),
                R.drawable.ih_no_hotelpic, R.drawable.ih_no_hotelpic_loading, roomPicView);
        bindRoomImageCount(holder, roomTypeInfo);
        bindRoomAtmosphereLabel(holder, roomTypeInfo);


        holder.setGone(R.id.hotel_detail_room_huajia_back, false);
        holder.setGone(R.id.hotel_detail_room_login_lower,
                false);
        bindRoomTypeDiscount(holder, roomTypeInfo, soldout);
        bindRoomTypeTitle(holder, roomTypeInfo, soldout);
        bindRoomTypeTags(holder, roomTypeInfo, soldout);
        bindRoomTypeInfo(holder, roomTypeInfo);
        //判断是否是最后一条数据
        if (getData() != null && getData().size() > 0) {
            if (position == getData().size() - 1) {
                if (holder.getView(R.id.hotel_details_roomgroup_line_1)
                        != null) {
                    holder.setGone(R.id.hotel_details_roomgroup_line_1,
                            false);
                }
            } else {
                if (holder.getView(R.id.hotel_details_roomgroup_line_1)
                        != null) {
                    holder.setGone(R.id.hotel_details_roomgroup_line_1,
                            true);
                }
            }
        }
        bindRoomTypeArrow(holder, roomTypeInfo, position);
    }

    /**
     * Expanded rows get an up arrow and a top-rounded background; collapsed rows get a down arrow
     * and a fully rounded background. With folding and pop both off, a grey right arrow is drawn
     * and the background is left as it was.
     */
    private void bindRoomTypeArrow(final BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo, int position) {
        TextView tvPrice = (TextView) holder.getView(R.id.hotel_detail_room_startprice_qi);
        RelativeLayout clickView =
                (RelativeLayout) holder.getView(R.id.hotel_details_roomgroup_back);
        if (roomFoldable || roomPopEnabled) {
            if (roomTypeInfo.isExpanded()) {
                if (clickView != null) {
                    clickView.setBackgroundResource(R.drawable.ih_bg_ffffff_16px_top);
                }
                if (tvPrice != null) {
                    if (resources != null) {

                        Drawable drawable = resources.getDrawable(R.drawable.ih_icon_arrow_up_new);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tvPrice.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            } else {
                if (clickView != null) {
                    clickView.setBackgroundResource(R.drawable.ih_bg_ffffff_16px);
                }
                if (tvPrice != null) {
                    if (resources != null) {

                        Drawable drawable =
                                resources.getDrawable(R.drawable.ih_icon_arrow_down_new);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tvPrice.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        } else {
            if (tvPrice != null) {
                if (resources != null) {
                    Drawable drawable =
                            resources.getDrawable(R.drawable.ih_icon_arrow_right_grey_new);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }

    }

    /**
     * Shows "<count>张" over the room image on a #66000000 background when the room type has
     * images, and hides it otherwise.
     */
    private void bindRoomImageCount(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo) {
        if (roomTypeInfo == null) {
            return;
        }
        HotelLabelView hotel_detail_room_img_count = (HotelLabelView) holder.getView(R.id.hotel_detail_room_img_count);
        if (hotel_detail_room_img_count == null) {
            return;
        }
        if (roomTypeInfo.getImgList() != null && roomTypeInfo.getImgList().size() > 0) {
            hotel_detail_room_img_count.setVisibility(View.VISIBLE);
            hotel_detail_room_img_count
                    .setTitleName(roomTypeInfo.getImgList().size() + "张").setTitleFontSize(new Integer(9))
                    .setBackGroundColor("#66000000")
                    .setNormalTextLabel();
        } else {
            hotel_detail_room_img_count.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the operation components label under the room image. When its image loads, the count
     * label gets a 4dp radius on the first pair of its radii array only. If loading fails, the
     * first and third pairs get it and the bottom label is hidden. Both callbacks return early
     * when the activity is finishing, since they can arrive after it closed.
     */
    private void bindRoomAtmosphereLabel(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo) {
        if (roomTypeInfo == null) {
            return;
        }
        HotelLabelView hotel_detail_room_bottom_atmosphere_label = (HotelLabelView) holder.getView(R.id.hotel_detail_room_bottom_atmosphere_label);//房型  底部
        final HotelLabelView hotel_detail_room_img_count = (HotelLabelView) holder.getView(R.id.hotel_detail_room_img_count);
        if (roomTypeInfo.getOperationComponents() != null && !roomTypeInfo.getOperationComponents().isEmpty()) {
            hotel_detail_room_bottom_atmosphere_label.setVisibility(View.VISIBLE);
            hotel_detail_room_bottom_atmosphere_label.setLoadingListener(
                    new ImageLoadingListener() {
                        @Override
                        public void onStringLoaded(String imageUri) {
                            if (activity == null || activity.isFinishing() || activity.getResources() == null) {
                                return;
                            }
                            float radius =
                                    activity.getResources().getDimension(R.dimen.ih_dimens_4_dp);
                            float[] radii = new float[]{radius, radius, 0, 0,
                                    0, 0, 0, 0};
                            setLabelRadius(hotel_detail_room_img_count, radii);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri) {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            if (activity.getResources() != null) {
                                float radius =
                                        activity.getResources().getDimension(R.dimen.ih_dimens_4_dp);
                                float[] radii = new float[]{radius, radius, 0, 0,
                                        radius, radius, 0, 0};
                                setLabelRadius(hotel_detail_room_img_count, radii);
                            }
                            if (hotel_detail_room_bottom_atmosphere_label != null) {
                                hotel_detail_room_bottom_atmosphere_label.setVisibility(View.GONE);
                            }
                        }
                    });
            hotel_detail_room_bottom_atmosphere_label.setList(roomTypeInfo.getOperationComponents())
                    .setDirection("HOTEL_DETAIL_ROOMTYPE_BOTTOM")
                    .setLabelStyle();
        } else {
            hotel_detail_room_bottom_atmosphere_label.setVisibility(View.GONE);
        }

    }

    /**
     * Struck-through original price and discount badge for a room type. In the new scheme with
     * products, the original price is the first product's display total rounded with Math.rint,
     * and the discount is that product's rebate. Otherwise the original is the room type price and
     * the discount is price minus sub price, so 500 and 460 give 40. A price or discount of 0 or
     * less hides both.
     */
    private void bindRoomTypeDiscount(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo, boolean soldout) {
        String currency = "";
        if (activity != null && activity.getResources() != null) {
            currency = activity.getResources().getString(R.string.ih_price_symbol);
        } else {
            currency = "¥";
        }
        TextView roomTypeQuanSb = (TextView) holder.getView(R.id.hotel_details_item_youhui_ptimize);
        if (roomTypeQuanSb != null) {
            roomTypeQuanSb.setVisibility(View.GONE);
        }
        holder.setGone(R.id.hotel_details_item_youhui_ptimize, false);
        holder.setVisible(R.id.hotel_detail_room_yuanjia, true);
        holder.setTextColor(R.id.hotel_detail_room_yuanjia, areaGrayColor);

        TextView tvOriginPrice = (TextView) holder.getView(R.id.hotel_detail_room_yuanjia);
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        double yuanjia = -1L;
        if (useNewPrice && roomTypeInfo.getProducts() != null && roomTypeInfo.getProducts()
                .size() > 0) {
            HotelProductInfoV6Rp productInfoV6Rp =
                    (HotelProductInfoV6Rp) roomTypeInfo.getProducts().get(0);
            yuanjia = HotelUtils.toIntSafe(
                    Math.rint(HotelProductHelper.getDisplayTotalPrice(productInfoV6Rp, showAllPrice)));
        } else {
            yuanjia = roomTypeInfo.getPriceDouble();
        }

        if (yuanjia <= 0) {
            holder.setGone(R.id.hotel_detail_room_yuanjia, false);//房型 原价   隐藏
            if (roomTypeQuanSb != null) {
                roomTypeQuanSb.setVisibility(View.GONE);
            }
            return;
        }

        holder.setText(R.id.hotel_detail_room_yuanjia,
                currency + HotelUtils
                        .toIntSafe(Math.rint(yuanjia)));//显示原价
        double quan = -1d;
        if (useNewPrice && roomTypeInfo.getProducts() != null && roomTypeInfo.getProducts()
                .size() > 0) {
            if (showAllPrice) {
                quan = ((HotelProductInfoV6Rp) roomTypeInfo.getProducts().get(0)).getRebateSum() != null ? ((HotelProductInfoV6Rp) roomTypeInfo.getProducts().get(0)).getRebateAllDouble() : 0;
            } else {
                quan = ((HotelProductInfoV6Rp) roomTypeInfo.getProducts().get(0)).getRebateTotal() != null ? ((HotelProductInfoV6Rp) roomTypeInfo.getProducts().get(0)).getRebateTotalDouble() : 0;
            }
        } else {
            quan = (roomTypeInfo.getPriceDouble()
                    - roomTypeInfo.getSubPriceToDouble());
        }
        int youhuiroomTypeQuan = (int) quan;
        if (youhuiroomTypeQuan <= 0) {
            holder.setGone(R.id.hotel_detail_room_yuanjia, false);//房型 原价   隐藏
            if (roomTypeQuanSb != null) {
                roomTypeQuanSb.setVisibility(View.GONE);
            }
            return;
        }

        // Logged-out users see "登录可优惠"; logged-in users see "新客优惠" when the hotel detail response
        // (not the product) has flag 33, and "优惠" otherwise. In these cases the tap listener is
        // cleared, so a recycled badge loses an old promotion listener. With a promotionLabel, an
        // info icon is added and a tap by a logged-out user shows the promotion dialog.
        if (roomTypeQuanSb != null) {
            roomTypeQuanSb.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(promotionLabel)) {
                if (!User.getInstance().isLogin()) {
                    roomTypeQuanSb.setCompoundDrawables(null, null, null, null);
                    roomTypeQuanSb.setText("登录可优惠 " + currency + youhuiroomTypeQuan);
                    roomTypeQuanSb.setOnClickListener(null);
                } else {
                    roomTypeQuanSb.setCompoundDrawables(null, null, null, null);
                    if (HotelUtilsDetailsTrans.hasFlag(detailsResponse.getFlags(), 33)) {
                        roomTypeQuanSb.setText("新客优惠 " + currency + youhuiroomTypeQuan);
                    } else {
                        roomTypeQuanSb.setText("优惠 " + currency + youhuiroomTypeQuan);
                    }
                    roomTypeQuanSb.setOnClickListener(null);
                }
            } else {
                Drawable drawable;
                if (activity != null && activity.getResources() != null) {
                    drawable =
                            activity.getResources().getDrawable(R.drawable.ih_icon_youhui_tips);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    roomTypeQuanSb.setCompoundDrawables(null, null, drawable, null);
                }
                roomTypeQuanSb.setText(promotionLabel + " " + currency + youhuiroomTypeQuan);
                roomTypeQuanSb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (User.getInstance().isLogin()) {
                            return;
                        }

                        HotelProjecMarktTools
                                .trackEvent(activity, "hotelDetailPage", "Mofferdetails");

                        if (StringUtils.isNotEmpty(promotionLabel)
                                && (!User.getInstance().isLogin())) {
                            if (StringUtils.isNotEmpty(promotionDialogContent)) {
                                DialogUtils.showDialog(activity, null, promotionDialogContent);
                            } else {
                                callerListener.getContentResourece();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Sets the area and bed texts, blank when empty. The window text is shown only when it is
     * something other than "有窗", so for that value nothing is shown.
     */
    private void bindRoomTypeInfo(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo) {
        //房型面积 床型
        TextView area = (TextView) holder.getView(R.id.hotel_detail_room_area);
        TextView bed = (TextView) holder.getView(R.id.hotel_detail_room_bed);
        TextView window = (TextView) holder.getView(R.id.hotel_detail_window);
        window.setText("");//默认置空
        String roomArea = roomTypeInfo.getRoomArea();
        if (StringUtils.isNotEmpty(roomArea)) {
            area.setText(roomArea);
        } else {
            area.setText("");
        }
        String bedText = roomTypeInfo.getRoomDetailContent();
        if (StringUtils.isNotEmpty(bedText)) {
            bed.setText(bedText);
        } else {
            bed.setText("");
        }

        String windowText = roomTypeInfo.getWindow();
        if (StringUtils.isNotEmpty(windowText)) {
            if (windowText.trim().equals("有窗")) {
                window.setText("");
            } else {
                window.setText(windowText);
            }
        } else {
            window.setText("");
        }
    }

    /**
     * Shows "<rate>折起" when the room type has a minimum rate and isHasXianGouTag is false;
     * otherwise the label is hidden.
     */
    private void bindRoomTypeDiscountStart(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo) {
        if (StringUtils.isNotEmpty(roomTypeInfo.getMinNRate()) && !roomTypeInfo.isHasXianGouTag()) {
            holder.setVisible(R.id.hotel_detail_room_discount_start, true); //显示房型 折起
            holder.setText(R.id.hotel_detail_room_discount_start, roomTypeInfo.getMinNRate() + "折起");
        } else {
            holder.setGone(R.id.hotel_detail_room_discount_start, false);
        }
    }

    /**
     * Writes the start price. Without detail data nothing is written, so a recycled holder keeps
     * the previous row's price. The currency is always "¥" because "RMB" is passed. The new scheme
     * with products shows the first product's display price rounded; otherwise the sub price or
     * the plain price is shown, per isShowSubCouponPrice.
     */
    private void bindRoomTypePrice(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo) {
        if (detailsResponse == null) {
            return;
        }
        boolean showSubCouponPrice = detailsResponse.isShowSubCouponPrice();

        long price = showSubCouponPrice ? roomTypeInfo.getSubPriceToLong()
                : roomTypeInfo.getPriceToLong();
        holder.setText(R.id.hotel_detail_roomgroup_price_currency, getCurrencySymbol("RMB"));
        if (useNewPrice && roomTypeInfo.getProducts() != null
                && roomTypeInfo.getProducts().size() > 0) {
            holder.setText(R.id.hotel_detail_room_startprice, "" + HotelUtils.toIntSafe(Math
                    .rint(HotelProductHelper.getDisplayPrice((HotelProductInfoV6Rp) roomTypeInfo.getProducts().get(0),
                            showAllPrice))));//显示均价
        } else {
            holder.setText(R.id.hotel_detail_room_startprice, "" + HotelUtils.toIntSafe(Math.rint(price)));//显示均价
        }


        // The day label appears only in the new scheme: "<nights>晚" for totals, "日均" for averages.
        int day = DateTimeUtils.getDaysBetween(activity.getM_requestParams().CheckInDate, activity.getM_requestParams().CheckOutDate);
        if (useNewPrice) {
            holder.setText(R.id.days_num_text, showAllPrice ? (day + "晚") : "日均");
            holder.setVisible(R.id.days_num_text, true);
        } else {
            holder.setVisible(R.id.days_num_text, false);
        }
    }

    /**
     * Tags sit between the room image and the price column. The price column is measured and 9dp
     * plus 32dp are added, with 76dp used when the column is missing, and the left padding is 12dp
     * + 75dp + 12dp. With no tags, the layout becomes INVISIBLE, which keeps its space.
     */
    private void bindRoomTypeTags(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo, boolean soldout) {
        LinearLayout hotel_detail_room_list_group_right_back =
                (LinearLayout) holder.getView(R.id.hotel_detail_room_list_group_right_back);
        LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.hotel_detail_tag_layout);
        if (tagLayout == null) {
            return;
        }
        if (roomTypeInfo.getTags() != null && roomTypeInfo.getTags().size() > 0) {
            HotelTagUtils hotelTagUtils = new HotelTagUtils(activity);
            hotelTagUtils.singleLine = true;
            float maxW = 0;
            if (hotel_detail_room_list_group_right_back != null) {
                int wspec = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int hspec = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                hotel_detail_room_list_group_right_back.measure(wspec, hspec);
                maxW = activity.getResources().getDimension(R.dimen.ih_dimens_9_dp)
                        + hotel_detail_room_list_group_right_back
                        .getMeasuredWidth()
                        + activity.getResources()
                        .getDimension(R.dimen.ih_dimens_32_dp);
            } else {
                maxW = activity.getResources().getDimension(R.dimen.ih_dimens_76_dp);
            }

            int canclableTagRightPadding = (int) maxW;
            // 两边间距
            int paddingLeft = (int) (activity.getResources()
                    .getDimension(R.dimen.ih_dimens_12_dp)
                    + activity.getResources()
                    .getDimension(R.dimen.ih_dimens_75_dp) + activity
                    .getResources().getDimension(R.dimen.ih_dimens_12_dp));
            hotelTagUtils.addTagV6Views(tagLayout, roomTypeInfo.getTags(), paddingLeft,
                    canclableTagRightPadding, soldout);
        } else {
            tagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sold-out rows use grayColor for the price, currency, arrow text and title, a gray badge
     * background, and show hotel_detail_mamfang. Available rows restore redColor, the gradient
     * badge and darkTextColor, and hide that view.
     */
    private void bindRoomTypeSoldOut(BaseViewHolder holder, Boolean soldout) {
        if (soldout) {
            holder.setTextColor(R.id.hotel_detail_room_startprice, grayColor);
            holder.setTextColor(R.id.
                    hotel_detail_roomgroup_price_currency, grayColor);
            TextView qi = (TextView) holder.getView(R.id.hotel_detail_room_startprice_qi);
            qi.setTextColor(grayColor);
            holder.setBackgroundRes(R.id.hotel_details_item_youhui_ptimize, R.drawable.ih_bg_cccccc_15);
            holder.setVisible(R.id.hotel_detail_mamfang, true);
            holder.setTextColor(R.id.hotel_detail_group_title, grayColor);
        } else {
            holder.setTextColor(R.id.hotel_detail_room_startprice, redColor);//原来的颜色
            holder.setTextColor(R.id.
                    hotel_detail_roomgroup_price_currency, redColor);
            TextView qi = (TextView) holder.getView(R.id.hotel_detail_room_startprice_qi);
            qi.setTextColor(redColor);
            holder.setBackgroundRes(R.id.hotel_details_item_youhui_ptimize, R.drawable.ih_gradient_ff9865_ffbf6d);
            holder.setGone(R.id.hotel_detail_mamfang, false);

            holder.setTextColor(R.id.hotel_detail_group_title, darkTextColor);
        }
    }

    /**
     * Appends "(不含早)" for breakfast type 0 and "(含早)" for type 1 to the name; other types add
     * nothing.
     */
    private void bindRoomTypeTitle(BaseViewHolder holder, RoomTypeInfoV6 roomTypeInfo,
                   boolean b) {
        //房型标题
        String perDayPrice = "";
        String roomTitle = roomTypeInfo.getName();
        int breType = roomTypeInfo.getBreType();
        switch (breType) {
            case 0:
                perDayPrice = "(不含早)";
                break;
            case 1:
                perDayPrice = "(含早)";
                break;
        }
        roomTitle = roomTitle + perDayPrice;
        holder.setText(R.id.hotel_detail_group_title, roomTitle);
    }

    /**
     * With no argument, returns "¥". An exact "HKD" returns the HKD symbol resource, and "RMB" in
     * any letter case returns "¥". Anything else is returned unchanged, so "USD" stays "USD". The
     * first argument is cast to String.
     */
    private String getCurrencySymbol(Object... currencys) {
        String result = "¥";
        if (currencys.length > 0) {
            result = (String) currencys[0];
            if ("HKD".equals(result)) {
                result = activity.getResources()
                        .getString(R.string.ih_price_symbol_hkd);
            } else if ("RMB".equals(result.toUpperCase())) {
                result = "¥";
            }
        }
        return result;
    }


    /**
     * Set to "rpimage" or "rpdetail" by product taps right before
     * recommendPresenter.reportClickSpot, and returned by getClickSpot.
     */
    private String clickSpot;

    @Override
    public String getClickSpot() {
        return clickSpot;
    }

    /**
     * Created in the constructor with this adapter as its view; product row taps call
     * reportClickSpot on it.
     */
    private RecommendRpPresenter recommendPresenter;

    /**
     * Product booking: returns without action when the Room or its group info is missing.
     * Otherwise it tracks the package type, copies the comment point (detailsResponse must be set)
     * and opens the order page.
     */
    private void bookProductRoom(Room room, int position) {
        if (room == null || room.getRoomGroupInfo() == null) {
            return;
        }
        trackBookRpType(room);
        orderParam.commentPoint = detailsResponse.getCommentPoint();
        HotelProductHelper
                .openOrderPage(activity, room, orderParam, position,
                        0);

    }

    /**
     * Room group name plus "-" and the rate plan's main title, so "Twin Room" and "Garden view"
     * give "Twin Room-Garden view"; an empty title leaves the group name alone.
     */
    private String buildMainTitleName(HotelProductInfoV6 checkRoomV2,
                     RoomGroupInfo roomGroupInfo) {

        String room = roomGroupInfo.getName();
        String roomType = checkRoomV2.getRpInfo().getMainTitle();

        if (!HotelUtils.isEmptyValue(roomType)) {
            room = room + "-" + roomType;
        }
        return room;
    }

    /**
     * Room group name plus the structure in parentheses, with "-" and the subtitle name inside
     * when present: "Twin Room", "Queen bed" and "Non-smoking" give "Twin Room(Queen
     * bed-Non-smoking)". No structure name means no parentheses, even when a subtitle exists.
     */
    private String buildStructureName(HotelProductInfoV6 checkRoomV2,
                     RoomGroupInfo roomGroupInfo) {
        String roomStr = "";
        String roomType = checkRoomV2.getStructureName();
        ProductSubtitleInfo productSubtitleInfo = checkRoomV2.getSubtitle();

        roomStr = roomGroupInfo.getName();

        if (!HotelUtils.isEmptyValue(roomType)) {
            roomStr = roomStr + "(" + roomType;
            if (productSubtitleInfo != null && !HotelUtils.isEmptyValue(productSubtitleInfo.getName())) {
                roomStr = roomStr + "-" + productSubtitleInfo.getName();
            }
            roomStr += ")";
        }
        return roomStr;
    }

    //非时租房显示
    private void bindProductName(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        // Product name with a trailing arrow. With showSubtitle, it is the main title name plus
        // "-" and the breakfast name. The subtitle view then shows the pipe-joined rate plan
        // subtitle, setting noWindow when it contains "无窗", or else the product subtitle. Without
        // showSubtitle, the name comes from buildStructureName and the subtitle view is not
        // touched. A product without room group info shows a row of dashes.
        RoomGroupInfo room = oriRpInfoV6.getRoomGroupInfo();
        String strName = "";
        String couldHotModel = "";
        int startIndex1 = 0;
        noWindow = false;
        if (room != null) {
            if(showSubtitle && oriRpInfoV6.getRpInfo() != null){
                strName = buildMainTitleName(oriRpInfoV6,room);
                couldHotModel = oriRpInfoV6.getRpInfo().getBreName();//"早餐类型"
                // startIndex1 holds the breakfast name length for coloring, or 0 to skip coloring
                // when the name contains "不含" or "无餐食".
                if (!HotelUtils.isEmptyValue(couldHotModel)) {
                    if(couldHotModel.contains("不含") || couldHotModel.contains("无餐食")){
                        startIndex1 = 0;
                    }else {
                        startIndex1 = couldHotModel.length();
                    }
                    strName = strName + "-" + couldHotModel;
                }
                if(oriRpInfoV6.getRpInfo().getSubTitle() != null && !HotelUtils.isEmptyValue(HotelUtils.joinWithPipe(oriRpInfoV6.getRpInfo().getSubTitle()))){
                    holder.setVisible(R.id.hotel_details_rp_subtitle, true);
                    String subtitle = HotelUtils.joinWithPipe(oriRpInfoV6.getRpInfo().getSubTitle());
                    holder.setText(R.id.hotel_details_rp_subtitle, subtitle);
                    if(subtitle.contains("无窗")){
                        noWindow = true;
                    }else {
                        noWindow = false;
                    }
                }else {
                    if(oriRpInfoV6.getSubtitle() != null && !HotelUtils.isEmptyValue(oriRpInfoV6.getSubtitle().getName())){
                        holder.setVisible(R.id.hotel_details_rp_subtitle, true);
                        holder.setText(R.id.hotel_details_rp_subtitle, oriRpInfoV6.getSubtitle().getName());
                    }else {
                        holder.setGone(R.id.hotel_details_rp_subtitle, false);
                    }
                }
            }else {
                strName = buildStructureName(oriRpInfoV6,room);
            }
            oriRpInfoV6.setTempRoomName(strName);
            // Three spaces are appended, and the image span draws the arrow over the last one, so
            // the plain text without the arrow is still strName.
            SpannableString spannableString = new SpannableString(strName + "   ");
            int length = spannableString.length();
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ih_arrow_right_grey_a0a2aa);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new CenterAlignImageSpan(drawable), length - 1, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Colors startIndex1 characters in #43c19e starting right after the first "-" in the
            // name, only when that range fits in the text.
            if(startIndex1 > 0){
                int startIndex =strName.indexOf("-")+1;
                int endIndex = startIndex + startIndex1;
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#43c19e"));
                if(startIndex >= 0 && endIndex <= spannableString.length()){
                    spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            holder.setText(R.id.recommend_name, spannableString);

            //超过两行时不显示箭头
            final TextView name = (TextView) holder.getView(R.id.recommend_name);
            ViewTreeObserver observer = name.getViewTreeObserver();
            if (observer != null) {
                final SpannableString spannableString2 = spannableString;
                final String strName2 = strName;
                // A pre-draw listener is added on every bind and removes itself after its first
                // run. It drops the arrow once the name wraps past two lines. Returning true lets
                // the draw go ahead.
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        name.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = name.getLineCount();
                        if (lineCount > 2) {
                            name.setText(strName2);
                        } else {
                            name.setText(spannableString2);
                        }
                        return true;
                    }
                });
            }

            // Shows the name even if an earlier bind of this holder hid it.
            holder.setVisible(R.id.recommend_name, true);
        } else {
            holder.setText(R.id.recommend_name, "---------");
            holder.setVisible(R.id.recommend_name, true);
        }

    }

    /**
     * Product version of bindRoomAtmosphereLabel: the label appears only when the rate plan has
     * operation components, and the count label's corners change on load success or failure.
     */
    private void bindProductAtmosphereLabel(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        HotelLabelView hotel_detail_room_bottom_atmosphere_label = (HotelLabelView) holder.getView(R.id.recommend_img_bottom_atmosphere_label);//房型  底部
        final HotelLabelView hotel_detail_room_img_count = (HotelLabelView) holder.getView(R.id.recommend_img_count);
        if (oriRpInfoV6.getRpInfo() == null || oriRpInfoV6.getRpInfo().getOperationComponents() == null || oriRpInfoV6.getRpInfo().getOperationComponents().isEmpty()) {
            hotel_detail_room_bottom_atmosphere_label.setVisibility(View.GONE);
            return;
        }
        hotel_detail_room_bottom_atmosphere_label.setVisibility(View.VISIBLE);
        hotel_detail_room_bottom_atmosphere_label.setLoadingListener(
                new ImageLoadingListener() {
                    @Override
                    public void onStringLoaded(String imageUri) {
                        if (activity == null || activity.isFinishing() || activity.getResources() == null) {
                            return;
                        }
                        float radius =
                                activity.getResources().getDimension(R.dimen.ih_dimens_4_dp);
                        float[] radii = new float[]{radius, radius, 0, 0,
                                0, 0, 0, 0};
                        setLabelRadius(hotel_detail_room_img_count, radii);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (activity.getResources() != null) {
                            float radius =
                                    activity.getResources().getDimension(R.dimen.ih_dimens_4_dp);
                            float[] radii = new float[]{radius, radius, 0, 0,
                                    radius, radius, 0, 0};
                            setLabelRadius(hotel_detail_room_img_count, radii);
                        }
                        if (hotel_detail_room_bottom_atmosphere_label != null) {
                            hotel_detail_room_bottom_atmosphere_label.setVisibility(View.GONE);
                        }
                    }
                });
        hotel_detail_room_bottom_atmosphere_label.setList(oriRpInfoV6.getRpInfo().getOperationComponents())
                .setDirection("HOTEL_DETAIL_ROOMTYPE_BOTTOM")
                .setLabelStyle();

    }

    /**
     * Does nothing for a missing or non-visible label, so a hidden image count keeps its corners;
     * otherwise it sets the radii and re-applies the background to the label's first child.
     */
    private void setLabelRadius(HotelLabelView labelView, float[] radii) {
        if (labelView == null || labelView.getVisibility() != View.VISIBLE) {
            return;
        }
        labelView.setTextRadiusArray(radii);
        if (labelView.getChildCount() > 0) {
            View view = labelView.getChildAt(0);
            labelView.setViewBg(view);
        }
    }


    /**
     * Same stock and resale rules as bindRpStockAndResale, but visibility is switched on
     * hotel_detail_room_number_name while the text goes to hotel_detail_room_number_content.
     */
    private void bindProductStockAndResale(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {

        if (oriRpInfoV6.getMinStocks() != -1 && oriRpInfoV6.getMinStocks() <= 3) {
            String roomNum = String.format(activity.getResources().getString(R.string.ih_hotel_min_room_num),
                    oriRpInfoV6.getMinStocks());
            holder.setText(R.id.hotel_detail_room_number_content, roomNum);
            holder.setVisible(R.id.hotel_detail_room_number_name, true);
        } else {
            holder.setGone(R.id.hotel_detail_room_number_name, false);
        }

        // 转让
        if (HotelUtilsDetailsTrans.hasFlag(oriRpInfoV6.getFlags(), 2)) {
            holder.setVisible(R.id.hotel_room_zhuanrang_tag_back, true);
            if (TextUtils.isEmpty(oriRpInfoV6.getResaleTips())) {
                holder.setVisible(R.id.hotel_room_zhuanrang_tip, false);
            } else {
                holder.setVisible(R.id.hotel_room_zhuanrang_tip, true);
                holder.setText(R.id.hotel_room_zhuanrang_tip, oriRpInfoV6.getResaleTips());
            }

            if (oriRpInfoV6.getMinStocks() > 0 && oriRpInfoV6.getMinStocks() <= 1) {
                holder.setText(R.id.hotel_detail_room_number_content, "仅剩1间");
                holder.setVisible(R.id.hotel_detail_room_number_name, true);
            } else if (oriRpInfoV6.getMinStocks() > 1) {
                String txt = String.format(
                        activity.getResources().getString(R.string.ih_hotel_must_min_room_num),
                        oriRpInfoV6.getMinStocks());
                holder.setText(R.id.hotel_detail_room_number_content, txt);
                holder.setVisible(R.id.hotel_detail_room_number_name, true);
            } else {
                holder.setGone(R.id.hotel_detail_room_number_name, false);
            }
        } else {
            holder.setGone(R.id.hotel_room_zhuanrang_tag_back, false);
        }

        if (!TextUtils.isEmpty(oriRpInfoV6.getLastMinDes())) {
            holder.setVisible(R.id.hotel_room_shuaimai_back, true);
            holder.setText(R.id.hotel_room_shuaimai_tip_time,
                    oriRpInfoV6.getLastMinDes());
        } else {
            holder.setGone(R.id.hotel_room_shuaimai_back, false);
        }


    }

    /**
     * Shows the product tip without a compound icon; tips containing "#" and empty tips are
     * hidden.
     */
    private void bindProductTips(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        if (oriRpInfoV6 == null) {
            return;
        }

        TextView tips =
                (TextView) holder.getView(R.id.hotel_details_recomand_rp_zuiyoujia_txt);
        if (tips == null) {
            return;
        }
        if (!StringUtils.isEmpty(oriRpInfoV6.getTips())) {
            if (oriRpInfoV6.getTips().contains("#")) {
                tips.setVisibility(View.GONE);
            } else {
                tips.setCompoundDrawables(null, null, null, null);
                tips.setVisibility(View.VISIBLE);
                tips.setText(oriRpInfoV6.getTips());
            }
        } else {
            tips.setVisibility(View.GONE);
        }

    }

    /**
     * Re-attaches the product row handlers. The image opens the photo page and the info area opens
     * the detail pop. The book button books or starts sharing, the unshare strip books the source
     * product, and the unshare button starts sharing. The tip shows the share description, and the
     * badge opens the discount window or the promotion dialog. The image and info taps set
     * clickSpot before the presenter report.
     */
    private void bindProductClickListeners(BaseViewHolder holder, final HotelProductInfoV6 oriRpInfoV6, final int position) {
        holder.setOnClickListener(R.id.recommend_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activity == null || activity.isWindowLocked()) {
                    return;
                }
                clickSpot = "rpimage";
                recommendPresenter.reportClickSpot();
                HotelProductHelper.openRoomPhotoPage(activity, detailsResponse, oriRpInfoV6.getRoomGroupInfo(),
                        1);
            }
        });

        holder.setOnClickListener(R.id.recommend_info_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null || activity.isWindowLocked()) {
                    return;
                }
                if (oriRpInfoV6.getRoomGroupInfo() == null) {
                    return;
                }
                clickSpot = "rpdetail";
                recommendPresenter.reportClickSpot();
                trackProductDetailCheck(oriRpInfoV6);
                // Shared-price products open the pop with shareInfo and a false price flag; other
                // products open it with showAllPrice.
                if (isShareableProduct(oriRpInfoV6) && isNotAllowed(oriRpInfoV6.getMroomId())) {
                    HotelProductHelper.openRoomDetailsPop(activity, HotelUtilsDetailsTrans.toRoomFromProduct(oriRpInfoV6),
                            orderParam, HotelUtilsDetailsTrans.convertHotelDetail(activity.getHotelDetailResponse()),
                            3, 5, 2, false, false, shareInfo);
                } else {
                    HotelProductHelper.openRoomDetailsPop(activity, HotelUtilsDetailsTrans.toRoomFromProduct(oriRpInfoV6),
                            orderParam, HotelUtilsDetailsTrans.convertHotelDetail(activity.getHotelDetailResponse()),
                            3, 5, 2, showAllPrice);
                }


            }
        });

        holder.setOnClickListener(R.id.recommend_book_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (!oriRpInfoV6.isRoomAvailable()) {
                    return;
                }

                // A shared-price product is not booked here. It is remembered for
                // bookPendingProduct, and the share window or a share request is shown instead.
                if (isShareableProduct(oriRpInfoV6) && isNotAllowed(oriRpInfoV6.getMroomId())) {

                    // 分享逻辑
                    lastClickedProduct = oriRpInfoV6;
                    pendingRoomPosition = position;
                    if (ABTUtils.isShareWindowEnabled(activity)) {

                        showProductShareWindow(oriRpInfoV6, position);
                    } else {
                        if (promotionShareListener != null) {
                            promotionShareListener.goAskShare(oriRpInfoV6.getMroomId());
                        }
                    }
                    return;
                }
                Room room = HotelUtilsDetailsTrans.toRoomFromProduct(oriRpInfoV6);
                if (isShareableProduct(oriRpInfoV6) && isNotAllowed(oriRpInfoV6.getMroomId())) {
                    return;
                }
                // Logged-out users get the hotel detail JSON stored in VupManager.hotel before the
                // order page opens.
                if (!User.getInstance().isLogin()) {
                    VupManager.hotel
                            .setHotelDetail(JSON.toJSONString(activity.getHotelDetailResponse()));
                }
                trackRoomBook(room);
                bookProductRoom(room, position);
                // Type text for tracking: "预付" when isPrepayRoom, else "担保" when isNeedVouch, else
                // "到店付".
                String rpTypeString = room.isPrepayRoom() ? "预付" : room
                        .isNeedVouch() ? "担保" : "到店付";
                trackProductBook(rpTypeString);
            }

        });
        //不分享，首单地址 点击事件
        holder.setOnClickListener(R.id.ht_dt_rp_unshare_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (!oriRpInfoV6.isRoomAvailable()) {
                    return;
                }
                // Books the source product at its own price. It first takes the row's room group
                // info; bookProductRoom returns without booking if the resulting Room still has
                // none.
                final HotelProductInfoV6 orignalProduct = oriRpInfoV6.getSrcRp();
                if (orignalProduct == null) {
                    return;
                }
                orignalProduct.setRoomGroupInfo(oriRpInfoV6.getRoomGroupInfo());
                Room room = HotelUtilsDetailsTrans.toRoomFromProduct(orignalProduct);
                if (!User.getInstance().isLogin()) {
                    VupManager.hotel
                            .setHotelDetail(JSON.toJSONString(activity.getHotelDetailResponse()));
                }
                trackRoomBook(room);
                bookProductRoom(room, position);
                String rpTypeString = room.isPrepayRoom() ? "预付" : room
                        .isNeedVouch() ? "担保" : "到店付";
                trackProductBook(rpTypeString);
            }
        });
        //不分享，原价显示
        holder.setOnClickListener(R.id.ht_dt_rp_unshare_ding_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isWindowLocked()) {
                    return;
                }
                if (!oriRpInfoV6.isRoomAvailable()) {
                    return;
                }
                // Like the book button's share branch, this remembers the product and shows the
                // share window or a share request; other products ignore the tap.
                if (isShareableProduct(oriRpInfoV6) && isNotAllowed(oriRpInfoV6.getMroomId())) {
                    // 分享逻辑
                    lastClickedProduct = oriRpInfoV6;
                    pendingRoomPosition = position;
                    if (ABTUtils.isShareWindowEnabled(activity)) {
                        showProductShareWindow(oriRpInfoV6, position);
                    } else {
                        if (promotionShareListener != null) {
                            promotionShareListener.goAskShare(oriRpInfoV6.getMroomId());
                        }
                    }
                }
            }
        });

        if (holder.getView(R.id.hotel_details_recomand_rp_zuiyoujia_txt)
                != null) {
            holder.setOnClickListener(R.id.hotel_details_recomand_rp_zuiyoujia_txt,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity.isWindowLocked()) {
                                return;
                            }
                            if (isShareableProduct(oriRpInfoV6) && isNotAllowed(oriRpInfoV6.getMroomId())) {
                                if (StringUtils.isNotEmpty(rpShareDesc)) {
                                    showShareDescription(rpShareDesc);
                                } else {
                                    if (promotionShareListener != null) {
                                        promotionShareListener.goAskPopDes();
                                    }
                                }
                            }


                        }
                    });
        }

        if (holder.getView(R.id.hotel_details_item_youhui_ptimize) != null) {
            holder.setOnClickListener(R.id.hotel_details_item_youhui_ptimize,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity == null || activity.isWindowLocked()) {
                                return;
                            }
                            // Logged-out users with a promotion label get the promotion dialog;
                            // otherwise the discount window opens, provided the product has
                            // discount lines. The detail event is tracked after either branch, but
                            // not when the missing-lines check returns early.
                            if ((StringUtils.isNotEmpty(promotionLabel))
                                    && (!User.getInstance().isLogin())) {
                                if (StringUtils.isNotEmpty(promotionDialogContent)) {
                                    DialogUtils.showDialog(activity, null, promotionDialogContent);
                                } else {
                                    callerListener.getContentResourece();
                                }
                            } else {

                                if (oriRpInfoV6 == null || oriRpInfoV6.getShow() == null
                                        || oriRpInfoV6.getShow().size() <= 0) {
                                    return;
                                }
                                HotelProjecMarktTools
                                        .trackEvent(activity, "hotelDetailPage", "offerdetails");
                                if (youHuiWindow != null) {
                                    youHuiWindow = null;
                                }
                                youHuiWindow =
                                        new HotelYouHuiWindowNew(activity, showAllPrice, useNewPrice);
                                youHuiWindow
                                        .setCallBackYouHui(new HotelYouHuiWindowNew.CallBackYouHui() {
                                            // The window's button redirects shared-price products
                                            // to sharing; for other products it tracks and books
                                            // through bookProductRoom. The window is dismissed in
                                            // both cases.
                                            @Override
                                            public void call() {
                                                if (oriRpInfoV6 == null) {
                                                    return;
                                                }
                                                HotelProjecMarktTools
                                                        .trackEvent(activity, "hotelDetailPage",
                                                                "offerdetails_button");
                                                if (isShareableProduct(oriRpInfoV6)
                                                        && isNotAllowed(oriRpInfoV6.getMroomId())) {
                                                    if (ABTUtils.isShareWindowEnabled(activity)) {
                                                        showProductShareWindow(oriRpInfoV6, position);
                                                    } else {
                                                        if (promotionShareListener != null) {
                                                            promotionShareListener
                                                                    .goAskShare(oriRpInfoV6
                                                                            .getMroomId());
                                                        }
                                                    }
                                                    youHuiWindow.dismiss();
                                                    return;
                                                }

                                                Room room = HotelUtilsDetailsTrans
                                                        .toRoomFromProduct(oriRpInfoV6);
                                                trackRoomBook(room);
                                                bookProductRoom(room, position);
                                                youHuiWindow.dismiss();

                                            }
                                        });

                                youHuiWindow
                                        .setRoomAvailable(oriRpInfoV6.isRoomAvailable());
                                String totalPrice = MathUtils
                                        .formatAmount(HotelProductHelper.getBasePrice(oriRpInfoV6));
                                // In the old scheme, the average here uses getDisplayBasePrice
                                // with true rather than the detail response's coupon flag.
                                String avgPrice = MathUtils.formatAmount(useNewPrice ? HotelProductHelper.getDisplayPrice(oriRpInfoV6, showAllPrice) : HotelProductHelper.getDisplayBasePrice(oriRpInfoV6, true));

                                youHuiWindow.setData(
                                        HotelUtilsDetailsTrans.convertShowList(showAllPrice ? oriRpInfoV6.getShowTotal() : oriRpInfoV6.getShow()),
                                        activity.getM_requestParams(), oriRpInfoV6.getTempRoomName(), totalPrice, avgPrice);

                                View rootView = activity.getWindow().getDecorView();
                                if (rootView != null) {
                                    youHuiWindow.showCostWindow(rootView, Gravity.BOTTOM, 0,
                                            0);
                                }


                            }
                            trackDetailEvent("hotelDetail_youhui_look");
                        }
                    });
        }
    }

    /**
     * The discount window opened most recently from any rate plan or product row; setShowAllPrice
     * forwards to it.
     */
    private HotelYouHuiWindowNew youHuiWindow;

    /**
     * Books the remembered product at its remembered position. It returns without booking while
     * the window is locked, when nothing was remembered or the product is sold out, when
     * pendingRoomPosition is -1, or while the product still counts as shareable with sharing
     * permitted. Otherwise it follows the book button's path: the VupManager step for logged-out
     * users, tracking, then bookProductRoom.
     */
    public void bookPendingProduct() {
        if (activity.isWindowLocked()) {
            return;
        }
        if (lastClickedProduct == null || !lastClickedProduct.isRoomAvailable()) {
            return;
        }
        if (pendingRoomPosition == -1) {
            return;
        }
        Room room = HotelUtilsDetailsTrans.toRoomFromProduct(lastClickedProduct);
        if (isShareableProduct(lastClickedProduct) && isNotAllowed(lastClickedProduct.getMroomId())) {
            return;
        }
        if (!User.getInstance().isLogin()) {
            VupManager.hotel
                    .setHotelDetail(JSON.toJSONString(activity.getHotelDetailResponse()));
        }
        trackRoomBook(room);
        bookProductRoom(room, pendingRoomPosition);
        String rpTypeString = room.isPrepayRoom() ? "预付" : room
                .isNeedVouch() ? "担保" : "到店付";
        trackProductBook(rpTypeString);
    }

    /**
     * Tracks a detail page event unless the activity is missing or finishing.
     */
    private void trackDetailEvent(String page) {
        if (activity != null && !activity.isFinishing()) {
            UtilHotelDetailsAbout.trackDetailPageEvent(activity, null, page);
        }
    }

    /**
     * Tracks the product book event only while the activity is present and not finishing.
     */
    private void trackProductBook(String rpType) {
        if (activity != null && !activity.isFinishing()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", rpType);
            UtilHotelDetailsAbout
                    .trackDetailPageEvent(activity, null, "hotelDetail_product_book");
        }
    }

    /**
     * Uses the room group's cover image, or an empty URL when the product has no room group, with
     * ih_no_hotelpic and ih_no_hotelpic_loading as fallback resources.
     */
    private void bindProductImage(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        RoundedImageView recommendImg = (RoundedImageView) holder.getView(R.id.recommend_img);
        if (recommendImg == null) {
            return;
        }
        RoomGroupInfo room = oriRpInfoV6.getRoomGroupInfo();
        ImageLoader.displayImageWithResources(room != null ? room.getCoverImageUrl() : "",
                R.drawable.ih_no_hotelpic, R.drawable.ih_no_hotelpic_loading, recommendImg);

    }

    /**
     * Builds "area bed window" on one line. The bed type comes from the rate plan when
     * showSubtitle is on and the rate plan has one. The window part is dropped when it is "有窗" or
     * when bindProductName set noWindow, so bindProductName must run first. For example, "25㎡",
     * "Queen" and "无窗" give "25㎡ Queen 无窗", or "25㎡ Queen" with noWindow. Blank info leaves the
     * previous text in place, and getWindow() must not return null.
     */
    private void bindProductRoomInfo(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        String info = "";
        String area = oriRpInfoV6.getRoomArea();
        String bedType = oriRpInfoV6.getRoomBedType();
        String window = oriRpInfoV6.getWindow().trim();
        if(showSubtitle){
            if(oriRpInfoV6.getRpInfo() != null && !HotelUtils.isEmptyValue(oriRpInfoV6.getRpInfo().getBedType())){
                bedType = oriRpInfoV6.getRpInfo().getBedType();
            }
        }
        if (window.equals("有窗") || noWindow) {
            info = area + " " + bedType + " ";
        } else {
            info = area + " " + bedType + " " + window;
        }
        if (!HotelUtils.isEmptyValue(info.trim())) {
            holder.setText(R.id.recommend_info, info.trim());
        }
    }

    /**
     * Type 0 gets ih_color_43c19e, and any other or null type gets ih_hotel_book_fan_xian.
     * Availability is not considered; bindProductSoldOut grays the text afterwards.
     */
    private void setProductCancelRuleColor(Integer cancelType, TextView tv) {
        int freecolor = activity.getResources().getColor(R.color.ih_hotel_book_fan_xian);
        int freecancelColor = (cancelType != null && cancelType == 0) ? activity.getResources().getColor(R.color.ih_color_43c19e) : freecolor;
        tv.setTextColor(freecancelColor);
    }

    /**
     * The supplier name is shown in ih_color_43c19e when it contains one fixed substring, and in
     * ih_hotel_txt_color_888 otherwise. The cancel rule follows bindRpSupplierAndCancelRule: with
     * two entries, flag 0 picks the second, and a first type of 3 with a free-cancel description
     * swaps in that description.
     */
    private void bindProductSupplierAndCancelRule(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {

        TextView supplyname = (TextView) holder.getView(R.id.hotel_detail_supplyname);
        if(supplyname == null){
            return;
        }
        if (!HotelUtils.isEmptyValue(oriRpInfoV6.getSupplierName())) {
            if (oriRpInfoV6.getSupplierName().contains("艺龙")) {
                supplyname.setTextColor(activity.getResources().getColor(R.color.ih_color_43c19e));
            } else {
                supplyname.setTextColor(activity.getResources().getColor(R.color.ih_hotel_txt_color_888));
            }
            supplyname.setText(oriRpInfoV6.getSupplierName());
            supplyname.setVisibility(View.VISIBLE);
        } else {
            supplyname.setVisibility(View.GONE);
        }

        TextView cancelRule = (TextView) holder.getView(R.id.hotel_detail_cancel_rule);
        if (supplyname != null && cancelRule != null) {
            TextView cancelText = (TextView) holder.getView(R.id.hotel_detail_cancel_rule_text);
            List<Integer> cancelType = oriRpInfoV6.getNewCancelType();
            List<String> cancelLabel = oriRpInfoV6.getNewCancelDesc();
            if (cancelType != null && cancelType.size() > 0 && cancelLabel != null && cancelLabel.size() > 0) {
                if (cancelType.size() > 1 && cancelLabel.size() > 1) {
                    //两条取值：担保房取第二条 非担保房取第一条
                    if (HotelUtilsDetailsTrans.hasFlag(oriRpInfoV6.getFlags(), 0)) {
                        setProductCancelRuleColor(cancelType.get(1), cancelRule);
                        cancelRule.setText(cancelLabel.get(1));//取第2条
                    } else {
                        setProductCancelRuleColor(cancelType.get(0), cancelRule);
                        cancelRule.setText(cancelLabel.get(0));
                    }
                } else {
                    setProductCancelRuleColor(cancelType.get(0), cancelRule);
                    cancelRule.setText(cancelLabel.get(0));
                }
                cancelRule.setVisibility(View.VISIBLE);
                if (cancelText != null && oriRpInfoV6.getRpInfo().getCancelRule() != null) {
                    String txt = oriRpInfoV6.getRpInfo().getCancelRule().getFreeCancelRuleShowDesc();
                    if (cancelType.get(0) == 3 && !StringUtils.isEmpty(txt)) {
                        cancelText.setVisibility(View.VISIBLE);
                        cancelRule.setVisibility(View.GONE);
                        cancelText.setText(txt);
                    } else {
                        cancelText.setVisibility(View.GONE);
                        cancelRule.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                cancelRule.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Call order matters. parseFlags runs before any flag check, and the share fields are set
     * before the helpers read them. bindProductName precedes bindProductRoomInfo because of
     * noWindow. bindProductPrice precedes bindProductSoldOut, which overrides its colors, and
     * bindProductTips precedes bindProductShareTips, which can replace the tip. updateTopTagLayout
     * runs after the tag helpers.
     */
    private void bindProductItem(BaseViewHolder holder, HotelProductInfoV6 bookRoomInfo, int position) {
        bookRoomInfo.parseFlags();
        boolean soldOut = !bookRoomInfo.isRoomAvailable();
        hasSharedRp = isShareableProduct(bookRoomInfo);
        shareable = isNotAllowed(bookRoomInfo.getMroomId());
        bindProductClickListeners(holder, bookRoomInfo, position);
        bindProductName(holder, bookRoomInfo);//显示 名字
        bindProductImageCount(holder, bookRoomInfo);
        bindProductAtmosphereLabel(holder, bookRoomInfo);
        bindProductRoomInfo(holder, bookRoomInfo);
        bindProductSupplierAndCancelRule(holder, bookRoomInfo);
        bindProductStockAndResale(holder, bookRoomInfo);
        bindProductPrice(holder, bookRoomInfo); //显示价格
        bindProductPromotion(holder, bookRoomInfo, soldOut);

        bindProductSoldOut(holder, soldOut);

        bindProductTips(holder, bookRoomInfo);
        bindProductWindowTip(holder, bookRoomInfo);
        bindProductShareTips(holder, bookRoomInfo);
        bindProductTagsState(holder, bookRoomInfo);
        bindProductPackageTags(holder, bookRoomInfo);
        updateTopTagLayout(holder);

        bindProductImage(holder, bookRoomInfo);
        // The last "creditcardnotice" addition wins, and it is shown only in the new price scheme.
        String tip = "";
        TextView textView = null;
        if (bookRoomInfo.getAdditionList() != null) {
            List<RoomAdditionInfoV6> additionList = bookRoomInfo.getAdditionList();
            for (RoomAdditionInfoV6 room : additionList) {
                if (TextUtils.equals(room.getKey(), "creditcardnotice")) {
                    tip = room.getContent();
                }
            }
        }
        textView = (TextView) holder.getView(R.id.creditcard_tip);
        if (tip != null) {
            if (!TextUtils.isEmpty(tip) && useNewPrice) {
                textView.setText(tip);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A flash sale takes over the window tip area when the layout has a flash sale block: the sale
     * image and a countdown ticking every 1000ms are shown. When the countdown finishes or ends,
     * the stop image replaces both. Without a flash sale, the block is hidden and the special
     * window tip is shown if present.
     */
    private void bindProductWindowTip(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        if (oriRpInfoV6 == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) holder.getView(R.id.hotel_book_win_des_back);
        if (layout != null) {
            FlashSaleInfo flashSaleInfo = oriRpInfoV6.getRpInfo() != null ? oriRpInfoV6.getRpInfo().getFlashSaleInfo() : null;
            if (flashSaleInfo != null && holder.getView(R.id.hotel_list_item_flash_sale_layout) != null) {
                CountDownTimerUtils countDownTimerUtils = activity.getCountDownTimerUtils();
                layout.setVisibility(View.VISIBLE);
                holder.getView(R.id.hotel_book_win_des_tip).setVisibility(View.GONE);
                holder.getView(R.id.hotel_book_win_des_icon).setVisibility(View.GONE);
                holder.getView(R.id.hotel_list_item_flash_sale_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.hotel_list_item_flash_sale_text).setVisibility(View.VISIBLE);
                final ImageView startOfSale = (ImageView) holder.getView(R.id.hotel_list_item_flash_sale_image);
                final ImageView endOfSale = (ImageView) holder.getView(R.id.hotel_list_item_flash_sale_image_end);
                startOfSale.setVisibility(View.VISIBLE);
                endOfSale.setVisibility(View.GONE);
                ImageLoader.displayImage(flashSaleInfo.getLabelPicUrl(), startOfSale);
                long countDownTime = flashSaleInfo.getCountdown();
                final TextView tv = (TextView) holder.getView(R.id.hotel_list_item_flash_sale_text);
                // The countdown runs on the activity's CountDownTimerUtils, and each tick formats
                // the remaining time with HotelUtils.formatCountdown.
                countDownTimerUtils.startCountDown(tv, countDownTime, 1000L, new CountDownTimerUtils.CountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv.setText((HotelUtils.formatCountdown(millisUntilFinished)));
                    }

                    @Override
                    public void onFinish() {
                        endOfSale.setVisibility(View.VISIBLE);
                        ImageLoader.displayImage(flashSaleInfo.getStopTipsPicUrl(), endOfSale);
                        tv.setVisibility(View.GONE);
                        startOfSale.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnd() {
                        endOfSale.setVisibility(View.VISIBLE);
                        ImageLoader.displayImage(flashSaleInfo.getStopTipsPicUrl(), endOfSale);
                        tv.setVisibility(View.GONE);
                        startOfSale.setVisibility(View.GONE);
                    }
                });

            } else {
                View flashSaleLayout = holder.getView(R.id.hotel_list_item_flash_sale_layout);
                if (flashSaleLayout != null) {
                    flashSaleLayout.setVisibility(View.GONE);
                }
                if (oriRpInfoV6.getRpInfo() != null && StringUtils.isNotEmpty(
                        oriRpInfoV6.getRpInfo()
                                .getSpecialWindowTip())) {
                    layout.setVisibility(View.VISIBLE);
                    holder.getView(R.id.hotel_book_win_des_icon).setVisibility(View.VISIBLE);
                    holder.getView(R.id.hotel_book_win_des_tip).setVisibility(View.VISIBLE);
                    String windowTip = oriRpInfoV6.getRpInfo().getSpecialWindowTip();
                    holder.setText(R.id.hotel_book_win_des_tip, windowTip);
                } else {
                    layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The booking logo (flag 19) and the image count are linked: the count shows only when the
     * room group has images and the logo is hidden. A product with no room group returns before
     * either is touched.
     */
    private void bindProductImageCount(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        if (oriRpInfoV6 == null) {
            return;
        }
        HotelLabelView hotel_detail_room_img_count = (HotelLabelView) holder.getView(R.id.recommend_img_count);
        if (hotel_detail_room_img_count == null) {
            return;
        }

        RoomGroupInfo room = oriRpInfoV6.getRoomGroupInfo();
        if (room == null) {
            return;
        }
        View booking_logo_layout = holder.getView(R.id.booking_logo_layout);
        if (oriRpInfoV6.getTheStateFromTheFlags(19)) {
            booking_logo_layout.setVisibility(View.VISIBLE);
        } else {
            booking_logo_layout.setVisibility(View.GONE);
        }
        if (room.getImageList() != null && room.getImageList().size() > 0 && booking_logo_layout.getVisibility() == View.GONE) {
            hotel_detail_room_img_count.setVisibility(View.VISIBLE);
            hotel_detail_room_img_count
                    .setTitleName(room.getImageList().size() + "张").setTitleFontSize(new Integer(9))
                    .setBackGroundColor("#66000000")
                    .setNormalTextLabel();
        } else {
            hotel_detail_room_img_count.setVisibility(View.GONE);
        }
    }

    /**
     * Product version of isShareableRp: true for a logged-in user and a product with a source
     * product.
     */
    public boolean isShareableProduct(HotelProductInfoV6 rp) {
        if (rp == null) {
            return false;
        }
        return User.getInstance().isLogin() && rp.getSrcRp() != null;
    }

    /**
     * Product version of bindRpShareTips, with the same three states; when the product has no
     * shared price, the tip view is left untouched. In the old scheme, the unshare price uses
     * getDisplayBasePrice with true.
     */
    public void bindProductShareTips(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        //分享按钮
        TextView btnShare = (TextView) holder.getView(R.id.hotel_details_recomand_rp_zuiyoujia_txt);
        RelativeLayout decorateUnShareBack =
                (RelativeLayout) holder.getView(R.id.ht_dt_rp_unshare_back);
        if (decorateUnShareBack != null) {
            decorateUnShareBack.setVisibility(View.GONE);
        }

        if (hasSharedRp) {
            btnShare.setVisibility(View.VISIBLE);
            btnShare.setBackgroundResource(R.drawable.ih_hotel_bg_share_tip2);
            if (shareable) {
                if (!ABTUtils.isShareWindowEnabled(activity)) {
                    decorateUnShareBack.setVisibility(View.VISIBLE);
                }

                Drawable drawableRight;
                if (resources != null) {
                    drawableRight = resources
                            .getDrawable(R.drawable.ih_icon_details_rp_share);
                    drawableRight.setBounds(0, 0,
                            drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    btnShare.setCompoundDrawables(null, null, drawableRight, null);
                }
                btnShare.setText("分享优惠价");
                String shareLabel = "";
                List<TagInfoV6> tags = null;
                if (oriRpInfoV6.getSrcRp() != null && oriRpInfoV6.getSrcRp().getRpInfo() != null) {
                    tags = oriRpInfoV6.getSrcRp().getRpInfo().getOtherTags();
                }
                if (tags != null && tags.size() > 0) {
                    for (int i = 0; i < tags.size(); i++) {
                        TagInfoV6 tag = tags.get(i);
                        if (tag == null) {
                            continue;
                        }
                        if (tag.getType() == 4) {
                            shareLabel = tag.getName();
                            break;
                        }
                    }
                }

                if (StringUtils.isNotEmpty(shareLabel)) {
                    holder.setText(R.id.ht_dt_rp_unshare_label, shareLabel);
                } else {
                    holder.setText(R.id.ht_dt_rp_unshare_label, "不分享好友，单独预订");
                }
                //分享人可见的产品信息
                HotelProductInfoV6 orignalRp = oriRpInfoV6.getSrcRp();
                String oriRpPriceTxt = MathUtils.formatAmount(useNewPrice ? HotelProductHelper.getDisplayPrice(orignalRp, showAllPrice) : HotelProductHelper.getDisplayBasePrice(orignalRp, true));
                holder.setText(R.id.ht_dt_rp_unshare_price, oriRpPriceTxt);
            } else {
                //分享好友后的状态
                if (decorateUnShareBack != null) {
                    decorateUnShareBack.setVisibility(View.GONE);
                }
                Drawable drawableRight = null;
                btnShare.setCompoundDrawables(null, null, drawableRight, null);
                btnShare.setText("分享成功已享优惠");
            }
        }
    }

    /**
     * @param holder
     * @param soldOut 是否售完
     */
    public void bindProductSoldOut(BaseViewHolder holder, boolean soldOut) {
        // The sold-out branch grays the texts, hides hotel_detail_danbao, shows "已售完" on the book
        // text and hides the unshare button, plus the tip for shared-price products. The normal
        // branch restores colors and the gradient badge; visibility is left to the other helpers.
        if (soldOut) {
            holder.setTextColor(R.id.recommend_login_lower, areaGrayColor);
            holder.setTextColor(R.id.hotel_detail_supplyname, areaGrayColor);
            holder.setTextColor(R.id.hotel_detail_room_number_content, areaGrayColor);
            holder.setTextColor(R.id.hotel_detail_cancel_rule_text, areaGrayColor);
            holder.setTextColor(R.id.hotel_detail_cancel_rule, areaGrayColor);
            holder.setTextColor(R.id.recommend_dayprice, areaGrayColor);
            holder.setTextColor(R.id.recommend_price_fuhao, areaGrayColor);
            holder.setTextColor(R.id.recommend_price, areaGrayColor);
            holder.setGone(R.id.hotel_detail_danbao, false);
            holder.setTextColor(R.id.recommend_name, areaGrayColor);
            holder.setBackgroundRes(R.id.hotel_recommend_ding_tip, R.drawable.ih_bg_f4f4f4_32px);
            holder.setTextColor(R.id.hotel_recommend_ding_tip, areaGrayColor);
            holder.setText(R.id.hotel_recommend_ding_tip, "已售完");
            holder.setBackgroundRes(R.id.hotel_details_item_youhui_ptimize, R.drawable.ih_bg_cccccc_15);

            holder.setGone(R.id.ht_dt_rp_unshare_ding_back, false);
            if (hasSharedRp) {
                holder.setGone(R.id.hotel_details_recomand_rp_zuiyoujia_txt, false);
            }
        } else {//正常
            holder.setTextColor(R.id.recommend_login_lower, orangeColor);
            holder.setTextColor(R.id.hotel_detail_room_number_content, mainRedColor);
            holder.setTextColor(R.id.hotel_detail_cancel_rule_text, greenColor);
            holder.setTextColor(R.id.recommend_price_fuhao, mainRedColor);
            holder.setTextColor(R.id.recommend_price, mainRedColor);
            holder.setTextColor(R.id.recommend_name, darkTextColor);
            holder.setTextColor(R.id.hotel_recommend_ding_tip, whiteColor);
            holder.setBackgroundRes(R.id.hotel_details_item_youhui_ptimize, R.drawable.ih_gradient_ff9865_ffbf6d);
        }
    }

    /**
     * Product price and book button. getDayPrices() must not be null, and more than one day price
     * shows the day label. The book text is white on red: ih_hotel_book_bt_pay_online for prepaid
     * products, ih_hotel_book_bt_pay_arrive otherwise, with hotel_detail_danbao shown when flag 0
     * is set.
     */
    private void bindProductPrice(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        String pingjunjia = "";
        if (useNewPrice) {
            pingjunjia = MathUtils
                    .formatAmount(HotelProductHelper.getDisplayPrice(oriRpInfoV6, showAllPrice));
        } else {
            pingjunjia = MathUtils
                    .formatAmount(HotelProductHelper.getDisplayBasePrice(oriRpInfoV6, true));
        }

        holder.setText(R.id.recommend_price, pingjunjia);
        // Characters from "." onward are shrunk to size 11, so "399.5" shrinks ".5".
        if (pingjunjia.contains(".")) {
            HotelUtils.setPartTextSize((TextView) holder.getView(R.id.recommend_price),
                    pingjunjia.indexOf("."), pingjunjia.length(), 11);
        }
        TextView tvProtect = (TextView) holder.getView(R.id.hotel_detail_danbao);
        if (tvProtect != null) {//隐藏 担保字样
            tvProtect.setVisibility(View.GONE);
        }
        if (oriRpInfoV6.getDayPrices().size() > 1) {
            holder.setTextColor(R.id.recommend_dayprice, areaGrayColor);
            holder.setVisible(R.id.recommend_dayprice, true);
        } else {//隐藏 日均字样
            holder.setGone(R.id.recommend_dayprice, false);
        }
        TextView tvDing = (TextView) holder.getView(R.id.hotel_recommend_ding_tip);
        if (tvDing == null) {
            return;
        }
        if (activity != null && activity.getResources() != null) {
            tvDing.setTextColor(activity.getResources().getColor(R.color.ih_common_white));
        } else {
            tvDing.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.setGone(R.id.ht_dt_rp_unshare_ding_back, false);
        if (hasSharedRp) {
            tvDing.setVisibility(View.VISIBLE);
            holder.setGone(R.id.ht_dt_rp_unshare_ding_back, false);
            if (oriRpInfoV6.isPrepayRoom()) {//预付

                if (activity != null) {
                    tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_online));
                }
            } else {
                //到店付担保
                if (tvProtect != null) {
                    if (HotelUtilsDetailsTrans.hasFlag(oriRpInfoV6.getFlags(), 0)) {//isNeedVouch
                        if (resources != null) {
                            tvProtect.setVisibility(View.VISIBLE);
                            tvProtect.setTextColor(resources.getColor(R.color.ih_main_color));
                        }
                    } else {
                        tvProtect.setVisibility(View.GONE);
                    }
                }
                tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
            }
            tvDing.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);
        } else if (activity != null) {//不分享
            tvDing.setVisibility(View.VISIBLE);
            holder.setGone(R.id.ht_dt_rp_unshare_ding_back, false);
            tvDing.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);
            if (oriRpInfoV6.isPrepayRoom()) {//预付
                tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_online));
            } else if (HotelUtilsDetailsTrans.hasFlag(oriRpInfoV6.getFlags(), 0)) {//isNeedVouch
                tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
                if (tvProtect != null) {
                    tvProtect.setVisibility(View.VISIBLE);
                    tvProtect.setTextColor(resources.getColor(R.color.ih_main_color));
                }
            } else {
                //到店付
                tvDing.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
            }
        }
        TextView hotel_detail_room_price_tax = (TextView) holder.getView(R.id.tax_price);
        if (useNewPrice) {
            int day = DateTimeUtils
                    .getDaysBetween(activity.getM_requestParams().CheckInDate,
                            activity.getM_requestParams().CheckOutDate);
            // Totals show "<nights>晚" and "含税/费". Averages show "日均" and "另付税/费¥" plus the total
            // tax divided by the nights, so 90 over 3 nights gives 30.
            if (showAllPrice) {
                holder.setText(R.id.recommend_dayprice, day + "晚");
                holder.setVisible(R.id.recommend_price, true);
                hotel_detail_room_price_tax.setText("含税/费");
            } else {
                holder.setText(R.id.recommend_dayprice, "日均");
                holder.setVisible(R.id.recommend_price, true);
                double totalTaxMoney = oriRpInfoV6.getPrice().getTotalTaxPriceRmbDouble() * 1.0;
                double days = day;

                hotel_detail_room_price_tax.setText("另付税/费"
                        + "¥"
                        + MathUtils.formatAmount(totalTaxMoney / days));
            }
            hotel_detail_room_price_tax.setVisibility(View.VISIBLE);
        } else {
            hotel_detail_room_price_tax.setVisibility(View.GONE);
        }
    }


    /**
     * Delegates to bindProductDiscount.
     */
    private void bindProductPromotion(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6, boolean soldOut) {
        bindProductDiscount(holder, oriRpInfoV6);
    }


    /**
     * Product version of bindRpDiscount. The recommend_login_lower text is hidden first, the
     * original price comes from getDisplayTotalPrice or getBasePrice, and the int-truncated rebate
     * decides the badge. A rebate of 12.8 shows 12, while 0.6 truncates to 0 and hides both the
     * price and the badge.
     */
    private void bindProductDiscount(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        String currency = "";
        if (activity != null && activity.getResources() != null) {
            currency = activity.getResources().getString(R.string.ih_price_symbol);
        } else {
            currency = "¥";
        }
        TextView roomTypeQuanSb = (TextView) holder.getView(R.id.hotel_details_item_youhui_ptimize);
        if (roomTypeQuanSb != null) {
            roomTypeQuanSb.setVisibility(View.GONE);
        }
        TextView full_reduce_big_icon =
                (TextView) holder.getView(R.id.recommend_login_lower);
        if (full_reduce_big_icon != null) {
            full_reduce_big_icon.setVisibility(View.GONE);
        }


        TextView yuanjia =
                (TextView) holder.getView(R.id.hotel_details_item_youhui_yuanjia);
        if (yuanjia != null) {
            yuanjia.setVisibility(View.VISIBLE);
            yuanjia.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String youhuiPrice = "";
            if (useNewPrice) {
                youhuiPrice = MathUtils
                        .formatAmount(HotelProductHelper.getDisplayTotalPrice(oriRpInfoV6, showAllPrice));
            } else {
                youhuiPrice = MathUtils
                        .formatAmount(HotelProductHelper.getBasePrice(oriRpInfoV6));
            }


            double quan = -1d;

            if (!StringUtils.isNotEmpty(youhuiPrice)) {
                yuanjia.setVisibility(View.GONE);
                if (roomTypeQuanSb != null) {
                    roomTypeQuanSb.setVisibility(View.GONE);
                }
                return;
            } else {/*显示原价*/
                yuanjia.setText(currency + youhuiPrice);

            }
            if (showAllPrice) {
                quan = oriRpInfoV6.getRebateSum() == null ? 0 : oriRpInfoV6.getRebateAllDouble();
            } else {
                quan = oriRpInfoV6.getRebateTotal() == null ?
                        0 : oriRpInfoV6.getRebateTotalDouble();
            }


            int youhuiroomTypeQuan = (int) quan;
            if (youhuiroomTypeQuan > 0) {
                if (roomTypeQuanSb != null) {
                    roomTypeQuanSb.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(promotionLabel)) {
                        if (!User.getInstance().isLogin()) {
                            roomTypeQuanSb.setText(
                                    "登录可优惠 " + currency + youhuiroomTypeQuan);
                        } else {
                            String tip = "";
                            String qstring = "";
                            // Same prefix rules as the rate plan badge: flag 33 on the product
                            // gives "新客优惠", and the first type-5 other tag's name replaces the
                            // prefix.
                            if (HotelUtilsDetailsTrans.hasFlag(oriRpInfoV6.getFlags(), 33)) {
                                tip = "新客优惠 ";
                            } else {
                                tip = "优惠 ";
                            }
                            qstring = tip + currency + youhuiroomTypeQuan;
                            if (oriRpInfoV6 != null && oriRpInfoV6.getRpInfo() != null && oriRpInfoV6.getRpInfo().getOtherTags() != null
                                    && oriRpInfoV6.getRpInfo().getOtherTags().size() >= 1) {
                                for (int i = 0; i < oriRpInfoV6.getRpInfo().getOtherTags().size(); i++) {
                                    TagInfoV6 tagInfoV6 = oriRpInfoV6.getRpInfo().getOtherTags().get(i);
                                    if (tagInfoV6 == null) {
                                        continue;
                                    }
                                    if (tagInfoV6.getType() == 5) {
                                        qstring = tagInfoV6.getName() + " " + currency + youhuiroomTypeQuan;
                                        break;
                                    }
                                }
                            }
                            roomTypeQuanSb.setText(qstring);
                        }
                    } else {
                        roomTypeQuanSb.setText(promotionLabel + " " + currency + youhuiroomTypeQuan);
                    }
                }
            } else {
                yuanjia.setVisibility(View.GONE);
                if (roomTypeQuanSb != null) {
                    roomTypeQuanSb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Tags are drawn gray for a sold-out product or one whose hour info is closing.
     */
    private void bindProductTagsState(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        if (oriRpInfoV6.isRoomAvailable() && (oriRpInfoV6.getHourInfo() == null || !oriRpInfoV6.getHourInfo().isClosing())) {
            bindProductTags(holder, false, oriRpInfoV6);
        } else {//已售完
            bindProductTags(holder, true, oriRpInfoV6);
        }
    }


    /**
     * Reserves space for the book column: its measured width plus 24dp, or 76dp when it is absent,
     * with a left offset of 99dp.
     */
    private void bindProductTags(BaseViewHolder holder, boolean showGrayTag, HotelProductInfoV6 oriRpInfoV6) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.recommend_book_ll);
        int btnWidth;
        // 预定按钮宽度
        if (linearLayout != null) {
            int wspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            linearLayout.measure(wspec, hspec);
            int measuredWidth = linearLayout.getMeasuredWidth();// 宽度
            btnWidth =
                    (int) activity.getResources().getDimension(R.dimen.ih_dimens_24_dp)
                            + measuredWidth;
        } else {
            btnWidth = (int) activity.getResources().getDimension(R.dimen.ih_dimens_76_dp);
        }

        // 两边间距
        int paddingLeft = (int) activity.getResources().getDimension(R.dimen.ih_dimens_99_dp);
        HotelTagUtils hotelTagUtils = new HotelTagUtils(activity);
        LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.hotel_detail_room_tag_layout);
        if (oriRpInfoV6.getRpInfo() != null && oriRpInfoV6.getRpInfo().getTags() != null && oriRpInfoV6.getRpInfo().getTags().size() > 0) {
            hotelTagUtils.addTagV6Views(tagLayout, oriRpInfoV6.getRpInfo().getTags(), paddingLeft, btnWidth, !oriRpInfoV6.isRoomAvailable());
        } else {
            if (tagLayout != null) {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Product copy of bindRpPackageTags, with the same rules and the same effect on
     * hasPackageLabel.
     */
    private void bindProductPackageTags(BaseViewHolder holder, HotelProductInfoV6 oriRpInfoV6) {
        LinearLayout cancelInsureTag =
                (LinearLayout) holder.getView(R.id.hotel_room_cancel_insurance_tag_back);
        LinearLayout priceClaim =
                (LinearLayout) holder.getView(R.id.hotel_room_price_claim_tag_back);
        if (cancelInsureTag == null || priceClaim == null) {
            return;
        }

        cancelInsureTag.setVisibility(View.GONE);
        priceClaim.setVisibility(View.GONE);
        int hasSetAttachRpTag = 0;
        if (oriRpInfoV6 != null && oriRpInfoV6.getRpInfo() != null && oriRpInfoV6.getRpInfo().getRpPack() != null) {
            AttachRpPackInfo info = oriRpInfoV6.getRpInfo().getRpPack();

            if (oriRpInfoV6.isPackageCancelInsurance() && HotelUtils.hasText(info.getUnderTitle())) {
                SpannableStringBuilder builder = HotelUtils.highlightText(info.getUnderTitle(),
                        info.getUnderHighLightStr(),
                        activity.getResources().getColor(R.color.ih_main_color_red));
                cancelInsureTag.setVisibility(View.VISIBLE);
                holder.setText(R.id.hotel_room_cancel_insurance_text,
                        builder);
                hasPackageLabel = true;
            }

            if (oriRpInfoV6.isPackagePriceClaim()) {
                if (HotelUtils.hasText(info.getTopTitle()) && HotelUtils.hasText(info.getTopTip())) {
                    hasSetAttachRpTag = 1;
                    priceClaim.setVisibility(View.VISIBLE);
                    holder.setText(R.id.hotel_room_price_claim_title,
                            info.getTopTitle());
                    holder.setText(R.id.hotel_room_price_claim_tip,
                            info.getTopTip());
                    hasPackageLabel = true;
                }
            }
        }

        LinearLayout gongyingshangTag =
                (LinearLayout) holder.getView(R.id.hotel_room_youzhi_gongyingshang_tag);

        if (gongyingshangTag != null) {
            gongyingshangTag.setVisibility(View.GONE);

            if (hasSetAttachRpTag == 0) {
                if (oriRpInfoV6 != null && oriRpInfoV6.getRpInfo() != null && oriRpInfoV6.getRpInfo().getOtherTags() != null
                        && oriRpInfoV6.getRpInfo().getOtherTags().size() >= 1) {
                    for (int i = 0; i < oriRpInfoV6.getRpInfo().getOtherTags().size(); i++) {
                        TagInfoV6 tagInfoV6 = oriRpInfoV6.getRpInfo().getOtherTags().get(i);
                        if (tagInfoV6 == null) {
                            continue;
                        }
                        if (tagInfoV6.getType() == 2) {
                            gongyingshangTag.setVisibility(View.VISIBLE);
                            holder.setText(R.id.hotel_room_gongyingshang_tag_tip,
                                    tagInfoV6.getName());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 顶部标签区域：有可见的子标签时才显示
     */
    private void updateTopTagLayout(BaseViewHolder holder) {
        LinearLayout set_rp_acquire_Tag = (LinearLayout) holder.getView(R.id.hotel_room_top_tag_layout);
        if (set_rp_acquire_Tag != null) {
            // One visible child is enough to show the area; with no children, or none visible, the
            // area is hidden, so the tag helpers must run first.
            int count = set_rp_acquire_Tag.getChildCount();
            boolean hasTag = false;
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View view = set_rp_acquire_Tag.getChildAt(i);
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        hasTag = true;
                        break;
                    }
                }
            }

            if (hasTag) {
                set_rp_acquire_Tag.setVisibility(View.VISIBLE);
            } else {
                set_rp_acquire_Tag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports hasPackageLabel, which stays true once any row has shown a package tag.
     */
    public boolean hasPackageLabelShown() {
        return hasPackageLabel;
    }

    /**
     * Same checkrptype event as trackProductCheck, but logged under hotelDetailPage.
     */
    private void trackProductDetailCheck(HotelProductInfoV6 oriRpInfoV6) {
        int bookRpType = 0;
        if (oriRpInfoV6 != null && oriRpInfoV6.getRpInfo() != null
                && oriRpInfoV6.getRpInfo().getRpPack() != null) {
            AttachRpPackInfo info = oriRpInfoV6.getRpInfo().getRpPack();

            bookRpType = info.getAttachFlag();
        }

        InfoEvent evnet = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("checkrptype", bookRpType);
        evnet.put("etinf", jsonObject);
        HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "checkrp",
                evnet);
    }

    /**
     * orderType is 1 for prepaid, 3 for non-prepaid with more than one day price, and 2 otherwise;
     * rpType is fixed at 4. trackProductBookClick repeats this for products.
     */
    private void trackRpBook(HotelProductInfoV6Rp oriRpInfoV6) {
        InfoEvent evnet = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        if (oriRpInfoV6.isPrepayRoom()) {
            jsonObject.put("orderType", 1);
        } else {
            if (oriRpInfoV6.getDayPrices() != null && oriRpInfoV6.getDayPrices().size() > 1) {
                jsonObject.put("orderType", 3);
            } else {
                jsonObject.put("orderType", 2);
            }
        }
        jsonObject.put("rpType", 4);
        evnet.put("etinf", jsonObject);
        HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "bookRP", evnet);
    }

    private void trackProductBookClick(HotelProductInfoV6 oriRpInfoV6) {
        InfoEvent evnet = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        if (oriRpInfoV6.isPrepayRoom()) {
            jsonObject.put("orderType", 1);
        } else {
            if (oriRpInfoV6.getDayPrices() != null && oriRpInfoV6.getDayPrices().size() > 1) {
                jsonObject.put("orderType", 3);
            } else {
                jsonObject.put("orderType", 2);
            }
        }
        jsonObject.put("rpType", 4);
        evnet.put("etinf", jsonObject);
        HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "bookRP", evnet);
    }

    /**
     * bookrptype is the attach flag of the Room's rate plan package, or 0 when there is none.
     */
    private void trackBookRpType(Room room) {
        int bookRpType = 0;
        if (room != null && room.getRatePlanInfo() != null
                && room.getRatePlanInfo().getAttachRpPackInfo() != null) {
            AttachRpPackInfo info = room.getRatePlanInfo().getAttachRpPackInfo();
            bookRpType = info.getAttachFlag();
        }

        InfoEvent evnet = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bookrptype", bookRpType);
        evnet.put("etinf", jsonObject);
        HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "bookrp",
                evnet);
    }

    /**
     * orderType is 1 for prepaid, 3 when isNeedVouch, and 2 otherwise, with rpType 3. The value 3
     * here and in trackRpBook comes from different conditions.
     */
    private void trackRoomBook(Room room) {
        if (room != null) {
            InfoEvent evnet = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            if (room.isPrepayRoom()) {
                jsonObject.put("orderType", 1);
            } else if (room.isNeedVouch()) {
                jsonObject.put("orderType", 3);
            } else {
                jsonObject.put("orderType", 2);
            }
            jsonObject.put("rpType", 3);
            evnet.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "bookRP", evnet);
        }
    }

    //children
    public void updateRoomTypeProducts(RoomTypeInfoV6 roomType, int position, List<HotelProductInfoV6Rp> subItems) {
        // Replaces a room type's products: removes its current children, sets the new sub items,
        // and writes the room type back at its data index. It then collapses and expands at
        // position + 1, the same one-higher kind of position the row tap takes from
        // getAdapterPosition, so the new children are inserted under the row.
        super.removeAllChild(roomType, position);
        roomType.setSubItems(subItems);
        setData(position, roomType);
        position += 1;
        collapse(position);
        expand(position);
    }

    /**
     * Collapses the room type found one item after roomType in the data. If roomType is missing,
     * getParentPosition returns -1 and position 0 is collapsed.
     */
    public void collapseRoomType(RoomTypeInfoV6 roomType) {
        int position = getParentPosition(roomType);// 房型数据
        position += 1;
        collapse(position);
    }


    /**
     * Shows the share description in a centered popup titled "分享说明"; empty text or a missing
     * activity shows nothing.
     */
    public void showShareDescription(String desInfo) {
        if (StringUtils.isNotEmpty(desInfo)) {
            if (activity != null) {

                PopupWindowUtils.showCenterTextPopup(activity,
                        R.layout.ih_hotel_rp_share_des, "分享说明", desInfo,
                        R.id.hotel_popup_center_close);
            }
        }
    }


    /**
     * Fixed page name for the recommend presenter.
     */
    @Override
    public String getClickPage() {
        return "hotelDetailPage";
    }


}
