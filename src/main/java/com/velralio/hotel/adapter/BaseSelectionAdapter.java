package com.velralio.hotel.adapter;

import android.widget.BaseAdapter;

/**
 * List adapter of the hotel pop-up grids that draws one row as selected. The selected index is
 * kept in selection; PopupWindowUtils mirrors the grid's check state into it through
 * setSelection.
 */
public abstract class BaseSelectionAdapter extends BaseAdapter {
	protected int selection;

	/**
	 * Only stores the index. Nothing redraws, so callers refresh the grid themselves.
	 */
	public void setSelection(int selection) {
		this.selection = selection;
	}
}
