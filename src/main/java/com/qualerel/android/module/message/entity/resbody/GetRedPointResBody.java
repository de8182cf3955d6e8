package com.qualerel.android.module.message.entity.resbody;

/**
 * 获取用户未读信息点
 */
public class GetRedPointResBody {
	//轮询间隔
	public String intervalSeconds;
	//系统消息数量
	public String systemCount;
	//好推消息数量
	public String userCount;
	//存在未浏览的聊天信息
	public String myMessageCount;
}
