/*
 * Formats seconds as minutes and two-digit seconds; for example, 125 gives "02:05".
 */
package com.dalrovel.heroes.util;

public final class TimeFormatter {

	public static String formatTime(int sec) {
		int second = sec % 60;
		String secondStr;
		if (second < 10) {
			secondStr = "0" + second;
		} else {
			secondStr = String.valueOf(second);
		}
		return "0" + sec / 60 + ":" + secondStr;
	}
}
