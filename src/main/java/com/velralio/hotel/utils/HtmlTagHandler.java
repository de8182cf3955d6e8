package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements android.text.Html.TagHandler {

	/**
	 * There is a single start field, so nested tags of the same name overwrite the outer start
	 * position.
	 */
	private int spanStart = 0;  
    private int spanEnd = 0;  
    /**
     * The map is cleared when a handled tag opens, so attributes from an earlier tag do not
     * carry over.
     */
    final HashMap<String, String> attributes = new HashMap<String, String>();  
  
    private String tagName;  
  
    private Context context;  
  
    public HtmlTagHandler(Context context, String tagName) {  
        this.context = context;  
        this.tagName = tagName;  
    }  
  
    @Override  
    public void handleTag(boolean opening, String tag, Editable output,  
            XMLReader xmlReader) {  
  
        // Attributes are read on both the opening and the closing tag. The closing read sees the
        // parser's current element.
        if (tag.equalsIgnoreCase(tagName)) {  
            if (opening) {
                attributes.clear();
            }
            readAttributes(xmlReader);  
            if (opening) {  
                recordSpanStart(tag, output, xmlReader);  
            } else {  
                applySpans(tag, output, xmlReader);  
            }  
        }  
    }  
  
    /** 
     * Record the spanStart before the rest of the tag is read 
     */  
    public void recordSpanStart(String tag, Editable output, XMLReader xmlReader) {  
        spanStart = output.length();  
    }  
  
    /** 
     * Now that the attributes have been read, and the sub text is stored in the 
     * output, the spans can be applied. 
     */  
    public void applySpans(String tag, Editable output, XMLReader xmlReader) {  
        spanEnd = output.length();  
        
        // Attribute names are matched exactly: color, size and style.
        String color = attributes.get("color");
        String size = attributes.get("size");
        String type = attributes.get("style");
        
        if(!TextUtils.isEmpty(size)){
        	// "14px" becomes "14". A value that cannot be parsed as a number below is skipped.
        	String[] spitArry = size.split("px");
        	
        	size = spitArry[0];
        }
        
        if (!TextUtils.isEmpty(color)) {
        	output.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
        			spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        if (!TextUtils.isEmpty(size)) {  
        	try {
        		output.setSpan(new AbsoluteSizeSpan(HotelUtils.dipToPx(context,
            		Float.parseFloat(size))),  
                    spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        	} catch (NumberFormatException e) {
        	}
        }  
        
        if (!TextUtils.isEmpty(type)) {
        	// The style value is passed to StyleSpan as a Typeface style constant, for example 1
        	// for bold.
        	output.setSpan(new StyleSpan(Integer.parseInt(type)),  
                    spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        }
    }  
  
    /** 
     * Uses reflection to read any attributes returned by the parser.
     */  
    private void readAttributes(final XMLReader xmlReader) {  
        // Reads the private fields of the parser used by Html.fromHtml. Any failure is swallowed
        // and leaves the map unchanged.
        Field elementField, attsField, dataField, lengthField;  
        try {  
            // Use reflection to get the element and attributes  
            elementField = xmlReader.getClass().getDeclaredField("theNewElement");  
            elementField.setAccessible(true);  
            Object element = elementField.get(xmlReader);  
            attsField = element.getClass().getDeclaredField("theAtts");  
            attsField.setAccessible(true);  
            Object atts = attsField.get(element);  
            dataField = atts.getClass().getDeclaredField("data");  
            dataField.setAccessible(true);  
            String[] data = (String[]) dataField.get(atts);  
            lengthField = atts.getClass().getDeclaredField("length");  
            lengthField.setAccessible(true);  
            // The attribute data holds 5 strings per attribute. Index 1 is the local name and
            // index 4 is the value.
            int len = (Integer) lengthField.get(atts);  
  
            // Save the attributes  
            for (int i = 0; i < len; i++)  
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);  
        } catch (Exception e) {  
        }  
    }  
	
	
}
