/*
 * Has no fields, so an object from either constructor carries no state.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

public class IHotelRoomPerson {


    public IHotelRoomPerson() {
    }

    public IHotelRoomPerson(int arg0, String arg1, int arg2) {
        // CTOR
    }
}
