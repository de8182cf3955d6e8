package com.velralio.base.entity;

/**
 * 接口标示不混淆,保持
 */

public interface IELongKeep {
}
