/*
 * Reads the device contacts for an H5 page after asking for the READ_CONTACTS permission, and
 * replies with each contact's name and phones. If the permission is granted, get_all_contacts
 * creates or refreshes one ContactsHelper kept in a field. It then sets a listener that replies
 * when the helper reaches ERROR or INITIALIZED. If the permission is denied, the reply has status
 * "1". If it is denied always, only the settings dialog opens and no reply is sent.
 */
package com.qualerel.android.module.webapp.bridge.user;

import android.Manifest;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.module.webapp.entity.user.cbdata.ContactObject;
import com.qualerel.android.module.webapp.entity.user.cbdata.GetAllContactsCBData;
import com.qualerel.android.module.webapp.plugin.contact.Contact;
import com.qualerel.android.module.webapp.plugin.contact.ContactsHelper;
import com.qualerel.android.module.webapp.plugin.contact.ContactsStateListener;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.permission.PermissionUtils;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 从本地通讯录获取到联系人姓名和手机号
 */
public class GetAllContacts extends BaseBridgeFun {

	private BridgeCallBack callBack;
	private ContactsHelper contacts;
	@Override
	public void call(final H5CallContentWrapper wrapper, final BridgeCallBack back) {
		this.callBack = back;
		// The cast assumes the environment's context is a BaseActivity; any other context throws
		// ClassCastException.
		final BaseActivity activity = (BaseActivity) env.context;
		activity.requestPermissions(activity, new String[]{ Manifest.permission.READ_CONTACTS }, 1, new PermissionCallback() {
			@Override
			public void onGranted(int requestCode, ArrayList<String> grantedPermissions) {
				get_all_contacts(wrapper);

			}

			@Override
			public void onDenied(int requestCode, ArrayList<String> deniedPermissions) {
				GetAllContactsCBData getAllContactsCBData = new GetAllContactsCBData();
				getAllContactsCBData.status = "1";
				back.onResult(wrapper, getAllContactsCBData);

			}

			@Override
			public void onDeniedAlways(int requestCode, ArrayList<String> deniedPermissions) {
				PermissionUtils.showGotoSettingDialog(activity, new String[]{ Manifest.permission.READ_CONTACTS });
			}
		});


	}

	private void get_all_contacts(final H5CallContentWrapper wrapper) {

		// The first call creates the helper, and later calls refresh the existing one.
		initContacts();
		getContacts().setContactsStateListener(new ContactsStateListener() {
			@Override
			public void onContactsStateChanges(ContactsHelper.State state, boolean isDataChanged) {
				// The listener switches on the helper's own state, not on the state argument, so
				// every change that lands on ERROR or INITIALIZED sends a reply.
				ContactsHelper.State contactsState = contacts.getState();
				GetAllContactsCBData getAllContactsCBData = new GetAllContactsCBData();
				switch (contactsState) {

				case ERROR:
					getAllContactsCBData.status = "1";
					callBack.onResult(wrapper, getAllContactsCBData);
					break;
				case INITIALIZED:
					getAllContactsCBData.status = "0";
					List<Contact> templist = contacts.getContactList();//temp initialized contacts

					//将获取的姓名和手机号存储到list中，返回H5
					ArrayList<ContactObject> contactList = new ArrayList<ContactObject>();
					// For example, two contacts give a two-element list, each element holding the
					// name and the phones as the helper returns them.
					for(Contact contea : templist) {
						ContactObject contactObject = new ContactObject();
						contactObject.contactName = contea.getName();
						contactObject.phones = contea.getPhones();
						contactList.add(contactObject);
					}
					getAllContactsCBData.contactList = contactList;

					callBack.onResult(wrapper, getAllContactsCBData);
					break;
				// Any other state sends nothing, so the reply waits for a later state change.
				default:
					break;
				}
			}
		});

	}



	private void initContacts(){
		if(contacts == null){
			contacts = getContacts();
		}else{
			contacts.refresh();
		}

	}

	/**
	 * Synchronized lazy creation builds the helper once from env.context and reuses it on later
	 * calls.
	 */
	private synchronized ContactsHelper getContacts(){
		if(contacts == null){
			contacts = new ContactsHelper(env.context);
		}
		return contacts;
	}
}
