/*
 * Keeps one global static list of activities alongside a shared integer limit.
 */
package com.telnelix.yucitest.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
 
	public static List<Activity> activities = new ArrayList<>(); //Activity栈
	public static int limit = 4;
 
}
