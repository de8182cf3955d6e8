package com.qualerel.android.module.message;

import android.view.View;
import android.view.ViewGroup;

import com.qualerel.android.component.activity.BaseActionBarActivity;
import com.qualerel.android.component.observer.DataChangeObservable;
import com.qualerel.android.widget.tcactionbar.ActionbarMenuItemView;
import com.qualerel.android.widget.tcactionbar.TCActionBarInfo;
import com.qualerel.android.widget.tcactionbar.TCActionbarSelectedView;
import com.qualerel.urlroute.URLBridge;

/**
 * Activity whose custom action bar is rebuilt on each setContentView from three optional menu
 * builders.
 */
public class RedDotActionBarActivity extends BaseActionBarActivity {

	private TCActionbarSelectedView mActionbarSelectedView;
	protected MenuBuilder mLeftMenuBuilder;
	protected MenuBuilder mMidMenuBuilder;
	protected MenuBuilder mRightMenuBuilder;
	private final DataChangeObservable mMessageObservable = new DataChangeObservable();
	private MessageRedDotController mRedDotController;
	private MenuBuilder mMessageMenuBuilder;

	/**
	 * 页面可见时轮询未读消息数
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MessagePollingTask.start(this, mMessageObservable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRedDotController != null) {
			mRedDotController.release();
		}
	}

	/**
	 * Each overload rebuilds the action bar, so setContentView must come before any action-bar
	 * accessor.
	 */
	@Override public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initActionBar();
	}
	@Override public void setContentView(View view) {
		super.setContentView(view);
		initActionBar();
	}
	@Override public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initActionBar();
	}

	private void initActionBar() {
		mActionbarSelectedView = new TCActionbarSelectedView(this);
		mLeftMenuBuilder = createLeftMenuItem();
		mMidMenuBuilder = createMidMenuItem();
		mRightMenuBuilder = createRightMenuItem();
		TCActionBarInfo leftActionBarInfo = new TCActionBarInfo();
		if (mLeftMenuBuilder!=null) {
			leftActionBarInfo.setImageRes(mLeftMenuBuilder.iconRes);
			leftActionBarInfo.setTitle(mLeftMenuBuilder.title);
			leftActionBarInfo.setClickListener(mLeftMenuBuilder.clickListener);
			// The builder's position field is used as the red count.
			leftActionBarInfo.setRedCount(mLeftMenuBuilder.position);
			leftActionBarInfo.setRedDot(mLeftMenuBuilder.highlighted);
		}
		TCActionBarInfo midActionBarInfo = new TCActionBarInfo();
		if (mMidMenuBuilder!=null) {
			midActionBarInfo.setImageRes(mMidMenuBuilder.iconRes);
			midActionBarInfo.setTitle(mMidMenuBuilder.title);
			midActionBarInfo.setClickListener(mMidMenuBuilder.clickListener);
			midActionBarInfo.setRedCount(mMidMenuBuilder.position);
			midActionBarInfo.setRedDot(mMidMenuBuilder.highlighted);
		}
		TCActionBarInfo rightActionBarInfo = new TCActionBarInfo();
		if (mRightMenuBuilder!=null) {
			rightActionBarInfo.setImageRes(mRightMenuBuilder.iconRes);
			rightActionBarInfo.setTitle(mRightMenuBuilder.title);
			rightActionBarInfo.setClickListener(mRightMenuBuilder.clickListener);
			rightActionBarInfo.setRedCount(mRightMenuBuilder.position);
			rightActionBarInfo.setRedDot(mRightMenuBuilder.highlighted);
		}

        mActionbarSelectedView.getActionbarView().setBackgroundDrawable(null);
		mActionbarSelectedView.setItemInfos(leftActionBarInfo,midActionBarInfo,rightActionBarInfo);
        mActionbarSelectedView.setBackIconOrDefault(R.drawable.selector_icon_navi_detail_back);

		bindMessageRedDot(mLeftMenuBuilder, getLeftMenuItemView());
		bindMessageRedDot(mMidMenuBuilder, getMidMenuItemView());
		bindMessageRedDot(mRightMenuBuilder, getRightMenuItemView());

		// Visibility is applied after setItemInfos, so the item views already exist.
		MenuBuilder leftMenuBuilder = mLeftMenuBuilder;
		if (leftMenuBuilder!=null){
			updateLeftVisible(leftMenuBuilder.visible);
		}

		MenuBuilder midMenuBuilder = mMidMenuBuilder;
		if (midMenuBuilder!=null){
			updateMidVisible(midMenuBuilder.visible);
		}

		MenuBuilder rightMenuBuilder = mRightMenuBuilder;
		if (rightMenuBuilder!=null){
			updateRightVisible(rightMenuBuilder.visible);
		}
	}

	/**
	 * 消息入口的红点随未读消息数更新
	 */
	private void bindMessageRedDot(MenuBuilder builder, ActionbarMenuItemView itemView) {
		if (builder == null || builder != mMessageMenuBuilder) {
			return;
		}
		if (mRedDotController != null) {
			mRedDotController.release();
		}
		mRedDotController = MessageRedDotController.create();
		mRedDotController.setMenuItemView(itemView);
		mRedDotController.observe(mMessageObservable);
		mRedDotController.refresh();
	}

	@Override
	public void setTitle(CharSequence title) {
		// A null title becomes empty text on the action bar.
		mActionbarSelectedView.setTitleText(title == null ? "" : title.toString());
		super.setTitle(title);
	}

	@Override
	public void setActionBarTitle(String title) {
		setTitle(title);
	}

	public void setActionBarBackground(int res_id) {
		mActionbarSelectedView.getActionbarView().setBackgroundResource(res_id);
	}

	public void setActionBarBackgroundColor(int color) {
		mActionbarSelectedView.getActionbarView().setBackgroundColor(color);
	}

	/**
	 * 更新标题文字
	 * @param title
	 */
	protected void updateLeftTitle(String title) {
		// These accessors assume setContentView has run; earlier the view is null.
		getLeftMenuItemView().setTitle(title);
	}
	protected void updateMidTitle(String title) {
		getMidMenuItemView().setTitle(title);
	}
	protected void updateRightTitle(String title) {
		getRightMenuItemView().setTitle(title);
	}

	/**
	 * 更新图标
	 * @param iconRes
	 */
	protected void updateLeftIcon(int iconRes) {
		getLeftMenuItemView().setIcon(iconRes);
	}
	protected void updateMidIcon(int iconRes) {
		getMidMenuItemView().setIcon(iconRes);
	}
	protected void updateRightIcon(int iconRes) {
		getRightMenuItemView().setIcon(iconRes);
	}

	/***
	 * 更新是否可见，默认可见
	 * @param visible
	 */
	protected void updateLeftVisible(boolean visible) {
		getLeftMenuItemView().setVisibility(visible?View.VISIBLE:View.GONE);
	}
	protected void updateMidVisible(boolean visible) {
		getMidMenuItemView().setVisibility(visible?View.VISIBLE:View.GONE);
	}
	protected void updateRightVisible(boolean visible) {
		getRightMenuItemView().setVisibility(visible?View.VISIBLE:View.GONE);
	}

	/**
	 * 更新红点
	 * @param red_count
	 */
	protected void updateLeftRedCount(int red_count){
		getLeftMenuItemView().setRedCount(red_count);
	}
	protected void updateMidRedCount(int red_count){
		getMidMenuItemView().setRedCount(red_count);
	}
	protected void updateRightRedCount(int red_count){
		getRightMenuItemView().setRedCount(red_count);
	}

	/**
	 * 更新红点
	 * @param redDot
	 */
	protected void updateLeftRedDot(boolean redDot){
		getLeftMenuItemView().setRedDot(redDot);
	}
	protected void updateMidRedDot(boolean redDot){
		getMidMenuItemView().setRedDot(redDot);
	}
	protected void updateRightRedDot(boolean redDot){
		getRightMenuItemView().setRedDot(redDot);
	}

	/**
	 * 获取ActionBar的Item
	 * @return
	 */
	protected ActionbarMenuItemView getLeftMenuItemView(){
		return mActionbarSelectedView.getLeftItem();
	}
	protected ActionbarMenuItemView getMidMenuItemView(){
		return mActionbarSelectedView.getMiddleItem();
	}
	protected ActionbarMenuItemView getRightMenuItemView(){

		return mActionbarSelectedView.getRightItemView();
	}

	protected TCActionbarSelectedView getActionBarView(){
		return mActionbarSelectedView;
	}
	public int getActionBarHeight(){
		View view = mActionbarSelectedView.getActionbarView();
		return view.getHeight();
	}

	/**
	 * Preset for the message-center entry; the click opens message center, then the subclass hook.
	 */
	protected MenuBuilder getDefaultMessageMenu(){
        MenuBuilder menuBuilder = new MenuBuilder();
        mMessageMenuBuilder = menuBuilder;
        menuBuilder.setIcon2(R.drawable.message_selector_icon_navi_active).setTitle2("我的消息").setClickListener(new ActionbarMenuItemView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick() {
                URLBridge.createInnerRouter("message", "center")
                        .openContext(mActivity);
                handleDefaultMessageMenuClick();
            }
        });
        return menuBuilder;
    }

	/**
	 * 分别创建左中右菜单需要用到 {@link MenuBuilder}
	 * 如果只有某菜单，并且其他不需要处理可返回null
	 * @return
	 */
	protected MenuBuilder createLeftMenuItem() {
		return null;
	}

	protected MenuBuilder createMidMenuItem() {
		return null;
	}

	protected MenuBuilder createRightMenuItem() {
		return null;
	}

	protected void handleDefaultMessageMenuClick(){

	}

    /**
     * Menu settings for one action-bar slot; visible by default, and setters chain.
     */
    public static class MenuBuilder{
		String title;
		int iconRes;
		ActionbarMenuItemView.OnMenuItemClickListener clickListener;
		boolean visible;//是否可见
		int position;//红字
		boolean highlighted;//红点

		public MenuBuilder() {
			visible = true;
		}

		public MenuBuilder setTitle2(String title) {
			this.title = title;
			return this;
		}

        public MenuBuilder setIcon2(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

		public MenuBuilder setClickListener(ActionbarMenuItemView.OnMenuItemClickListener clickListener) {
			this.clickListener = clickListener;
			return this;
		}
	}

}
