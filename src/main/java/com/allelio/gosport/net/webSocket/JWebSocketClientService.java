/*
 * Keeps one push WebSocket open from an Android service. Each start builds a client from a stored
 * URL, connects it on a background thread, takes a partial wake lock and schedules a 10-second
 * heartbeat on the main-thread Handler, which reconnects a closed client or rebuilds a missing
 * one. Incoming text and a successful open become broadcasts. Bound callers send through the
 * binder, and onDestroy stops the heartbeat, closes the socket and releases the lock.
 */
package com.allelio.gosport.net.webSocket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.util.LogUtil;
import com.allelio.gosport.util.MMKVUtil;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClientService extends Service {
    /**
     * Replaced on each initSocketClient and set to null by closeConnect, so any caller must
     * null-check it before use.
     */
    public JWebSocketClient client;
    private URI uri;
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private final static long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    private Handler mSocketHandler = null;
    /**
     * Created when the service is constructed, so it posts to the main thread; the heartbeat runs
     * there.
     */
    private Handler mHandler = new Handler();
    private static final int GRAY_SERVICE_ID = 1001;
    public OnConnectSuccessListener mListener;

    @Override
    public void onDestroy() {
        // Closing first also removes the pending heartbeat, so it cannot rebuild a client after
        // the service is gone.
        closeConnect();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    //灰色保活
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Enters the foreground with GRAY_SERVICE_ID and an empty Notification, then leaves it
            // and removes the notification straight away before stopping itself.
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //初始化websocket
        initSocketClient();
        //开启心跳检测
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        acquireWakeLock();
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again and rebuilds the client.
        return START_STICKY;
    }

    PowerManager.WakeLock wakeLock;//锁屏唤醒

    // 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The null guard means repeated starts take the lock once; it has no timeout and is held
        // until onDestroy releases it.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }


    private void initSocketClient() {

        String pushUrl = MMKVUtil.getInstance().getString(Constants.SPORT_PUSH_URL);
        // An empty stored URL falls back to the built-in address; a malformed one makes URI.create
        // throw.
        URI serverUri = URI.create(pushUrl.isEmpty() ? "wss://ws.example/yewuws2/push" : pushUrl);
        client = new JWebSocketClient(serverUri) {
            // Each text frame becomes a broadcast with type "recMsg" and the text under "message".
            @Override
            public void onMessage(String message) {
                Intent intent = new Intent();
                intent.setAction("com.xinji.sport.content");
                intent.putExtra("type", "recMsg");
                intent.putExtra("message", message);
                sendBroadcast(intent);


            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                // super.onOpen only logs; the broadcast that follows carries type "sendMsg" and no
                // message, telling receivers the socket is ready.
                super.onOpen(handshakedata);
                LogUtil.e("JWebSocketClientService", "websocket连接成功");
                Intent intent = new Intent();
                intent.setAction("com.xinji.sport.content");
                intent.putExtra("type", "sendMsg");
                sendBroadcast(intent);
            }
        };
        connect();

    }

    public void setOnConnectSuccessListener(OnConnectSuccessListener l) {
        mListener = l;
    }

    public interface OnConnectSuccessListener {
        void onSuccess();
    }


    /**
     * 初始化websocket连接
     */
    public void connect() {
        // connectBlocking waits for the handshake, so it runs on a new thread to keep the main
        // thread free.
        new Thread() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        if (null != client) {
            LogUtil.e("JWebSocketClientService_SEND", "发送的消息：" + msg);
            // A message sent while the socket is not open is logged but dropped, not queued.
            if (client.isOpen()) {
                client.send(msg);
            }
        }
    }


    /**
     * 断开连接
     */
    public void closeConnect() {
        try {
            mHandler.removeCallbacks(heartBeatRunnable);
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }


//-------------------------------------检测通讯的代码-------------------------------------------------------

    /**
     * 开启重连
     */
    public void reconnectWs() {
        // Removing pending heartbeats here means a call from outside stops the heartbeat; when the
        // heartbeat itself calls this, it posts itself again right after, so the 10-second cycle
        // goes on.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    LogUtil.e("JWebSocketClientService", "开启重连");
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //    心跳包检测websocket连接状态
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("JWebSocketClientService", "心跳包检测websocket连接状态");
            if (client != null) {
                if (client.isClosed()) {
                    reconnectWs();
                }
            } else {
                client = null;
                initSocketClient();
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };


}
