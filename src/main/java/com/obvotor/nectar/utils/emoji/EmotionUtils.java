/*
 * Maps bracketed emotion names to drawable resource ids. emotionType is accepted, but every type
 * gets the same classic map, so lookups behave the same for any value.
 */
package com.obvotor.nectar.utils.emoji;

import com.obvotor.nectar.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情: 名字 ([微笑]) 到图片
 */
public class EmotionUtils {
    /**
     * A LinkedHashMap keeps insertion order, so iterating it lists the emotions in the order they
     * are added below.
     */
    private static final Map<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();

    static {
        EMOTION_CLASSIC_MAP.put("[微笑]", R.drawable.emotion_smile);
        EMOTION_CLASSIC_MAP.put("[大笑]", R.drawable.emotion_laugh);
        EMOTION_CLASSIC_MAP.put("[爱心]", R.drawable.emotion_heart);
        EMOTION_CLASSIC_MAP.put("[哭]", R.drawable.emotion_cry);
        EMOTION_CLASSIC_MAP.put("[生气]", R.drawable.emotion_angry);
        EMOTION_CLASSIC_MAP.put("[赞]", R.drawable.emotion_good);
    }

    public static Map<String, Integer> getEmotionMap(int emotionType) {
        // The returned map is the shared static one, so any change made through it affects all
        // later lookups.
        return EMOTION_CLASSIC_MAP;
    }

    /**
     * 没有这个表情时返回 0
     */
    public static int getImgByName(int emotionType, String imgName) {
        Integer id = getEmotionMap(emotionType).get(imgName);
        return id == null ? 0 : id;
    }
}
