/*
 * Immutable ad result that holds a redirect URL, a DSP code and a macro replace value, all read
 * through getters.
 */
package com.qualerel.android.global.entity;

public class AdEntity {

	private String mRedirectUrl;
	private String mDspCode;
	/**
	 * The two-argument constructor leaves this as the string "0".
	 */
	private String mMacroReplace = String.valueOf(0);

	public AdEntity(String redirectUrl, String dspCode) {
		mRedirectUrl = redirectUrl;
		mDspCode = dspCode;
	}

	public AdEntity(String redirectUrl, String dspCode, String macroReplaceBack) {
		mRedirectUrl = redirectUrl;
		mDspCode = dspCode;
		mMacroReplace = macroReplaceBack;
	}

	public String getRedirectUrl() {
		return mRedirectUrl;
	}

	public String getDspCode() {
		return mDspCode;
	}

	public String getMacroReplace() {
		return mMacroReplace;
	}
}
