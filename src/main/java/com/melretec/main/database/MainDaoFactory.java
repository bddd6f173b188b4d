/*
 * Keeps one lazily created, process-wide MainDaoFactory through the same double-checked locking
 * used for the database; it holds no state beyond that instance and a log tag.
 */
package com.melretec.main.database;

public class MainDaoFactory {
    private static String TAG = "MainDaoFactory";
    private static volatile MainDaoFactory mDaoFactory;



    // 多线程创建
    public static MainDaoFactory newInstance() {
        // 双重检查锁定模式,只有在第一次创建时才会加锁,提高性能
        if (mDaoFactory == null) {
            // 加锁，保证只创建一次
            synchronized (MainDaoFactory.class) {
                // 再次检查是否为空
                if (mDaoFactory == null) {
                    // 创建单例对象
                    mDaoFactory = new MainDaoFactory();
                }
            }
        }
        return mDaoFactory;
    }

}
