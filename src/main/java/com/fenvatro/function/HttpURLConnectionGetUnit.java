package com.fenvatro.function;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET 请求: the body of a URL as UTF-8 text.
 */
public class HttpURLConnectionGetUnit {

	/**
	 * Returns null when the request fails or the server answers with an error status.
	 */
	public static String httpget(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			return read(conn);
		} catch (Exception e) {
			Log.e("httpget", url, e);
			return null;
		}
	}

	/**
	 * Reads the answer of an open connection; an error status throws.
	 */
	public static String read(HttpURLConnection conn) throws Exception {
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
