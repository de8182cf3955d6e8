package com.velralio.base.utils.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtil {

	/**
	 * Cached pool: idle threads are reused, and a new thread is created whenever none is free,
	 * with no upper bound.
	 */
	private final static Executor executor = Executors.newCachedThreadPool(new ELTreadFactory());

	/**
	 * Bound to the main looper, so every onResult runs on the UI thread whatever thread produced
	 * the value.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper()) {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				// The message carries the Consumer itself; its value was set before sending, so
				// the delivered result is whatever setValue last stored.
				Consumer consumer = (Consumer) msg.obj;
				if (consumer != null) {
					consumer.onResult(consumer.getValue());
				}
			}
		}
	};

	/**
	 * 异步执行一个线程
	 * 
	 * @param runnable
	 */
	public static void execute(Producer runnable) {
		execute(runnable, false);
	}

	/**
	 * 执行一个线程
	 * 
	 * @param runnable
	 * @param sync     true表示同步执行（如果是在子线程，则在当前线程执行），false表示异步执行
	 */
	public static void execute(Producer runnable, boolean sync) {
		execute(runnable, null, sync);
	}

	/**
	 * 异步执行一个线程，并返回一个结果。
	 * 结果的获取,工作者线程先放置结果,消费者线程再获取结果：
	 * <br/>
	 * <br/>
	 * 
	 * <pre>
	 * 	ThreadUtil.execute(new Producer() {
	 * &#064;Override
	 * public Object run() {
	 * Object ret = null;
	 * return ret;
	 * }
	 * }, new Consumer() {
	 * &#064;Override
	 * public void onResult(Object value) {
	 * if(null != value){
	 * }
	 * }
	 * });
	 * </pre>
	 * 
	 * @param runnable 一个produce实例
	 * @param consumer 不为空表示，在完成子线程后进行通知的对象
	 */
	public static void execute(Producer runnable, Consumer consumer) {
		execute(runnable, consumer, false);
	}

	/**
	 * 异步执行一个线程，并返回一个结果。
	 * 结果的获取,工作者线程先放置结果,消费者线程再获取结果：
	 * <br/>
	 * <br/>
	 * 
	 * <pre>
	 * 	ThreadUtil.execute(new Producer() {
	 * &#064;Override
	 * public Object run() {
	 * Object ret = null;
	 * return ret;
	 * }
	 * }, new Consumer() {
	 * &#064;Override
	 * public void onResult(Object value) {
	 * if(null != value){
	 * }
	 * }
	 * });
	 * </pre>
	 * 
	 * @param producer 一个produce实例
	 * @param consumer 不为空表示，在完成子线程后进行通知的对象
	 */
	public static <T> void execute(Producer<T> producer, Consumer<T> consumer, boolean sync) {
		executeTask(false, producer, consumer, sync);
	}

	/**
	 * 根据参数不同执行一个线程，并返回一个结果
	 * 
	 * @param producer       一个producer实例
	 * @param resultConsumer 不为空表示，在完成子线程后进行通知的对象
	 */
	public static <T> void executeTask(boolean isDelay, final Producer<T> producer, final Consumer<T> resultConsumer, boolean sync) {

		ERunnable runnable = new ERunnable() {

			public void run() {
				// Lowers priority of whichever thread runs this, including the caller's own thread
				// on the synchronous path.
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				Object ret = producer.run();
				// Null results are dropped silently; the consumer is not told the producer
				// finished.
				if (resultConsumer != null && ret != null) {
					resultConsumer.setValue((T) ret);
					Message msg = ThreadUtil.handler.obtainMessage();
					msg.obj = resultConsumer;
					ThreadUtil.handler.sendMessage(msg);
				}
			}
		};
		// Receives isDelay, not the sync argument; the sync decision below uses the parameter
		// directly.
		runnable.setSync(isDelay);

		// Synchronous only off the main thread; a sync request from the main thread still goes to
		// the pool so the UI thread is never blocked.
		if (sync && !isMainThread()) {
			// sync is true,表示同步执行
			runnable.run();
		} else {
			executor.execute(runnable);
		}
	}

	/**
	 * 结果消息返回
	 * 
	 * @param consumer
	 */
	public static void postResult(Consumer consumer) {
		// Delivers whatever value the consumer already holds, possibly null, on the main thread.
		if (consumer != null) {
			Message msg = ThreadUtil.handler.obtainMessage();
			msg.obj = consumer;
			ThreadUtil.handler.sendMessage(msg);
		}
	}

	/**
	 * 获取激活的线程数
	 * 
	 * @return
	 */
	public static int getActiveCount2() {
		// The cast holds because Executors.newCachedThreadPool returns a ThreadPoolExecutor.
		return ((ThreadPoolExecutor) executor).getActiveCount();
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 初始化新线程
	 *
	 *
	 */
	static class ELTreadFactory implements ThreadFactory {

		private final AtomicInteger counter = new AtomicInteger(0);

		@Override
		public Thread newThread(Runnable r) {
			// Names run el-thread-0, el-thread-1, and so on, one per created thread.
			Thread t = new Thread(r, "el-thread-" + counter.getAndIncrement());
			t.setPriority(Thread.MIN_PRIORITY);
			return t;
		}

	}

}
