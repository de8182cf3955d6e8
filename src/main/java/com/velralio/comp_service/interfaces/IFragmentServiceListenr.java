package com.velralio.comp_service.interfaces;

/**
 * 组件提供的 Fragment 回传结果给宿主
 */
public interface IFragmentServiceListenr {
}
