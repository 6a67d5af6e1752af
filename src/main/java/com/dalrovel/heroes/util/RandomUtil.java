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
		return incident[random.nextInt(incident.length)];
	}
	
	public static int nextBit() {
		return Math.abs(random.nextInt()) % 2;
	}	
}
