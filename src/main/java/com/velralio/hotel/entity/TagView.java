/*
 * Collects the styling of a small text tag and turns it into a TextView whose background is a
 * rounded GradientDrawable. In typical use a caller fills a TagViewParams, copies it in with
 * setTagParams, sets the text and the man-fang or gray flags, then calls build. build either
 * creates a TextView from the stored Context or restyles the one passed in. Text and stroke
 * colours follow one precedence: the man-fang colour wins over the gray colour, which wins over
 * the normal colour. All settings live in mutable fields, so each build reflects the state at the
 * moment it is called.
 */
package com.velralio.hotel.entity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;

public class TagView implements Serializable {
	/**
	 * Must be set before the no-argument build(), which creates its TextView from this context.
	 */
	private Context mContext;
	private String mTextValue;
	/**
	 * Defaults to 0 until set. build needs a resource whose drawable is a GradientDrawable, such
	 * as the TagViewParams default.
	 */
	private int mBgResId;
	private int mTextColor;
	private int mTextSize = 10;
	private int mStrokeColor;
	private int mRadius = 3;
	private int mStrokeWidth = 3;
	private int mSolidColor = 0;
	private int mMarginLeft = 0;
	/**
	 * These defaults differ from TagViewParams, for example marginRight is 10 here but 6 there.
	 * After setTagParams, the params' values replace them.
	 */
	private int mMarginRight = 10;
	private int mMarginTop;
	private int mMarginBottom;
	private int mPaddingLeft = 3;
	private int mPaddingTop;
	private int mPaddingRight = 3;
	private int mPaddingBottom;
	private int mEndPos;
	private boolean isManFang;
	private boolean mIsGray;
	private int mGrayColor;
	private int mManFangColor;
	private boolean isSetEndPos;
	private int mGravity = Gravity.CENTER_VERTICAL;

	/**
	 * Kept only so getTagParams can return the last params copied in; build reads the individual
	 * fields, not this object.
	 */
	private TagViewParams mParams;

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public TagView() {

	}

	public TagView(Context context) {
		setContext(context);
	}

	/**
	 * Creates a new TextView from mContext on each call.
	 */
	public TextView build() {
		return getTagView(null, mTextColor, mTextValue);
	}

	/**
	 * Restyles the given view in place and returns that same instance. A null argument behaves
	 * like build().
	 */
	public TextView build(TextView textView) {
		return getTagView(textView, mTextColor, mTextValue);
	}

	/**
	 * Copies every styling value except the text, the man-fang and gray flags and the end
	 * position, which must be set separately. Setter calls made after this one override the copied
	 * values.
	 */
	public void setTagParams(TagViewParams params) {

		setBgResId(params.bgResId);
		setMarginLeft(params.marginLeft);
		setMarginRight(params.marginRight);
		setMarginTop(params.marginTop);
		setMarginBottom(params.marginBottom);
		setRadius(params.radius);
		setSolidColor(params.solidColor);
		setStrokeColor(params.strokeColor);
		setStrokeWidth(params.strokeWidth);
		setTextColor(params.textColor);
		setTextSize(params.textSize);
		setGrayColor(params.grayColor);
		setmManFangColor(params.manFangColor);
		setPaddingLeft(params.paddingLeft);
		setPaddingRight(params.paddingRight);
		setPaddingTop(params.paddingTop);
		setPaddingBottom(params.paddingBottom);
		setGravity(params.gravity);

		mParams = params;
	}

	private TextView getTagView(TextView textView, int textColor,
			String textValue) {

		TextView tagView = getTagTextView(textView, textColor, textValue);
		// Loads mBgResId as the background. The cast below works only if that resource is a
		// GradientDrawable.
		tagView.setBackgroundResource(mBgResId);

		// The drawable is mutated first, so changes to it affect only this view; colour and
		// stroke are overwritten on every build.
		GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();

		setTagViewDrawable(drawable);

		return tagView;
	}

