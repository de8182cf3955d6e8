/*
 * Response holder with one nullable string field that stays null until a caller assigns it.
 */
package com.qualerel.android.mine.service.entity.res

class MineConfigRes : Any() {
/**
 * 我的页面的数据源
 */

	var mineData: String? = null
}
