/*
 * Colours every case-insensitive occurrence of each keyword in a source string with one fixed
 * foreground colour and returns the result as a SpannableStringBuilder. Keywords that contain
 * ASCII punctuation or spaces are backslash-escaped first, so they match literally rather than as
 * regex syntax.
 */
package cn.syvedor.gitchat.features.search;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighLight {
    public static SpannableStringBuilder matcherSearchContent(String sourceString, String[] keyWord) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(sourceString);
        for (int i = 0; i < keyWord.length; i++) {

            // Keywords made only of ASCII letters, ASCII digits and non-ASCII characters are used
            // as they are; anything else is escaped, so "c++" becomes "c\+\+", and the escaped
            // text replaces keyWord[i] in the caller's array.
            if (!keyWord[i].matches("[\\p{Alnum}\\P{ASCII}]*")) {
                //特殊字符处理
                StringBuilder builder = new StringBuilder();
                char[] keyCharArray = keyWord[i].toCharArray();
                for (int j = 0; j < keyCharArray.length; j++) {
                    if (keyCharArray[j] < 128 && !Character.isLetterOrDigit(keyCharArray[j])) {
                        builder.append("\\");
                        builder.append(keyCharArray[j]);
                    } else {
                        builder.append(keyCharArray[j]);
                    }
                }
                keyWord[i] = builder.toString();
            }


            Pattern p = Pattern.compile("(?i)" + keyWord[i]);
            Matcher m = p.matcher(sourceString);
            // Matches are searched in sourceString but applied to the builder; the indices agree
            // because the builder starts as a copy and its text is never changed.
            while (m.find()) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF700A")), m
                                .start(), m.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }
}
