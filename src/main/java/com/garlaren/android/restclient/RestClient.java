/*
 * Collects parameters into one form-encoded string. Execute then opens an HttpURLConnection, sends
 * the string and stores the status and the whole body. The body is always decoded as UTF-8.
 * Parameters are never cleared, so a second execute sends them all again.
 */
package com.garlaren.android.restclient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One HTTP request: GET sends the params as the query, POST as a form body. The response code and
 * body text are kept for the getters.
 */
public class RestClient
{
	private String url;
	private StringBuilder params = new StringBuilder();
	private int responseCode;
	private String response;

	public RestClient(String url)
	{
		this.url = url;
	}

	public void addParam(String name, String value) throws UnsupportedEncodingException
	{
		if (params.length() > 0)
			params.append('&');
		// URLEncoder uses form encoding, so addParam("a b", "x&y") appends a+b=x%26y, and each
		// later pair gets a leading &.
		params.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
	}

	public void execute(RequestMethod method) throws Exception
	{
		HttpURLConnection connection;
		if (method == RequestMethod.GET)
		{
			// A url that already has a query is joined with &: p?k=1 with params a=1 becomes
			// p?k=1&a=1. With no params the url is used unchanged.
			String query = params.length() == 0 ? "" : (url.contains("?") ? "&" : "?") + params;
			connection = (HttpURLConnection) new URL(url + query).openConnection();
		}
		else
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();
		}

		try
		{
			responseCode = connection.getResponseCode();
			// For a status of 400 and above getInputStream throws, so the error stream is read
			// instead. That stream may be null, which leaves response as an empty string.
			InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null)
			{
				byte[] buffer = new byte[4096];
				for (int count; (count = in.read(buffer)) != -1;)
					body.write(buffer, 0, count);
				in.close();
			}
			response = body.toString("UTF-8");
		}
		finally
		{
			connection.disconnect();
		}
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	public String getResponse()
	{
		return response;
	}
}
