// Stand-in for the vanniktech emoji library's iOS set (not served for AndroidX): the emoticon faces U+1F600–U+1F637,
// shown as the system font draws them.
package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;

import java.util.ArrayList;
import java.util.List;

public class IosEmojiProvider implements EmojiProvider {
    @Override
    public List<String> getEmojis() {
        List<String> emojis = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F637; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        return emojis;
    }
}
