/*
 * Lists DialogBundle items in a dialog as single text rows. On a tap it records the item, then
 * acts on the item's URI type. Type 0 dials the URI value, type 1 opens it through the URL router,
 * and type 2 goes to a registered callback. Subclasses can override handleDial and handleUrl to
 * change the first two.
 */
package com.qualerel.android.widget.dialog.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.android.serv.R;
import com.qualerel.android.widget.dialog.list.model.DialogBundle;
import com.qualerel.android.widget.dialog.list.model.URI;
import com.qualerel.android.widget.dialog.list.model.URLDialogBundle;
import com.qualerel.track.Track;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.widget.dialog.list.BaseListDialogAdapter;

/**
 * 电话dialog的公共类
 */
public class CommonDialListDialogAdapter extends BaseListDialogAdapter<DialogBundle> {

    /**
     * Optional; when it is null, tapped items of type 2 do nothing.
     */
    private HYCallBackInterface hyCallBackInterface;

    public CommonDialListDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean act(int position, View contentView) {
        DialogBundle bundle = getItem(position);
        // Tracking happens only when both subtitle and iconUrl are present. The cast needs the
        // adapter's context to be an Activity, or it throws ClassCastException.
        if (!TextUtils.isEmpty(bundle.subtitle) && !TextUtils.isEmpty(bundle.iconUrl)) {
            Track.getInstance(getContext()).trackActivity((Activity) getContext(), bundle.subtitle, bundle.iconUrl);
        }
        handleAction(bundle);
        // Reports every tap as handled, even when handleAction returns early or the type matches
        // no case.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the recycled row when one is given. The row layout's root must be a TextView,
            // because of the cast below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.unit_dial_dialog_item, parent, false);
        }
        DialogBundle bundle = getItem(position);
        TextView actionTx = (TextView) convertView;
        actionTx.setText(bundle.title);
        return convertView;
    }

    private void handleAction(DialogBundle actionBundle) {
        // A null item or a null URI ends the action without dialing or routing.
        if (actionBundle == null) {
            return;
        }

        if (actionBundle.uri == null) {
            return;
        }

        URI uri = actionBundle.uri;
        // 0: 拨打电话, 1: 跳转链接, 2: hy回调
        switch (uri.type) {
            case 0:
                handleDial(actionBundle);
                break;
            case 1:
                handleUrl(actionBundle);
                break;
            case 2:
                // Type 2 is ignored when no callback has been set through setHYCallBacLinsten.
                if (hyCallBackInterface != null) {
                    hyCallBackInterface.callBackHandle(actionBundle);
                }
                break;
            default:
                break;
        }
    }

    protected void handleDial(DialogBundle actionBundle) {
        // The URI value's string form is used as the phone number.
        ListDialogUtil.dialPhone(getContext(), actionBundle.uri.value.toString());
    }

    protected void handleUrl(DialogBundle actionBundle) {
        // A URLDialogBundle passes its own url to the invoker as well as the routed value; other
        // bundles open with the context only.
        if (actionBundle instanceof URLDialogBundle) {
            URLBridge.createOuterRouter(actionBundle.uri.value.toString())
                    .openInvoker(Invoker.create(getContext(), ((URLDialogBundle) actionBundle).url));
        } else {
            URLBridge.createOuterRouter(actionBundle.uri.value.toString())
                    .openInvoker(Invoker.create(getContext()));
        }
    }

    /**
     * 设置hy回调
     */
    public void setHYCallBacLinsten(HYCallBackInterface hyInterface) {
        this.hyCallBackInterface = hyInterface;
    }
}
