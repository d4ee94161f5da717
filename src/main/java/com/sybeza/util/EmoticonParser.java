/*
 * Turns text containing emoticon codes into a Spannable with image spans. Each replaceEmoticons
 * call rebuilds an alternation regex from the application's emoticonCodes list, and each match is
 * mapped back by list index to a bitmap from getFace. readStream separately reads a UTF-8 stream
 * into one string.
 */
package com.sybeza.util;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.sybeza.app.KXApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonParser {

	private KXApplication app;

	public EmoticonParser(KXApplication app) {
		this.app = app;
	}

	public String readStream(InputStream is) {
		String str = "";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so "a\nb" comes back as "ab".
				str += line;
			}
			reader.close();
			is.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// After an I/O error, whatever was read so far is returned.
		return str;
	}

	private Pattern buildEmoticonPattern() {
		StringBuilder patternString = new StringBuilder(
				this.app.emoticonCodes.size() * 3);
		patternString.append('(');
		for (int i = 0; i < this.app.emoticonCodes.size(); i++) {
			String s = this.app.emoticonCodes.get(i);
			// Quoting makes codes with regex metacharacters match literally.
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Turns the trailing '|' into ')'; with an empty code list the '(' itself is replaced,
		// Pattern.compile then throws, and the caller returns the text unchanged.
		patternString.replace(patternString.length() - 1, patternString.length(), ")");
		Pattern p = Pattern.compile(patternString.toString());
		return p;
	}


	public CharSequence replaceEmoticons(CharSequence text) {
		try {

			SpannableStringBuilder builder = null;
			builder = new SpannableStringBuilder(text);
			
			Pattern p = buildEmoticonPattern();
			Matcher m = p.matcher(text);

			while (m.find()) {
				// Look up the bitmap for the matched emoticon
				{
					// indexOf finds the first equal code, and earlier alternatives win when one
					// code is a prefix of another.
					Bitmap bmp = this.app.getFace(this.app.emoticonCodes.indexOf(m.group()));
	
					if (bmp != null) {
						// If a bitmap exists then add it to the builder as an image span
						builder.setSpan(new ImageSpan(bmp), m.start(),
								m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			text = builder;
		} catch (Exception e) {

		}

		// On any exception this is still the original text, with no spans.
		return text;
	}
}
