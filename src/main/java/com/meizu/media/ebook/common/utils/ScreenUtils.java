/*
 * Supplies display sizes and density in two ways: values that initValues reads once into static
 * fields for the cached getters to return, and fresh reads that query the default display of a
 * given Context on every call. The cached width, height, content-size and dpi getters throw
 * Resources.NotFoundException while their field is still 0, so initValues must run first.
 * getScreenDensity and getDisplayMetrics instead return 0 or null before then. getRealScreenHeight
 * keeps its own lazily filled cache, independent of initValues.
 */
package com.meizu.media.ebook.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meizu.media.ebook.common.Abase;

public class ScreenUtils {

	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static int contentWidth = 0;
	private static int contentHeight = 0;

	private static int realScreenHeight = 0;

	private static float screenDensity = 0;
	private static int densityDpi = 0;

	private static DisplayMetrics displayMetrics;


	/**
	 * Reads the full display with getRealMetrics into the screen fields, then reads getMetrics,
	 * which is adjusted for system decoration, into the content fields. Calling it again refreshes
	 * every field.
	 */
	public static void initValues(Context context) {

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getRealMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		screenDensity = metrics.density;
		densityDpi = metrics.densityDpi;

		displayMetrics = metrics;
        wm.getDefaultDisplay().getMetrics(metrics);
        contentHeight = metrics.heightPixels;
        contentWidth = metrics.widthPixels;
    }
	public static DisplayMetrics getDisplayMetrics(){
		return displayMetrics;
	}

	public static float getScreenDensity(){
		return screenDensity;
	}

	public static int getCachedScreenWidth() {
		if(screenWidth == 0) {
			throw new Resources.NotFoundException("must call initValues first");
		}

		return screenWidth;
	}

	public static int getCachedScreenHeight() {
		if(screenHeight == 0) {
			throw new Resources.NotFoundException("must call initValues first");
		}

		return screenHeight;
	}

	public static int getCachedContentWidth() {
        if(contentWidth == 0) {
            throw new Resources.NotFoundException("must call initValues first");
        }

        return contentWidth;
    }

	public static int getCachedContentHeight() {
        if(contentHeight == 0) {
            throw new Resources.NotFoundException("must call initValues first");
        }

        return contentHeight;
    }

	public static DisplayMetrics getDisPlayMetrics(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getRealMetrics(metrics);
		return metrics;
	}

	public static int getScreenWidth(Context context) {
		return getDisPlayMetrics(context).widthPixels;
	}

	/**
	 * Unlike getScreenWidth, this uses getMetrics, so the height is the decoration-adjusted one
	 * rather than the full display height.
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * Caches the first non-zero full height for the life of the process, so a later rotation or
	 * display change does not alter what this returns.
	 */
	public static int getRealScreenHeight(Context context){
		if (realScreenHeight != 0) {
			return realScreenHeight;
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getRealMetrics(metrics);
		realScreenHeight = metrics.heightPixels;
		return realScreenHeight;
	}

	public static float getDensity(Context context) {
		return getDisPlayMetrics(context).density;
	}

	/**
	 * Uses the context from Abase.getContext() and queries the display afresh on each call, unlike
	 * getScreenDensity.
	 */
	public static float getDensity(){
		return getDisPlayMetrics(Abase.getContext()).density;
	}

	public static int getDensityDpi(Context context) {
		return getDisPlayMetrics(context).densityDpi;
	}

	public static int dp2Px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
		// density 2.75 is 27.5 + 0.5 = 28px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static float px2Dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// There is no rounding here, so the result can be fractional: 28px at density 2.75 gives
		// about 10.18dp.
		return pxValue / scale;
	}

	public static int getDensityDpi() {

		if(densityDpi == 0) {
			throw new Resources.NotFoundException("must call initValues first");
		}

		return densityDpi;
	}

}
