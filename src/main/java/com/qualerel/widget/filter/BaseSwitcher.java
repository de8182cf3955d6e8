/*
 * A horizontal bar whose child views act as tabs, each tied to a content view shown in a
 * bottom-anchored popup. The popup is as wide as the display and as tall as the display minus the
 * status bar. expand shows the popup, adds the chosen content view and slides it up from the
 * bottom with an ObjectAnimator on "y". collapse slides it back down, and the animator's end
 * listener then dismisses the popup. Dismissal resets the state and clears the content. Every
 * state change is reported to the status listener. refresh or reset must fill contentGroup before
 * expand is called.
 */
package com.qualerel.widget.filter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.qualerel.utils.ui.WindowUtils;

public abstract class BaseSwitcher extends LinearLayout implements ISwitcher  , View.OnClickListener
{
  public interface OnStatusChangedListener
  {
    void onStatusChanged(int status);
  }
  public interface OnItemClickListener
  {
    void onItemClick(View view, int i ) ;
  }
  /**
   * The four statuses run in a cycle: COLLAPSE, EXPANDING, EXPAND, COLLAPSING, then COLLAPSE
   * again.
   */
  public static final int STATUS_COLLAPSE = 0;
  public static final int STATUS_EXPANDING = 1;
  public static final int STATUS_EXPAND = 2;
  public static final int STATUS_COLLAPSING = 3;
  protected Context mContext = null;
  /**
   * Popup height, which is also the "y" value at which the content view is fully hidden.
   */
  int mHeight;
  private int mWidth;
  int mState = STATUS_COLLAPSE;
  PopupWindow mWindow;
  private RelativeLayout mContent;
  private OnStatusChangedListener mStatusChangedListener;
  private ObjectAnimator mAnimator;
  /**
   * Item count, taken in onFinishInflate or reset; it bounds the positions expand accepts and
   * sizes both arrays.
   */
  private int count;
  View targetView;
  private OnItemClickListener mItemClickListener;
  private View[] itemGroup;
  /**
   * One popup view per position, built by refresh or reset.
   */
  private View[] contentGroup;

  public BaseSwitcher(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initWindow(context);
  }

  public BaseSwitcher(Context context)
  {
    super(context);
    initWindow(context);
  }

  public void setOnStatusChangedListener(OnStatusChangedListener listener)
  {
    mStatusChangedListener = listener;
  }
  
  public void setOnItemClickListener( OnItemClickListener listener ) {
	 mItemClickListener = listener ;
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    count = getCount();
    itemGroup = new View[count];
    for (int i = 0; i < count; i++)
    {
      itemGroup[i] = getItem( i);
      // The index stored as the tag is read back in onClick to report the position.
      itemGroup[i].setTag( i );
      itemGroup[i].setOnClickListener( this );
    }
  }

  @Override
  public void expand(int position)
  {
    // Calls made while the popup is open or opening are ignored.
    if (!mWindow.isShowing()
        && mState != STATUS_EXPANDING && mState != STATUS_EXPAND)
    {
      // Out-of-range positions do nothing; with count 3, position 3 returns before the popup is
      // shown.
      if(count <= position) return ;
      mWindow.showAtLocation( this, Gravity.BOTTOM, 0, 0 );
      // The view must be added before animator runs, because animator animates child 0 of
      // mContent.
      bindTargetView(contentGroup[position]);
      animator(true);
    }
  }

  @Override
  public void collapse()
  {
    if (mWindow.isShowing() && mState != STATUS_COLLAPSING
        && mState != STATUS_COLLAPSE)
    {
      // This only starts the slide down; the popup is dismissed when that animation ends.
      animator(false);
    }
  }

  @Override
  public void swap(int position) {

  }

  private void initWindow(Context context)
  {
    mContext = context;
    WindowManager wm = (WindowManager) mContext
        .getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    mWidth = metrics.widthPixels;
    // For example, a 1920 px display with a 72 px status bar gives mHeight 1848.
    mHeight = metrics.heightPixels - WindowUtils.getStatusBarHeight( context );
    this.setOrientation(LinearLayout.HORIZONTAL);
    mContent = new RelativeLayout(mContext);
    // Taps on the popup area outside the content view reach handleOutSide.
    mContent.setOnClickListener(mContentListener);
    mWindow = new PopupWindow(mContent, mWidth, mHeight);
    mWindow.setOnDismissListener( mWindowDismissListener );
    // Subclasses can override this to change the popup settings.
    onWindowAttrSet(mWindow);
  }

  final void handleStatusChanged()
  {
    OnStatusChangedListener listener = mStatusChangedListener;
    if (listener != null)
    {
      listener.onStatusChanged(mState);
    }
  }

  private void bindTargetView(View v)
  {
    if (v == null)
    {
      return;
    }
    mContent.addView(v);
  }

