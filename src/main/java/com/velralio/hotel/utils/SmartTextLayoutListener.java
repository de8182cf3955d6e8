/*
 * Fits a TextView's text beside a row of drawable icons once the view has been laid out. The text
 * is cut with an ellipsis to leave room, and image spans over placeholder text draw each icon
 * inline. The view's tag flips between true and false, so a call with the tag set to true restores
 * the full text and any other call shortens it. After one pass the listener unregisters itself.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velralio.hotel.ui.CenterAlignImageSpan;

import java.util.List;

final class SmartTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Multiplier on the padded text width, so the ellipsis budget can span more than one line's
	 * width.
	 */
	int scale;
	List icons;
	String fullText;
	TextView textView;
	Context context;

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// 标签为 true 时恢复完整文本，否则截断文本并在末尾追加图标
		if (textView.getTag() != null && !textView.getTag().equals(false) && (Boolean) textView.getTag()) {
			textView.setTag(false);
			textView.setText(fullText);
		} else {
			textView.setTag(true);

			int leftPadding = textView.getPaddingLeft();
			int rightPadding = textView.getPaddingRight();
			TextPaint textPaint = textView.getPaint();
			int szieTwo = (int) textPaint.getTextSize();
			int imgWidth = 0;
			for (int i = 0; i < icons.size(); i++) {
				imgWidth = imgWidth
						+ context.getResources().getDrawable((Integer) icons.get(i)).getIntrinsicWidth();
			}
			// Example: width 300, padding 10 on each side, scale 2, icons 40 px wide in total and
			// text size 30 give 280*2-40-30 = 490; a result below 300 would be raised to the full
			// view width.
			float countWidth = (textView.getWidth() - leftPadding - rightPadding) * scale
					- imgWidth - szieTwo;
			if (countWidth < textView.getWidth()) {
				countWidth = textView.getWidth();
			}
			CharSequence note = TextUtils.ellipsize(fullText, textPaint, countWidth, TextUtils.TruncateAt.END);
			if (icons.size() > 0) {
				for (int i = 0; i < icons.size(); i++) {
					// Each icon adds seven characters, a space then six placeholder characters, so
					// the spans below can be placed by counting back from the end.
					note = note + " [icon]";
				}
				SpannableStringBuilder span = new SpannableStringBuilder(note);
				for (int i = 0; i < icons.size(); i++) {
					Drawable d = context.getResources().getDrawable((Integer) icons.get(i));
					d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(d, 1);
					// Each span covers the six "[icon]" characters of its own appended placeholder.
					int start = note.length() - 7 * (icons.size() - i) + 1;
					span.setSpan(imageSpan, start, start + 6,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				textView.setText(span);
				textView.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				textView.setText(fullText);
			}
		}
		if (Build.VERSION.SDK_INT >= 16) {
			textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
