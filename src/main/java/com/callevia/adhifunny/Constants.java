/*
 * Constant holders that are never instantiated: a developer-mode switch and extra keys, each key
 * built from the package name plus a suffix.
 */
package com.callevia.adhifunny;

public final class Constants {
    private Constants() {
    }

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    public static class Extra {
        public static final String FRAGMENT_INDEX = "com.callevia.adhifunny.FRAGMENT_INDEX";
        public static final String IMAGE_POSITION = "com.callevia.adhifunny.IMAGE_POSITION";
        public static final String IMAGE_URL      = "com.callevia.adhifunny.IMAGE_URL";
    }
}
