/*
 * Converts Chinese text to pinyin through pinyin4j, switches characters between half-width and
 * full-width forms, and guesses whether a typed word is Chinese characters, full pinyin or
 * initials-only pinyin. Both pinyin methods share one loop: characters above 128 are looked up in
 * lowercase without tones and replaced by their first reading or its first letter, while all
 * others are copied.
 */
package com.talravio.util.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 类描述：汉字转化成拼音
 */
public class PinyingUtil {

	/**
	 * 汉字转首字母
	 * 
	 * @param chinese
	 * @return
	 */
	public final static String conversionInitial(String chinese) {
		StringBuffer pydf = new StringBuffer();
		char[] arr = chinese.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char curchar : arr) {
			// Characters up to 128 are copied unchanged, so digits, ASCII letters and spaces pass
			// through; a character above that with no reading gets a null array and is dropped.
			if (curchar > 128) {
				try {
					String temp[] = PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
					if (temp != null) {
						// For a character with several readings only the first is used, and only
						// its first letter, e.g. "中国" becomes "zg".
						pydf.append(temp[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pydf.append(curchar);
			}
		}
		return pydf.toString().trim();
	}

	/**
	 * 汉字转全拼
	 * 
	 * @param chinese
	 * @return
	 */
	public final static String conversionAll(String chinese) {
		StringBuffer pydf = new StringBuffer();
		char[] arr = chinese.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char curchar : arr) {
			if (curchar > 128) {
				try {
					String temp[] = PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
					if (temp != null) {
						// The whole first reading is appended without separators, e.g. "中国"
						// becomes "zhongguo".
						pydf.append(temp[0]);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pydf.append(curchar);
			}
		}
		return pydf.toString().trim();
	}

	/**
	 * 半角转全角
	 * 
	 * @param input
	 *            String.
	 * @return 全角字符串.
	 */
	public static String ToSBC(String input) {
		// Full-width forms lie 65248 above ASCII, e.g. 'A' (65) becomes 65313. The space has its
		// own mapping to 12288. Every other printable character below 127 is shifted; control
		// characters are kept as they are.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 32) {
				c[i] = (char) 12288;
				continue;
			}
			if (c[i] > 32 && c[i] < 127)
				c[i] = (char) (c[i] + 65248);
		}
		return new String(c);
	}

	/**
	 * 全角转半角
	 * 
	 * @param input
	 *            String.
	 * @return 半角字符串
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Reverses ToSBC: 12288 becomes a plain space and 65281 to 65374 move down by 65248,
			// e.g. 65313 becomes 'A' (65); other characters stay.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * 方法功能：检查输入的拼写类型
	 * 
	 * @param word
	 * @return String 纯汉字zw, 判定为简拼jp, 其它qp
	 */
	public static String checkSpellType(String word) {
		// Only text made entirely of characters from U+4E00 to U+9FA5 yields zw; mixed text,
		// digits and the empty string match neither pattern and stay qp.
		Pattern rChPattern = Pattern.compile("^[\u4e00-\u9fa5]+$");
		Pattern rEnPattern = Pattern.compile("^[A-Za-z]+$");
		Matcher rChMatcher = rChPattern.matcher(word);
		Matcher rEnMatche = rEnPattern.matcher(word);
		String checkReuslt = "qp";
		List<String> sm = Arrays.asList("b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x", "r", "z",
				"c", "s", "w", "y");
		List<String> ym = Arrays.asList("er", "ai", "ei", "ao", "ou", "an", "en", "in", "on", "ia", "ie", "iu", "io",
				"uo", "ui", "un", "ve", "va", "vn");
		if (rChMatcher.matches()) {
			checkReuslt = "zw";
		}
		if (rEnMatche.matches()) {
			// A single letter is always treated as full pinyin.
			if (word.length() == 1) {
				checkReuslt = "qp";
			} else {

				// 0：该位置像简拼（连续声母等），1：该位置像全拼
				List<Integer> types = new ArrayList<>();
				// One entry per adjacent pair: 0 when both letters are initials, or when the pair
				// neither starts with an initial nor forms a final with a neighbour; 1 otherwise.
				for (int i = 0; i < word.length() - 1; i++) {
					String first = "";
					if (i > 0) {
						first = String.valueOf(word.charAt(i - 1));
					}
					String second = String.valueOf(word.charAt(i));
					String third = String.valueOf(word.charAt(i + 1));

					if (sm.contains(second.toLowerCase()) && sm.contains(third.toLowerCase())) {
						types.add(0);
					} else if (sm.contains(second.toLowerCase())
							|| ym.contains(second.toLowerCase() + third.toLowerCase())
							|| ym.contains(first.toLowerCase() + second.toLowerCase())) {
						types.add(1);
					} else {
						types.add(0);
					}
				}
				System.out.println(types);

				// num is the last index. With two or three letters only the first pair decides.
				int num = types.size() - 1;
				if (num <= 1) {
					if (types.get(0) == 0) {
						checkReuslt = "jp";
					} else {
						checkReuslt = "qp";

					}
				} else {
					// Two trailing 0s, or three 0s in a row anywhere, mark the word as initials;
					// e.g. "zhong" gives [0,1,1,0] and stays qp, while "zg" gives [0] and becomes
					// jp.
					if (types.get(num - 1) == types.get(num) && types.get(num) == 0) {
						checkReuslt = "jp";
					} else {
						for (int i = 1; i < num; i++) {
							if ((types.get(i) == types.get(i + 1)) && (types.get(i) == types.get(i - 1))
									&& types.get(i) == 0) {
								checkReuslt = "jp";
								break;
							}
						}
					}
				}
			}

		}
		return checkReuslt;
	}
}
