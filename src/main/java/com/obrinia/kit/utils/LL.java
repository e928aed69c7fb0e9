/*
 * Writes verbose-level log lines under one fixed tag, either a single message or each list element
 * with its index.
 */
package com.obrinia.kit.utils;

import android.util.Log;

import java.util.ArrayList;

//日志打印
public class LL {
	private static String TAG = "ly";
	
	public static void V(String data){
		Log.v(TAG, data);
	}
	
	public static void stringArray(ArrayList<String> imageStrings) {
		for (int i = 0;i < imageStrings.size();i ++) {
			Log.v(TAG, "i=" + i + "   ---- " +imageStrings.get(i));
		}
	}
}
