/*
 * Static string checks for validating input text such as guest names and emails. Character and
 * name checks run anchored regular expressions. The name checks first reject runs of separators,
 * then match the whole name. Symbol checks scan a fixed character list, and the sensitive-word
 * checks read two private static arrays case-insensitively: one by substring, one by whole-string
 * equality. No mutable state is shared, and each method calls a method on its argument, so a null
 * argument throws NullPointerException.
 */
package com.velralio.hotel.utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EVerifyString {

	// 用来判断输入内容是否是纯数字
	public static boolean isDigits(String str) {
		// The pattern needs at least one character, so an empty string returns false; "123" passes
		// and "12a" fails.
		String regex = "^[0-9]+$";
		return str.matches(regex);
	}

	// 判断字符串是否有中文和字母组成
	public static boolean isChineseOrLetters(String str) {
		// The class also admits '/', so "张/三" passes; the range 4e00 to 9fa5 is the CJK unified
		// ideograph block.
		String reg = "^[/a-zA-Z\u4e00-\u9fa5]+$";
		return str.matches(reg);
	}

	// 判断字符串是否有字母组成
	public static boolean isLetters(String str) {
		// '/' is accepted beside ASCII letters, so "SMITH/JOHN" returns true.
		String embededReg = "^[/a-zA-Z]+$";
		return str.matches(embededReg);
	}

	// 校验中文姓名(2:不能有连续2个分隔符）
	public static boolean isChineseName(String str) {
		// A name of length one must be a single Chinese character, and an empty string fails
		// because the pattern needs one character.
		if (str.length() < 2) {
			String chineseReg = "^[\u4e00-\u9fa5]+$";
			return str.matches(chineseReg);
		}
      /* 首先判断在姓名中是否含有2个或2个以上的无效分隔符，如果有，直接返回false */
		Pattern p = Pattern.compile("[\\.\\\u00B7\\\u2022]{2,}");
		// Two or more separators in a row, in any mix of '.', U+00B7 and U+2022, reject the name
		// at once, e.g. "张..三" or "张·•三".
		Matcher m = p.matcher(str);
		if (m.find()) {
			return false;
		}

		// First and last characters must be Chinese, and the middle may use only one separator
		// kind. "阿·卜杜" passes, while "阿.卜·杜" matches no alternative; the middle may be empty, so
		// "张三" passes.
		String chineseReg = "^[\u4e00-\u9fa5](([\u4e00-\u9fa5\\.]*)"
				+ "|([\u4e00-\u9fa5\\\u00B7]*)" + "|([\u4e00-\u9fa5\\\u2022]*))"
				+ "[\u4e00-\u9fa5]$";
		return str.matches(chineseReg);
	}

	// 校验英文姓名(2:不能有连续2个分隔符）
	public static boolean isEnglishName(String str) {
		// Names under three characters only need letters or '/', so "Li" is true and "" is false.
		if (str.length() < 3) {
			String englishReg = "^[/a-zA-Z]+$";
			return str.matches(englishReg);
		}
		// '/' joins the separator set here, so "A//B" is rejected.
		Pattern p = Pattern.compile("[\\.\\\u00B7\\\u2022\\/]{2,}");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return false;
		}

		// The middle group uses '+', so at least three characters are needed, matching the length
		// branch above. First and last must be letters, and only one separator kind may appear,
		// e.g. "JOHN/SMITH" passes while "J.R/SMITH" fails.
		String englishReg = "^[A-Za-z](([a-zA-Z\\.]+)|([a-zA-Z\\\u00B7]+)"
				+ "|([a-zA-Z\\\u2022]+)|([a-zA-Z\\/]+))"
				+ "[A-Za-z]$";
		return str.matches(englishReg);
	}

	// 判断是否是email
	public static boolean isEmail(String str) {
		String email_regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}"
				+ "\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}"
				+ "|[0-9]{1,3})(\\]?)$";
		return str.matches(email_regex);
	}

	// 包含符号
	public static boolean containsSymbol(String str) {
		// Each listed character is looked up with indexOf and the first hit returns true. Digits
		// count as symbols, so "Room1" is true, and an empty string returns false.
		String contains = "!@#$%^&*()_-+={}[]|\"':;?/>.<,~`0123456789"
				+ "～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、"
				+ "0123456789";
		for (int i = 0; i < contains.length(); i++) {
			if (str.indexOf(contains.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	// 包含基本符号
	public static boolean containsBasicSymbol(String str) {
		// The same scan, but '/' is absent from this list, so "SMITH/JOHN" is false here yet true
		// in containsSymbol.
		String contains = "!@#$%^&*()_-+={}[]|\"':;?>.<,~`0123456789"
				+ "～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、0123456789";
		for (int i = 0; i < contains.length(); i++) {
			if (str.indexOf(contains.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	// 精准获取敏感词匹配
	public static boolean isExactSensitiveWord(String str) {
		// The whole lowercased input must equal an entry, so "SB" and "sb" both match, while a
		// longer name merely containing an entry does not.
		for (String s : exactSensitiveWords) {
			if (str.toLowerCase().equals(s.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否含有敏感词
	 **/
	public static boolean containsSensitiveWord(String str) {
		int index = -1;
		// Any entry found as a plain substring flags the input, so one listed character inside a
		// longer name or any digit is enough. indexOf is literal, so "\\*" matches only a
		// backslash followed by '*'.
		for (String s : sensitiveSubstrings) {
			index = str.toLowerCase().indexOf(s.toLowerCase());
			if (index >= 0) {
				return true;
			}
		}
		// Title abbreviations only match as whole words, so names that merely contain these
		// letters are not flagged.
		if (Pattern.compile("\\b(ms|mr|mrs)\\b").matcher(str.toLowerCase()).find()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字符串数组中是否含有有相同成员
	 */
	public static boolean hasDuplicate(List<String> list) {
		// 获取元素个数
		int len = list.size();
		// Lists of zero or one element cannot hold duplicates and skip the loops.
		if (len <= 1) {
			return false;
		}

		// 循环判断
		for (int index = 1; index <= len - 1; index++) {
			// Each element is compared ignoring case with every earlier one, n*(n-1)/2 checks,
			// e.g. 6 for four elements; ["Amy","AMY"] returns true.
			for (int jndex = 0; jndex < index; jndex++) {
				if (list.get(index).equalsIgnoreCase(list.get(jndex))) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * <p>
	 * 敏感词数组，判断条件为模糊匹配
	 * </p>
	 */
	private static final String[] sensitiveSubstrings = { "笨蛋", "先生", "小姐",
			"女士", "用户", "携程", "携程客户", "测试", "测试订单", "奸夫", "淫妇", "傻逼", "咸蛋超人",
			"网上追逃", "涉黑案", "贩毒集团", "人贩子", "强奸犯", "全家亡", "漳州通缉犯",
			"公安部通缉犯", "杀人犯", "诈骗犯", "倒卖妇女", "上海市农业生产资料公司", "干死你",
			"test", "ctrip", "发轮功", "张三", "李四", "王五",
			"SB", "逼", "傻冒", "王八", "王八蛋", "混蛋", "你妈", "你大爷", "操你妈",
			"你妈逼", "先生", "小姐", "男士", "小沈阳", "丫蛋", "男人", "女人", "骚", "騒", "搔",
			"傻", "逼", "叉", "瞎", "屄", "屁", "性", "骂", "疯", "臭", "贱", "溅",
			"猪", "狗", "屎", "粪", "尿", "死", "肏", "骗", "偷", "嫖", "淫", "呆",
			"蠢", "虐", "疟", "妖", "腚", "蛆", "鳖", "禽", "兽", "屁股", "畸形",
			"饭桶", "脏话", "可恶", "吭叽", "小怂", "杂种", "娘养", "祖宗", "畜生",
			"姐卖", "找抽", "卧槽", "无赖", "废话", "废物", "侮辱", "精虫", "龟头",
			"残疾", "晕菜", "捣乱", "三八", "破鞋", "崽子", "混蛋", "弱智", "神经",
			"神精", "妓女", "妓男", "沙比", "恶性", "恶心", "恶意", "恶劣", "他丫",
			"她丫", "它丫", "丫的", "给丫", "删丫", "山丫", "扇丫", "栅丫", "抽丫",
			"丑丫", "手机", "查询", "妈的", "犯人", "垃圾", "死鱼", "智障", "浑蛋",
			"胆小", "糙蛋", "操蛋", "肛门", "是鸡", "无赖", "赖皮", "磨几", "沙比",
			"智障", "犯愣", "色狼", "娘们", "疯子", "流氓", "色情", "三陪", "陪聊",
			"烤鸡", "下流", "骗子", "真贫", "捣乱", "磨牙", "磨积", "甭理", "尸体",
			"下流", "机巴", "鸡巴", "鸡吧", "机吧", "找日", "婆娘", "娘腔", "恐怖",
			"穷鬼", "捣乱", "破驴", "破罗", "妈必", "事妈", "神经", "脑积水", "事儿妈",
			"草泥马", "杀了铅笔", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
			"J8", "s.b", "sb", "sbbt", "Sb＋Sb", "sb＋bt", "bt＋sb", " saorao",
			"SAORAO", "Fuck", "shit", "0", "\\*", "\\/", "\\.", "\\(", "\\)", "（",
			"）", ":", ";", "-", "_", "－"

	};

	/**
	 * <p>
	 * 敏感词数组，判断条件为精确匹配
	 * </p>
	 */
	private static final String[] exactSensitiveWords = { "发轮功", "张三", "李四",
			"王五", "SB", "逼", "傻逼", "傻冒", "王八", "王八蛋", "混蛋", "你妈", "你大爷",
			"操你妈", "你妈逼", "先生", "小姐", "男士", "女士", "测试", "小沈阳", "丫蛋",
			"男人", "女人", "骚", "騒", "搔", "傻", "逼", "叉", "瞎", "屄", "屁", "性",
			"骂", "疯", "臭", "贱", "溅", "猪", "狗", "屎", "粪", "尿", "死", "肏", "骗",
			"偷", "嫖", "淫", "呆", "蠢", "虐", "疟", "妖", "腚", "蛆", "鳖", "禽", "兽",
			"屁股", "畸形", "饭桶", "脏话", "可恶", "吭叽", "小怂", "杂种", "娘养", "祖宗",
			"畜生", "姐卖", "找抽", "卧槽", "携程", "无赖", "废话", "废物", "侮辱", "精虫",
			"龟头", "残疾", "晕菜", "捣乱", "三八", "破鞋", "崽子", "混蛋", "弱智", "神经",
			"神精", "妓女", "妓男", "沙比", "恶性", "恶心", "恶意", "恶劣", "笨蛋", "他丫",
			"她丫", "它丫", "丫的", "给丫", "删丫", "山丫", "扇丫", "栅丫", "抽丫", "丑丫",
			"手机", "查询", "妈的", "犯人", "垃圾", "死鱼", "智障", "浑蛋", "胆小", "糙蛋",
			"操蛋", "肛门", "是鸡", "无赖", "赖皮", "磨几", "沙比", "智障", "犯愣", "色狼",
			"娘们", "疯子", "流氓", "色情", "三陪", "陪聊", "烤鸡", "下流", "骗子", "真贫",
			"捣乱", "磨牙", "磨积", "甭理", "尸体", "下流", "机巴", "鸡巴", "鸡吧", "机吧",
			"找日", "婆娘", "娘腔", "恐怖", "穷鬼", "捣乱", "破驴", "破罗", "妈必", "事妈",
			"神经", "脑积水", "事儿妈", "草泥马", "杀了铅笔", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "J8", "s.b", "sb", "sbbt", "Sb＋Sb", "sb＋bt",
			"bt＋sb", " saorao", "SAORAO", "Fuck", "shit", "0", "\\*", "\\/", "\\.",
			"\\(", "\\)", "（", "）", ":", ";", "-", "_", "－", "谢先生", "谢小姐",
			"蔡先生", "蔡小姐", "常先生", "常小姐", "陈先生", "陈小姐", "陈女士", "崔先生",
			"崔小姐", "高先生", "高小姐", "高女士", "郭先生", "郭小姐", "郭女士", "黄先生",
			"黄小姐", "黄女士", "刘先生", "刘小姐", "刘女士", "李先生", "李小姐", "李女士",
			"王先生", "王小姐", "王女士", "朱先生", "朱小姐", "朱女士", "周先生", "周小姐",
			"周女士", "郑先生", "郑小姐", "郑女士", "赵先生", "赵小姐", "赵女士", "张先生",
			"张小姐", "张女士", "章先生", "章小姐", "杨先生", "杨小姐", "杨女士", "徐先生",
			"徐小姐", "徐女士", "许先生", "许小姐", "许女士", "贾先生", "贾小姐", "季先生",
			"季小姐", "康先生", "康小姐", "路先生", "路小姐", "马先生", "马小姐", "马女士",
			"彭先生", "彭小姐", "秦先生", "秦小姐", "任先生", "任小姐", "孙先生", "孙小姐",
			"谭先生", "谭小姐", "吴先生", "吴小姐", "叶先生", "叶小姐", "应先生", "应小姐",
			"于先生", "于小姐", "白先生", "白小姐", "包先生", "包小姐", "毕先生", "毕小姐",
			"曹先生", "曹小姐", "成先生", "成小姐", "程先生", "程小姐", "戴先生", "戴小姐",
			"邓先生", "邓小姐", "丁先生", "丁小姐", "董先生", "董小姐", "窦先生", "窦小姐",
			"杜先生", "杜小姐",
			"段先生", "段小姐", "方先生", "方小姐", "范先生", "范小姐", "冯先生", "冯小姐",
			"顾先生", "顾小姐", "古先生", "古小姐", "关先生", "关小姐", "管先生", "管小姐",
			"韩先生", "韩小姐", "潘先生", "潘小姐", "钱先生", "钱小姐", "齐先生", "齐小姐",
			"沈先生", "沈小姐", "石先生", "石小姐", "史先生", "史小姐", "宋先生", "宋小姐",
			"苏先生", "苏小姐", "唐先生", "唐小姐", "test", "ceshi", " ", "郝先生",
			"郝小姐", "何先生", "何小姐", "贺先生", "贺小姐", "侯先生", "侯小姐", "胡先生",
			"胡小姐", "华先生", "华小姐", "江先生", "江小姐", "姜先生", "姜小姐", "蒋先生",
			"蒋小姐", "焦先生", "焦小姐", "金先生", "金小姐", "孔先生", "孔小姐", "梁先生",
			"梁小姐", "林先生", "林小姐", "罗先生", "罗小姐", "孟先生", "孟小姐", "牛先生",
			"牛小姐" };

}
