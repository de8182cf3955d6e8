/*
 * Carries one special-service entry: a display name, its paragraph number, a request code and the
 * paragraph text, all as strings.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 特殊服务
 */

public class SpecialOption implements Serializable {
    /**
     * Fixed version id for Java serialization of this holder.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 等同于 IncludedMemo(含早，含机场接送)
     */
    public String name;


    /**
     * The fields are public and also have accessors, so writing through either path changes the
     * same value.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * (段落编号:含早<按住房人数>)
     */
    public String paragraphNumber;


    public String getParagraphNumber() {
        return paragraphNumber;
    }

    public void setParagraphNumber(String paragraphNumber) {
        this.paragraphNumber = paragraphNumber;
    }

    /**
     * 请求码O15004 或 I16002
     */
    public String requestCode;

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }


    /**
     * 段落内容
     */
    public String codeContext;


    public String getCodeContext() {
        return codeContext;
    }

    public void setCodeContext(String codeContext) {
        this.codeContext = codeContext;
    }


}
