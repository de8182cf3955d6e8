/*
 * Empty request body sent when loading the gateway configuration.
 */
package com.qualerel.android.gateway.entity.request;

public class GatewayRequest {
}
