/*
 * Serializable holder for the data read from a scanned QR code: two hotel ids, a flag, the member
 * card type, the URL status and the code's source. Its public fields can be read either directly
 * or through the paired getters and setters.
 */
package com.velralio.hotel.scancode;

import java.io.Serializable;

public class QRCodeInfo implements Serializable {
    /**
     * 酒店id
     */
    public String elongMHotelId;
    /**
     * hotelcode
     */
    public String ctripEId;
    /**
     * Java defaults apply until a setter runs: codeFlag starts false and each int starts at 0, so
     * 0 cannot be told apart from a value that was never set.
     */
    public boolean codeFlag;
    /**
     * 会员卡类型
     */
    public int memberType;
    /**
     * 二维码URL状态
     */
    public int urlStatus;
    /**
     * 扫码二维码来源
     */
    public int qrCodeSource;

    public String getElongMHotelId() {
        return elongMHotelId;
    }

    public void setElongMHotelId(String elongMHotelId) {
        this.elongMHotelId = elongMHotelId;
    }

    public String getCtripEId() {
        return ctripEId;
    }

    public void setCtripEId(String ctripEId) {
        this.ctripEId = ctripEId;
    }

    public boolean isCodeFlag() {
        return codeFlag;
    }

    public void setCodeFlag(boolean codeFlag) {
        this.codeFlag = codeFlag;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getUrlStatus() {
        return urlStatus;
    }

    public void setUrlStatus(int urlStatus) {
        this.urlStatus = urlStatus;
    }

    public int getQrCodeSource() {
        return qrCodeSource;
    }

    public void setQrCodeSource(int qrCodeSource) {
        this.qrCodeSource = qrCodeSource;
    }
}
