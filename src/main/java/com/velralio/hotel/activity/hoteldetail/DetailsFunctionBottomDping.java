/*
 * Binds the user comment module of the hotel detail page. initUI looks up every view inside the
 * comment layout and makes the whole layout clickable. updata passes the response to bindComment,
 * which fills the total count, the title and one featured comment. The featured comment includes
 * its avatar, user score, room type, date, travel type and four category score bars. When the
 * comment has no avatar URL, bindAvatar shows a random coloured background with one character from
 * the user name. A tap tracks an event and opens the hotel comments web page for the hotel ID.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.CommentScore;
import com.velralio.hotel.entity.HotelDetailUserComment;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelUserCommentInfo;
import com.velralio.hotel.ui.CircleImageView;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 用户点评
 */
public class DetailsFunctionBottomDping extends HotelDetailsModel implements View.OnClickListener {
    /**
     * All of these views are set in initUI. bindComment uses them without null checks, so initUI
     * must run before updata.
     */
    private LinearLayout commentLayout, scoreLayout;
    private TextView commentCountView, scoreView, scoreCommentView, nameView, labelView, timeView, bedTypeView, commentScoreView, contentView, titleView;
    private ProgressBar positionBar, facilityBar, serviceBar, sanitationBar;
    private TextView positionScoreView, facilityScoreView, serviceScoreView, sanitationScoreView;
    private CircleImageView avatarView;
    private TextView avatarTextView;
    /**
     * Eight backgrounds, indexed 0 to 7 by the random pick in bindAvatar.
     */
    private int avaterPics[] = {
            R.drawable.ih_hotel_comment_item_head_bg,
            R.drawable.ih_hotel_comment_item_head_bg_1,
            R.drawable.ih_hotel_comment_item_head_bg_2,
            R.drawable.ih_hotel_comment_item_head_bg_3,
            R.drawable.ih_hotel_comment_item_head_bg_4,
            R.drawable.ih_hotel_comment_item_head_bg_5,
            R.drawable.ih_hotel_comment_item_head_bg_6,
            R.drawable.ih_hotel_comment_item_head_bg_7};

    public DetailsFunctionBottomDping(HotelDetailsActivityNew activity, View parentView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(activity, parentView, hotelDetailsInfo);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initUI(boolean isHeader) {

        commentLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_module_customer_comment_layout);
        // Child views are searched inside commentLayout, not rootView.
        scoreLayout = (LinearLayout) commentLayout.findViewById(R.id.ll_commment_socre);
        avatarView = (CircleImageView) commentLayout.findViewById(R.id.iv_head_photo);
        commentCountView = (TextView) commentLayout.findViewById(R.id.tv_comment_number);
        avatarTextView = (TextView) commentLayout.findViewById(R.id.hotel_comment_item_head_img_txt);
        scoreView = (TextView) commentLayout.findViewById(R.id.tv_score);
        scoreCommentView = (TextView) commentLayout.findViewById(R.id.tv_score_comment);
        nameView = (TextView) commentLayout.findViewById(R.id.tv_name);
        labelView = (TextView) commentLayout.findViewById(R.id.tv_label);
        timeView = (TextView) commentLayout.findViewById(R.id.tv_comment_time);
        bedTypeView = (TextView) commentLayout.findViewById(R.id.tv_bed_type);
        commentScoreView = (TextView) commentLayout.findViewById(R.id.tv_comment_socre);
        contentView = (TextView) commentLayout.findViewById(R.id.tv_comment_detail);
        titleView = (TextView) commentLayout.findViewById(R.id.tv_module_title);
        positionBar = (ProgressBar) commentLayout.findViewById(R.id.hotel_comment_weizhi_probar);
        facilityBar = (ProgressBar) commentLayout.findViewById(R.id.hotel_comment_facility_probar);
        serviceBar = (ProgressBar) commentLayout.findViewById(R.id.hotel_comment_service_probar);
        sanitationBar = (ProgressBar) commentLayout.findViewById(R.id.hotel_comment_sanitation_probar);
        positionScoreView = (TextView) commentLayout.findViewById(R.id.hotel_commend_positionScore);
        facilityScoreView = (TextView) commentLayout.findViewById(R.id.hotel_commend_facilityScore);
        serviceScoreView = (TextView) commentLayout.findViewById(R.id.hotel_commend_serviceScore);
        sanitationScoreView = (TextView) commentLayout.findViewById(R.id.hotel_commend_sanitationScore);
        // The whole module is the click target. onClick matches its ID.
        commentLayout.setOnClickListener(this);
    }

    /**
     * Left empty, because all binding happens in updata.
     */
    @Override
    public void refresh() {

    }

    public LinearLayout getCommentLayout() {
        return commentLayout;
    }

    /**
     * Returns the 10dp margin plus the measured height while visible, else 0. Heights are 0 before
     * layout.
     */
    public float getCommentHeight() {
        float dis = 0;
        if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
            dis += parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
            dis += commentLayout.getMeasuredHeight();
        }
        return dis;
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {
        // The response passed in is only bound, not stored. onClick builds its URL from whatever
        // m_hotelDetailsInfo holds.
        bindComment(hotelDetailsInfo);
    }

