/*
 * Serializable pair of an int type and a router string, both public.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class Router implements Serializable {
    public int type;

    public String router;
}
