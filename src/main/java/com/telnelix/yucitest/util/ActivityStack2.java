/*
 * Keeps one shared stack of Activity references behind a lazily created instance, so screens can
 * be found by class, finished one at a time or all at once. push adds to the top and remove drops
 * a given instance. finishAll pops and finishes every entry until the stack is empty. findActivity
 * walks from the oldest entry upward and returns the first live match, and finishActivity acts on
 * that result.
 */
package com.telnelix.yucitest.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 
 * @Title: ActivityStack2
 * @Description: 栈结构蒋Activity压入栈，方面管理
 * 
 */
public class ActivityStack2 {
	private static ActivityStack2 instance;

	private Stack<Activity> activities;

	private ActivityStack2() {
		activities = new Stack<Activity>();
	}

	public static ActivityStack2 getInstance() {
		if (instance == null) {
			instance = new ActivityStack2();
		}
		return instance;
	}

	public void push(Activity activity) {
		activities.push(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}
	
	public void finishAll() {
		// Popping instead of iterating leaves the stack empty afterwards, so later lookups find
		// nothing.
		while (!activities.empty()) {
			Activity activity = activities.pop();
			if (activity != null) {
				activity.finish();
			}
		}
	}

	public Activity getTopActivity() {
		// Returns the most recently pushed activity; Stack.lastElement throws
		// NoSuchElementException when the stack is empty.
		return activities.lastElement();
	}

	/**
	 * 关闭某一个Activity
	 * 
	 * @param activityClass
	 * @return 关闭是否成功
	 */
	public boolean finishActivity(Class<? extends Activity> activityClass) {
		Activity activity = findActivity(activityClass);
		if (activity != null) {
			if (!activity.isFinishing()) {
				activity.finish();
			} else {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * 根据类名来查找对应的Activity
	 * 
	 * @param activityClass
	 * @return
	 */
	public Activity findActivity(Class<? extends Activity> activityClass) {
		Activity result = null;
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activityTemp = iterator.next();
			// Matching uses the exact class name, so a subclass of activityClass does not match,
			// and activities that are already finishing are skipped.
			if (activityTemp != null
					&& activityTemp.getClass().getName()
							.equals(activityClass.getName())
					&& !activityTemp.isFinishing()) {
				result = activityTemp;
				break;
			}

		}

		return result;
	}
}
