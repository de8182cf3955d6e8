/*
 * A request option carrying a list of mapping items, each pairing an origin id with a region id
 * plus flag, type and domesticGAT values.
 */
package com.velralio.hotel.entity;

import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.util.List;

public class SugMapping extends RequestOption {
	public List<MappingItem> mappingList;

	public static class MappingItem implements Serializable {

		public String flag;
		public String originId;
		public String regionId;
		public String type;
		public boolean domesticGAT;

	}

}
