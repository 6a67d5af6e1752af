/*
 * Checks that GameConfig.setLocale always ends on a supported locale: a supported one is kept,
 * Hong Kong maps to Taiwan, and anything else, a bare language included, falls to US English.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameConfigTest {

	private static String localeOf(String locale) {
		GameConfig.setLocale(locale);
		return GameConfig.languageCode + "_" + GameConfig.countryCode;
	}

	@Test
	public void setLocaleMapsCountriesOntoTheSupportedLocales() {
		assertEquals("ja_JP", localeOf("ja_JP"));
		assertEquals("zh_TW", localeOf("zh_HK"));
		assertEquals("en_US", localeOf("fr_FR"));
		assertEquals("en_US", localeOf("ko"));
	}
}
