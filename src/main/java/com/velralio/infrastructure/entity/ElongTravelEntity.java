package com.velralio.infrastructure.entity;

/**
 * 出行业务实体的标记
 */
public interface ElongTravelEntity {
}
