/*
 * Hosts a shop-map web page in a WebView and feeds it beacon scan results and the device's compass
 * heading. onCreate builds the page URL, exposes a share bridge to the page's JavaScript, sets up
 * the beacon manager and registers a Bluetooth state receiver. onResume and onPause work as a
 * pair: the beacon manager's g() against h(), sensor registration against unregistration, and wake
 * lock acquire against release. The sensor listener keeps the latest azimuth in a shared field.
 * Each beacon scan callback stamps that azimuth onto the filtered beacons and pushes them to the
 * page as JSON.
 */
package com.cysalix.mixc.activity.shopmap;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalvania.sdk.ZalvaNia;
import com.zalvania.sdk.d;
import com.zalvania.sdk.e;
import com.zalvania.sdk.k;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.BeaconScanCallback;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.utils.PublicMethod;
import com.google.gson.Gson;
import com.umeng.so.model.ShareContentModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThirdPartShopMapActivity extends Activity {
	private static final String shareDialogTag = "tag_share_choose_dialog_fragment";

	/**
	 * A scanned beacon is sent to the page only if its UUID matches this value, ignoring case, and
	 * its v() equals one of the two majors below; the output always carries this string, not the
	 * scanned one.
	 */
	private static final String beaconUuid = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
	private static final int majorPrimary = 10104;
	private static final int majorSecondary = 10082;
	private static final String navUrl = "https://shopmap.example/nav?app=1";

	private e beaconManager = new e();

	private BluetoothAdapter bluetoothAdapter = null;

	/**
	 * Distances use six decimals, so 2.5 becomes "2.500000"; headings use four, so 90 becomes
	 * "90.0000".
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("0.000000");
	private DecimalFormat degreeFormat = new DecimalFormat("0.0000");
	private Gson gson = new Gson();

	private SensorManager sensorManager = null;
	private Sensor orientationSensor = null;
	private Sensor accelerometer = null;
	private Sensor magnetometer = null;
	/**
	 * Each array stays null until its sensor has reported once, and the heading is computed only
	 * after both have arrived.
	 */
	private float[] accelerometerValues = null;
	private float[] magnetometerValues = null;
	private float[] rotationMatrix = new float[9];
	private float[] orientationAngles = new float[3];
	/**
	 * Written by the sensor listener and read by the beacon callback, so each batch carries the
	 * latest heading, or 0.0 if no sensor pair has arrived yet.
	 */
	private double azimuth = 0.0;

	private WebView webView = null;

	private PowerManager.WakeLock wakeLock = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirdpart_shopmap);

		Intent intent = getIntent();
		// The query grows in a fixed order: an id of "A12" gives ...nav?app=1&poiId=A12&click=1. A
		// missing or empty id skips poiId, and the result then goes through
		// PublicMethod.addBaseParams.
		String url = navUrl;
		if (intent.hasExtra("id")) {
			String poid = intent.getStringExtra("id");
			if (!TextUtils.isEmpty(poid)) {
				url += "&poiId=" + poid;
			}
		}
		url += "&click=1";
		url = PublicMethod.addBaseParams(url);

		webView = (WebView) findViewById(R.id.webView);
		// The bridge is registered under the name zs before loadUrl, so it exists when the page
		// first runs; JavaScript must be enabled for it and for the evaluateJavascript calls in
		// the beacon callback.
		webView.addJavascriptInterface(shareBridge, "zs");
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

		beaconManager.a(1);
		// This listener's list callback is the path by which beacon batches reach the page.
		beaconManager.a(beaconListener);
		beaconManager.b(3000L);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		bluetoothAdapter = beaconManager.c();
		IntentFilter bleFilter = new IntentFilter();
		bleFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// The receiver is registered once for the activity's lifetime and removed in onDestroy, so
		// Bluetooth changes are handled even while the activity is paused.
		registerReceiver(bluetoothStateReceiver, bleFilter);
	}

	/**
	 * 地图跳转
	 *
	 * @param context context
	 */
	public static void gotoThirdPartShopMapActivity(Context context, String id) {
		// onCreate turns this extra into the poiId parameter; a null or empty id opens the map
		// without one.
		Intent intent = new Intent(context, ThirdPartShopMapActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
		unregisterReceiver(bluetoothStateReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		beaconManager.h();
		sensorManager.unregisterListener(sensorListener);
		// onResume creates a new wake lock each time, so it is released and cleared here to keep
		// acquire and release paired.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		beaconManager.g();
		// The azimuth needs readings from both the accelerometer and the magnetometer, so both
		// register at game rate.
		sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
		// This runs on every resume, so the prompt appears again each time the activity returns
		// while Bluetooth is absent or off.
		checkBluetooth();

		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// Keeps the screen on and bright while the activity is in the foreground; ON_AFTER_RELEASE
		// lets the screen stay on briefly after the release in onPause.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "screen_on");
		wakeLock.acquire();
	}

	private void checkBluetooth() {
		final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Without an adapter the dialog only informs the user; for a disabled adapter, the confirm
		// button also turns Bluetooth on.
		if (bluetoothAdapter == null) {
			final PromptDialog dialog = new PromptDialog(this);
			dialog.setContent(R.string.not_has_bluetooth)
					.showSureBtn(R.string.confirm, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					})
					.show();
		} else if (!bluetoothAdapter.isEnabled()) {
			final PromptDialog dialog = new PromptDialog(this);
			dialog.setContent(R.string.open_bluetooth)
					.showSureBtn(R.string.confirm, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							bluetoothAdapter.enable();
						}
					})
					.show();
		}
	}

	private String readAssetFile(String filename) {
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();
		try {
			reader = new BufferedReader(new InputStreamReader(getAssets().open(filename), "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return builder.toString();
	}

	private BeaconScanCallback beaconListener = new BeaconScanCallback() {
		@Override
		public void a(ZalvaNia zalvaNia) {

		}

		@Override
		public void b(ZalvaNia zalvaNia) {

		}

		@Override
		public void a(ArrayList<ZalvaNia> list) {
			// A batch with no matching entries still reaches the page, as {"beacons":[]}.
			ArrayList<BeaconData> data = new ArrayList<BeaconData>();
			for (ZalvaNia beacon : list) {
				// An entry is kept only if its y() lies strictly between -80 and 0: -65 passes,
				// while -80 and 0 fail.
				if (beaconUuid.equalsIgnoreCase(beacon.q()) && (majorPrimary == beacon.v() || majorSecondary == beacon.v()) && beacon.y() < 0 && beacon.y() > -80) {
					data.add(new BeaconData(beacon, azimuth));
				}
				// The loop stops at the first entry, matched or not, whose y() is -80 or lower, or
				// once four beacons are kept, so at most four reach the page.
				if (beacon.y() <= -80 || data.size() >= 4) {
					break;
				}
			}

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("beacons", data);
			// Gson's output is passed as a literal argument to the page's
			// on_zalvania_beacon_search function; the null callback discards its return value.
			webView.evaluateJavascript("javascript:on_zalvania_beacon_search(" + gson.toJson(map) + ")", null);
		}

		@Override
		public void a(d newDist) {

		}
	};

	/**
	 * Gson writes these public fields as each beacon's JSON entry; distance, rssi, type and
	 * heading go out as strings, while major and minor go out as numbers.
	 */
	class BeaconData {
		public String uuid;
		public int major;
		public int minor;
		public String distance;
		public String rssi;
		public String type;
		public String heading;

		public BeaconData(ZalvaNia beacon, double azimuth) {
			this.uuid = beaconUuid;
			this.type = "1";
			this.heading = "0";
			this.major = beacon.v();
			this.minor = beacon.w();
			// distance is the value k.a returns for this beacon, formatted to six decimals.
			this.distance = distanceFormat.format(k.a(beacon));
			this.rssi = String.valueOf(beacon.y());
			// heading is the azimuth captured when the batch was built, so -45.5 gives "-45.5000".
			this.heading = degreeFormat.format(azimuth);
		}
	}

	private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case BluetoothAdapter.ACTION_STATE_CHANGED:
					// A missing state extra reads as 0, which matches neither case; intermediate
					// states such as turning on are ignored as well.
					int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
					switch (state) {
						case BluetoothAdapter.STATE_ON:
							beaconManager.g();
							break;
						case BluetoothAdapter.STATE_OFF:
							beaconManager.h();
							break;
					}
					break;
			}
		}
	};

	private SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Events from any other sensor type return early without recomputing the heading.
			switch (event.sensor.getType()) {
				case Sensor.TYPE_ACCELEROMETER:
					accelerometerValues = event.values;
					break;

				case Sensor.TYPE_MAGNETIC_FIELD:
					magnetometerValues = event.values;
					break;

				default:
					return;
			}

			if (accelerometerValues != null && magnetometerValues != null) {
				// The rotation matrix built from the gravity and magnetic readings feeds
				// getOrientation, whose first angle is the azimuth in radians, from -π to π.
				SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
				SensorManager.getOrientation(rotationMatrix, orientationAngles);

				// A value of 1.5708 radians becomes about 90.0 degrees, and that is what the next
				// beacon batch carries.
				azimuth = Math.toDegrees(orientationAngles[0]);
				String azimuthStr = Math.toDegrees(azimuth) + ",";
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private void reserved() {
	}

	private Object shareBridge = new Object() {
		@JavascriptInterface
		public void share(String param) {
			// Bridge calls arrive off the UI thread, so parsing and the share UI are posted with
			// runOnUiThread.
			final String json = param;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d("TAG", "share: " + json);
					try {
						// The payload must be a JSON object with the keys title, imgUrl, desc and
						// link; bad JSON or any missing key throws, and a toast is shown instead
						// of sharing.
						JSONObject jo = new JSONObject(json);
						String title = jo.getString("title");
						String imgUrl = jo.getString("imgUrl");
						String desc = jo.getString("desc");
						String link = jo.getString("link");
						doShare(link, desc, imgUrl, title);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(ThirdPartShopMapActivity.this, "无法解析分享数据: " + e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}

		protected void doShare(String link, String desc, String imgUrl, String title) {
			ShareContentModel model = new ShareContentModel();
			model.a(link);
			model.b(desc);
			model.d(imgUrl);
			model.c(title);

			// A new ShareHelper bound to this activity is built for each share.
			ShareHelper shareHelper = new ShareHelper(ThirdPartShopMapActivity.this);
			shareHelper.share(model);
		}
	};
}