	private TextView getTagTextView(TextView textView, int textColor,
			String textValue) {
		// The text comes from mTextValue and the colour from the fields, so setters called between
		// builds affect the next result.
		textView = getTextView(textView);
		textView.setText(mTextValue);
		// TextView.setTextSize(float) works in sp, so the default of 10 gives 10sp text.
		textView.setTextSize(mTextSize);
		textView.setGravity(mGravity);
		// Example: with isManFang and mIsGray both true, the text gets mManFangColor. mIsGray
		// selects mGrayColor only when isManFang is false.
		if (isManFang){
			textView.setTextColor(mManFangColor);
		}else if (isGray()) {
			textView.setTextColor(mGrayColor);
		} else {
			textView.setTextColor(mTextColor);
		}
		return textView;
	}

	private TextView getTextView(TextView textView) {
		return textView == null ? new TextView(mContext) : textView;
	}

	private GradientDrawable setTagViewDrawable(GradientDrawable drawable) {
		// In Android's ARGB ints, a solid colour of 0 is fully transparent, so with defaults only
		// the stroke shows.
		drawable.setColor(mSolidColor);
		// Radius and stroke width are raw pixel values, so the default radius of 3 is 3 px at any
		// screen density.
		drawable.setCornerRadius(mRadius);
     	// The stroke colour follows the same precedence as the text colour, so text and border
     	// match in the man-fang and gray states.
     	if (isManFang()){
			drawable.setStroke(mStrokeWidth, mManFangColor);
		}else {
			if (isGray()) {
				drawable.setStroke(mStrokeWidth, mGrayColor);
			} else {
				drawable.setStroke(mStrokeWidth, mStrokeColor);
			}
		}

		return drawable;
	}

	public int getGravity() {
		return mGravity;
	}

	public void setGravity(int gravity) {
		this.mGravity = gravity;
	}
	
	/**
	 * Applies one value to all four sides; for example, setPadding(4) gives left, top, right and
	 * bottom 4 each.
	 */
	public void setPadding(int pading) {
		this.setPadding(pading, pading, pading, pading);
	}
	
	public void setPadding(int paddingLeft, int paddingTop,
			int paddingRight, int paddingBottom) {
		this.setPaddingLeft(paddingLeft);
		this.setPaddingTop(paddingTop);
		this.setPaddingRight(paddingRight);
		this.setPaddingBottom(paddingBottom);
	}

	public int getPaddingBottom() {
		return mPaddingBottom;
	}

	public void setPaddingBottom(int mPaddingBottom) {
		this.mPaddingBottom = mPaddingBottom;
	}

	public int getPaddingRight() {
		return mPaddingRight;
	}

	public void setPaddingRight(int mPaddingRight) {
		this.mPaddingRight = mPaddingRight;
	}

	public int getPaddingLeft() {
		return mPaddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.mPaddingLeft = paddingLeft;
	}

	public int getPaddingTop() {
		return mPaddingTop;
	}

	public void setPaddingTop(int mPaddingTop) {
		this.mPaddingTop = mPaddingTop;
	}

	public int getEndPos() {
		return mEndPos;
	}

	public boolean isSetEndPos() {
		return isSetEndPos;
	}

	/**
	 * The position and the flag are stored together, so a caller can tell an explicit 0 from no
	 * position set.
	 */
	public void setEndPos(int endPos, boolean isSetEndPos) {
		this.mEndPos = endPos;
		this.isSetEndPos = isSetEndPos;
	}

	public TagViewParams getTagParams() {
		return mParams;
	}

	public boolean isManFang() {
		return isManFang;
	}

	public void setManFang(boolean isManFang) {
		this.isManFang = isManFang;
	}

	public boolean isGray() {
		return mIsGray;
	}

	public void setIsGray(boolean mIsGray) {
		this.mIsGray = mIsGray;
	}

	public int getmManFangColor() {
		return mManFangColor;
	}

	public void setmManFangColor(int mManFangColor) {
		this.mManFangColor = mManFangColor;
	}

	public int getGrayColor() {
		return mGrayColor;
	}

