/*
 * Models a serializable response with an error flag, message and code, plus a list of MVT items
 * that each hold experiment and variable ids and names and a value.
 */
package com.velralio.countly.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MvtConfigResp implements Serializable {

	public static final long serialVersionUID = 1L;

	public boolean IsError;

	public String ErrorMessage;

	public String ErrorCode;

	public List<MvtConfigItem> mvtConfig;

	public boolean hasMvt() {
		boolean hasMvt = false;
		if (IsError) {
		}
		return hasMvt;
	}


	public static class MvtConfigItem implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * 实验ID
		 */
		public String expId;

		/**
		 * 实验名字
		 */
		public String expName;

		/**
		 * 变量ID
		 */
		public String varId;

		/**
		 * 变量名字
		 */
		public String varName;


		/**
		 * MVT值
		 */
		public String mvtValue;

	}

	/**
	 * Creates and stores an empty list when none is set, so callers always get a non-null list and
	 * later calls return that same instance.
	 */
	public List<MvtConfigItem> getMvtList() {
		if (mvtConfig == null) {
			mvtConfig = new ArrayList<MvtConfigResp.MvtConfigItem>();
		}
		return mvtConfig;
	}
}
