/*
 * Overlays a content area with one of three panels inflated from one layout: a loading indicator,
 * a network or server error panel, and a no-result panel. showLoading, showNoWifi and showNoResult
 * all go through showComponent, which sets the three visibilities together so that one panel is
 * VISIBLE and the others INVISIBLE. The setters change text, icons and buttons without switching
 * panels, so callers fill in content first and then call a show method, as updateErrorUI does.
 * Taps on the two retry buttons go to an optional ErrorClickListener.
 */
package com.qualerel.android.widget.load.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.core.R;
import com.qualerel.net.exception.ErrorCode;
import com.qualerel.netframe.entity.ResponseContent;

/**
 * 网络请求时的遮罩Layout
 */
@Deprecated
public class LoadingLayout extends FrameLayout implements View.OnClickListener {

    private final RelativeLayout loadingProgress;
    private final View noresultLayout;
    private final View nowifiLayout;
    private final Button nowifiButton;
    private final Button noresultButton;
    private final TextView noresultText, noresultTipsText;
    private final TextView nowifiText;
    private final TextView loadingTipText;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both buttons must exist in the inflated layout, since listeners are attached to them
        // unconditionally.
        inflate(context, R.layout.layout_loading, this);
        loadingProgress = (RelativeLayout) findViewById(R.id.load_pb_loading);
        loadingTipText = (TextView) findViewById(R.id.loading_tips);
        nowifiLayout = findViewById(R.id.include_nowifi);
        noresultLayout = findViewById(R.id.include_noresult);
        noresultText = (TextView) findViewById(R.id.load_tv_noresult);
        noresultTipsText = (TextView) findViewById(R.id.load_tv_tips);
        nowifiText = (TextView) findViewById(R.id.load_tv_nowifi);
        nowifiButton = (Button) findViewById(R.id.load_btn_refresh_net);
        noresultButton = (Button) findViewById(R.id.load_btn_retry);
        // Both buttons share this instance as their listener, and onClick tells them apart by view
        // id.
        nowifiButton.setOnClickListener(this);
        noresultButton.setOnClickListener(this);
    }

    public interface ErrorClickListener {

        void noResultState(View view);

        void noWifiState(View view);

    }

    private ErrorClickListener errorClickListener;

    public void setErrorClickListener(ErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    public void showLoading() {
        showComponent(VISIBLE, INVISIBLE, INVISIBLE);
    }

    public void showNoResult() {
        showComponent(INVISIBLE, INVISIBLE, VISIBLE);

    }

    public void showNoWifi() {
        showComponent(INVISIBLE, VISIBLE, INVISIBLE);
    }

    /**
     * Button visibility is independent of which panel is shown and stays as set until it is
     * changed again.
     */
    public void hideNoWifiButton() {
        nowifiButton.setVisibility(GONE);
    }

    public void hideNoResultButton() {
        noresultButton.setVisibility(GONE);
    }

    public void showNoWifiButton() {
        nowifiButton.setVisibility(VISIBLE);
    }

    public void showNoResultButton() {
        noresultButton.setVisibility(VISIBLE);
    }

    /**
     * 设置无数据时的文案
     */
    public void setNoResultText(String msg) {
        // Null or empty strings keep the current text rather than clearing it.
        if (!TextUtils.isEmpty(msg))
            noresultText.setText(msg);
    }

    /**
     * 设置无数据时的副标题
     */
    public void setNoResultTipsText(String msg) {
        // The subtitle is made visible only when text is supplied; nothing here hides it again.
        if (!TextUtils.isEmpty(msg)) {
            noresultTipsText.setText(msg);
            noresultTipsText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置无网络时的文案
     */
    public void setNoWifiText(String msg) {
        if (!TextUtils.isEmpty(msg))
            nowifiText.setText(msg);
    }

    /**
     * 设置无数据时的文案
     */
    public void setNoResultText(int resId) {
        // A resource id of 0 is skipped, so passing 0 keeps the current text.
        if (0 != resId)
            noresultText.setText(resId);
    }

    /**
     * 设置无数据时的副标题
     */
    public void setNoResultTipsText(int resId) {
        if (0 != resId) {
            noresultTipsText.setText(resId);
            noresultTipsText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置无网络时的文案
     */
    public void setNoWifiText(int resId) {
        if (0 != resId)
            nowifiText.setText(resId);
    }

    /**
     * 设置无数据时按钮的文案
     */
    public void setNoResultButtonText(String msg) {
        if (!TextUtils.isEmpty(msg))
            noresultButton.setText(msg);
    }

    /**
     * 设置无网络时按钮的文案
     */
    public void setNoWifiButtonText(String msg) {
        if (!TextUtils.isEmpty(msg))
            nowifiButton.setText(msg);
    }

    /**
     * 加载中提示文字
     */
    public void setLoadingTipText(String msg) {
        if (!TextUtils.isEmpty(msg))
            loadingTipText.setText(msg);
    }

    /**
     * 设置无数据时的图标
     *
     * @param resId
     */
    public void setNoResultIcon(int resId) {
        // The icon is drawn above the text as the top compound drawable; an id of 0 shows no
        // drawable.
        noresultText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setNoWifiIcon(int resId) {
        nowifiText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * 修改错误页面状态
     *
     * @param header
     */
    public void updateErrorUI(ResponseContent.Header header) {
        // The header is not read, and every call shows the no-result panel.
        showNoResult();
    }

    /**
     * 修改错误页面状态
     *
     * @param rspCode 网络错误码
     */
    public void updateErrorUI(int rspCode) {

        // Each known code fills the network-error panel before showing it; the server case hides
        // its retry button, while the two connection cases show it again.
        switch (rspCode) {
            case ErrorCode.ERROR_SERVER:// 服务器错误
                setNoWifiText(R.string.common_server_error_msg);
                setNoWifiIcon(R.drawable.icon_no_result_melt);
                hideNoWifiButton();
                showNoWifi();
                break;

            case ErrorCode.ERROR_NO_NETWORK:// 网络连接失败
                setNoWifiText(getResources().getString(R.string.common_network_connect_failed_msg));
                setNoWifiIcon(R.drawable.icon_no_result_network);
                showNoWifiButton();
                showNoWifi();
                break;

            case ErrorCode.ERROR_IO:// 网络未打开
                setNoWifiText(R.string.common_no_network_msg);
                setNoWifiIcon(R.drawable.icon_no_result_melt);
                showNoWifiButton();
                showNoWifi();
                break;
            // Any other code falls back to the no-result panel.
            default:
                showNoResult();
                break;
        }
    }

    /**
     * 设置无网络&无数据的页面布局参数
     *
     * @param gravity
     * @param topMargin
     */
    public void setErrorPageLayoutParams(int gravity, int topMargin) {
        // The same gravity and top margin go to both error panels; the casts require that they
        // carry FrameLayout layout params.
        FrameLayout.LayoutParams nonetworkparams = (FrameLayout.LayoutParams) noresultLayout
                .getLayoutParams();
        nonetworkparams.gravity = gravity;
        nonetworkparams.topMargin = topMargin;
        noresultLayout.setLayoutParams(nonetworkparams);

        FrameLayout.LayoutParams nodataparams = (FrameLayout.LayoutParams) nowifiLayout
                .getLayoutParams();
        nodataparams.gravity = gravity;
        nodataparams.topMargin = topMargin;
        nowifiLayout.setLayoutParams(nodataparams);
    }

    /**
     * Takes the loading, network-error and no-result visibilities in that order.
     */
    private void showComponent(int loadingState, int nowifiState,
                               int noresultstate) {
        loadingProgress.setVisibility(loadingState);
        nowifiLayout.setVisibility(nowifiState);
        noresultLayout.setVisibility(noresultstate);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored, and nothing happens while no listener is set.
        int resId = v.getId();
        if (resId == R.id.load_btn_retry) {
            if (errorClickListener != null) {
                errorClickListener.noResultState(v);
            }
        } else if (resId == R.id.load_btn_refresh_net) {
            if (errorClickListener != null) {
                errorClickListener.noWifiState(v);
            }
        }

    }

    /**
     * True only for the network-error panel; a visible no-result panel does not count.
     */
    public boolean isShowError() {
        return nowifiLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The layout itself must also be visible, so a hidden LoadingLayout never reports that it is
     * loading.
     */
    public boolean isShowLoading() {
        return getVisibility() == View.VISIBLE
                && loadingProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

}
