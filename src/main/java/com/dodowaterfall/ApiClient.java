/*
 * Each HTTP call goes through open, which applies AppConfig's timeout to both connect and read,
 * and then through read, which drains the response into memory as UTF-8 and always disconnects.
 * getString takes a complete URL. request appends a path to API_URL and sends its params as a form
 * body. isNetworkAvailable stands apart and only asks ConnectivityManager about the active
 * network.
 */
package com.dodowaterfall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sybeza.UILApplication;
import com.sybeza.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's HTTP calls: GET of a whole URL, and POST of form fields to the API.
 */
public class ApiClient {
	/**
	 * Paths are appended with no separator, so "user/login" becomes ".../index.php/user/login" and
	 * a path must not start with a slash.
	 */
	private static final String API_URL = "http://api.server.example/index.php/";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, which yields false here.
		return info != null && info.isConnected();
	}

	/** GETs the URL and returns the body as UTF-8 text. */
	public static String getString(String url) throws IOException {
		HttpURLConnection conn = open(url);
		return read(conn);
	}

	/** POSTs the params, form-encoded, to the API path and returns the body. */
	public static String request(String path, TreeMap<String, String> params, UILApplication app) throws IOException {
		StringBuilder form = new StringBuilder();
		// TreeMap iterates keys in sorted order, so the fields of {password, email} go out as
		// "email=...&password=...".
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = open(API_URL + path);
		conn.setRequestMethod("POST");
		// Must be set before getOutputStream, or the connection refuses a request body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		// Headers are set before this call, because opening the output stream starts the
		// connection and later header changes fail.
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(AppConfig.getTimeout());
		conn.setReadTimeout(AppConfig.getTimeout());
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			// The whole body is buffered before it is decoded, so a multi-byte character split
			// across two 4096-byte reads still decodes whole.
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on any exception, so a failed read still releases the
			// connection.
			conn.disconnect();
		}
	}
}
