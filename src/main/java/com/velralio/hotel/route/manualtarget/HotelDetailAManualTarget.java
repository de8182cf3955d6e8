/*
 * Inherits all routing from the hotel detail target and adds nothing, so both route names open the
 * same page.
 */
package com.velralio.hotel.route.manualtarget;

public class HotelDetailAManualTarget extends HotelDetailManualTarget
{
}
