package com.dalsanor.at.ai;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to Hanyu Pinyin for comparing what was said with what was expected.
 * Every Chinese character becomes one lower-case syllable (the first reading of a polyphonic
 * character), syllables are separated by single spaces, ü is written v. Other characters are kept
 * as they are; a run of them forms one space-separated token, and whitespace only separates.
 * withTone: false gives syllables without tones ("hao"), true gives tone marks ("hǎo", ü as ü).
 * All callers pass false, so that readings compare by sound only.
 */
public class PinyinHandler {

    public String toHanyuPinyin(String text, boolean withTone) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        if (withTone) {
            format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
            format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        } else {
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            boolean separated = sb.length() == 0 || sb.charAt(sb.length() - 1) == ' ';
            if (readings != null && readings.length > 0) {
                sb.append(separated ? "" : " ").append(readings[0]).append(' ');
            } else if (Character.isWhitespace(c)) {
                sb.append(separated ? "" : " ");
            } else {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
