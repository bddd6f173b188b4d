/*
 * Turns a stream of MotionEvents into map gestures (pan, zoom, rotate, pitch, single tap, double
 * tap and long press) and reports each through OnTouchChangeListener. onTouch updates the
 * reference points and flags on the caller's thread. Two timer threads are started from onTouch: a
 * long-press check after 800 ms and a double-tap decision after 200 ms. They read those same
 * fields and post results as messages. Every callback is delivered by TouchHandler on the looper
 * of the thread that built the controller, with codes 0 pitch, 1 zoom, 2 rotate, 3 move, 4 double
 * tap, 5 long press and 6 single tap.
 */
package com.jalbemex.frm.nmap.utils;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.lang.ref.WeakReference;

/**
 * <p>Title: TouchControler</p>
 *
 * <p>Description:地图触摸控制（多点触控支持）</p>
 *
 */
public class TouchControler {
	/**
	 * TouchHandler drops every message while this is null.
	 */
	private Context context;
	/**
	 * May be null; each handler case checks it before calling.
	 */
	private OnTouchChangeListener listener; // 触摸监听事件

	/**
	 * Reference position that pan, tap and long-press measure against, and the first finger's last
	 * reported position during two-finger gestures.
	 */
	private PointF firstPoint = new PointF(); // 第一点
	private PointF secondPoint = new PointF(); // 第二点

	/**
	 * 检测移动速度
	 */
	private VelocityTracker velocityTracker = null;
	/**
	 * 最后抬起时间
	 */
	private long lastUpTime = 0;
	/**
	 * 是否在等待双击
	 */
	private boolean waitingDoubleTap = false;
	/**
	 * 记录手指按下时间
	 */
	private long lastDownTime = 0;
	/**
	 * 是否移动过
	 */
	private boolean moved = false;
	/**
	 * 是否单指
	 */
	private volatile boolean singlePointer=true;

	/**
	 * Set by a fired LongPressTask; it makes ACTION_UP skip tap detection for that press.
	 */
	private volatile boolean longPressed = false;

	/**
	 * Incremented for each new press, so a sleeping LongPressTask with an older id knows a newer
	 * press replaced it and stays silent.
	 */
	private volatile int pressId = 0;

	/**
	 * handler
	 */
	private Handler handler;

	public class LongPressTask implements Runnable {

		private final int id;

		/**
		 * This runs on the thread that creates the task, inside ACTION_DOWN, so the id is taken
		 * before the timer thread starts.
		 */
		public LongPressTask() {
			longPressed = false;
			id = ++pressId;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Fires only if the finger has not panned, lifted, been joined by another finger or
			// been cancelled, since each of those clears singlePointer.
			if (singlePointer && id == pressId) {
				longPressed = true;
				Message msg = handler.obtainMessage(5);
				Bundle bl = new Bundle();
				bl.putFloat("x", firstPoint.x);
				bl.putFloat("y", firstPoint.y);
				msg.setData(bl);
				msg.sendToTarget();
			}
		}

	}

	public class DoubleTapTask implements Runnable {

		private DoubleTapTask() {
		}

		@Override
		public void run() {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Decides between double and single tap from when the last finger lifted. A second tap
			// lifting 150 ms after the first gives 200 - 150 = 50, which is under 100, so code 4
			// is sent. With no second tap, the gap is about 200 ms, so code 6 is sent.
			if (waitingDoubleTap)
				if (System.currentTimeMillis() - lastUpTime < 100L) {
					Message msg = handler.obtainMessage(4);
					Bundle bl = new Bundle();
					bl.putFloat("x", firstPoint.x);
					bl.putFloat("y", firstPoint.y);
					msg.setData(bl);
					msg.sendToTarget();
				} else {
					Message msg = handler.obtainMessage(6);
					Bundle bl = new Bundle();
					bl.putFloat("x", firstPoint.x);
					bl.putFloat("y", firstPoint.y);
					msg.setData(bl);
					msg.sendToTarget();
				}
			waitingDoubleTap = false;
		}

	}

	public static class TouchHandler extends Handler {

		/**
		 * Held weakly so that queued messages do not keep the controller alive; messages that
		 * arrive after it is collected are ignored.
		 */
		WeakReference<TouchControler> controllerRef;

