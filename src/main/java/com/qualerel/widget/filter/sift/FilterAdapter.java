/*
 * Supplies the popup content view for each position of a FilterBar.
 */
package com.qualerel.widget.filter.sift;

import android.view.View;

public interface FilterAdapter
{
  public View getView(int position);
}
