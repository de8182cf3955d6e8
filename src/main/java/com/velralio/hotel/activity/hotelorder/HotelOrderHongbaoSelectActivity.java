/*
 * Red-packet picker for the order fill-in page. It reads a record list, the allowed deduction
 * methods and two pass-through values from the launching Intent, shows the records in a list
 * beside a separate "use none" option, and returns the chosen record as an activity result.
 * onCreate must run initView, initData and initListener in that order: data setup fills the list
 * view found first, and the listeners use the adapter it creates. selectHongbao and selectPosition
 * hold the current choice (null and -1 mean none); list clicks and the "none" controls update
 * them, and the adapter callback sets the chosen record's deduction method.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.adapter.HotelOrderHongbaoSelectAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.HongbaoRecord;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 酒店红包选择列表
 * 
 */
public class HotelOrderHongbaoSelectActivity extends
        BaseVolleyActivity<IResponse<?>> {
    public static final String TAG = "HotelOrderFillinHongbaoSelectActivity";
    private ListView hongbaoListView;
    private CheckedTextView hongbaoNotSelect;
    private LinearLayout confirm_button;
    /**
     * 选择的红包
     */
    private HongbaoRecord selectHongbao;
    /**
     * from and promotionType are read from the Intent only to be sent back unchanged in the
     * result.
     */
    private int from = 0;
    private int promotionType = 0;
    private HotelOrderHongbaoSelectAdapter adapter;
    /**
     * Index of the chosen record in hongbaoInfos, or -1 when none is chosen; it is kept in step
     * with selectHongbao.
     */
    private int selectPosition = -1;
    private ArrayList<Integer> methods;
    private List<HongbaoRecord> hongbaoInfos;
    public static final String ATTR_HONGBAOLIST = "hongbaoList";
    public static final String ATTR_HONGBAO_PROMOTIONTYPE = "promotionType";

    public static final String ATTR_HONGBAO_METHODS = "promotionMethods";
    public static final String ATTR_HONGBAO_FROM = "from";

    public static final String ATTR_SELECTHONGBAO = "selectHongbao";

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
        setContentView(R.layout.ih_hotel_order_fillin_hongbao_select);
        setHeader(R.string.ih_hotel_order_hongbao_select_title);
    }

    /**
     * 查找视图
     */
    private void initView() {
        // The header's finish button is reused as the link to the red-packet rules. It is hidden
        // when HotelEnvironmentUtils.init returns true.
        TextView tv = (TextView) findViewById(R.id.common_head_finish);
        tv.setTextColor(getResources().getColor(
                R.color.ih_hotel_order_fillin_popup_hongbao_black));
        tv.setTextSize(14);
        tv.setText(getString(R.string.ih_hotel_order_hongbao_rule_des));
        tv.setOnClickListener(this);
        if (HotelEnvironmentUtils.init(getApplicationContext())) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        hongbaoListView = (ListView) findViewById(R.id.hotel_order_hongbao_select_list);
        hongbaoNotSelect = (CheckedTextView) findViewById(R.id.hotel_order_hongbao_select_no);
        confirm_button = (LinearLayout) findViewById(R.id.confirm_button);
        confirm_button.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        from = intent.getIntExtra(ATTR_HONGBAO_FROM, 0);
        promotionType = intent.getIntExtra(ATTR_HONGBAO_PROMOTIONTYPE, 0);
        methods = (ArrayList<Integer>) intent.getSerializableExtra(ATTR_HONGBAO_METHODS);
        hongbaoInfos = (ArrayList<HongbaoRecord>) intent.getSerializableExtra(ATTR_HONGBAOLIST);
        // The first record already marked selected (selectedDiscount 1) becomes the initial
        // choice. A missing or empty list calls back() instead of building the list.
        if (hongbaoInfos != null && hongbaoInfos.size() > 0) {
            for (int i = 0; i < hongbaoInfos.size(); i++) {
                HongbaoRecord hongbaoRecord = hongbaoInfos.get(i);
                if (hongbaoRecord != null) {
                    if (hongbaoRecord.getSelectedDiscount() == 1) {
                        selectHongbao = hongbaoRecord;
                        selectPosition = i;
                        break;
                    }
                }
            }

            // 初始化adapter
            adapter = new HotelOrderHongbaoSelectAdapter(
                    HotelOrderHongbaoSelectActivity.this, hongbaoInfos, methods, selectPosition);
            adapter.setActionListener(new HotelOrderHongbaoSelectAdapter.ActionListener() {
                @Override
                public void action(int position, Integer value) {
                    // The adapter reports one method per row, and the current selection's methods
                    // are replaced by a one-element list holding that value.
                    ArrayList<Integer> selectedMethods = new ArrayList<Integer>();
                    selectedMethods.add(value);
                    selectHongbao.setSelectedMethods(selectedMethods);
                }
            });
            hongbaoListView.setAdapter(adapter);
            // Scrolls to and checks the preselected row, then clears the "none" option.
            if (selectPosition >= 0) {
                hongbaoListView.setSelection(selectPosition);
                hongbaoListView.setItemChecked(selectPosition, true);
                hongbaoNotSelect.setChecked(false);
            }
        } else {
            back();
        }

    }

    /**
     * 设置监听器
     */
    private void initListener() {
        hongbaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final HongbaoRecord bean = hongbaoInfos.get(position);
                // A usable record becomes the choice. With one allowed method it gets the shared
                // methods list itself; with several it starts on the first method, and its row is
                // checked and passed to the adapter.
                if (bean.isCanUse()) {
                    hongbaoNotSelect.setChecked(false);
                    selectPosition = position;
                    selectHongbao = bean;
                    if (methods != null && methods.size() != 0) {
                        if (methods.size() == 1) {
                            selectHongbao.setSelectedMethods(methods);
                        } else {
                            ArrayList<Integer> selectedMethods = new ArrayList<Integer>();
                            selectedMethods.add(methods.get(0));
                            selectHongbao.setSelectedMethods(selectedMethods);
                            hongbaoListView.setItemChecked(selectPosition, true);
                            adapter.setSelectIndex(position);
                        }
                    }
                } else {
                    // An unusable record cannot be picked: the previous row is re-checked and the
                    // clicked row unchecked, so the choice stays as it was.
                    if (selectPosition >= 0) {
                        hongbaoListView.setItemChecked(selectPosition, true);
                    }
                    hongbaoListView.setItemChecked(position, false);
                }
            }
        });
        hongbaoNotSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking "none" clears any chosen row and record and refreshes the adapter; with
                // nothing chosen, only the checkbox changes.
                hongbaoNotSelect.setChecked(true);
                if (selectPosition >= 0) {
                    hongbaoListView.setItemChecked(selectPosition, false);
                    selectPosition = -1;
                    selectHongbao = null;
                    adapter.setSelectIndex(selectPosition);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // The whole "none" container behaves exactly like the checkbox.
        findViewById(R.id.hotel_order_hongbao_select_no_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hongbaoNotSelect.setChecked(true);
                if (selectPosition >= 0) {
                    hongbaoListView.setItemChecked(selectPosition, false);
                    selectPosition = -1;
                    selectHongbao = null;
                    adapter.setSelectIndex(selectPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored while the window is locked; other clicks pass through the base class
        // before the two ids handled here.
        if (isWindowLocked()) {
            return;
        }
        super.onClick(v);
        // 红包使用规则
        if (v.getId() == R.id.common_head_finish) {
            // Opens the rules page and records a tracking event.
            HotelUtils.openWebView(this, HotelConstants.redCashExplainUrl,
                    getString(R.string.ih_hotel_order_hongbao_rule_des));
            // 红包使用规则打点
            HotelProjecMarktTools.trackEvent(this, "hotelRpacketPage", "redpacketrules");
        } else if (v.getId() == R.id.confirm_button) {
            gobackFillinPage();
        }
    }

    /**
     * 回退到填写页面，同时传递选择的红包数据
     */
    private void gobackFillinPage() {
        Intent intent = new Intent();
        // selectHongbao is null when "none" was chosen; promotionType and from go back unchanged.
        intent.putExtra(ATTR_SELECTHONGBAO, selectHongbao);
        intent.putExtra(ATTR_HONGBAO_PROMOTIONTYPE, promotionType);
        intent.putExtra(ATTR_HONGBAO_FROM, from);
        setResult(RESULT_OK, intent);
        back();
    }

}
