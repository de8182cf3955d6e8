/*
 * Request to add a customer with full, first and last names and a list of certificates. The fields
 * are public, and the request options come from RequestOption.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

import com.velralio.hotel.entity.Certificate;
import com.velralio.framework.netmid.request.RequestOption;
import java.io.Serializable;
import java.util.List;

public class CustomerAddReq extends RequestOption implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<Certificate> certificates;
    public String firstName;
    public String fullName;
    public String lastName;
}
