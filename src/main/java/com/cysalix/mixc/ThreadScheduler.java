/*
 * Wraps ScrollListener and ItemChangeListener implementations so that calls made on them are
 * queued as pooled TaskMessage records and replayed on another thread. withScrollListener replays
 * on AsyncTask's thread pool through a drain task guarded by an AtomicBoolean, so one drain
 * processes messages at a time and calls stay ordered; measure and item-selection calls jump the
 * queue and drop older pending ones. withItemListener replays in FIFO order on the main looper.
 * Each wrapper has its own MessageQueue2, a synchronized linked list, and TaskMessage keeps a
 * static free list that removed messages return to.
 */
package com.cysalix.mixc;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 调度层：可按接口包装实现并调度线程
 */
public class ThreadScheduler<T> implements ListScrollContract<T> {

    @Override
    public ScrollListener<T> withScrollListener(final ScrollListener<T> listener) {
        // Each call creates a wrapper with its own queue, running flag and drain task, so two
        // wrappers around the same listener can drain at the same time.
        return new ScrollListener<T>() {

            /**
             * 事件类型
             */
            public static final int MSG_SELECT_ITEM = 1;   //选择Item
            public static final int MSG_MEASURE = 2;       //measure
            public static final int MSG_SCROLL = 3;        //scroll
            public static final int MSG_SET_ADAPTER = 4;   //设置数据适配器

            // Shared framework pool, so calls into listener happen on one of its threads, not on
            // the caller's thread.
            public final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;   //开个线程池
            // True while a drain task is submitted or running; compareAndSet in scheduleDrain lets
            // only one enqueue per idle period submit drainTask.
            public AtomicBoolean running = new AtomicBoolean(false);            //是否正在执行

            public final MessageQueue2 queue = new MessageQueue2();            //消息队列

            @Override
            public void onMeasure(int orientation, int spanCount, int offset, int childSize, int restSpace) {
                // Placed at the head so it runs before queued scroll events; when it is
                // dispatched, every other pending measure and scroll message is discarded.
                enqueueFirst(TaskMessage.obtainFull(MSG_MEASURE, orientation, spanCount, offset, childSize, restSpace, null));    //优先执行
            }

            @Override
            public void onScrollChanged(int oldState, int newState) {
                enqueue(TaskMessage.obtainSimple(MSG_SCROLL, oldState, newState));  //执行页面滚动
            }

            @Override
            public void onItemSelected(int position) {
                // Placed at the head, and on dispatch all other pending selections are discarded,
                // so after a burst of select 3, 5, 7 with nothing drained yet, the queue is 7, 5,
                // 3 and only 7 reaches the listener.
                enqueueFirst(TaskMessage.obtainWithObj(MSG_SELECT_ITEM, position, null));  //优先执行
            }

            @Override
            public void setAdapter(CallbackHolder.ResultCallback<T> callback) {
                // Appended in order; adapter messages are never merged, and the callback travels
                // in obj.
                enqueue(TaskMessage.obtainWithObj(MSG_SET_ADAPTER, 0, callback));
            }

            /**
             * 未在执行时提交到线程池处理队列
             */
            public final void scheduleDrain() {
                // Only the caller that flips running from false to true submits the task, so an
                // enqueue during an active drain just adds to the queue.
                if (running.compareAndSet(false, true)) {
                    executor.execute(drainTask);                                     // 调起来就让它自己吐完自己就退了，不要搞什么等待不等待
                }
            }

            public final void enqueue(TaskMessage tm) {
                queue.enqueue(tm);                     //放入队列
                scheduleDrain();                             //开始执行
            }

            public final void enqueueFirst(TaskMessage tm) {
                queue.enqueueFirst(tm);                     //放入第一位
                scheduleDrain();                                 //开始执行
            }

            public Runnable drainTask = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        TaskMessage m = queue.poll();        //取出下一个消息
                        // Clearing running before the final check closes a race: an enqueue that
                        // slipped in after poll either sees running false and submits a new drain,
                        // in which case this drain's compareAndSet fails and it exits, or its
                        // message is seen here under the queue lock and this drain reclaims
                        // running and goes on.
                        if (m == null) {                     // 没东西了 那就我自己setRunning(false)
                            running.set(false);
                            // Locking queue matches its synchronized methods, so head is read
                            // consistently with enqueue.
                            synchronized (queue) {
                                if (queue.head == null) {
                                    break;
                                }
                            }
                            if (!running.compareAndSet(false, true)) {
                                break;
                            }
                            continue;
                        }

                        switch (m.what) {
                            case MSG_MEASURE:
                                // Both removals run before the listener call, so the newest
                                // measure is applied once and the scroll events queued behind it
                                // are dropped rather than replayed.
                                queue.removeMessagesOfType(MSG_MEASURE); //清空之前的onMeasure
                                queue.removeMessagesOfType(MSG_SCROLL); //清空之前的onScroll
                                listener.onMeasure(m.arg1, m.arg2, m.arg3, m.arg4, m.arg5);
                                break;
                            case MSG_SCROLL:
                                listener.onScrollChanged(m.arg1, m.arg2);
                                break;
                            case MSG_SELECT_ITEM:   //选择Item,将之前选择的Item全部清除
                                queue.removeMessagesOfType(MSG_SELECT_ITEM);    //清除
                                listener.onItemSelected(m.arg1);
                                break;
                            case MSG_SET_ADAPTER:   //设置数据Adapter
                                // Unchecked cast; setAdapter stored obj with the same type
                                // parameter.
                                CallbackHolder.ResultCallback<T> callback = (CallbackHolder.ResultCallback<T>) m.obj;
                                listener.setAdapter(callback);  //设置Adapter
                                break;
                            default:
                                Log.e("ThreadUtil", "Unsupported message, what=" + m.what);
                                break;
                        }
                    }
                }
            };
        };
    }

    @Override
    public ItemChangeListener<T> withItemListener(final ItemChangeListener<T> listener) {
        // Listener callbacks run on the main thread in the order they were enqueued, with no
        // merging or reordering.
        return new ItemChangeListener<T>() {
            public static final int MSG_MOVE = 1;
            public static final int MSG_BIND = 2;
            public static final int MSG_RANGE_CHANGED = 3;

            public final MessageQueue2 queue = new MessageQueue2();
            public final Handler mainHandler = new Handler(Looper.getMainLooper());

            @Override
            public void onRangeChanged(int start, int count) {
                enqueueAndPost(TaskMessage.obtainSimple(MSG_RANGE_CHANGED, start, count));
            }

            @Override
            public void onBind(int position, CallbackHolder.ResultCallback<T> callback) {
                enqueueAndPost(TaskMessage.obtainWithObj(MSG_BIND, position, callback));
            }

            @Override
            public void onMove(int fromPos, int toPos) {
                enqueueAndPost(TaskMessage.obtainSimple(MSG_MOVE, fromPos, toPos));
            }

            // Each enqueue posts one dispatchTask; the first to run drains everything, and later
            // posts find the queue empty and return at once.
            public final void enqueueAndPost(TaskMessage tm) {
                queue.enqueue(tm);
                mainHandler.post(dispatchTask);
            }

            public Runnable dispatchTask = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        TaskMessage m = queue.poll();

                        if (m == null) {
                            break;
                        }

                        switch (m.what) {
                            case MSG_BIND:
                                CallbackHolder.ResultCallback<T> callback = (CallbackHolder.ResultCallback<T>) m.obj;
                                listener.onBind(m.arg1, callback);
                                break;
                            case MSG_MOVE:
                                listener.onMove(m.arg1, m.arg2);
                                break;
                            case MSG_RANGE_CHANGED:
                                listener.onRangeChanged(m.arg1, m.arg2);
                                break;
                            default:
                                Log.e("ThreadUtil", "Unsupported message, what=" + m.what);
                                break;
                        }
                    }
                }
            };
        };
    }

    /**
     * 简单的链表消息队列
     */
    public static class MessageQueue2 {
        /**
         * 队列头
         */
        public TaskMessage head;

        /**
         * Walks to the tail every time, so an append costs time proportional to the queue length;
         * m.next must be null, as obtainFull leaves it, or whatever it links to is appended too.
         */
        public synchronized void enqueue(TaskMessage m) {
            if (head == null) {
                head = m;
            } else {
                TaskMessage last = head;
                while (last.next != null) {
                    last = last.next;
                }
                last.next = m;
            }
        }

        /**
         * Pushes in front, so of two enqueueFirst calls the later one ends up ahead of the
         * earlier.
         */
        public synchronized void enqueueFirst(TaskMessage m) {
            m.next = head;                  //下一个元素是队列的第一个
            head = m;                       //自己做第一个
        }

        public synchronized TaskMessage poll() {
            if (head == null) {             //没节点 返回null
                return null;
            }

            TaskMessage cur = head;
            head = cur.next;                //head往下挪
            return cur;                     //返回原节点
        }

        /**
         * 移除指定一类的消息
         *
         * @param type 消息类型
         */
        public synchronized void removeMessagesOfType(int type) {
            // First strips matching messages from the front, then walks the rest with a trailing
            // pre pointer, recycling every removed node into the TaskMessage pool; for example,
            // queue 2, 3, 2, 1 with type 2 leaves 3, 1.
            TaskMessage tmpHead = head; //头节点
            while (head != null && head.what == type) {
                tmpHead = head.next;                            //记录下一个
                head.next = null;                               //头节点断开
                head.recycle();                                 //回收节点Message
                head = tmpHead;                                 //头节点换到之前的下一个
            }                                                   //删除了所有头部符合条件的消息
            if (head == null) {                                 //所有消息都删掉了
                return;
            }
            TaskMessage pre = head;                             //保留一个前置
            TaskMessage curr = tmpHead = head.next;                                 //当前头节点是保留的，从头的下一个开始处理
            if (curr == null) {                                 //只有一个头节点
                return;
            }
            while (curr != null) {                      //当前节点不为空
                tmpHead = curr.next;                    //记住当前的下一个
                if (curr.what == type) {                //当前节点类型一致需要删除
                    pre.next = tmpHead;                 //前置的接给后置
                    curr.recycle();                     //回收节点消息
                } else {                                //当前节点不一样,不需要删除
                    pre = curr;
                }
                curr = tmpHead;                         //往后挪一个
            }
        }
    }

    /**
     * 任务消息内容
     */
    public static class TaskMessage {
        /**
         * Head of the free list, linked through next and guarded by poolLock; it has no size
         * limit, so every recycled message is kept.
         */
        public static TaskMessage sPool;
        public static final Object poolLock = new Object();

        public int what;                   // 调用方自己用int来定义消息类型
        public int arg1, arg2, arg3, arg4, arg5;  // 常用整数参数，直接放 避免频繁new obj
        public Object obj;                         // 附带对象
        public TaskMessage next;

        public static TaskMessage obtainSimple(int what, int a1, int a2) {
            return obtainFull(what, a1, a2, 0, 0, 0, null);
        }

        public static TaskMessage obtainWithObj(int what, int a1, Object obj) {
            return obtainFull(what, a1, 0, 0, 0, 0, obj);
        }

        /**
         * Reuses the pool head when there is one and otherwise allocates; every field is
         * overwritten and next is reset, so a reused message carries nothing from its earlier use.
         */
        public static TaskMessage obtainFull(int what, int a1, int a2, int a3, int a4, int a5, Object obj) {
            synchronized (poolLock) {
                TaskMessage tm;
                if (sPool == null) {
                    tm = new TaskMessage();
                } else {
                    tm = sPool;
                    sPool = tm.next;
                    tm.next = null;
                }

                tm.what = what;
                tm.arg1 = a1;
                tm.arg2 = a2;
                tm.arg3 = a3;
                tm.arg4 = a4;
                tm.arg5 = a5;
                tm.obj = obj;

                return tm;
            }
        }

        /**
         * 回收当前TaskMessage
         */
        public void recycle() {
            // Fields are cleared before the lock, so the pool holds no reference to the callback
            // in obj; after this the message must not be used or still be linked in a queue.
            this.next = null;
            this.arg1 = this.arg2 = this.arg3 = this.arg4 = this.arg5 = this.what = 0;
            this.obj = null;

            synchronized (poolLock) {
                if (sPool != null) {
                    this.next = sPool;
                }
                sPool = this;
            }
        }
    }
}
