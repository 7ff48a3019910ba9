// Stand-in for the vanniktech emoji library (its iOS set is not served for AndroidX): holds the installed provider.
package com.vanniktech.emoji;

public final class EmojiManager {
    static EmojiProvider provider;

    private EmojiManager() {
    }

    public static void install(EmojiProvider provider) {
        EmojiManager.provider = provider;
    }
}
