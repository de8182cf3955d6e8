/*
 * Shows one adapter item at a time in a ViewSwitcher and steps between items with horizontal
 * flings, sliding the new view in from the side it is moving towards. setSelection is where the
 * item changes: it picks the slide pair from the direction of the index change, asks the adapter
 * for a fresh view, trims the switcher's children and calls showNext. Adapter data changes come in
 * through the inner observer to notifyDatasetChanged, which re-runs setSelection at the current
 * index so the shown view is rebuilt. The GestureDetector callbacks turn flings into selection
 * steps and single taps into click reports, all reading m_selectedIndex.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class PagedGallery extends ViewSwitcher implements GestureDetector.OnGestureListener,ViewSwitcher.ViewFactory
{
	public static final String TAG = "PagedGallery";

    /**
     * Forwards only onChanged to the owning gallery; onInvalidated keeps the DataSetObserver
     * default, which does nothing.
     */
    private class GalleryDataSetObserver extends DataSetObserver
    {

        public GalleryDataSetObserver(PagedGallery gallery)
        {
            this.gallery = gallery;
        }

        public void onChanged()
        {
            gallery.notifyDatasetChanged();
        }

        private PagedGallery gallery;
    }


    /**
     * Each factory-made image fills the switcher in both directions.
     */
    private static final FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Horizontal distance in px that onFling needs before it changes the item.
     */
    public static final int MIN_FLING_DISTANCE = 90;

    /**
     * Slide length in milliseconds, as TranslateAnimation.setDuration expects.
     */
    public static final int DEFAULT_ANIMATIONDDURATION = 500;
    private int m_animationDuration = DEFAULT_ANIMATIONDDURATION;
    /**
     * The four slides are measured in multiples of this view's own width: the "in" pair ends at 0
     * and the "out" pair starts at 0.
     */
    private TranslateAnimation m_animSlideinFromLeft;
    private TranslateAnimation m_animSlideinFromRight;
    private TranslateAnimation m_animSlideoutFromLeft;
    private TranslateAnimation m_animSlideoutFromRight;

    private GestureDetector mGestureDetector;
    /**
     * Starts at 0 and is written only by setSelection.
     */
    private int m_selectedIndex;

    protected GalleryDataSetObserver m_dataObeserver;
    protected BaseAdapter m_adapter;
    private AdapterView.OnItemSelectedListener m_onItemSelectedListener;
    private AdapterView.OnItemClickListener m_onItemClickListener;

    public PagedGallery(Context context)
    {
        super(context);
        // ViewSwitcher calls makeView from setFactory to create its starting children, so this
        // must run before any view is added.
        setFactory(this);
        mGestureDetector = new GestureDetector(context, this);
        // onLongPress is empty, so long presses have no visible effect.
        mGestureDetector.setIsLongpressEnabled(true);
        // Not registered with anything until setAdapter.
        m_dataObeserver = new GalleryDataSetObserver(this);
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        // Enters from one width to the left (-1) and ends in place; Y is 0 throughout.
        m_animSlideinFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideinFromLeft.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideinFromLeft.setDuration(m_animationDuration);
        // Leaves from in place to one width to the left.
        m_animSlideoutFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideoutFromLeft.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideoutFromLeft.setDuration(m_animationDuration);
        // Enters from one width to the right (+1) and ends in place.
        m_animSlideinFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideinFromRight.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideinFromRight.setDuration(m_animationDuration);
        // Leaves from in place to one width to the right.
        m_animSlideoutFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideoutFromRight.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideoutFromRight.setDuration(m_animationDuration);
    }

    public PagedGallery(Context context, AttributeSet attributeSet)
    {
        // Repeats the one-argument constructor's setup, so a change to either must be made in
        // both.
        super(context, attributeSet);
        setFactory(this);
        mGestureDetector = new GestureDetector(context, this);
        mGestureDetector.setIsLongpressEnabled(true);
        m_dataObeserver = new GalleryDataSetObserver(this);
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        m_animSlideinFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideinFromLeft.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideinFromLeft.setDuration(m_animationDuration);
        m_animSlideoutFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideoutFromLeft.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideoutFromLeft.setDuration(m_animationDuration);
        m_animSlideinFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideinFromRight.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideinFromRight.setDuration(m_animationDuration);
        m_animSlideoutFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        m_animSlideoutFromRight.setInterpolator(accelerateDecelerateInterpolator);
        m_animSlideoutFromRight.setDuration(m_animationDuration);
    }

    /**
     * Updates the four animations already built, so the new length applies to the next slide
     * without recreating them.
     */
    public void setAnimationDuration(int duration)
    {
        m_animationDuration = duration;
        m_animSlideinFromLeft.setDuration(duration);
        m_animSlideoutFromLeft.setDuration(duration);
        m_animSlideinFromRight.setDuration(duration);
        m_animSlideoutFromRight.setDuration(duration);
    }

    public BaseAdapter getAdapter()
    {
        return m_adapter;
    }

    /**
     * Detaches the old adapter so its changes no longer reach this gallery, then registers the new
     * one and redraws the current index from it. The argument must be non-null, since
     * registerDataSetObserver is called on it directly.
     */
    public void setAdapter(BaseAdapter baseadapter)
    {
        if(m_adapter != null)
            m_adapter.unregisterDataSetObserver(m_dataObeserver);
        m_adapter = baseadapter;
        m_adapter.registerDataSetObserver(m_dataObeserver);
        notifyDatasetChanged();
    }

    private void notifyDatasetChanged()
    {
        // Selecting the index already shown sets no new animations and fires no selection event,
        // but still fetches and shows a fresh view.
        setSelection(getSelectedItemPosition());
    }

    /**
     * Each call overwrites the imageView field, so it holds only the last view made.
     */
    public View makeView()
    {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(layout);
        return imageView;
    }

    private ImageView imageView;

    /**
     * From index 2, setSelection(3) slides in from the right and out to the left, setSelection(1)
     * does the reverse, and setSelection(2) reuses whichever pair the last move set.
     */
    public void setSelection(int position)
    {
        if(m_adapter == null)
            return;
        boolean isnewly;
        boolean moveToNext;
        boolean moveToPrev;
        View view;
        isnewly = false;
        moveToNext = position > m_selectedIndex;
        moveToPrev = position < m_selectedIndex;
        view = null;
        if(moveToNext)
        {
            setInAnimation(m_animSlideinFromRight);
            setOutAnimation(m_animSlideoutFromLeft);
        } else
        if(moveToPrev)
        {
            setInAnimation(m_animSlideinFromLeft);
            setOutAnimation(m_animSlideoutFromRight);
        }
        // convertView is always null, so the adapter builds a new view each time; any exception it
        // throws, such as for an out-of-range position, is swallowed and leaves view null.
        try
        {
            view = m_adapter.getView(position, null, this);
        }catch(Exception exception){

        }
        // With no view the shown child stays as it was, yet the index below still moves and the
        // listener still fires.
        if(view != null)
        {
            // Drops the first child before each add so the switcher never holds more than two.
            if(getChildCount() >= 2)
                removeViewAt(0);
            addView(view);
            showNext();
        }
        isnewly = m_selectedIndex != position;
        m_selectedIndex = position;
        // The listener receives a null parent and id 0; only the position carries meaning.
        if(isnewly && m_onItemSelectedListener != null)
            m_onItemSelectedListener.onItemSelected(null, this, m_selectedIndex, 0);
    }

    public int getSelectedItemPosition()
    {
        return m_selectedIndex;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        m_onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener)
    {
        m_onItemSelectedListener = listener;
    }

    /**
     * Every touch goes to the gesture detector, and its answer decides whether this view keeps the
     * gesture.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Returning true here is what makes the detector go on to deliver fling and tap callbacks for
     * the gesture.
     */
    public boolean onDown(MotionEvent motionevent)
    {
        return true;
    }

    /**
     * Only distance decides: startX 300 and endX 180 differ by 120 > 90, so the next item is
     * shown; 180 to 300 goes back one; a move of exactly 90 does nothing. Velocity is ignored.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // No step when either event is missing.
        if(e1 == null || e2 == null)
            return false;
        float startX = e1.getX();
        float endX = e2.getX();
        if(startX - endX > MIN_FLING_DISTANCE)
        {
            // The bound getCount() - 1 stops forward flings at the last item, and the check below
            // stops backward ones at index 0.
            if(getAdapter() != null && m_selectedIndex < getAdapter().getCount() - 1)
                setSelection(m_selectedIndex + 1);
        } else
        if(endX - startX > MIN_FLING_DISTANCE && getAdapter() != null && m_selectedIndex > 0)
            setSelection(m_selectedIndex - 1);
        // The fling is consumed even when no step was taken.
        return true;

    }

    public void onLongPress(MotionEvent motionevent)
    {
    }

    /**
     * Scrolls are consumed without moving the content; only a finished fling changes the item.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return true;
    }

    public void onShowPress(MotionEvent motionevent)
    {
    }

    public boolean onSingleTapUp(MotionEvent motionevent)
    {
        // Reports the current index with a null parent and id 0, and only when an adapter and a
        // listener are both set.
        if(getAdapter() != null && m_onItemClickListener != null)
            m_onItemClickListener.onItemClick(null, this, m_selectedIndex, 0);
        return true;
    }
}
