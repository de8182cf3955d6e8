/*
 * Prepares a POST request whose target URL is the husky URL followed by its name, with the
 * option's JSON encrypted into the body. Encryption and body building are skipped for unencrypted
 * URLs. Update requests get the encrypted text gzipped instead of form-encoded.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

public class ProcessPostBody extends BaseProcess {
	public ProcessPostBody(int agreement) {
		super(agreement);
	}

	@Override
	public void process(RequestOption option) {
		super.process(option);
		final String actionUrl = option.getHusky().getName();
		final String postUrl = option.getHusky().getUrl();
		// 部分Action不需要参数加密
		if (NetUtils.isUnencryptedUrl(postUrl + actionUrl)) {
			option.setUrl(postUrl + actionUrl);
			return;
		}
		String message = option.build();
		try {
			// In the normal case the body is the form field req=<URL-encoded ciphertext> as UTF-8
			// bytes; in the update case it is the raw gzip of the ciphertext, with no req=
			// wrapper.
			if (!option.isUpdataGzip()) {
				String md5 = ProcessUtils.encrypt(message, encryptOption(option));
				option.setPostData(("req=" + URLEncoder.encode(md5)).getBytes("utf-8"));
			} else {//这边对更新接口进行压缩处理
				try {
					ByteArrayOutputStream _bos = new ByteArrayOutputStream();
					GZIPOutputStream _gos = new GZIPOutputStream(_bos);
					_gos.write(ProcessUtils.encrypt(message, encryptOption(option)).getBytes());
					_gos.flush();
					_gos.close();
					option.setPostData(_bos.toByteArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		option.setUrl(postUrl + actionUrl);
	}

}
