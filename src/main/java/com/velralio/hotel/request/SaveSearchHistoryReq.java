package com.velralio.hotel.request;

import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.entity.SearchHistoryItem;
import java.io.Serializable;
import java.util.List;

public class SaveSearchHistoryReq implements Serializable {

    private static final long serialVersionUID = 1L;
    private Class<StringResponse> beanClass;
    private int cityId;
    private String husky;
    private int queneLev;
    private List<SearchHistoryItem> searchItems;

    public void setBeanClass(Class<StringResponse> beanClass) {
        this.beanClass = beanClass;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setHusky(String husky) {
        this.husky = husky;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    public void setSearchItems(List<SearchHistoryItem> searchItems) {
        this.searchItems = searchItems;
    }
}
