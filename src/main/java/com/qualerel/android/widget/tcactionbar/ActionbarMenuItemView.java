/*
 * A custom actionbar button that inflates a layout containing an image button, a text label with a
 * side icon, a red count badge and a red dot. setMenuItemInfo reads a TCActionBarInfo and decides
 * three things: whether the image or the text is shown, where the side icon sits next to the text,
 * and which listener receives clicks. The image and the text are kept mutually exclusive by
 * showMenuImageButton, and hasText reads that visibility. The later steps of setMenuItemInfo
 * therefore depend on the image mode being decided first. A click is forwarded to the stored
 * OnMenuItemClickListener, and a long press on an icon-only item shows its title in a toast near
 * the button.
 */
package com.qualerel.android.widget.tcactionbar;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualerel.android.core.R;
import com.qualerel.utils.ui.DimenUtils;

public class ActionbarMenuItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Gap in dp between the text and the side icon, converted to pixels with DimenUtils.dp2px.
     * TOP_RIGHT uses its negative as a bottom margin.
     */
    private static final int DRAWABLE_LEFT_MARGIN = 4;

    private Context mContext;
    private ImageView iv_actionbar_menu_item, img_menu_tv_icon;
    private TextView tv_actionbar_menu_item;
    /**
     * Set from TCActionBarInfo in setMenuItemInfo, which replaces it even with null, or set
     * directly by setOnMenuItemClickListener.
     */
    private OnMenuItemClickListener onMenuItemClickListener;// 监听器

    private View mRedDotView; // 小红点
    private TextView mRedCountText; // 红色数字

    /**
     * Holds the last non-empty title. It is kept while only the image is shown so that onLongClick
     * can show it.
     */
    private String title;

    public ActionbarMenuItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ActionbarMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Inflates the given layout instead of the default one and does not call initView. The child
     * view fields therefore stay unassigned, and no click or long-click listener is registered by
     * this constructor.
     */
    public ActionbarMenuItemView(Context context, int layoutResId) {
        super(context);
        mContext = context;
        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, this);
    }

    public ActionbarMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_menu_item_layout, this);
        iv_actionbar_menu_item = (ImageView) findViewById(R.id.iv_actionbar_menu_item);
        tv_actionbar_menu_item = (TextView) findViewById(R.id.tv_actionbar_menu_item);
        img_menu_tv_icon = (ImageView) findViewById(R.id.img_menu_tv_icon);
        // The view acts as its own listener: onClick forwards to onMenuItemClickListener, and
        // onLongClick shows the title toast.
        setOnClickListener(this);
        setOnLongClickListener(this);
        mRedCountText = (TextView) findViewById(R.id.iv_actionbar_red_count);
        mRedDotView = findViewById(R.id.iv_actionbar_red_dot);
    }

    /**
     * 设置 菜单item的信息
     *
     * @param item item
     */
    public void setMenuItemInfo(TCActionBarInfo item) {
        // A null info leaves the view unchanged, including its current listener.
        if (item == null)
            return;

        // An empty or null title keeps the previous title and text, so reusing the view with a
        // blank-title info does not clear them.
        if (!TextUtils.isEmpty(item.getTitle())) {
            title = item.getTitle();
            tv_actionbar_menu_item.setText(item.getTitle());
        }

        // LEFT_CENTER_VERTICAL items stay in text mode, and imageRes or iconDrawable become the
        // side icon rather than the image button. This branch returns early, so backgroundRes and
        // sideIconRes are ignored for it.
        if (item.getGravity() == TCActionBarInfo.ItemDrawableGravity.LEFT_CENTER_VERTICAL) {
            showMenuImageButton(false);
            if (item.getLayoutParams() != null) {
                img_menu_tv_icon.setLayoutParams(item.getLayoutParams());
            } else {
                setItemDrawableLayoutParams(item.getGravity());
            }

            // If both imageRes and iconDrawable are set, the drawable is applied second and wins.
            // If neither is set, the side icon keeps its previous visibility.
            if (item.getImageRes() != 0) {
                img_menu_tv_icon.setImageDrawable(mContext.getResources().getDrawable(item.getImageRes()));
                showMenuItemDrawable(true);
            }

            if (item.iconDrawable != null) {
                img_menu_tv_icon.setImageDrawable(item.iconDrawable);
                showMenuItemDrawable(true);
            }
            setRedCount(item.getRedCount());
            setRedDot(item.isRedDot());
            onMenuItemClickListener = item.getClickListener();
            return;
        }

        // For every other gravity, including null, imageRes fills the image button. Showing the
        // image hides the text, and hasText then returns false.
        if (item.getImageRes() != 0) {
            // 设置右边图片
            setIcon(item.getImageRes());
            showMenuImageButton(true);
        } else {
            showMenuImageButton(false);
        }

        // iconDrawable replaces any image set from imageRes and switches to image mode even when
        // imageRes is 0.
        if (item.iconDrawable != null) {
            // 设置右边图片
            iv_actionbar_menu_item.setImageDrawable(item.iconDrawable);
            showMenuImageButton(true);
        }

        // The background and side icon apply only while the text is visible, that is, when neither
        // imageRes nor iconDrawable was given. Example: with imageRes set and backgroundRes set,
        // the image shows, hasText is false and the background is skipped.
        if (item.getBackgroundRes() != 0 && hasText()) { // TextView
            setBackgroundDrawable(getResources().getDrawable(item.getBackgroundRes()));
        }

        if (item.getSideIconRes() != 0 && hasText()) {
            img_menu_tv_icon.setImageDrawable(getResources().getDrawable(item.getSideIconRes()));
            // Params supplied by the caller take precedence. Otherwise params are built from the
            // gravity.
            if (item.getLayoutParams() != null) {
                // 设置参数
                img_menu_tv_icon.setLayoutParams(item.getLayoutParams());
            } else {
                setItemDrawableLayoutParams(item.getGravity());
            }
            showMenuItemDrawable(true);
        } else {
            // The side icon is hidden whenever sideIconRes is 0 or the item is in image mode.
            showMenuItemDrawable(false);
        }

        setRedCount(item.getRedCount());
        setRedDot(item.isRedDot());
        // The listener is always overwritten, even with null, which drops one set earlier through
        // setOnMenuItemClickListener.
        onMenuItemClickListener = item.getClickListener();
    }

    /**
     * 设置小红点数量
     */
    public void setRedCount(int count) {
        // A count of 0 hides the badge. Any other value, negative included, is shown as decimal
        // text; for example, 12 shows "12".
        mRedCountText.setText(String.valueOf(count));
        mRedCountText.setVisibility((count == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置小红点显示
     *
     */
    public void setRedDot(boolean showRedDot) {
        mRedDotView.setVisibility((showRedDot) ? View.VISIBLE : View.GONE);
    }

    //设置图片位置
    private void setItemDrawableLayoutParams(TCActionBarInfo.ItemDrawableGravity gravity) {

        // Every branch sets RelativeLayout params on both the text and the side icon, placing them
        // relative to each other by id. Here the text is pinned left and the icon sits to its
        // right, both vertically centered, with a 4dp gap.
        if (gravity == TCActionBarInfo.ItemDrawableGravity.RIGHT_CENTER_VERTICAL) { //右边居中
            RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv_actionbar_menu_item.setLayoutParams(tvParams);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_actionbar_menu_item);
            lp.setMargins(DimenUtils.dp2px(mContext, DRAWABLE_LEFT_MARGIN), 0, 0, 0);
            img_menu_tv_icon.setLayoutParams(lp);
        } else if (gravity == TCActionBarInfo.ItemDrawableGravity.TOP_RIGHT) {
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            l.addRule(RelativeLayout.CENTER_VERTICAL);
            l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv_actionbar_menu_item.setLayoutParams(l);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ABOVE, R.id.tv_actionbar_menu_item);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_actionbar_menu_item);
            lp.setMargins(0, 0, 0, 0 - DimenUtils.dp2px(mContext, DRAWABLE_LEFT_MARGIN));
            img_menu_tv_icon.setLayoutParams(lp);
        }else if(gravity == TCActionBarInfo.ItemDrawableGravity.LEFT_CENTER_VERTICAL){ //左边居中

            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            l.addRule(RelativeLayout.CENTER_VERTICAL);
            l.addRule(RelativeLayout.RIGHT_OF, R.id.img_menu_tv_icon);
            l.setMargins(DimenUtils.dp2px(mContext, 0), 0, 0, 0);
            tv_actionbar_menu_item.setLayoutParams(l);

            RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.addRule(RelativeLayout.CENTER_VERTICAL);
            img_menu_tv_icon.setLayoutParams(tvParams);
        }else {
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            l.addRule(RelativeLayout.CENTER_VERTICAL);
            l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv_actionbar_menu_item.setLayoutParams(l);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_actionbar_menu_item);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_actionbar_menu_item);
            lp.setMargins(DimenUtils.dp2px(mContext, DRAWABLE_LEFT_MARGIN), 0, 0, 0);
            img_menu_tv_icon.setLayoutParams(lp);
        }
    }

    /**
     * 设置 侧边imageview
     *
     * @param show 是否显示
     */
    public void showMenuItemDrawable(boolean show) {
        if (show) {
            img_menu_tv_icon.setVisibility(View.VISIBLE);
        } else {
            img_menu_tv_icon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 侧边drawable
     *
     * @param iconRes 图片资源
     */
    public void setMenuItemDrawable(int iconRes) {
        // Only changes the drawable; visibility still has to be set through showMenuItemDrawable.
        img_menu_tv_icon.setImageDrawable(getResources().getDrawable(iconRes));
    }

    /**
     * 是否显示 图片按钮
     *
     * @param show
     */
    private void showMenuImageButton(boolean show) {
        // Keeps the image button and the text mutually exclusive. hasText depends on this.
        if (show) {
            iv_actionbar_menu_item.setVisibility(VISIBLE);
            tv_actionbar_menu_item.setVisibility(GONE);
        } else {
            iv_actionbar_menu_item.setVisibility(GONE);
            tv_actionbar_menu_item.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置menuitem 监听器
     *
     * @param listener 监听器
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick();
    }

    /**
     * 设置图片按钮的资源
     */
    public void setIcon(int resId) {
        // A resId of 0 clears the image and switches back to text mode.
        iv_actionbar_menu_item.setImageDrawable(resId != 0 ? mContext.getResources().getDrawable(resId) : null);
        showMenuImageButton(resId != 0);
    }

    public boolean hasText() {
        // True whenever the item is not in image mode, even if the text itself is empty.
        return tv_actionbar_menu_item.getVisibility() != View.GONE;
    }

    @Override
    public boolean onLongClick(View v) {
        // Only icon-only items with a stored title show the tooltip. Returning false otherwise
        // leaves the long press unconsumed.
        if (!hasText() && !TextUtils.isEmpty(title)) {
            final int[] screenPos = new int[2];
            final Rect displayFrame = new Rect();
            getLocationOnScreen(screenPos);
            getWindowVisibleDisplayFrame(displayFrame);

            final Context context = getContext();
            final int width = getWidth();
            final int height = getHeight();
            // Vertical center of the button in screen coordinates, compared against the visible
            // frame height below.
            final int midy = screenPos[1] + height / 2;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            Toast cheatSheet = Toast.makeText(context, title, Toast.LENGTH_SHORT);
            // When the center lies within the visible frame, the toast is anchored top-right. The
            // x offset is the distance from the button's right edge to the screen edge, so their
            // right edges line up; for example, 1080 - 960 - 120 = 0. The y offset is one button
            // height from the top.
            if (midy < displayFrame.height()) {
                // 定位到 actionbar 的正下方
                cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT,
                        screenWidth - screenPos[0] - width, height);
            } else {
                // Otherwise the toast is centered horizontally and raised one button height above
                // the bottom.
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, height);
            }
            cheatSheet.show();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Setting the view non-clickable after setup stops the listener from being called.
        if (isClickable()) {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick();
            }
        }
    }

    public ImageView getMenuItemTextViewIcon() {
        return img_menu_tv_icon;
    }

    public TextView getMenuItemTextView() {
        return tv_actionbar_menu_item;
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setTitleColor(int colorResId) {
        tv_actionbar_menu_item.setTextColor(getResources().getColor(colorResId));
    }

    public ImageView getMenuItemImageButton() {
        return iv_actionbar_menu_item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Unlike setMenuItemInfo, null or empty values are stored too, which stops the long-click
        // toast.
        this.title = title;
        tv_actionbar_menu_item.setText(title);
    }
}
