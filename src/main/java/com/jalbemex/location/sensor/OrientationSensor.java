/*
 * Delivers device orientation to one registered callback, computed from accelerometer and
 * magnetometer readings at game rate. setContext must be called before setOrientationListener,
 * because setting the listener registers for both sensors at once using that context. Each event
 * replaces the stored reading of its type. Then a fresh rotation matrix and orientation array are
 * computed and passed to the callback, with the azimuth as whole degrees from 0 to 359.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {
	
	private static final String TAG = "OrientSensor";
	private static OrientationSensor instance;
	
	private SensorManager sensorManager;
	private Context context;
	private OrientationListener orientationListener;
	float[] accelerometerValues = new float[3];
    float[] magneticValues = new float[3];	
	
	public static synchronized OrientationSensor getInstance(){
		if(instance==null){
			instance = new OrientationSensor();
		}
		return instance;
	}
	
	/**
	 * Returns false if either registration fails; registerListener returns false, for example,
	 * when getDefaultSensor finds no sensor of that type.
	 */
	public Boolean registerSensors(){
		Boolean result = true;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(!sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME)){
		    result = false;
		}
		if(!sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),SensorManager.SENSOR_DELAY_GAME)){
			result = false;
		}		
		return result;	
	}
	
	public void unregisterSensors(){
		// Removes this listener from every sensor in one call.
		sensorManager.unregisterListener(this);	
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		 if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){            
			 accelerometerValues = event.values.clone();
		    }else if(event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){          
		    	magneticValues = event.values.clone();
		 }
		  // New arrays are made on each event, so the array given to the callback is never
		  // overwritten by a later event.
		  float[] values = new float[3];
          float[] R = new float[9];
          if (!SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues)) {
        	  return;
          }
    	  SensorManager.getOrientation(R, values);
    	  // azimuth truncated to whole degrees
    	  values[0] = (int) Math.toDegrees(values[0]);
    	  // The cast cuts toward zero before the sign check, so -0.7° becomes 0 rather than 359,
    	  // while -90.4° becomes -90 and then 270.
    	  if (values[0] < 0) {
    		  values[0] += 360;
		}
    	  orientationListener.onOrientationChanged(values);		
	}
	
	public interface OrientationListener{  
	    public void onOrientationChanged(float[] values);
	} 
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * Registering the sensors happens here, so setContext must already have been called.
	 */
	public void setOrientationListener(OrientationListener listener){
		this.orientationListener = listener;
		this.registerSensors();
	}
}
