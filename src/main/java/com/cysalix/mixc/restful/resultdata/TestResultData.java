/*
 * Exposes ten public fields with no accessors, state as an int and the rest as strings, so callers
 * read and assign them directly without any checks.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class TestResultData extends BaseRestfulResultData {
	
	public int state;
	
	public String source;
	
	public String sourceID;
	
	public String sourceType;
	
	public String sourceSrc;
	
	public String imgSrc;
	
	public String title;
	
	public String description;
	
	public String durationTime;
	
	public String time;
}
