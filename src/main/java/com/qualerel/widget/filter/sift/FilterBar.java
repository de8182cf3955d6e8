/*
 * A switcher whose items are its own inflated children and whose popup views come from a
 * FilterAdapter. setAdapter fills the content views through refresh, so it must be called before
 * expand. Taps on the empty popup area collapse the popup only after setTouchOutSide(true) has
 * been called.
 */
package com.qualerel.widget.filter.sift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerel.widget.filter.BaseSwitcher;

public class FilterBar extends BaseSwitcher
{
	protected FilterAdapter mAdapter ;
	private boolean outSideFlag ;
	
	public FilterBar(Context context, AttributeSet attrs)
	{
		super( context, attrs);
	}

	public FilterBar(Context context)
	{
		super( context);
	}

	public void setAdapter( FilterAdapter adapter ) {
		mAdapter = adapter ;
		refresh() ;
	}
	@Override
	public int getCount() {
		return getChildCount();
	}

	@Override
	public View getItem(int position) {
		return getChildAt(position);
	}
	
	@Override
	public View getView( int position ) {
		View v =  mAdapter.getView( position );
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
		// Missing layout params default to match-parent. In every case the view is aligned to the
		// popup's bottom.
		if( null == layoutParams ) {
			layoutParams = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		}
		layoutParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE );
		v.setLayoutParams( layoutParams );
		return v ;
	}
	
	public void setTouchOutSide( boolean b ) {
		outSideFlag = b ;
	}
	
	/**
	 * Overridden to do nothing, so the children inflated from the layout stay as the items.
	 */
	@Override
	public void reset() {
	}
	
	@Override
    protected void handleOutSide(View v)
    {
      if( outSideFlag ) {
    	  this.collapse();
      }
    }
}
