/*
 * Vets each edit to a decimal field by rebuilding the text as it would read after the edit. It
 * matches that text against a regex built once from maxDecimalDigits and drops the inserted text
 * when both the match and hitEnd fail.
 */
package com.brivibex.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalRegexFilter implements InputFilter {
	private String regex;
	private Pattern pattern;

	public DecimalRegexFilter(int maxDecimalDigits) {
		regex = "[0-9]*((\\.[0-9]{0," + maxDecimalDigits + "})?)||(\\.)?";
		pattern = Pattern.compile(regex);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		String inputString = dest.subSequence(0, dstart).toString();
		inputString += source.subSequence(start, end);
		inputString += (dest.subSequence(dend, dest.length()).toString());

		Matcher matcher = pattern.matcher(inputString);
		if (!matcher.matches() && !matcher.hitEnd()) {
			return "";
		}
		return null;
	}
}
