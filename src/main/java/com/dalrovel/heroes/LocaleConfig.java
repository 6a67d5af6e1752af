/*
 * Three parallel tables in which one index describes one supported locale. GameConfig.setLocale
 * finds the country code's index and takes the language code from the same index. Entries 3 and 4
 * share the language zh, so only the country code tells them apart. Index 0 is the fallback.
 */
package com.dalrovel.heroes;

/**
 * 语言参数<br>
 */
public interface LocaleConfig {
    String[] LANGUAGE_NAMES = new String[] {
            "English",                 // 0
            "\uD55C\uAD6D\uC758",     // 1
            "\u65E5\u672C\u8A9E",     // 2
            "\u4E2D\u6587(\u7B80\u4F53)", // 3
            "\u4E2D\u6587(\u7E41\u9AD4)"  // 4
    };
    String[] LANGUAGE_CODES = new String[] {
            "en",                 // 0
            "ko",                 // 1
            "ja",                 // 2
            "zh",                 // 3
            "zh"                  // 4
    };
    String[] COUNTRY_CODES = new String[] {
            "US",                 // 0
            "KR",                 // 1
            "JP",                 // 2
            "CN",                 // 3
            "TW"                  // 4
    };
}
