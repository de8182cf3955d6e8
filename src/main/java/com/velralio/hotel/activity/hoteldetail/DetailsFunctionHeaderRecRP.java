/*
 * Binds the first recommended rate plan of a hotel detail response into a card on the detail page
 * and wires up its booking, sharing and discount actions. updata stores the product list and
 * response, finds the product's room group and works out bookability. It then calls bindProduct,
 * which runs a fixed sequence of bind methods; each fills one part of a ViewHolder that initUI
 * builds once. sharePromoEnabled, bookable, hasNoWindow and roomGroupInfo are written early in
 * that sequence and read by later binds and click handlers, so initUI must run before any bind.
 * Booking clicks end in bookRoom, which opens the order page. Share clicks go through the listener
 * from initListener to the activity's share helper.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.dialogutil.HotelShareWindowNew;
import com.velralio.hotel.dialogutil.HotelYouHuiWindowNew;
import com.velralio.hotel.entity.AttachRpPackInfo;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.ProductSubtitleInfo;
import com.velralio.hotel.entity.RecInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfoV6;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.Share.CallPromotionShareListener;
import com.velralio.hotel.entity.TagInfoV6;
import com.velralio.hotel.interfaces.IRecommendRpView;
import com.velralio.hotel.interfaces.RecommendRpPresenter;
import com.velralio.hotel.ui.CenterAlignImageSpan;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.ui.label.HotelLabelView;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.DateTimeUtils;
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

import java.util.List;

/**
 * Implements IRecommendRpView, and the constructor hands this object to its presenter.
 * getClickSpot and getClickPage supply the spot and page names used when a click is reported.
 */
public class DetailsFunctionHeaderRecRP extends HotelDetailsModel implements IRecommendRpView {

    /**
     * Receives share requests from the book buttons, the discount window and the share window. It
     * is assigned in initListener and is null until then, so every caller checks it first.
     */
    CallPromotionShareListener shareListener;
    /**
     * Created with this view in the constructor. Only reportClickSpot is called on it, right after
     * clickSpot has been set.
     */
    private RecommendRpPresenter presenter;
    /**
     * Built in initUI. The show and hide methods tolerate a null holder, but the bind methods
     * dereference it, so initUI must run before updata or bindFirstProduct.
     */
    private ViewHolder viewHolder;
    /**
     * Invoked by the discount click when a coupon label is set, the user is logged out and no
     * login hint text exists.
     */
    private HotelCallerListener callerListener;
    /**
     * Last clicked area, either "rpimage" or "rpdetail"; getClickSpot returns it and it stays
     * empty until one of those clicks.
     */
    private String clickSpot = "";

    private String pageTag = "";
    /**
     * Several click handlers read element 0 when the click happens rather than the product
     * captured at bind time. The list must therefore be set and non-empty before the card is
     * clickable; updata sets it.
     */
    private List<HotelProductInfoV6> productList;
    /**
     * Supplies the comment score that bookRoom copies into the submit params and the data for the
     * room photo page; set by updata.
     */
    private HotelDetailsResponseNew detailsResponse;
    private View rootView;
    /**
     * Flash-sale timer from the last bind. bindCountdown cancels it before creating a new one, so
     * at most one timer writes into the shared countdown views.
     */
    CountDownTimer countDownTimer;
    /**
     * Written by EllipsisLayoutListener with the number of ellipsized characters on its text
     * view's last line.
     */
    int ellipsisCount;
    /**
     * Room group matched to the first product's mroomId. It drives the image count and the cover
     * image, and once bindProduct attaches it to the product it also drives the title.
     */
    private RoomGroupInfo roomGroupInfo;
    /**
     * Set by bindRoomTitle when the joined rate plan subtitle contains "无窗"; bindRoomInfo then
     * leaves out the window text. It is reassigned only on the isRpTitleEnabled path with a rate
     * plan subtitle, so on other paths it keeps its previous value.
     */
    private boolean hasNoWindow = false;
    /**
     * Created on the first discount click and reused after that. Its callback is replaced on every
     * click, so the callback acts on the product of the current click.
     */
    private HotelYouHuiWindowNew youHuiWindow;
    /**
     * When non-empty, bindPrice puts it in front of the discount amount. For logged-out users it
     * also sends the discount click to the login hint instead of the offer window.
     */
    private String couponLabel = "";
    /**
     * Message shown in that login dialog; when it is empty, callerListener is called instead.
     */
    private String loginHint = "";
    /**
     * Set to true once a cancel insurance or price claim block is shown. Nothing here sets it
     * back, so isPackageShown keeps returning true across later binds.
     */
    private boolean packageShown = false;
    private boolean bookable = true; //产品是否可预订
    /**
     * Result of isSharePromotion for the bound product. It is computed at the start of
     * bindProduct, before any bind method or listener reads it.
     */
    private boolean sharePromoEnabled = false;

    /**
     * Keeps rootView so that initUI and bindViews can find the card's views. The presenter is
     * created here, before any view exists.
     */
    public DetailsFunctionHeaderRecRP(HotelDetailsActivityNew activity, View rootView, HotelDetailsResponseNew response) {
        super(activity, rootView, response);
        presenter = new RecommendRpPresenter(parentActivity, this);
        this.rootView = rootView;
    }

    @Override
    public void initUI(boolean isLastView) {
        // The card starts hidden and stays hidden until updata receives at least one product.
        viewHolder = new ViewHolder();
        bindViews(rootView, viewHolder);
        hideRpView();
    }

    @Override
    public void initListener() {
        // Both callbacks delegate to the activity's share helper. When the helper is absent,
        // goAskShare still calls refreshAboutPage, which then does nothing.
        setShareListener(new CallPromotionShareListener() {
            @Override
            public void goAskShare(String mroomId) {
                if (parentActivity.getFunctionSkipAbout() != null) {
                    // The room id is set before shareHotel so the share refers to this product's
                    // room.
                    parentActivity.getFunctionSkipAbout().setShareRoomId(mroomId);
                    parentActivity.getFunctionSkipAbout().shareHotel();
                }
                refreshAboutPage();
            }

            @Override
            public void goAskPopDes() {
                // Shows the helper's own share description, and only while the activity has not
                // started finishing.
                if (parentActivity != null && !parentActivity.isFinishing()) {
                    if (parentActivity != null && parentActivity.getFunctionSkipAbout() != null) {
                        parentActivity.getFunctionSkipAbout().showShareDescription(parentActivity.getFunctionSkipAbout().getShareDescription());
                    }
                }

            }

        });
    }

    /**
     * Refreshes the page only after the helper reports a successful share; an unfinished or failed
     * share leaves the page unchanged.
     */
    public void refreshAboutPage() {
        if (parentActivity != null && !parentActivity.isFinishing() && parentActivity.getFunctionSkipAbout() != null) {
            if (parentActivity.getFunctionSkipAbout().isShareSucceeded()) {
                parentActivity.getFunctionSkipAbout().refreshAfterShare();
            }
        }
    }


    /**
     * Rebinds product 0 of the stored response without repeating the room group lookup. bookable
     * is recomputed first because the share and book bindings read it.
     */
    public void bindFirstProduct() {
        if (detailsResponse != null && detailsResponse.getProducts() != null && detailsResponse.getProducts().size() > 0) {
            HotelProductInfoV6 productInfo = detailsResponse.getProducts().get(0);
            bookable = isMroomBookable(productInfo.getMroomId());
            if (productInfo != null) {
                bindProduct(viewHolder, productInfo);
            }
        }
    }


    public void setShareListener(CallPromotionShareListener shareListener) {
        this.shareListener = shareListener;
    }


