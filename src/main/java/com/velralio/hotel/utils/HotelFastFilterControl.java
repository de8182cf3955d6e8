/*
 * Base for a filter popup that recomputes a result list off the main thread. Subclasses supply the
 * layout, adapters and filter logic. show posts a copy of the selection to a worker HandlerThread,
 * which runs applyFilter and hands the result to the UI handler; there it replaces resultList and
 * updateView redraws. Both handlers share handleMessage and are told apart by what: 0 for work, 1
 * for UI. The clear and confirm buttons edit or commit the selection, and quitHandlerThread ends
 * the worker.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.ui.PopupWindowCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class HotelFastFilterControl<T> implements Handler.Callback, View.OnClickListener, View.OnTouchListener {
    protected Context context;
    protected List<T> resultList = new ArrayList<>();
    protected List<T> selectedList = new ArrayList<>();
    protected List<T> dataList;
    private FrameLayout contentView;
    private TextView clearButton;
    private TextView sureButton;
    private View bottomView;
    public PopupWindowCompat popupWindow;
    protected int layoutId;
    private HandlerThread handlerThread;
    private Handler workHandler;
    private Handler uiHandler;
    private View anchorView;
    private PopupWindow.OnDismissListener dismissListener;
    public View.OnClickListener confirmListener;

    /**
     * Step order matters: initParams must set layoutId before initViews inflates it. Subclass
     * field initializers have not yet run while this constructor calls these abstract hooks.
     */
    public HotelFastFilterControl(Context context) {
        this.context = context;
        initParams();
        initViews();
        initAdapters();
        bindListeners();
        initHandlers();
    }

    private void initHandlers() {
        // Handler(this) binds to the calling thread's Looper, so the object must be built on a
        // thread that has one, normally the main thread.
        uiHandler = new Handler(this);
        handlerThread = new HandlerThread("HotelFastFilterControl");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper(), this);
    }

    public void show() {

        if (popupWindow == null) {
            createPopupWindow();
        }

        updateClearButtonState();

        // The copy lets the UI thread keep changing selectedList while the worker reads a fixed
        // snapshot. applyFilter gets dataList as it is, which stays null if setDataList was never
        // called.
        workHandler.obtainMessage(0, new ArrayList<>(getSelectedList())).sendToTarget();

        // Without an anchor the filter still runs, but the popup is never shown.
        if (anchorView != null) {
            PopupWindowUtilsFor7.showAsDropDown(popupWindow, anchorView);
        }
    }

    protected void updateClearButtonState() {
        if (selectedList != null && selectedList.size() > 0) {
            clearButton.setEnabled(true);
            clearButton.setTextColor(Color.parseColor("#ff777777"));
        } else {
            clearButton.setEnabled(false);
            clearButton.setTextColor(Color.parseColor("#ffd3d3d3"));
        }
    }

    private void createPopupWindow() {
        popupWindow = new PopupWindowCompat(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ih_popoutwindow_animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                // Dropping queued work and results keeps a dismissed popup from being updated by a
                // pending filter pass.
                workHandler.removeMessages(0);
                uiHandler.removeMessages(1);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            // Runs on the work thread on a copy of the selection; results go to a new list that
            // is copied into resultList on the UI thread.
            List<T> filtered = new ArrayList<>();
            applyFilter(dataList, filtered, (List<T>) msg.obj);
            uiHandler.obtainMessage(1, filtered).sendToTarget();
            return true;
        } else if (msg.what == 1) {
            resultList.clear();
            resultList.addAll((List<T>) msg.obj);
            updateView();
            return true;
        }
        return false;
    }

    protected void bindListeners() {
        clearButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        bottomView.setOnTouchListener(this);
    }

    protected FrameLayout getContentView() {
        return contentView;
    }

    protected void onBeforeClear() {
    }

    private void initViews() {
        contentView = (FrameLayout) LayoutInflater.from(context).inflate(layoutId, null);
        clearButton = (TextView) contentView.findViewById(R.id.hotel_fastfilter_clear);
        sureButton = (TextView) contentView.findViewById(R.id.hotel_fastfilter_sure);
        bottomView = contentView.findViewById(R.id.hotel_filter_bottom);
    }

    /**
     * A null list becomes an empty one, so applyFilter does not see null once this has been
     * called.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
    }

    public List<T> getResultList() {
        return resultList;
    }

    public void setSelectedList(List<T> filters) {
        if (filters != null) {
            // The list is copied, so later changes to the caller's list do not affect the
            // selection.
            selectedList = new ArrayList<>(filters);
        } else {
            selectedList = new ArrayList<>();
        }
    }

    /**
     * Returns the live list, not a copy; edits made through it change what the next show filters
     * by.
     */
    public List<T> getSelectedList() {
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        return selectedList;
    }

    public TextView getClearButton() {
        return clearButton;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hotel_fastfilter_clear) {
            clearButton.setEnabled(false);
            clearButton.setTextColor(Color.parseColor("#ffd3d3d3"));
            // The hook runs before selectedList is cleared, so subclasses can still read the old
            // selection.
            onBeforeClear();
            selectedList.clear();
            resetData();
            updateView();
            HotelProjecMarktTools.trackEvent(context, "hotelListPage", "clean");
        } else if (id == R.id.hotel_fastfilter_sure) {
            // Confirm runs first, then the external listener, then dismissal, which fires the
            // dismiss listener last.
            onConfirm();

            if (confirmListener != null) {
                confirmListener.onClick(v);
            }

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    public <T extends View> void setAnchorView(T anchorView) {
        this.anchorView = anchorView;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public abstract void applyFilter(List<T> dataList, List<T> result, List<T> selectedList);

    public abstract void resetData();

    protected abstract void initParams();

    protected abstract void initAdapters();

    protected abstract void updateView();

    protected abstract void onConfirm();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch event on the bottom area, not only a tap, dismisses the popup; the return
        // value is whatever performClick returns.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return v.performClick();
    }

    public void quitHandlerThread() {
        // Messages sent to the worker after this are not processed, so later show calls no longer
        // update results.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }
}
