/*
 * Formats typed text into groups of eachLength characters joined by a delimiter, and limits input
 * to totalLength characters without delimiters. Every text change reaches setEText through the
 * watcher, which strips the delimiters, then either restores the last accepted text or rebuilds
 * the grouped string. It also recomputes the cursor so that it stays after the same count of real
 * characters. The field last holds the most recent formatted text and stops setText from
 * re-entering the formatter.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.qualerel.widget.R;

/**
 * 分割编辑框，分割方式：每隔几位插入（分割）一个符号
 */
public class DivisionEditText extends EditText {

	/**
	 * 总长度
	 */
	private Integer totalLength;
	/**
	 * 每段长度
	 */
	private Integer eachLength;
	/**
	 * 分割符
	 */
	private String delimiter;
	/**
	 * 占位字符
	 */
	private String placeHolder;

	/**
	 * 最后一次的内容
	 */
	private String last = "";

	/**
	 * 指针位置
	 */
	private int iSel = -1;

	public DivisionEditText(Context context) {
		super(context);
	}

	public DivisionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reading the attributes and installing the listeners share one try block; if it throws,
		// the method returns without a watcher, so the field is not formatted.
		try {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.DivisionEditText);
			totalLength = ta.getInteger(
					R.styleable.DivisionEditText_totalLength, 0);
			eachLength = ta.getInteger(
					R.styleable.DivisionEditText_eachLength, 0);
			delimiter = ta
					.getString(R.styleable.DivisionEditText_delimiter);
			// 如果没有配置,则默认用-
			if (delimiter == null || delimiter.length() == 0) {
				delimiter = "-";
			}

			placeHolder = ta
					.getString(R.styleable.DivisionEditText_placeHolder);
			// 如果没有配置,则默认用空格
			if (placeHolder == null || placeHolder.length() == 0) {
				placeHolder = " ";
			}

			// The TypedArray is recycled once all four attributes have been read from it.
			ta.recycle();

			this.addTextChangedListener(new DivisionTextWatcher());
			this.setOnFocusChangeListener(new DivisionFocusChangeListener());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			// Text that comes from XML is formatted once here, and the cursor is put at its end.
			setEText(getText().toString());

			this.setSelection(last.length());
		} catch (Exception e) {
		}
	}

	public DivisionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 获得实际文本（不包含分割符）
	 */
	public String getResult() {
		// Returns the real content without delimiters, for example "12345" for "1234-5".
		return getText().toString().replace(delimiter, "");
	}

	/**
	 * 页面显示文本处理
	 *
	 * @param content 当前文本
	 */
	private void setEText(String content) {
		// 去除文本中的所有“分隔符”
		String plain = content.replace(delimiter, "");
		int iOri = plain.length();

		// 超过总长度则恢复上次的内容
		if (iOri > totalLength) {
			// setText(last) fires the watcher again, but it returns at once because the text
			// equals last.
			setText(last);
			mySetSelection(last.length());
			return;
		}
		iSel = getSelectionStart();
		// The cursor position is counted in real characters only, so delimiters before the cursor
		// do not shift it.
		String contentNoSpaceBeforSel = content.substring(0, iSel).replace(
				delimiter, "");
		int iOldSel = contentNoSpaceBeforSel.length();
		// This maps the real-character count back into the grouped text. With eachLength 4, count
		// 5 gives y 1 and yu 1, so iSel = 1*5+1 = 6, just after "1234-5". Count 4 gives yu 0, so
		// iSel = 0*5+4 = 4, keeping the cursor before the delimiter rather than after it.
		int y = iOldSel / eachLength;
		int yu = iOldSel % eachLength;
		if (yu == 0) {
			if (y >= 1) {
				iSel = (y - 1) * (eachLength + 1) + eachLength;
			} else {
				iSel = 0;
			}
		} else {
			iSel = y * (eachLength + 1) + yu;
		}

		// x is the number of full groups and y2 is the length of the partial group at the end, for
		// example 1 and 1 for "12345" with eachLength 4.
		int x = iOri / eachLength;
		int y2 = iOri % eachLength;

		StringBuffer b = new StringBuffer();
		int i;
		for (i = 0; i < x; i++) {
			if (i > 0) {
				b.append(delimiter);
			}
			b.append(plain.substring(i * eachLength, (i + 1) * eachLength));
		}

		if (y2 != 0) {
			if (i > 0) {
				b.append(delimiter);
			}
			b.append(plain.substring(i * eachLength));
		}
		// last is assigned before setText, so the watcher call that setText triggers sees equal
		// text and returns instead of recursing.
		last = b.toString();

		setText(b);
		if (iSel == -1) {
			mySetSelection(last.length());
		} else {
			mySetSelection(iSel);
		}
	}

	private void mySetSelection(int length) {
		this.setSelection(length);
	}

	public Integer getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(Integer totalLength) {
		this.totalLength = totalLength;
	}

	public Integer getEachLength() {
		return eachLength;
	}

	public void setEachLength(Integer eachLength) {
		this.eachLength = eachLength;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public String getPlaceHolder() {
		return placeHolder;
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}

	private class DivisionTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Stops the re-entry caused by the formatter's own setText calls.
			if (last.equals(s.toString())) {
				return;
			}
			setEText(s.toString());
		}

	}

	private class DivisionFocusChangeListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) { // 有焦点时指针移到最左边
				mySetSelection(0);
			}
		}

	}
}