    // 绑定评论
    private void bindComment(HotelDetailsResponseNew clsDisplayopenapi) {
        // The lite app hides the module before the response is checked.
        if (parentActivity.isLiteApp()) {
            commentLayout.setVisibility(View.GONE);
            return;
        }
        // A null response leaves the current visibility and text unchanged.
        if (clsDisplayopenapi == null) {
            return;
        }
        HotelDetailUserComment hotelDetailUserComment = clsDisplayopenapi.getUserComment();
        if (hotelDetailUserComment == null) {
            commentLayout.setVisibility(View.GONE);
            return;
        } else {
            commentLayout.setVisibility(View.VISIBLE);
        }
        commentCountView.setText(hotelDetailUserComment.getTotalCountTip());
        titleView.setText(hotelDetailUserComment.getModuleTitle());
        HotelUserCommentInfo userCommentInfo = hotelDetailUserComment.getHotelUserCommentInfo();
        // With no featured comment, the count and title stay set and the module stays visible.
        if (userCommentInfo == null) {
            return;
        }
        // Empty content hides the module, but the fields below are still bound.
        if (TextUtils.isEmpty(userCommentInfo.getCommentContent())) {
            commentLayout.setVisibility(View.GONE);
        }
        nameView.setText(userCommentInfo.getUserName());
        if (!TextUtils.isEmpty(userCommentInfo.getUserAvatar())) {
            avatarView.setVisibility(View.VISIBLE);
            avatarTextView.setVisibility(View.GONE);
            ImageLoader.displayImage(userCommentInfo.getUserAvatar(), avatarView);
        } else {
            avatarView.setVisibility(View.GONE);
            avatarTextView.setVisibility(View.VISIBLE);
            // bindAvatar reads the same featured comment, which is non-null here.
            bindAvatar(hotelDetailUserComment);
        }
        BigDecimal userScore = userCommentInfo.getUserScore();
        if (userScore == null) {
            commentScoreView.setVisibility(View.GONE);
        } else {
            // A zero or null score hides the score view. For example, 4.5 becomes "4.5分", with the
            // last character set to 12dp.
            if (userScore.doubleValue() == 0) {
                commentScoreView.setVisibility(View.GONE);
            } else {
                String socreTxt = userScore.doubleValue() + "分";
                SpannableString spannableString = new SpannableString(socreTxt);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), socreTxt.length() - 1, socreTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentScoreView.setText(spannableString);
            }
        }
        // Global hotels hide the room type.
        if (parentActivity.isGlobalHotel()) {
            bedTypeView.setVisibility(View.GONE);
        } else {
            bedTypeView.setText(userCommentInfo.getRoomTypeName());
        }
        timeView.setText(userCommentInfo.getCommentDateTime());
        contentView.setText(userCommentInfo.getCommentContent());
        labelView.setText(userCommentInfo.getTravelTypeDesc());
        CommentScore commentScore = userCommentInfo.getCommentScore();
        if (commentScore != null) {
            scoreView.setText(commentScore.getScore() + "");
            scoreCommentView.setText(commentScore.getCommentDes());
            // Each category score out of 5 is scaled to a 0 to 100 progress and truncated. For
            // example, 4.3 gives 86 and 4.56 gives 91. All four scores must be non-null whenever
            // commentScore is present.
            int position = (int) (commentScore.getPositionScore().doubleValue() / 5.0 * 100);
            positionBar.setProgress(position);
            positionScoreView.setText(commentScore.getPositionScore() + "");
            int facility = (int) (commentScore.getFacilityScore().doubleValue() / 5.0 * 100);
            facilityBar.setProgress(facility);
            facilityScoreView.setText(commentScore.getFacilityScore() + "");
            int service = (int) (commentScore.getServiceScore().doubleValue() / 5.0 * 100);
            serviceBar.setProgress(service);
            serviceScoreView.setText(commentScore.getServiceScore() + "");
            int sanitation = (int) (commentScore.getSanitationScore().doubleValue() / 5.0 * 100);
            sanitationBar.setProgress(sanitation);
            sanitationScoreView.setText(commentScore.getSanitationScore() + "");
            // If any category truncates to 0, the whole score block is hidden.
            if (position == 0 || facility == 0 || service == 0 || sanitation == 0) {
                scoreLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindAvatar(HotelDetailUserComment info) {
        Random random = new Random();
        // nextInt(8) yields 0 to 7, one index per background.
        int icon = random.nextInt(8);
        if (icon > 7 || icon < 0) {
            icon = 0;
        }
        avatarTextView.setBackgroundResource(avaterPics[icon]);
        String xingIcon = info.getHotelUserCommentInfo().getUserName();
        boolean isNumOrChar = false;
        int xingIconIndex = 0;
        if (!StringUtils.isEmpty(xingIcon)) {
            // Matches a single ASCII letter, digit or CJK ideograph from U+4E00 to U+9FA5. The
            // loop takes the first match, so "_Li" shows "L".
            String patTernStr = "[0-9a-zA-Z\\u4e00-\\u9fa5]";
            Pattern p = Pattern.compile(patTernStr);
            for (int i = 0; i < xingIcon.length(); i++) {
                isNumOrChar = p.matcher(xingIcon.charAt(i) + "").matches();
                if (isNumOrChar) {
                    xingIconIndex = i;
                    break;
                }
            }
        }
        // If the name is empty or has no matching character, a fixed character is shown instead.
        if (isNumOrChar) {
            avatarTextView.setText(xingIcon.charAt(xingIconIndex) + "");
        } else {
            avatarTextView.setText("艺");
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.hotel_details_module_customer_comment_layout == v.getId()) {
            // Tracks the tap with the hotel ID, then opens the comments page. The page URL is the
            // base URL plus the hotel ID and fixed query parameters, opened through URLBridge's
            // outer router.
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "GuestComment", "hid", m_hotelDetailsInfo.getId());
            String customerCommentUrl = HotelUtils.getBaseUrl() + "hotel/hotelcomments?hotelid="
                    + m_hotelDetailsInfo.getId() + "&ref=tcandroid&wvc3=1";
            URLBridge.createOuterRouter(customerCommentUrl).openContext(parentActivity);
        }
    }
}
