/*
 * One sellable item in the store module: an original amount with its description, an RMB amount, a
 * shown amount with a currency field, explanation text with a colour string, a picture and picture
 * label, tags, a unit and a HotelStoreButton. The fields have getters only. getItemType returns a
 * constant, so a multi-type adapter puts every product in the same layout.
 */
package com.velralio.hotel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HotelStoreProduct implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;
    /**
     * amountOri, amountRMB and showAmount are separate doubles; nothing here converts between
     * them, so each price shown comes from whichever field the reader picks.
     */
    private double amountOri;
    private String amountOriDesc;
    private double amountRMB;
    private String explainDesc;
    /**
     * The colour is kept as text; parsing it and handling a malformed value are left to the
     * reader.
     */
    private String explainDescFontColor;
    private String picLabel;
    private String picUrl;
    private HotelStoreButton productButton;
    private String productId;
    private List<ProductTagInfo> productLabel;
    private String productName;
    private String productUnit;
    private double showAmount;
    private String showCurrency;

    public double getAmountOri() {
        return amountOri;
    }

    public String getAmountOriDesc() {
        return amountOriDesc;
    }

    public double getAmountRMB() {
        return amountRMB;
    }

    public String getExplainDesc() {
        return explainDesc;
    }

    public String getExplainDescFontColor() {
        return explainDescFontColor;
    }

    public String getPicLabel() {
        return picLabel;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public HotelStoreButton getProductButton() {
        return productButton;
    }

    public String getProductId() {
        return productId;
    }

    public List<ProductTagInfo> getProductLabel() {
        return productLabel;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public double getShowAmount() {
        return showAmount;
    }

    public String getShowCurrency() {
        return showCurrency;
    }

    /** Row type in the store adapters (HotelShoppingAdapter/HotelShoppingDAdapter): a product row. */
    @Override
    public int getItemType() {
        // Fixed at 0 for every product, whatever its fields; other row kinds in the same adapter
        // need different codes, or they would share this layout.
        return 0;
    }
}
