/*
 * Arranges queued views in wrapped rows inside a vertical layout, like a flow of labels. Callers
 * queue views with addSubView, then call notifyLayout; makeLayout empties the current rows,
 * separateListByLineWidth splits the queue into rows that fit Width, and renderLineViews wraps
 * each row in a horizontal LinearLayout. Width comes from the first measure pass unless setWidth
 * sets it, and notifyLayout defers the work while Width is still 0. The margin setters take dp and
 * convert to pixels, while the default margins of 4 are used as raw pixels.
 */
package com.velralio.hotel.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 控件说明：自适应的列表布局
 */
public class CustomSuitableLinearLayout2 extends LinearLayout {
    /**
     * Row width limit in pixels; 0 means not yet known.
     */
    private int Width = 0;

    private int Height = 0;

    private int mGravity = Gravity.LEFT; //每行子标签的对齐方式

    private int mLabelMargin = 4; //标签之间的间隙

    private int mLinesMargin = 4; //行之间的间隙

    private Context mContext;

    private ArrayList<View> mViewList = new ArrayList<View>(); //所有子标签View列表

    /**
     * Filled by separateListByLineWidth and emptied only by clearSubView.
     */
    final ArrayList<ArrayList<View>> mViewLineList = new ArrayList<ArrayList<View>>();//以行为单位存放的View，类似二维数组

    private boolean bSingleLine; //只显示第一行
    public CustomSuitableLinearLayout2(Context context) {
        super(context);
        initView(context);
    }

    public CustomSuitableLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSuitableLinearLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Converts dp to pixels with the context stored in initView, which every constructor calls
     * first.
     */
    public void setmLabelMargin(int mLabelMargin) {
        this.mLabelMargin = HotelUtils.dipToPx(mContext,mLabelMargin);
    }

    public void setmLinesMargin(int mLinesMargin) {
        this.mLinesMargin = HotelUtils.dipToPx(mContext,mLinesMargin);
    }

    public void setbSingleLine(boolean bSingleLine) {
        this.bSingleLine = bSingleLine;
    }

    public void setmGravity(int mGravity) {
        this.mGravity = mGravity;
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each size is kept from the first pass that measures nonzero; later passes leave it, so a
        // resize does not change the wrapping width unless setWidth is called.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //记录当前布局的单行宽度
        if (Width == 0) {
            Width = getMeasuredWidth();
        }
        //记录当前布局的高度
        if (Height == 0) {
            Height = getMeasuredHeight();
        }
    }

    public void addSubView(View view) {
        if (view == null) {
            return;
        }

        mViewList.add(view);
    }

    public void clearSubView() {
        mViewList.clear();
        mViewLineList.clear();
    }

    public void setWidth(int width) {
        Width = width;
    }



    /**
     * With Width still 0 the work is posted to run later, giving onMeasure a chance to record it;
     * otherwise rows are rebuilt at once.
     */
    public void notifyLayout() {
        if (Width == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    makeLayout();
                }
            });
        } else {
            makeLayout();
        }
    }

    /**
     * 将所有的组件按行分组
     */
    private void separateListByLineWidth(List<View> subViews) {
        if (subViews == null || subViews.size() == 0) {
            return;
        }
        ArrayList<View> viewLine = new ArrayList<View>();
        mViewLineList.add(viewLine);
        int lineWidth = 0;// 当前行的宽度
        for (View view : subViews) {
            // Passing true resets the view's layout params to wrap content before it is measured.
            Point size = getViewMeasureInfo(view, true);
            // Each view counts its width plus one margin. Example: Width 100, margin 4, widths 40,
            // 40, 30: 44 fits, 88 fits, 88 plus 34 is 122 and overflows, so the third view opens a
            // new row with lineWidth 34.
            if (lineWidth + size.x + mLabelMargin <= Width) {
                lineWidth = lineWidth + size.x + mLabelMargin;
                viewLine.add(view);
                continue;
            }
            viewLine = new ArrayList<View>();
            viewLine.add(view);
            lineWidth = size.x + mLabelMargin;
            mViewLineList.add(viewLine);
        }
    }

    /**
     * 获取组件大小
     */
    private Point getViewMeasureInfo(View view, boolean needMeasure) {
        Point size = new Point();
        // UNSPECIFIED specs let the view report its natural size, unconstrained by this layout.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (needMeasure) {
            view.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();
        size.set(viewWidth, viewHeight);
        return size;
    }

    /**
     * 创建布局，添加View
     */
    private void makeLayout() {
        // Empties each old row container first so the views it held lose their parent and can be
        // added to new rows.
        for(int i=0;i<getChildCount();i++){
            if (getChildAt(i) instanceof ViewGroup) {
                ViewGroup viewParent = ((ViewGroup) getChildAt(i));
                viewParent.removeAllViews();
            }
        }
        this.removeAllViews();
        separateListByLineWidth(mViewList);
        renderLineViews();
    }

    /**
     * 按分好的行创建布局并添加组件
     */
    private void renderLineViews() {
        if (mViewLineList.size() == 0) {
            return;
        }

        for (int lineIndex = 0; lineIndex < mViewLineList.size(); lineIndex++) {
            ArrayList<View> viewGroup = mViewLineList.get(lineIndex);
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(mGravity);
            for (int viewIndex = 0; viewIndex < viewGroup.size(); viewIndex++) {
                View subView = viewGroup.get(viewIndex);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only views after the first get a left gap, so no margin precedes a row's first
                // view.
                if (viewIndex > 0) {
                    layoutParams.setMargins(mLabelMargin, 0, 0, 0);
                }

                if(subView != null){
                    ViewParent parent = subView.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroupparent = (ViewGroup) subView.getParent();
                        viewGroupparent.removeView(subView);
                    }
                }
                linearLayout.addView(subView, layoutParams);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Every row but the first gets mLinesMargin above it.
            if (lineIndex != 0) {
                layoutParams.setMargins(0, mLinesMargin, 0, 0);
            }

            this.addView(linearLayout, layoutParams);
            // Stops after adding the first row; later rows stay computed in mViewLineList but are
            // not shown.
            if(bSingleLine)break;//只显示一行的情况
        }
    }
}
