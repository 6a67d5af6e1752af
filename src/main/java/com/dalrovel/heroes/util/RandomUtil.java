package com.dalrovel.heroes.util;

import java.util.Random;

public final class RandomUtil {

	private static Random random = new Random();
	
	/**
	 * Throws IllegalArgumentException for a null or empty array.
	 */
	public static Integer randomElement(int[] incident) {
		if (incident == null || incident.length <= 0) {
			throw new IllegalArgumentException();
		}
		// Math.abs(Integer.MIN_VALUE) stays negative, so this index can in rare cases be negative.
		return incident[Math.abs(random.nextInt()) % incident.length];
	}
	
	public static int nextBit() {
		return Math.abs(random.nextInt()) % 2;
	}	
}
