/*
 * Builds a ShowMessageFromWX request the way WeChat would and sends it through the SDK's
 * MMessageActV2 to WXEntryActivity. The test then creates that activity from the intent the send
 * started. The activity must forward to LoadingActivity, carrying the link and the type from the
 * message's JSON extension as extras.
 */
package com.qualerel.android.module.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.android.LoadingActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat callback: a message WeChat sends to the app opens the app with the link it carries. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void messageFromWeChatOpensTheAppWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // messageExt is JSON with a jump type and a url; these two values are the extras checked
        // at the end.
        req.message.messageExt = "{\"type\":\"1\",\"url\":\"tctclient://mine/setting\"}";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        req.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendreq?appid=YOUR_WX_APP_ID";
        MMessageActV2.send(app, args);  // as WeChat's side of the SDK sends it

        // Under Robolectric the send only records a started activity. Creating WXEntryActivity
        // from that intent runs its handling of the message, which starts the next activity.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());
        // Both extras are read through the activity's own key constants, so renaming a key does
        // not break the test.
        assertEquals("tctclient://mine/setting", opened.getStringExtra(WXEntryActivity.KEY_WX_JUMP_URL));
        assertEquals("1", opened.getStringExtra(WXEntryActivity.KEY_WX_JUMP_TYPE));
    }
}
