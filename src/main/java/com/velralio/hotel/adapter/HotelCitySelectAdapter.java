/*
 * Backs a city-picker list whose first row (position 0) is a grid of hot cities and whose later
 * rows are single cities, each row p showing cityInfos[p-1]. The constructor calls initCityInfos
 * to split the input into the capped hot list and the main list. getView builds the grid header
 * with an inner HotCityAdapter and passes grid clicks to the registered OnGridItemClickListener.
 * For the other rows it shows a letter header whenever a city's tag starts with a different
 * character than the row above. getPositionForSection turns a side-bar letter into a list
 * position.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.entity.CityInfo;
import com.velralio.hotel.ui.SideBar;
import com.velralio.hotel.ui.TestHeightGridView;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.infrastructure.entity.Group;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.List;

public class HotelCitySelectAdapter extends BaseAdapter implements
		LetterSelectedListener {
	private final static int ITEM = 0;
	private final static int SEPARATOR = 1;

	private Context context;
	private LayoutInflater mInflater;
	private Group<CityInfo> cityInfos;
	/**
	 * Filled once by initCityInfos, holding at most MAX_NUM_HOT_CITY entries; it is shown only
	 * inside the position-0 grid.
	 */
	private Group<CityInfo> hotCityInfos = new Group<CityInfo>();
	private HotCityAdapter hotCityAdapter;
	private static final int MAX_NUM_HOT_CITY = 24;
	/**
	 * Only the value 1 changes behaviour here: the hot-city grid then gets 3 columns instead of 4.
	 */
	private int tabType;// 判断是海外还是酒店 海外是1，酒店是0
	private final static int TYPE_ITEM = 0;
	private final static int TYPE_SEPARATOR = 1;
	private final static int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
	/**
	 * Read by HotCityAdapter when it binds a cell. The setter does not refresh anything, so a new
	 * value shows on the next bind.
	 */
	private String selectDestCityId;

	public void setSelectDestCityId(String selectDestCityId) {
		this.selectDestCityId = selectDestCityId;
	}

	public HotelCitySelectAdapter(Group<CityInfo> hotCityInfoList,
			Group<CityInfo> cityInfoList, SideBar sideBar, Context context,
			int type) {
		this.tabType = type;
		// Null inputs become empty groups so initCityInfos can call size() on both.
		if (hotCityInfoList == null) {
			hotCityInfoList = new Group<CityInfo>();
		}
		if (cityInfoList == null) {
			cityInfoList = new Group<CityInfo>();
		}
		initCityInfos(hotCityInfoList, cityInfoList);
		this.context = context;
		if (context != null) {
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	/**
	 * Picks the mode from whether a hot list was passed. cityInfos is always rebuilt, but
	 * hotCityInfos is appended to, so this relies on being called once from the constructor.
	 */
	private void initCityInfos(Group<CityInfo> _hotCityInfos,
			Group<CityInfo> cityInfoList) {
		int len = cityInfoList.size();
		cityInfos = new Group<CityInfo>();
		if (_hotCityInfos.size() == 0) {
			// 未传入热门城市，从城市列表中挑出热门城市
			for (int i = 0; i < len; i++) {
				CityInfo cityInfo = cityInfoList.get(i);
				if (cityInfo == null) {
					continue;
				}
				if ("常用城市".equals(cityInfo.getSimpleLetter())
						|| "热门".equals(cityInfo.getSimpleLetter())) {
					// Tagged cities past the 24th are dropped entirely and land in neither list.
					if (hotCityInfos.size() < MAX_NUM_HOT_CITY) {
						hotCityInfos.add(cityInfo);
					}
				} else {
					cityInfos.add(cityInfo);
				}
			}
		} else {
			// 已传入热门城市，最多取MAX_NUM_HOT_CITY个
			if (_hotCityInfos.size() > MAX_NUM_HOT_CITY) {
				for (int i = 0; i < MAX_NUM_HOT_CITY; i++) {
					hotCityInfos.add(_hotCityInfos.get(i));
				}
			} else {
				// With 24 or fewer entries the caller's group is used as is rather than copied, so
				// later changes to it show up in the grid.
				hotCityInfos = _hotCityInfos;
			}
			for (int i = 0; i < len; i++) {
				CityInfo cityInfo = cityInfoList.get(i);
				// Only "热门" entries are skipped in this mode; "常用城市" entries stay in the main
				// list.
				if (cityInfo == null || "热门".equals(cityInfo.getSimpleLetter())) {
					continue;
				}
				cityInfos.add(cityInfo);
			}
		}
	}

	@Override
	public int getCount() {
		// The extra 1 is the hot-city header row, so an empty city list still gives a count of 1.
		return this.cityInfos.size() + 1;
	}

	@Override
	public CityInfo getItem(int position) {
		// Position p maps to cityInfos[p-1]; position 0 is the header and has no CityInfo.
		return (CityInfo) this.cityInfos.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position, the header included, reports the same type, so a recycled header view
		// can come back as convertView (see the tag check below).
		return TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The header is rebuilt on every call, with a fresh layout and a fresh HotCityAdapter;
		// convertView is ignored here.
		if (position == 0) {
			View hotCityView = null;
			hotCityView = mInflater.inflate(
					R.layout.ih_hotel_city_select_hot_city, null);

			TestHeightGridView testHeightGridView = (TestHeightGridView) hotCityView
					.findViewById(R.id.hot_city_gv);
			View splitter = hotCityView.findViewById(R.id.textSeparator);
			splitter.setVisibility(View.VISIBLE);
			hotCityAdapter = new HotCityAdapter(this.context, hotCityInfos);
			if (tabType == 1) {
				testHeightGridView.setNumColumns(3);
			} else {
				testHeightGridView.setNumColumns(4);
			}
			testHeightGridView.setAdapter(hotCityAdapter);
			// The grid position passed on indexes hotCityInfos, not cityInfos.
			testHeightGridView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (listener != null) {
								listener.OnGridItemClick(parent, view,
										position, id);
							}
						}
					});

			return hotCityView;
		}
		ViewHolder holder = null;
		// The header view never gets a tag, so a recycled header is replaced by a newly inflated
		// row layout instead of being cast to ViewHolder.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.ih_hotel_cityselet_text_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.text);
			holder.separatorView = (TextView) convertView
					.findViewById(R.id.textSeparator);
			convertView.setTag(holder);
		}

		CityInfo cityInfo = cityInfos.get(position - 1);
		String fullName = cityInfo.getName();
		// For example, a name "Beijing" with a three-letter code "pek" is shown as "Beijing(PEK)";
		// with no code, only the name is shown.
		String code = "";
		if (!HotelUtils.isEmpty(cityInfo.getThreeLetter())) {
			code = cityInfo.getThreeLetter().toUpperCase();
		}
		if (!HotelUtils.isEmpty(cityInfo.getThreeLetter())) {
			holder.nameView.setText(fullName + "(" + code + ")");
		} else {
			holder.nameView.setText(fullName);
		}
		// The colour is set on every bind so a recycled row never keeps a colour from earlier use.
		holder.nameView.setTextColor(this.context.getResources().getColor(
				R.color.ih_common_black));

		// Row 1 always shows a header. The two special tags are shown whole; any other tag shows
		// only its first character in upper case, so "beijing" gives "B".
		if (position == 1) {
			// 第一个头部，永远显示
			holder.separatorView.setVisibility(View.VISIBLE);
			if ("热门".equals(cityInfo.getSimpleLetter())
					|| "常用城市".equals(cityInfo.getSimpleLetter())) {
				holder.separatorView.setText(cityInfo.getSimpleLetter());
			} else {
				if (cityInfo.getSimpleLetter().length() > 0) {
					holder.separatorView.setText(cityInfo.getSimpleLetter()
							.substring(0, 1).toUpperCase());
				}
			}
		} else {
			// getItem(position - 1) reads cityInfos[position-2], which is the row directly above
			// this one.
			CityInfo preCityInfo = getItem(position - 1);
			String preLetter = preCityInfo.getSimpleLetter();
			// If either tag fails HotelUtils.isNotBlank the separator's visibility is left as the recycled
			// view had it. Tags shorter than 2 characters never start a new header.
			if (HotelUtils.isNotBlank(preLetter)
					&& HotelUtils.isNotBlank(cityInfo.getSimpleLetter())) {
				// For example, "beijing" above "changsha" compares 'b' with 'c', so a "C" header
				// is shown; "suzhou" above "shanghai" both start with 's', so the header is
				// hidden.
				if (cityInfo.getSimpleLetter().length() >= 2
						&& preLetter.length() >= 2
						&& !cityInfo
								.getSimpleLetter()
								.substring(0, 1)
								.equals(preLetter.substring(0, 1))) {
					holder.separatorView.setVisibility(View.VISIBLE);
					holder.separatorView.setText(cityInfo
							.getSimpleLetter().substring(0, 1)
							.toUpperCase());
				} else {
					holder.separatorView.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Cached in the row view's tag so rebinding skips findViewById.
	 */
	static class ViewHolder {
		public TextView separatorView;
		public TextView nameView;
	}

	/**
	 * Inner adapter for the hot-city grid. It uses the outer mInflater, context and
	 * selectDestCityId, and reuses recycled cells; every item id is 0.
	 */
	public class HotCityAdapter extends BaseAdapter {

		private List<CityInfo> infos;

		public HotCityAdapter(Context context, List<CityInfo> infos) {
			this.infos = infos;
		}

		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.ih_hotel_city_select_hot_city_item, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.text);
			textView.setText(infos.get(position).getName());
			// If either id is blank the cell is black. Otherwise a match (for example, both "101")
			// gets the main colour and any other value gets black.
			if (!HotelUtils.isNotBlank(selectDestCityId)
					|| !HotelUtils.isNotBlank(infos.get(position).getId())) {
				textView.setTextColor(context.getResources().getColor(
						R.color.ih_common_black));
			} else {
				if (selectDestCityId.equals(infos.get(position).getId())) {
					textView.setTextColor(context.getResources().getColor(
							R.color.ih_main_color));
				} else {
					textView.setTextColor(context.getResources().getColor(
							R.color.ih_common_black));
				}
			}

			return convertView;
		}
	}

	@Override
	public int getPositionForSection(String letter) {

		// "热门" maps to 1, and "历史" or "当前" map to 0. Any other letter is matched against the first
		// character of each city tag, upper-cased.
		if (letter.equals("热门")) {
			return 1;
		} else if (letter.equals("历史") || letter.equals("当前")) {
			return 0;
		} else {
			for (int i = 0; i < this.cityInfos.size(); i++) {
				String temp = ((CityInfo) this.cityInfos.get(i))
						.getSimpleLetter();
				if ((temp == null) || (temp.length() < 1))
					continue;
				// Returns the cityInfos index plus 2. For example, if the first tag starting with
				// "C" is at index 1, the result is 3.
				if (String.valueOf(temp.toUpperCase().charAt(0)).equals(letter)) {
					return i + 2;
				}
			}
		}

		// -1 means no city tag starts with the letter.
		return -1;
	}

	public interface OnGridItemClickListener {

		public void OnGridItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	/**
	 * While null, grid clicks are ignored.
	 */
	private OnGridItemClickListener listener;

	public void setOnGridItemClickListener(OnGridItemClickListener listener) {

		this.listener = listener;
	}

}