		/**
		 * 初始化触摸
		 * @param controler TouchControler
		 */
		public TouchHandler(TouchControler controler) {
			controllerRef = new WeakReference<TouchControler>(controler);
		}

		@Override
		public void handleMessage(Message msg) {
			TouchControler controller = controllerRef.get();
			if (controller != null) {
				if (controller.context != null) {
					switch (msg.what) {
						case 0: { // 倾斜
							float dst = msg.getData().getFloat("dst");
							if (controller.listener != null) {
								controller.listener.onPitch(dst);
							}
							break;
						}
						case 1: { // 缩放
							float x = msg.getData().getFloat("x");
							float y = msg.getData().getFloat("y");
							float dst = msg.getData().getFloat("dst");
							if (controller.listener != null) {
								controller.listener.onZoom(new PointF(x, y), dst);
							}
							break;
						}
						case 2: { // 旋转
							float x = msg.getData().getFloat("x");
							float y = msg.getData().getFloat("y");
							float angle = msg.getData().getFloat("angle");
							if (controller.listener != null) {
								controller.listener.onRotate(new PointF(x, y), angle);
							}
							break;
						}
						case 3: {
							float startx = msg.getData().getFloat("start-x");
							float starty = msg.getData().getFloat("start-y");
							float endx = msg.getData().getFloat("end-x");
							float endy = msg.getData().getFloat("end-y");
							float xvel = msg.getData().getFloat("xvel");
							float yvel = msg.getData().getFloat("yvel");
							if (controller.listener != null) {
								controller.listener.onMove(new PointF(startx, starty),
										new PointF(endx, endy), xvel, yvel);
							}
							break;
						}
						case 4: {
							float x = msg.getData().getFloat("x");
							float y = msg.getData().getFloat("y");
							if (controller.listener != null) {
								controller.listener.onDoubleTap(x, y);
							}
							break;
						}

						case 5: {
							float x = msg.getData().getFloat("x");
							float y = msg.getData().getFloat("y");
							if (controller.listener != null) {
								controller.listener.onLongClick(x, y);
							}
							break;
						}
						case 6: {
							float x = msg.getData().getFloat("x");
							float y = msg.getData().getFloat("y");
							if (controller.listener != null) {
								controller.listener.onSingleTap(x, y);
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 初始化触摸数据
	 * @param context 上下文
	 * @param listener 监听者
	 */
	public TouchControler(Context context, OnTouchChangeListener listener) {
		this.context = context;
		this.listener = listener;

		handler = new TouchHandler(this);
	}

	/**
	 * 触摸处理
	 * @param event 触摸事件
	 */
	public void onTouch(MotionEvent event) {
		// The order of events matters: ACTION_DOWN must come first, because single-finger moves
		// use the velocity tracker it creates.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			moved = false;
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			if (firstPoint == null)
				firstPoint = new PointF();

			firstPoint.set(event.getX(), event.getY());

			// During a pending double tap, the second press keeps the first press's down time.
			if (!waitingDoubleTap) {
				lastDownTime = System.currentTimeMillis();
			}
			singlePointer=true;

			new Thread(new LongPressTask()).start();

			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (event.getPointerCount() > 1) { // 多点
				PointF p1 = new PointF(event.getX(0), event.getY(0));
				PointF p2 = new PointF(event.getX(1), event.getY(1));
				if (firstPoint == null) {
					firstPoint = new PointF();
					firstPoint.set(p1);
				} else {
					if (secondPoint == null) {
						secondPoint = new PointF();
						secondPoint.set(p2);
					} else {
						// Each finger's vertical travel is measured since the last emitted
						// gesture; the references only move when a gesture is sent, so small
						// motions add up across events.
						float st = p1.y - firstPoint.y;
						float et = p2.y - secondPoint.y;
						if ((st > 40 && et > 40) || (st < -40 && et < -40)) { // 倾斜
							Message msgMessage = handler.obtainMessage(0);
							Bundle bundle = new Bundle();
							// For example, both fingers moving 50 px down gives a pitch value of
							// 5.
							bundle.putFloat("dst", et / 10);
							msgMessage.setData(bundle);
							msgMessage.sendToTarget();
							firstPoint.set(p1);
							secondPoint.set(p2);

						} else { // 缩放
							float od = distance(firstPoint, secondPoint); // 原有距离
							float nd = distance(p1, p2); // 最新距离
							float dst = nd - od;
							if (dst > 40 || dst < -40) {
								PointF originPoint = midpoint(p1, p2);
								Message msgMessage = handler.obtainMessage(1);
								Bundle bundle = new Bundle();
								bundle.putFloat("x", originPoint.x);
								bundle.putFloat("y", originPoint.y);
								// The ratio carries the sign of the change: a spread going from
								// 200 to 250 px sends 1.25, and a pinch going from 250 to 200
								// sends -0.8.
								bundle.putFloat("dst", (nd / od * Math.signum(dst)));
								msgMessage.setData(bundle);
								msgMessage.sendToTarget();
								firstPoint.set(p1);
								secondPoint.set(p2);
							} else { // 旋转
								PointF originPoint = midpoint(p1, p2);
								PointF headLine = new PointF(secondPoint.x - firstPoint.x,
										secondPoint.y - firstPoint.y);
								PointF endLine = new PointF(p2.x - p1.x, p2.y - p1.y);
								double angle = angleBetween(headLine, endLine);
								// Rotation is reported only beyond 2 degrees, signed by direction,
								// and is measured between the finger-to-finger vectors before and
								// after the move.
								if (angle < -2 || angle > 2) {
									Message msgMessage = handler.obtainMessage(2);
									Bundle bundle = new Bundle();
									bundle.putFloat("x", originPoint.x);
									bundle.putFloat("y", originPoint.y);
									bundle.putFloat("angle", (float) angle);
									msgMessage.setData(bundle);
									msgMessage.sendToTarget();
									firstPoint.set(p1);
									secondPoint.set(p2);
								}
							}
						}
					}
				}
			} else {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				PointF p = new PointF(event.getX(), event.getY());
				float dst = distance(p, firstPoint);
				// A 30 px threshold starts a pan. After that, firstPoint follows the finger, so
				// each move message covers at least 30 px, with velocity in pixels per second.
				if (dst >= 30) {
					moved = true;
					singlePointer = false;
					Message msgMessage = handler.obtainMessage(3);
					Bundle bundle = new Bundle();
					bundle.putFloat("start-x", firstPoint.x);
					bundle.putFloat("start-y", firstPoint.y);
					bundle.putFloat("end-x", p.x);
					bundle.putFloat("end-y", p.y);
					bundle.putFloat("xvel", velocityTracker.getXVelocity());
					bundle.putFloat("yvel", velocityTracker.getYVelocity());
					msgMessage.setData(bundle);
					msgMessage.sendToTarget();
					firstPoint.set(p);
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			// Stops any pending long-press task from firing after the finger lifts.
			singlePointer = false;
			if (longPressed) {
				lastUpTime = System.currentTimeMillis();
			} else {
				if (!moved) {
					PointF p = new PointF(event.getX(), event.getY());
					float dst = distance(p, firstPoint);
					// Counts as a tap only if the finger never started a pan and lifted within 15
					// px of where it was pressed.
					if (dst < 15) {
						firstPoint.set(p.x, p.y);
						if (!waitingDoubleTap) {
							// A press shorter than 300 ms may be the first half of a double tap,
							// so the decision is left to DoubleTapTask. A longer press is sent at
							// once as a single tap.
							if (System.currentTimeMillis() - lastDownTime < 300) {
								waitingDoubleTap = true;
								new Thread(new DoubleTapTask()).start();
							} else {
								waitingDoubleTap = false;
								Message msg = handler.obtainMessage(6);
								Bundle bl = new Bundle();
								bl.putFloat("x", firstPoint.x);
								bl.putFloat("y", firstPoint.y);
								msg.setData(bl);
								msg.sendToTarget();
							}
						}
					}
				}
				// Recorded after any tap handling; on a second tap this is the time DoubleTapTask
				// compares against.
				lastUpTime = System.currentTimeMillis();
			}
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: { // 多点
			// Adding a finger cancels any pending tap or long-press outcome. It also resets both
			// references to the first two pointers, so the first multi-touch move compares against
			// where they landed.
			longPressed = false;
			moved = false;
			waitingDoubleTap = false;
			singlePointer = false;
			if (firstPoint == null) {
				firstPoint = new PointF();
			}
			firstPoint.set(event.getX(0), event.getY(0));
			if (secondPoint == null) {
				secondPoint = new PointF();
			}
			secondPoint.set(event.getX(1), event.getY(1));
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			// When the finger at index 0 lifts, the remaining finger was tracked in secondPoint,
			// so its position becomes the new single-finger reference.
			if (event.getActionIndex() == 0) { // 抬起前的第一个手指
				if (firstPoint != null && secondPoint != null) {
					firstPoint.set(secondPoint.x, secondPoint.y);
				}
			}
			// Marks the gesture as moved so that lifting the last finger is not treated as a tap.
			moved = true;
			longPressed = false;
			// Cleared so that the next two-finger move stores the new second position before
			// measuring any change. This case falls through into default, which only breaks.
			secondPoint = null;
		}
		default:
			break;
		case MotionEvent.ACTION_CANCEL: {
			// A cancelled gesture must not end in a long press, so the pending task is silenced.
			singlePointer = false;
			break;
		}
		}
	}

	/**
	 * 两点距离
	 * @param p1 点1
	 * @param p2 点2
	 * @return 两点距离
	 */
	private static float distance(PointF p1, PointF p2) {
		float x = p2.x - p1.x;
		float y = p2.y - p1.y;
		// Euclidean distance in pixels, for example (0,0) to (3,4) gives 5.
		return (float) Math.sqrt((x * x + y * y));
	}

	/**
	 * 求中点
	 * @param p1 点1
	 * @param p2 点2
	 * @return 中点
	 */
	private static PointF midpoint(PointF p1, PointF p2) {
		return new PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
	}

	/**
	 * 点积
	 * @param v1 向量1
	 * @param v2 向量2
	 * @return 点积
	 */
	private static double dotProduct(PointF v1, PointF v2) {
		return v1.x * v2.x + v1.y * v2.y;
	}

	/**
	 * 向量角
	 * @param v1 向量1
	 * @param v2 向量2
	 * @return 向量角
	 */
	private double angleBetween(PointF v1, PointF v2) {
		double sign = crossProduct(v1, v2);
		double dot = dotProduct(v1, v2);
		// atan2 of the cross and dot products gives the signed angle from v1 to v2 in the range
		// -180 to 180 degrees, for example (1,0) to (0,1) gives 90.
		return Math.toDegrees(Math.atan2(sign, dot));
	}

	/**
	 * 向量叉积
	 * @param v1 向量1
	 * @param v2 向量2
	 * @return 叉积
	 */
	private static float crossProduct(PointF v1, PointF v2) {
		return (v1.x * v2.y - v1.y * v2.x);
	}

	/**
	 * <p>Title: OnTouchChangeListener</p>
	 *
	 * <p>Description: 触摸监听接口</p>
	 *
	 */
	public interface OnTouchChangeListener {
		/**
		 * 移动事件
		 * @param startPointF 起始点
		 * @param endPointF 结束点
		 * @param xvel X方向速度
		 * @param yvel Y方向速度
		 */
		void onMove(PointF startPointF, PointF endPointF, float xvel, float yvel);

		/**
		 * 缩放事件
		 * @param pointF 触摸点
		 * @param ratio 缩放系数
		 */
		void onZoom(PointF pointF, float ratio);

		/**
		 * 旋转事件
		 * @param pointF 触摸点
		 * @param angle 旋转角度
		 */
		void onRotate(PointF pointF, float angle);

		/**
		 * 倾斜事件
		 * @param ratio 倾斜系数
		 */
		void onPitch(float ratio);

		/**
		 * 双击事件
		 * @param x X轴
		 * @param y Y轴
		 */
		void onDoubleTap(float x, float y);

		/**
		 * 长按事件
		 * @param x X轴
		 * @param y Y轴
		 */
		void onLongClick(float x, float y);

		/**
		 * 单点事件
		 * @param x X轴
		 * @param y Y轴
		 */
		void onSingleTap(float x, float y);
	}

}
