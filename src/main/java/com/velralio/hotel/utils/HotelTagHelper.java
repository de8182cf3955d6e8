/*
 * Turns server tag data (ProductTagInfo) into styled TextViews through a reusable TagView builder.
 * Each bind method first fills in default TagViewParams when none are set, then applies the tag's
 * name and colour, falling back to a fixed default colour when the tag has none. It then builds
 * either into a given TextView or into TextViews added to a LinearLayout. mergeTagLists combines
 * several tag lists under per-list caps, and the two params factories hold the shared sizes for
 * normal and special tags.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelActivityTag;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 创建标签的帮助类
 *              服务器返回信息，根据字段信息创建标签View
 */
public class HotelTagHelper {

    /**
     * 创建tagView
     */
    public static TagView createTagView(Context context) {
        TagView tagView = new TagView(context);

        return tagView;
    }

    /**
     * 用来整个列表绑定数据
     */
    public static void bindTagList(TagView tagView, LinearLayout layoutList, List<ProductTagInfo> tagList) {
        // Defaults are filled in before the null-layout return, so the TagView passed in always
        // has params afterwards.
        if (tagView.getTagParams() == null) {
            tagView.setTagParams(createDefaultTagParams(tagView.getContext()));
        }
        if (layoutList == null) {
            return;
        }

        // Old tags are removed first, so binding again does not stack new tags on top of them.
        layoutList.removeAllViews();
        if (tagList == null) {
            // INVISIBLE rather than GONE, so the row keeps its space when it has no tags.
            layoutList.setVisibility(View.INVISIBLE);
            return;
        }

        int tagListSize = 0;
        // endPos caps the count when it is set: endPos 3 shows 3 of 5 tags, or 2 of 2; endPos 0
        // shows none and hides the layout.
        if (tagView.isSetEndPos()) {
            tagListSize = Math.min(tagView.getEndPos(), tagList.size());
        } else {
            tagListSize = tagList.size();
        }

        if (tagListSize >= 1) {
            layoutList.setVisibility(View.VISIBLE);
        } else {
            layoutList.setVisibility(View.INVISIBLE);
        }

        // The single tagView is reconfigured for every tag, so each pass sets both the text and
        // the colours before build().
        for (int i = 0; i < tagListSize; i++) {
            ProductTagInfo tagInfo = tagList.get(i);
            tagView.setTextValue(tagInfo.getName());
            if (!HotelUtils.isEmptyValue(tagInfo.getColor())) {
                tagView.setStrokeColor(tagInfo.getColor());
                tagView.setTextColor(tagInfo.getColor());
            } else {
                tagView.setStrokeColor(Color.parseColor("#4499ff"));
                tagView.setTextColor(Color.parseColor("#4499ff"));
            }
            TextView tagTextView = tagView.build();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The MATCH_PARENT height is replaced straight away by the ih_dimens_15_dp dimension,
            // and the margins come from the TagView.
            params.height = (int) tagView.getContext().getResources().getDimension(R.dimen.ih_dimens_15_dp);
            params.setMargins(tagView.getMarginLeft(), tagView.getMarginTop(), tagView.getMarginRight(), tagView.getMarginBottom());
            layoutList.addView(tagTextView, params);
        }
    }

    public static void bindTagFromContext(Context context, TextView textView, ProductTagInfo mProductTagInfo) {
        // A fresh TagView has no params, so bindTag fills in the defaults.
        TagView tagView = HotelTagHelper.createTagView(context);
        HotelTagHelper.bindTag(tagView, textView, mProductTagInfo);
    }

    public static void bindTag(TagView tagView, TextView textView, ProductTagInfo mProductTagInfo) {
        if (tagView.getTagParams() == null) {
            tagView.setTagParams(createDefaultTagParams(tagView.getContext()));
        }
        // mProductTagInfo must be non-null.
        tagView.setTextValue(mProductTagInfo.getName());
        if (!HotelUtils.isEmptyValue(mProductTagInfo.getColor())) {
            tagView.setStrokeColor(mProductTagInfo.getColor());
            tagView.setTextColor(mProductTagInfo.getColor());
        }
        else
        {
            tagView.setStrokeColor(Color.parseColor("#4499ff"));
            tagView.setTextColor(Color.parseColor("#4499ff"));
        }
        tagView.build(textView);
    }
    