    /**
     * showRpView and hideRpView toggle the whole card. Both do nothing before initUI has built the
     * holder.
     */
    public void showRpView() {
        if (viewHolder != null && viewHolder.rpContainer != null) {
            viewHolder.rpContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideRpView() {
        if (viewHolder != null && viewHolder.rpContainer != null) {
            viewHolder.rpContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 更新数据
     *
     * @param response
     */
    @Override
    public void updata(HotelDetailsResponseNew response) {
        // Requires a non-null, non-empty product list. Anything else hides the card and leaves the
        // previously stored list, response and room group untouched.
        if (response != null && response.getProducts() != null && response.getProducts().size() > 0) {
            showRpView();
            HotelProductInfoV6 productInfo = response.getProducts().get(0);
            // The product's flags are parsed before it is bound; bindImageCount later reads flag
            // 19 through getTheStateFromTheFlags.
            productInfo.parseFlags();
            setProductList(response.getProducts());
            setDetailsResponse(response);
            // The room group is found by matching the product's mroomId against the activity's
            // groups. A miss leaves roomGroupInfo null, so the title shows dashes and the image
            // count is skipped.
            List<RoomGroupInfo> roomGroups = parentActivity.getRoomGroupInfos();
            String mroomId = HotelProductHelper.getMroomId(productInfo);
            RoomGroupInfo roomGroup = HotelProductHelper.findRoomGroupByMroomId(roomGroups, mroomId);
            setRoomGroupInfo(roomGroup);
            if (productInfo == null) {
                hideRpView();
                return;
            }
            // Computed before bindProduct because bindShareButton, bindBookButton and the click
            // handlers all read this field.
            bookable = isMroomBookable(productInfo.getMroomId());

            bindProduct(viewHolder, productInfo);
        } else {
            hideRpView();
        }
    }

    /**
     * Returns true when the activity or the hotel details are missing. Otherwise it returns the
     * negation of HotelUtils.isShareRoomActionValid for the activity.
     */
    public boolean isMroomBookable(String mroomId) {
        boolean bookable = true;
        if (parentActivity == null || m_hotelDetailsInfo == null) {
            return bookable;
        }

        bookable = !HotelUtils.isShareRoomActionValid(parentActivity);
        return bookable;
    }

    /**
     * Order matters here. The room group is attached and sharePromoEnabled is set before anything
     * reads them, and bindRoomTitle runs before bindRoomInfo so that hasNoWindow is current.
     * bindImageCount runs before bindOperationLabels because the label callbacks round the image
     * count label only when it is visible.
     */
    private void bindProduct(ViewHolder holder, HotelProductInfoV6 productInfo) {
        productInfo.isRoomAvailable();

        //查找产品所属房型
        productInfo.setRoomGroupInfo(roomGroupInfo);
        sharePromoEnabled = isSharePromotion(productInfo);
        // Listeners are set again on every bind, replacing earlier ones, and each captures this
        // product.
        setClickListeners(holder, productInfo);
        bindRoomTitle(holder, productInfo);
        bindImageCount(holder, productInfo);
        bindOperationLabels(holder, productInfo);
        bindRoomInfo(holder, productInfo);
        bindAdvantage(holder, productInfo);
        bindCountdown(holder, productInfo);
        bindBookButton(holder, productInfo);
        bindPrice(holder, productInfo);
        bindShareButton(holder, productInfo);
        bindTags(holder, productInfo);
        bindSpecialWindowTip(holder, productInfo);
        bindInsurance(holder, productInfo);
        bindFooter(holder);
        loadCoverImage(holder, productInfo);
        bindCreditCardTip(holder, productInfo);
    }

    /**
     * Scans the addition list for the "creditcardnotice" key; when several entries match, the last
     * one's content wins. A null list hides the tip straight away.
     */
    private void bindCreditCardTip(ViewHolder viewHolder, HotelProductInfoV6 productInfoV6) {
        List<RoomAdditionInfoV6> additionInfoV6List = productInfoV6.getAdditionList();
        String creditCardNotice = "";
        if (additionInfoV6List != null) {
            for (RoomAdditionInfoV6 roomAdditionInfoV6 : productInfoV6.getAdditionList()) {
                if (TextUtils.equals(roomAdditionInfoV6.getKey(), "creditcardnotice")) {
                    creditCardNotice = roomAdditionInfoV6.getContent();
                }
            }
        }else {
            viewHolder.creditCardTip.setVisibility(View.GONE);
            return;
        }


        // The notice is shown only for global hotels, even when other hotels carry one.
        if (!TextUtils.isEmpty(creditCardNotice) && parentActivity.isGlobalHotel()) {
            viewHolder.creditCardTip.setText(creditCardNotice);
            viewHolder.creditCardTip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.creditCardTip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the rate plan's special window tip, and an empty or missing tip hides the block. A
     * null product or a missing layout leaves the block as it was.
     */
    private void bindSpecialWindowTip(ViewHolder holder, HotelProductInfoV6 productInfo) {
        if (productInfo == null || holder.bookWinDesLayout == null) {
            return;
        }
        if (productInfo.getRpInfo() != null && StringUtils.isNotEmpty(productInfo.getRpInfo().getSpecialWindowTip())) {
            holder.bookWinDesLayout.setVisibility(View.VISIBLE);
            String tips = productInfo.getRpInfo().getSpecialWindowTip();
            holder.bookWinDesText.setText(tips);
        } else {
            holder.bookWinDesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the user is logged in and the product has a srcRp. That srcRp is the rate
     * plan that the no-share row prices and books.
     */
    public boolean isSharePromotion(HotelProductInfoV6 productInfoV6) {
        if (productInfoV6 == null) {
            return false;
        }

        if (!User.getInstance().isLogin()) {
            return false;
        } else if (productInfoV6.getSrcRp() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both views are hidden first so that an earlier bind never leaves them showing; they reappear
     * only on the share promotion path.
     */
    private void bindShareButton(ViewHolder holder, HotelProductInfoV6 productInfo) {
        if (holder.shareText != null) {
            holder.shareText.setVisibility(View.GONE);
        }
        if (holder.unshareLayout != null) {
            holder.unshareLayout.setVisibility(View.GONE);
        }
        if (this.sharePromoEnabled) {
            holder.shareText.setVisibility(View.VISIBLE);
            // While bookable, the card offers sharing and, when ABTUtils.isShareWindowEnabled is
            // false, a separate row for booking without sharing. When not bookable, only the
            // "share succeeded" text shows and no icon is drawn.
            if (bookable) {
                if (!ABTUtils.isShareWindowEnabled(parentActivity)) {
                    holder.unshareLayout.setVisibility(View.VISIBLE);
                }
                if (parentActivity != null) {
                    Drawable shareIcon = parentActivity.getResources().getDrawable(R.drawable.ih_icon_details_rp_share);
                    shareIcon.setBounds(0, 0, shareIcon.getMinimumWidth(), shareIcon.getMinimumHeight());
                    holder.shareText.setCompoundDrawables(null, null, shareIcon, null);
                }

                holder.shareText.setText("分享优惠价");
                // 未分享状态，显示文字和价格
                String promotionLowerText = "";
                String promotionLowerPrice = "";
                List<TagInfoV6> otherTags = null;

                // The no-share label comes from the first type-4 tag among srcRp's other tags and
                // falls back to a fixed text when there is none.
                if (productInfo.getSrcRp() != null && productInfo.getSrcRp().getRpInfo() != null) {
                    otherTags = productInfo.getSrcRp().getRpInfo().getOtherTags();
                }

                if (otherTags != null && otherTags.size() > 0) {
                    for (int i = 0; i < otherTags.size(); i++) {
                        TagInfoV6 tag = otherTags.get(i);
                        if (tag != null && tag.getType() == 4) {
                            promotionLowerText = tag.getName();
                            break;
                        }
                    }
                }

                if (StringUtils.isNotEmpty(promotionLowerText)) {
                    holder.unshareLabel.setText(promotionLowerText);
                } else {
                    holder.unshareLabel.setText("不分享好友，单独预订");
                }

                // The no-share price is srcRp's display base price, not the bound product's.
                promotionLowerPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayBasePrice(productInfo.getSrcRp(), true));
                holder.unsharePrice.setText(promotionLowerPrice);
            } else {
                holder.unshareLayout.setVisibility(View.GONE);
                holder.shareText.setCompoundDrawables(null, null, null, null);
                holder.shareText.setText("分享成功已享优惠");
            }
        }
    }

    /**
     * Needs the product, the label view and a room group. If any of them is missing, the label and
     * the booking logo keep their earlier state.
     */
    private void bindImageCount(ViewHolder holder, HotelProductInfoV6 productInfo) {
        if (productInfo == null) {
            return;
        }
        if (holder.imageCountLabel == null) {
            return;
        }

        if (roomGroupInfo == null) {
            return;
        }

        // Flag 19 shows the booking logo, which then takes the place of the image count.
        if (productInfo.getTheStateFromTheFlags(19)) {
            holder.bookingLogoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bookingLogoLayout.setVisibility(View.GONE);
        }


        // Example: a group with 6 images and the logo hidden gives a label reading "6张" at font
        // size 9 on a translucent black background.
        if (roomGroupInfo.getImageList() != null && roomGroupInfo.getImageList().size() > 0 && holder.bookingLogoLayout.getVisibility() == View.GONE) {
            holder.imageCountLabel.setVisibility(View.VISIBLE);
            holder.imageCountLabel.setTitleFontSize(new Integer(9))
                    .setBackGroundColor("#66000000")
                    .setTitleName(roomGroupInfo.getImageList().size() + "张")
                    .setNormalTextLabel();
        } else {
            holder.imageCountLabel.setVisibility(View.GONE);

        }
    }

    public void setLoginHint(String loginHint) {
        this.loginHint = loginHint;
    }

    public void setDetailsResponse(HotelDetailsResponseNew detailsResponse) {
        this.detailsResponse = detailsResponse;
    }

    public void setProductList(List<HotelProductInfoV6> productList) {
        this.productList = productList;
    }

    public void setRoomGroupInfo(RoomGroupInfo roomGroupInfo) {
        this.roomGroupInfo = roomGroupInfo;
    }

    /**
     * Fills the struck-through original price and the discount line. The rebate amount is
     * truncated to an int, so 25.8 shows as 25, and any amount below 1 hides both views.
     */
    private void bindPrice(ViewHolder holder, HotelProductInfoV6 productInfo) {
        String symbol;
        if (parentActivity != null && parentActivity.getResources() != null) {
            symbol = parentActivity.getResources().getString(R.string.ih_price_symbol);
        } else {
            // Fallback symbol for when the activity or its resources are unavailable.
            symbol = "¥";
        }

        if (holder.discountText != null) {
            holder.discountText.setVisibility(View.GONE);
        }
        if (holder.loginLowerText != null) {
            holder.loginLowerText.setVisibility(View.GONE);
        }

        if (holder.originalPriceText != null) {
            holder.originalPriceText.setVisibility(View.VISIBLE);
            // Sets both flags at once, so any other paint flags on this view are replaced rather
            // than added to.
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 划线
            String originalPrice = "";
            // Global hotels show the display total price, with or without all nights as the
            // activity chooses; other hotels show the base price.
            if (parentActivity.isGlobalHotel()) {
                originalPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayTotalPrice(productInfo, parentActivity.isShowAllPrice()));
            } else {
                originalPrice = MathUtils.formatAmount(HotelProductHelper.getBasePrice(productInfo));
            }

            if (StringUtils.isNotEmpty(originalPrice)) {
                holder.originalPriceText.setText(symbol + originalPrice);

                int youhuimoney = 0;
                // In all-price mode the amount comes from getRebateAllDouble, but only when
                // getRebateSum is non-null. Otherwise it comes from getRebateTotal.
                if (parentActivity.isShowAllPrice()) {
                    if (productInfo.getRebateSum() == null)
                        youhuimoney = 0;
                    else
                        youhuimoney = (int) productInfo.getRebateAllDouble();
                } else {
                    if (productInfo.getRebateTotal() == null)
                        youhuimoney = 0;
                    else
                        youhuimoney = (int) productInfo.getRebateTotal().doubleValue();

                }

                if (youhuimoney > 0) {
                    // Hotel flag 33 selects the new-customer wording. With symbol ¥ and 30 this
                    // gives "新客优惠 ¥30", and without the flag "优惠 ¥30".
                    String promotionText = HotelUtilsDetailsTrans.isFlagSet(m_hotelDetailsInfo.getFlags(), 33) ? "新客优惠 " + symbol + youhuimoney : "优惠 " + symbol + youhuimoney;

                    // A type-5 tag among the rate plan's other tags replaces that wording with the
                    // tag's own name; the first such tag wins.
                    if (productInfo != null && productInfo.getRpInfo() != null && productInfo.getRpInfo().getOtherTags() != null
                            && productInfo.getRpInfo().getOtherTags().size() >= 1) {
                        List<TagInfoV6> otherTags = productInfo.getRpInfo().getOtherTags();
                        for (int i = 0; i < otherTags.size(); i++) {
                            TagInfoV6 tag = otherTags.get(i);
                            if (tag != null && tag.getType() == 5) {
                                promotionText = tag.getName() + " " + symbol + youhuimoney;
                                break;
                            }
                        }
                    }

                    if (holder.discountText != null) {
                        holder.discountText.setVisibility(View.VISIBLE);
                        // Precedence is the coupon label first, then a log-in prompt for
                        // logged-out users, then the promotion text.
                        if (StringUtils.isEmpty(couponLabel)) {
                            if (!User.getInstance().isLogin()) {
                                holder.discountText.setText("登录可优惠 " + symbol + youhuimoney);
                            } else {
                                holder.discountText.setText(promotionText);
                            }
                        } else {
                            holder.discountText.setText(couponLabel + " " + symbol + youhuimoney);
                        }
                    }
                } else {
                    // Without a positive rebate there is no discount to show, so the original
                    // price is hidden as well.
                    holder.originalPriceText.setVisibility(View.GONE);
                    if (holder.discountText != null) {
                        holder.discountText.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.originalPriceText.setVisibility(View.GONE);
                if (holder.discountText != null) {
                    holder.discountText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示名称下的标签
     *
     * @param holder
     * @param productInfo
     */
    private void bindTags(ViewHolder holder, HotelProductInfoV6 productInfo) {
        // Tags are laid out in unavailable mode when the room is not available or its hourly-room
        // info reports that it is closing.
        if (!productInfo.isRoomAvailable() || (productInfo.getHourInfo() != null && productInfo.getHourInfo().isClosing())) {
            layoutTags(holder, true, productInfo);
        } else {
            layoutTags(holder, false, productInfo);
        }
    }

    /**
     * Works out the widths taken by the book area and by the cover image so that HotelTagUtils can
     * fit the tag row between them. Nothing is added when the rate plan has no tags.
     */
    private void layoutTags(ViewHolder viewHolder, boolean unavailable, HotelProductInfoV6 productInfo) {
        int bookWidth;
        if (viewHolder.bookLayout != null) {
            // UNSPECIFIED specs measure the book area at its natural width even before layout has
            // run; 34dp is then added.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            viewHolder.bookLayout.measure(w, h);
            bookWidth = viewHolder.bookLayout.getMeasuredWidth() + (int) parentActivity.getResources().getDimension(R.dimen.ih_dimens_34_dp);
        } else {
            bookWidth = (int) parentActivity.getResources().getDimension(R.dimen.ih_dimens_76_dp);
        }

        int imageWidth;
        if (viewHolder.coverImage != null) {
            // With resources available, the image width is a fixed 70dp plus 27dp; measuring the
            // image itself is only the fallback.
            if (parentActivity != null && parentActivity.getResources() != null) {
                imageWidth = (int) parentActivity.getResources().getDimension(R.dimen.ih_dimens_70_dp);
                imageWidth += (int) parentActivity.getResources().getDimension(R.dimen.ih_dimens_27_dp);
            } else {
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                viewHolder.coverImage.measure(w, h);
                imageWidth = viewHolder.coverImage.getMeasuredWidth();
                imageWidth += (int) parentActivity.getResources().getDimension(R.dimen.ih_dimens_29_dp);
            }
        } else {
            imageWidth = (int) parentActivity.getResources().getDimension(R.dimen.ih_dimens_104_dp);
        }

        HotelTagUtils tagUtil = new HotelTagUtils(parentActivity);
        if (productInfo.getRpInfo() != null && productInfo.getRpInfo().getTags() != null && productInfo.getRpInfo().getTags().size() > 0) {
            tagUtil.addTagV6Views(viewHolder.tagLayout, productInfo.getRpInfo().getTags(), imageWidth, bookWidth, !productInfo.isRoomAvailable());
        }
    }

    /**
     * Sets the main price, the per-night or tax captions, the guarantee hint and the book button
     * label.
     */
    private void bindBookButton(ViewHolder holder, HotelProductInfoV6 productInfo) {

        String displayBasePrice = "";

        if (parentActivity.isGlobalHotel()) {
            displayBasePrice = MathUtils.formatAmount(HotelProductHelper.getDisplayPrice(productInfo, parentActivity.isShowAllPrice()));
            // Number of nights between the request's check-in and check-out dates. It is the
            // caption in all-price mode and the divisor for the per-night tax.
            int days = DateTimeUtils.getDaysBetween(parentActivity.getM_requestParams().CheckInDate, parentActivity.getM_requestParams().CheckOutDate);
            if (parentActivity.isShowAllPrice()) {
                holder.dayPriceText.setText(days + "晚");
                holder.taxPriceText.setText("含税/费");
            } else {
                holder.dayPriceText.setText("日均");
                // Example: a total tax of 90 over 3 nights gives 30 per night in the caption.
                double taxPrice = productInfo.getPrice().getTotalTaxPriceRmbDouble() * 1.0 / (double) days;
                holder.taxPriceText.setText("另付税/费¥" + MathUtils.formatAmount(taxPrice));
            }
            holder.taxPriceText.setVisibility(View.VISIBLE);
            holder.dayPriceText.setVisibility(View.VISIBLE);
        } else {
            displayBasePrice = MathUtils.formatAmount(HotelProductHelper.getDisplayBasePrice(productInfo, true));
            // 日均价格判断
            if ((productInfo.getDayPrices() != null && productInfo.getDayPrices().size() > 1)) {
                holder.dayPriceText.setVisibility(View.VISIBLE);
            } else {
                holder.dayPriceText.setVisibility(View.GONE);
            }
            holder.taxPriceText.setVisibility(View.GONE);
        }

        holder.priceText.setText(displayBasePrice);

        // Example: in "358.50" the "." is at index 3, so characters 3 to 6 get an absolute size of
        // 11, which sets the decimals smaller.
        if (displayBasePrice.contains(".")) {
            HotelUtils.setAbsoluteSizeSpan(holder.priceText, displayBasePrice.indexOf("."), displayBasePrice.length(), 11);
        }
        if (holder.guaranteeText != null) {
            holder.guaranteeText.setVisibility(View.GONE);
        }

        // Both branches produce the same button: the pay-online or pay-on-arrival label on the
        // same background. Pay on arrival also shows the guarantee hint when product flag 0 is
        // set.
        if (this.sharePromoEnabled) {
            // 展示预定按钮
            holder.bookButtonText.setVisibility(View.VISIBLE);
            holder.unshareBookLayout.setVisibility(View.GONE);
            if (productInfo.isPrepayRoom()) {
                holder.bookButtonText.setText(parentActivity.getString(R.string.ih_hotel_book_bt_pay_online));
            } else {
                if (HotelUtilsDetailsTrans.isFlagSet(productInfo.getFlags(), 0)) {
                    holder.guaranteeText.setVisibility(View.VISIBLE);
                    holder.guaranteeText.setTextColor(parentActivity.getResources().getColor(R.color.ih_main_color));
                } else {
                    holder.guaranteeText.setVisibility(View.GONE);
                }
                holder.bookButtonText.setText(parentActivity.getString(R.string.ih_hotel_book_bt_pay_arrive));
            }
            holder.bookButtonText.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);
        } else {
            // 展示普通预定按钮
            holder.bookButtonText.setVisibility(View.VISIBLE);
            holder.unshareBookLayout.setVisibility(View.GONE);
            holder.bookButtonText.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);

            if (productInfo.isPrepayRoom()) {
                holder.bookButtonText.setText(parentActivity.getString(R.string.ih_hotel_book_bt_pay_online));
            } else {
                if (HotelUtilsDetailsTrans.isFlagSet(productInfo.getFlags(), 0)) {
                    holder.guaranteeText.setVisibility(View.VISIBLE);
                    holder.guaranteeText.setTextColor(parentActivity.getResources().getColor(R.color.ih_main_color));
                } else {
                    holder.guaranteeText.setVisibility(View.GONE);
                }
                holder.bookButtonText.setText(parentActivity.getString(R.string.ih_hotel_book_bt_pay_arrive));
            }

        }
    }

    /**
     * Builds the advantage line as HTML from the product's advantage strings and shows the
     * free-cancel rule in its own view.
     */
    private void bindAdvantage(ViewHolder holder, HotelProductInfoV6 productInfo) {
        List<String> textList = productInfo.getAdvantage();
        String cancelRuleText = "";
        // A product without rate plan info has no cancel rule text.
        if (productInfo.getRpInfo() != null && productInfo.getRpInfo().getCancelRule() != null) {
            cancelRuleText = productInfo.getRpInfo().getCancelRule().getFreeCancelRuleShowDesc();
        }
        List<Integer> cancelTypes = productInfo.getNewCancelType();
        // Only the first new cancel type is considered; -1 stands for none.
        int cancelType = -1;
        if (cancelTypes != null && cancelTypes.size() > 0) {
            cancelType = cancelTypes.get(0);
        }
        String text = "";
        if (textList != null && textList.size() > 0) {
            for (int i = 0; i < textList.size(); i++) {
                String advText = null;
                // For cancel type 3 the "限时取消" advantage is dropped when a cancel rule text
                // exists, because that text is shown in its own view below. Without the rule text
                // the advantage stays.
                if (textList.get(i).contains("限时取消") && cancelType == 3) {
                    if (!StringUtils.isEmpty(cancelRuleText)) {
                        advText = "";
                    } else {
                        advText = textList.get(i);
                    }
                } else {
                    advText = textList.get(i);
                }
                if (!HotelUtils.isEmptyValue(advText)) {
                    // The last item is wrapped with false and every earlier one with true. For
                    // example, [A, B] becomes wrap(A, true) followed by wrap(B, false).
                    if (i == textList.size() - 1) {
                        text += HotelUtils.wrapHighlightHtml(parentActivity, advText, false);
                    } else {
                        text += HotelUtils.wrapHighlightHtml(parentActivity, advText, true);
                    }
                }
            }
        }

        if (HotelUtils.isEmptyValue(text.trim())) {
            holder.advantageText.setVisibility(View.GONE);
        } else {
            holder.advantageText.setVisibility(View.VISIBLE);
            holder.advantageText.setText(Html.fromHtml(text));
        }

        // The rule view shows only for cancel type 3 with a non-empty rule text; every other case
        // hides it.
        if (cancelType == 3 && holder.cancelRuleText != null && productInfo.getRpInfo() != null && productInfo.getRpInfo().getCancelRule() != null) {
            if (!StringUtils.isEmpty(cancelRuleText)) {
                holder.cancelRuleText.setVisibility(View.VISIBLE);
                holder.cancelRuleText.setText(cancelRuleText);
            } else {
                holder.cancelRuleText.setVisibility(View.GONE);
            }

        } else {
            if (holder.cancelRuleText != null) {
                holder.cancelRuleText.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Joins area, bed type and window into one line. When ABTUtils.isRpTitleEnabled is true, the
     * rate plan's bed type is preferred over the room's.
     */
    private void bindRoomInfo(ViewHolder holder, HotelProductInfoV6 productInfo) {

        String area = productInfo.getRoomArea();
        String bedtype = "";
        if (ABTUtils.isRpTitleEnabled(parentActivity)) {
            //细化bedtype
            if (productInfo.getRpInfo() != null && !HotelUtils.isEmptyValue(productInfo.getRpInfo().getBedType())) {
                bedtype = productInfo.getRpInfo().getBedType();
            } else {
                bedtype = productInfo.getRoomBedType();
            }
        } else {
            bedtype = productInfo.getRoomBedType();
        }
        String windowtype = productInfo.getWindow();
        String text = "";
        // The window part is dropped when the window is "有窗" or when hasNoWindow is set. For
        // example, "25㎡", "大床" and "无窗" with hasNoWindow false give "25㎡ 大床 无窗".
        if (windowtype.equals("有窗") || hasNoWindow) {
            text = area + " " + bedtype + " ";
        } else {
            text = area + " " + bedtype + " " + windowtype;
        }
        // An all-blank result leaves the view's previous text in place.
        if (!HotelUtils.isEmptyValue(text.trim())) {
            holder.infoText.setText(text.trim());
        }

    }

    /**
     * Reads the room group that bindProduct attached; without one, the title shows dashes. The
     * isRpTitleEnabled path builds the title from the group name, main title and meal name and
     * fills the subtitle. The other path uses buildRoomTitle and leaves the subtitle view
     * untouched.
     */
    private void bindRoomTitle(ViewHolder holder, HotelProductInfoV6 productInfoV6) {
        RoomGroupInfo roomGroupInfo = productInfoV6.getRoomGroupInfo();
        if (roomGroupInfo != null) {
            String roomTitle = "";
            int mainTitleLen = 0;

            if (ABTUtils.isRpTitleEnabled(parentActivity) && productInfoV6.getRpInfo() != null) {
                roomTitle = buildMainTitle(productInfoV6, roomGroupInfo);
                String breName = productInfoV6.getRpInfo().getBreName();
                if (!HotelUtils.isEmptyValue(breName)) {
                    // Meal names containing "不含" or "无餐食" get no highlight; for any other meal
                    // name its length becomes the highlight length.
                    if (breName.contains("不含") || breName.contains("无餐食")) {
                        mainTitleLen = 0;
                    } else mainTitleLen = breName.length();
                    roomTitle = roomTitle + "-" + breName;
                }
                //副标题
                if (productInfoV6.getRpInfo().getSubTitle() != null && !HotelUtils.isEmptyValue(HotelUtils.joinWithPipe(productInfoV6.getRpInfo().getSubTitle()))) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    String text = HotelUtils.joinWithPipe(productInfoV6.getRpInfo().getSubTitle());
                    holder.subtitleText.setText(text);
                    boolean noWindow = text.contains("无窗");
                    if(noWindow){
                        hasNoWindow = true;// 无窗就不显示窗口
                    }else {
                        hasNoWindow = false;
                    }
                } else {
                    // Without rate plan subtitles the product's subtitle name is used; if that is
                    // empty too, the view is hidden.
                    if (productInfoV6.getSubtitle() != null && !HotelUtils.isEmptyValue(productInfoV6.getSubtitle().getName())) {
                        holder.subtitleText.setVisibility(View.VISIBLE);
                        holder.subtitleText.setText(productInfoV6.getSubtitle().getName());
                    } else {
                        holder.subtitleText.setVisibility(View.GONE);
                    }
                }

            } else
                roomTitle = buildRoomTitle(productInfoV6, roomGroupInfo);
            // Kept so the discount window can show the same title.
            currentRoomTitle = roomTitle;
            // The three trailing spaces leave room for the arrow image, which replaces the last of
            // them. For example, a 5-character title becomes length 8 and the image span covers
            // index 7 to 8.
            SpannableString mSpannableString = new SpannableString(roomTitle + "   "); //占位符

            if (mSpannableString != null) {
                int drawableIndex = mSpannableString.length();
                Drawable drawable = ContextCompat.getDrawable(parentActivity, R.drawable.ih_arrow_right_grey_a0a2aa);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mSpannableString.setSpan(new CenterAlignImageSpan(drawable), drawableIndex - 1, drawableIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Colors mainTitleLen characters green, starting just after the first "-". The
                // bounds check keeps the span inside the string.
                if (mainTitleLen > 0) {
                    int mainTitleBegin = roomTitle.indexOf("-") + 1;
                    ForegroundColorSpan mDoneColorSpan = new ForegroundColorSpan(Color.parseColor("#43c19e"));
                    if (mainTitleBegin >= 0 && mainTitleBegin + mainTitleLen <= mSpannableString.length()) {
                        mSpannableString.setSpan(mDoneColorSpan, mainTitleBegin, mainTitleBegin + mainTitleLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            holder.nameText.setText(mSpannableString);

            // Each bind adds a pre-draw listener that removes itself on its first pass. When the
            // title wraps past two lines, it is redrawn as plain text without the arrow.
            ViewTreeObserver observer = holder.nameText.getViewTreeObserver();
            if (observer != null) {
                final String plainTitle = roomTitle;
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        holder.nameText.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (holder.nameText.getLineCount() > 2) {
                            holder.nameText.setText(plainTitle);
                        } else {
                            holder.nameText.setText(mSpannableString);
                        }
                        // Returning true lets this frame draw with the text that was just set.
                        return true;
                    }
                });
            }
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setText("---------");
            holder.nameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the rate plan's operation components in the atmosphere label and hides the label when
     * there are none. The loading callbacks reshape the image count label's corners to match.
     */
    private void bindOperationLabels(final ViewHolder holder, final HotelProductInfoV6 v6) {
        if (v6.getRpInfo() == null || v6.getRpInfo().getOperationComponents() == null
                || v6.getRpInfo().getOperationComponents().isEmpty()) {
            holder.atmosphereLabel.setVisibility(View.GONE);
            return;
        }
        holder.atmosphereLabel.setVisibility(View.VISIBLE);
        holder.atmosphereLabel.setLoadingListener(new ImageLoadingListener() {
            @Override
            public void onStringLoaded(String s) {
                if (parentActivity != null && !parentActivity.isFinishing() && parentActivity.getResources() != null) {
                    // On a successful load, only the first radius pair (indices 0-1) is rounded.
                    float radius = parentActivity.getResources().getDimension(R.dimen.ih_dimens_4_dp);
                    float[] textRadiusArray = new float[8];
                    textRadiusArray[0] = textRadiusArray[1] = radius;
                    textRadiusArray[2] = textRadiusArray[3] = 0;
                    textRadiusArray[4] = textRadiusArray[5] = 0;
                    textRadiusArray[6] = textRadiusArray[7] = 0;
                    setCornerRadius(holder, textRadiusArray);
                }
            }

            @Override
            public void onLoadingFailed(String s) {
                if (parentActivity != null && !parentActivity.isFinishing()) {
                    if (parentActivity.getResources() != null) {
                        // On failure, pairs 0-1 and 4-5 are rounded and the atmosphere label is
                        // hidden, so the image count label stands alone.
                        float radius = parentActivity.getResources().getDimension(R.dimen.ih_dimens_4_dp);
                        float[] textRadiusArray = new float[8];
                        textRadiusArray[0] = textRadiusArray[1] = radius;
                        textRadiusArray[2] = textRadiusArray[3] = 0;
                        textRadiusArray[4] = textRadiusArray[5] = radius;
                        textRadiusArray[6] = textRadiusArray[7] = 0;
                        setCornerRadius(holder, textRadiusArray);
                    }

                    if (holder.atmosphereLabel != null) {
                        holder.atmosphereLabel.setVisibility(View.GONE);
                    }
                }
            }
        });
        holder.atmosphereLabel.setList(v6.getRpInfo().getOperationComponents()).setDirection("HOTEL_DETAIL_ROOMTYPE_BOTTOM").setLabelStyle();
    }


    /**
     * Does nothing unless the image count label is visible. Otherwise it stores the radii and
     * reapplies the background through the label's first child.
     */
    private void setCornerRadius(ViewHolder viewHolder, float[] textRadiusArray) {
        if (viewHolder == null || viewHolder.imageCountLabel == null || viewHolder.imageCountLabel.getVisibility() != View.VISIBLE) {
            return;
        }

        viewHolder.imageCountLabel.setTextRadiusArray(textRadiusArray);
        if (viewHolder.imageCountLabel.getChildCount() > 0) {
            viewHolder.imageCountLabel.setViewBg(viewHolder.imageCountLabel.getChildAt(0));
        }
    }

    /**
     * Example: group "Deluxe", structure "A" and subtitle "B" give "Deluxe(A-B)". Without a
     * structure name the subtitle is not used, and the title is just "Deluxe".
     */
    private String buildRoomTitle(HotelProductInfoV6 productInfo, RoomGroupInfo group) {
        String xingxing = productInfo.getStructureName();
        ProductSubtitleInfo subtitleInfo = productInfo.getSubtitle();

        String title = group.getName();

        if (!HotelUtils.isEmptyValue(xingxing)) {
            title = title + "(" + xingxing;
            if (subtitleInfo != null && !HotelUtils.isEmptyValue(subtitleInfo.getName())) {
                title = title + "-" + subtitleInfo.getName();
            }
            title = title + ")";
        }

        return title;
    }

    /**
     * Example: group "Deluxe" and main title "Twin" give "Deluxe-Twin". An empty main title leaves
     * just the group name, so the meal name added later follows the first "-".
     */
    private String buildMainTitle(HotelProductInfoV6 productInfo, RoomGroupInfo group) {
        String title = "";

        title = group.getName();
        String breName = productInfo.getRpInfo().getMainTitle();
        if (!HotelUtils.isEmptyValue(breName)) {
            title = title + "-" + breName;
        }
        return title;
    }


    /**
     * Title from the latest bindRoomTitle, passed to the discount window.
     */
    private String currentRoomTitle = "";

    /**
     * Without a room group the URL is empty, and it is passed along with the no-picture and
     * loading drawables.
     */
    private void loadCoverImage(ViewHolder holder, HotelProductInfoV6 productInfo) {
        if (holder.coverImage == null) {
            return;
        }

        String imageUrl = "";
        if (roomGroupInfo != null) {
            imageUrl = roomGroupInfo.getCoverImageUrl();
        }

        ImageLoader.displayImageWithResources(imageUrl, R.drawable.ih_no_hotelpic, R.drawable.ih_no_hotelpic_loading, holder.coverImage);
    }

    /**
     * The previous timer is cancelled in every case, so rebinding to a product without a flash
     * sale also stops it. A null recInfo leaves all these views as they were.
     */
    private void bindCountdown(ViewHolder holder, final HotelProductInfoV6 productInfo) {
        RecInfo recInfo = productInfo.getRpInfo() != null ? productInfo.getRpInfo().getRecInfo() : null;
        CountDownTimerUtils countDownTimerUtils = parentActivity.getCountDownTimerUtils();
        countDownTimerUtils.cancelTimer(countDownTimer);
        if (recInfo != null && holder.flashSaleLayout != null) {
            // Type 4 is a flash sale: a countdown picture and a text that updates every 1000 ms.
            // On finish or end, the stop picture replaces it and the text is hidden.
            if (recInfo.getType() == 4) {
                holder.flashSaleLayout.setVisibility(View.VISIBLE);
                holder.tipsIcon.setVisibility(View.GONE);
                holder.tipsText.setVisibility(View.GONE);
                holder.flashSaleText.setVisibility(View.VISIBLE);

                ImageLoader.displayImage(recInfo.getCountdownPicUrl(), holder.flashSaleImage);
                countDownTimer = countDownTimerUtils.createCountDown(recInfo.getCountdown(),
                        1000L, new CountDownTimerUtils.CountDownListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                holder.flashSaleText.setText(HotelUtils.formatCountdown(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                ImageLoader.displayImage(recInfo.getCountdownStopPicUrl(), holder.flashSaleImage);
                                holder.flashSaleText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onEnd() {
                                ImageLoader.displayImage(recInfo.getCountdownStopPicUrl(), holder.flashSaleImage);
                                holder.flashSaleText.setVisibility(View.GONE);
                            }
                        });
            } else {
                holder.flashSaleLayout.setVisibility(View.GONE);
                holder.tipsIcon.setVisibility(View.VISIBLE);
                holder.tipsText.setVisibility(View.VISIBLE);
                // Other types show a tip icon chosen by recommendation type, where 2 selects the
                // new-user icon, together with the recommendation description.
                if (productInfo.getRecType() == 2) {
                    holder.tipsIcon.setBackgroundResource(R.drawable.ih_detail_rp_newuser_icon);
                } else {
                    holder.tipsIcon.setBackgroundResource(R.drawable.ih_detail_rp_rec_icon);
                }
                holder.tipsText.setText(recInfo.getDesc());
            }
        }
    }

    /**
     * Every handler except the share text's checks isWindowLocked first and does nothing while the
     * window is locked.
     */
    private void setClickListeners(ViewHolder holder, final HotelProductInfoV6 productInfo) {
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentActivity.isWindowLocked()) {
                    return;
                }

                // clickSpot is assigned before reportClickSpot so that getClickSpot returns this
                // spot.
                clickSpot = "rpimage";
                presenter.reportClickSpot();
                HotelProductHelper.openRoomPhotoPage(parentActivity, detailsResponse, productInfo.getRoomGroupInfo(), 1);
            }
        });

        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentActivity.isWindowLocked()) {
                    return;
                }

                if (productInfo.getRoomGroupInfo() == null) {
                    return;
                }

                clickSpot = "rpdetail";
                presenter.reportClickSpot();
                logCheckRp(productInfo);
                // With share promotion on and the room bookable, the details pop also receives the
                // share info from the activity's helper.
                if (sharePromoEnabled && bookable) {
                    HotelProductHelper.openRoomDetailsPop(parentActivity, HotelUtilsDetailsTrans.toRoom(productInfo), parentActivity.getM_submitParams(), HotelUtilsDetailsTrans.convertDetailsResponse(parentActivity.getHotelDetailResponse()), 3, 5, 3, false, parentActivity.isShowAllPrice(), parentActivity.getFunctionSkipAbout().getShareInfo());
                } else {
                    HotelProductHelper.openRoomDetailsPop(parentActivity, HotelUtilsDetailsTrans.toRoom(productInfo), parentActivity.getM_submitParams(), HotelUtilsDetailsTrans.convertDetailsResponse(parentActivity.getHotelDetailResponse()), 3, 5, 3, parentActivity.isShowAllPrice());
                }
            }
        });
        holder.bookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentActivity.isWindowLocked()) {
                    return;
                }
                // Share promotion on a bookable room opens the share window, or asks the share
                // listener directly when isShareWindowEnabled is false. Every other case books the
                // recommended product.
                if (sharePromoEnabled && bookable) {
                    if (ABTUtils.isShareWindowEnabled(parentActivity)) {
                        showShareWindow(productInfo);
                    } else {
                        if (shareListener != null) {
                            shareListener.goAskShare(productInfo.getMroomId());
                        }
                    }
                } else {
                    bookRecommendedRoom();
                }
            }
        });

        if (holder.unshareBookLayout != null) {
            holder.unshareBookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentActivity.isWindowLocked()) {
                        return;
                    }
                    if (sharePromoEnabled && bookable) {
                        if (ABTUtils.isShareWindowEnabled(parentActivity)) {
                            showShareWindow(productInfo);
                        } else {
                            if (shareListener != null) {
                                shareListener.goAskShare(productInfo.getMroomId());
                            }
                        }
                    }
                }
            });
        }

        if (holder.unshareLayout != null) {
            holder.unshareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentActivity.isWindowLocked()) {
                        return;
                    }
                    // Books srcRp, the no-share rate plan of the first stored product. The room
                    // group is copied onto it first because bookRoom does nothing without one.
                    HotelProductInfoV6 product = productList.get(0);
                    HotelProductInfoV6 srcRpInfo = product.getSrcRp();
                    if (srcRpInfo != null) {
                        srcRpInfo.setRoomGroupInfo(product.getRoomGroupInfo());
                        bookRoom(srcRpInfo);
                    }

                    trackEvent("hotelDetail_recommend_product_book");
                }
            });
        }

