package com.qualerel.track;

import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * 用来拼装traceTag的功能类
 * 
 */
public class TraceTag
{
	/**
	 * traceTag的地址栈层级
	 *
	 */
	public enum ETagLevel
	{
		 // activity 地址栈0级
		_level0(0),
		// fragment 地址栈1级
		_level1(1),
		// viewgroup 地址栈2级 
		_level2(2),
		// view 地址栈3级
		_level3(3),
		// id_view 地址栈4级
		_level4(4),
		// id_view 地址栈5级
		_level10(10);

		private int level;

		private ETagLevel(int level)
		{
			setLevel(level);
		}

		public int getLevel()
		{
			return level;
		}

		public void setLevel(int level)
		{
			this.level = level;
		}
	};

	public static String prefix = "";
	public static String suffix = "";
	
	// 等级标签，用作地址栈,traceTag的组成部分
	private static String level0Tag = "";// activity
	private static String level1Tag = "";// fragment
	private static String level2Tag = "";// viewgroup
	private static String level3Tag = "";// view
	private static String level4Tag = ""; // listview
	private static String level10Tag = "";

	
	/**
	 * 找出当前级别地址栈中有值数据的最底层;
	 * */
	private static String deepestTag()
	{
		// Returns null when every level is empty. Level 10 is checked first, then 4 down to 0, so
		// the highest-numbered non-empty level wins.
		String returtag = null;
		if (!TextUtils.isEmpty(level10Tag))
		{
			//返回最顶层数据;
			returtag = level10Tag;
		} else if (!TextUtils.isEmpty(level4Tag))
		{
			returtag = level4Tag;
		} else if (!TextUtils.isEmpty(level3Tag))
		{
			returtag = level3Tag;
		} else if (!TextUtils.isEmpty(level2Tag))
		{
			returtag = level2Tag;
		} else if (!TextUtils.isEmpty(level1Tag))
		{
			returtag = level1Tag;
		} else if (!TextUtils.isEmpty(level0Tag))
		{
			returtag = level0Tag;
		} 
		
		return returtag;
	}


	/**
	 * 拼出当前地址栈数据， 例如:"prefix|最底层tag|suffix";
	 * */
	public static String buildTag()
	{
		// Examples: prefix "A", deepest "b", no suffix gives "A|b|". Prefix "A", nothing set,
		// suffix "s" gives "A||s". Only suffix "s" gives "||s". Nothing set at all gives "".
		String tag = deepestTag();

		if (TextUtils.isEmpty(tag))
		{	tag = "";
			if (!TextUtils.isEmpty(prefix))
				tag = prefix+"|";
		} else
		{
			tag = prefix + "|" + tag;
		}
		
		//拼接后缀;
		if (!TextUtils.isEmpty(suffix))
		{
			tag = TextUtils.isEmpty(tag) ? "||"+suffix :tag+"|"+suffix;
		}
		else
		{
			if (!TextUtils.isEmpty(tag))
			{
				tag = tag + "|";
			}
		}
		
		if (!TextUtils.isEmpty(tag))
		{
			// This uses the default-charset overload. A "%" not followed by two hex digits makes
			// it throw IllegalArgumentException, and the tag is then kept undecoded.
			try
			{
				tag = URLDecoder.decode(tag);
			} catch (IllegalArgumentException e)
			{
				// keep tag as built
			}
		}

		return tag;
	}


	/**
	 * 设置所在地址栈基本数据;
	 * */
	public static void setTag(int tagLevel, String tag)
	{
		// A null or empty tag is ignored and leaves every stored level unchanged.
		if (TextUtils.isEmpty(tag))
		{
			return;
		}

		//由于新的tag取代旧tag，所以要把高于此层级的旧地址栈清除;
		// 否则，当返回到上级时，旧的数据会保存，引发问题;
		clearTagsFromLevel(tagLevel);
		
		// A level other than 0-4 or 10 only clears the lower levels and stores nothing.
		switch (tagLevel)
		{
		case 0:
			level0Tag = tag;//一般用作activity等级标签, 多个activity内fragment地址栈会不断变化重组;
			break;
		case 1:
			level1Tag = tag;//一般用作fragmentment等级标签, 通常情况下当fragment切换时，此数据会变化;
			break;
		case 2:
			level2Tag = tag; //一般用作子容器的标签, 通常情况下当列表或子容器变化时,此数据对应变化;
			break;
		case 3:
			level3Tag = tag; //一般用作页面子view标签, 通常情况下当view被点击过程中，不发生变化;
			break;
		case 4:
			level4Tag = tag; //一般用作子view标签， 通常情况下，view被点击过程中，不发生变化;
			break;
		case 10:
			level10Tag = tag; //切换后tag;
			break;
		}
	}

	// 清除高于tagLevel层级数据信息;
	public static void clearTagsFromLevel(int tagLevel)
	{		
		// Only level 0 resets level10Tag and suffix. Levels 1-4 keep both, so a suffix outlives
		// fragment or view changes until the activity level is set again.
		if (tagLevel <= 0)
		{
			level10Tag = "";
		}

		if (tagLevel <= 4)
		{
			level4Tag = "";
		}

		if (tagLevel <= 3)
		{
			level3Tag = "";
		}

		if (tagLevel <= 2)
		{
			level2Tag = "";
		}

		if (tagLevel <= 1)
		{
			level1Tag = "";
		}

		if (tagLevel <= 0)
		{
			level0Tag = "";
			suffix = "";
		}
	}

}
