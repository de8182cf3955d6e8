/*
 * Holds the gateway reply's header and typed body as Gson fills them; the header's rspType alone
 * decides business success, while rspCode, rspDesc and rspTime are carried as plain strings.
 */
package com.qualerel.netframe.entity;

import java.io.Serializable;

/**
 * 网关响应内容：header 与 body
 */
public class ResponseContent<T> implements Serializable {

    private Header header;
    private T body;

    public Header getHeader() {
        return header;
    }

    public T getBody() {
        return body;
    }

    /**
     * 响应头，rspType为"0"时业务成功
     */
    public static class Header implements Serializable {
        private String rspType;
        private String rspCode;
        private String rspDesc;
        private String rspTime;

        public String getRspType() {
            return rspType;
        }

        public void setRspType(String rspType) {
            this.rspType = rspType;
        }

        public String getRspCode() {
            return rspCode;
        }

        public void setRspCode(String rspCode) {
            this.rspCode = rspCode;
        }

        public String getRspDesc() {
            return rspDesc;
        }

        public void setRspDesc(String rspDesc) {
            this.rspDesc = rspDesc;
        }

        public String getRspTime() {
            return rspTime;
        }

        public void setRspTime(String rspTime) {
            this.rspTime = rspTime;
        }

        public boolean isBizSuccess() {
            // Calling equals on the literal means a missing rspType reads as failure instead of
            // throwing; any other value, such as "00" or " 0", is also failure.
            return "0".equals(rspType);
        }
    }
}
