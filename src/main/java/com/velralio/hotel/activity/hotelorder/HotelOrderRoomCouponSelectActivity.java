/*
 * Lets the user pick one usable room coupon, or none, from a list passed in the launching intent,
 * and returns the choice. onCreate builds the views, then initData reads the extras, restores the
 * earlier selection and installs the adapter, then initListener wires the clicks. Choosing a
 * usable entry, choosing the none option or its container, or pressing the header back button all
 * end in gobackFillinPage. That method returns RESULT_OK with the chosen coupon under
 * selectRoomCoupon, where null means none. A missing or empty list makes initData call back() at
 * once without setting a result.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.adapter.HotelOrderHongbaoSelectAdapter;
import com.velralio.hotel.adapter.HotelOrderRoomCouponSelectAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.AdditionMemberRight;
import com.velralio.hotel.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderRoomCouponSelectActivity extends
		BaseVolleyActivity<IResponse<?>> {

	public static final String TAG = HotelOrderRoomCouponSelectActivity.class
			.getSimpleName();

	public static final String ATTR_HONGBAO_METHODS = "promotionMethods";
	public static final String ATTR_HONGBAO_PROMOTIONTYPE = "promotionType";
	public static final String ATTR_SELECTHONGBAO = "selectHongbao";

	private ListView roomCouponListView;
	private CheckedTextView roomCouponNotSelect;

	private HotelOrderRoomCouponSelectAdapter adapter;

	private ArrayList<Integer> methods;
	private List<AdditionMemberRight> memberRights;
	private boolean isShowTitle;

	/**
	 * Index of the chosen entry in memberRights, or -1 while nothing is selected; kept in step
	 * with the list's checked row and the adapter's select index.
	 */
	private int selectPosition = -1;//默认没有选项

	private AdditionMemberRight selectRoomCoupon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.ih_hotel_order_fillin_room_coupon_select);
		setHeader(R.string.ih_hotel_order_room_coupon_select_title);
	}

	private void initView() {
		roomCouponListView = (ListView) findViewById(R.id.hotel_order_room_coupon_select_list);
		roomCouponNotSelect = (CheckedTextView) findViewById(R.id.hotel_order_room_coupon_select_no);
	}

	private void initData() {
		Intent intent = getIntent();
		methods = (ArrayList<Integer>) intent
				.getSerializableExtra(ATTR_HONGBAO_METHODS);
		memberRights = (ArrayList<AdditionMemberRight>) intent.getSerializableExtra("memberRights");
		isShowTitle = intent.getBooleanExtra("isShowTitle",false);
		// The coupon chosen earlier, if any; it is matched below by right id.
		selectRoomCoupon = (AdditionMemberRight) intent.getSerializableExtra("selectRoomCoupon");

		// Restores the earlier choice as the first entry with canUseStatus 1 whose right id equals
		// the earlier coupon's. Example: entries [A status 0, B status 1 with id X] and an earlier
		// id X give selectPosition 1; if B had become unusable, selectPosition would stay -1.
		if (memberRights != null && memberRights.size() > 0) {
			for(int i = 0; i< memberRights.size(); i++){
				AdditionMemberRight right = memberRights.get(i);
				if(null != selectRoomCoupon) {
					if (right.getCanUseStatus() == 1) {
						if (right.getRightId().equals(selectRoomCoupon.getRightId())) {
							selectPosition = i;
							break;
						}
					}
				}
			}

			adapter = new HotelOrderRoomCouponSelectAdapter(this,
					memberRights, methods, selectPosition);
			adapter.setActionListener(new HotelOrderHongbaoSelectAdapter.ActionListener() {
				@Override
				public void action(int position, Integer key) {
					ArrayList<Integer> selectedHongbaoId = new ArrayList<Integer>();
					selectedHongbaoId.add(key);
					gobackFillinPage();
				}
			});
			roomCouponListView.setAdapter(adapter);
			// When a choice was restored, scroll to it, mark it checked and clear the none option.
			if(selectPosition >= 0) {
				roomCouponListView.setSelection(selectPosition);
				roomCouponListView.setItemChecked(selectPosition, true);
				roomCouponNotSelect.setChecked(false);
			}
			// isShowTitle decides whether the row holding the none option is shown at all.
			if (isShowTitle){
				findViewById(R.id.hotel_order_room_coupon_select_no_container).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.hotel_order_room_coupon_select_no_container).setVisibility(View.GONE);
			}
		} else {
			back();
		}
	}

	private void initListener() {
		roomCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
				// Only entries with canUseStatus 1 can be chosen; choosing one clears the none
				// option and returns to the caller at once.
				AdditionMemberRight right = memberRights.get(position);
				if(right.getCanUseStatus() == 1) {//可用的
					roomCouponNotSelect.setChecked(false);
					selectPosition = position;
					selectRoomCoupon = right;
					roomCouponListView.setItemChecked(selectPosition, true);
					adapter.setSelectIndex(position);
					gobackFillinPage();
				}else{
					// For an unusable entry, re-check the previous choice and uncheck the tapped
					// row, undoing any check the tap placed on it.
					if(selectPosition >= 0) {
						roomCouponListView.setItemChecked(selectPosition, true);
					}
					roomCouponListView.setItemChecked(position, false);
				}
			}
		});

	   // Choosing none clears selectRoomCoupon, unchecks any previously chosen row, resets the
	   // adapter index to -1 and returns the null choice.
	   roomCouponNotSelect.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			   roomCouponNotSelect.setChecked(true);
			   selectRoomCoupon = null;
			   if (selectPosition >= 0){
				   roomCouponListView.setItemChecked(selectPosition, false);
				   selectPosition = -1;
				   selectRoomCoupon = null;
				   adapter.setSelectIndex(selectPosition);
				   adapter.notifyDataSetChanged();
			   }
			   gobackFillinPage();
		    }
	   });
		
	   
	   // The container repeats the none option's logic, so a tap anywhere on that row behaves the
	   // same.
	   this.findViewById(R.id.hotel_order_room_coupon_select_no_container).setOnClickListener(new View.OnClickListener() {
		      
		      @Override
		      public void onClick(View v) {
		    		roomCouponNotSelect.setChecked(true);
		    		selectRoomCoupon = null;
		    		if (selectPosition >= 0){
		    			roomCouponListView.setItemChecked(selectPosition, false);
		    			selectPosition = -1;
		    			selectRoomCoupon = null;
		    			adapter.setSelectIndex(selectPosition);
		    			adapter.notifyDataSetChanged();
		    		}
		    		gobackFillinPage();
		      }
		    });
	   
	   
	   // Header back also returns RESULT_OK with the current selectRoomCoupon, so leaving this way
	   // keeps the choice made so far.
	   this.findViewById(R.id.common_head_back).setOnClickListener(new View.OnClickListener() {
		      
		      @Override
		      public void onClick(View v) {
		    	  gobackFillinPage();
		      }
		    });
	}

    public void onClick(View v){
        // Ignores clicks while the window is locked.
        if (this.isWindowLocked()){
            return;
        }
        super.onClick(v);
    }
    
    
    /**
     * Puts the current selectRoomCoupon (null for none) into the result intent under the key
     * selectRoomCoupon, then calls back().
     */
    private void gobackFillinPage(){
    	Intent data = new Intent();
    	data.putExtra("selectRoomCoupon",selectRoomCoupon);
        setResult(Activity.RESULT_OK,data);
    	back();
    }
}
