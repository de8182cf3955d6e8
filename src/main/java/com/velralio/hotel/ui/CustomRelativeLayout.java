/*
 * Routes text reads, writes and focus requests to the first EditText found by a depth-first search
 * of this layout. Nothing is cached: each call searches the tree again, so inputs added or
 * replaced later are picked up. When no EditText exists, getText returns an empty string, setText
 * does nothing and focus falls back to the layout itself.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 填写项：包含一个输入框的RelativeLayout，getText/setText 读写其中输入框的内容。
 */
public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 布局里的第一个输入框 */
    public EditText getEditText() {
        return findEditText(this);
    }

    /**
     * Checks each child before its descendants and finishes an earlier sibling's subtree before a
     * later sibling, returning null when nothing matches.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 布局里的第一个图标（输入框旁的选择按钮） */
    public ImageView getImageView() {
        return findImageView(this);
    }

    /**
     * Subclasses of ImageView also match, so an ImageButton earlier in the tree would be returned
     * first.
     */
    private static ImageView findImageView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
            if (child instanceof ViewGroup) {
                ImageView found = findImageView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public String getText() {
        EditText editText = getEditText();
        // Trims surrounding whitespace, so input of only spaces reads as empty.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public void setText(String text) {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setText(text);
            // Moves the cursor to the end of the new text.
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        EditText editText = getEditText();
        if (editText != null) {
            // Focus requests are redirected to the input, so focusing this row lands in the field.
            return editText.requestFocus(direction, previouslyFocusedRect);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }
}
