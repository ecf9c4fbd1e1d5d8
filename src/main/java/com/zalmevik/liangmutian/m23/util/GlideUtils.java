/*
 * Defines a private log tag constant for this utility class.
 */
package com.zalmevik.liangmutian.m23.util;

public class GlideUtils {

	private static final String TAG = "glideutils";

}
