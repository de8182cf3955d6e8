/*
 * Shows the hotel question-and-answer block on the details page, and opens its jump links in a web
 * view when parts of it are tapped. initUI must run first: it binds the views, hides the block and
 * registers click targets, and updata in the lite app uses askLayout without a null check. updata
 * stores the response and its wenda info, then renderContent picks a layout. If the Q&A list has
 * entries, the answer layout shows up to two rows. Otherwise the "go ask" prompt shows, but only
 * when HotelEnvironmentUtils.init allows it. onClick reads the same stored wenda info to find the
 * URL for the tapped area.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelWendaInfo;
import com.velralio.hotel.entity.TagTypeWithJump;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

public class DetailsFunctionBottomWenda extends HotelDetailsModel implements View.OnClickListener {

    /**
     * Last non-null response passed to updata. onClick reads only its id, for the "hid" tracking
     * parameter.
     */
    public HotelDetailsResponseNew detailsResponse;

    //问答模块
    private LinearLayout askLayout;
    private RelativeLayout goAskLayout;
    private RelativeLayout answerLayout;
    private TextView goAskTitle;
    private TextView answerTitle;
    private TextView goAskTips;
    private TextView goAskButton;
    private TextView answerCount;
    private TextView answerTitle1;
    private RelativeLayout answer1Back;
    private RelativeLayout answer2Back;
    private TextView answerTitle2;

    private TextView answer1Answer;
    private TextView answer2Answer;

    /**
     * Wenda info from the last rendered response. renderContent and all four open*Url methods read
     * it, so taps always follow the data that was last shown.
     */
    HotelWendaInfo wendaInfo;

    public DetailsFunctionBottomWenda(HotelDetailsActivityNew parent, View rootView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(parent, rootView, hotelDetailsInfo);
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsModel) {

        // In the lite app the block is hidden before anything is stored, so wendaInfo and
        // detailsResponse keep their previous values.
        if (parentActivity.isLiteApp()) {
            askLayout.setVisibility(View.GONE);
            return;
        }

        if (hotelDetailsModel != null) {
            this.detailsResponse = hotelDetailsModel;
            if (this.detailsResponse != null) {
                wendaInfo = this.detailsResponse.getHotelWendaInfo();
                renderContent();
            }
        }
    }

    @Override
    public void initUI(boolean reload) {
        // Without a root view every view field stays null. The later null checks on askLayout make
        // the other methods do nothing.
        if (rootView == null) {
            return;
        }

        //问答模块
        askLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_module_ask_layout);
        // The whole block is a click target that opens the top-button URL. The child views
        // registered below take their own taps.
        askLayout.setOnClickListener(this);
        goAskLayout = (RelativeLayout) askLayout.findViewById(R.id.hotel_details_module_ask_go_ask);
        answerLayout = (RelativeLayout) askLayout.findViewById(R.id.hotel_details_module_ask_answer);
        goAskTips = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_go_ask_tips);
        goAskButton = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_go_ask_btn);
        answerTitle1 = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_answer_title_1);
        answerTitle2 = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_answer_title_2);
        answer1Answer = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_answer_1_answer);
        answer2Answer = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_answer_2_answer);


        answer1Back = (RelativeLayout) askLayout.findViewById(R.id.hotel_details_module_ask_answer_1_back);
        answer2Back = (RelativeLayout) askLayout.findViewById(R.id.hotel_details_module_ask_answer_2_back);
        goAskTitle = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_go_ask_title);
        answerTitle = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_answer_title);
        answerCount = (TextView) askLayout.findViewById(R.id.hotel_details_module_ask_answer_count);

        // Stays hidden until renderContent gets wenda info to show.
        hideAsk();

        askLayout.findViewById(R.id.hotel_details_module_ask_answer_1_back).setOnClickListener(this);
        askLayout.findViewById(R.id.hotel_details_module_ask_answer_2_back).setOnClickListener(this);
        askLayout.findViewById(R.id.hotel_details_module_ask_go_ask_tips).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Listeners are already attached in initUI, so this has nothing left to register.
        if (askLayout == null) {
            return;
        }
    }

    @Override
    public void refresh() {
    }

    /**
     * A null wendaInfo hides the whole block. With wenda info the block is shown and one of two
     * layouts is filled in; the other is hidden.
     */
    private void renderContent() {
        if (wendaInfo != null && askLayout != null) {

            askLayout.setVisibility(View.VISIBLE);
            // 有问答
            if (wendaInfo.getQaList() != null && wendaInfo.getQaList().size() > 0) {
                goAskLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);

                // Entries are cast to TagTypeWithJump: content goes to the row title and jump name
                // to the answer line. A null entry leaves that row's earlier text. With three
                // entries only the first two are shown; with one entry the second row is hidden.
                if (wendaInfo.getQaList().size() >= 2) {
                    if (wendaInfo.getQaList().get(0) != null) {
                        answerTitle1.setText(((TagTypeWithJump) wendaInfo.getQaList().get(0)).getTagContent());
                        answer1Answer.setText(((TagTypeWithJump) wendaInfo.getQaList().get(0)).getTagJumpName());
                    }

                    if (wendaInfo.getQaList().get(1) != null) {
                        answerTitle2.setText(((TagTypeWithJump) wendaInfo.getQaList().get(1)).getTagContent());
                        answer2Answer.setText(((TagTypeWithJump) wendaInfo.getQaList().get(1)).getTagJumpName());
                    }
                } else if (wendaInfo.getQaList().size() >= 1) {
                    answer2Back.setVisibility(View.GONE);
                    if (wendaInfo.getQaList().get(0) != null) {
                        answerTitle1.setText(((TagTypeWithJump) wendaInfo.getQaList().get(0)).getTagContent());
                        answer1Answer.setText(((TagTypeWithJump) wendaInfo.getQaList().get(0)).getTagJumpName());
                    }
                }

                // Title and count text are replaced only when non-empty, so empty server values
                // keep the text the views already hold.
                if (StringUtils.isNotEmpty(wendaInfo.getModuleTitle())) {
                    answerTitle.setText(wendaInfo.getModuleTitle());
                }
                if (wendaInfo.getTopButton() != null && StringUtils.isNotEmpty(wendaInfo.getTopButton().getTagJumpName())) {
                    answerCount.setText(wendaInfo.getTopButton().getTagJumpName());
                }
                // Returning here keeps the no-answer branch below from hiding the answer layout
                // that was just shown.
                return;
            }
            // 无问答
            else if (HotelEnvironmentUtils.init(parentActivity)) {
                goAskLayout.setVisibility(View.VISIBLE);
            } else {
                goAskLayout.setVisibility(View.GONE);
            }
            answerLayout.setVisibility(View.GONE);

            // The prompt tip, title and button text follow the same rule: they are replaced only
            // when the server value is non-empty.
            if (goAskTips != null && wendaInfo.getNoQaInfo() != null && StringUtils.isNotEmpty(wendaInfo.getNoQaInfo().getTagContent())) {
                goAskTips.setText(wendaInfo.getNoQaInfo().getTagContent());
            }

            if (StringUtils.isNotEmpty(wendaInfo.getModuleTitle())) {
                goAskTitle.setText(wendaInfo.getModuleTitle());
            }
            if (wendaInfo.getTopButton() != null && StringUtils.isNotEmpty(wendaInfo.getTopButton().getTagJumpName())) {
                goAskButton.setText(wendaInfo.getTopButton().getTagJumpName());
            }
        } else if (askLayout != null) {
            askLayout.setVisibility(View.GONE);
        }

    }

    public void setAskVisible(boolean visible) {
        if (askLayout == null) {
            return;
        }
        askLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideAsk() {
        if (askLayout == null) {
            return;
        }
        askLayout.setVisibility(View.GONE);
    }
    /**
     * Returns 0 while the block is hidden or was never bound. Measured height is only meaningful
     * after a layout pass.
     */
    public float getAskHeight() {
        float height = 0;
        if (askLayout != null && askLayout.getVisibility() == View.VISIBLE) {
            height += askLayout.getMeasuredHeight();
        }
        return height;
    }
    @Override
    public void onClick(View v) {
        if (parentActivity == null || rootView == null) {
            return;
        }
        // A locked window drops the tap entirely, with no tracking and no navigation.
        if (parentActivity.isWindowLocked()) {
            return;
        }

        // An empty string stands in for the hotel id when no response is stored yet.
        String id = detailsResponse != null && HotelUtils.isNotEmpty(detailsResponse.getId()) ? detailsResponse.getId() : "";

        if (R.id.hotel_details_module_ask_layout == v.getId()) {
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotelQuestionAll", "hid", id);
            openTopButtonUrl();
        } else if (R.id.hotel_details_module_ask_answer_1_back == v.getId()) {
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotelQuestion", "hid", id);
            openAnswer1Url();
        } else if (R.id.hotel_details_module_ask_answer_2_back == v.getId()) {
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotelQuestion", "hid", id);
            openAnswer2Url();
        } else if (R.id.hotel_details_module_ask_go_ask_tips == v.getId()) {
            // The ask event has no hid parameter, unlike the other three.
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotelQuestionAsk");
            openNoQaUrl();
        }

    }

    // 还没有对话，问一问按钮
    private void openNoQaUrl() {
        // Opens the prompt's jump URL. A null or empty URL does nothing.
        if (parentActivity == null) {
            return;
        }
        String url = "";
        if (wendaInfo != null && wendaInfo.getNoQaInfo() != null) {
            url = wendaInfo.getNoQaInfo().getTagJumpUrl();
        }
        if (StringUtils.isNotEmpty(url)) {
            openUrl(parentActivity, url);
        }
    }

    // 对话2
    private void openAnswer2Url() {
        if (parentActivity == null) {
            return;
        }
        String url = "";
        if (wendaInfo != null && wendaInfo.getQaList() != null && wendaInfo.getQaList().size() >= 2
                && wendaInfo.getQaList().get(1) != null) {
            // The size check guards the index, and a null entry at index 1 opens nothing, as in
            // renderContent.
            url = ((TagTypeWithJump) wendaInfo.getQaList().get(1)).getTagJumpUrl();
        }
        if (StringUtils.isNotEmpty(url)) {
            openUrl(parentActivity, url);
        }
    }

    // 对话1
    private void openAnswer1Url() {
        // The list must hold at least one non-null entry. Otherwise the URL stays empty and
        // nothing opens.
        if (parentActivity == null) {
            return;
        }
        String url = "";
        if (wendaInfo != null && wendaInfo.getQaList() != null && wendaInfo.getQaList().size() >= 1
                && wendaInfo.getQaList().get(0) != null) {
            url = ((TagTypeWithJump) wendaInfo.getQaList().get(0)).getTagJumpUrl();
        }
        if (StringUtils.isNotEmpty(url)) {
            openUrl(parentActivity, url);
        }
    }

    // 共有XX个回答
    private void openTopButtonUrl() {
        // Opens the jump URL of the top button. The same control's jump name fills the count text.
        if (parentActivity == null) {
            return;
        }
        String url = "";
        if (wendaInfo != null && wendaInfo.getTopButton() != null) {
            url = wendaInfo.getTopButton().getTagJumpUrl();
        }
        if (StringUtils.isNotEmpty(url)) {
            openUrl(parentActivity, url);
        }
    }

    /**
     * The activity argument is not used. The web view always opens from parentActivity, with the
     * fixed extra arguments shown.
     */
    private void openUrl(Activity activity, String url) {
        HotelUtils.openWebViewWithArgs(parentActivity, url, "", -1, true);
    }
}
