/*
 * Lays out tag views in rows inside a caller's LinearLayout, wrapping to a new row when the next
 * tag would not fit the screen width minus the given margins. The three add methods share one
 * greedy loop: build and measure a tag view, then either append it to the current row or close
 * that row and start another. The loop reads the public style fields (cornerStyle, singleLine,
 * defaultColor, autoTextSize, textSize) on each call, so set them before calling. Each call clears
 * the container and rebuilds it.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.TagInfoV6;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店标签操作类
 */
public class HotelTagUtils {

    /**
     * Used for resources and layout inflation; the add methods cast it to Activity, so it must be
     * an Activity or they throw ClassCastException.
     */
    private Context context;
    
    /**
     * 圆角样式
     */
    public int cornerStyle = 0;
    /**
     * When true, rows get no top margin and layout stops at the first tag that no longer fits, so
     * only one row is filled.
     */
    public boolean singleLine = false;
    /**
     * Parsed with Color.parseColor whenever isDefaultColor is passed, so it must be a valid color
     * string.
     */
    public String defaultColor = "#888888";

    /**
     * 文字大小是否自适应，如果为true，且textSize为11（商品标签也包括10）时，会按照尺寸资源设置文字大小
     */
    public boolean autoTextSize = false;

    /**
     * 默认字体大小是11
     */
    public int textSize = 11;

    /**
     * 大图标签
     */
    private RoundedImageView roundedImage;

    /**
     * Only stores the context; the style fields keep their defaults until the caller changes them.
     */
    public HotelTagUtils(Context ctx) {
	this.context = ctx;
    }

    /**
     * 添加TagView
     */
    public void addTagV6Views(LinearLayout linear_container, List<TagInfoV6> taglist,
	    int left_margin, int right_margin,boolean isDefaultColor) {
	if (linear_container == null)
	    return;
	// A null or empty list hides the container but leaves its old children in place.
	if (taglist != null && taglist.size() > 0) {
		linear_container.setVisibility(View.VISIBLE);
		int top_margin = (int) context.getResources().getDimension(
				R.dimen.ih_dimens_5_dp);
		TextView free_wifi;
		LinearLayout linear = new LinearLayout(context);
		// Clears earlier rows so repeated calls do not stack tags.
		linear_container.removeAllViews();
		LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		if(singleLine){
			params_linear.setMargins(0, 0, 0, 0);
		}else{
			params_linear.setMargins(0, top_margin, 0, 0);
		}
		linear.setLayoutParams(params_linear);

		// 屏幕宽
		float screen_width = getScreenWidth();
		// 一行可用的宽度
		float line_width = screen_width - (left_margin + right_margin);
		// Pixels still free on the current row; every placed tag subtracts its width plus the 6dp
		// gap.
		float width_current = line_width;
		// Set when the current row is full; the next iteration attaches it to the container and
		// starts a new one.
		boolean line_exceed = false;
		// Left margin given to every tag except the first in a row.
		LinearLayout.LayoutParams params_free_wifi = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params_free_wifi.setMargins(
				(int) context.getResources().getDimension(
						R.dimen.ih_dimens_5_dp), 0, 0, 0);
		for (int i = 0; i < taglist.size(); i++) {
			// Rows are attached lazily here, so the row being filled is never in the container
			// until it is closed.
			if (line_exceed) { // 说明换行了
			    linear_container.addView(linear);
				linear = new LinearLayout(context);
				linear.setLayoutParams(params_linear);
				line_exceed = false;
			}
			TagInfoV6 taginfo =taglist.get(i);
			free_wifi = (TextView) ((Activity) context).getLayoutInflater()
					.inflate(R.layout.ih_tag_textview, null);
			free_wifi.setText(taginfo.getName());
			// Measured with unspecified specs (0, 0), so the width is the text's natural one-line
			// width, taken before styleTagView changes the text size.
			free_wifi.measure(0, 0);
			
			// 设置整个TextView块显示左对齐
			free_wifi.setGravity(Gravity.NO_GRAVITY);
			// 设置超出部分末尾显示省略号
			free_wifi.setEllipsize(TextUtils.TruncateAt.END);
			// 设置单行显示
			free_wifi.setSingleLine();
			styleTagView(free_wifi, taginfo,isDefaultColor);
			
			// 判断标签控件是否超出一行，如果超出，则换行
			if ((line_width < free_wifi.getMeasuredWidth())) { // 单个宽度超出一行
			    // In single-line mode an oversized tag past index 1 stops layout without adding
			    // anything.
			    if (i > 1 && singleLine) // 最多只支持两个，如果第三个标签为超长标签，直接变为...结尾
				    break;
				    // Closes the current row; if this is the first tag, an empty row is attached.
				    linear_container.addView(linear);
	
					linear = new LinearLayout(context);
					linear.setLayoutParams(params_linear);
					width_current = line_width;
					// An oversized tag gets a row to itself and is clipped by its single-line
					// ellipsis.
					linear.addView(free_wifi);
					if(singleLine){
						break;
					}else{
						line_exceed = true;
						continue;
					}
						
				} else {
					// Example: with line_width 1020 and an 18 px gap, tags of 400 leave 602, then
					// 184; a third 400 wide tag fails here, so the row is closed and the tag is
					// retried.
					if ((width_current <= free_wifi.getMeasuredWidth())) {
						if(singleLine){
							break;
						}
						width_current = line_width;
						// Retries the same index on a fresh row; a new TextView is inflated for
						// the retry.
						i--;
						line_exceed = true;
						continue;
					}
				}
				// Deducts the 6dp gap even though the applied margin is the 5dp one, which leaves
				// a little slack per tag.
				width_current = width_current
						- (free_wifi.getMeasuredWidth() + (int) context
								.getResources()
								.getDimension(R.dimen.ih_dimens_6_dp));
	
				// The first tag in a row keeps its default params, so the row starts with no left
				// margin.
				if (linear.getChildCount() == 0) {
					linear.addView(free_wifi);
					continue;
				}
				free_wifi.setLayoutParams(params_free_wifi);
				linear.addView(free_wifi);
	
			}
		// Appends the last row, which the loop never attaches; removing it first keeps addView
		// from failing if it is already a child.
		linear_container.removeView(linear);
		linear_container.addView(linear);
	} else {
		linear_container.setVisibility(View.GONE);
	    }

    }

