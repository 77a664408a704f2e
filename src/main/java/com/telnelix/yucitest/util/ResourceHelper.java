/*
 * Looks up resource ids by name and type at runtime through Resources.getIdentifier, using the
 * resources and package name stored by init. Every lookup throws if init has not run, and returns
 * 0 when no resource of that name and type exists.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
	
	private static Resources resources;
	
	private static String packageName;

	/**
	 * Takes the app's resources and package name; BaseApplication calls it at start, before any
	 * lookup.
	 */
	public static void init(Context context) {
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	public static int getLayoutId(String layoutName) {
		return resources.getIdentifier(layoutName, "layout", packageName);
	}

	public static int getViewId(String viewName) {
		return resources.getIdentifier(viewName, "id", packageName);
	}

	public static int getDrawableId(String drawableName) {
		return resources.getIdentifier(drawableName, "drawable", packageName);
	}

	public static int getDimenId(String layoutName) {
		return resources.getIdentifier(layoutName, "dimen", packageName);
	}

	public static int getStringId(String stringName) {
		return resources.getIdentifier(stringName, "string", packageName);
	}

	/**
	 * 根据R文件中的资源名称字符串直接获取相应字符串内容
	 * @param stringName 资源名称
	 * @return 相应字符串内容
	 */
	public static String getString(String stringName) {
		int stringId = getStringId(stringName);
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException.
		return resources.getString(stringId);
	}
}
