/*
 * Runs the ticket section of the hotel order fill-in page when the order includes scenic tickets.
 * loadData sends the ticket product ids to fetch a dynamic form template. handleTemplateResponse
 * parses the reply, and updateViews then picks the cheapest date for each ticket and draws one row
 * per ticket, with a date grid, the market price, a details link and, where the template asks for
 * them, passenger slots. Each ticket's choices (calendar index, date-confirmed flag, passengers
 * and required passenger count) live in its own status entity, which price calculation,
 * validateInput and fillSubmitParam read back. initViews must run before setListeners and before
 * any drawing, because they use the views it finds.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelSelectTicketCustomerActivity;
import com.velralio.hotel.adapter.HotelTicketDateGridAdapter;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.GetDynamicFormTemplateResp;
import com.velralio.hotel.entity.GetHotelTicketProduct;
import com.velralio.hotel.entity.GetTicketInfo;
import com.velralio.hotel.entity.GetTicketPriceCalendar;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelTicketInfo;
import com.velralio.hotel.entity.HotelTicketStatusEntity;
import com.velralio.hotel.entity.ResourceFillInInfo;
import com.velralio.hotel.entity.SceneryOrderInfo;
import com.velralio.hotel.entity.TickPassengerInfo;
import com.velralio.hotel.entity.TicketContactInfo;
import com.velralio.hotel.ui.SpecialGridView;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 门票
 */
