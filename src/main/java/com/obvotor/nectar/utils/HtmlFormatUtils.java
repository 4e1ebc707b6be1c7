/*
 * Wraps a body fragment in a complete HTML page.
 */
package com.obvotor.nectar.utils;

/**
 * 把正文包成适配手机宽度的 html
 */
public class HtmlFormatUtils {
    public static String loadFormatHtml(String content) {
        // The style limits images to the screen width and keeps their aspect ratio; null content
        // becomes an empty body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }
}
