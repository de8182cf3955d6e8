/*
 * Actionbar controller with a back icon, a title, a search field and two menu items, bound from a
 * root view the caller passes in. bindView wraps the search container in EditTextWithDelete and
 * styles its EditText as a single-line, ellipsized, vertically centered field. It then adds a left
 * search icon, a hint color and 10dp of left padding, applies the default background and calls the
 * base bindView. Only the one-argument base constructor is used, so immersion mode stays off.
 */
package com.qualerel.android.widget.tcactionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.core.R;
import com.qualerel.android.widget.helper.EditTextWithDelete;
import com.qualerel.utils.ui.DimenUtils;

public class TCActionbarWithEditTextView extends TCActionbarView implements View.OnClickListener{

    private static final int searchBgRes = R.drawable.bg_search_common_gray;
    private static final int searchIconRes = R.drawable.icon_home_search;
    private static final int searchHintColor = R.color.home_search_hint;

    private LinearLayout actionbarLayout;
    private ImageView backIcon, arrowIcon;
    private ActionbarMenuItemView firstMenuItem, secondMenuItem;
    private TextView titleView;

    //editView
    private RelativeLayout searchLayout;
    private EditText editText;
    private EditTextWithDelete searchEditWrapper;
    private ImageButton clearButton;

    /**
     * The base constructor leaves immersionMode false, so setupImmersionBar returns at once.
     */
    public TCActionbarWithEditTextView(Activity activity,View root) {
        super(activity);
        bindView(root);
    }

    /**
     * Reads the field from the wrapper each time rather than from the cached editText field.
     */
    public EditText getEditText() {
        return searchEditWrapper.getEditText();
    }

    @Override
    public void bindView(View view) {
        backIcon = (ImageView) view.findViewById(R.id.img_actionbar_back);
        arrowIcon =  (ImageView) view.findViewById(R.id.img_actionbar_sanjiao);
        titleView = (TextView) view.findViewById(R.id.tv_actionbar_title);

        backIcon.setOnClickListener(this);

        searchLayout = (RelativeLayout) view.findViewById(R.id.rl_edit);
        // The wrapper is built from the container layout and supplies the EditText and delete
        // button read just below, so it must exist before they are used.
        searchEditWrapper =  new EditTextWithDelete(searchLayout);
        actionbarLayout = (LinearLayout) view.findViewById(R.id.ll_actionbar);
        editText = searchEditWrapper.getEditText();
        clearButton = searchEditWrapper.getDeleteButton();

        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        searchEditWrapper.setContainerBackground(searchBgRes);
        int paddingLeft = DimenUtils.dp2px(activity,10);
        // Padding converted from 10dp. Top, right and bottom padding are set to 0, replacing any
        // padding from the layout.
        editText.setPadding(paddingLeft,0, 0,0);

        Drawable drawable = activity.getResources().getDrawable(searchIconRes);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from its minimum size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight()); //设置参数
        editText.setCompoundDrawables(drawable,null,null,null);
        editText.setHintTextColor(activity.getResources().getColor(searchHintColor));

        firstMenuItem = (ActionbarMenuItemView) view.findViewById(R.id.menu_item1);
        secondMenuItem = (ActionbarMenuItemView) view.findViewById(R.id.menu_item2);
        // Needs actionbarLayout already assigned, because the base class colors it or its parent.
        setBackgroundColorRes(defaultBgColor);
        super.bindView(view);
    }

    /**
     * A null info does nothing. Otherwise the second item is filled and made visible; it is never
     * hidden here.
     */
    public void setSecondMenuItemInfo(TCActionBarInfo info) {
        if (null == info){
            return;
        }
        secondMenuItem.setMenuItemInfo(info);
        secondMenuItem.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        if (v == backIcon){
            activity.onBackPressed();
        }
    }

    @Override
    public View getActionbarView() {
        return actionbarLayout;
    }

    public ActionbarMenuItemView getSecondMenuItem() {
        return secondMenuItem;
    }

    public ActionbarMenuItemView getFirstMenuItem(){
        return firstMenuItem;
    }


    public void setHint(String searchInfo) {
        editText.setHint(searchInfo);
    }


}
