/*
 * Shares a web page link to WeChat, to a chat or to the timeline, through a lazily created
 * singleton. shareWebpage checks that WeChat is installed and, for the timeline, new enough, then
 * builds a webpage message with title, description and a thumbnail shrunk by CommonUtil, and sends
 * it through an API object from ElongWxUtil. The singleton registers itself with the default
 * EventBus when first created, so onEvent can later receive posted SDK responses and toast text
 * carried in their transaction.
 */
package com.velralio.sharelibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.velralio.base.utils.ToastUtil;
import com.velralio.sharelibrary.util.CommonUtil;
import com.velralio.sharelibrary.util.ElongWxUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import de.greenrobot.event.EventBus;

public class ElongShareUtil {

    /**
     * Volatile, so the double-checked lock in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile ElongShareUtil instance;

    private ElongShareUtil() {

    }

    public static ElongShareUtil getInstance() {

        if (instance == null) {
            synchronized (ElongShareUtil.class) {
                if (instance == null) {
                    instance = new ElongShareUtil();
                    // Registration sits inside the lock on first creation, so the single instance
                    // is registered once and onEvent starts receiving events from then on.
                    EventBus.getDefault().register(instance);
                }
            }
        }
        return instance;
    }


    /**
     * 分享到微信好友/微信朋友圈
     *
     * @param context
     * @param mShareWxType  分享到微信哪个地方
     * @param mUrl          分享的链接
     * @param mTitle        标题
     * @param mDescription  描述
     * @param mDrawableId   图片资源ID，优先作为缩略图
     * @param bitmap        传递过来的图片，如果分享本地图片请传该参数
     * @param mEventContext 该事件描述
     */
    public void shareWebpage(final Context context, ElongShareWXType mShareWxType, String mUrl, String mTitle, String mDescription, int mDrawableId, Bitmap bitmap,
                             String mEventContext) {
        ElongWxUtil elongWxUtil = ElongWxUtil.getInstance();
        if (!elongWxUtil.isWeChatInstalled(context)) {// 判断是否安装微信
            ToastUtil.showToast("未安装微信，不能进行分享!");
            return;
        }
        IWXAPI api = elongWxUtil.createWxApi(context);// 初始化微信api
        // Only the timeline type gets a support check; any other type goes straight on to building
        // the message.
        switch (mShareWxType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:// 微信朋友圈
                if (!elongWxUtil.isTimelineSupported(context)) {// 判断微信是否支持分享到朋友圈功能
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // 初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        // 用 初始化WXMediaMessage 对象，填写标题、描述
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mDescription;
        // sdk加上缩略图
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), mDrawableId);
        if (thumb != null) {
            // Scales to 150 px wide keeping the aspect ratio, so a 600x400 image becomes 150x100;
            // compressToBytes then recycles the bitmap it encodes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, CommonUtil.getInstance().getScaledHeight(150, thumb), true);
            msg.thumbData = CommonUtil.getInstance().compressToBytes(thumbBmp, true);// 设置缩略图
            thumb.recycle();
        } else {
            if (bitmap != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, CommonUtil.getInstance().getScaledHeight(150, bitmap), true);
                msg.thumbData = CommonUtil.getInstance().compressToBytes(thumbBmp, true);
                // The caller's bitmap is recycled here, so it must not be drawn or reused after
                // this call.
                bitmap.recycle();
            }
        }
        // 初始化微信api Req准备
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // onEvent looks for its marker in response transactions, so callers choose the toast text
        // through this string.
        req.transaction = mEventContext;
        req.message = msg;
        req.scene = mShareWxType.getValue();
        // 调用api接口发送消息到微信
        api.sendReq(req);
    }


    /**
     * Only send-message responses whose transaction contains the marker produce a toast, with the
     * marker stripped: a transaction of "hotelRpShared" shows "Shared".
     */
    public void onEvent(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (baseResp.transaction != null && baseResp.transaction.contains("hotelRp")) {
                ToastUtil.showToast(baseResp.transaction.replace("hotelRp", ""));
            }
        }
    }

}
