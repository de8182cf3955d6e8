/*
 * Empty class with no fields or methods, so as shown it carries no data.
 */
package com.velralio.hotel.interfaces;

public class RecommendReasonInfo {
}
