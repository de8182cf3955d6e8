package com.velralio.comp_service.router.ui;

/**
 * 对验证结果的封装
 */
public class VerifyResult {

}
