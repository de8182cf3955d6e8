/*
 * Lists a hotel's suppliers by short name, each with a button that opens its licence image in
 * HotelSupplyImageActivity. The data comes from a serialised HotelSupplierInfoResponse in the
 * "hotelsupplierinfo" extra. initContentView sets up the title and the list view, and onCreate
 * checks the data and attaches the adapter. AdapterSupplierInfo reuses row views through
 * ViewHolder tags and fills them in bindDataToView from the shared listSupplierInfo field.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelSupplierInfoResponse;
import com.velralio.hotel.entity.SupplierInfo;
import com.velralio.hotel.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelSupplyInfoActivity extends BaseVolleyActivity {

    private TextView txtTitle;
    private ShowAllListView listView;
    HotelSupplierInfoResponse supplierInfoResponse;
    /**
     * Read directly by the adapter; onCreate replaces it with the response's own list.
     */
    private List<SupplierInfo> listSupplierInfo = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        supplierInfoResponse = (HotelSupplierInfoResponse) getIntent().getSerializableExtra("hotelsupplierinfo");
        // The screen closes at once if the extra is missing, or if the supplier list is null,
        // empty or has nowhere to be shown.
        if (supplierInfoResponse == null || supplierInfoResponse.supplier == null) {
            finish();
            return;
        }
        listSupplierInfo = supplierInfoResponse.supplier;
        if (listSupplierInfo.size() <= 0) {
            finish();
            return;
        }
        AdapterSupplierInfo adapter = new AdapterSupplierInfo();
        // listView is found in initContentView; a layout without that id ends the screen here.
        if (listView == null) {
            finish();
            return;
        }
        listView.setAdapter(adapter);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.ih_hotel_supplier_info_activity);
        txtTitle = (TextView) findViewById(R.id.common_head_title_center);
        if (txtTitle != null) {
            txtTitle.setText("供应商证照信息");
            txtTitle.setVisibility(View.VISIBLE);
        }
        listView = (ShowAllListView) findViewById(R.id.hotel_supplier_info_listview);
    }

    /**
     * Out-of-range positions and null entries leave the row as it was, so a recycled row can keep
     * old content. The divider is hidden only on the last row; with three suppliers, rows 0 and 1
     * show it and row 2 does not.
     */
    private void bindDataToView(final int position, ViewHolder viewHolder) {
        if (listSupplierInfo == null || listSupplierInfo.size() <= position) {
            return;
        }
        final SupplierInfo supplierInfo = listSupplierInfo.get(position);
        if (supplierInfo == null) {
            return;
        }
        viewHolder.nameText.setText(supplierInfo.shortName);

        if (position == listSupplierInfo.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Passes the licence URL under the same key that HotelSupplyImageActivity reads.
        viewHolder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HotelSupplyInfoActivity.this, HotelSupplyImageActivity.class);
                intent.putExtra("supplierImgUrl", supplierInfo.licenseUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * Has no data of its own; count and items come from listSupplierInfo, guarded against null and
     * out-of-range positions.
     */
    class AdapterSupplierInfo extends BaseAdapter {
        @Override
        public int getCount() {
            if (listSupplierInfo != null) {
                return listSupplierInfo.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (listSupplierInfo != null && position < listSupplierInfo.size()) {
                return listSupplierInfo.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHoldert;
            // New rows are inflated and their views cached in a ViewHolder tag; recycled rows
            // reuse that tag before binding.
            if (convertView == null) {
                convertView = LayoutInflater.from(HotelSupplyInfoActivity.this).inflate(R.layout.ih_item_hotel_supplier, null);
                viewHoldert = new ViewHolder();
                viewHoldert.nameText = (TextView) convertView.findViewById(R.id.item_hotel_supplier_name);
                viewHoldert.checkButton = (TextView) convertView.findViewById(R.id.item_hotel_supplier_check_btn);
                viewHoldert.divider = convertView.findViewById(R.id.item_hotel_supplier_sp);
                convertView.setTag(viewHoldert);
            } else {
                viewHoldert = (ViewHolder) convertView.getTag();
            }
            bindDataToView(position, viewHoldert);
            return convertView;
        }
    }

    /**
     * Caches one row's name text, check button and divider to avoid repeated findViewById calls.
     */
    class ViewHolder {
        public TextView nameText;
        public TextView checkButton;
        public View divider;
    }
}
