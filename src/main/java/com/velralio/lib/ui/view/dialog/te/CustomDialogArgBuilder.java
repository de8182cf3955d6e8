/*
 * Plain holder of dialog options with defaults: centered, 80 percent width, height percent 0, 60
 * percent maximum height, title and icon flags false, and an empty button list ready for
 * additions.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.graphics.Bitmap;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogArgBuilder {

	protected CharSequence title;
	protected CharSequence message;
	protected CharSequence positiveText;
	protected CharSequence negativeText;
	protected boolean cancelable;
	protected boolean canceledOnTouchOutside;
	protected boolean showDivider;
	protected TELongDialogInterface.OnClickListener positiveListener;
	protected TELongDialogInterface.OnClickListener negativeListener;

	protected boolean hasTitle = false;
	protected boolean hasIcon = false;
    
	protected int gravity = Gravity.CENTER;
	protected float widthPercent = 0.80f;
	protected float heightPercent = 0.0f;
	protected float maxHeightPercent = 0.60f;
	
	protected Bitmap icon;
	/**
	 * Icon size and margins are package-private ints starting at 0, reachable only inside this
	 * package.
	 */
	int iconWidth;
	int iconHeight;
	int marginTop;
	int marginBottom;
	
	List<CusDialogButton> buttons = new ArrayList<>();
}
