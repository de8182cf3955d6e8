/*
 * Turns navigation-bar icon descriptions into drawables. Fixed icon names map to bundled drawable
 * resource ids, while file: URLs and base64 strings are decoded into bitmaps. getNavIconResId and
 * getNavAltIconResId are separate lookups, and each returns 0 when no icon is named.
 * createStateDrawable builds on createFileDrawable, and createBase64Drawable builds on
 * decodeBase64Bitmap. Both bitmap paths convert the dp size with DimenUtils.dipToPx and then
 * stretch the bitmap to exactly that width and height.
 */
package com.qualerel.android.module.webapp.view.navbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.qualerel.android.serv.R;
import com.qualerel.utils.ui.BitmapUtils;
import com.qualerel.utils.ui.DimenUtils;

public class WebappNavbarIconTools {

    /**
     * Returns 0 for a null or empty name, so callers can treat 0 as no icon. Any other unlisted
     * name falls back to the same "more" selector that i_more maps to.
     */
    public static int getNavIconResId(String iconName) {
        int resId = 0;
        if ("i_share".equals(iconName)) {
            resId = R.drawable.selector_icon_navi_detail_share;
        } else if ("i_share_white".equals(iconName)) {
            resId = R.drawable.icon_navi_share;
        } else if ("i_phone".equals(iconName)) {
            resId = R.drawable.webapp_selector_navi_phone;
        } else if ("i_search".equals(iconName)) {
            resId = R.drawable.selector_navi_search;
        } else if ("i_home".equals(iconName)) {
            resId = R.drawable.webapp_selector_icon_navi_navi;
        } else if ("i_favorite".equals(iconName)) {
            resId = R.drawable.selector_icon_navi_detail_favorite_on;
        } else if ("i_unfavorite".equals(iconName)) {
            resId = R.drawable.selector_icon_navi_detail_favorite_off;
        } else if ("i_map".equals(iconName)) {
            resId = R.drawable.selector_icon_navi_map;
        } else if ("i_largeimg".equals(iconName)) {
            resId = R.drawable.webapp_selector_icon_navi_list_largermap;
        } else if ("i_smallimg".equals(iconName)) {
            resId = R.drawable.webapp_selector_icon_navi_list_smallmap;
        } else if ("i_online".equals(iconName)) {
            resId = R.drawable.webapp_selector_icon_navi_customer;
        } else if ("i_more".equals(iconName)) {
            resId = R.drawable.selector_icon_navi_home_more;
        } else if ("i_msg".equals(iconName)) {
            resId = R.drawable.selector_icon_navi_detail_message_active;
        } else {
            if (!TextUtils.isEmpty(iconName)) {
                resId = R.drawable.selector_icon_navi_home_more;
            }
        }
        return resId;
    }

    /**
     * Only i_share, i_search, i_home and i_msg have their own entries here. Any other non-empty
     * name, including names getNavIconResId knows such as i_phone, gets the same fallback
     * drawable, and null or empty gets 0.
     */
    public static int getNavAltIconResId(String iconName) {
        int resId = 0;
        if ("i_share".equals(iconName)) {
            resId = R.drawable.icon_fenxiang;
        } else if ("i_search".equals(iconName)) {
            resId = R.drawable.icon_search_common;
        } else if ("i_home".equals(iconName)) {
            resId = R.drawable.icon_shouye;
        } else if ("i_msg".equals(iconName)) {
            resId = R.drawable.icon_message_comment;
        } else {
            if (!TextUtils.isEmpty(iconName)) {
                resId = R.drawable.icon_about_personal;
            }
        }

        return resId;
    }

    /**
     * Pressed, selected and focused all show the checked image. Those three states are added only
     * when the checked file decodes, so a missing checked image leaves just the normal entry.
     */
    public static StateListDrawable createStateDrawable(Context context, String normal, String checked, int iconSize) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        Drawable normalDrawable = createFileDrawable(context, normal, iconSize);
        Drawable pressDrawable = createFileDrawable(context, checked, iconSize);
        if (pressDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressDrawable);
        }
        // The empty state set matches every state, and a StateListDrawable uses the first matching
        // entry. This catch-all must therefore be added after the specific states, or it would
        // hide them.
        stateListDrawable.addState(new int[]{}, normalDrawable);

        return stateListDrawable;
    }

    public static Drawable createFileDrawable(Context context, String url, int iconSize) {
        if (!TextUtils.isEmpty(url) && url.startsWith("file:")) {
            Uri uri = Uri.parse(url);

            String path = uri.getPath();
            int deviceIconSize = DimenUtils.dipToPx(context, iconSize);
            Bitmap bitmap = BitmapUtils.decodeSampledRotatedBitmap(path, 0, deviceIconSize, deviceIconSize);
            if (bitmap != null) {
                // Separate x and y factors force a square result and do not keep the aspect ratio.
                // For example, a 96x64 bitmap with a 48px target is scaled by 0.5 and 0.75 to give
                // 48x48.
                double size = deviceIconSize * 1.0;
                double width = bitmap.getWidth() * 1.0;
                double height = bitmap.getHeight() * 1.0;
                Matrix matrix = new Matrix();
                matrix.postScale((float) (size / width), (float) (size / height));
                // The true filter flag asks for bilinear filtering while scaling, which smooths
                // the resized icon.
                Bitmap iconBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                BitmapDrawable iconDrawable = new BitmapDrawable(context.getResources(), iconBitmap);
                // Ties the drawable's density to the current display metrics, so its reported size
                // follows the screen it is drawn on.
                iconDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
                return iconDrawable;
            }
        }
        return null;
    }

    /**
     * Returns null when the string is empty, does not decode, or yields a zero-sized bitmap. The
     * width and height check keeps the scale factors below from dividing by zero.
     */
    public static Drawable createBase64Drawable(Context context, String base64, int iconSize) {
        BitmapDrawable iconDrawable = null;
        Bitmap bitmap = decodeBase64Bitmap(base64);
        int deviceIconSize = DimenUtils.dipToPx(context, iconSize);
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            double size = deviceIconSize * 1.0;
            double width = bitmap.getWidth() * 1.0;
            double height = bitmap.getHeight() * 1.0;
            //图片资源比例压缩
            Matrix matrix = new Matrix();
            matrix.postScale((float) (size / width), (float) (size / height));
            //生成图片
            Bitmap iconBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            iconDrawable = new BitmapDrawable(context.getResources(), iconBitmap);
            iconDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        }
        return iconDrawable;
    }

    /**
     * Accepts either raw base64 or a data URI. It returns null for empty input or when
     * BitmapFactory cannot decode the bytes. Malformed base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        byte[] decodedString;
        if (base64.startsWith("data:image")) {
            // Everything up to and including the first comma is the data URI header, so
            // "data:image/png;base64,XYZ" is decoded from "XYZ". With no comma, indexOf gives -1,
            // and -1 + 1 = 0 keeps the whole string.
            decodedString = Base64.decode(base64.substring(base64.indexOf(",") + 1), Base64.DEFAULT);
        } else {
            decodedString = Base64.decode(base64, Base64.DEFAULT);
        }
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }
}
