/*
 * Shows a guest-preference picker: option groups arrive as a serialized list in the launching
 * Intent, are split into a room section and an arrival-time section, pre-checked from a previously
 * chosen list, and shown with a head row and a free-text end row through a MultiTypeAdapter. Rows
 * report clicks and typed text back through the CheckSpecailNeed callbacks, which refresh the list
 * or store the text. Confirming or pressing back gathers every checked option from both sections
 * and returns it, with any text, as an OK result. The adapter is built in initContentView, which
 * has to run before initData fills it.
 */
package com.velralio.hotel.activity.specialneed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.specialneed.item.SpecialNeedEndItem;
import com.velralio.hotel.activity.specialneed.item.SpecialNeedHeadItem;
import com.velralio.hotel.activity.specialneed.item.SpecialNeedItem;
import com.velralio.hotel.activity.specialneed.item_view.SpecialNeedEndItemView;
import com.velralio.hotel.activity.specialneed.item_view.SpecialNeedHeadItemView;
import com.velralio.hotel.activity.specialneed.item_view.SpecialNeedItemView;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelSpecialNeed;
import com.velralio.hotel.recyclerview.MultiTypeAdapter;
import com.velralio.hotel.recyclerview.RecycleViewDivider;
import com.velralio.hotel.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 全球住 、 海外住--住客偏好 页面
 */
