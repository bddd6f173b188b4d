/*
 * Queues popup chains and shows them one at a time through the Handler supplied by a PopupProxy.
 * The enqueue methods post a MSG_SHOW message. showPopup puts the chain in the normal or the
 * priority queue and schedules a MSG_POLL. Each poll shows the next chain when the proxy is not
 * busy and then reposts itself every DELAY_MS. Work stops once release clears the proxy, because
 * showPopup, pollQueue and sendMessage return early when isUnavailable is true.
 */
package com.cysalix.mixc;

import android.os.Message;
import android.text.TextUtils;

import com.melretec.main.model.PopDialogInfo;

public class PopupDispatchHandler {
    /**
     * Serves both as the posting delay for enqueue and enqueuePriority and as the interval between
     * polls, in milliseconds.
     */
    public static final long DELAY_MS = 2000;
    public static final int MSG_SHOW = 1;
    public static final int MSG_POLL = 2;
    public static final int MSG_RESET = 4;
    /**
     * Marker compared with msg.arg1 to send a chain to the priority queue.
     */
    public static final int PRIORITY_FLAG = 10001;

    /**
     * 弹窗队列，控制弹窗播放顺序
     */
    public PopupQueue queue = new PopupQueue();

    /**
     * handler消息处理
     * @return 是否消耗该消息
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW:
                showPopup(msg);
                return true;
            case MSG_POLL:
                pollQueue(msg);
                return true;
            case MSG_RESET:
                resetAndPoll(msg);
                return true;
            default:
                break;
        }
        // Unhandled what values return false so the caller can process them.
        return false;
    }

    /**
     * 获取当前弹窗链路
     */
    public PopupChain getCurrentChain(){
        return queue.getCurrent();
    }

    public PopupDispatcher.PopupProxy proxy;

    public PopupDispatcher.PopupProxy getProxy() {
        return proxy;
    }

    /**
     * 展示弹窗具体实现
     */
    public void showPopup(Message msg) {
        if (isUnavailable()) {
            // 不可用
            return;
        }
        PopupChain chain = (PopupChain) msg.obj;
        if (chain == null) { // 无效的弹窗链路
            return;
        }
        // arg2 becomes the chain's weight: 0 from enqueue and enqueuePriority, and 4 (the
        // MSG_RESET value) from enqueueUrgent.
        chain.setWeight(msg.arg2);

        // 优先处理优先级
        if (msg.arg1 == PRIORITY_FLAG) {
            queue.addPriority(chain);
        } else {
            queue.add(chain);
        }

        if (proxy.getHandler() != null) {
            proxy.getHandler().sendEmptyMessageDelayed(MSG_POLL, DELAY_MS);
        }
    }

    /**
     * 轮询弹窗具体实现
     */
    public void pollQueue(Message msg) {
       if (isUnavailable()) {
           // 不可用
           return;
       }
        if (!queue.isEmpty() && !proxy.isBusy()) {
            // 播放当前的队列
            queue.showNext();
        }
        // Reposted unconditionally, so polling repeats every 2 s until isUnavailable turns true
        // after release or after the handler is lost.
        proxy.getHandler().sendEmptyMessageDelayed(MSG_POLL,DELAY_MS);
    }

    /**
     * 关闭当前弹窗并继续轮询
     */
    public final void resetAndPoll(Message msg) {
        dismissCurrent(); // 关闭上一个
        pollQueue(msg);
    }

    public boolean isUnavailable() {
        return proxy == null || proxy.getHandler() == null;
    }

    /**
     * 判断弹窗是否已经在队列里面，如果在就不展示
     */
    public boolean isPopupQueued(PopDialogInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPopupID())) {
            return false;
        }

        // The current chain counts as a duplicate only once it has been displayed; otherwise the
        // pending list decides.
        if (getCurrentChain() != null && getCurrentChain().getPopupInfo() != null &&
            !TextUtils.isEmpty(getCurrentChain().getPopupInfo().getPopupID()) &&
            getCurrentChain().getPopupInfo().getPopupID().equals(info.getPopupID()) &&
            getCurrentChain().displayed) {
            return true;
        }

        if (queue.getPending() != null) {
            for (PopupChain chain : queue.getPending()) {
                if (chain.getPopupInfo() != null &&
                    !TextUtils.isEmpty(chain.getPopupInfo().getPopupID()) &&
                    chain.getPopupInfo().getPopupID().equals(info.getPopupID())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void release(){
        // Clearing proxy makes the next scheduled poll return early, which ends the poll loop.
        proxy = null;
        queue.clear();
    }

    public void enqueue(PopupChain chain){
        sendMessage(MSG_SHOW, chain, 0, 0, DELAY_MS);
    }

    public void enqueuePriority(PopupChain chain){
        sendMessage(MSG_SHOW, chain, PRIORITY_FLAG, 0, DELAY_MS);
    }

    public void enqueueUrgent(PopupChain chain){
        if (isUnavailable()){
            return;
        }
        if (chain == null){
            return;
        }
        // Posted after 200 ms instead of DELAY_MS, goes to the priority queue, and carries arg2 =
        // 4 as its weight.
        sendMessage(MSG_SHOW,chain,PRIORITY_FLAG,MSG_RESET,200);
    }

    public void sendMessage(int what, Object obj, int arg1, int arg2, long delay) {
        if (isUnavailable()){
            return;
        }

        Message message = proxy.getHandler().obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        proxy.getHandler().sendMessageDelayed(message,delay);
    }

    public void dismissCurrent(){
        PopupChain chain = queue.getCurrent();
        // Only a chain that is still showing is dismissed, so a second call has no further effect.
        if (chain != null && chain.isShowing()){
           chain.dismiss();
        }
    }

    public void setProxy(PopupDispatcher.PopupProxy proxy){
        this.proxy = proxy;
    }
}
