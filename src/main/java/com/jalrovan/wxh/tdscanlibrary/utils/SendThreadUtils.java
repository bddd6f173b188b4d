/*
 * Sends a byte array as a single UDP datagram to the host and port in Constant, using a one-shot
 * thread. getInstance returns the stored thread or creates one, and setData gives it the payload
 * and starts it if it is still new. run clears the stored reference when it ends, so the next
 * getInstance builds a fresh thread. Calling setData on a thread that has already started only
 * replaces the field.
 */
package com.jalrovan.wxh.tdscanlibrary.utils;

import android.util.Log;

import com.jalrovan.wxh.tdscanlibrary.other.Constant;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class SendThreadUtils extends Thread {
    private static SendThreadUtils sendThread;
    private byte[] data;
    private boolean isRun = true;

    private SendThreadUtils() {

    }

    /**
     * A thread is created only when none is stored; otherwise the stored one is returned. It is
     * started by setData, once it has its data.
     */
    public static SendThreadUtils getInstance() {
        if (sendThread == null) {
            sendThread = new SendThreadUtils();
        }
        return sendThread;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isRun() {
        return isRun;
    }

    @Override
    public void run() {
        DatagramSocket socket;
        try {
            synchronized (this) {
                socket = new DatagramSocket();
                // Name resolution happens here on the sending thread, not on the caller's thread.
                InetAddress serverAddr = InetAddress.getByName(Constant.sendUdpUrl);
                DatagramPacket packet = new DatagramPacket(data, data.length, serverAddr, Constant.sendUdpPort);
                socket.send(packet);
                Log.i("mmm","扫描结果已上报");
                LogToFileUtils.write("发送UPD数据成功");
            }
            // Cleared on success and in each catch because a Thread cannot be started twice; a
            // fresh instance is needed for the next send.
            sendThread = null;
        } catch (SocketException e) {
            e.printStackTrace();
            sendThread = null;
        } catch (IOException e) {
            e.printStackTrace();
            sendThread = null;
        }

    }

    public void setData(byte[] data) {
        this.data = data;
        // start is legal only while the state is NEW; calling it again would throw
        // IllegalThreadStateException.
        if (getState() == State.NEW) {
            start();
        }
    }

    public void setRun(boolean run) {
        isRun = run;
    }

    public synchronized void setNotify() {
        notify();
    }
}
