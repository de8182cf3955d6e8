/*
 * Response body for the assignment fetch; ABTest checks results for null and for emptiness before
 * merging.
 */
package com.qualerel.abtest.entity.resbody;

import com.qualerel.abtest.entity.obj.ABTestResult;

import java.util.ArrayList;

public class ABTestConfigResBody {
	public ArrayList<ABTestResult> results = new ArrayList<>();
}
