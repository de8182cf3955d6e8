/*
 * A bottom popup on the hotel details page that lists quick room-type filters and lets the user
 * clear them, confirm them or close the window. The constructors inflate a layout, look up the
 * views, attach the click listeners and show the window at once with a slide-in animation. The
 * adapter edits a working copy of the selection; only confirming copies that copy back into the
 * caller's list. Filter changes and clearing show a loading overlay and ask the host to refetch
 * through ForRequestHotelInfoListener, and updateData ends that state. Every close goes through
 * dismiss(), which plays an exit animation and lets a Handler finish the close 400 ms later.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.NewHotelListFastFilterAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.utils.OsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新详情快捷筛选弹窗
 */
public class NewHotelDetailsFilterWindow extends PopupWindow {

    /**
     * Tapping this full-size frame, outside the filter panel, closes the window without
     * confirming.
     */
    private RelativeLayout new_hotel_details_filter_fram;
    private ListView filterListView;
    private TextView clearFilter;
    private TextView confirmFilter;

    /**
     * Created by setData or, on first use, by updateData; showLoading and dismissLoadingView check
     * it for null so they can run before either.
     */
    private NewHotelListFastFilterAdapter filterAdapter;

    // 选中的筛选数据
    private List<FilterItemResult> selectedRoomtypeFilterTemplist = new ArrayList<FilterItemResult>();
    /**
     * Points at the caller's filterlist after setData or updateData, so clearing it or copying
     * into it changes the host's own list.
     */
    private List<FilterItemResult> selectedRoomtypeFilterlist = new ArrayList<FilterItemResult>();
    /**
     * Its items' nested filter lists have isSelected reset to false on clear and on a plain close.
     */
    private List<FilterItemResult> filterPanelInfos = new ArrayList<FilterItemResult>();

    // 清空筛选项(1) 确认筛选(2),窗口消失(0)
    private static final int CLEAR_DIMISS = 1;
    /**
     * Message codes for the delayed Handler; dismiss() chooses one from isClearDismiss and
     * isConfrimDissmiss.
     */
    private static final int CONFRIM_DIMISS = 2;
    private static final int WINDOW_DIMISS = 0;

    /**
     * These two flags pick which message dismiss() posts; windowDismiss resets both once the
     * window has closed.
     */
    private boolean isClearDismiss;
    private boolean isConfrimDissmiss;
    private Context context;
    private View windowView;
    
    private int from = 0;//0:其他详情页，1：新详情页面
    public static final int FROM_OTHER = 0;
    public static final int FROM_DETAILS_NEW = 1;
    
	private LinearLayout hotel_pop_space_layout;

    private View netLoadingView = null;
    /**
     * While true, the clear, confirm and outside-tap handlers and the adapter callback return
     * early, so no second request or close starts during a load.
     */
    private boolean isShowLoading = false;

    private OnHotelFilterListen filterListen;
    private Activity activity;
    ForRequestHotelInfoListener getHotelInfoListener;

    public interface OnHotelFilterListen {
        void onFilterConfirmListen();

        void onWindowDissMissListen();
    }

    public interface ForRequestHotelInfoListener {
        void getHotelDetailsInfo();
    }

    /**
     * 新详情listview动态上拉窗口
     */
    public NewHotelDetailsFilterWindow(Activity activity, Context mContext) {
        // The Activity is used for isFinishing checks and the adapter, and the Context for
        // inflating, animations and showAtLocation's anchor.
        super(mContext);
        this.activity = activity;
        context = mContext;
        init();
        initView();
        setViewListen();
        showPopupWindow();
    }

    public NewHotelDetailsFilterWindow(Activity activity, Context mContext, boolean isNew) {
        super(mContext);
        this.activity = activity;
        context = mContext;
        // isNew selects the ih_ht_details_filter_new layout; otherwise the same layout as the
        // two-argument constructor.
        if(isNew){
        	initNew();
        }else{
        	init();
        }
        initView();
        setViewListen();
        // Clipping off lets the popup extend past the screen edges.
        setClippingEnabled(false);
        showPopupWindow();
    }

