/*
 * Holds template names and untyped data to bind; both default to null.
 */
package com.qualerel.vvupdate.entity.obj

/**
 * 实时预览服务返回的一份预览：模板名与要绑定的数据
 */
class PreviewData {
    var templates: List<String>? = null
    var data: Any? = null
}