        if (holder.shareText != null) {
            holder.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the helper's cached description when there is one; otherwise it asks
                    // the share listener to show it.
                    if (sharePromoEnabled && bookable) {
                        String description = "";
                        if (parentActivity.getFunctionSkipAbout() != null) {
                            description = parentActivity.getFunctionSkipAbout().getShareDescription();
                        }

                        if (StringUtils.isNotEmpty(description)) {
                            showShareDescription(description);
                        } else {
                            if (shareListener != null) {
                                shareListener.goAskPopDes();
                            }
                        }
                    }
                }
            });
        }

        if (holder.discountText != null) {
            holder.discountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentActivity.isWindowLocked()) {
                        return;
                    }
                    // The offer window opens unless a coupon label is set and the user is logged
                    // out. In that case the login hint dialog shows, or callerListener is called
                    // when no hint exists.
                    if (!(StringUtils.isNotEmpty(couponLabel) && !User.getInstance().isLogin())) {


                        // Products without offer items open nothing, and the offer-details event
                        // is not tracked.
                        if (productInfo == null || productInfo.getShow() == null || productInfo.getShow().size() <= 0) {
                            return;
                        }
                        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "offerdetails");

                        if (youHuiWindow == null) {
                            youHuiWindow = new HotelYouHuiWindowNew(parentActivity, parentActivity.isShowAllPrice(), parentActivity.isGlobalHotel());
                        }

                        youHuiWindow.setShowAllPrice(parentActivity.isShowAllPrice());
                        youHuiWindow.setCallBackYouHui(new HotelYouHuiWindowNew.CallBackYouHui() {

                            @Override
                            public void call() {
                                // The window's book action re-checks share promotion and
                                // bookability when it is clicked. If sharing applies it asks to
                                // share; otherwise it books the first stored product, and it
                                // dismisses the window either way.
                                if (isSharePromotion(productInfo) && isMroomBookable(productInfo.getMroomId())) {
                                    if (shareListener != null) {
                                        shareListener.goAskShare(productInfo.getMroomId());
                                    }
                                    youHuiWindow.dismiss();
                                } else {
                                    if (productList != null) {
                                        HotelProductInfoV6 productInfo = productList.get(0);
                                        bookRoom(productInfo);
                                    }
                                    youHuiWindow.dismiss();
                                }
                            }
                        });

                        // The window gets the base price and a tag price; the tag price is
                        // computed the same way as in bindBookButton.
                        String basePrice = MathUtils.formatAmount(HotelProductHelper.getBasePrice(productInfo));
                        String tagPrice = "";
                        if (parentActivity.isGlobalHotel()) {
                            tagPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayPrice(productInfo, parentActivity.isShowAllPrice()));
                        } else {
                            tagPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayBasePrice(productInfo, true));
                        }
                        // Uses getShowTotal in all-price mode and getShow otherwise, converted to
                        // the window's list type.
                        youHuiWindow.setData(HotelUtilsDetailsTrans.convertShowList(parentActivity.isShowAllPrice() ? productInfo.getShowTotal() : productInfo.getShow()), parentActivity.getM_requestParams(), currentRoomTitle, basePrice, tagPrice);
                        View parent = parentActivity.getWindow().getDecorView();
                        if (parent != null) {
                            youHuiWindow.showCostWindow(parent, Gravity.BOTTOM, 0, 0);
                        }
                    } else {
                        if (StringUtils.isNotEmpty(loginHint)) {
                            DialogUtils.showDialog(parentActivity, null, loginHint);
                        } else {
                            callerListener.getContentResourece();
                        }
                    }
                    trackEvent("hotelDetail_youhui_look");
                }
            });
        }
    }

    /**
     * Returns without booking when share promotion applies and the room is bookable, because that
     * case goes through sharing. For logged-out users the detail response is stored as JSON in
     * VupManager before the order page opens.
     */
    public void bookRecommendedRoom() {
        HotelProductInfoV6 product = productList.get(0);
        if (isSharePromotion(product) && bookable) {
            return;
        }
        if (!User.getInstance().isLogin()) {
            VupManager.hotel.setHotelDetail(JSON.toJSONString(parentActivity.getHotelDetailResponse()));
        }

        bookRoom(product);
        trackEvent("hotelDetail_recommend_product_book");
    }

    /**
     * Shows the bound product's display base price first and srcRp's second. Share asks the
     * listener, and direct booking books srcRp of the first stored product.
     */
    private void showShareWindow(final HotelProductInfoV6 productInfo) {
        HotelShareWindowNew shareWindow = new HotelShareWindowNew(parentActivity);

        shareWindow.setFromWhere(2);
        shareWindow.setClippingEnabled(false);
        String scrDisplayPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayBasePrice(productInfo.getSrcRp(), true));
        String unShareDisplayPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayBasePrice(productInfo, true));

        shareWindow.setData("¥" + unShareDisplayPrice, "¥" + scrDisplayPrice);

        shareWindow.setOnShareButtonClick(new HotelShareWindowNew.onShareButtonClick() {

            @Override
            public void onShareClick() {
                if (shareListener != null) {
                    shareListener.goAskShare(productInfo.getMroomId());
                }
            }
        });

        shareWindow.setOnDirectButtonClick(new HotelShareWindowNew.onDirectButtonClick() {

            @Override
            public void onDirectClick() {
                if (parentActivity.isWindowLocked()) {
                    return;
                }

                HotelProductInfoV6 product = productList.get(0);
                HotelProductInfoV6 srcRpInfo = product.getSrcRp();
                if (srcRpInfo != null) {
                    srcRpInfo.setRoomGroupInfo(product.getRoomGroupInfo());
                    bookRoom(srcRpInfo);
                }
                trackEvent("hotelDetail_recommend_product_book");
            }
        });


        // Anchored at the bottom of the activity's decor view.
        View parent = parentActivity.getWindow().getDecorView();

        if (parent != null) {
            shareWindow.showCostWindow(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Skipped once the activity is finishing.
     */
    private void trackEvent(String eventKey) {
        if (parentActivity != null && !parentActivity.isFinishing()) {
            UtilHotelDetailsAbout.trackDetailPageEvent(parentActivity, null, eventKey);
        }
    }

    /**
     * The prepaid check comes before the guarantee check, so a prepaid room that also needs a
     * guarantee still reports order type 1.
     */
    private void trackBooking(Room room) {
        if (room != null) {
            InfoEvent infoEvent = new InfoEvent();
            JSONObject eTInf = new JSONObject();

            if (room.isPrepayRoom()) {
                eTInf.put("orderType", 1); //必须先付；
            } else if (room.isNeedVouch()) {
                eTInf.put("orderType", 3); //担保，需要填信用卡
            } else {
                eTInf.put("orderType", 2); //到店付
            }

            if (!HotelUtils.isEmptyValue(room.getProductRecommendType()) && room.getProductRecommendType() == 2) {
                eTInf.put("rpType", 2);// 1普通推荐2新客推荐；
            } else {
                eTInf.put("rpType", 1);// 1普通推荐2新客推荐；
            }

            infoEvent.put("etinf", eTInf);

            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "bookRP", infoEvent);
        }

    }

    /**
     * Looks up every view once and stores the holder as the root's tag. The last group is found
     * through the rootView field, which holds the same view that initUI passes in.
     */
    private void bindViews(View rootView, ViewHolder holder) {
        holder.rpContainer = (LinearLayout) rootView.findViewById(R.id.hotel_details_recommend_rp);
        holder.coverImage = (RoundedImageView) rootView.findViewById(R.id.recommend_img);
        holder.atmosphereLabel = (HotelLabelView) rootView.findViewById(R.id.recommend_bottom_atmosphere_label);
        holder.infoLayout = (LinearLayout) rootView.findViewById(R.id.recommend_info_ll);
        holder.nameText = (TextView) rootView.findViewById(R.id.recommend_name);
        holder.subtitleText = (TextView) rootView.findViewById(R.id.recommend_name_subtitle);
        holder.infoText = (TextView) rootView.findViewById(R.id.recommend_info);
        holder.advantageText = (TextView) rootView.findViewById(R.id.recommend_adv);
        holder.cancelRuleText = (TextView) rootView.findViewById(R.id.hotel_detail_cancel_rule_text);
        holder.tagLayout = (LinearLayout) rootView.findViewById(R.id.recommend_tag_layout);
        holder.tipsText = (TextView) rootView.findViewById(R.id.hotel_details_rp_tips);
        holder.tipsIcon = (ImageView) rootView.findViewById(R.id.hotel_details_rp_tips_icon);
        holder.flashSaleLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_list_item_flash_sale_layout);
        holder.flashSaleImage = (ImageView) rootView.findViewById(R.id.hotel_list_item_flash_sale_image);
        holder.flashSaleText = (TextView) rootView.findViewById(R.id.hotel_list_item_flash_sale_text);
        holder.bookLayout = (LinearLayout) rootView.findViewById(R.id.recommend_book_ll);
        holder.dayPriceLayout = (LinearLayout) rootView.findViewById(R.id.recommend_dayprice_ll);
        holder.dayPriceText = (TextView) rootView.findViewById(R.id.recommend_dayprice);
        holder.priceText = (TextView) rootView.findViewById(R.id.recommend_price);
        holder.bookButtonText = (TextView) rootView.findViewById(R.id.hotel_recommend_ding_tip);

        holder.loginLowerText = (TextView) rootView.findViewById(R.id.recommend_login_lower);
        holder.discountText = (TextView) rootView.findViewById(R.id.hotel_details_item_youhui_ptimize);
        holder.originalPriceText = (TextView) rootView.findViewById(R.id.hotel_details_item_youhui_yuanjia);
        holder.placeholderView = (View) rootView.findViewById(R.id.zhanwei_view);


        holder.roomTopTagLayout = (LinearLayout) rootView.findViewById(R.id.hotel_room_top_tag_layout);
        holder.priceClaimTitle = (TextView) rootView.findViewById(R.id.hotel_room_price_claim_title);
        holder.priceClaimTip = (TextView) rootView.findViewById(R.id.hotel_room_price_claim_tip);
        holder.priceClaimTagLayout = (LinearLayout) rootView.findViewById(R.id.hotel_room_price_claim_tag_back);
        holder.cancelInsuranceText = (TextView) rootView.findViewById(R.id.hotel_room_cancel_insurance_text);
        holder.cancelInsuranceLayout = (LinearLayout) rootView.findViewById(R.id.hotel_room_cancel_insurance_tag_back);
        holder.guaranteeText = (TextView) rootView.findViewById(R.id.hotel_detail_danbao);
        holder.supplierTagLayout = (LinearLayout) rootView.findViewById(R.id.hotel_room_youzhi_gongyingshang_tag);
        holder.supplierTagText = (TextView) rootView.findViewById(R.id.hotel_room_gongyingshang_tag_tip);
        holder.imageCountLabel = (HotelLabelView) rootView.findViewById(R.id.hotel_detail_rec_img_count);
        holder.shareText = (TextView) rootView.findViewById(R.id.recommend_share_lijian);
        holder.unshareLayout = (RelativeLayout) rootView.findViewById(R.id.ht_details_rec_unshare_back);
        holder.unshareLabel = (TextView) rootView.findViewById(R.id.ht_details_rec_unshare_label);
        holder.unsharePrice = (TextView) rootView.findViewById(R.id.ht_details_rec_unshare_price);
        holder.unshareBookLayout = (FrameLayout) rootView.findViewById(R.id.ht_rec_rp_unshare_ding_back);
        holder.recBookTip = (TextView) rootView.findViewById(R.id.ht_rec_rp_ding_tip);
        holder.bookWinDesLayout = (LinearLayout) this.rootView.findViewById(R.id.hotel_book_win_des_back);
        holder.bookWinDesText = (TextView) this.rootView.findViewById(R.id.hotel_book_win_des_tip);

        holder.taxPriceText = (TextView) this.rootView.findViewById(R.id.tax_price);
        holder.bookingLogoLayout = this.rootView.findViewById(R.id.booking_logo_layout);
        holder.creditCardTip = (TextView) this.rootView.findViewById(R.id.creditcard_tip);
        holder.recBookText = (TextView) this.rootView.findViewById(R.id.ht_rec_rp_ding_back);
        rootView.setTag(holder);
    }

    /**
     * Does nothing unless the product has a room group. Otherwise it logs, copies the comment
     * score from detailsResponse into the submit params, and converts the product to a Room for
     * tracking and for the order page opened with the login-for-order request code.
     */
    private void bookRoom(HotelProductInfoV6 productInfo) {
        if (productInfo.getRoomGroupInfo() != null) {
            logBookRp(productInfo);
            parentActivity.getM_submitParams().commentPoint = detailsResponse.getCommentPoint();
            Room selectedRoom = HotelUtilsDetailsTrans.toRoom(productInfo);
            trackBooking(selectedRoom);
            HotelProductHelper.openOrderPage(parentActivity, selectedRoom, parentActivity.getM_submitParams(), 0, HotelDetailsActivityNew.ACTIVITY_LOGIN_FOR_ORDER);
        }
    }

    @Override
    public String getClickSpot() {
        return clickSpot;
    }

    @Override
    public String getClickPage() {
        return "hotelDetailPage";
    }

    @Override
    public void refresh() {

    }

    /**
     * Views of the card, found by bindViews. A view can be missing from the layout, which is why
     * several bind methods check for null before using it.
     */
    class ViewHolder {
        public LinearLayout priceClaimTagLayout;
        private LinearLayout rpContainer = null;
        private RoundedImageView coverImage;

        private LinearLayout infoLayout;
        private TextView nameText;
        private TextView subtitleText;
        private TextView infoText;
        private TextView advantageText;
        private TextView cancelRuleText;
        private LinearLayout tagLayout;

        private TextView tipsText;
        private ImageView tipsIcon;
        private RelativeLayout flashSaleLayout;
        private ImageView flashSaleImage;
        private TextView flashSaleText;

        private LinearLayout bookLayout;
        private LinearLayout dayPriceLayout;
        private TextView dayPriceText;
        private TextView priceText;
        private TextView bookButtonText;
        private TextView loginLowerText;
        private TextView discountText;
        private TextView originalPriceText;

        private View placeholderView;
        private LinearLayout roomTopTagLayout;
        private TextView priceClaimTitle;
        private TextView priceClaimTip;
        public TextView cancelInsuranceText;
        public LinearLayout cancelInsuranceLayout;

        TextView guaranteeText;

        private LinearLayout supplierTagLayout = null;
        private TextView supplierTagText = null;
        private HotelLabelView atmosphereLabel;
        private HotelLabelView imageCountLabel;
        public TextView shareText;
        public RelativeLayout unshareLayout = null;
        public TextView unshareLabel;
        public TextView unsharePrice;
        public FrameLayout unshareBookLayout;

        public TextView recBookTip;
        public TextView recBookText;

        public TextView taxPriceText;
        public View bookingLogoLayout;
        private LinearLayout bookWinDesLayout;
        private TextView bookWinDesText;

        public TextView creditCardTip;
    }

    /**
     * Resets the cancel insurance, price claim and placeholder views, then shows each block only
     * when its package flag is set and its texts are not blank.
     */
    private void bindInsurance(ViewHolder holder, HotelProductInfoV6 productInfo) {
        if (holder.cancelInsuranceLayout == null || holder.priceClaimTagLayout == null) {
            return;
        }

        holder.cancelInsuranceLayout.setVisibility(View.GONE);
        holder.priceClaimTagLayout.setVisibility(View.GONE);
        holder.placeholderView.setVisibility(View.GONE);

        boolean showPriceClaim = false;
        if (productInfo != null && productInfo.getRpInfo() != null && productInfo.getRpInfo().getRpPack() != null) {
            AttachRpPackInfo attachRpPackInfo = productInfo.getRpInfo().getRpPack();
            // 免费取消 价格保障
            boolean showCancelInsurance = productInfo.isPackageCancelInsurance() && HotelUtils.isNotBlank(attachRpPackInfo.getUnderTitle());

            if (showCancelInsurance) {
                // Highlights the under-highlight substring of the under title in the main red
                // color.
                SpannableStringBuilder cancelInsuranceText = HotelUtils.highlightMatches(attachRpPackInfo.getUnderTitle(),
                        attachRpPackInfo.getUnderHighLightStr(), parentActivity.getResources().getColor(R.color.ih_main_color_red));
                holder.cancelInsuranceLayout.setVisibility(View.VISIBLE);
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.cancelInsuranceText.setText(cancelInsuranceText);
                packageShown = true;
            }

            showPriceClaim = productInfo.isPackagePriceClaim() && HotelUtils.isNotBlank(attachRpPackInfo.getTopTitle()) && HotelUtils.isNotBlank(attachRpPackInfo.getTopTip());
            if (showPriceClaim) {
                holder.priceClaimTagLayout.setVisibility(View.VISIBLE);
                holder.priceClaimTitle.setText(attachRpPackInfo.getTopTitle());
                holder.priceClaimTip.setText(attachRpPackInfo.getTopTip());
                packageShown = true;
            }
        }

        holder.supplierTagLayout.setVisibility(View.GONE);
        // The supplier tag, taken from the first type-2 tag, shows only when no price claim is
        // shown.
        if (!showPriceClaim && productInfo != null && productInfo.getRpInfo() != null && productInfo.getRpInfo().getOtherTags() != null
                && productInfo.getRpInfo().getOtherTags().size() >= 1) {
            List<TagInfoV6> otherTags = productInfo.getRpInfo().getOtherTags();
            for (int i = 0; i < otherTags.size(); i++) {
                TagInfoV6 tag = otherTags.get(i);
                if (tag != null && tag.getType() == 2) {
                    holder.supplierTagLayout.setVisibility(View.VISIBLE);
                    holder.supplierTagText.setText(tag.getName());
                    break;
                }
            }
        }
    }

    /**
     * Single hook, used by the discount click when a logged-out user has a coupon label and no
     * login hint exists.
     */
    public interface HotelCallerListener {
        void getContentResourece();
    }

    public boolean isPackageShown() {
        return packageShown;
    }

    /**
     * The check type is the rate plan pack's attach flag, or 0 when there is no pack. It is sent
     * through trackEventStub without the activity.
     */
    private void logCheckRp(HotelProductInfoV6 productInfoV6) {
        int rpType = 0;
        if (productInfoV6 != null && productInfoV6.getRpInfo() != null && productInfoV6.getRpInfo().getRpPack() != null) {
            rpType = productInfoV6.getRpInfo().getRpPack().getAttachFlag();
        }

        InfoEvent infoEvent = new InfoEvent();
        JSONObject eTInf = new JSONObject();
        eTInf.put("checkrptype", rpType);
        infoEvent.put("etinf", eTInf);

        HotelProjecMarktTools.trackEventStub(getClickPage(), "checkrp", infoEvent);
    }

    /**
     * Uses the same attach-flag lookup as logCheckRp under "bookrptype", sent through the
     * activity-bound trackEvent.
     */
    private void logBookRp(HotelProductInfoV6 productInfoV6) {
        int rpType = 0;
        if (productInfoV6 != null && productInfoV6.getRpInfo() != null && productInfoV6.getRpInfo().getRpPack() != null) {
            rpType = productInfoV6.getRpInfo().getRpPack().getAttachFlag();
        }

        InfoEvent infoEvent = new InfoEvent();
        JSONObject eTInf = new JSONObject();
        eTInf.put("bookrptype", rpType);
        infoEvent.put("etinf", eTInf);

        HotelProjecMarktTools.trackEvent(parentActivity, getClickPage(), "bookrp", infoEvent);
    }

    /**
     * Shows a centered popup titled with the share caption; empty text or a missing activity shows
     * nothing.
     */
    public void showShareDescription(String des) {
        if (!StringUtils.isNotEmpty(des) || parentActivity == null) {
            return;
        }
        PopupWindowUtils.showCenterTextPopup(parentActivity, R.layout.ih_hotel_rp_share_des, "分享说明", des, R.id.hotel_popup_center_close);
    }

    private void bindFooter(ViewHolder holder) {
    }
}
