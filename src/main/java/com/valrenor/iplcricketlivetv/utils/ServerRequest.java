/*
 * Sends one form-encoded POST and returns the response body as a UTF-8 string, or null on any
 * exception, including a null params map or an HTTP error status that makes getInputStream throw.
 */
package com.valrenor.iplcricketlivetv.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts form-encoded parameters to a URL and returns the response body, or null when the request
 * fails.
 */
public final class ServerRequest {

    public static String sendRequest(String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Keys and values are URL-encoded and joined in the map's iteration order; for example
            // {q: "a b", n: null} gives q=a+b&n=null, because String.valueOf turns a null value
            // into "null". An empty map sends an empty body.
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Each timeout is 15 seconds, so a stalled server ends in the catch and a null result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                response.write(buffer, 0, read);
            }
            in.close();
            return response.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
