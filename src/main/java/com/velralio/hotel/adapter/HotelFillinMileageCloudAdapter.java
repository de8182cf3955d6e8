/*
 * Feeds a ListView with mileage-redeemable entitlements and lets the user spend a points budget on
 * them. travelIntegral is the total budget and userUseMileage is the amount already committed; a
 * checkbox or add button is only usable while the difference covers the item's cost. Ordinary
 * entries are toggled with a checkbox, while type 1 entries open a nested MileageDateAdapter that
 * picks per-date quantities. Both adapters write their choices into the shared entity objects
 * (click flags and per-day user_count), adjust userUseMileage, then report the list and new total
 * through GetEntitlementCloudInfo.getUserMileage. A single click timestamp in isWindowLocked
 * throttles the buttons of both adapters.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.hotel.entity.DayUpperLimitInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

/**
 * The adapter keeps the caller's list rather than a copy and changes the click state of its
 * entities in place, so the owner sees the selections through the list it passed in.
 */
public class HotelFillinMileageCloudAdapter extends BaseAdapter {
    private List<EntitlementCloudInfo> cloudInfoList;
    /**
     * When false, getCount reports 1, so only the first entitlement is drawn.
     */
    private boolean view_open;
    private boolean breakfastViewOpen;
    /**
     * Once true, type 1 rows are drawn with their date list shown and attached. It is set by
     * opening the select button, or by getView when points are short but breakfast days are
     * already chosen.
     */
    private boolean date_switch;
    /**
     * Created lazily on first use and reused on later redraws. It is public so the owner can read
     * the chosen days through getDayUpperLimitInfo.
     */
    public MileageDateAdapter mileageDateAdapter;
    private long travelIntegral;
    /**
     * Running total of committed points. It is raised and lowered by both the checkbox handler
     * here and the add/minus handlers of MileageDateAdapter.
     */
    private long userUseMileage;
    private long user_select_mileage;
    protected long mLastOnClickTime = 0; //防重复点击时间戳记录
    private Context context;
    private GetEntitlementCloudInfo getEntitlementCloudInfo;

    public HotelFillinMileageCloudAdapter(Context context, List<EntitlementCloudInfo> cloudInfoList, long travelIntegral
            , long userUseMileage, boolean view_open, boolean breakfastViewOpen, GetEntitlementCloudInfo getEntitlementCloudInfo) {
        this.context = context;
        this.cloudInfoList = cloudInfoList;
        this.travelIntegral = travelIntegral;
        this.userUseMileage = userUseMileage;
        this.view_open = view_open;
        this.getEntitlementCloudInfo = getEntitlementCloudInfo;
        this.breakfastViewOpen = breakfastViewOpen;
    }

    /**
     * Does not reset userUseMileage or date_switch and does not refresh the list. The rows only
     * redraw once notifyDataSetChanged runs.
     */
    public void setData(List<EntitlementCloudInfo> cloudInfoList, boolean view_open, boolean breakfastViewOpen, long travelIntegral) {
        this.cloudInfoList = cloudInfoList;
        this.view_open = view_open;
        this.breakfastViewOpen = breakfastViewOpen;
        this.travelIntegral = travelIntegral;
    }

