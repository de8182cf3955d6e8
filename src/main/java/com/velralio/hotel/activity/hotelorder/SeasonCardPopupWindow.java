/*
 * Shows a full-screen popup that offers a season card, built from the AdditionProductInfo given to
 * the constructor. The constructor inflates the layout, then runs initView, initData and
 * initListener in that order, because data binding and click wiring both need the views that
 * initView finds. showPop slides the card panel up from the bottom of the host activity's decor
 * view. Tapping the top area or the confirm button runs dismissWindow, which plays a slide-down
 * animation and calls dismiss when it ends. Confirm also notifies the registered
 * seasonCardDredgeDismissListener first, and every show or dismiss path checks that the context is
 * a live Activity.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.SeasonCardRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.AdditionProductInfo;
import com.velralio.hotel.entity.ScRightDetailsBean;
import com.velralio.hotel.entity.SeasonCardStaticInfo;
import com.velralio.hotel.utils.ForbidScrollLayoutManager;
import com.velralio.hotel.utils.OsUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 开通季卡弹窗
 */
public class SeasonCardPopupWindow extends PopupWindow implements View.OnClickListener{

	private Context context;
	private View view;
	private TextView season_card_amount;
	private Button btn_season_card_confirm;
	private TextView tv_season_card_available_time;
	private View view_top;
	/**
	 * Must be set through the setter before the user can tap confirm, because onClick calls it
	 * directly.
	 */
	public seasonCardDredgeDismissListener seasonCardDredgeDismissListener;
	private RecyclerView season_recy;
	private TextView tv_detail;
	private RelativeLayout rl_season_card_view;
	private AdditionProductInfo additonProductInfo;
	public void setSeasonCardDredgeDismissListener(seasonCardDredgeDismissListener seasonCardDredgeDismissListener) {
		this.seasonCardDredgeDismissListener = seasonCardDredgeDismissListener;
	}

	public SeasonCardPopupWindow(Context context, AdditionProductInfo additonProductInfo) {
		super(context);
		this.context = context;
		this.additonProductInfo = additonProductInfo;
		// Inflated with a null parent, so the popup's own MATCH_PARENT width and height decide its
		// size.
		view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_season_card_pop, null);
		this.setContentView(view);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置透明背景，点击外部可关闭
		ColorDrawable cd = new ColorDrawable(0x000000);
		this.setBackgroundDrawable(cd);
		this.setOutsideTouchable(true);
		view.setFocusable(true);
		initView();
		initData(additonProductInfo);
		initListener();
	}

	private void initListener() {
		btn_season_card_confirm.setOnClickListener(this);
		view_top.setOnClickListener(this);
	}

	/**
	 * If the product info or its SeasonCardStaticInfo is null, every view keeps its layout
	 * defaults; a null total value only skips the amount text.
	 */
	private void initData(AdditionProductInfo additonProductInfo) {
		if (additonProductInfo!=null){
			SeasonCardStaticInfo seasonCardStaticInfo = additonProductInfo.getSeasonCardStaticInfo();
			if (seasonCardStaticInfo!=null){
				String productDetail = seasonCardStaticInfo.getProductDetail();
				tv_detail.setText(productDetail);
				BigDecimal totalValue = seasonCardStaticInfo.getTotalValue();
				if (totalValue!=null){
					// intValue drops the fraction, so a total of 199.50 is shown as "199".
					int intValue = totalValue.intValue();
					season_card_amount.setText("" + intValue);
				}

				tv_season_card_available_time.setText(seasonCardStaticInfo.getExpirationDate());
				btn_season_card_confirm.setText(seasonCardStaticInfo.getReduceDesc());

				// Each ScRightDetailsBean in the list is handed unchanged to the adapter for the
				// rights list.
				List<ScRightDetailsBean> scRightDetails = seasonCardStaticInfo.getScRightDetails();
				SeasonCardRecyAdapter seasonCardRecyAdapter = new SeasonCardRecyAdapter(context, scRightDetails);
				season_recy.setAdapter(seasonCardRecyAdapter);
			}
		}

	}

	private void initView() {
		view_top = view.findViewById(R.id.view_top);
		season_card_amount = (TextView) view.findViewById(R.id.season_card_amount);
		tv_season_card_available_time = (TextView) view.findViewById(R.id.tv_season_card_available_time);
		btn_season_card_confirm = (Button) view.findViewById(R.id.btn_season_card_confirm);
		tv_detail = (TextView) view.findViewById(R.id.tv_detail);
		rl_season_card_view = view.findViewById(R.id.rl_season_card_view);
		season_recy = view.findViewById(R.id.season_recy);
		ForbidScrollLayoutManager gridLayoutManager = new ForbidScrollLayoutManager(context);
		gridLayoutManager.setScrollEnabled(false);
		season_recy.setLayoutManager(gridLayoutManager);
	}

	@Override
	public void onClick(View v) {
		// Confirm notifies the listener first and then animates out; the view_top area only closes
		// the popup.
		if (v.getId() == R.id.btn_season_card_confirm){
			//开通季卡
			seasonCardDredgeDismissListener.dismiss();
			dismissWindow();
		}else if (v.getId() == R.id.view_top){
			dismissWindow();
		}

	}
	/**
	 * Casts the context to Activity here and to BaseVolleyActivity below, so the constructor must
	 * receive such an activity; a second call while showing does nothing.
	 */
	public void showPop() {
		if (context == null || ((Activity) context).isFinishing())
			return;
		if (this.isShowing()) {
			return;
		}
		// Anchored to the bottom, with a y offset equal to the navigation bar height so the panel
		// sits above that bar.
		showAtLocation(((BaseVolleyActivity) context).getWindow().getDecorView(), Gravity.BOTTOM, -1, OsUtils.getNavigationBarHeight((Activity) context));
		showWindowAnim();
	}
	private void showWindowAnim(){
		Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.ih_slide_up_in);
		rl_season_card_view.setAnimation(slideIn);
	}

	/**
	 * The window stays showing until the slide-out animation ends, because dismiss only runs in
	 * onAnimationEnd.
	 */
	public void dismissWindow() {
		if (context == null || ((Activity) context).isFinishing())
			return;
		if (!this.isShowing()) {
			return;
		}
		Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.ih_slide_down_out);
		rl_season_card_view.startAnimation(slideOut);
		slideOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		if (context == null || ((Activity) context).isFinishing())
			return;
		super.dismiss();
	}
    /**
     * Implemented by the host to react when the user confirms opening the card, just before the
     * popup animates away.
     */
    public interface seasonCardDredgeDismissListener {
        //点击开通后回调
        void dismiss();
    }


}