public class GlobalHotelSpecialNeedActivity extends BaseVolleyActivity<IResponse<?>> implements SpecialNeedItem.CheckSpecailNeed {
    RecyclerView recyclerView;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Options chosen earlier, passed in by the caller; on exit it is replaced by the current
     * selection and sent back.
     */
    private ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect> mSpecialNeedCheckedList;
    private List<HotelSpecialNeed> mSpecialNeedList;
    /**
     * Room section, holding every non-empty group whose title lacks 时间; read again by setChecked
     * and getSelectedList.
     */
    private SpecialNeedItem specialNeedItem1;
    /**
     * Arrival-time section, holding the groups whose title contains 时间.
     */
    private SpecialNeedItem specialNeedItem2;
    /**
     * Free text for the end row, seeded from the Intent and updated through
     * setSpecialNeedsContent.
     */
    private String specialNeedsContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        // The checked-list and text keys match the ones quit writes, so a previous result can be
        // passed straight back in.
        mSpecialNeedList = (ArrayList<HotelSpecialNeed>) getIntent().getSerializableExtra("specialNeed");
        mSpecialNeedCheckedList = (ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect>) getIntent().getSerializableExtra("specialNeedCheckedList");
        specialNeedsContent = (String) getIntent().getSerializableExtra("specialNeedsContent");
        setHeader("住客偏好");
        // initData calls multiTypeAdapter.setItems, so it relies on initContentView having already
        // created the adapter.
        initData();
    }

    /**
     * 获得选中的项
     */
    private ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect> getSelectedList() {
        // Collects checked options from the room section first, then the arrival-time section, in
        // group and option order, skipping null groups, lists and options; with nothing checked it
        // returns an empty list, never null.
        ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect> selectedList = new ArrayList<>();
        if (specialNeedItem1 != null && specialNeedItem1.list != null) {
            for (int i = 0; i < specialNeedItem1.list.size(); i++) {
                HotelSpecialNeed hotelSpecialNeed = specialNeedItem1.list.get(i);
                if (hotelSpecialNeed != null && hotelSpecialNeed.selects != null) {
                    for (int j = 0; j < hotelSpecialNeed.selects.size(); j++) {
                        HotelSpecialNeed.HotelSpecailNeedSelect specailNeedSelect = hotelSpecialNeed.selects.get(j);
                        if (specailNeedSelect != null && specailNeedSelect.isChecked) {
                            selectedList.add(specailNeedSelect);
                        }
                    }
                }
            }
        }
        if (specialNeedItem2 != null && specialNeedItem2.list != null) {
            for (int i = 0; i < specialNeedItem2.list.size(); i++) {
                HotelSpecialNeed hotelSpecialNeed = specialNeedItem2.list.get(i);
                if (hotelSpecialNeed != null && hotelSpecialNeed.selects != null) {
                    for (int j = 0; j < hotelSpecialNeed.selects.size(); j++) {
                        HotelSpecialNeed.HotelSpecailNeedSelect specailNeedSelect = hotelSpecialNeed.selects.get(j);
                        if (specailNeedSelect != null && specailNeedSelect.isChecked) {
                            selectedList.add(specailNeedSelect);
                        }
                    }
                }
            }
        }
        return selectedList;
    }

    private void initData() {
        specialNeedItem1 = new SpecialNeedItem();
        specialNeedItem1.title = "您希望安排怎样的房间";
        specialNeedItem1.des = "";
        specialNeedItem1.list = new ArrayList<>();
        specialNeedItem1.specailNeed = this;

        specialNeedItem2 = new SpecialNeedItem();
        specialNeedItem2.title = "预计抵达时间";
        specialNeedItem2.des = "";
        specialNeedItem2.list = new ArrayList<>();
        specialNeedItem2.specailNeed = this;
        // Each group lands in one section: a title containing 时间 sends it to the arrival section,
        // otherwise the first option decides its label. Example: groups [one titled with 时间, one
        // whose first option mentions 烟, X, Y] give arrival=[first group] and room=[吸烟偏好,
        // 楼层及其他偏好(多选), untitled Y], because isOther lets only the first non-smoking group take
        // that label.
        if (mSpecialNeedList != null) {
            boolean isOther = false;
            for (int i = 0; i < mSpecialNeedList.size(); i++) {
                if (mSpecialNeedList.get(i) != null && !TextUtils.isEmpty(mSpecialNeedList.get(i).title) && mSpecialNeedList.get(i).title.contains("时间")) {
                    specialNeedItem2.title = "预计抵达时间";
                    specialNeedItem2.des = mSpecialNeedList.get(i).desc;
                    HotelSpecialNeed hotelSpecialNeed = new HotelSpecialNeed();
                    // The new group shares the original selects list, so isChecked flags set later
                    // are visible through both this group and mSpecialNeedList.
                    hotelSpecialNeed.selects = mSpecialNeedList.get(i).selects;
                    specialNeedItem2.list.add(hotelSpecialNeed);
                } else {
                    HotelSpecialNeed hotelSpecialNeed = new HotelSpecialNeed();
                    int j = 0;
                    // Non-time groups that are null or have no options are dropped entirely.
                    if (mSpecialNeedList.get(i) != null && mSpecialNeedList.get(i).selects != null && mSpecialNeedList.get(i).selects.size() > 0) {
                        HotelSpecialNeed.HotelSpecailNeedSelect selectFirst = mSpecialNeedList.get(i).selects.get(j);

                        if (!TextUtils.isEmpty(selectFirst.cn) && selectFirst.cn.contains("烟")) {
                            hotelSpecialNeed.title = "吸烟偏好";
                        } else if (!isOther) {
                            hotelSpecialNeed.title = "楼层及其他偏好(多选)";
                            isOther = true;
                        }
                        hotelSpecialNeed.selects = mSpecialNeedList.get(i).selects;
                        specialNeedItem1.list.add(hotelSpecialNeed);
                    }
                }
            }
        }
        // Must run after both sections are filled and before the items reach the adapter, so rows
        // are drawn already checked.
        setChecked();
        // Row order is head, room section, arrival section, end row; a section with no groups is
        // left out, while the head and end rows always appear.
        List<Object> items = new ArrayList<>();
        items.add(new SpecialNeedHeadItem());
        if (specialNeedItem1 != null && specialNeedItem1.list != null && specialNeedItem1.list.size() > 0) {
            items.add(specialNeedItem1);
        }
        if (specialNeedItem2 != null && specialNeedItem2.list != null && specialNeedItem2.list.size() > 0) {
            items.add(specialNeedItem2);
        }
        SpecialNeedEndItem specialNeedEndItem = new SpecialNeedEndItem();
        specialNeedEndItem.specialNeedsContent = specialNeedsContent;
        specialNeedEndItem.specailNeed = this;
        items.add(specialNeedEndItem);
        // Replaces the single placeholder item set in initContentView.
        multiTypeAdapter.setItems(items);
    }

    /**
     * 已选的特殊要求选项，默认进来就是选中状态
     */
    private void setChecked() {
        // Marks an option checked when its cn equals the cn of any previously chosen option; it
        // only sets flags, never clears them, and the same cn in two groups checks both.
        if (mSpecialNeedCheckedList != null && specialNeedItem1 != null && specialNeedItem1.list != null) {
            for (int i = 0; i < specialNeedItem1.list.size(); i++) {
                HotelSpecialNeed hotelSpecialNeed = specialNeedItem1.list.get(i);
                if (hotelSpecialNeed != null && hotelSpecialNeed.selects != null) {
                    for (int j = 0; j < hotelSpecialNeed.selects.size(); j++) {
                        for (int k = 0; k < mSpecialNeedCheckedList.size(); k++) {
                            if (hotelSpecialNeed.selects.get(j).cn.equals(mSpecialNeedCheckedList.get(k).cn)) {
                                hotelSpecialNeed.selects.get(j).isChecked = true;
                            }
                        }
                    }
                }
            }
        }
        // Same cn matching for the arrival-time section.
        if (mSpecialNeedCheckedList != null && mSpecialNeedCheckedList.size() > 0 && specialNeedItem2 != null && specialNeedItem2.list != null) {
            for (int i = 0; i < specialNeedItem2.list.size(); i++) {
                HotelSpecialNeed hotelSpecialNeed = specialNeedItem2.list.get(i);
                if (hotelSpecialNeed != null && hotelSpecialNeed.selects != null) {
                    for (int j = 0; j < hotelSpecialNeed.selects.size(); j++) {
                        for (int k = 0; k < mSpecialNeedCheckedList.size(); k++) {
                            if (hotelSpecialNeed.selects.get(j).cn.equals(mSpecialNeedCheckedList.get(k).cn)) {
                                hotelSpecialNeed.selects.get(j).isChecked = true;
                            }
                        }
                    }
                }
            }
        }
    }

    private void quit() {
        // Rebuilt from the current flags, so options unchecked on this page are not returned.
        mSpecialNeedCheckedList = getSelectedList();
        Intent intent = new Intent();
        intent.putExtra("specialNeedCheckedList", mSpecialNeedCheckedList);
        // With empty text the extra is omitted, so the caller finds no specialNeedsContent key.
        if (!TextUtils.isEmpty(specialNeedsContent)) {
            intent.putExtra("specialNeedsContent", specialNeedsContent);
        }
        // Both the confirm button and the header back button end here, so leaving either way
        // returns RESULT_OK with the current selection.
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void initContentView() {
        super.initContentView();

        setContentView(R.layout.ih_global_hotel_special_need);
        (findViewById(R.id.confirm_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        (findViewById(R.id.common_head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1, Utils.dpToPx(this, 12.0F), Color.parseColor("#edf0f5")) {
        });
        multiTypeAdapter = new MultiTypeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(multiTypeAdapter);
        // Every item class is registered before setItems so the adapter can map each item to its
        // row view.
        multiTypeAdapter.register(SpecialNeedHeadItem.class, new SpecialNeedHeadItemView());
        multiTypeAdapter.register(SpecialNeedItem.class, new SpecialNeedItemView());
        multiTypeAdapter.register(SpecialNeedEndItem.class, new SpecialNeedEndItemView());

        // Placeholder so the list has an item until initData supplies the real rows.
        List<Object> items = new ArrayList<>();
        items.add(new SpecialNeedItem());
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void oncheckSpecailNeed() {
        // Rebinds every row, so all sections redraw after one option changes.
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSpecialNeedsContent(String specialNeedsContent) {
        // Only stored here; it reaches the caller when quit builds the result.
        this.specialNeedsContent = specialNeedsContent;
    }
}
