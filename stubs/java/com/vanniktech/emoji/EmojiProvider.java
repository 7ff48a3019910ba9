// Stand-in for the vanniktech emoji library (its iOS set is not served for AndroidX): the emoji a popup offers.
package com.vanniktech.emoji;

import java.util.List;

public interface EmojiProvider {
    List<String> getEmojis();
}
