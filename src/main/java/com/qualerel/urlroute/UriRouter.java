/*
 * Builds and runs one routing request. Builder methods collect extras, interceptor names and a
 * result callback. openContext or openInvoker then validate the invoker, convert the URI when
 * needed, merge extras into it, validate the target and check permission. The resulting BridgeData
 * goes through a queue of the named interceptors; when it completes with result 0, the dispatcher
 * handles it. Each RouterException on the way is handed to the current Call's fail method. The
 * converter, error listener and dispatcher are copied from RegisterManager at construction.
 */
package com.qualerel.urlroute;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.check.ValidChecker;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.action.IDispatcher;
import com.qualerel.urlroute.core.action.call.Call;
import com.qualerel.urlroute.core.action.call.Callback;
import com.qualerel.urlroute.core.interceptor.InterceptCallback;
import com.qualerel.urlroute.core.interceptor.InterceptManager;
import com.qualerel.urlroute.core.interceptor.InterceptQueue;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.urlroute.exception.IllegalInvokerException;
import com.qualerel.urlroute.exception.IllegalSchemeException;
import com.qualerel.urlroute.exception.RouterException;
import com.qualerel.urlroute.exception.TargetIllegalAccessException;
import com.qualerel.urlroute.exception.TargetInterruptException;
import com.qualerel.urlroute.exception.TargetNotFoundException;
import com.qualerel.urlroute.exception.TargetPermissionDeniedException;
import com.qualerel.urlroute.exception.UnknownException;
import com.qualerel.urlroute.io.UrlConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务协议路由器，负责发起route请求的类
 */
@SuppressWarnings({"WeakerAccess","unused"})
public class UriRouter {

	// Keys for the extras bundle; their values are stored as strings, not ints.
	private static final String EXTRA_ANIM_ENTER = "bridgeJumpEnterAnim";

	private static final String EXTRA_ANIM_EXIT = "bridgeJumpExitAnim";

	private static final String EXTRA_JUMP_CODE = "bridgeJumpCode";

	private final URI uri;

	private final Bundle extras;

	private final List<String> interceptorNames;

	private boolean convertEnabled;

	private final UrlConverter urlConverter;

	private final RouteErrorListener errorListener;

	private IDispatcher dispatcher;

	// Until withCallback is called, this holds a Call with a null callback and the error listener.
	private Call<?> currentCall;

	UriRouter(URI uri) {
		this.uri = uri;
		convertEnabled = true;
		interceptorNames = new ArrayList<>();
		extras = new Bundle();
		// These are snapshots: setter calls on URLBridge made after this point do not affect this
		// router.
		urlConverter = RegisterManager.instance.getUrlConverter();
		errorListener = RegisterManager.instance.getErrorListener();
		dispatcher = RegisterManager.instance.getDispatcher();
		currentCall = new Call<>(null, errorListener);
	}

	/**
	 * 打开目标对象传递参数的参数
	 *
	 * @param extra 对象参数
	 * @return 通讯器
	 */
	public UriRouter withExtras(Bundle extra) {
		if (extra != null) {
			// Keys in extra overwrite existing ones, including the animation and jump-code keys.
			extras.putAll(extra);
		}
		return this;
	}

	/**
	 * 打开目标对象时使用的动画
	 *
	 * @return 通讯器
	 */
	public UriRouter withAnim(int enterAnim, int exitAnim) {
		// Both values are stored as text, e.g. enterAnim 17 is stored as "17".
		extras.putString(EXTRA_ANIM_ENTER, String.valueOf(enterAnim));
		extras.putString(EXTRA_ANIM_EXIT, String.valueOf(exitAnim));
		return this;
	}


	/**
	 * 打开目标对象时携带的requestCode
	 */
	public UriRouter withJumpCode(int requestCode) {
		extras.putString(EXTRA_JUMP_CODE, String.valueOf(requestCode));
		return this;
	}

	/**
	 * 添加打开目标对象前使用的拦截器
	 *
	 *
	 * @return 通讯器
	 */
	public UriRouter withInterceptor(String name) {
		// Null names and duplicates are skipped, so each interceptor is queued once, in the order
		// it was first added.
		if (name != null && !interceptorNames.contains(name)) {
			interceptorNames.add(name);
		}
		return this;
	}

