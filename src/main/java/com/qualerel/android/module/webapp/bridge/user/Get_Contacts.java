/*
 * Lets a web page pick one contact: call asks for READ_CONTACTS, then on grant opens the system
 * phone-number picker and, when it returns, reads the chosen name and number and sends them back
 * as a one-element contact list. The callback and parsed request are kept in fields between call
 * and the activity result, so a second call before the picker returns replaces them. Denial
 * replies with a null result, while permanent denial only shows a settings dialog and sends no
 * reply.
 */
package com.qualerel.android.module.webapp.bridge.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.module.webapp.entity.user.cbdata.ContactObject;
import com.qualerel.android.module.webapp.entity.user.cbdata.GetContactCBData;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.permission.PermissionUtils;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.BaseParamsObject;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.contacts.ContactInfo;
import com.qualerel.utils.contacts.ContactsUtils;
import com.qualerel.utils.ui.UiKit;

import java.util.ArrayList;

public class Get_Contacts extends BaseBridgeFun {
    private H5CallTObject<BaseParamsObject> getContactsObject;
    private BridgeCallBack callBack;
    @Override
    public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callBack) {
        this.callBack = callBack;

        // Casts env.context to BaseActivity to use its permission request, passing request code 1.
        final BaseActivity activity = ((BaseActivity)env.context);
        activity.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 1, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, ArrayList<String> perms) {
                get_contacts(wrapper);
            }

            @Override
            public void onDenied(int requestCode, ArrayList<String> perms) {
                callBack.onResult(wrapper,null);
            }

            @Override
            public void onDeniedAlways(int requestCode, ArrayList<String> perms) {
                PermissionUtils.showGotoSettingDialog(activity, new String[]{Manifest.permission.READ_CONTACTS});
            }
        });
    }

    private void get_contacts(final H5CallContentWrapper wrapper) {
        // Parsed only after permission is granted and stored for setContactsToH5, which replies
        // only when parsing succeeded.
        getContactsObject = wrapper.getH5CallContentObject(BaseParamsObject.class);
        Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // The environment assigns the request code and routes the picker result back; resultCode
        // is not checked, so a cancelled pick arrives as null data and leads to a null result.
        int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {
            @Override
            public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                setContactsToH5(data);
            }
        });
        ((Activity) env.context).startActivityForResult(intent1, requestCode);
    }

    /**
     * Replies with JSON when either the name or the number is non-empty, otherwise with a null
     * result. A query failure shows a toast asking the user to enter name and number by hand, and
     * the reply still goes out with whatever was read before the failure.
     */
    private void setContactsToH5(Intent data) {
        String result = null;
        ContactInfo contactInfo = null;
        String phoneNumber = null, displayName = null;
        try {
            if (data != null) {
                Uri uri = data.getData();
                contactInfo = ContactsUtils.queryContact(env.context, uri);
                if (contactInfo != null) {
                    displayName = contactInfo.getDisplayName();
                    phoneNumber = contactInfo.getPhoneNumber();
                }
            }

        } catch (Exception e) {
            UiKit.showToast("获取姓名和手机号码失败，请手动输入", env.context);
        }

        if (!TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(displayName)) {
            GetContactCBData getContactCBData = new GetContactCBData();
            getContactCBData.contactList = new ArrayList<ContactObject>();
            ContactObject contactObject = new ContactObject();
            contactObject.contactName = displayName;
            contactObject.mobile = phoneNumber;
            getContactCBData.contactList.add(contactObject);
            result = JsonHelper.getInstance().toJson(getContactCBData);
        }

        // Without a parsed request there is no routing information, so nothing is sent.
        if (getContactsObject != null) {
            callBack.onResult(getContactsObject.CBPluginName, getContactsObject.CBTagName, getContactsObject.param != null ? getContactsObject.param.tagname : null, result);
        }
    }

}
