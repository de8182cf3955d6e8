/*
 * Declares a marker interface with no methods for service types.
 */
package com.velralio.comp_service.service;

public interface IService {
}
