/*
 * Grid adapter for a ticket price calendar: each cell shows one GetTicketPriceCalendar entry's
 * date as MM-dd and its weekday, tagged 入住 or 离店 when it equals the arrival or departure Calendar.
 * The highlighted cell is the one whose position equals the inherited selection index;
 * setSelection only stores that index, so the grid must be refreshed for a new highlight to
 * appear.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.GetTicketPriceCalendar;
import com.velralio.hotel.utils.HotelUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 门票日历适配器
 */
public class HotelTicketDateGridAdapter extends BaseSelectionAdapter {
	private static final String TAG = "HotelArriveTimeAdapter";

	private BaseVolleyActivity mContext;
	private List<GetTicketPriceCalendar> getTicketPriceCalendar;
	private Calendar arriveDate, leaveDate;

	public HotelTicketDateGridAdapter(BaseVolleyActivity context,
			List<GetTicketPriceCalendar> getTicketPriceCalendar,
			Calendar arriveDate, Calendar leaveDate) {
		this.mContext = context;
		this.getTicketPriceCalendar = getTicketPriceCalendar;
		this.arriveDate = arriveDate;
		this.leaveDate = leaveDate;
	}

	public int getCount() {
		return getTicketPriceCalendar.size();
	}

	public Object getItem(int position) {
		return getTicketPriceCalendar.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TicketDateList list = null;
		// Cells are reused through convertView, which is always a TicketDateList because this
		// method creates every cell.
		if (convertView == null) {
			list = new TicketDateList(mContext);
		} else {
			list = (TicketDateList) convertView;
		}
		list.setGravity(Gravity.CENTER);
		if (getTicketPriceCalendar != null && getTicketPriceCalendar.size() >= 1) {
			onListItemPopulate(list, position);
		}
		return list;
	}

	protected void onListItemPopulate(TicketDateList list, int position) {
		GetTicketPriceCalendar getTicketPriceCalendar = this.getTicketPriceCalendar.get(position);
		// Date text is parsed as yyyy-MM-dd, giving local midnight of that day, then reformatted
		// as MM-dd for the day label.
		SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd");

		Date date = null;
		try {
			date = dateformatter.parse(getTicketPriceCalendar.getDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		dateformatter = new SimpleDateFormat("MM-dd");
		String dateString = dateformatter.format(date);
		list.ticket_date_day.setText(dateString);

		String temp = HotelUtils.formatWeekDay(calendar);

		// compareTo compares millisecond times, so the tag appears only when arriveDate holds
		// exactly that local midnight; a Calendar carrying a time of day never matches. Both tags
		// can be appended to the same cell.
		if (arriveDate.compareTo(calendar) == 0) {
			temp += "(入住)";
		}
		if (leaveDate.compareTo(calendar) == 0) {
			temp += "(离店)";
		}

		list.ticket_date_week.setText(temp);

		// The selected cell gets the stroked background and main-colour text; every other cell is
		// reset to the gray style, which matters because recycled cells keep their previous
		// colours.
		if (selection == position) {
			list.container.setBackgroundResource(R.drawable.ih_button_normal_stroke_bg);
			list.ticket_date_day.setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
			list.ticket_date_week.setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
		} else {
			list.container.setBackgroundResource(R.drawable.ih_hotel_fillin_popup_bottom_graybg);
			list.ticket_date_day.setTextColor(mContext.getResources().getColor(R.color.ih_hotel_order_fillin_popup_hongbao_black));
			list.ticket_date_week.setTextColor(mContext.getResources().getColor(R.color.ih_hotel_list_text_gray));
		}

	}

	/**
	 * Cell view that inflates its layout into itself and exposes the container and both labels to
	 * onListItemPopulate.
	 */
	public class TicketDateList extends LinearLayout {

		public LinearLayout container;
		public TextView ticket_date_day;
		public TextView ticket_date_week;

		public TicketDateList(Context context) {
			super(context);

			LayoutInflater.from(context).inflate(R.layout.ih_hotel_fillin_ticket_date_list, this);

			initView();
		}

		private void initView() {
			container = (LinearLayout) findViewById(R.id.container);
			ticket_date_day = (TextView) findViewById(R.id.ticket_date_day);
			ticket_date_week = (TextView) findViewById(R.id.ticket_date_week);
		}

	}

}
