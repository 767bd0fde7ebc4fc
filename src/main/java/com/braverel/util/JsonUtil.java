package com.braverel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JsonUtil {

	/**
	 * Wraps the text, as it stands, with the current time: {"date":"yyyy-MM-dd HH:mm:ss","data":text}
	 */
	public static String addDate(String text) {
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		return "{\"date\":\"" + date + "\",\"data\":" + text + "}";
	}

	public static String addBracket(String json) {
		return "[" + json + "]";
	}
}