    // 满足特色标签有圆角也有直角时的绘制
    public static void bindTagWithRect(TagView tagView, TextView textView, ProductTagInfo mProductTagInfo,boolean isHavaRect) {
        if (tagView.getTagParams() == null) {
            tagView.setTagParams(createDefaultTagParams(tagView.getContext()));
        }
        tagView.setTextValue(mProductTagInfo.getName());
        // Radius, stroke width and text size are set on every call, overriding whatever the params
        // held.
        tagView.setRadius(2);
        tagView.setStrokeWidth(1);
        tagView.setTextSize(10);
        if (!HotelUtils.isEmptyValue(mProductTagInfo.getColor())) {
        	// Stroke colour order: with isHavaRect, the rectangle line colour if present, else the
        	// tag colour; without it, the tag colour. If the tag colour is empty, both stroke and
        	// text use the default, even when a rectangle line colour exists.
        	if(isHavaRect)
        	{
        		//直角线条颜色,有直角时才生效
        		if(StringUtils.isNotEmpty(mProductTagInfo.getRectangleLineColor()))
        		{
        			tagView.setStrokeColor(mProductTagInfo.getRectangleLineColor());
        		}
        		else
        		{
        			tagView.setStrokeColor(mProductTagInfo.getColor());
        		}
        	}
        	else
        	{
        		tagView.setStrokeColor(mProductTagInfo.getColor());
        	}
            tagView.setTextColor(mProductTagInfo.getColor());
        }
        else
        {
            tagView.setStrokeColor(Color.parseColor("#4499ff"));
            tagView.setTextColor(Color.parseColor("#4499ff"));
        }
        tagView.build(textView);
    }

    /**
     * 合并多个列表，每个列表最多取maxs中对应的数量
     *
     * @param maxs  每个列表可取的最大数量
     * @param lists 要合并的列表
     * @return 合并后的列表
     */
    public static List<ProductTagInfo> mergeTagLists(int[] maxs, List<ProductTagInfo>... lists) {
        List<ProductTagInfo> newList = new ArrayList<ProductTagInfo>();
        // maxs[i] pairs with lists[i], so a null or empty list still uses up its slot, and maxs
        // needs an entry for every non-empty list.
        if (lists == null || lists.length <= 0) {
            return new ArrayList<ProductTagInfo>();
        }
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] != null && lists[i].size() > 0) {
                List<ProductTagInfo> list = lists[i];
                // For example, maxs {2, 1} with lists of 3 and 4 tags gives the first 2 of the
                // first list, then the first 1 of the second, 3 tags in order; a zero or negative
                // max takes none.
                int tagListSize = Math.min(list.size(), maxs[i]);
                for (int j = 0; j < tagListSize; j++) {
                    newList.add(list.get(j));
                }
            }
        }
        return newList;
    }

    /**
     * 活动标签显示
     */
    public static void showActivityTag(TextView tvActivityIcon, List<HotelActivityTag> typicalTagInfos) {
        if (tvActivityIcon == null) {
            return;
        }
        // Only the first activity tag's name is shown; with no tags the view is GONE.
        if (typicalTagInfos != null && typicalTagInfos.size() > 0) {
            tvActivityIcon.setVisibility(View.VISIBLE);
            tvActivityIcon.setText(typicalTagInfos.get(0).getTagName());
        } else {
            tvActivityIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 创建默认的tagParams
     */
    public static TagView.TagViewParams createDefaultTagParams(Context context) {
        TagView.TagViewParams tagViewParams = new TagView.TagViewParams(context);
        tagViewParams.bgResId = R.drawable.ih_hotel_tag_common_bg; // 背景
        tagViewParams.marginRight = 15; // 向右的margin
        tagViewParams.textSize = 10; // text的大小
        tagViewParams.radius = 2;
        // Stroke width comes from a dimension resource, while margin, text size, radius and
        // padding are plain numbers whose units TagViewParams decides.
        tagViewParams.strokeWidth = (int) context.getResources().getDimension(R.dimen.ih_dimens_05_dp); // 宽度
        tagViewParams.solidColor = 0;
        tagViewParams.paddingLeft = 3;
        tagViewParams.paddingRight = 3;
        return tagViewParams;
    }
    
    /**
     * 创建默认的tagParams
     * 
     * @param isSpecialTag 是否特色标签
     */
    public static TagView.TagViewParams createTagParams (Context context,boolean isSpecialTag) {
        TagView.TagViewParams tagViewParams = new TagView.TagViewParams(context,isSpecialTag);
        tagViewParams.bgResId = R.drawable.ih_hotel_tag_common_bg; // 背景
        tagViewParams.marginRight = 15; // 向右的margin
        tagViewParams.textSize = 10; // text的大小
        // 特色标签使用圆角，普通标签不使用
        if(isSpecialTag)
        {
        	// Unlike createDefaultTagParams, this factory sets no stroke width, and its radius for
        	// special tags comes from the ih_dimens_1_dp dimension.
        	tagViewParams.radius = (int) context.getResources().getDimension(R.dimen.ih_dimens_1_dp);
        }
        else
        {
        	tagViewParams.radius = 0;
        }
        tagViewParams.solidColor = 0;
        tagViewParams.paddingLeft = 3;
        tagViewParams.paddingRight = 3;
        return tagViewParams;
    }


}
