/*
 * Shows list dialogs of DialogBundle items through CommonDialListDialogAdapter. showPhoneChoices
 * builds two items, domestic and international, from string resources, and each item dials its
 * number when tapped. dialPhone opens the system dialer and shows a toast if that fails.
 */
package com.qualerel.android.widget.dialog.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qualerel.android.serv.R;
import com.qualerel.android.widget.dialog.list.model.DialogBundle;
import com.qualerel.android.widget.dialog.list.model.URI;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.dialog.list.ListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * ListDialog快捷创建工具
 */
public class ListDialogUtil {

    private static DialogBundle createDomesticDialBundle(Activity context) {
        DialogBundle bundle = new DialogBundle();
        String phoneNumber = context.getString(R.string.domestic_phone_number);
        // The row text is the label, two spaces, then the number; the URI type 0 makes the adapter
        // dial the number.
        bundle.title = context.getString(R.string.domestic) + "  " + phoneNumber;
        bundle.uri = new URI(0, phoneNumber);
        return bundle;
    }

    private static DialogBundle createInternationalDialBundle(Activity context) {
        DialogBundle bundle = new DialogBundle();
        String phoneNumber = context.getString(R.string.international_phone_number);
        bundle.title = context.getString(R.string.international) + "  " + phoneNumber;
        bundle.uri = new URI(0, phoneNumber);
        return bundle;
    }

    public static void showDialog(Activity context, List<DialogBundle> bundles) {
        CommonDialListDialogAdapter adapter = new CommonDialListDialogAdapter(context);
        // The items are handed over as given; an empty list shows a dialog with no rows.
        adapter.setData(bundles);
        ListDialog listDialog = new ListDialog.Builder(context)
                .setAdapter(adapter)
                .build();
        listDialog.show();
    }

    public static void showPhoneChoices(Activity context) {
        ArrayList<DialogBundle> bundles = new ArrayList<>();
        bundles.add(createDomesticDialBundle(context));
        bundles.add(createInternationalDialBundle(context));
        showDialog(context, bundles);
    }

    public static void showPhoneChoices(Context context) {
        // The cast throws ClassCastException unless the context is really an Activity.
        showPhoneChoices((Activity) context);
    }

    public static void dialPhone(Context context, String number) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in, such as "tel:" plus the
            // number, and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the dialer, such as no app handling the intent, is turned into
            // an error toast.
            UiKit.showToast(context.getString(R.string.err_phone_tip), context);
        }
    }
}
