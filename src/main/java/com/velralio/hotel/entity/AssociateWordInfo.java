/*
 * Serializable set of associated search words plus a recommendation text, all in public fields.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class AssociateWordInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<AssociateWordInfo.AssociateWord> associateWords;
    public String recommendDesc;

    /**
     * One suggested word. Its int fields id, type and uniqueID are 0 when absent, and traceToken
     * is carried along as given.
     */
    public static class AssociateWord implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public String name;
        public int type;
        public String traceToken;
        public int uniqueID;
    }
}
