package com.mathworks.webintegration.fileexchange.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * LinkedHashMap that drops its oldest entries once it holds more than a maximum number of entries.
 */
public class FIFOHashMap<K, Y> extends LinkedHashMap<K, Y> {
	private static final Logger log = Logger.getLogger(FIFOHashMap.class.getName());

	private final int maxsize;

	/**
	 * Insertion order is used because the default constructor is kept, so reading a key does not
	 * save it from eviction.
	 */
	public FIFOHashMap(int maxsize) {
		this.maxsize = maxsize;
	}


	/**
	 * Returns true if this map should remove its eldest entry.
	 */
	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > maxsize;
	}
}
