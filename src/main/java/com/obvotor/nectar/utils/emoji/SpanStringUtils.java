package com.obvotor.nectar.utils.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的 [表情名] 换成表情图片
 */
public class SpanStringUtils {
    /**
     * Scans text for bracketed names and places the matching emotion image over each name it
     * knows, sized from the TextView's text size. It relies on getImgByName returning 0 for an
     * unknown name.
     */
    public static SpannableString getEmotionContent(int emotionType, Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source == null ? "" : source);
        // Images are 1.3 times the text size: 40 px text gives 52 px squares.
        int size = (int) tv.getTextSize() * 13 / 10;
        // The pattern takes a bracket pair with no brackets inside, so in "[[x]" only "[x]" is
        // matched.
        Matcher matcher = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(spannableString);
        while (matcher.find()) {
            int imgRes = EmotionUtils.getImgByName(emotionType, matcher.group());
            if (imgRes == 0) {
                // An unknown name stays as plain text.
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, imgRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the name out of the
                // image span.
                spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 表情 (UTF-16 代理对的一半)
     */
    public static boolean isEmojiCharacter(char c) {
        // Returns true for either half of a surrogate pair. A character in the basic plane,
        // including a symbol emoji there, returns false.
        return Character.isSurrogate(c);
    }
}
