/*
 * Base activity that turns a JSON response into the rows of a list's adapter and can show them a
 * chunk at a time. onCreate connects the list view returned by getListView to this activity for
 * item clicks and scrolling, and attaches a click handler to the optional footer. onRefresh takes
 * the array named by m_JSONArrayKey, converts it to maps, and then either appends it to
 * m_baseListData or replaces m_baseListData with it. When m_itemsDisplayedLimit is positive, rows
 * are queued in m_unProcessedData instead, and fillList releases them in chunks, one chunk on each
 * footer click. Scroll callbacks record how many rows are visible, and both paths use that count
 * to restore the scroll position after new rows arrive.
 */
package com.velralio.hotel.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ListFrameworkActivity extends
		BaseVolleyActivity<IResponse<?>> implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	public static final String TAG = "ListFrameworkActivity";

	/**
	 * Selection rule used by fillList: page mode jumps to the first newly added row, while list
	 * mode keeps the offset position computed from the visible count.
	 */
	protected static final int DISPLAY_MODE_PAGE = 0;
	protected static final int DISPLAY_MODE_LIST = 1;

	protected int m_displayMode = DISPLAY_MODE_PAGE;

	public final static int DATA_PROCESSMODE_APPEND = 0;

	/**
	 * Zero, the default, appends incoming rows. Any other value replaces m_baseListData and nulls
	 * the adapter, so processRefreshResult creates and attaches a new one.
	 */
	protected int m_dataProcessMode;
	protected AdapterView m_baseListView;

	/**
	 * Converted rows not yet shown. fillList takes them from the front, so their order is kept.
	 */
	protected ArrayList<HashMap<String, Object>> m_unProcessedData;

	protected ArrayList<HashMap<String, Object>> m_baseListData;
	protected BaseAdapter m_baseAdapter;

	protected String m_JSONArrayKey;
	protected ArrayList<String> m_JSONArrayFilterKeys;

	protected View m_footerView = null;
	/**
	 * Chunk size for fillList. Zero or less turns chunking off, and onRefresh then puts all rows
	 * straight into m_baseListData.
	 */
	protected int m_itemsDisplayedLimit;
	protected int m_footerViewText;
	/**
	 * Visible row count from the last onScroll call. Zero means no scroll has been recorded yet.
	 */
	protected int m_lastDisplayedItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_footerView = null;

		m_baseListView = getListView();
		if (m_baseListView != null) {
			m_baseListView.setOnItemClickListener(this);

			if (m_baseListView instanceof AbsListView) {
				((AbsListView) m_baseListView).setOnScrollListener(this);
			}

			// The footer is requested only for a ListView, which is why later code can cast
			// m_baseListView to ListView whenever m_footerView is non-null.
			if (m_baseListView instanceof ListView) {
				m_footerView = getListFooter();
				if (m_footerView != null) {
					m_footerView.setOnClickListener(this);
				}
			}
		}
	}

	protected abstract AdapterView getListView();

	protected void initAdapter() {
		if (m_baseListData == null) {
			m_baseListData = new ArrayList<HashMap<String, Object>>();
		}

		if (m_baseAdapter == null) {
			m_baseAdapter = createAdapter();
			// The adapter is attached only when it is first created, so setting m_baseAdapter to
			// null is what forces a fresh adapter on the next call.
			m_baseListView.setAdapter(m_baseAdapter);
		}
	}

	abstract protected BaseAdapter createAdapter();

	protected View getListFooter() {
		return null;
	}

	/**
	 * 
	 * 
	 * @param footerViewText
	 *            R.string.
	 */
	protected void setFooterViewText(int footerViewText) {
		m_footerViewText = footerViewText;
		if (m_footerView != null) {
			((TextView) m_footerView.findViewById(R.id.list_footer))
					.setText(footerViewText);
		}
	}

	@Override
	protected void preFinish() {
		super.preFinish();
		m_baseListData = null;
		m_baseListView = null;
		m_baseAdapter = null;
		m_footerView = null;
	}

	/**
	 * The default reports no further data, so the footer is removed and not added back unless a
	 * subclass overrides this.
	 */
	protected boolean hasMoreItems(Object obj) {

		return false;
	}

	protected void onRefresh(Object obj) {
		if (obj != null) {
			if (m_JSONArrayKey != null) {
				try {
					JSONArray array = ((JSONObject) obj)
							.getJSONArray(m_JSONArrayKey);

					// When HotelUtils.isEmpty reports the array as empty, the method returns
					// before touching the list or its visibility.
					if (HotelUtils.isEmpty(array)) {
						return;
					}

					int count = array.size();
					
					if(count>0){
						m_baseListView.setVisibility(View.VISIBLE);
					}
					
					// Stays zero unless rows are appended to existing data. In that case it holds
					// the old row count, which drives the scroll restore below.
					int nBase = 0;

					ArrayList<HashMap<String, Object>> dataList = HotelUtils
							.jsonArrayToList(array, m_JSONArrayFilterKeys);

					if (m_itemsDisplayedLimit > 0) {
						// 数据太多处理为每多少项进行显示处理
						if (m_unProcessedData == null) {
							m_unProcessedData = dataList;
						} else {
							m_unProcessedData.addAll(dataList);
						}
						fillList(true);
					} else {
						if (m_dataProcessMode == DATA_PROCESSMODE_APPEND) {
							if (m_baseListData == null) {
								m_baseListData = dataList;
							} else {
								nBase = m_baseListData.size();
								m_baseListData.addAll(dataList);
							}
						} else {
							m_baseListData = dataList;
							m_baseAdapter = null;
						}
						if (m_baseListData != null) {
							processRefreshResult();
							
							if (m_footerView != null) {
								ListView listView = (ListView) m_baseListView;

								listView.removeFooterView(m_footerView);

								// The footer is removed first and added back only when more items
								// remain, and the adapter is then set again on the list.
								if (hasMoreItems(obj)) {
									((TextView) m_footerView
											.findViewById(R.id.list_footer))
											.setText(m_footerViewText);
									listView.addFooterView(m_footerView);
									listView.setAdapter(m_baseAdapter);
								}
							}
							if (nBase > 0) {
								// Example: 20 old rows and 8 visible rows give a selection of 20 -
								// 8 + 2 = 14. If no scroll has been recorded, page_items equals
								// nBase and the selection is 2.
								int page_items = m_lastDisplayedItems == 0 ? nBase
										: m_lastDisplayedItems;
								m_baseListView.setSelection(nBase - page_items
										+ 2);
							}
						}

					}
				} catch (Exception e) {
					// Any failure, such as obj not being a JSONObject, is logged, and the list
					// keeps whatever changes were made before the failure.
					LogWriter.logError(TAG, "", e);
					Log.e(TAG, "onRefresh error ::" + e);
				}
			}
		}
	}

	protected void fillList(boolean dataChanged) {
		if (m_unProcessedData == null || m_unProcessedData.size() == 0) {
			return;
		}

		if (m_baseListData == null) {
			m_baseListData = new ArrayList<HashMap<String, Object>>();
		}

		int currentCount = m_baseListData.size();
		// Example: a limit of 10 with 25 rows queued moves 10 rows and leaves 15 for the next
		// footer click.
		int limit = Math.min(m_itemsDisplayedLimit, m_unProcessedData.size());

		for (int i = 0; i < limit; i++) {
			HashMap<String, Object> item = m_unProcessedData.get(0);
			m_baseListData.add(item);
			m_unProcessedData.remove(0);
		}

		processRefreshResult();

		if (m_footerView != null) {
			boolean hasMore = hasMoreItems(null);

			ListView listView = (ListView) m_baseListView;
			listView.removeFooterView(m_footerView);

			if (hasMore) {
				((TextView) m_footerView.findViewById(R.id.list_footer))
						.setText(m_footerViewText);
				listView.addFooterView(m_footerView);
				listView.setAdapter(m_baseAdapter);
			}
		}

		if (currentCount > 0) { // 恢复现场
			int page_items = m_lastDisplayedItems == 0 ? currentCount
					: m_lastDisplayedItems;
			m_baseListView.setSelection(currentCount - page_items + 2);

			// Page mode overrides the selection made just above and lands on the first row of the
			// new chunk.
			if (m_displayMode == DISPLAY_MODE_PAGE) {
				m_baseListView.setSelection(currentCount);
			}
		}

		if (currentCount == 0) {
			if (m_displayMode == DISPLAY_MODE_PAGE
					|| m_displayMode == DISPLAY_MODE_LIST) {
				m_baseListView.setSelection(currentCount);
			}
		}
	}

	/**
	 * initAdapter creates the list and adapter on first use, and the adapter is then told to
	 * redraw from m_baseListData.
	 */
	protected void processRefreshResult() {
		initAdapter();
		m_baseAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == m_footerView) {
			fillList(true); // 显示更多
		}
	}

	public void onItemClick(AdapterView<?> av, View v, int position, long id) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// onRefresh and fillList use this count as the page size when restoring the scroll
		// position.
		m_lastDisplayedItems = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Both row lists are emptied in place and the footer is taken off. The cast holds because
	 * m_footerView is set only for a ListView.
	 */
	public void clearData() {
		if (m_unProcessedData != null) {
			m_unProcessedData.clear();
		}

		if (m_baseListData != null) {
			m_baseListData.clear();
		}

		if (m_footerView != null) {
			((ListView) m_baseListView).removeFooterView(m_footerView);
		}
	}

	@Override
	protected void onDestroy() {
		// References are dropped before super.onDestroy runs, and a garbage collection is
		// requested afterwards.
		m_baseListView = null;
		m_unProcessedData = null;
		m_baseListData = null;
		m_baseAdapter = null;

		super.onDestroy();

		System.gc();
	}

	protected AdapterView getM_baseListView() {
		return m_baseListView;
	}

}
