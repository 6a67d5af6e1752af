/*
 * Static helpers that draw from one shared Random: a uniformly chosen array element, or a value of
 * 0 or 1.
 */
package com.dalrovel.heroes.util;

import java.util.Random;

public final class RandomUtil {

	private static Random random = new Random();
	
	public static Integer randomElement(int[] values) {
		// Rejects null or empty arrays; otherwise every index is equally likely.
		if (values == null || values.length <= 0) {
			throw new IllegalArgumentException();
		}
		return values[random.nextInt(values.length)];
	}
	
	public static int nextBit() {
		return Math.abs(random.nextInt()) % 2;
	}	
}
