/*
 * A ListView subclass that adds only the two standard view constructors and can serve as a content
 * view.
 */
package com.qualerel.widget.filter.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListContent extends ListView {

	public ListContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListContent(Context context) {
		super( context);
	}
	
	private void init(Context context) {
		
	}

}
