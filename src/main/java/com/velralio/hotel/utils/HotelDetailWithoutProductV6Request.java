/*
 * Carries the public CallBack that receives either parsed hotel details through onSuccess or a
 * bare onError.
 */
package com.velralio.hotel.utils;

import com.velralio.hotel.entity.HotelDetailsResponseNew;

public class HotelDetailWithoutProductV6Request {

    public CallBack callBack;
    
    public static interface CallBack{
        public void onSuccess(HotelDetailsResponseNew response);

        public void onError();
    }
    
}
