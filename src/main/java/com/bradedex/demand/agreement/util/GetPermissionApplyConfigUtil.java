/*
 * Fetches the settings that explain permission requests from a server and hands them to a
 * callback. getConfig reads the app id, platform id and key from PrivacyAgreementToolSupport. It
 * signs the app id plus a timestamp in seconds with HMAC-SHA1 and posts a JSON body through doPost
 * on a pool thread. It then turns the reply into onSuccess, with the show flag and text, or into
 * onFailed. doPost returns the body of both success and error responses, or null when the request
 * itself fails.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPermissionApplyConfigUtil {
    private static final String TAG = "LogUtils_" + GetPermissionApplyConfigUtil.class.getName();

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile GetPermissionApplyConfigUtil INSTANCE = null;
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    public static GetPermissionApplyConfigUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (GetPermissionApplyConfigUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GetPermissionApplyConfigUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each call makes a new single-thread executor, runs one task on it and shuts it down.
     * Separate calls can therefore run at the same time. If anything throws, for example malformed
     * JSON or a missing "code", onFailed fires.
     */
    public void getConfig(final Context context, final OnGetConfigCallBack callBack) {
        Logger.e(TAG, "getConfig");
        executor = Executors.newFixedThreadPool(1);
        // The Thread object serves only as a Runnable: the pool calls its run method on the pool's
        // own worker. The thread name given here is therefore never applied, and callbacks arrive
        // off the main thread, so callers must switch threads before touching views.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String app_id = PrivacyAgreementToolSupport.init(context).getAppid();
                    String platform_id = PrivacyAgreementToolSupport.init(context).getPlatformId();
                    String key = PrivacyAgreementToolSupport.init(context).getAppKey();
                    // The endpoint is the base URL followed by the app id and platform id; for
                    // example, ids "12" and "3" give the base plus "12/3".
                    StringBuffer permissionApi = new StringBuffer(Constant.PERMISSION_CONFIG_URL);
                    permissionApi.append(app_id).append("/");
                    permissionApi.append(platform_id);
                    // Seconds, not milliseconds; the same value goes into the signed text and into
                    // event_time_client. For example, app id "12" at 1234 seconds signs "121234".
                    long time = System.currentTimeMillis() / 1000L;
                    String signature = PrivacyAgreementToolSupport.init(context).hmacSHA1(key, app_id + time).trim();
                    String data = "";
                    try {
                        JSONObject jsonData = new JSONObject();
                        jsonData.putOpt("app_id", app_id);
                        jsonData.putOpt("event_time_client", time);
                        jsonData.putOpt("signature", signature);
                        data = jsonData.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A non-200 reply still comes back as text, so an error body is judged by its
                    // code field like any other reply.
                    String response = doPost(permissionApi.toString(), HttpMethod.POST, data);
                    if (response != null) {
                        JSONObject responseObject = new JSONObject(response);
                        // Only code 0 counts as success. data must then be an object, and is_show
                        // falls back to AGREEMENT_IS_SHOW and apply_content to an empty string
                        // when absent.
                        if (responseObject.getInt("code") == 0) {
                            Logger.i(TAG, "getResponse success:" + response);
                            JSONObject jsonObject = responseObject.getJSONObject("data");
                            int is_show = jsonObject.optInt("is_show", Constant.AGREEMENT_IS_SHOW);
                            String content = jsonObject.optString("apply_content","");
                            if (callBack != null) {
                                callBack.onSuccess(is_show,content);
                            }
                        } else {
                            Log.e(TAG, "getResponse fail：" + response);
                            if (callBack != null) {
                                callBack.onFailed();
                            }
                        }
                    } else {
                        Log.e(TAG, "getResponse fail：" + response);
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed();
                    }
                }
            }
        }, "权限申请说明开关");
        // Shutting down right after execute lets the queued task finish and then ends the worker,
        // so this pool ends once its single task is done.
        executor.execute(thread);
        executor.shutdown();
    }

    /**
     * sUrl：请求URL
     * networkMethod：请求方式，get/post等
     * data：携带参数
     **/
    private String doPost(String sUrl, HttpMethod networkMethod, String data) {
        try {
            URL url = new URL(sUrl);
            Logger.e(TAG, "permissionApply api:" + sUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(3000);
            if (networkMethod == HttpMethod.GET) {
                //设置方式和参数这里我们用的是Get方式
                httpURLConnection.setRequestMethod("GET");
                //设置参数Content-type
                httpURLConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
                httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
            } else if (networkMethod == HttpMethod.POST) {
                Logger.e(TAG, "-----------------data : " + data);
                //设置方式
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
                httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
                // Content-Length counts UTF-8 bytes, not characters; for example, "é" adds two
                // bytes for one character.
                httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.getBytes("utf-8").length));
                // 向服务器写入请求体
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(data.getBytes("utf-8"));
                outputStream.flush();
                outputStream.close();
            }

            // getResponseCode sends the request if it has not gone yet and blocks until the status
            // line arrives.
            int responseCode = httpURLConnection.getResponseCode();
            Logger.e(TAG, "" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = httpURLConnection.getInputStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder total = new StringBuilder();
                // Each line gets a trailing '\n', so the text ends in a newline, which JSONObject
                // skips as whitespace.
                for (String line; (line = r.readLine()) != null; ) {
                    total.append(line).append('\n');
                }
                r.close();
                return total.toString();
            } else {
                // getErrorStream can be null when there is no error body; the reader then throws,
                // the catch below takes it and the method returns null.
                InputStream is = httpURLConnection.getErrorStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder total = new StringBuilder();
                for (String line; (line = r.readLine()) != null; ) {
                    total.append(line).append('\n');
                }
                r.close();
                return total.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private enum HttpMethod {GET, POST}


    /**
     * onSuccess receives is_show, where Constant uses 1 for show and 0 for close, and the
     * apply_content text. onFailed covers transport failures, non-zero codes and unreadable
     * replies.
     */
    public interface OnGetConfigCallBack {
        void onSuccess(int show,String content);

        void onFailed();
    }
}
