/*
 * CountDownTimer that passes each tick and the finish callback on to an optional
 * PayCountDownListener, and does nothing when no listener is set.
 */
package com.velralio.hotel.utils;

import android.os.CountDownTimer;

/**
 * 支付倒计时器
 */
public class HotelPayCountDownTimer extends CountDownTimer {

	private PayCountDownListener listener;

	/**
	 * Protected, so instances come from subclasses or this package. The base timer is given zero
	 * length and zero interval.
	 */
	protected HotelPayCountDownTimer() {
		super(0, 0);
	}

	public interface PayCountDownListener {
		public void onTick(long millisUntilFinished);

		public void onFinish();
	}
	
    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }

    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

}
