/*
 * Declares a class with no members that extends no activity type.
 */
package com.velralio.activity.others;

public class HotelDialogWebViewActivity {
}