    /**
     * 获取屏幕宽度
     */
    private float getScreenWidth() {
	// Uses the full display width, not the container's width, so the margins passed in must cover
	// any space outside the container.
	Resources resources = context.getResources();
	DisplayMetrics dm = resources.getDisplayMetrics();
	return dm.widthPixels;
    }

    /**
     * 设置tagview的样式、边线等
     */
    @SuppressWarnings("deprecation")
	private void styleTagView(TextView textview, TagInfoV6 taginfo,boolean isDefaultColor) {
	// 设置四个角是否带圆角的背景
	GradientDrawable myGrad = new GradientDrawable();
	// corner_radius here is the 0.5dp stroke width, not a radius.
	int corner_radius_default = (int) context.getResources().getDimension(
			R.dimen.ih_dimens_1_dp);
	int corner_radius = (int) context.getResources().getDimension(
			R.dimen.ih_dimens_05_dp);
	// A cornerStyle of 2 gives 2dp corners; any other value gives 1dp.
	if (cornerStyle == 2) {
	    myGrad.setCornerRadius((int) context.getResources().getDimension(
		    R.dimen.ih_dimens_2_dp));
	} else {
	    myGrad.setCornerRadius(corner_radius_default);
	}
	// Color priority: isDefaultColor forces defaultColor; otherwise a non-empty tag color sets the
	// text and border (borderColor wins for the border when set); otherwise a fixed fallback color
	// is used.
	if(isDefaultColor){
	    myGrad.setStroke(corner_radius, Color.parseColor(defaultColor));// 设置边线颜色
	    textview.setTextColor(Color.parseColor(defaultColor)); 
	}else if (!HotelUtils.isEmptyValue(taginfo.getColor())) {
		if(StringUtils.isNotEmpty(taginfo.getBorderColor())){
			myGrad.setStroke(corner_radius, Color.parseColor(taginfo
					.getBorderColor()));// 设置边线颜色
		}else{
			myGrad.setStroke(corner_radius, Color.parseColor(taginfo
					.getColor()));// 设置边线颜色
			
		}
		// The background stays transparent unless the tag supplies its own color.
		if(StringUtils.isNotEmpty(taginfo.getBackGroundColor())){
	    	myGrad.setColor(Color.parseColor(taginfo
					.getBackGroundColor()));
		}
	    textview.setTextColor(Color.parseColor(taginfo.getColor()));

	} else {
	    myGrad.setStroke(corner_radius, Color.parseColor("#4499ff"));// 设置边线颜色
	    textview.setTextColor(Color.parseColor("#4499ff"));

	}
	// textSize itself is kept, so every tag gets the pixel size from the dimension resource.
	if (autoTextSize && textSize == 11) {
		 int textSizePx = (int) context.getResources().getDimension(
				R.dimen.ih_text_size);
		 textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
	}
	// Applied last so the stroke, radius and fill are all set before the drawable is attached.
	textview.setBackgroundDrawable(myGrad);
    }
    
