/*
 * Base for step sources: subclasses register themselves with the SensorManager in startListening
 * and report counts through StepListener. setStepListener triggers reRegister, which builds the
 * manager from the stored context, so setContext must come first.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jalbemex.location.utils.SensorUtil;

public abstract class StepSensorBase implements SensorEventListener {

	public abstract void startListening();
	
	public abstract void stopListening();	
	
	protected SensorManager sensorManager;
	
	protected boolean registered = false;
	
	/**
	 * Static, so every subclass instance adds to and reads one shared count.
	 */
	protected static int totalSteps = 0;
	
	protected static  int lastTotalSteps = 0;
	
	protected static  int stepDelta = 0;
	
	protected StepListener listener;
	
	private Context context;
	
	public StepSensorBase(){
	}
	
	public void setContext(Context context){
		this.context = context;
	}
	
	public void setStepListener(StepListener listener){
		this.listener = listener;
		reRegister();
	}
	
	/**
	 * Re-acquires the sensor manager and registers the listener; returns whether registration succeeded
	 * */
	public boolean reRegister(){
		if(sensorManager != null){
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
		// Any earlier registration is dropped above, so the listener is never registered twice.
		sensorManager = SensorUtil.getInstance().getSensorManager(context);
		startListening();
		return registered;
	}
		
	public interface StepListener {
		public void onStepChanged(int numSteps);
	}

}
