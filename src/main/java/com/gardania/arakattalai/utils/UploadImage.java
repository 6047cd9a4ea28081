/*
 * Sends a JPEG file and three form fields as one multipart/form-data POST, then reports the
 * server's JSON reply through a callback. uploadImage starts a background thread that calls post,
 * which builds the body with writeField and copy and parses the reply. The thread turns the
 * outcome into an (error, message, imagePath) triple, including when post throws an IOException or
 * JSONException, and posts it to the main looper. Callers can therefore touch views inside the
 * callback.
 */
package com.gardania.arakattalai.utils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Uploads a profile image as multipart/form-data to baseUrl + "api/upload-profile-image" with the
 * parts "image" (the file, image/jpeg), "user_id", "auth_key" and "type". The server answers
 * {error, message, image_path}; the callback runs on the main thread.
 */
public class UploadImage {

    public interface UploadCallback {
        void onResult(boolean error, String message, String imagePath);
    }

    private static final String LINE_END = "\r\n";
    private static final int TIMEOUT_MS = 30000;

    public static void uploadImage(File file, String baseUrl, int userId, String authKey, int type,
                                   UploadCallback callback) {
        // The handler is bound to the main looper rather than the caller's, so the callback runs
        // on the main thread whichever thread calls uploadImage.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean error;
            String message;
            String imagePath = null;
            try {
                JSONObject reply = post(file, baseUrl + "api/upload-profile-image", userId, authKey, type);
                // Each key has a fallback: a reply without "error" counts as a failure, with an
                // empty message and a null path.
                error = reply.optBoolean("error", true);
                message = reply.optString("message", "");
                imagePath = reply.optString("image_path", null);
            } catch (IOException | JSONException e) {
                error = true;
                message = "Upload failed: " + e.getMessage();
            }
            // error and message are assigned in both branches, so they are not effectively final;
            // these copies let the lambda capture them.
            boolean finalError = error;
            String finalMessage = message;
            String finalImagePath = imagePath;
            mainHandler.post(() -> callback.onResult(finalError, finalMessage, finalImagePath));
        }, "upload-image").start();
    }

    private static JSONObject post(File file, String url, int userId, String authKey, int type)
            throws IOException, JSONException {
        // A random UUID with its dashes removed makes it very unlikely that the separator also
        // appears inside the image bytes.
        String boundary = "----GardaniaBoundary" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                writeField(out, boundary, "user_id", String.valueOf(userId));
                writeField(out, boundary, "auth_key", authKey);
                writeField(out, boundary, "type", String.valueOf(type));
                out.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"image\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: image/jpeg" + LINE_END + LINE_END).getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                // The CRLF ends the file part, and the boundary followed by "--" is the closing
                // delimiter that multipart requires after the last part.
                out.write((LINE_END + "--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream for status 400 and above, so error
            // replies are read from getErrorStream instead; that stream can be null when there is
            // no body.
            InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = "";
            if (body != null) {
                try (InputStream in = body) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    copy(in, bytes);
                    text = bytes.toString("UTF-8");
                }
            }
            // A JSON error body from a 4xx or 5xx reply is returned and reported unchanged. An
            // unparseable error body becomes an IOException such as "HTTP 500", and a non-JSON
            // success body rethrows the JSONException.
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void writeField(OutputStream out, String boundary, String name, String value)
            throws IOException {
        out.write(("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END + LINE_END
                + value + LINE_END).getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
