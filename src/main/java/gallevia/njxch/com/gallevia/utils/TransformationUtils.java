/*
 * Builds an uppercase initials string from Chinese chars, letters and digits.
 */
package gallevia.njxch.com.gallevia.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 拼音首字母
 */
public class TransformationUtils {

    /**
     * 每个汉字的拼音首字母 (大写), 字母和数字原样保留, 其它字符略去; 可能为 ""
     */
    public static String getFirstSpellBig(String str) {
        StringBuilder spell = new StringBuilder();
        for (char c : str.toCharArray()) {
            // Uses the default output format, which includes tone digits such as "zhong1"; only
            // the first char is taken, so the tone doesn't matter.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0) {
                spell.append(pinyin[0].charAt(0));
            } else if (Character.isLetterOrDigit(c)) {
                spell.append(c);
            }
        }
        // Uppercases at the end, for example "张3a!" gives "Z3A".
        return spell.toString().toUpperCase();
    }
}
