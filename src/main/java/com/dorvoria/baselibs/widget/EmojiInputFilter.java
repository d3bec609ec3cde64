/*
 * Rejects a whole insertion when it contains a character in the pattern's ranges, a surrogate half
 * or an other-symbol character, and optionally when it is a lone space; any other text is accepted
 * unchanged.
 */
package com.dorvoria.baselibs.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiInputFilter implements InputFilter {

    private boolean isLimitBlank = true;
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public EmojiInputFilter() {
    }

    public EmojiInputFilter(boolean isLimitBlank) {
        this.isLimitBlank = isLimitBlank;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher emojiMatcher = emoji.matcher(source);
        // The pattern is searched across all of source, not just from start to end.
        if (emojiMatcher.find()) {
            return "";
        }
        int i = start;
        while (i < end) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // Returning an empty string drops the whole insertion, not just the offending
                // character; returning null keeps it.
                return "";
            }
            i++;
        }
        // Only a source equal to exactly one space is blocked; spaces inside longer text pass.
        if (isLimitBlank && source.equals(" ")) {
            return "";
        }
        return null;
    }

}