public class HotelOrderFillinTicketFunction extends HotelOrderFillinFunctionModel implements
        View.OnClickListener {
    /**
     * Set once in the constructor. When false, loadData sends nothing, updateViews hides the
     * section, and calculateTicketPrice, fillSubmitParam and getTotalTickets produce nothing or
     * zero.
     */
    private boolean withTickets = false;

    /**
     * Source of ticketInfos and of the per-room ticket count that getTotalTickets multiplies by
     * the room count.
     */
    private GetHotelTicketProduct ticketProduct;

    /**
     * Tickets in one fixed order, used for the rows, for matching template entries by index and
     * for submission. Stays null unless withTickets is true and a product was given, and most
     * methods then do nothing.
     */
    private List<GetTicketInfo> ticketInfos;

    /** 容器 **/
    private LinearLayout containerLayout;

    /** 发票规则 **/
    private LinearLayout invoiceRuleLayout;

    /**
     * Only its ArriveDate and LeaveDate are read here, by the date grid adapter. fillSubmitParam
     * writes to the parameter passed to it, not to this field.
     */
    private HotelOrderSubmitParam submitParam;

    /** 门票列表 **/
    private LinearLayout ticketLayout;

    /** 联系人布局 **/
    private LinearLayout contactsLayout;

    /** 联系人分割线布局 **/
    private View contactsDivider;

    /** 联系人图标 **/
    private ImageView customerImage;

    /** 联系人姓名 **/
    private TextView contactsName;

    /** 联系人证件类型 **/
    private TextView contactsIdType;

    /**
     * Null until handleTemplateResponse parses a reply. Its resource fill-in entries are matched
     * to ticketInfos by position, and its contact template decides whether a contact must be
     * chosen.
     */
    private GetDynamicFormTemplateResp formTemplate;

    /**
     * One flag for all ticket rows. A click on any row's date selector flips it, so whether the
     * next row opens or closes depends on the previous click elsewhere. Choosing a date resets it
     * to false.
     */
    private boolean dateExpanded;

    /**
     * Starts empty. onContactResult replaces it with the selector's result, which may be null.
     * Only the first entry is shown and submitted.
     */
    private ArrayList<TicketContactInfo> selectedContacts = new ArrayList<TicketContactInfo>();

    public HotelOrderFillinTicketFunction(HotelOrderActivity activity, boolean withTickets,
            GetHotelTicketProduct ticketProduct, HotelOrderSubmitParam submitParam) {
        super(activity);
        this.withTickets = withTickets;
        this.ticketProduct = ticketProduct;
        if (this.withTickets && this.ticketProduct != null) {
            ticketInfos = ticketProduct.getTicketInfoes();
        }
        this.submitParam = submitParam;
    }

    @Override
    public void initViews(boolean readOnly) {
        containerLayout = (LinearLayout) findView(R.id.hotel_order_fillin_ticket_container_layout);
        invoiceRuleLayout = (LinearLayout) findView(R.id.hotel_order_fillin_ticket_invoice_rule);
        ticketLayout = (LinearLayout) findView(R.id.hotel_order_fillin_ticket_layout);
        contactsLayout = (LinearLayout) findView(R.id.hotel_order_fillin_ticket_contacts_layout);
        contactsDivider = findView(R.id.hotel_order_fillin_ticket_num_divider_contacts);
        customerImage = (ImageView) findView(R.id.ticket_contacts_customer_image);
        contactsName = (TextView) findView(R.id.contacts_name);
        contactsIdType = (TextView) findView(R.id.contacts_id_type);
        // In read-only mode the container and invoice rules start hidden. A later updateViews with
        // tickets still makes them visible.
        if (readOnly) {
            containerLayout.setVisibility(View.GONE);
            invoiceRuleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Rows are drawn only after this request's reply reaches handleTemplateResponse, so
        // without tickets nothing is rendered here.
        if (withTickets) {
            requestFormTemplate();
        }
    }

    @Override
    public void setListeners() {
        // Both views lead to onClick, which opens the contact selector. They come from initViews,
        // so it must run first.
        contactsLayout.setOnClickListener(this);
        customerImage.setOnClickListener(this);
    }

    /** 请求动态表单模板 **/
    private void requestFormTemplate() {
        // The body carries each ticket's product id as a string, e.g. ids 101 and 205 give
        // ["101","205"]. Nothing is sent when ticketInfos is null, but an empty list is still
        // sent.
        JSONObject request = JSONInterfaceManager.buildPostRequest();
        List<String> ticketIdList = new ArrayList<String>();
        int size = 0;
        if (null != ticketInfos) {
            size = ticketInfos.size();
            for (int i = 0; i < size; i++) {
                ticketIdList.add(String.valueOf(ticketInfos.get(i).getProductId()));
            }
            request.put("ticketIdList", ticketIdList);
            RequestOption requestOption = new RequestOption();
            requestOption.setJsonParam(request);
            // The request goes through the activity, and no reply handler is set here.
            // handleTemplateResponse is the public method that takes the response JSON.
            activity.requestHttp(requestOption, HotelAPI.getDynamicFormTemplate,
                    StringResponse.class, true);
        }
    }

    public void handleTemplateResponse(JSONObject response) {
        // The response is turned back into a string and mapped onto GetDynamicFormTemplateResp. A
        // null result leaves the previous template and the views unchanged.
        formTemplate = JSON.parseObject(response.toString(), GetDynamicFormTemplateResp.class);
        if (formTemplate != null) {
            updateViews();
        }
    }

    /** 初始化界面 **/
    private void updateViews() {
        if (withTickets) {
            containerLayout.setVisibility(View.VISIBLE);
            invoiceRuleLayout.setVisibility(View.VISIBLE);
            // With tickets, some general order inputs are changed: the bottom divider and invoice
            // trigger are hidden, and the area code field is disabled with its image hidden.
            findView(R.id.hotel_order_fillin_input_bottom_didiver).setVisibility(View.GONE);
            findView(R.id.hotel_fillin_invoice_trigger).setVisibility(View.GONE);
            findView(R.id.login_areacode).setEnabled(false);
            ImageView areaImage = (ImageView) findView(R.id.tv_areacode_image);
            areaImage.setVisibility(View.GONE);
            // The contact row is shown only when the contact template lists ID card types.
            // validateInput uses the same check to require a contact.
            if (hasContactIdTypes()) {
                contactsDivider.setVisibility(View.VISIBLE);
                contactsLayout.setVisibility(View.VISIBLE);
            } else {
                contactsDivider.setVisibility(View.GONE);
                contactsLayout.setVisibility(View.GONE);
            }
            // This must come before renderTickets, which reads each status's selected index to
            // choose the calendar entry it shows.
            selectCheapestPrices();
            renderTickets();
        } else {
            containerLayout.setVisibility(View.GONE);
            invoiceRuleLayout.setVisibility(View.GONE);
        }
    }

    /** 默认选择最便宜的日期 **/
    private void selectCheapestPrices() {
        int size = 0;
        if (null != ticketInfos && ticketInfos.size() > 0) {
            size = ticketInfos.size();
            for (int i = 0; i < size; i++) {
                GetTicketInfo ticketInfo = ticketInfos.get(i);
                int lowestIndex = 0;
                List<GetTicketPriceCalendar> priceCalendars = ticketInfo.getTicketPriceCalendar();
                // A ticket with no calendar keeps whatever index its status already holds.
                if (null == priceCalendars || priceCalendars.size() <= 0) {
                    continue;
                }
                int priceCalendarsNum = priceCalendars.size();
                int lowestPrice = priceCalendars.get(0).getPrice().intValue();
                // Prices are compared after dropping the fraction, and ties keep the earlier
                // entry. For example, prices 120.5, 99.9 and 99.0 become 120, 99 and 99, so index
                // 1 is chosen.
                for (int j = 1; j < priceCalendarsNum; j++) {
                    int price = priceCalendars.get(j).getPrice().intValue();
                    if (price < lowestPrice) {
                        lowestPrice = price;
                        lowestIndex = j;
                    }
                }
                // Only the index is stored, not the date-confirmed flag. The row's date text and
                // validateInput's date check still wait for the user to pick a date in the grid.
                ticketInfo.getTicketStatus().setSelectDataIndex(lowestIndex);
            }
        }
        // Runs even without tickets; calculateTicketPrice then gives 0.
        activity.getPriceModelInfo().setTicketPrice(calculateTicketPrice());
    }

    /** 绘制门票项 **/
    public void renderTickets() {
        // Every row is rebuilt from scratch rather than updated in place, so this can be called
        // after any status change, such as a date or passenger choice.
        if (null != ticketInfos && ticketInfos.size() > 0) {
            if (null != ticketLayout && ticketLayout.getChildCount() > 0) {
                ticketLayout.removeAllViews();
            }
            // The count label multiplies the per-room ticket count by the room count, e.g. 2
            // tickets per room and 3 rooms show 6.
            int roomCount = activity.getRoomCount();
            int size = ticketInfos.size();
            for (int i = 0; i < size; i++) {
                final View itemView = activity.getLayoutInflater().inflate(
                        R.layout.ih_hotel_order_fillin_select_ticket_customers, null);
                ticketLayout.addView(itemView);
                final GetTicketInfo ticketInfo = ticketInfos.get(i);
                String ticketName = ticketInfo.getProductName();
                String ticketCount = getFormattedString(R.string.ih_hotel_order_fillin_ticket_count,
                        ticketInfo.getTicketNum() * roomCount);
                HotelTicketStatusEntity status = ticketInfo.getTicketStatus();
                String dateText = "";
                String weekDay = "";
                String priceText = "";
                GetTicketPriceCalendar priceCalendar = null;
                // The selected index picks the calendar entry. Without a calendar, a new empty
                // GetTicketPriceCalendar is used, so the market price line still reads from an
                // object.
                if (null != ticketInfo.getTicketPriceCalendar()
                        && ticketInfo.getTicketPriceCalendar().size() > 0) {
                    priceCalendar = ticketInfo.getTicketPriceCalendar().get(
                            status.getSelectDataIndex());
                } else {
                    priceCalendar = new GetTicketPriceCalendar();
                }
                // 已选择日期时显示日期
                if (status.isDataSelect()) {
                    dateText = priceCalendar.getDate();
                    // The date must be in yyyy-MM-dd form. It is parsed only to get the weekday,
                    // which is shown after the date with two spaces between.
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                    Date parseDate = null;
                    try {
                        parseDate = simpleDate.parse(dateText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parseDate);
                    weekDay = HotelUtils.formatWeekDay(calendar);
                    ((TextView) itemView.findViewById(R.id.hotel_order_fillin_ticker_date))
                            .setText(dateText + "  " + weekDay);
                }
                // intValue drops the fraction before formatting with the yuan sign, e.g. 88.9
                // shows as 88.
                priceText = getFormattedString(
                        R.string.ih_hotel_order_fillin_ticket_marketprice,
                        activity.getPriceString(priceCalendar.getMarketPrice().intValue(), "¥"));

                ((TextView) itemView.findViewById(R.id.hotel_order_fillin_ticket_name))
                        .setText(ticketName);
                ((TextView) itemView.findViewById(R.id.hotel_order_fillin_ticker_num))
                        .setText(ticketCount);
                ((TextView) itemView.findViewById(R.id.hotel_order_fillin_ticket_market))
                        .setText(priceText);
                // 触发时间选择
                itemView.findViewById(R.id.hotel_order_fillin_ticker_date_select)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicks are ignored while the activity window is locked. Every
                                // onClick handler in this class starts with the same guard.
                                if (activity.isWindowLocked()) {
                                    return;
                                }
                                // The shared flag is flipped before the grid is rebuilt, so
                                // setupDateGrid shows or hides it from the new value.
                                dateExpanded = !dateExpanded;
                                setupDateGrid(ticketInfo, itemView);
                                HotelProjecMarktTools.trackEvent(activity, "hotelFillingOrderPage", "ticketdate");
                            }
                        });
                // 查看门票详情 start
                final String getTicketId = String.valueOf(ticketInfo.getProductId());
                final String getSceneryId = String.valueOf(ticketInfo.getSceneryId());
                TextView tvTicketDetailInfo = ((TextView) itemView
                        .findViewById(R.id.hotel_order_fillin_ticket_details));
                tvTicketDetailInfo.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        if (activity.isWindowLocked()) {
                            return;
                        }
                        try {
                            // The detail page is opened through Mantis by package and action, with
                            // the ticket and scenery ids as strings. Any exception while building
                            // or starting the intent is caught and printed, and the tracking event
                            // is still sent.
                            Intent intent = Mantis.getPluginMainIntent(activity,RouteConfig.TicketsInstructionActivity.getPackageName(), 
                                    RouteConfig.TicketsInstructionActivity.getAction());
                            intent.putExtra("ticketId", getTicketId);
                            intent.putExtra("sceneryId", getSceneryId);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        HotelProjecMarktTools.trackEvent(activity, "hotelFillingOrderPage", "ticketdetail");
                    }
                });
                // 查看门票详情 end
                if (hasPassengerTemplate(i)) {
                    // Passenger slots appear only when the template entry at the same index has a
                    // passenger template. Both the icon and the slot list open the selector for
                    // this ticket index.
                    itemView.findViewById(R.id.hotel_order_fillin_ticket_num_divider_customer)
                            .setVisibility(View.VISIBLE);
                    // 有出行人
                    itemView.findViewById(R.id.hotel_order_fillin_ticket_linearlayout).setVisibility(
                            View.VISIBLE);
                    ImageView customerImage = (ImageView) itemView
                            .findViewById(R.id.ticket_customer);
                    // The loop index is copied into a final local so the listener opens the
                    // selector for this row's ticket.
                    final int itemIndex = i;
                    customerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity.isWindowLocked()) {
                                return;
                            }
                            openPassengerSelector(itemIndex);
                        }
                    });
                    // Also sets the required passenger count that validateInput and
                    // fillSubmitParam read later.
                    setupCustomerList(ticketInfo, itemView, i, roomCount);
                }
            }
        }
    }

    /**
     * A new adapter is built on each toggle from the ticket's calendar and the stay's arrive and
     * leave dates. The grid, its arrow and its bottom bar are then shown or hidden together
     * according to dateExpanded.
     */
    private void setupDateGrid(GetTicketInfo ticketInfo, final View itemView) {
        List<GetTicketPriceCalendar> priceCalendars = ticketInfo.getTicketPriceCalendar();
        HotelTicketDateGridAdapter adapter = new HotelTicketDateGridAdapter(activity,
                priceCalendars, submitParam.ArriveDate, submitParam.LeaveDate);
        HotelTicketStatusEntity status = ticketInfo.getTicketStatus();
        // With no confirmed date, no cell is highlighted (-1), even though selectCheapestPrices
        // has already stored an index.
        if (!status.isDataSelect()) {
            adapter.setSelection(-1);
        } else {
            adapter.setSelection(status.getSelectDataIndex());
        }
        final SpecialGridView dateGrid = (SpecialGridView) itemView
                .findViewById(R.id.hotel_ticket_date_grid);
        dateGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        dateGrid.setAdapter(adapter);
        if (dateExpanded) {
            dateGrid.setVisibility(View.VISIBLE);
            ImageView arrow = (ImageView) itemView
                    .findViewById(R.id.hotel_order_fillin_roomcount_arrow);
            arrow.setBackgroundResource(R.drawable.ih_customer_service_hint_arrow_up);
            itemView.findViewById(R.id.hotel_ticket_date_grid_bottom).setVisibility(View.VISIBLE);
        } else {
            dateGrid.setVisibility(View.GONE);
            ImageView arrow = (ImageView) itemView
                    .findViewById(R.id.hotel_order_fillin_roomcount_arrow);
            arrow.setBackgroundResource(R.drawable.ih_customer_service_hint_arrow);
            itemView.findViewById(R.id.hotel_ticket_date_grid_bottom).setVisibility(View.GONE);
        }
        // The product id is compared as an int taken from its string form. The item listener finds
        // the ticket by this id in ticketInfos instead of keeping the ticketInfo reference.
        final int selectID_show = Integer.valueOf(String.valueOf(ticketInfo.getProductId()));
        dateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a cell closes the grid state, confirms the date, and stores the cell
                // position as the calendar index. It then recomputes the ticket total, redraws all
                // rows and asks the activity to refresh prices, so resetPrice sees the new total.
                // The search stops at the first ticket with the matching id.
                dateExpanded = false;
                int size = ticketInfos.size();
                for (int i = 0; i < size; i++) {
                    GetTicketInfo ticket = ticketInfos.get(i);
                    int getId = Integer.valueOf(String.valueOf(ticket.getProductId()));
                    if (getId == selectID_show) {
                        HotelTicketStatusEntity status = ticket.getTicketStatus();
                        status.setDataSelect(true);
                        status.setSelectDataIndex(position);
                        activity.getPriceModelInfo().setTicketPrice(calculateTicketPrice());
                        renderTickets();
                        activity.resetPrice(false);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds one ticket row's passenger slots. The ticket type in the template entry at
     * resourceIndex sets how many passengers are needed.
     */
    private void setupCustomerList(GetTicketInfo ticketInfo, View itemView,
            final int resourceIndex, int roomCount) {
        LinearLayout linearlayout_select_customer = (LinearLayout) itemView
                .findViewById(R.id.hotel_order_fillin_ticket_selectcustomer_linearlayout);
        if (linearlayout_select_customer.getChildCount() > 0) {
            linearlayout_select_customer.removeAllViews();
        }
        HotelTicketStatusEntity status = ticketInfo.getTicketStatus();
        int count = 0;
        String ticketType = ((ResourceFillInInfo) formTemplate.getResourceFillInInfos().get(
                resourceIndex)).getTicketType();
        // Type "A" needs one passenger per ticket across all rooms, e.g. 2 rooms × 3 tickets = 6
        // slots. Any other type needs a single passenger.
        if (ticketType.equals("A")) {
            count = roomCount * ticketInfo.getTicketNum();
        } else {
            count = 1;
        }
        status.setTickPassengerCount(count);
        ArrayList<TicketContactInfo> selectedCustomers = status.getPassengerCustomer();
        // If the required count has shrunk, the chosen passengers are cut to the first count
        // entries, and this new list is stored back on the status.
        if (selectedCustomers.size() > count) {
            selectedCustomers = new ArrayList<TicketContactInfo>(selectedCustomers.subList(0,
                    count));
            status.setPassengerCustomer(selectedCustomers);
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int i = 0; i < count; i++) {
            View customerItem = inflater.inflate(R.layout.ih_ticket_selectcustome, null);
            TextView nameText = (TextView) customerItem.findViewById(R.id.name);
            TextView tvtIdCardType = (TextView) customerItem.findViewById(R.id.id_type);
            View line = customerItem.findViewById(R.id.ticket_select_line); // 间隔线
            // Slots beyond the chosen passengers stay blank. The ID line appears only when both
            // the ID number and the type name are non-empty, shown as the type name followed by
            // the number.
            if (selectedCustomers != null && selectedCustomers.size() > 0
                    && i < selectedCustomers.size()) {
                TicketContactInfo customerCard = selectedCustomers.get(i);
                nameText.setText(customerCard.getName());
                if (HotelUtils.isNotEmpty(customerCard.getIdCard())
                        && HotelUtils.isNotEmpty(customerCard.getIdCardTypeName())) {
                    tvtIdCardType.setVisibility(View.VISIBLE);
                    tvtIdCardType.setText(customerCard.getIdCardTypeName()
                            + customerCard.getIdCard());
                }
            }
            // The last slot hides its separator line.
            if (i == count - 1) {
                line.setVisibility(View.GONE);
            }
            linearlayout_select_customer.addView(customerItem);
            // The listener sits on the whole slot container, so a tap on any slot opens the
            // passenger selector for this ticket. Each pass sets the same target again.
            linearlayout_select_customer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.isWindowLocked()) {
                        return;
                    }
                    openPassengerSelector(resourceIndex);
                }
            });
        }
    }

    /** 是否有联系人证件类型 **/
    private boolean hasContactIdTypes() {
        // False until the template arrives, and false when the contact template or its ID type
        // list is missing or empty.
        if (formTemplate != null && formTemplate.getContactTemplate() != null
                && formTemplate.getContactTemplate().getIdCardTypeList() != null
                && formTemplate.getContactTemplate().getIdCardTypeList().size() > 0) {
            return true;
        }
        return false;
    }

    /** 是否有出行人模板 **/
    private boolean hasPassengerTemplate(int resourceIndex) {
        // Template entries are matched to tickets by index, so an index past the end of the list
        // gives false.
        if (formTemplate != null && formTemplate.getResourceFillInInfos() != null
                && formTemplate.getResourceFillInInfos().size() > 0
                && resourceIndex < formTemplate.getResourceFillInInfos().size()
                && formTemplate.getResourceFillInInfos().get(resourceIndex).getPassengerTemplate() != null) {
            return true;
        }
        return false;
    }

    /** 出行人是否有证件信息 **/
    private boolean hasPassengerIdCardTypes(int resourceIndex) {
        // This also needs a non-empty ID type list in the passenger template.
        // openPassengerSelector uses the result to decide whether to pass ID types.
        if (formTemplate != null
                && formTemplate.getResourceFillInInfos() != null
                && formTemplate.getResourceFillInInfos().size() > 0
                && resourceIndex < formTemplate.getResourceFillInInfos().size()
                && formTemplate.getResourceFillInInfos().get(resourceIndex).getPassengerTemplate() != null
                && formTemplate.getResourceFillInInfos().get(resourceIndex).getPassengerTemplate()
                        .getIdCardTypeList() != null
                && formTemplate.getResourceFillInInfos().get(resourceIndex).getPassengerTemplate()
                        .getIdCardTypeList().size() > 0) {
            return true;
        }
        return false;
    }

    /** 打开联系人选择 **/
    private void openContactSelector() {
        // The same selector activity serves contacts and passengers. Here it is limited to one
        // person, always asked to show ID types, and given the current selection.
        Intent intent = new Intent(activity, HotelSelectTicketCustomerActivity.class);
        intent.putExtra("customer_selsecteds", selectedContacts);
        intent.putExtra("customer_personcount", 1);
        intent.putExtra("isShowIdType", true);
        if (formTemplate != null && formTemplate.getContactTemplate() != null) {
            intent.putExtra("idCardType",
                    formTemplate.getContactTemplate().getIdCardTypeList());
        }
        // The request code identifies the contact result. The activity is expected to pass it to
        // onContactResult.
        activity.startActivityForResult(intent, HotelOrderActivity.ACTIVITY_SELECT_TICKET_CONTACT);
    }

    /** 打开出行人选择 **/
    private void openPassengerSelector(int resourceIndex) {
        // An index outside ticketInfos opens nothing. The selector gets the current passengers and
        // the required count that setupCustomerList stored.
        if (ticketInfos != null && ticketInfos.size() > resourceIndex) {
            HotelTicketStatusEntity status = ticketInfos.get(resourceIndex).getTicketStatus();
            Intent intent = new Intent(activity, HotelSelectTicketCustomerActivity.class);
            intent.putExtra("customer_selsecteds",
                    status.getPassengerCustomer());
            intent.putExtra("customer_personcount",
                    status.getTickPassengerCount());
            intent.putExtra("fromId", resourceIndex);
            // ID types are passed only when the passenger template lists some. Otherwise the
            // selector is told to hide them.
            boolean isShowIdtype = hasPassengerIdCardTypes(resourceIndex);
            intent.putExtra("isShowIdType", isShowIdtype);
            if (isShowIdtype) {
                intent.putExtra("idCardType", formTemplate
                        .getResourceFillInInfos().get(resourceIndex)
                        .getPassengerTemplate().getIdCardTypeList());
            }
            // The request code identifies the passenger result. fromId carries the ticket index
            // back.
            activity.startActivityForResult(intent, HotelOrderActivity.ACTIVITY_SELECT_TICKET_CUSTOMER);
        }
    }

    @Override
    public void onClick(View v) {
        if (activity.isWindowLocked()) {
            return;
        }
        // Any other view id is ignored.
        int viewId = v.getId();
        if (viewId == R.id.hotel_order_fillin_ticket_contacts_layout) {
            openContactSelector();
        } else if (viewId == R.id.ticket_contacts_customer_image) {
            openContactSelector();
        }
    }

    /** 填写出行人回调 **/
    @SuppressWarnings("unchecked")
    public void onPassengerResult(Intent data) {
        // A missing fromId defaults to 0, so the first ticket is updated. An index outside the
        // list is ignored.
        int resourceIndex = data.getIntExtra("fromId", 0);
        if (ticketInfos != null && ticketInfos.size() > 0
                && resourceIndex < ticketInfos.size()) {
            // The returned list replaces the previous one as it is. The redraw that follows trims
            // it to the required count in setupCustomerList when the ticket has a passenger
            // template, and resetPrice refreshes the activity totals.
            ticketInfos.get(resourceIndex)
                    .getTicketStatus()
                    .setPassengerCustomer(
                            (ArrayList<TicketContactInfo>) data
                                    .getSerializableExtra("customer_selsecteds"));
            renderTickets();
            activity.resetPrice(false);
        }
    }

    /** 填写联系人回调 **/
    @SuppressWarnings("unchecked")
    public void onContactResult(Intent data) {
        // A missing extra leaves selectedContacts null. The else branch then clears the shown name
        // and ID, and validateInput treats this as no contact chosen.
        selectedContacts = (ArrayList<TicketContactInfo>) data
                .getSerializableExtra("customer_selsecteds");
        if (selectedContacts != null && selectedContacts.size() > 0) {
            TicketContactInfo newCustomer = selectedContacts.get(0);
            contactsName.setText(newCustomer.getName());
            // The ID line needs both the ID number and its type name; otherwise it is hidden.
            if (HotelUtils.isNotEmpty(newCustomer.getIdCard())
                    && HotelUtils.isNotEmpty(newCustomer.getIdCardTypeName())) {
                contactsIdType.setVisibility(View.VISIBLE);
                contactsIdType.setText(newCustomer.getIdCardTypeName()
                        + newCustomer.getIdCard());
            } else {
                contactsIdType.setVisibility(View.GONE);
            }
        } else {
            contactsName.setText("");
            contactsIdType.setText("");
            contactsIdType.setVisibility(View.GONE);
        }
    }

    /** 门票总价格 **/
    private double calculateTicketPrice() {
        // Adds price × per-room ticket count for each ticket that has a calendar and a
        // non-negative selected index, e.g. 80.0 × 2 + 50.0 × 1 = 210.0. A ticket whose date is
        // not yet confirmed still counts at its stored index.
        double price = 0;
        if (withTickets && ticketInfos != null) {
            int ticketCount = ticketInfos.size();
            for (int i = 0; i < ticketCount; i++) {
                GetTicketInfo ticketInfo = ticketInfos.get(i);
                HotelTicketStatusEntity status = ticketInfo.getTicketStatus();
                int selectIndex = status.getSelectDataIndex();
                int count = ticketInfo.getTicketNum();
                if (ticketInfo.getTicketPriceCalendar() != null
                        && ticketInfo.getTicketPriceCalendar().size() > 0 && selectIndex >= 0) {
                    double ticketPrice = ticketInfo.getTicketPriceCalendar().get(selectIndex)
                            .getPrice().doubleValue();
                    price += ticketPrice * count;
                }
            }
        }
        return price;
    }

    /**
     * Checks run in order and stop at the first failure with a message. Every ticket must have a
     * confirmed date, the passengers chosen must reach the total required, and a contact is needed
     * when the contact template lists ID types. With ticketInfos null, it returns true.
     */
    public boolean validateInput() {
        if (ticketInfos != null) {
            int tickPassengerCount = 0;
            int selectedPassengerCount = 0;
            int ticketCount = ticketInfos.size();
            for (int i = 0; i < ticketCount; i++) {
                HotelTicketStatusEntity status = ticketInfos.get(i).getTicketStatus();
                // Counts are summed over all tickets, so the passenger check compares totals
                // rather than each ticket on its own.
                tickPassengerCount += status.getTickPassengerCount();
                if (status.getPassengerCustomer() != null) {
                    selectedPassengerCount += status.getPassengerCustomer().size();
                }
                // The date check runs inside the loop, so a ticket without a confirmed date fails
                // before the passenger totals are compared.
                if (!status.isDataSelect()) {
                    HotelUtils.showMessage(activity,
                            activity.getString(R.string.ih_hotel_order_fillin_ticket_select_error),
                            true);
                    return false;
                }
            }
            if (tickPassengerCount > selectedPassengerCount) { // 门票出行人限制
                HotelUtils.showMessage(activity, "请选择出行人", true);
                return false;
            }
            if (hasContactIdTypes() && (selectedContacts == null || selectedContacts.size() == 0)) {
                HotelUtils.showMessage(activity, "请选择联系人", true);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the scenery order from the current choices. For each ticket it records the selected
     * price entry, quantity, type and passengers. It then sets the ticket contact, the two-decimal
     * totals, the total ticket count, and the scenery id and remark. Nothing is written without
     * tickets.
     */
    public void fillSubmitParam(HotelOrderSubmitParam submitParam) {
        if (withTickets && ticketInfos != null) {
            submitParam.sceneryOrderInfo = new SceneryOrderInfo();
            submitParam.sceneryOrderInfo.ticketContactInfo = new TicketContactInfo();
            // First passenger name found across all tickets. It becomes the contact name when no
            // contact was chosen.
            String passengerName = null;
            double totalCostSumPrice = 0;// 成本总价
            double totalPayAmount = 0; // 售价总价
            int ticketCount = ticketInfos.size();
            for (int i = 0; i < ticketCount; i++) {
                HotelTicketInfo hotelTicketInfo = new HotelTicketInfo();
                GetTicketInfo tickInfo = ticketInfos.get(i);
                HotelTicketStatusEntity entity = tickInfo.getTicketStatus();
                int selectIndex = entity.getSelectDataIndex();
                // The quantity is the per-room count times the room count on the parameter, e.g. 2
                // × 3 rooms = 6. Both totals add each unit price times this quantity.
                int count = tickInfo.getTicketNum() * submitParam.RoomCount;
                // Prices and the use date are set only when a calendar entry is selected;
                // otherwise those fields are left unset here.
                if (tickInfo.getTicketPriceCalendar() != null
                        && tickInfo.getTicketPriceCalendar().size() > 0 && selectIndex >= 0) {
                    GetTicketPriceCalendar calendar = tickInfo.getTicketPriceCalendar().get(
                            selectIndex);
                    Double costPrice = calendar.getCostPrice().doubleValue();
                    totalCostSumPrice = totalCostSumPrice + costPrice * count;
                    totalPayAmount = totalPayAmount
                            + calendar.getPrice().doubleValue()
                            * count;
                    hotelTicketInfo.costPrice = calendar.getCostPrice();
                    hotelTicketInfo.payPrice = calendar.getPrice();
                    hotelTicketInfo.useDate = calendar.getDate();
                    hotelTicketInfo.marketPrice = calendar.getMarketPrice();
                }
                hotelTicketInfo.productId = tickInfo.getProductId();
                hotelTicketInfo.productName = tickInfo.getProductName();
                hotelTicketInfo.ticketCount = count;
                // The ticket type comes from the template entry at the same index when there is
                // one. It decides the passenger list built below when no passengers were chosen.
                if (formTemplate != null && formTemplate.getResourceFillInInfos() != null
                        && formTemplate.getResourceFillInInfos().size() > 0
                        && i < formTemplate.getResourceFillInInfos().size()) {
                    hotelTicketInfo.ticketType = formTemplate.getResourceFillInInfos().get(i)
                            .getTicketType();
                }
                hotelTicketInfo.passengerInfoList = new ArrayList<TickPassengerInfo>();
                ArrayList<TicketContactInfo> passengers = entity.getPassengerCustomer();
                // Chosen passengers are copied up to the required count, each with the order's
                // contact mobile. Entries past that count are skipped.
                if (passengers != null && passengers.size() > 0) {
                    for (int j = 0; j < entity.getTickPassengerCount(); j++) {
                        if (j < passengers.size()) {
                            TicketContactInfo contact = passengers.get(j);
                            TickPassengerInfo info = new TickPassengerInfo();
                            info.phone = submitParam.ConnectorMobile;
                            info.cName = contact.getName();
                            info.cardType = contact.getIdCardType();
                            info.idCard = contact.getIdCard();
                            hotelTicketInfo.passengerInfoList.add(info);
                            if (passengerName == null) {
                                passengerName = contact.getName();
                            }
                        }
                    }
                } else {
                    // With no chosen passengers, type "A" lists every guest name on the order, and
                    // any other type lists only the first guest.
                    if ("A".equals(hotelTicketInfo.ticketType)) {
                        for (int j = 0; j < submitParam.GuestNames.size(); j++) {
                            TickPassengerInfo info = new TickPassengerInfo();
                            info.cName = submitParam.GuestNames.get(j);
                            info.phone = submitParam.ConnectorMobile;
                            hotelTicketInfo.passengerInfoList.add(info);
                        }
                    } else { // 一位
                        TickPassengerInfo info = new TickPassengerInfo();
                        info.cName = submitParam.GuestNames.get(0);
                        info.phone = submitParam.ConnectorMobile;
                        hotelTicketInfo.passengerInfoList.add(info);
                    }
                }
                submitParam.sceneryOrderInfo.ticketInfoList.add(hotelTicketInfo);
            }
            // The contact is the first chosen contact with its ID. If none was chosen, the first
            // passenger name is used, or else the first guest name, always with the order's
            // contact mobile.
            if (selectedContacts != null && selectedContacts.size() > 0) {
                TicketContactInfo contactInfo = selectedContacts.get(0);
                submitParam.sceneryOrderInfo.ticketContactInfo.setName(contactInfo.getName());
                submitParam.sceneryOrderInfo.ticketContactInfo.setIdCard(contactInfo.getIdCard());
                submitParam.sceneryOrderInfo.ticketContactInfo
                        .setPhone(submitParam.ConnectorMobile);
                submitParam.sceneryOrderInfo.ticketContactInfo.setIdCardType(contactInfo
                        .getIdCardType());
            } else {
                if (HotelUtils.isNotEmpty(passengerName)) {
                    submitParam.sceneryOrderInfo.ticketContactInfo.setName(passengerName);
                } else {
                    submitParam.sceneryOrderInfo.ticketContactInfo
                            .setName(submitParam.GuestNames.get(0));
                }
                submitParam.sceneryOrderInfo.ticketContactInfo.setPhone(submitParam.ConnectorMobile);
            }
            // Totals are formatted to two decimals before becoming BigDecimal, e.g. 123.456
            // becomes 123.46.
            DecimalFormat format = new DecimalFormat("0.00");
            // The total comes from the product's per-room count times the rooms, not from adding
            // up each ticket's quantity.
            int totalTickets = getTotalTickets(submitParam.RoomCount);
            submitParam.sceneryOrderInfo.totalCostSumPrice = new BigDecimal(
                    format.format(totalCostSumPrice));
            submitParam.sceneryOrderInfo.totalPayAmount = new BigDecimal(
                    format.format(totalPayAmount));
            submitParam.sceneryOrderInfo.totalTickets = totalTickets;
            // The scenery id and the remark use the first ticket only. The remark holds the total
            // ticket count and that ticket's scenery name.
            submitParam.sceneryOrderInfo.sceneId = ticketInfos.get(0).getSceneryId();
            submitParam.sceneryOrderInfo.ticketsRemark = "含" + totalTickets + "张"
                    + ticketInfos.get(0).getSceneryName() + "门票";
        }
    }

    /** 总门票数 **/
    public int getTotalTickets(int roomCount) {
        // The product's per-room count times the rooms, e.g. 3 × 2 = 6. It returns 0 when tickets
        // are off or there is no product.
        if (withTickets && ticketProduct != null) {
            return ticketProduct.getTicketNum() * roomCount;
        }
        return 0;
    }

}
