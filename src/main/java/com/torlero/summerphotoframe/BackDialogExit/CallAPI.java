package com.torlero.summerphotoframe.BackDialogExit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Blocking calls to the backend; run them off the main thread. */
public class CallAPI {

    /** The backend's base address; tests and runs point it at the stand-in. */
    public static String BASE_URL = "http://backend.example/admin_management/api/v1/";

    public interface ResultCallBack {
        void onSuccess(int responseCode, String strResponse);

        void onFailure(int responseCode, String strResponse);

        void onCancelled();
    }

    /** GETs BASE_URL + endpoint + query: onSuccess on 2xx, else onFailure (-1: no answer). */
    public static void callGet(String query, String endpoint, boolean useCaches, ResultCallBack callBack) {
        int code = -1;
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + endpoint + query).openConnection();
            connection.setUseCaches(useCaches);
            code = connection.getResponseCode();
            InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            body = out.toString("UTF-8");
        } catch (IOException e) {
            body = e.getMessage();
        }
        if (Thread.interrupted()) {
            callBack.onCancelled();
        } else if (code / 100 == 2) {
            callBack.onSuccess(code, body);
        } else {
            callBack.onFailure(code, body);
        }
    }
}