    @Override
    public int getCount() {
        if (view_open) {
            return cloudInfoList.size();
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_mileage_content_item_new, null);
        holder.title = convertView.findViewById(R.id.title);
        holder.price = convertView.findViewById(R.id.price);
        holder.des = convertView.findViewById(R.id.des);
        holder.desCount = convertView.findViewById(R.id.des_count);
        holder.checkBox = convertView.findViewById(R.id.check_box);
        holder.selectButton = convertView.findViewById(R.id.select_button);
        holder.dateList = convertView.findViewById(R.id.date_list);
        holder.lineDes = convertView.findViewById(R.id.line_des);
        holder.tip = convertView.findViewById(R.id.tip);
        convertView.setTag(holder);
        final EntitlementCloudInfo cloudInfo = cloudInfoList.get(position);
        holder.title.setText(cloudInfo.getTagName());
        if (StringUtils.isNotEmpty(cloudInfo.getWorth())) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(cloudInfo.getWorth());
        } else {
            holder.price.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(cloudInfo.getTagLongDesc())) {
            holder.tip.setVisibility(View.VISIBLE);
            holder.tip.setText(cloudInfo.getTagLongDesc());
        } else {
            holder.tip.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(cloudInfo.getLeftTagDesc())) {
            holder.des.setVisibility(View.VISIBLE);
            holder.des.setText(cloudInfo.getLeftTagDesc());
        } else {
            holder.des.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(cloudInfo.getRightTagDesc())) {
            holder.desCount.setVisibility(View.VISIBLE);
            // Prefixed with a slash, so "10" shows as "/10" after the left description.
            holder.desCount.setText("/" + cloudInfo.getRightTagDesc());
        } else {
            holder.desCount.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(cloudInfo.getOriginTagDesc())) {
            holder.lineDes.setVisibility(View.VISIBLE);
            holder.lineDes.setText(cloudInfo.getOriginTagDesc());
            // Strike-through marks the original price text that the redeemed price replaces.
            holder.lineDes.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.lineDes.setVisibility(View.GONE);
        }

        // Affordability check against the remaining budget. Example: 5000 total, 3000 used, cost
        // 2500 leaves 2000 < 2500, so the else branch runs. There a row that is already ticked
        // stays enabled so it can be unticked, while an unticked row is disabled and greyed.
        if (travelIntegral - userUseMileage >= cloudInfo.getTotalPoints()) {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(cloudInfo.isClick());
            setTextColour(holder, true);
        } else {
            holder.checkBox.setChecked(cloudInfo.isClick());
            if (cloudInfo.isClick()) {
                holder.checkBox.setEnabled(true);
                setTextColour(holder, true);
            } else {
                holder.checkBox.setEnabled(false);
                setTextColour(holder, false);
                // An unaffordable type 1 row still keeps normal colours while any breakfast day
                // has a count above zero.
                if (cloudInfo.getEntitlementType() == 1) {
                    if (isClickFreeBreakfast()) {
                        setTextColour(holder, true);
                    }
                }
            }
        }
        // 早餐类权益使用按日期展开的选择列表
        if (cloudInfo.getEntitlementType() == 1) {
            // Type 1 rows replace the checkbox with the select button that expands the date list.
            holder.checkBox.setVisibility(View.GONE);
            holder.selectButton.setVisibility(View.VISIBLE);
            // With the list switched open, the row shows the list and attaches the shared date
            // adapter, and the arrow follows breakfastViewOpen.
            if (date_switch) {
                setModuleOpenClose(breakfastViewOpen, holder.selectButton);
                holder.dateList.setVisibility(View.VISIBLE);
                // The adapter is built from the first type 1 entity that reaches here and its
                // totalPoints is used as the per-unit cost.
                if (mileageDateAdapter == null) {
                    mileageDateAdapter = new MileageDateAdapter(context, cloudInfo, cloudInfo.getTotalPoints());
                }
                holder.dateList.setAdapter(mileageDateAdapter);
            } else {
                // With the list closed, the select button stays enabled if one unit is affordable.
                // Otherwise it stays enabled only when some breakfast days are already chosen, so
                // they can still be edited.
                if (travelIntegral - userUseMileage >= cloudInfo.getTotalPoints()) {
                    holder.selectButton.setEnabled(true);
                    setModuleOpenClose(breakfastViewOpen, holder.selectButton);
                    holder.dateList.setVisibility(View.GONE);
                } else {
                    if (isClickFreeBreakfast()) {
                        setTextColour(holder, true);
                        holder.selectButton.setEnabled(true);
                        setModuleOpenClose(breakfastViewOpen, holder.selectButton);
                        holder.dateList.setVisibility(View.GONE);
                        // Makes the next redraw of this row take the open-list branch above.
                        date_switch = true;
                    } else {
                        holder.selectButton.setEnabled(false);
                        setModuleOpenClose(breakfastViewOpen, holder.selectButton);
                        setTextColour(holder, false);
                    }
                }
            }
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.selectButton.setVisibility(View.GONE);
            holder.dateList.setVisibility(View.GONE);
        }

