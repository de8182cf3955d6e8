/*
 * Shared base for share bridge calls: it reports a share status to H5 and saves a base64 image to
 * a file. call only stores the callback, so a subclass must run it (through super) before
 * shareCbToH5 reads the field. savePicture decodes the data, writes it to one fixed file under the
 * cache directory and returns that file's path. Because the file name is fixed, each save replaces
 * the previous picture.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import android.util.Base64;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.module.webapp.entity.navbar.cbdata.ShareInfoFromH5CBData;
import com.qualerel.cache.Cache;
import com.qualerel.cache.io.FileUtils;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

import java.io.File;

public abstract class BaseShareBridge extends BaseBridgeFun {
    /**
     * 保存图片的时候需要的权限
     */
    protected static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private BridgeCallBack callBack;

    /**
     * Status values sent to H5: "0" success, "1" cancel, "2" denied, "3" other, each paired with
     * its desc text.
     */
    enum EShareStatus {
        _success("0", "分享成功"),
        _cancel("1", "取消分享"),
        _authDenied("2", "操作被拒绝"),
        _other("3", "其他");
        private String status;
        private String desc;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        EShareStatus(String status, String desc) {
            this.status = status;
            this.desc = desc;
        }
    }

    @Override
    public void call(final H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 分享回调给H5
     *
     * @param wrapper
     * @param cbData
     */
    void shareCbToH5(H5CallContentWrapper wrapper, EShareStatus cbData, String shareType) {
        // Copies status and desc from the enum constant and adds the caller's shareType. Because
        // it uses the callBack field, it fails if call has not run first.
        ShareInfoFromH5CBData shareInfoFromH5CBData = new ShareInfoFromH5CBData();
        shareInfoFromH5CBData.status = cbData.getStatus();
        shareInfoFromH5CBData.desc = cbData.getDesc();
        shareInfoFromH5CBData.shareType = shareType;
        callBack.onResult(wrapper, shareInfoFromH5CBData);
    }

    /**
     * 保存图片
     *
     * @param base64DataStr10
     */
    String savePicture(String base64DataStr10) {
        File picFile = null;
        try {
            // For example, "data:image/png;base64,AAAA" is cut after the first comma, leaving
            // "AAAA". Input without the data:image prefix is decoded whole.
            final String pure_base64Encoded = base64DataStr10.startsWith("data:image") ? base64DataStr10
                    .substring(base64DataStr10
                            .indexOf(",") + 1) : base64DataStr10;
            // Base64.decode throws IllegalArgumentException on malformed input; the catch below
            // turns that into a null result.
            byte[] decoded = Base64.decode(pure_base64Encoded, Base64.DEFAULT);
            /*
                保存在缓存目录下的 /webapp/share/webapppluginshare
             */
            Cache cache = Cache.getInstance(TongChengApplication.getApplication().getApplicationContext());
            String cacheDir = cache.getHandler().getFilePath();
            // Without a cache path there is nowhere to write, so null is returned before any file
            // is touched.
            if (cacheDir == null) {
                return null;
            }
            File targetDirectory = new File(cacheDir + File.separator + "webapp", "share");
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs();
            }
            picFile = new File(targetDirectory, "webapppluginshare");
            // The old file is removed first, so the new bytes fully replace it rather than mixing
            // with earlier content.
            if (picFile.exists()) {
                picFile.delete();
            }
            FileUtils.writeBytes(picFile.getAbsolutePath(), decoded);
        } catch (Exception e) {
            e.printStackTrace();
            picFile = null;
        }
        return picFile == null ? null : picFile.getAbsolutePath();
    }
}