	/**
	 * 添加TagView
	 */
	public void addProductTags(LinearLayout linear_container,
			List<ProductTagInfo> taglist, int left_margin, int right_margin, boolean isDefaultColor) {
		if (linear_container == null)
			return;
	    // With no tags, a non-null roundedImage is still shown alone; otherwise the container is
	    // cleared and hidden.
	    if (taglist == null||taglist.isEmpty()) {
	    	if(roundedImage!=null){
	    		linear_container.removeAllViews();
	    		linear_container.addView(roundedImage);
	    		linear_container.setVisibility(View.VISIBLE);
	    		return;
	    	}
	    	linear_container.removeAllViews();
	    	linear_container.setVisibility(View.GONE);
			return;
		}
		linear_container.setVisibility(View.VISIBLE);
		int top_margin = (int) context.getResources().getDimension(
				R.dimen.ih_dimens_5_dp);
		LinearLayout linear = new LinearLayout(context);
		linear_container.removeAllViews();

		LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		if (singleLine) {
			params_linear.setMargins(0, 0, 0, 0);
		} else {
			params_linear.setMargins(0, top_margin, 0, 0);
		}
		linear.setLayoutParams(params_linear);

		// 屏幕宽
		float screen_width = getScreenWidth();
		// 一行可用的宽度
		float line_width = screen_width - (left_margin + right_margin);
		float width_current = line_width;
		boolean line_exceed = false;
		LinearLayout.LayoutParams params_free_wifi = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params_free_wifi.setMargins(
				(int) context.getResources().getDimension(
						R.dimen.ih_dimens_5_dp), 0, 0, 0);
		
		// 有大图标签时，大图标签排在第一位
		int size=taglist.size();
		// The image, when present, takes index 0 and shifts each tag index by one, so the loop
		// runs one extra time.
		if (roundedImage!=null) {
			size+=1;
		}
		View tagview=null;
		for (int i = 0; i < size; i++) {
			if (line_exceed) { // 说明换行了
				linear_container.addView(linear);
				linear = new LinearLayout(context);
				linear.setLayoutParams(params_linear);
				line_exceed = false;
			}
			int tagsize=0;
			// Example: with roundedImage set and three tags, i = 0 places the image and i = 1..3
			// read tags 0..2.
			if (i==0) {
				if (roundedImage!=null) {
					tagview=roundedImage;
					// The image is re-measured each time it is reached, including on a retry after
					// i--.
					tagview.measure(0, 0);
					tagsize=tagview.getMeasuredWidth();
				}else{
					tagview=createProductTagView(taglist.get(i), isDefaultColor);
					tagsize=tagview.getMeasuredWidth();
				}
			}else{
				if (roundedImage!=null) {
					tagview=createProductTagView(taglist.get(i-1), isDefaultColor);
					tagsize=tagview.getMeasuredWidth();
				}else{
					tagview=createProductTagView(taglist.get(i), isDefaultColor);
					tagsize=tagview.getMeasuredWidth();
				}
			}

			// 判断标签控件是否超出一行，如果超出，则换行
			if ((line_width < tagsize)) { // 单个宽度超出一行
				// Same cut-off as for V6 tags; the image counts as index 0.
				if (i > 1 && singleLine) // 最多只支持两个，如果第三个标签为超长标签，直接变为...结尾
					break;
				linear_container.addView(linear);

				linear = new LinearLayout(context);
				linear.setLayoutParams(params_linear);
				width_current = line_width;
				linear.addView(tagview);
				if (singleLine) {
					break;
				} else {
					line_exceed = true;
					continue;
				}
			} else {
				// A tag that does not fit the remaining width is retried on a new row by i--, so
				// createProductTagView runs again for it.
				if ((width_current <= tagsize)) {
					if (singleLine) {
						break;
					}
					width_current = line_width;
					i--;
					line_exceed = true;
					continue;
				}
			}
			width_current = width_current
					- (tagsize + (int) context
							.getResources().getDimension(R.dimen.ih_dimens_6_dp));

			if (linear.getChildCount() == 0) {
				linear.addView(tagview);
				continue;
			}
			tagview.setLayoutParams(params_free_wifi);
			linear.addView(tagview);

		}
		// Same final attach as addTagV6Views; the last row is always added even when the loop
		// stopped early.
		linear_container.removeView(linear);
		linear_container.addView(linear);
	}
	
