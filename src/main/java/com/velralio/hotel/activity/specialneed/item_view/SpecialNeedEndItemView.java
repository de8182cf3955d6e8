/*
 * Binds the free-text last row of the special-need list, showing any saved content in the EditText
 * with a counter out of 50. An input filter checks each insertion before it reaches the field: it
 * caps the total at 50 characters and rejects characters outside a fixed set of printable ASCII
 * ranges, showing a toast in either case. A TextWatcher then runs after each accepted change,
 * refreshes the counter and writes the text back through item.specailNeed.
 */
package com.velralio.hotel.activity.specialneed.item_view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.hotel.activity.specialneed.item.SpecialNeedEndItem;
import com.velralio.hotel.recyclerview.MultiItemView;
import com.velralio.hotel.recyclerview.ViewHolder;

import java.util.regex.Pattern;

public class SpecialNeedEndItemView extends MultiItemView<SpecialNeedEndItem> {


    @Override
    public int getLayoutId() {
        return R.layout.ih_activity_special_need_end_item;
    }

    @Override
    public void convert(final ViewHolder holder, final SpecialNeedEndItem item, int position) {
        // When the content is null or empty, neither the field nor the counter is set here, so
        // both keep whatever the layout or an earlier binding gave them.
        if (!TextUtils.isEmpty(item.specialNeedsContent)) {
            holder.setText3(R.id.editText, item.specialNeedsContent + "");
            holder.setText3(R.id.text_num, item.specialNeedsContent.length() + "/50");
        }
        EditText edittext = (EditText) holder.findView(R.id.editText);
        edittext.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                int destlen = dest.length();
                int setNum = 50;
                int sourceLen = source.length();
                int sumLen = destlen + sourceLen;
                // isChinese is true only when every character of the inserted text lies in
                // 0x20–0x7E, leaving out 0x22 and 0x5C. An empty source also matches, so deletions
                // pass this check.
                boolean isChinese = Pattern.matches("^[\\x20-\\x21|\\x23-\\x5B|\\x5D-\\x7E]*$", source.toString());
                // Text that would exceed 50 is cut to fit when its characters are allowed. For
                // example, 45 existing characters plus a 10-character paste gives sumLen 55 and
                // cutLen 5, so only the first 5 pasted characters are kept.
                if (sumLen > setNum) {
                    //判断输入的字符是否是数字或者英文
                    if (isChinese) {
                        ToastUtil.showToastWithContext(holder.getConvertView().getContext(), "您最多可输入50字");
                        int cutLen;
                        if (sourceLen >= setNum - destlen) {
                            cutLen = setNum - destlen;
                        } else {
                            cutLen = sourceLen;
                        }
                        return source.toString().substring(0, cutLen);
                    } else {
                        ToastUtil.showToastWithContext(holder.getConvertView().getContext(), "您最多可输入50字");
                        // Text with disallowed characters that would also exceed the limit is
                        // dropped completely.
                        return "";
                    }
                } else if (!isChinese) {
                    ToastUtil.showToastWithContext(holder.getConvertView().getContext(), "请勿输入中文及非法字符");
                    return "";
                } else {
                    return source.toString();
                }

            }
        }});


        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The counter and the stored content are both updated only when the item
                    // carries a specailNeed receiver.
                    if (item.specailNeed != null) {
                        holder.setText3(R.id.text_num, s.toString().length() + "/50");
                        item.specailNeed.setSpecialNeedsContent(s.toString());
                    }
                }
            }
        });
    }
}
