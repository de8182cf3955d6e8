/*
 * Request holder with one nullable string field that stays null until a caller assigns it.
 */
package com.qualerel.android.mine.service.entity.req

class MineConfigReq : Any() {
/**
 * 服务器返回的版本号
 */

	var dynamicVersion: String? = null
}