	/**
	 * Inflates and measures before styling, so the returned view's measured width does not reflect
	 * the style's text size.
	 */
	private TextView createProductTagView(ProductTagInfo taginfo,boolean isDefaultColor){
		TextView free_wifi = (TextView) ((Activity) context).getLayoutInflater()
				.inflate(R.layout.ih_tag_textview, null);
		free_wifi.setText(taginfo.getName());
		free_wifi.measure(0, 0);
		
		// 设置整个TextView块显示左对齐
		free_wifi.setGravity(Gravity.NO_GRAVITY);
		// 设置超出部分末尾显示省略号
		free_wifi.setEllipsize(TextUtils.TruncateAt.END);
		// 设置单行显示
		free_wifi.setSingleLine();
		styleProductTagView(free_wifi, taginfo,isDefaultColor);
		return free_wifi;
		
	}
	/**
	 * 设置tagview的样式、边线等
	 */
	@SuppressWarnings("deprecation")
	private void styleProductTagView(TextView textview, ProductTagInfo taginfo,boolean isDefaultColor) {
		// 设置四个角是否带圆角的背景
		GradientDrawable myGrad = new GradientDrawable();
		int corner_radius_default = (int) context.getResources().getDimension(
				R.dimen.ih_dimens_1_dp);
		int corner_radius = (int) context.getResources().getDimension(
				R.dimen.ih_dimens_05_dp);
		if (cornerStyle == 2) {
			myGrad.setCornerRadius((int) context.getResources().getDimension(
					R.dimen.ih_dimens_2_dp));
		} else {
			myGrad.setCornerRadius(corner_radius_default);
		}
		if (isDefaultColor) {
			myGrad.setStroke(corner_radius, Color.parseColor(defaultColor));// 设置边线颜色
			textview.setTextColor(Color.parseColor(defaultColor));
		} else if (!HotelUtils.isEmptyValue(taginfo.getColor())) {
			// The rectangle line color, when set, overrides the tag color for the border only.
			if (StringUtils.isNotEmpty(taginfo.getRectangleLineColor())) {
				myGrad.setStroke(corner_radius,
						Color.parseColor(taginfo.getRectangleLineColor()));// 设置边线颜色
			} else {
				myGrad.setStroke(corner_radius,
						Color.parseColor(taginfo.getColor()));// 设置边线颜色

			}
			if (StringUtils.isNotEmpty(taginfo.getBackGroundColor())) {
				myGrad.setColor(Color.parseColor(taginfo.getBackGroundColor()));
			}
			// Applied after backGroundColor, so bgColor wins when both are set.
			if(StringUtils.isNotEmpty(taginfo.getBgColor())){
				myGrad.setColor(Color.parseColor(taginfo.getBgColor()));
			}
			textview.setTextColor(Color.parseColor(taginfo.getColor()));

		} else {
			myGrad.setStroke(corner_radius, Color.parseColor("#4499ff"));// 设置边线颜色
			textview.setTextColor(Color.parseColor("#4499ff"));

		}
		// Product tags also map the size 10 to its own dimension resource. textSize itself is kept,
		// so every tag gets the pixel size.
		if (autoTextSize) {
			// Only the values 11 and 10 are mapped; any other textSize leaves the inflated
			// layout's size.
			if (textSize == 11) {
				int textSizePx = (int) context.getResources().getDimension(
						R.dimen.ih_text_size);
				textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
			} else if (textSize == 10) {
				int textSizePx = (int) context.getResources().getDimension(
						R.dimen.ih_extend_text_size);
				textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
			}
		}
		textview.setBackgroundDrawable(myGrad);
	}
    
