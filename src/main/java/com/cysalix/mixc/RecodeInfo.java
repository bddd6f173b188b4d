/*
 * Holds one usage record as strings: device MAC address, start, end and use time, distance,
 * temperature, electricity, hardware type, phone device and SDK platform. Every field except
 * phoneDevice and sdkPlatform has a getter and setter; those two are accessed only through their
 * public fields.
 */
package com.cysalix.mixc;

public class RecodeInfo {

	public String macAddr;

	public String startTime;

	public String endTime;

	public String useTime;

	public String distances;

	public String temperature;

	public String electricity;

	public String hardwareType;


	public String phoneDevice;

	public String sdkPlatform;

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public String getDistances() {
		return distances;
	}

	public void setDistances(String distances) {
		this.distances = distances;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getElectricity() {
		return electricity;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	public String getHardwareType() {
		return hardwareType;
	}

	public void setHardwareType(String hardwareType) {
		this.hardwareType = hardwareType;
	}


	@Override
	public String toString() {
		// Puts phoneDevice first and the other fields in declaration order; a field never set
		// prints as null.
		return "Recode [phoneDevice=" + phoneDevice + ", macAddr=" + macAddr + ", startTime=" + startTime + ", endTime="
				+ endTime + ", useTime=" + useTime + ", distances=" + distances + ", temperature=" + temperature
				+ ", electricity=" + electricity + ", hardwareType=" + hardwareType + ", sdkPlatform=" + sdkPlatform
				+ "]";
	}


}
