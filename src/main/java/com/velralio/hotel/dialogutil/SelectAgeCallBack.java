/*
 * Tells the child row which age model was picked in the grid.
 */
package com.velralio.hotel.dialogutil;

interface SelectAgeCallBack
{
    void selectedAge(AgeModel model);
}
