/*
 * Runs countdowns to a future time in milliseconds and reports each tick, the finish, or an
 * already passed target through a CountDownListener. startCountDown ties one timer to a TextView
 * through the view's tag and also records it in a SparseArray keyed by the view's hash code, so
 * cancelAll can stop them all. createCountDown returns an unregistered timer, which the caller has
 * to cancel.
 */
package com.velralio.hotel.utils;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * 倒计时工具类，支持多个倒计时
 */
public class CountDownTimerUtils {

	/**
	 * onEnd replaces the timer when the target has already passed; onFinish fires when a started
	 * timer runs out.
	 */
	public interface CountDownListener {
		public void onTick(long millisUntilFinished) ;
		public void onFinish();
		public void onEnd();
	}
	/**
	 * Holds the timers from startCountDown, keyed by the TextView's hashCode; a later start on the
	 * same view replaces its entry.
	 */
	private SparseArray<CountDownTimer> timers;

	public CountDownTimerUtils(){
		resetTimers();
	}

	/**
	 * Replaces the map without cancelling the timers already in it.
	 */
	public SparseArray<CountDownTimer> resetTimers(){
		timers = new SparseArray<CountDownTimer>();
		return timers;
	}

	/**
	 * 取消所有计时器
	 */
	public void cancelAll() {
		if(null == timers){
			return;
		}
		for(int i = 0, len = timers.size(); i< len; i++) {
			CountDownTimer timer = timers.get(timers.keyAt(i));
			if(null != timer) {
				timer.cancel();
			}
		}
		timers.clear();
	}

	/**
	 * 取消指定的定时器
	 */
	public void cancelTimer(CountDownTimer countDownTimer) {
		if(null != countDownTimer) {
			countDownTimer.cancel();
		}
	}

	/**
	 * 为控件开始倒计时，先取消该控件上已有的计时器
	 */
	public void startCountDown(TextView textView,long startDate, long interval, final CountDownListener listener) {
		// The view's tag must be null or a CountDownTimer, or the cast throws.
		CountDownTimer oldTimer = (CountDownTimer)textView.getTag();
		if(oldTimer != null){
			oldTimer.cancel();
		}
		// startDate is an absolute epoch time in milliseconds; a target 90000 ms away with an
		// interval of 1000 gives about 90 ticks before onFinish.
		long restTime = startDate-System.currentTimeMillis();
		if(restTime>0){
			CountDownTimer countDownTimer = new CountDownTimer(restTime, interval){
				@Override
				public void onTick(long millisUntilFinished){
					listener.onTick(millisUntilFinished);

				}
				@Override
				public void onFinish(){
					listener.onFinish();

				}

			}.start();
			textView.setTag(countDownTimer);
			timers.put(textView.hashCode(), countDownTimer);
		}else{
			listener.onEnd();
		}
	}
	
	/**
	 * 创建一个倒计时，
	 */
	public CountDownTimer createCountDown(long startDate, long interval, final CountDownListener listener) {
		// Returns null, after calling onEnd, when the target has already passed.
		long restTime = startDate-System.currentTimeMillis();
		CountDownTimer countDownTimer = null;
		if(restTime>0){
			countDownTimer = new CountDownTimer(restTime, interval){
				@Override
				public void onTick(long millisUntilFinished){
					listener.onTick(millisUntilFinished);

				}
				@Override
				public void onFinish(){
					listener.onFinish();

				}

			}.start();
		}else{
			listener.onEnd();
		}
		return countDownTimer;
	}

}
