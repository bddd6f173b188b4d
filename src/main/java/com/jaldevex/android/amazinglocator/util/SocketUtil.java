/*
 * Keeps a WebSocket connection to a given URI alive from a dedicated HandlerThread. start records
 * the context and URI, creates the thread and posts update, which reruns every 3000 ms: when the
 * network is up, the socket is not open and stop has not been called, it calls connect. connect
 * opens the connection blocking and then checks the server certificate's host name. send and stop
 * post their work onto the same thread, so sends, closes and reconnects run one at a time in
 * posting order, and a send waits while a blocking connect is in progress.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketUtil {
    private static final String TAG = "SocketUtil";

    private static URI sUri;
    private static WebSocketClient sClient;
    private static Context sAppContext;
    private static HandlerThread sWorkerThread;
    private static Handler sWorkerHandler;
    /**
     * Set by stop() and reset by start(). Once it is set, updateImpl no
     * longer reconnects.
     */
    private static boolean sStop;

    private static void close() {
        if (isRunning()) {
            sClient.close();
        }
    }

    /**
     * Each call builds a new client and replaces the reference to the previous one. The callbacks
     * only log and show toasts; incoming messages are logged and otherwise ignored.
     */
    private static void connect() {
        try {
            sClient = new WebSocketClient(sUri) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.e(TAG, "onOpen:" + handshakedata.getHttpStatus());
                    ToastUtil.success("Socket已打开！");
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, "onMessage:" + message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e(TAG, String.format("onClose(%d, %s, %b)", code, reason, remote));
                    ToastUtil.warning("Socket已关闭！");
                }

                @Override
                public void onError(Exception ex) {
                    Log.e(TAG, "onError:" + ex.getMessage());
                    ToastUtil.error("Socket因错误断开！");
                }

                // Left empty; host name checking is done by hand below, once the handshake has
                // completed.
                @Override
                public void onSetSSLParameters(SSLParameters sslParameters) {
                }
            };
            // Blocks the worker thread until the handshake finishes or fails.
            sClient.connectBlocking();

            // 核对证书
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            // The cast assumes the socket is an SSLSocket, that is, a TLS connection. A host
            // mismatch throws, and the catch below closes the client, so isRunning turns false and
            // the next update tries again.
            SSLSession session = ((SSLSocket) sClient.getSocket()).getSession();
            if (!hostnameVerifier.verify(sUri.getHost(), session)) {
                String errMessage = "Expected " + sUri.getHost() + ", found " + session.getPeerPrincipal();
                Log.e(TAG, errMessage);
                throw new SSLHandshakeException(errMessage);
            }
            Log.i(TAG, "verify host:" + sUri.getHost() + " success.");
        } catch (SSLHandshakeException e) {
            if (sClient != null) {
                sClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isRunning() {
        return sClient != null && sClient.isOpen();
    }

    /**
     * Does nothing once stop has nulled the handler. If the socket is not open when the posted
     * task runs, the string is dropped with a log; nothing is kept for a later send.
     */
    public static void send(String str) {
        if (sWorkerHandler != null) {
            sWorkerHandler.post(() -> {
                if (isRunning()) {
                    sClient.send(str);
                } else {
                    Log.e(TAG, "socket is not open.");
                }
            });
        }
    }

    public static void start(Context appContext, URI uri) {
        sAppContext = appContext;
        sUri = uri;
        sStop = false;

        sWorkerThread = new HandlerThread("socket-connection-monitor");
        sWorkerThread.start();
        sWorkerHandler = new Handler(sWorkerThread.getLooper());

        sWorkerHandler.post(SocketUtil::update);
    }

    /**
     * The close is posted before the thread quits; quitSafely still delivers messages already due,
     * so the close runs while the pending delayed update is discarded. Nulling the handler also
     * keeps update from rescheduling itself.
     */
    public static void stop() {
        sStop = true;
        if (sWorkerHandler != null) {
            sWorkerHandler.post(SocketUtil::close);
            sWorkerHandler = null;
        }
        if (sWorkerThread != null) {
            sWorkerThread.quitSafely();
            sWorkerThread = null;
        }
    }

    /**
     * Reschedules itself only while sWorkerHandler is set, which stop ends.
     */
    private static void update() {
        updateImpl();
        if (sWorkerHandler != null) {
            sWorkerHandler.postDelayed(SocketUtil::update, 3000);
        }
    }

    private static void updateImpl() {
        // Checks run in order: no network, then an open socket, then the stop flag. Only when all
        // three pass does a reconnect start, announced by a toast on every attempt, including the
        // first.
        if (!NetworkUtil.isNetworkConnected(sAppContext)) {
            Log.e(TAG, "network is not available.");
            return;
        }

        if (isRunning()) {
            Log.d(TAG, "socket is running.");
            return;
        }

        if (sStop) {
            Log.e(TAG, "socket is stopped by user.");
            return;
        }

        Log.e(TAG, "try to reopen socket...");
        ToastUtil.warning("try to reopen socket...");
        connect();
    }
}
