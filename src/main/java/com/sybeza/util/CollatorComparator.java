package com.sybeza.util;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders texts by the locale's collation.
 */
class CollatorComparator implements Comparator<Object> {
	private final Collator collator = Collator.getInstance();

	@Override
	public int compare(Object a, Object b) {
		return collator.compare(String.valueOf(a), String.valueOf(b));
	}
}