  final void unBindTargetView()
  {
    // Clearing the content lets the next expand place its view as child 0.
    mContent.removeAllViews();
  }
  
  private final PopupWindow.OnDismissListener mWindowDismissListener = new PopupWindow.OnDismissListener()
  {

    @Override
    public void onDismiss()
    {
      if (mAnimator != null)
      {
        // Any dismissal, including one from an outside touch, stops a running slide and sets the
        // state back to COLLAPSE.
        mAnimator.cancel();
      }
      mState = STATUS_COLLAPSE;
      handleStatusChanged();
      unBindTargetView();
    }

  };

  private final OnClickListener mContentListener = new OnClickListener()
  {

    @Override
    public void onClick(View v)
    {
      handleOutSide(v);
    }

  };

  /**
   * Default handler for taps on the popup area; it does nothing.
   */
  protected void handleOutSide(View v)
  {
  }

  /**
   * Expanding builds a new animator and calls end on it so that its value rests at mHeight.
   * Collapsing reuses the last animator and starts from its current value, so a collapse during an
   * expand reverses from where the slide stopped. For example, with mHeight 1848 and a content
   * height of 600, expanding moves y from 1848 to 1248 in 300 ms, and collapsing moves it from
   * 1248 to 1848 in 200 ms.
   */
  private void animator(boolean in)
  {
    targetView = mContent.getChildAt( 0 );
    mState = in ? STATUS_EXPANDING : STATUS_COLLAPSING;
    handleStatusChanged();
    // The slide distance is the content view's layout-param height.
    int targetHeight = targetView.getLayoutParams().height;
    if( in )
    {
      mAnimator = ObjectAnimator.ofFloat( targetView, "y", mHeight, mHeight);
      mAnimator.end();
      mAnimator.addListener( animatorListener );
    }
    float y = (Float) mAnimator.getAnimatedValue();
    mAnimator.setFloatValues( y, in ? mHeight - targetHeight : mHeight );
    mAnimator.setDuration( in ? 300 : 200 );
    mAnimator.start();
  }

  /**
   * Empty callbacks, so that animatorListener only needs to override onAnimationEnd.
   */
  private class Listener implements Animator.AnimatorListener
  {
    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }

    @Override
    public void onAnimationStart(Animator animation)
    {

    }
  }

  private final Listener animatorListener = new Listener()
  {

    @Override
    public void onAnimationEnd(Animator animation)
    {
      if (animation instanceof ObjectAnimator)
      {
        float y = (Float) ((ObjectAnimator) animation)
            .getAnimatedValue();
        // Ending at mHeight means a collapse has finished, so the popup is dismissed. Ending at
        // mHeight minus the content height means it is now fully expanded. Any other value, such
        // as after a cancel, changes nothing.
        if (y == mHeight)
        {
          if (mWindow != null)
          {
            mWindow.dismiss();
          }
        }
        else if (y == mHeight
            - targetView.getLayoutParams().height)
        {
          mState = STATUS_EXPAND;
          handleStatusChanged();
        }
      }
    }

  };

  protected void onWindowAttrSet(PopupWindow window)
  {
    window.setOutsideTouchable(true);
    window.setFocusable(false);
  }

  public int getState()
  {
    return mState;
  }
  
  public void setOutSideMask() {
	  // Draws a semi-transparent black backdrop behind the content view.
	  mContent.setBackgroundColor( Color.argb( 0x99, 0, 0, 0 ) );
  }
  
  public void refresh() {
    // This uses the count set earlier, so the items must already have been collected.
    contentGroup = new View[count];
    for (int i = 0; i < count; i++)
    {
      contentGroup[i] = getView( i ) ;
    }
  }
  
  public void reset() {
    // Re-reads the count, replaces the bar's children with the views from getItem, and rebuilds
    // both arrays.
    count = getCount();
    if( getChildCount() > 0 ) {
        removeAllViews();
    }
    itemGroup = new View[count];
    contentGroup = new View[count];
    for (int i = 0; i < count; i++)
    {
      itemGroup[i] = getItem(i) ;
      if( null != itemGroup ) {
        itemGroup[i].setTag( i );
        itemGroup[i].setOnClickListener( this );
        this.addView( itemGroup[i], i ) ;
      }
      contentGroup[i] = getView( i ) ;
    }
  }
  
  /**
   * Returns null for a position past the end, or before the items have been collected.
   */
  public View item(int position) {
	  if( null != itemGroup) {
	     return position < itemGroup.length ? itemGroup[position] : null;
	  } else
		  return null ;
  }
  
  public abstract int getCount();
  public abstract View getItem(int position );
  public abstract View getView( int position);

  @Override
  public void onClick(View v) {
    if( null != mItemClickListener ) {
    	mItemClickListener.onItemClick( v, Integer.parseInt( v.getTag().toString() ) ) ;
    }
  }
}
