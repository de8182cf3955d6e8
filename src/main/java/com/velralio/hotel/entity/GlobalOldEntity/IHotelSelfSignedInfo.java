/*
 * Extra terms for a self-signed room product: a member flag, the arrival window as plain time
 * strings, and the ids of gifts that come with it.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;
import java.util.List;

public class IHotelSelfSignedInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean isLongcui; // 是否隆翠
    public String arriveStartTime; // 入住时间,如:00:00, 不能提供"最快" 这样的字符串
    public String arriveEndTime; // 退房时间, 不能提供"24小时最晚" 这样的字符串
    public List<Integer> giftInfoId;
}