	/**
	 * 添加红包标签，按会员等级设置背景
	 */
	public void addRedPackageTags(LinearLayout linear_container,
			ArrayList<GetTCRedPackageInfoResp.HotelTips> redTaglist, int left_margin, int right_margin) {
		if (linear_container == null)
			return;
		// Read once per call and used for every tag's background and divider.
		int newMemeLevel = User.getInstance().getNewMemelevel();
		// As with V6 tags, an empty or null list hides the container without clearing it.
		if (redTaglist != null && redTaglist.size() > 0) {
			linear_container.setVisibility(View.VISIBLE);
			LinearLayout linear = new LinearLayout(context);
			linear_container.removeAllViews();
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// Rows here use a 6dp top margin, while the other methods use 5dp.
			int top_margin = (int) context.getResources().getDimension(
					R.dimen.ih_dimens_6_dp);
			if (singleLine) {
				params_linear.setMargins(0, 0, 0, 0);
			} else {
				params_linear.setMargins(0, top_margin, 0, 0);
			}
			linear.setLayoutParams(params_linear);
			// 屏幕宽
			float screen_width = getScreenWidth();
			// 一行可用的宽度
			float line_width = screen_width - (left_margin + right_margin);
			float width_current = line_width;
			boolean line_exceed = false;

			LinearLayout.LayoutParams params_free_wifi = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params_free_wifi.setMargins(
					(int) context.getResources().getDimension(
							R.dimen.ih_dimens_5_dp), 0, 0, 0);
			LinearLayout layoutRedPackage = null;
			{
				for (int i = 0; i < redTaglist.size(); i++) {
					if (line_exceed) { // 说明换行了
						linear_container.addView(linear);
						linear = new LinearLayout(context);
						linear.setLayoutParams(params_linear);
						line_exceed = false;
					}
					GetTCRedPackageInfoResp.HotelTips object = redTaglist.get(i);
					// Each tip is wrapped in its own LinearLayout so it can carry the shared tag
					// background and be measured as one block.
					layoutRedPackage = new LinearLayout(context);
					LinearLayout.LayoutParams layoutRedPackageParam =
							new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutRedPackageParam.setMargins(
							(int) context.getResources().getDimension(
									R.dimen.ih_dimens_5_dp), 0, 0, 0);
					layoutRedPackage.setLayoutParams(layoutRedPackageParam);
					View view = ((Activity) context).getLayoutInflater().inflate(
							R.layout.ih_hongbao_tag, null);
					LinearLayout linearMyQian = (LinearLayout) view
							.findViewById(R.id.ih_hongbao_tag);

					// Tips that do not use the member privilege always get the plain style;
					// otherwise levels 2, 3 and 4 each pick their own drawable and any other level
					// falls back to plain.
					if (!object.useMemberPrivilege) {
						linearMyQian.setBackgroundResource(R.drawable.ih_hotel_module_red_package);
					} else if (newMemeLevel == 2) {
						linearMyQian.setBackgroundResource(R.drawable.ih_hotel_module_red_package_yin);
					} else if (newMemeLevel == 3) {
						linearMyQian.setBackgroundResource(R.drawable.ih_hotel_module_red_package_jin);
					} else if (newMemeLevel == 4) {
						linearMyQian.setBackgroundResource(R.drawable.ih_hotel_module_red_package_baijin);
					} else {
						linearMyQian.setBackgroundResource(R.drawable.ih_hotel_module_red_package);
					}
					TextView free_wifi = (TextView) view
							.findViewById(R.id.ih_hongbao_tag_title);

					free_wifi.setText(object.mainTitle);
					// Title color is trimmed before parsing; when absent, the layout's color
					// stays.
					if (StringUtils.isNotEmpty(object.mainTitleColor))
						free_wifi.setTextColor(Color.parseColor(object.mainTitleColor
								.trim()));
					View line = view.findViewById(R.id.ih_hongbao_line);
					TextView tv_subtitle = (TextView) view.findViewById(R.id.ih_hongbao_tag_sub_title);
					// The divider and subtitle are shown only together with a subtitle, and the
					// divider follows the same level choice as the background.
					if (StringUtils.isNotEmpty(object.subTitle)) {
						line.setVisibility(View.VISIBLE);
						tv_subtitle.setVisibility(View.VISIBLE);
						tv_subtitle.setText(object.subTitle);
						if (StringUtils.isNotEmpty(object.subTitleColor))
							tv_subtitle.setTextColor(Color.parseColor(
									object.subTitleColor.trim()));

						if (!object.useMemberPrivilege) {
							line.setBackgroundResource(R.drawable.ih_dash_line_hongbao);
						} else if (newMemeLevel == 2) {
							line.setBackgroundResource(R.drawable.ih_hongbao_line_yin);
						} else if (newMemeLevel == 3) {
							line.setBackgroundResource(R.drawable.ih_hongbao_line_jin);
						} else if (newMemeLevel == 4) {
							line.setBackgroundResource(R.drawable.ih_hongbao_line_baijin);
						} else {
							line.setBackgroundResource(R.drawable.ih_dash_line_hongbao);
						}
					} else {
						line.setVisibility(View.GONE);
						tv_subtitle.setVisibility(View.GONE);
					}

					layoutRedPackage.addView(view);
					layoutRedPackage
							.setBackgroundDrawable(context.getResources().getDrawable(
									R.drawable.ih_hotel_module_red_package_tag_bg));
					// Measured after the background is set, so any padding it adds is counted in
					// the width check.
					layoutRedPackage.measure(0, 0);
					// Same wrapping rules as addTagV6Views, applied to the whole wrapper.
					if ((line_width < layoutRedPackage.getMeasuredWidth())) { // 单个宽度超出一行
						if (i > 1 && singleLine) // 最多只支持两个，如果第三个标签为超长标签，直接变为...结尾
							break;
						linear_container.addView(linear);

						linear = new LinearLayout(context);
						linear.setLayoutParams(params_linear);
						width_current = line_width;
						linear.addView(layoutRedPackage);
						if (singleLine)
							break;
						else {
							line_exceed = true;
							continue;
						}
					} else {
						// On retry after i--, the wrapper and its inflated view are rebuilt from
						// scratch.
						if ((width_current <= layoutRedPackage
								.getMeasuredWidth())) {
							if (singleLine) {
								break;
							}
							width_current = line_width;
							i--;
							line_exceed = true;
							continue;
						}
					}
					width_current = width_current
							- (layoutRedPackage.getMeasuredWidth() + (int) context
									.getResources().getDimension(
											R.dimen.ih_dimens_6_dp));

					if (linear.getChildCount() == 0) {
						linear.addView(layoutRedPackage);
						continue;
					}
					layoutRedPackage.setLayoutParams(params_free_wifi);
					linear.addView(layoutRedPackage);
				}

			}
			// Attaches the final row, as in the other two methods.
			linear_container.removeView(linear);
			linear_container.addView(linear);
		} else {
			linear_container.setVisibility(View.GONE);
		}
	}
	
}
