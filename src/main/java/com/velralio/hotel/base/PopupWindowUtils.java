/*
 * Builds and shows full-screen PopupWindows over an Activity's decor view: single-choice lists and
 * grids anchored at the bottom, and centered list or text dialogs. The builders return early when
 * the activity is finishing, inflate a layout, and wire handlers that close the popup; selectors
 * report the chosen index through IValueSelectorListener.onValueSelected with the caller's
 * valueId. Bottom popups pair a backdrop window with the content window, and the content window's
 * dismiss listener closes the backdrop, so the two disappear together. Every handler here closes
 * windows through dismissPopup, which skips a window that is already hidden or whose activity is
 * finishing.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.BaseSelectionAdapter;
import com.velralio.hotel.utils.OsUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;

public class PopupWindowUtils {

    /**
     * 自动选择
     */
    public static final void showAutoSelectPopup(final Activity context,
                                                 final int valueId, CharSequence strTitle, BaseAdapter adapter,
                                                 int position, IValueSelectorListener listener) {
        if (context.isFinishing()) {
            return;
        }
        View wedlayout = LayoutInflater.from(context).inflate(
                R.layout.ih_popup_multicheck_list_auto_select, null);
        // The popup is full screen and focusable; the transparent ColorDrawable(0) background
        // leaves only the inflated layout's own drawing visible.
        final PopupWindow window = new PopupWindow(wedlayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(R.style.ih_popoutwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        if (strTitle != null) {
            TextView titleText = ((TextView) wedlayout
                    .findViewById(R.id.bottom_popup_title));
            titleText.setText(strTitle);
        }
        final ListView list = (ListView) wedlayout
                .findViewById(R.id.popup_multicheck_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        // Any position above -1 is checked and scrolled to; -1 or lower falls back to row 0, so
        // position -1 checks and shows the first row.
        if (position > -1) {
            list.setItemChecked(position, true);
            list.setSelection(position);
        } else {
            list.setItemChecked(0, true);
            list.setSelection(0);
        }
        // The popup is centered on the activity's decor view with no offset.
        window.showAtLocation(context.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                dismissPopup(context, window);
                if (listener != null) {
                    // This reports the list's checked position rather than the callback's position
                    // argument; in single-choice mode the ListView updates its check before
                    // calling this listener, so both name the tapped row.
                    listener.onValueSelected(valueId,
                            list.getCheckedItemPosition());
                }
            }
        });

        ImageView closebtn = ((ImageView) wedlayout
                .findViewById(R.id.bottom_popup_auto_select_close));
        // The close icon is forced visible here, whatever visibility the layout gives it.
        closebtn.setVisibility(View.VISIBLE);
        closebtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dismissPopup(context, window);
            }
        });
        // The root view fills the screen, so a tap that no child consumes also closes the popup.
        wedlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup(context, window);
            }
        });
    }

    /**
     * 加提示框的
     *
     * @param content
     * @param listener
     */
    public static final void showBottomPopupWithTip(final Activity context,
                                                    final int valueId, CharSequence strTitle, BaseAdapter adapter,
                                                    int position, IValueSelectorListener listener, String content,
                                                    View.OnClickListener clickListener) {
        // Same as showBottomPopupWithCloseOption with the close icon shown; content and
        // clickListener supply the tip text and its tap handler.
        showBottomPopupWithCloseOption(context, valueId, strTitle, adapter,
                position, listener, content, true, clickListener);
    }

    /**
     * Shows two stacked full-screen windows at the bottom: a backdrop from the alphabg layout,
     * then the single-check list above it. A position of -1 preselects nothing. When content is
     * not empty, a tappable tip is shown.
     */
    public static final void showBottomPopupWithCloseOption(final Activity context,
                                                            final int valueId, CharSequence strTitle, BaseAdapter adapter,
                                                            int position, IValueSelectorListener listener, String content,
                                                            boolean isShowClose, View.OnClickListener clickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        View alphalayout = LayoutInflater.from(context).inflate(
                R.layout.ih_popup_bottom_multicheck_list_auto_select_alphabg,
                null);
        final PopupWindow alphawindow = new PopupWindow(alphalayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // Clipping is disabled on both windows, which lets them extend past the screen bounds.
        alphawindow.setClippingEnabled(false);
        alphawindow.setAnimationStyle(R.style.ih_popoutwindow_animation);
        alphawindow.setBackgroundDrawable(new ColorDrawable(0));

        View wedlayout = LayoutInflater.from(context).inflate(
                R.layout.ih_popup_bottom_singlecheck_list, null);
        final PopupWindow window = new PopupWindow(wedlayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        window.setClippingEnabled(false);
        window.setAnimationStyle(R.style.ih_popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        if (strTitle != null) {
            TextView titleText = ((TextView) wedlayout
                    .findViewById(R.id.bottom_popup_title));
            titleText.setText(strTitle);
        }
        ImageView closeImg = ((ImageView) wedlayout
                .findViewById(R.id.bottom_popup_close));
        // Only the icon's visibility is null-checked; its click listener below is set without a
        // check, so the layout must still contain this view.
        if (null != closeImg) {
            if (isShowClose) {
                closeImg.setVisibility(View.VISIBLE);
            } else {
                closeImg.setVisibility(View.GONE);
            }
        }
        final ListView list = (ListView) wedlayout
                .findViewById(R.id.popup_bottom_singlecheck__list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        // A position of -1 leaves the list unscrolled and unchecked. Rows above 2 are scrolled so
        // the target sits third from the top, so position 7 calls setSelection(5). Positions 0 to
        // 2, and other negatives, scroll to the top.
        if (-1 != position) {
            if (position > 2) {
                list.setSelection(position - 2);
            } else {
                list.setSelection(0);
            }
            // Positions of 1 and up are checked as given; 0 and any negative other than -1 both
            // check row 0.
            if (position > 0) {
                list.setItemChecked(position, true);
            } else {
                list.setItemChecked(0, true);
            }

        }
        // With no decor view to anchor to, the method stops after building both windows but before
        // showing them or attaching any listener.
        if (context.getWindow() == null
                || context.getWindow().getDecorView() == null)
            return;
        // Both windows sit at the bottom with y equal to the status bar height and x at -1; the
        // backdrop is shown first so the content window stacks above it.
        int statusBarHeight = OsUtils.getStatusBarHeight(context);
        alphawindow.showAtLocation(context.getWindow().getDecorView(),
                Gravity.BOTTOM, -1, statusBarHeight);
        window.showAtLocation(context.getWindow().getDecorView(),
                Gravity.BOTTOM, -1, statusBarHeight);
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Dismissal and the callback run 100 ms after the tap, through a Handler bound to
                // the current thread's looper, and the checked position is read at that moment.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dismissPopup(context, window);
                        dismissPopup(context, alphawindow);
                        if (listener != null) {
                            listener.onValueSelected(valueId,
                                    list.getCheckedItemPosition());
                        }
                    }
                }, 100);
            }
        });

        // With a non-empty tip, the tip text, its container and the divider are made visible;
        // otherwise they keep whatever visibility the layout gives them.
        if (StringUtils.isNotEmpty(content)) {
            TextView contentText = null;
            contentText = (TextView) wedlayout
                    .findViewById(R.id.popup_bottom_singlecheck_tip);
            wedlayout.findViewById(R.id.popup_bottom_singlecheck_tip_container)
                    .setVisibility(View.VISIBLE);
            wedlayout.findViewById(R.id.popup_bottom_tip_divider).setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);

            // The tip handler closes both windows before calling clickListener, so the caller runs
            // after the popup has been dismissed.
            if (clickListener != null) {
                contentText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopup(context, window);
                        dismissPopup(context, alphawindow);
                        clickListener.onClick(v);
                    }
                });
            }
        }

        // The close button waits 100 ms, like item taps, before closing both windows, while the
        // blank area and the backdrop close them immediately.
        wedlayout.findViewById(R.id.bottom_popup_close).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Handler handler = new Handler();
                        Runnable lHandlerCallback = new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup(context, window);
                                dismissPopup(context, alphawindow);
                            }
                        };
                        handler.postDelayed(lHandlerCallback, 100);

                    }

                });
        wedlayout.findViewById(
                R.id.popup_bottom_multicheck_list_auto_selectlayoutblank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup(context, window);
                dismissPopup(context, alphawindow);
            }
        });
        alphalayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup(context, window);
                dismissPopup(context, alphawindow);
            }
        });
        // Closing the content window by any route also closes the backdrop. When a handler above
        // dismisses window first, this hides alphawindow, and the following
        // dismissPopup(alphawindow) does nothing if the backdrop is no longer showing.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopup(context, alphawindow);
            }
        });
    }

    /**
     * 显示选项grid弹窗,单选
     */
    public static final void showBottomGridPopup(final Activity context,
                                                 final int valueId, int layoutId, CharSequence strTitle,
                                                 final BaseSelectionAdapter adapter, int position,
                                                 final IValueSelectorListener listener, String content,
                                                 View.OnClickListener clickListener) {
        if (context.isFinishing()) {
            return;
        }
        View alphalayout = LayoutInflater.from(context).inflate(
                R.layout.ih_popup_bottom_multicheck_list_auto_select_alphabg,
                null);
        final PopupWindow alphawindow = new PopupWindow(alphalayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        alphawindow.setClippingEnabled(false);
        alphawindow.setAnimationStyle(R.style.ih_popoutwindow_animation);
        alphawindow.setBackgroundDrawable(new ColorDrawable(0));

        // The caller's layoutId must provide the grid, the close button and the blank-area ids
        // used below. When content is not empty, it must also provide the tip text view.
        View wedlayout = LayoutInflater.from(context).inflate(layoutId, null);
        final PopupWindow window = new PopupWindow(wedlayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        window.setClippingEnabled(false);
        window.setAnimationStyle(R.style.ih_popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        if (strTitle != null) {
            TextView titleText = ((TextView) wedlayout
                    .findViewById(R.id.bottom_popup_title));
            titleText.setText(strTitle);
        }
        final GridView gridView = (GridView) wedlayout
                .findViewById(R.id.popup_bottom_singlecheck_grid);
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridView.setAdapter(adapter);
        // The adapter's own selection is kept equal to the grid's checked item. Positions of -1
        // and lower default to item 0 in both.
        if (position > -1) {
            gridView.setItemChecked(position, true);
            gridView.setSelection(position);
            adapter.setSelection(position);
        } else {
            gridView.setItemChecked(0, true);
            gridView.setSelection(0);
            adapter.setSelection(0);
        }

        // The windows stack the same way as in the list popup: the backdrop first, then the grid,
        // both at the bottom and offset by the status bar height.
        int statusBarHeight = OsUtils.getStatusBarHeight(context);
        alphawindow.showAtLocation(context.getWindow().getDecorView(),
                Gravity.BOTTOM, -1, statusBarHeight);
        window.showAtLocation(context.getWindow().getDecorView(),
                Gravity.BOTTOM, -1, statusBarHeight);
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter selection and the redraw request happen at once, so the tapped item
                // can appear selected during the 100 ms before both windows close and the checked
                // position is reported.
                adapter.setSelection(position);
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dismissPopup(context, window);
                        dismissPopup(context, alphawindow);
                        if (listener != null) {
                            listener.onValueSelected(valueId,
                                    gridView.getCheckedItemPosition());
                        }
                    }
                }, 100);
            }
        });

        LinearLayout contentTextContainer = (LinearLayout) wedlayout
                .findViewById(R.id.popup_bottom_singlecheck_tip_container);
        TextView contentText = (TextView) wedlayout
                .findViewById(R.id.popup_bottom_singlecheck_tip);
        // The tip container is shown or hidden when the layout has one; otherwise the text view
        // itself is toggled, so empty content in a layout without a container hides just the text
        // view.
        if (StringUtils.isNotEmpty(content)) {
            if (contentTextContainer != null) {
                contentTextContainer.setVisibility(View.VISIBLE);
            } else {
                contentText.setVisibility(View.VISIBLE);
            }
            contentText.setText(content);

            if (clickListener != null) {
                contentText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopup(context, window);
                        dismissPopup(context, alphawindow);
                        clickListener.onClick(v);
                    }
                });
            }
        } else {
            if (contentTextContainer != null) {
                contentTextContainer.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.GONE);
            }

        }

        wedlayout.findViewById(R.id.bottom_popup_close).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Handler handler = new Handler();
                        Runnable lHandlerCallback = new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup(context, window);
                                dismissPopup(context, alphawindow);
                            }
                        };
                        handler.postDelayed(lHandlerCallback, 100);

                    }

                });
        wedlayout.findViewById(
                R.id.popup_bottom_multicheck_list_auto_selectlayoutblank)
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopup(context, window);
                        dismissPopup(context, alphawindow);
                    }
                });
        alphalayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup(context, window);
                dismissPopup(context, alphawindow);
            }
        });

        // Any dismissal of the grid window also closes the backdrop, and the later dismissPopup
        // calls on an already hidden window do nothing.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopup(context, alphawindow);
            }
        });
    }

    /**
     * 显示提示弹框，带标题
     *
     * @param context
     * @param strTitle
     * @param adapter
     */
    public static final void showCenterListPopup(final Activity context,
                                                 String strTitle, BaseAdapter adapter) {
        if (context.isFinishing()) {
            return;
        }
        // This uses the fixed rounded-corner center layout and its close button id.
        showCenterListPopupWithTitleButton(context,
                R.layout.ih_hotel_window_center_roundcorner, strTitle, adapter,
                R.id.hotel_popup_center_close);
    }

    /**
     * 列表弹窗，带关闭按钮
     *
     * @param context
     * 上下文
     * @param layoutId
     * layoutId
     * @param strTitle
     * 标题
     * @param adapter
     * 适配器
     * @param btnCloseId
     * 关闭 btn id
     */
    public static final void showCenterListPopupWithTitleButton(
            final Activity context, final int layoutId, String strTitle,
            BaseAdapter adapter, int btnCloseId) {
        if (context.isFinishing()) {
            return;
        }
        // The layoutId must contain a ListView with id hotel_popup_center_content; the title view
        // is optional.
        View wedlayout = LayoutInflater.from(context).inflate(layoutId, null);
        ListView lvList = (ListView) wedlayout
                .findViewById(R.id.hotel_popup_center_content);
        lvList.setAdapter(adapter);
        final PopupWindow depart_windows = new PopupWindow(wedlayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        depart_windows.setClippingEnabled(false);
        depart_windows
                .setAnimationStyle(R.style.ih_popoutwindow_animation);
        depart_windows.setBackgroundDrawable(new ColorDrawable(0));
        depart_windows.showAtLocation(context.getWindow()
                .getDecorView(), Gravity.CENTER, -1, -1);
        // The root fills the screen, so a tap that no child consumes closes the popup.
        wedlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopup(context, depart_windows);
            }
        });

        // 给关闭按钮添加事件监听
        if (btnCloseId > 0) {
            // Resource ids are positive, so 0 or a negative value means no close button; a
            // positive id must exist in the layout.
            View btnClose = wedlayout.findViewById(btnCloseId);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissPopup(context, depart_windows);
                }
            });
        }

        TextView tvTitle = (TextView) wedlayout
                .findViewById(R.id.hotel_popup_center_title);
        // The title keeps its layout text when strTitle is null or empty, or when the layout has
        // no title view.
        if (tvTitle != null && StringUtils.isNotEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        }

    }

    /**
     * 列表弹窗，指定列表高度
     */
    public static final void showCenterListPopupWithHeight(
            final Activity context, final int layoutId, String strTitle,
            BaseAdapter adapter, int btnCloseId, int listHeight) {
        if (context.isFinishing()) {
            return;
        }
        View wedlayout = LayoutInflater.from(context).inflate(layoutId, null);
        ListView lvList = (ListView) wedlayout
                .findViewById(R.id.hotel_popup_center_content);
        LinearLayout listLayout = (LinearLayout) wedlayout
                .findViewById(R.id.hotel_popup_center_layout);
        // The listHeight value is in pixels and replaces the list's layout params with a
        // full-width LinearLayout.LayoutParams of that height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, listHeight);
        lvList.setLayoutParams(layoutParams);
        lvList.setAdapter(adapter);
        final PopupWindow depart_windows = new PopupWindow(wedlayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        depart_windows.setClippingEnabled(false);
        depart_windows
                .setAnimationStyle(R.style.ih_popoutwindow_animation);
        depart_windows.setBackgroundDrawable(new ColorDrawable(0));
        depart_windows.showAtLocation(context.getWindow()
                .getDecorView(), Gravity.CENTER, -1, -1);
        wedlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopup(context, depart_windows);
            }
        });

        // 给关闭按钮添加事件监听
        if (btnCloseId > 0) {
            View btnClose = wedlayout.findViewById(btnCloseId);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissPopup(context, depart_windows);
                }
            });
        }

        TextView tvTitle = (TextView) wedlayout
                .findViewById(R.id.hotel_popup_center_title);
        if (tvTitle != null && StringUtils.isNotEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        }

    }

    /**
     * 列表一个图标弹窗
     *
     * @param context
     * 上下文
     * @param layoutId
     * layoutId
     * @param strTitle
     * 标题
     * @param titleIconId
     * 图标
     * @param adapter
     * 适配器
     * @param btnCloseId
     * 关闭 btn id
     */
    public static final void showCenterListPopupWithIcon(
            final Activity context, final int layoutId, String strTitle,
            int titleIconId, BaseAdapter adapter, int btnCloseId) {
        if (context.isFinishing()) {
            return;
        }
        View wedlayout = LayoutInflater.from(context).inflate(layoutId, null);
        ListView lvList = (ListView) wedlayout
                .findViewById(R.id.hotel_popup_center_content);
        lvList.setAdapter(adapter);
        final PopupWindow depart_windows = new PopupWindow(wedlayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        depart_windows.setClippingEnabled(false);
        depart_windows
                .setAnimationStyle(R.style.ih_popoutwindow_animation);
        depart_windows.setBackgroundDrawable(new ColorDrawable(0));
        depart_windows.showAtLocation(context.getWindow()
                .getDecorView(), Gravity.CENTER, -1, -1);
        wedlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopup(context, depart_windows);
            }
        });

        // 给关闭按钮添加事件监听
        if (btnCloseId > 0) {
            View btnClose = wedlayout.findViewById(btnCloseId);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissPopup(context, depart_windows);
                }
            });
        }

        TextView tvTitle = (TextView) wedlayout
                .findViewById(R.id.hotel_popup_center_title);
        if (tvTitle != null && StringUtils.isNotEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        }

        ImageView ivIcon = (ImageView) wedlayout
                .findViewById(R.id.hotel_popup_center_title_icon);
        // The icon is applied only for a positive resource id, and only when the layout has the
        // icon view.
        if (ivIcon != null && titleIconId > 0) {
            ivIcon.setImageResource(titleIconId);
        }
    }

    /**
     * 居中显示提示弹窗，文字提示
     *
     * @param context
     * 上下文
     * @param layoutId
     * layoutId
     * @param strTitle
     * 标题
     * @param strContent
     * 内容
     * @param btnCloseId
     * 关闭 btn id
     */
    public static final void showCenterTextPopup(final Activity context,
                                                 final int layoutId, String strTitle, String strContent,
                                                 int btnCloseId) {
        if (context.isFinishing()) {
            return;
        }
        View wedlayout = LayoutInflater.from(context).inflate(layoutId, null);
        // Here hotel_popup_center_content must be a TextView, whereas the list variants expect a
        // ListView under the same id.
        TextView content = (TextView) wedlayout
                .findViewById(R.id.hotel_popup_center_content);
        final PopupWindow depart_windows = new PopupWindow(wedlayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        depart_windows.setClippingEnabled(false);
        depart_windows
                .setAnimationStyle(R.style.ih_popoutwindow_animation);
        depart_windows.setBackgroundDrawable(new ColorDrawable(0));
        depart_windows.showAtLocation(context.getWindow()
                .getDecorView(), Gravity.CENTER, -1, -1);

        // 给关闭按钮添加事件监听
        if (btnCloseId > 0) {
            View btnClose = wedlayout.findViewById(btnCloseId);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissPopup(context, depart_windows);
                }
            });
        }

        // 给弹窗添加事件监听
        wedlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup(context, depart_windows);
            }
        });

        TextView tvTitle = (TextView) wedlayout
                .findViewById(R.id.hotel_popup_center_title);
        if (tvTitle != null && StringUtils.isNotEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        }

        if (StringUtils.isNotEmpty(strContent)) {
            // A backslash followed by n becomes a real line break, so text holding the characters
            // Line1, backslash, n, Line2 shows as two lines. Empty content keeps the layout's
            // text.
            strContent = strContent.contains("\\n") ? strContent.replace("\\n", "\n") : strContent;
            content.setText(strContent);
        }
    }

    /**
     * Activity 是否可用
     */
    public static boolean isActivityAvailable(Activity activity) {
        // The result is true only when the activity exists, is not finishing, and has a window
        // with a decor view.
        return activity != null && !activity.isFinishing() && activity.getWindow() != null && activity.getWindow().getDecorView() != null;
    }

    public static void dismissPopup(Context context, PopupWindow window) {
        // The context must be an Activity because it is cast, and window must be non-null. Nothing
        // happens when the activity is finishing or the window is hidden, so a second call on the
        // same window does nothing.
        if (context != null && !((Activity) context).isFinishing() && window.isShowing()) {
            window.dismiss();
            // Clearing focusability after dismissal leaves the window non-focusable if it is shown
            // again.
            window.setFocusable(false);
        }
    }

    public static void showPopupAtLocation(Activity context, PopupWindow window, View view, int gravity, int x, int y) {
        // The window is anchored to view's window with the given gravity and y offset. The
        // horizontal offset passed is -1, and context is not read.
        window.showAtLocation(view, gravity, -1, y);
    }

}
