/*
 * Orders city entries by their index letter, with "@" before everything and "#" after everything;
 * other letters compare as strings, e.g. "C" against "A" gives 2.
 */
package com.pritator.mobileintegration.cityselect;

import java.util.Comparator;

public class CityComparator implements Comparator {

	public int compareCity(CityItem o1, CityItem o2) {
		if (o1.getLetter().equals(o2.getLetter())) {
			return 0;
		} else if (o1.getLetter().equals("@")
				|| o2.getLetter().equals("#")) {
			return -1;
		} else if (o1.getLetter().equals("#")
				|| o2.getLetter().equals("@")) {
			return 1;
		} else {
			return o1.getLetter().compareTo(o2.getLetter());
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareCity((CityItem) lhs, (CityItem) rhs);
	}
}
