package com.cyviren.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put; toString() gives the form "a=b&c=d", each name
 * and value URL-encoded as UTF-8.
 */
public class ParametersMap extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : entrySet()) {
			if (sb.length() > 0) sb.append('&');
			sb.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
