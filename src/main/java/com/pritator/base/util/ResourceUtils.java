/*
 * Reads a typed-array resource into an int array of the resource ids it lists, with 0 for entries
 * that are not references.
 */
package com.pritator.base.util;

import android.content.Context;
import android.content.res.TypedArray;

public class ResourceUtils {

	public static int[] getResourceIds(Context context, int resId) {
		TypedArray drawables = context.getResources().obtainTypedArray(resId);
		int[] ids = new int[drawables.length()];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = drawables.getResourceId(i, 0);
		}
		drawables.recycle();
		return ids;
	}
}
