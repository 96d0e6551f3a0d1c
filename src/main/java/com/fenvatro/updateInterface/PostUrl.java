package com.fenvatro.updateInterface;

import com.fenvatro.bean.LoginResult;
import com.fenvatro.function.HttpURLConnectionGetUnit;
import com.fenvatro.function.JsonPrise;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POST 提交: sends a form body and returns the server's answer.
 */
public class PostUrl {

	/**
	 * The body goes as it is, e.g. "AppId=1&UserName=a"; a failed request throws.
	 */
	public static String sendPost(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		conn.getOutputStream().write(body.getBytes("UTF-8"));
		conn.getOutputStream().close();
		return HttpURLConnectionGetUnit.read(conn);
	}

	/**
	 * Posts the body and tells whether the answer's MSG reads "true"; a failed request is false.
	 */
	public static boolean posted(String url, String body) {
		try {
			LoginResult lr = JsonPrise.LoginResultPrise(sendPost(url, body));
			return lr != null && "true".equalsIgnoreCase(lr.getMSG());
		} catch (Exception e) {
			return false;
		}
	}

	public static String enc(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}
}