	/**
	 * 设置跳转结果回调
	 *
	 * @param callback 结果回调
	 *
	 * @return 通讯器
	 */
	public UriRouter withCallback(Callback<?> callback) {
		// Only the last callback is kept. route and the intercept callback read currentCall, so
		// set it before opening.
		currentCall = new Call<>(callback, errorListener);
		return this;
	}

	/**
	 * 打开
	 */
	public void openContext(Context context) {
		final Invoker invoker = Invoker.create(context);
		openInvoker(invoker);
	}

	/**
	 * 打开目标对象
	 *
	 * @param invoker 调用者对象
	 */
	public void openInvoker(Invoker invoker) {
		route(invoker, uri);
	}

	// Failures while building the target are delivered to currentCall rather than thrown to the
	// caller of openInvoker.
	private void route(Invoker invoker, URI uri) {
		try {
			final BridgeData data = buildBridgeData(invoker, uri, extras);
			intercept(invoker, data);
		} catch (RouterException e) {
			currentCall.fail(e);
		}
	}

	private void intercept(final Invoker invoker, final BridgeData data) {
		// The anonymous callback reads the currentCall field at the moment it runs, not when the
		// queue is created.
		InterceptQueue queue= InterceptManager.getInstance().newQueue(invoker, data, new InterceptCallback() {
			@Override
			public void onCompleted(int result) {
				try {
					dispatchResult(invoker, data, currentCall, result);
				} catch (RouterException e) {
					currentCall.fail(e);
				}
			}
		});
		for (String interceptorName : interceptorNames) {
			queue.addInterceptor(interceptorName);
		}
		queue.proceed(false);
	}

	private void dispatchResult(Invoker invoker, BridgeData data, Call<?> call, int interceptResult) throws TargetInterruptException, TargetIllegalAccessException, UnknownException {
		// 拦截结果非0表示跳转被中断
		if (interceptResult != 0) {
			throw new TargetInterruptException(invoker, data);
		}

		try {
			dispatcher.dispatch(invoker, data, call);
		} catch (TargetIllegalAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new UnknownException(e, invoker, data);
		}
	}

	/**
	 * 带条件检查的构建方式
	 */
	private BridgeData buildBridgeData(Invoker invoker, URI uri, Bundle extras) throws IllegalInvokerException, IllegalSchemeException, TargetNotFoundException, TargetPermissionDeniedException {
		if (!ValidChecker.isAllValid(invoker)) {
			throw new IllegalInvokerException(invoker);
		}

		// Conversion runs before this router's extras are merged. Validation afterwards checks the
		// converted URI.
		uri = convertUri(uri);

		// The router's extras overwrite same-named keys already in the URI's bundle.
		uri.getBundle().putAll(extras);
		if (!ValidChecker.isAllValid(uri)) {
			throw new IllegalSchemeException(invoker, extras, uri);
		}

		BridgeData target = checkTarget(invoker, BridgeData.create(uri));

		checkPermission(invoker, target);

		return target;
	}

	/**
	 * 需要时使用转换器转换Uri，否则原样返回
	 */
	private URI convertUri(URI uri) {
		// The converter is used only when convertEnabled is set and needsConversion says so.
		if (convertEnabled && needsConversion(uri)) {
			return urlConverter.convertUri(uri);
		}
		return uri;
	}

	// Conversion is needed when no valid BridgeData can be built, the target has OUTER visibility,
	// or the host is non-empty. A valid INNER target with an empty host is returned unchanged.
	private boolean needsConversion(URI uri) {
		final BridgeData data = BridgeData.create(uri);
		return data == null || !data.isValid()// 标准协议模式错误
				|| data.getVisibility() == Visibility.OUTER// 过滤外部访问
				|| !TextUtils.isEmpty(uri.getHost());
	}

	private BridgeData checkTarget(Invoker invoker, BridgeData data) throws TargetNotFoundException {
		if (!ValidChecker.isAllValid(data)) {
			throw new TargetNotFoundException(invoker, data.getUri());
		}
		return data;
	}

	// Subclasses override this to reject targets. Throwing here aborts routing before any
	// interceptor runs.
	protected void checkPermission(Invoker invoker, BridgeData data) throws TargetPermissionDeniedException {
		// ignore, default allowed
	}
}
