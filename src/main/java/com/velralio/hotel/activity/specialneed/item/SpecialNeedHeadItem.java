package com.velralio.hotel.activity.specialneed.item;

import java.io.Serializable;

/**
 * 列表顶部的提醒头
 */
public class SpecialNeedHeadItem implements Serializable {


}
