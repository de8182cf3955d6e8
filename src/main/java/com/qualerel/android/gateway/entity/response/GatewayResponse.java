/*
 * Parsed gateway config holding the list of service path patterns.
 */
package com.qualerel.android.gateway.entity.response;

import java.util.ArrayList;
import java.util.List;

public class GatewayResponse {
    public List<String> services = new ArrayList<>();
}