        // The button only reacts when the entity has per-day limits. It flips breakfastViewOpen,
        // and on opening it creates the date adapter or refreshes the existing one with this
        // entity and its cost. It then updates the arrow and reports the new open state to the
        // owner.
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWindowLocked()) {
                    return;
                }
                if (cloudInfo.getDayUpperLimit() != null && cloudInfo.getDayUpperLimit().size() > 0) {
                    breakfastViewOpen = !breakfastViewOpen;
                    if (breakfastViewOpen) {
                        date_switch = true;
                        holder.dateList.setVisibility(View.VISIBLE);
                        if (mileageDateAdapter == null) {
                            mileageDateAdapter = new MileageDateAdapter(context, cloudInfo, cloudInfo.getTotalPoints());
                            holder.dateList.setAdapter(mileageDateAdapter);
                        } else {
                            mileageDateAdapter.setData(cloudInfo, cloudInfo.getTotalPoints());
                        }
                    } else {
                        date_switch = false;
                        holder.dateList.setVisibility(View.GONE);
                    }
                    setModuleOpenClose(breakfastViewOpen, holder.selectButton);
                    getEntitlementCloudInfo.getbreakfastViewOpen(breakfastViewOpen);
                }
            }
        });

        // Toggles the tick and moves the entitlement's full totalPoints into or out of the running
        // total. Example: with 1000 used and a cost of 800, ticking gives 1800 and unticking
        // returns it to 1000.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isWindowLocked()) {
                    return;
                }

                if (cloudInfo.isClick()) {
                    userUseMileage = userUseMileage - cloudInfo.getTotalPoints();
                    cloudInfoList.get(position).setClick(false);
                } else {
                    userUseMileage = userUseMileage + cloudInfo.getTotalPoints();
                    cloudInfoList.get(position).setClick(true);
                }
                // Redraws first so every row re-runs the affordability check against the new total
                // before the owner is notified.
                notifyDataSetChanged();
                getEntitlementCloudInfo.getUserMileage(cloudInfoList, userUseMileage);
            }
        });

        return convertView;
    }

    /**
     * Owner callbacks. getUserMileage receives the same list instance with its updated flags plus
     * the new total, and getbreakfastViewOpen receives the date list's new open state.
     */
    public interface GetEntitlementCloudInfo {
        public void getUserMileage(List<EntitlementCloudInfo> cloudInfoList, long userUseMileage);
        public void getbreakfastViewOpen(boolean breakfastViewOpen);
    }

    /**
     * true gives a dark title and red description and price on a pale red background; false greys
     * all three. Count, tip and struck-through texts keep their colours.
     */
    private void setTextColour(ViewHolder holder, boolean isCheck) {
        if (isCheck) {
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.des.setTextColor(Color.parseColor("#ff5555"));
            holder.price.setTextColor(Color.parseColor("#ff5555"));
            holder.price.setBackgroundResource(R.drawable.ih_bg_ffeeee_4px);
        } else {
            holder.title.setTextColor(Color.parseColor("#888888"));
            holder.des.setTextColor(Color.parseColor("#888888"));
            holder.price.setTextColor(Color.parseColor("#888888"));
            holder.price.setBackgroundResource(R.drawable.ih_bg_f4f4f4_4px);
        }
    }


    public class ViewHolder {
        private TextView title;
        private TextView price;
        private TextView des;
        private TextView desCount;
        private CheckBox checkBox;
        private TextView selectButton;
        private ListView dateList;
        private TextView lineDes;
        private TextView tip;
    }

    /**
     * Lists one row per dayUpperLimit entry, each with add and minus buttons. Every unit costs
     * user_mileage points, which is the entitlement's totalPoints. Counts are written into the
     * DayUpperLimitInfo objects owned by the outer entity, which is how isClickFreeBreakfast in
     * the outer adapter sees them.
     */
    public class MileageDateAdapter extends BaseAdapter {
        private EntitlementCloudInfo cloudInfo;
        private List<DayUpperLimitInfo> dayUpperLimit;
        /**
         * Assigned the same list reference as dayUpperLimit, so the paired setUser_count calls in
         * the click handlers write to the same object.
         */
        private List<DayUpperLimitInfo> user_dayUpperLimitInfo;
        private Context context;
        /**
         * Cap on the summed count across all days, taken from getTotalUpperLimit.
         */
        private int maxBreakfastNum;
        /**
         * True while the summed count is below maxBreakfastNum. When false, every add button is
         * disabled.
         */
        boolean isMaxBreakfastNum;
        private int user_mileage;
        private int user_count = 0;

        /**
         * Computes the cap flag right away so rows that already carry counts at the cap start with
         * add disabled.
         */
        public MileageDateAdapter(Context context, EntitlementCloudInfo cloudInfo, int user_mileage) {
            this.context = context;
            this.cloudInfo = cloudInfo;
            this.dayUpperLimit = cloudInfo.getDayUpperLimit();
            this.user_mileage = user_mileage;
            this.user_dayUpperLimitInfo = dayUpperLimit;
            maxBreakfastNum = cloudInfo.getTotalUpperLimit();
            isMaxBreakfastNum = getBreakfastNum();
        }

        /**
         * Rebinds to another entity and cost and recomputes the cap flag, but does not redraw.
         */
        public void setData(EntitlementCloudInfo cloudInfo, int user_mileage) {
            this.cloudInfo = cloudInfo;
            this.dayUpperLimit = cloudInfo.getDayUpperLimit();
            this.user_mileage = user_mileage;
            this.user_dayUpperLimitInfo = dayUpperLimit;
            maxBreakfastNum = cloudInfo.getTotalUpperLimit();
            isMaxBreakfastNum = getBreakfastNum();
        }

        @Override
        public int getCount() {
            return dayUpperLimit.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_mileage_date_item_new, null);
            holder.date = view.findViewById(R.id.date);
            holder.add = view.findViewById(R.id.add);
            holder.count = view.findViewById(R.id.count);
            holder.minus = view.findViewById(R.id.minus);

            view.setTag(holder);
            final DayUpperLimitInfo info = dayUpperLimit.get(position);
            holder.date.setText(HotelUtils.formatDate("yyyy-MM-dd", info.getDate()));

            // The button is only enabled when the count is above zero, so one tap lowers the count
            // and the total by one unit. The summed count then falls below the cap, which is why
            // the flag is set straight to true.
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isWindowLocked()) {
                        return;
                    }
                    user_count = dayUpperLimit.get(position).getUser_count();
                    userUseMileage = userUseMileage - user_mileage;
                    user_count = user_count - 1;
                    dayUpperLimit.get(position).setUser_count(user_count);
                    user_dayUpperLimitInfo.get(position).setUser_count(user_count);
                    isMaxBreakfastNum = true;
                    notifyDataSetChanged();

                    if (getEntitlementCloudInfo != null) {
                        getEntitlementCloudInfo.getUserMileage(cloudInfoList, userUseMileage);
                    }
                }
            });

            // Adds one unit and rechecks the cap. Example: cap 3 and counts 1,1; adding to the
            // first day gives 2,1, a sum of 3, which equals the cap, so a toast appears and every
            // add button is disabled.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isWindowLocked()) {
                        return;
                    }
                    user_count = dayUpperLimit.get(position).getUser_count();
                    userUseMileage = userUseMileage + user_mileage;
                    user_count = user_count + 1;
                    dayUpperLimit.get(position).setUser_count(user_count);
                    user_dayUpperLimitInfo.get(position).setUser_count(user_count);
                    isMaxBreakfastNum = getMaxBreakfastNum();
                    notifyDataSetChanged();

                    if (getEntitlementCloudInfo != null) {
                        getEntitlementCloudInfo.getUserMileage(cloudInfoList, userUseMileage);
                    }
                }
            });

            // The count is read back from the entity for display, since a handler may have changed
            // it before this redraw.
            user_count = dayUpperLimit.get(position).getUser_count();
            holder.count.setText(user_count + "份");

            // Add is disabled when the remaining points are below one unit, when this day has
            // reached its own limit (user_count > upperLimit - 1 means the count is at least
            // upperLimit, e.g. 2 > 1 for a limit of 2), or when the total cap is reached.
            if (travelIntegral - userUseMileage < user_mileage || user_count > info.getUpperLimit() - 1 || !isMaxBreakfastNum) {
                holder.add.setEnabled(false);
                holder.add.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_no_point_add));
            } else {
                holder.add.setEnabled(true);
                holder.add.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_point_add));
            }

            // Minus is only enabled above zero, so the buttons cannot push a day's count negative.
            if (dayUpperLimit.get(position).getUser_count() > 0) {
                holder.minus.setEnabled(true);
                holder.minus.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_point_minus));
            } else {
                holder.minus.setEnabled(false);
                holder.minus.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_no_point_minus));
            }
            return view;
        }

        /**
         * Returns the live list holding the chosen per-day counts, not a snapshot.
         */
        public List<DayUpperLimitInfo> getDayUpperLimitInfo() {
            return this.user_dayUpperLimitInfo;
        }

        /**
         * Sums the counts of all days and reports whether the sum is still below the cap, without
         * any toast. It is used on construction and in setData.
         */
        private boolean getBreakfastNum() {
            int userCount = 0;
            for (int i = 0; i < user_dayUpperLimitInfo.size(); i++) {
                userCount = userCount + user_dayUpperLimitInfo.get(i).getUser_count();
            }
            if (userCount < maxBreakfastNum) {
                return true;
            }

            return false;
        }

        /**
         * Same sum as getBreakfastNum, but it shows the limit toast when the sum lands exactly on
         * the cap, which happens right after the add that reaches it.
         */
        private boolean getMaxBreakfastNum() {
            int userCount = 0;
            for (int i = 0; i < user_dayUpperLimitInfo.size(); i++) {
                userCount = userCount + user_dayUpperLimitInfo.get(i).getUser_count();
            }

            if (userCount < maxBreakfastNum) {
                return true;
            } else if (userCount == maxBreakfastNum) {
                ToastUtil.showCenteredText(context, "当前份数已达可兑换上限");
            }
            return false;
        }

        public class ViewHolder {
            private TextView date;
            private ImageView add;
            private TextView count;
            private ImageView minus;
        }
    }

    /**
     * Returns true once any type 1 entity has a day with a count above zero. A null list or a null
     * per-day list counts as nothing chosen.
     */
    private boolean isClickFreeBreakfast() {
        if (cloudInfoList != null) {
            for (int i = 0, length = cloudInfoList.size(); i < length; i++) {
                if ((cloudInfoList.get(i)).getEntitlementType() == 1) {
                    List<DayUpperLimitInfo> dayUpperLimit = cloudInfoList.get(i).getDayUpperLimit();
                    if (dayUpperLimit != null) {
                        for (int j = 0; j < dayUpperLimit.size(); j++) {
                            if (dayUpperLimit.get(j).getUser_count() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        if (cloudInfoList != null) {
            for (int i = 0, length = cloudInfoList.size(); i < length; i++) {
                if ((cloudInfoList.get(i)).getEntitlementType() == 1) {
                    List<DayUpperLimitInfo> dayUpperLimit = cloudInfoList.get(i).getDayUpperLimit();
                    if (dayUpperLimit != null) {
                        for (int j = 0; j < dayUpperLimit.size(); j++) {
                            if (dayUpperLimit.get(j).getUser_count() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 重复点击阻止
     */
    public boolean isWindowLocked() {
        // Throttles clicks with one timestamp shared by both adapters. A click at 1000 ms passes
        // and is recorded, one at 1300 ms is blocked and not recorded, and one at 1600 ms passes
        // because 600 > 500.
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - mLastOnClickTime) > 500) {
            mLastOnClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows an up arrow when open and a down arrow when closed, on the right side of the text.
     * setBounds is required because setCompoundDrawables draws using the drawable's own bounds;
     * without it the arrow would not show.
     */
    private void setModuleOpenClose(boolean flag, TextView textView) {
        if (flag) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ih_hotel_grey_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ih_hotel_grey_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
