/*
 * Declares an empty class with no fields or methods.
 */
package com.velralio.android.saviorconfig;

public class SaviorConfigTool
{
}
