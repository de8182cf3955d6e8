/*
 * Draws a horizontal scroll indicator for a RecyclerView using a GridLayoutManager: a rounded
 * track filling the view and a rounded thumb on top. bindRecyclerView() attaches a listener with
 * two jobs. On global layout it decides whether the content overflows, sizes the thumb in
 * proportion and shows or hides the view. On each scroll it moves the thumb. canShow, pointWidth,
 * mInRect and the track width from onLayout() are shared by these callbacks and onDraw(), so the
 * bar needs a layout before the thumb is sized.
 */
package com.qualerel.andorid.virtualview.view.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlidingBarImpl extends View {

    private Paint allPaint;    // 画笔
    private Paint inPaint;    // 滑块画笔
    private int viewWidth; // 控件宽度
    private int viewHeight;// 控件 高度
    private RectF mViewRect;
    private RectF mInRect;
    private float mRoundRadius; // 圆角幅度

    private float pointWidth;//点宽度

    private int backgroundColor;
    private int foregroundColor;

    //是否可以显示滑动条
    private boolean canShow = false;
    public SlidingBarImpl(Context context) {
        this(context, null);
    }

    public SlidingBarImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingBarImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mRoundRadius = 0;
        init();
    }

    /**
     * Both color fields are still 0 here, so the default colors apply.
     */
    private void init() {
        allPaint = new Paint();
        allPaint.setAntiAlias(true);
        allPaint.setDither(true);
        allPaint.setColor(backgroundColor==0? Color.parseColor("#FFD4D7DD"):backgroundColor);
        allPaint.setStyle(Paint.Style.FILL);

        inPaint = new Paint();
        inPaint.setAntiAlias(true);
        inPaint.setDither(true);
        inPaint.setColor(foregroundColor==0?Color.parseColor("#FF1DA1FF"):foregroundColor);
        inPaint.setStyle(Paint.Style.FILL);
    }

    /***
     * 设置前景色和背景色
     */
    public void setColor(int bgColor,int fgColor){
        this.backgroundColor = bgColor;
        this.foregroundColor = fgColor;
        allPaint.setColor(backgroundColor==0? Color.parseColor("#FFD4D7DD"):backgroundColor);
        inPaint.setColor(foregroundColor==0? Color.parseColor("#FF1DA1FF"):foregroundColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The track rectangle is reused. The corner radius is half the height in integer division,
        // so a 20-pixel bar gets radius 10 and semicircular ends.
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (null == mViewRect) {
            mViewRect = new RectF(0, 0, this.viewWidth, this.viewHeight);
        } else {
            mViewRect.set(0, 0, this.viewWidth, this.viewHeight);
        }
        mRoundRadius = viewHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the list's layout has shown that its content overflows; mInRect
        // exists from then on.
        if(canShow) {
            canvas.drawRoundRect(mViewRect, mRoundRadius, mRoundRadius, allPaint);
            canvas.drawRoundRect(mInRect, mRoundRadius, mRoundRadius, inPaint);
        }
    }

    //对RecyclerView进行监听
    public void bindRecyclerView(RecyclerView recyclerView){
        // Each call adds a new listener; no reference is kept, so it cannot be detached through
        // this view.
        RecyclerStateListener listener = new RecyclerStateListener(recyclerView);
        listener.attach();
    }

    private class RecyclerStateListener extends RecyclerView.OnScrollListener implements  ViewTreeObserver.OnGlobalLayoutListener{
        private RecyclerView recyclerView;
        private float scrollRatio;
        public RecyclerStateListener(RecyclerView recyclerView){
            this.recyclerView = recyclerView;
        }

        public void attach(){
            this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            this.recyclerView.addOnScrollListener(this);
        }

        @Override
        public void onGlobalLayout() {
            //1、计算RecyclerView可以滑动的宽度rw和RecyclerView的宽度w，则滑块应该设置的宽度为 pw = w/rw；
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if(gridLayoutManager == null || adapter == null || adapter.getItemCount() == 0){
                return;
            }
            View item = recyclerView.getChildAt(0);
            if(item == null){
                return;
            }
            // Content width is the first child's width times the column count: 10 items over 2
            // spans give 5 columns, so 100-pixel items make 500.
            int grideSpanWidth = gridLayoutManager.getSpanCount();
            //总长度
            int width = item.getMeasuredWidth() * ((int) Math.ceil(adapter.getItemCount() * 1.0 / grideSpanWidth));
            //显示长度
            int viewWidth = recyclerView.computeHorizontalScrollExtent();
            //1、能否显示滑动条
            canShow = width > viewWidth;
            // When the content fits, the view is hidden and the listener stays registered, so a
            // later layout can still reveal the bar.
            if(!canShow){
                setVisibility(GONE);
                return;
            }
            // With a 200-pixel track and 300 of 500 pixels visible, the thumb is 300/500*200 = 120
            // wide.
            setVisibility(VISIBLE);
            //2、需要滑动的比例和移动距离RecyclerView 滑动到最右边，滑块也滑动到最右边
            scrollRatio = SlidingBarImpl.this.viewWidth * 1.0f / width;
            //3、设置滑动的滑块长度
            pointWidth = ( viewWidth * 1.0f / width) * SlidingBarImpl.this.viewWidth;
            //4、设置滑块的位置
            mInRect = new RectF(0, 0, pointWidth, viewHeight);

            // The listener removes itself only after this successful sizing, so the thumb width is
            // not recomputed afterwards.
            invalidate();
            //5、remove
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Here viewWidth is the bar's own field. With range 500, extent 300 and offset 100,
            // the ratio is 100/200 = 0.5, so a 120-wide thumb on a 200-wide track spans 40 to 160.
            if(!canShow){
                return;
            }
            int sw = recyclerView.computeHorizontalScrollExtent();//可见宽度
            int sh = recyclerView.computeHorizontalScrollRange();//总内容长度
            float scrollRatio = (1.0f*recyclerView.computeHorizontalScrollOffset()/(sh-sw));
            mInRect.left = (viewWidth-pointWidth) * scrollRatio;
            mInRect.right = mInRect.left + pointWidth;
            invalidate();
        }
    }
}