    /**
     * Ends the real close after the exit animation; clearing the flags keeps the next dismiss()
     * from repeating this close's outcome.
     */
    private void windowDismiss() {
        isConfrimDissmiss = false;
        isClearDismiss = false;
        if (!activity.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * Closes at once with no exit animation, no Handler message and no listener callback.
     */
    public void dismissNow() {
        if (!activity.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * init动画及蒙版效果时需要
     */
    private void init() {
        // A full-screen window with a transparent background, focusable and closing on outside
        // touch; initNew differs only in the layout it inflates.
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowView = inflate.inflate(R.layout.ih_new_hotel_details_filter, null);
        setContentView(windowView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }
    
    private void initNew() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowView = inflate.inflate(R.layout.ih_ht_details_filter_new, null);
        setContentView(windowView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void initView() {
        filterListView = (ListView) windowView.findViewById(R.id.new_hotel_details_filter_list);
        clearFilter = (TextView) windowView.findViewById(R.id.new_hotel_details_filter_clear);
        confirmFilter = (TextView) windowView.findViewById(R.id.new_hotel_details_filter_confirm);
        netLoadingView = windowView.findViewById(R.id.hotel_netloading_view);
        new_hotel_details_filter_fram = (RelativeLayout) windowView.findViewById(R.id.new_hotel_details_filter_fram);
        
        // The spacer is optional in the layouts; when present it is set to one fifth of screen
        // height, for example 2000 px gives 400 px.
        hotel_pop_space_layout = (LinearLayout) windowView.findViewById(R.id.hotel_pop_space_layout);
        if (hotel_pop_space_layout != null) {
            ViewGroup.LayoutParams params = hotel_pop_space_layout.getLayoutParams();
            params.height = (context.getResources().getDisplayMetrics().heightPixels) / 5;
            hotel_pop_space_layout.setLayoutParams(params);
        }
    }

    public void showPopupWindow() {
        Animation down_in = AnimationUtils.loadAnimation(context, R.anim.ih_activity_down_in);
        windowView.startAnimation(down_in);

        // Anchors to the context's decor view, so the context must be a BaseVolleyActivity; with
        // Gravity.BOTTOM the y offset lifts the panel above the navigation bar.
        this.showAtLocation(((BaseVolleyActivity) context).getWindow().getDecorView(), Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT,
                OsUtils.getNavigationBarHeight(activity));
    }
    
    public void setFrom(int from) {
		this.from = from;
	}
    
    /**
     * 更新详情数据
     */
    public void updateData(List<FilterItemResult> filterlist, List<FilterItemResult> selectedFilterlist) {
        // Rebuilds the working copy from the fresh list on every call, then reuses the adapter if
        // one exists and always ends the loading state.
        selectedRoomtypeFilterlist = filterlist;
        selectedRoomtypeFilterTemplist.clear();
        selectedRoomtypeFilterTemplist.addAll(selectedRoomtypeFilterlist);

        if (filterAdapter == null) {
            filterAdapter = new NewHotelListFastFilterAdapter((BaseVolleyActivity) activity,
                    selectedRoomtypeFilterTemplist, selectedFilterlist, clearFilter);
            filterAdapter.setFrom(FROM_DETAILS_NEW);
            filterListView.setAdapter(filterAdapter);
        } else {
            filterAdapter.update(selectedRoomtypeFilterTemplist, selectedFilterlist);

        }
        dismissLoadingView();
    }

    /**
     * 详情快捷键筛选
     */
    public void setData(List<FilterItemResult> filterlist, List<FilterItemResult> selectedFilterlist) {

        // Sets up the panel styling, the clear button state and a new adapter; unlike updateData
        // it appends to the working copy without clearing it first.
        selectedRoomtypeFilterlist = filterlist;
        selectedRoomtypeFilterTemplist.addAll(selectedRoomtypeFilterlist);

        // The clear button is enabled only when some filter is already selected; the disabled
        // color is the same one the clear click sets.
        if (selectedRoomtypeFilterTemplist.size() > 0) {
            clearFilter.setEnabled(true);
            clearFilter.setTextColor(Color.parseColor("#777777"));
        } else {
            clearFilter.setEnabled(false);
            clearFilter.setTextColor(Color.parseColor("#d3d3d3"));
        }
        clearFilter.setBackgroundResource(R.drawable.ih_bg_ffffff_stroke_e0e0e0_44px);
        confirmFilter.setBackgroundResource(R.drawable.ih_bg_4499ff_44px);

        windowView.findViewById(R.id.new_hotel_details_filter_l).setBackgroundResource(R.drawable.ih_bg_ffffff_24px_top);
        filterAdapter = new NewHotelListFastFilterAdapter((BaseVolleyActivity) activity,
                selectedRoomtypeFilterTemplist, selectedFilterlist, clearFilter);
        filterAdapter.setFrom(FROM_DETAILS_NEW);
        filterAdapter.setGetHotelInfoListener(new NewHotelListFastFilterAdapter.ForRequestHotelInfoListener() {
            @Override
            public void getHotelDetailsInfo(List<FilterItemResult> newList) {

                // The adapter passes the new selection here; while loading is shown the change is
                // ignored.
                if (isShowLoading) {
                    return;
                }

                showLoading();

                if (getHotelInfoListener != null) {
                    if (newList != null) {
                        if (selectedRoomtypeFilterlist == null) {
                            selectedRoomtypeFilterlist = new ArrayList<FilterItemResult>();
                        }
                        // selectedRoomtypeFilterlist is the same object as filterlist here, so
                        // after both clears the caller's list ends up holding just newList.
                        filterlist.clear();
                        selectedRoomtypeFilterlist.clear();
                        selectedRoomtypeFilterlist.addAll(newList);
                    }
                    getHotelInfoListener.getHotelDetailsInfo();
                }
            }
        });
        filterListView.setAdapter(filterAdapter);
    }

    public void setOnConfirmListen(OnHotelFilterListen listen) {
        filterListen = listen;
    }

    /**
     * Dims the activity window: alpha applies to that whole window and FLAG_DIM_BEHIND turns
     * dimming on.
     */
    private void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setViewListen() {
        clearFilter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isShowLoading) {
                    return;
                }

                // The flag is reset to false later in this handler, and no close happens here: the
                // window stays open with loading shown while the host refetches.
                isClearDismiss = true;
                clearFilter.setEnabled(false);
                clearFilter.setTextColor(Color.parseColor("#d3d3d3"));
                // 清空状态
                if (selectedRoomtypeFilterTemplist != null && selectedRoomtypeFilterTemplist.size() > 0) {
                    selectedRoomtypeFilterTemplist.clear();
                    // 清空
                    if (filterPanelInfos != null) {
                        for (FilterItemResult item : filterPanelInfos) {
                            if (item != null && item.getFilterList() != null) {
                                List<FilterItemResult> items = item.getFilterList();
                                for (FilterItemResult result : items) {
                                    if (result != null) {
                                        result.isSelected = false;
                                    }
                                }
                            }
                        }
                    }
                    filterAdapter.notifyDataSetChanged();
                }

                if (selectedRoomtypeFilterlist != null) {
                    selectedRoomtypeFilterlist.clear();
                }

                showLoading();
                isClearDismiss = false;
                if (getHotelInfoListener != null) {
                    getHotelInfoListener.getHotelDetailsInfo();
                }
            }
        });

        // 确认
        confirmFilter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowLoading) {
                    return;
                }
                // Confirm goes through the animated dismiss(), and the Handler later copies the
                // working selection into the caller's list.
                isConfrimDissmiss = true;
                if (!activity.isFinishing()) {
                    dismiss();
                }
            }
        });
        new_hotel_details_filter_fram.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowLoading) {
                    return;
                }
                // Both flags false make dismiss() post WINDOW_DIMISS, which drops the unconfirmed
                // selection.
                isClearDismiss = false;
                isConfrimDissmiss = false;
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        // PopupWindow's own dismiss is delayed 400 ms so the exit animation can play; if both
        // flags were set, both messages would be posted.
        Animation down_out = AnimationUtils.loadAnimation(context, R.anim.ih_activity_down_out);
        windowView.startAnimation(down_out);
        if (isClearDismiss) {
            handler.sendEmptyMessageDelayed(CLEAR_DIMISS, 400);
        }
        if (isConfrimDissmiss) {
            handler.sendEmptyMessageDelayed(CONFRIM_DIMISS, 400);
        }
        if (!isClearDismiss && !isConfrimDissmiss) {
            handler.sendEmptyMessageDelayed(WINDOW_DIMISS, 400);
        }
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built the window, which the UI work here needs to be the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WINDOW_DIMISS) {
                // A plain close throws away unconfirmed choices by emptying the working copy and
                // clearing the isSelected flags before closing.
                if (selectedRoomtypeFilterTemplist != null && selectedRoomtypeFilterTemplist.size() > 0) {
                    selectedRoomtypeFilterTemplist.clear();
                    for (FilterItemResult baseBean : filterPanelInfos) {
                        List<FilterItemResult> items = baseBean.getFilterList();
                        for (FilterItemResult result : items) {
                            result.isSelected = false;
                        }
                    }
                    filterAdapter.notifyDataSetChanged();
                }
                windowDismiss();
                // filterListen must have been set through setOnConfirmListen before any close
                // reaches this Handler.
                filterListen.onWindowDissMissListen();
            } else if (msg.what == CLEAR_DIMISS) {
                windowDismiss();
                filterListen.onWindowDissMissListen();
            } else if (msg.what == CONFRIM_DIMISS) {
                // Replaces the caller's list contents with the working copy, so the host sees the
                // confirmed filters when onFilterConfirmListen runs.
                selectedRoomtypeFilterlist.clear();
                selectedRoomtypeFilterlist.addAll(selectedRoomtypeFilterTemplist);
                windowDismiss();
                filterListen.onFilterConfirmListen();
            }
        }

    };

    public void setGetHotelInfoListener(ForRequestHotelInfoListener getHotelInfoListener) {
        this.getHotelInfoListener = getHotelInfoListener;
    }

    /**
     * 显示进度条
     */
    public void showLoading() {
        // The flag also reaches the adapter so rows can react to the loading state; netLoadingView
        // must exist in the inflated layout.
        isShowLoading = true;
        netLoadingView.setVisibility(View.VISIBLE);
        if (filterAdapter != null) {
            filterAdapter.setShowLading(isShowLoading);
        }
    }

    /**
     * 关闭进度条
     */
    public void dismissLoadingView() {
        // Called from updateData, so each host refetch that ends in updateData hides the overlay
        // and unblocks the buttons.
        isShowLoading = false;
        if (netLoadingView != null) {
            netLoadingView.setVisibility(View.GONE);
        }
        if (filterAdapter != null) {
            filterAdapter.setShowLading(isShowLoading);
        }
    }

    public void setIsShowFilterIcon() {

    }
}
