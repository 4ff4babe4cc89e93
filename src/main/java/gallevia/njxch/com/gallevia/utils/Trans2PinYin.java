/*
 * Converts a string to toneless lowercase pinyin one char at a time with pinyin4j; chars with no
 * reading are copied as they are.
 */
package gallevia.njxch.com.gallevia.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音, 其它字符原样保留
 */
public class Trans2PinYin {

    public static String trans2PinYin(String str) {
        // Lowercase, with no tone marks or digits, so "中" becomes "zhong" and not "zhong1".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Syllables are joined with no separator: "中国" gives "zhongguo" and "a中" gives "azhong".
        StringBuilder pinyin = new StringBuilder();
        for (char c : str.toCharArray()) {
            try {
                String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // pinyin4j returns null for chars it doesn't know, such as Latin letters or
                // digits, which are then kept. For chars with several readings only the first
                // array entry is used.
                pinyin.append(all == null ? String.valueOf(c) : all[0]);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The exception comes only from a bad format combination; if it happens, the char
                // is kept as is.
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
