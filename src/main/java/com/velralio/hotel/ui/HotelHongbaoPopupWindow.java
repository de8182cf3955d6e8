/*
 * Shows a dialog without a title bar holding a gift count and, when a date is given, a validity
 * date, both formatted from string resources; the close button dismisses it.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.BonusItem;

import java.util.List;

/**
 * 登录礼包弹窗：显示礼包数和有效期，点“知道了”关闭。
 */
public class HotelHongbaoPopupWindow extends Dialog {

    private final TextView countView;
    private final TextView dateView;

    public HotelHongbaoPopupWindow(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ih_hotel_hongbao_popup);
        countView = (TextView) findViewById(R.id.hotel_hongbao_popup_count);
        dateView = (TextView) findViewById(R.id.hotel_hongbao_popup_date);
        findViewById(R.id.hotel_hongbao_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(int code, int giftAmount, String validDate, List<BonusItem> bonusList) {
        // A positive giftAmount wins; otherwise the size of the bonus list is used, or 0 for a
        // null list, e.g. giftAmount 0 with three bonuses shows 3.
        int count = giftAmount > 0 ? giftAmount : (bonusList == null ? 0 : bonusList.size());
        countView.setText(getContext().getString(R.string.ih_hongbao_popup_count, count));
        // A null or empty date hides the date line instead of showing a blank value.
        if (validDate == null || validDate.length() == 0) {
            dateView.setVisibility(View.GONE);
        } else {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(getContext().getString(R.string.ih_hongbao_popup_date, validDate));
        }
    }
}
