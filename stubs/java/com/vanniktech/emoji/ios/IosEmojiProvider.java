// Stand-in for the vanniktech emoji library's iOS set (not served): one category of a few emoticon faces, each drawn
// by a plain placeholder image in stubs/res.
package com.vanniktech.emoji.ios;

import com.ellevik.hichat.R;
import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

public class IosEmojiProvider implements EmojiProvider {
    @Override
    public EmojiCategory[] getCategories() {
        return new EmojiCategory[]{new EmojiCategory() {
            @Override
            public Emoji[] getEmojis() {
                return new Emoji[]{
                        new Emoji(0x1F600, new String[]{"grinning"}, R.drawable.emoji_ios_1f600, false),
                        new Emoji(0x1F602, new String[]{"joy"}, R.drawable.emoji_ios_1f602, false),
                        new Emoji(0x1F60D, new String[]{"heart_eyes"}, R.drawable.emoji_ios_1f60d, false),
                        new Emoji(0x1F622, new String[]{"cry"}, R.drawable.emoji_ios_1f622, false)};
            }

            @Override
            public int getIcon() {
                return R.drawable.emoji_ios_category_faces;
            }

            @Override
            public int getCategoryName() {
                return R.string.emoji_ios_category_faces;
            }
        }};
    }
}
