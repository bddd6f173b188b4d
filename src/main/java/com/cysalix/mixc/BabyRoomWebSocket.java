/*
 * Keeps one OkHttp WebSocket to a push endpoint derived from the configured host, and turns each
 * text frame into a BabyRoomPushModel that is handed to the listener on mainHandler. connect opens
 * the socket with a signed token query. A failure or a server-side close clears the socket and
 * calls tryReconnect, which posts reconnectRunnable after 2 s when the network is up; each
 * NetAvailableEvent from EventBus also calls tryReconnect. The active flag and the state field
 * gate all of this. onDestroy must be called to release the EventBus registration, and nothing
 * sets active back to true afterwards.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.google.gson.Gson;
import com.melretec.basecommonlib.model.BabyRoomPushModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class BabyRoomWebSocket {

    public final static int RECONNECT_DELAY_MS = 2 * 1000;
    public OkHttpClient client;
    public WebSocket webSocket;
    /**
     * Set false only by onDestroy. Once false, connect and tryReconnect return at once, and socket
     * callbacks end in STATE_CLOSED.
     */
    public boolean active = true;
    public int state = STATE_IDLE;
    public final static int STATE_IDLE = 0;
    public final static int STATE_CONNECTED = 1;
    public final static int STATE_CLOSED = 2;
    /**
     * Negative, so the state <= 0 test in canReconnect treats a failed connection like idle, while
     * connected (1) and closed (2) block reconnects.
     */
    public final static int ERROR_CODE_FAILED = -100;
    public Context context;
    public BabyRoomStateListener listener;
    public Gson gson;
    public String url;
    /**
     * Static, so all instances share it. The no-argument Handler binds to the looper of the thread
     * that initializes this class, and onDestroy removes only this instance's reconnectRunnable
     * from it.
     */
    public static Handler mainHandler = new Handler();

    public BabyRoomWebSocket(Context context, BabyRoomStateListener listener) {
        // Debug builds replace the configured host with the environment base URL.
        String baseUrl = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.HOST);
        if (BaseLibApplication.IS_DEBUG) {
            baseUrl = RestApiInterfaceFactory.getEnvironmentBaseUrl();
        }
        String[] baseUrlSlices = baseUrl.split("//");
        String baseUrlEnd = "10.72.9.77:8080/api/";
        if( baseUrlSlices.length > 1 ){
            baseUrlEnd= baseUrlSlices[1];
        }
        // Drops the trailing "/api/" from the host part
        String end = baseUrlEnd.substring(0, baseUrlEnd.length()-5);
        String head = "ws://";
        if( baseUrl.startsWith("https") ){
            head = "wss://";
        }
        url = head + end + "/websocket";
        this.listener = listener;
        this.context = context;
        // A read timeout of 0 means OkHttp applies none, so a quiet socket is not dropped.
        // Liveness rests on the 60 s ping interval: a missed pong ends in onFailure and a
        // reconnect.
        int REQUEST_TIME_OUT = 0;
        int CONNECT_TIME_OUT = 15;
        int heartbeat = 60;
        client = new OkHttpClient.Builder()
                .readTimeout(REQUEST_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .pingInterval(heartbeat, TimeUnit.SECONDS)
                .build();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        gson = new Gson();
        LogUtil.e(" socket " + url + " " + head + " " + end + " " + baseUrl );
    }

    /**
     * Builds "?key=value&key=value" from the map ParamsBuilder signs around the stored token, in
     * that map's iteration order. Values are appended as given, and an empty map yields just "?".
     */
    public final String buildQueryString(){
        String urlParam = "?";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", AppPrefs.getToken(context));
        boolean first = true;
        Map<String, String> paramsMap = ParamsBuilder.buildSignedStringParams("", mapParams);
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            if (first) {
                first = false;
            } else {
                urlParam += "&";
            }
            urlParam+=entry.getKey();
            urlParam+="=";
            urlParam+=entry.getValue();
        }
        return urlParam;
    }

    /**
     * The order matters. active goes false first, so callbacks triggered by the cancel and close
     * below end in STATE_CLOSED instead of reconnecting, and the pending reconnect is removed so
     * it cannot fire later.
     */
    public void onDestroy() {
        active = false;
        LogUtil.e(" websocket onDestroy " + webSocket + " " + client);
        mainHandler.removeCallbacks(reconnectRunnable);
        if (client != null) {
            Dispatcher dispatcher = client.dispatcher();
            dispatcher.cancelAll();
            client = null;
        }
        if (webSocket != null) {
            webSocket.close(1000, "good bye");
            clearWebSocket();
        }
        state = STATE_CLOSED;
        // Dropping the listener makes any message runnable already queued on mainHandler return
        // without delivering.
        listener = null;
        EventBus.getDefault().unregister(this);
    }

    public final void clearWebSocket() {
        webSocket = null;
    }

    public final boolean canReconnect() {
        // True for STATE_IDLE (0) and ERROR_CODE_FAILED (-100) while active, and false once
        // connected or closed.
        return active && state <= 0;
    }
    /**
     * Does nothing after onDestroy or while a socket is open or still opening. This also keeps
     * the nulled client from being used.
     */
    public void connect() {
        // A non-null webSocket is cleared only by clearWebSocket, which runs in onFailure,
        // onClosed and onDestroy.
        if (!canReconnect() || webSocket != null) {
            return;
        }
        String urlParam = buildQueryString();
        String uris = url + urlParam;
        LogUtil.e(" startConnect " + url );
        Request request = new Request.Builder().url(uris).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                super.onOpen(socket, response);
                state = STATE_CONNECTED;
                LogUtil.e(" open " );
                // If onDestroy ran while the handshake was still in flight, the newly opened
                // socket is torn down by calling onDestroy again.
                if (!active) {
                    onDestroy();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                LogUtil.e(" onMessage " + text );
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked on the handler thread because onDestroy may run between
                        // receiving the frame and running this. Empty frames are skipped.
                        if (!active || listener == null || TextUtils.isEmpty(text)) {
                            return;
                        }
                        // Any exception from parsing or from the listener is logged and the frame
                        // is dropped, so later frames are still delivered.
                        try {
                            BabyRoomPushModel model = gson.fromJson(text, BabyRoomPushModel.class);
                            listener.onBabyRoomPush(model);
                        } catch (Exception e) {
                            LogUtil.e(" push error " + e.toString());
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                super.onFailure(socket, t, response);
                // Cleared before tryReconnect so that the later connect passes its webSocket null
                // check.
                clearWebSocket();
                if (active) {
                    // The failed code keeps canReconnect true, so the scheduled reconnect can run.
                    state = ERROR_CODE_FAILED;
                    LogUtil.e(" failed " + t.getMessage());
                    tryReconnect();
                } else {
                    state = STATE_CLOSED;
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                super.onClosing(socket, code, reason);
                // Answers the server's close; only then does OkHttp report onClosed.
                socket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                super.onClosed(socket, code, reason);
                // After a server-side close the state returns to idle while active, so a
                // reconnect is scheduled. After onDestroy the state becomes closed instead.
                clearWebSocket();
                LogUtil.e(" onClosed " + reason);
                if (active) {
                    state = STATE_IDLE;
                    tryReconnect();
                } else {
                    state = STATE_CLOSED;
                }
            }
        });
    }

    /**
     * Schedules only when the network is up; otherwise the next NetAvailableEvent retries.
     * Removing before posting collapses repeated triggers into one reconnect, 2000 ms after the
     * latest trigger.
     */
    public final void tryReconnect() {
        if (!canReconnect()) {
            return;
        }
        LogUtil.e(" tryReconnect " + NetTools.isNetworkAvailable(BaseLibApplication.getInstance()));
        if (NetTools.isNetworkAvailable(BaseLibApplication.getInstance())) {
            mainHandler.removeCallbacks(reconnectRunnable);
            mainHandler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
        }
    }

    @Subscribe
    public void onEventMainThread(NetAvailableEvent event) {
        tryReconnect();
    }

    /**
     * A single Runnable instance, so the removeCallbacks calls match what was posted.
     */
    public Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    public interface BabyRoomStateListener{
        void onBabyRoomPush(BabyRoomPushModel model);
    }
}
