/*
 * Response carrying a list of AccidentInsured entries, exposed by getter only and null when never
 * filled.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetAccidentCustomerResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<AccidentInsured> insureds;

    public List<AccidentInsured> getInsureds() {
        return insureds;
    }
}
