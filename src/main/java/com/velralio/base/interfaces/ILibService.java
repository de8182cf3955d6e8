package com.velralio.base.interfaces;

/**
 * 组件对外提供的服务，注册在 ServiceCenter 中
 */
public interface ILibService {
}
