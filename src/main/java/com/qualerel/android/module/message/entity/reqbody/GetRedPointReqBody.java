package com.qualerel.android.module.message.entity.reqbody;

/**
 * 好推用户未读信息点
 */
public class GetRedPointReqBody {
	//用户id
	public String memberId;
}
