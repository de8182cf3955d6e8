/*
 * Lets the user pick one email address or one phone number from their saved customers and returns
 * the pick to the caller. The selectEmailOrPhone intent carries the mode and the current value.
 * onCreate reads them and starts getCustomers. The request result arrives in onTaskPost or
 * onTaskError, which switch between the content, error and no-result views. getEmailViewData turns
 * customers into unique, non-empty entries, marking the current value. Tapping a row sets
 * RESULT_OK with the mode and chosen text and closes the screen.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.CustomerGetResp;
import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.request.CustomerGetReq;
import com.velralio.hotel.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HotelSelectEmailActivity extends BaseVolleyActivity<IResponse<?>> {
    /**
     * The last parsed customer response; it is replaced on each successful load.
     */
    private CustomerGetResp m_customesData;

    public static final int SELECT_EMAIL = 0;
    public static final int SELECT_PHONE = 1;
    /**
     * Intent extra keys shared by the launching intent and the result intent.
     */
    public static final String SELECT_RESULT = "result";
    public static final String SELECT_TYPE = "type";
    /**
     * The currently chosen value; it starts from the launching intent and is overwritten when a
     * row is tapped.
     */
    public String selectedString;
    public View content_layout;
    public View rl_err;
    public View no_result;
    /**
     * SELECT_EMAIL or SELECT_PHONE; any other value is handled like SELECT_PHONE in
     * getEmailViewData.
     */
    public int type;
    EmailAdapter adapter;

    /**
     * Builds the launching intent; the caller is expected to start it for a result, because the
     * pick comes back through setResult.
     */
    public static Intent selectEmailOrPhone(Context context, String selectedEmailOrPhone, int type) {
        Intent intent = new Intent(context, HotelSelectEmailActivity.class);
        intent.putExtra(SELECT_TYPE, type);
        intent.putExtra(SELECT_RESULT, selectedEmailOrPhone);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        if (getIntent() != null) {
            // A missing type extra defaults to email mode.
            type = getIntent().getIntExtra(SELECT_TYPE, SELECT_EMAIL);
            selectedString = getIntent().getStringExtra(SELECT_RESULT);
        }
        content_layout = findViewById(R.id.content_layout);
        rl_err = findViewById(R.id.rl_netnerror);
        no_result = findViewById(R.id.customer_noresults_layout);
        // Tapping the no-result or error view retries the load.
        no_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCustomers();
            }
        });
        rl_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCustomers();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EmailAdapter(this);
        recyclerView.setAdapter(adapter);
        // The back button is routed to this activity's onClick.
        findViewById(R.id.common_head_back).setOnClickListener(this);
        getCustomers();
    }

    /**
     * Hides all three state views while the request runs, so nothing stale shows until onTaskPost
     * or onTaskError picks one. It asks for page 0 with up to 100 customers; there is no paging
     * beyond that.
     */
    private void getCustomers() {
        content_layout.setVisibility(View.GONE);
        rl_err.setVisibility(View.GONE);
        no_result.setVisibility(View.GONE);
        CustomerGetReq getReq = new CustomerGetReq();
        try {
            getReq.pageSize = 100;
            getReq.pageIndex = 0;
        } catch (JSONException e) {
            LogWriter.logExceptionWithLevel(e, 0);
        }
        requestHttp(getReq, HotelAPI.HOTEL_CUSTOMER_EMAIL,
                StringResponse.class, true);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the window is locked.
        if (isWindowLocked()) {
            return;
        }
        int id = v.getId();
        if (R.id.common_head_back == id) {
            back();
        }
    }

    @Override
    public void onTaskError(ElongRequest tag, NetFrameworkError errorInfo) {
        super.onTaskError(tag, errorInfo);
        // The request's Husky tag is the HotelAPI value given to requestHttp, so only
        // customer-list failures switch to the error view.
        HotelAPI action = (HotelAPI) tag.getRequestOption().getHusky();
        switch (action) {
            case HOTEL_CUSTOMER_EMAIL:
                content_layout.setVisibility(View.GONE);
                rl_err.setVisibility(View.VISIBLE);
                no_result.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_activity_hotel_select_email);
    }

    @Override
    public void onTaskPost(ElongRequest tag, IResponse<?> response) {
        super.onTaskPost(tag, response);
        JSONObject jsonObj = null;
        if (response != null) {
            try {
                jsonObj = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            } catch (JSONException e) {
                LogWriter.logError("PluginBaseActivity", "", e);
                return;
            }
        }
        if (null == jsonObj) {
            return;
        }
        if (!checkJSONResponse(jsonObj)) {
            return;
        }
        HotelAPI action = (HotelAPI) tag.getRequestOption().getHusky();
        switch (action) {
            case HOTEL_CUSTOMER_EMAIL:
                // The object is serialised again and bound to CustomerGetResp; a null result
                // becomes an empty response object.
                m_customesData = JSON.parseObject(jsonObj.toString(), CustomerGetResp.class);
                if (m_customesData == null) {
                    m_customesData = new CustomerGetResp();
                }
                List<EmailViewData> data;
                // Customers that yield no usable entry still reach the content branch, so the list
                // can show empty without the no-result view.
                if (m_customesData.getCustomers().size() > 0) {
                    data = getEmailViewData(m_customesData.getCustomers());
                    adapter.setItems(data);
                    adapter.notifyDataSetChanged();
                    content_layout.setVisibility(View.VISIBLE);
                    rl_err.setVisibility(View.GONE);
                    no_result.setVisibility(View.GONE);
                } else {
                    content_layout.setVisibility(View.GONE);
                    rl_err.setVisibility(View.GONE);
                    no_result.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the email or the phone number by mode and skips empty values and repeats, keeping the
     * first occurrence. For example, emails "a@x", "", "a@x", "b@x" with selectedString "b@x" give
     * [a@x unselected, b@x selected].
     */
    public List<EmailViewData> getEmailViewData(List<HotelCustomerEntity> items) {
        List<EmailViewData> data = new ArrayList<>();
        HashSet<String> uniqueSet = new HashSet<>();
        for (HotelCustomerEntity customer : items) {
            String email;
            if (type == SELECT_EMAIL) {
                email = customer.email;
            } else {
                email = customer.phoneNo;
            }
            if (TextUtils.isEmpty(email) || uniqueSet.contains(email)) {
                continue;
            }
            EmailViewData viewData = new EmailViewData();
            viewData.text = email;
            viewData.selected = email.equals(selectedString);
            data.add(viewData);
            uniqueSet.add(email);
        }
        return data;
    }

    /**
     * One row: the shown text and whether it matches the current selection.
     */
    final class EmailViewData {
        String text;
        boolean selected;
    }

    final class EmailViewHolder extends RecyclerView.ViewHolder {
        final ImageView selectedImg;
        final TextView nameView;
        final View itemView;

        public EmailViewHolder(View itemView) {
            super(itemView);
            selectedImg = (ImageView) itemView.findViewById(R.id.selected_img);
            nameView = (TextView) itemView.findViewById(R.id.name);
            this.itemView = itemView;
        }
    }

    /**
     * Uses the inner holder type through createItemHolder and bindItemHolder, which the
     * RecyclerView callbacks delegate to.
     */
    final class EmailAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<EmailViewData> items = new ArrayList<>();

        public EmailAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the list reference without notifying; the caller calls notifyDataSetChanged
         * afterwards.
         */
        public void setItems(List<EmailViewData> items) {
            this.items = items;
        }

        public EmailViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.ih_select_email_item, null);
            return new EmailViewHolder(view);
        }

        public void bindItemHolder(final EmailViewHolder holder, final int position) {

            EmailViewData viewData = items.get(position);
            holder.nameView.setText(viewData.text);
            // The selected row shows the check image and the main colour; other rows use dark grey
            // and hide the image.
            if (viewData.selected) {
                holder.selectedImg.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(getResources().getColor(R.color.ih_main_color));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.ih_color_333333));
                holder.selectedImg.setVisibility(View.GONE);
            }
            // The position is fixed at bind time. A tap clears every selection, marks this row,
            // stores its text, returns it with the type as RESULT_OK and leaves through back().
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (EmailViewData item : items) {
                        item.selected = false;
                    }
                    items.get(position).selected = true;
                    selectedString = items.get(position).text;
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_TYPE, type);
                    intent.putExtra(SELECT_RESULT, selectedString);
                    setResult(Activity.RESULT_OK, intent);
                    back();
                }
            });
        }


        @Override
        public int getItemCount() {
            // Null-safe because setItems accepts any list reference.
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((EmailViewHolder) holder, position);
        }
    }
}