	public void setGrayColor(int mGrayColor) {
		this.mGrayColor = mGrayColor;
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for text it does not recognise, and so do
	 * the other String colour setters.
	 */
	public void setGrayColor(String colorValue) {
		setGrayColor(Color.parseColor(colorValue));
	}
	
	public int getTextColor() {
		return mTextColor;
	}

	public void setTextColor(String colorValue) {
		setTextColor(Color.parseColor(colorValue));
	}

	public void setTextColor(int textColor) {
		this.mTextColor = textColor;
	}

	public String getTextValue() {
		return mTextValue;
	}

	public void setTextValue(String textValue) {
		this.mTextValue = textValue;
	}

	public int getBgResId() {
		return mBgResId;
	}

	public void setBgResId(int bgResId) {
		this.mBgResId = bgResId;
	}

	public int getTextSize() {
		return mTextSize;
	}

	public void setTextSize(int textSize) {
		this.mTextSize = textSize;
	}

	public int getRadius() {
		return mRadius;
	}

	public void setRadius(int radius) {
		this.mRadius = radius;
	}

	public int getStrokeColor() {
		return mStrokeColor;
	}

	public void setStrokeColor(String colorValue) {
		setStrokeColor(Color.parseColor(colorValue));
	}
	
	public void setStrokeColor(int strokeColor) {
		this.mStrokeColor = strokeColor;
	}

	public int getStrokeWidth() {
		return mStrokeWidth;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.mStrokeWidth = strokeWidth;
	}

	public int getSolidColor() {
		return mSolidColor;
	}

	public void setSolidColor(int solidColor) {
		this.mSolidColor = solidColor;
	}

	public void setSolidColor(String colorValue) {
		setSolidColor(Color.parseColor(colorValue));
	}
	
	public int getMarginLeft() {
		return mMarginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.mMarginLeft = marginLeft;
	}

	public int getMarginRight() {
		return mMarginRight;
	}

	public void setMarginRight(int marginRight) {
		this.mMarginRight = marginRight;
	}

	public int getMarginTop() {
		return mMarginTop;
	}

	public void setMarginTop(int marginTop) {
		this.mMarginTop = marginTop;
	}

	public int getMarginBottom() {
		return mMarginBottom;
	}

	public void setMarginBottom(int marginBottom) {
		this.mMarginBottom = marginBottom;
	}

	public static class TagViewParams {
		private Context context;
		/**
		 * Default background resource, which build casts to GradientDrawable.
		 */
		public int bgResId = R.drawable.ih_hotel_tag_common_bg;
		public int textColor;
		/**
		 * The gray and man-fang colours are parsed once per params object, when it is constructed.
		 */
		public int grayColor = Color.parseColor("#c2c2c2");
		public int manFangColor = Color.parseColor("#888888");
		public int textSize = 10;
		public int strokeColor;
		public int radius = 3;
		public int strokeWidth;
		public int solidColor = 0;
		public int marginLeft = 0;
		public int marginRight = 6;
		public int marginTop;
		public int marginBottom;
		public int paddingLeft = 3;
		public int paddingTop;
		public int paddingRight = 3;
		public int paddingBottom;
		public int gravity = Gravity.CENTER_VERTICAL;

		/**
		 * With a context, the stroke width is 1.0f passed through HotelUtils.dipToPx. Without one,
		 * nothing can convert units, so a fixed 3 px is used.
		 */
		public TagViewParams(Context context) {
			this.context = context;

			if (this.context == null) {
				strokeWidth = 3;
			} else {
				strokeWidth = HotelUtils.dipToPx(this.context, 1.0f);
			}
		}

		/**
		 * Behaves like the one-argument constructor, except that isFrom11 with a non-null context
		 * takes the width from the ih_dimens_05_dp resource.
		 */
		public TagViewParams(Context context, boolean isFrom11) {
			this.context = context;

			if (this.context == null) {
				strokeWidth = 3;
			} else {
				if (isFrom11) {
					// getDimension returns a float in pixels and the int cast truncates it; for
					// example, 1.5f becomes 1 px.
					strokeWidth = (int) this.context.getResources().getDimension(
							R.dimen.ih_dimens_05_dp);
				} else {
					strokeWidth = HotelUtils.dipToPx(this.context, 1.0f);
				}
			}
		}
	}
}
