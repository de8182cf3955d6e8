/*
 * Draws bitmaps that fall down the view while spinning, driven by an endlessly repeating
 * ValueAnimator whose update callback moves each egg by real elapsed time rather than by the
 * animated value. A size change clears the eggs, adds DEFAULT_ADD_NUM new ones laid out from the
 * width and restarts the animator; eggs that pass the bottom are dropped from the list. The bitmap
 * and PicAnimationAttribute are passed to egg creation, so they are set before the first size
 * change. An optional accelerometer listener shifts every egg sideways by the negated X reading.
 */
package com.velralio.hotel.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import com.velralio.hotel.entity.PaintedEggsEntity;
import com.velralio.hotel.entity.PicAnimationAttribute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaintedEggsView extends View 
{
	private PicAnimationAttribute animationAttr;
    /**
     * Number of eggs created on each size change.
     */
    public static int DEFAULT_ADD_NUM = 4;

	/**
	 * The animated value is never read; the animator only serves as a per-frame tick.
	 */
	private ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
	/**
	 * Wall-clock time of the previous frame; reset before each start so the first step does not
	 * include the stopped time.
	 */
	private long prevTime;

	/**
	 * Changed only by add, subtract and reset calls, so it does not drop when eggs fall off the
	 * bottom.
	 */
	private int currentNumber = 0;

	private Sensor moveBallSensor;
	private MoveBallSensorListener moveBallSensorListener;
	private  int duration;

	private Context context;
	private Bitmap fallingBitmap;

	private List<PaintedEggsEntity> paintedEggs = new ArrayList<PaintedEggsEntity>();

    public PaintedEggsView(Context context) {
    	super(context);
        this.context = context;
        init();
    }
    
    public PaintedEggsView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        this.context = context;
        init();
    }
    
    private void init() 
    {
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {


			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {


			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) 
			{
				// With 16 ms since the last frame, deltaTime is 0.016, so an egg with speed 500
				// moves down 8 px and one with rotationSpeed 90 turns 1.44 degrees.
				long currentTime = System.currentTimeMillis();
				float deltaTime = (currentTime - prevTime) / 1000f;
				prevTime = currentTime;
				Iterator<PaintedEggsEntity> it = paintedEggs.iterator();
				if (it == null) 
				{
					return;
				}
				while (it.hasNext()) 
				{
					PaintedEggsEntity obj = it.next();
					if (obj == null) 
					{
						continue;
					}
					obj.y += obj.speed * deltaTime;
					if (obj.y > getHeight()) 
					{
						// Removal goes through the iterator so the loop over the ArrayList can
						// carry on.
						it.remove();
					} 
					else 
					{
						obj.rotation += obj.rotationSpeed * deltaTime;
					}
				}
				invalidate();
			}
		});
		// Never ends on its own; only cancel stops it.
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(duration);
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Positions come from the width, so the list is rebuilt rather than kept.
		paintedEggs.clear();
		setCurrentNumber(0);
		addpaintedEggs(DEFAULT_ADD_NUM);

		// Cancelling first lets start begin a fresh run, and prevTime is reset so the first step
		// is small.
		animator.cancel();
		prevTime = System.currentTimeMillis();
		animator.start();
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		canvas.drawColor(Color.TRANSPARENT);
		for (int i = 0; i < paintedEggs.size(); ++i)
		{
			PaintedEggsEntity egg = paintedEggs.get(i);
			// Rotates about the egg's centre: move the centre to the origin, rotate, then move
			// back and offset by x and y, so x and y are the unrotated top-left corner.
			matrix.setTranslate(-egg.width / 2, -egg.height / 2);
			matrix.postRotate(egg.rotation);
			matrix.postTranslate(egg.width / 2 + egg.x, egg.height / 2
					+ egg.y);
			canvas.drawBitmap(egg.bitmap, matrix, null);

		}
	}

	public void addpaintedEggs(int num) {
      for(int i = 0;i < num; i++){
          // Each new egg gets its index i from 0 to num - 1 and the current width.
          PaintedEggsEntity searchEggs = PaintedEggsEntity.createSearchEgg(getWidth(), i,fallingBitmap,context,animationAttr);
          paintedEggs.add(searchEggs);
      }
		setCurrentNumber(getCurrentNumber() + num);
	}

	/**
	 * Removes up to num eggs from the end of the list; eggs already gone are not removed again.
	 */
	public void substractpaintedEggs(int num) {
      for(int i = 0;i <num && !paintedEggs.isEmpty();i++){
          paintedEggs.remove(paintedEggs.size() - 1);
      }
		setCurrentNumber(getCurrentNumber() - num);
	}

	public int getCurrentNumber() {
		return currentNumber;
	}

	public void setCurrentNumber(int currentNumber) {
		this.currentNumber = currentNumber;
	}

	/**
	* 注册重力感应监听
	*/
	public void regSensor(SensorManager sensorManager) 
	{
		moveBallSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		moveBallSensorListener = new MoveBallSensorListener();
		// Stays registered until unregSensor is called with the same manager.
		sensorManager.registerListener(moveBallSensorListener, moveBallSensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	* 注销重力感应监听
	*/
	public void unregSensor(SensorManager sensorManager) {
		sensorManager.unregisterListener(moveBallSensorListener,
				moveBallSensor);
		// Both are cleared so the next regSensor builds fresh ones.
		moveBallSensor = null;
		moveBallSensorListener = null;
	}

	private class MoveBallSensorListener implements SensorEventListener 
	{

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) 
		{
			float x = event.values[SensorManager.DATA_X];
			float y = event.values[SensorManager.DATA_Y];

			// Only readings with Z above 5 move the eggs.
			boolean shake = event.values[SensorManager.DATA_Z] > 5;
			if (shake) 
			{
				if (x < -5 && x > 5) 
				{
					return;
				}
				if (y < -5 && y > 5) {
					return;
				}
				for (int i = 0; i < paintedEggs.size(); i++) 
				{
					PaintedEggsEntity obj = paintedEggs.get(i);
					// An X reading of 2.0 moves every egg 2 px left per sensor event.
					obj.x += (-x);
				}
				invalidate();
			}
		}

	}

	private Matrix matrix = new Matrix();
    public void setAnimationAttr(PicAnimationAttribute animationAttr){
        this.animationAttr = animationAttr;
        duration = animationAttr.animationTime;
    }

	public void setSearchEggBitmap(Bitmap bmp){
		this.fallingBitmap = bmp;
	}
    public void pause(){
        animator.cancel();
    }

    /**
     * prevTime is reset so eggs do not jump by the whole paused interval.
     */
    public void resume(){
        prevTime = System.currentTimeMillis();
        animator.start();
    }

    public void clearPaintedEggs()
    {
    	if (paintedEggs != null && paintedEggs.size() > 0) 
    	{
    		paintedEggs.clear();
		}
    	// bitmapMap is static, so clearing it affects every user of PaintedEggsEntity, not just
    	// this view.
    	if (PaintedEggsEntity.bitmapMap != null) 
    	{
    		PaintedEggsEntity.bitmapMap.clear();
		}
    }

}
