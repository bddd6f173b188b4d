/*
 * Gives one static entry point to Gson. Every method here delegates to a single shared Gson with
 * default settings, so strings, Readers and JsonReaders are all read and written the same way.
 */
package com.solrotro.parking.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
	
	/**
	 * The JVM initialises this holder, and so creates the Gson, only on the first access to its
	 * static field, which happens in create(). Class initialisation makes that creation happen
	 * only once.
	 */
	public static class GsonHolder {
		private static Gson gson = new Gson();

		private GsonHolder() {}
	}

	private static Gson create() {
		return GsonHolder.gson;
	}

	public static <T> T fromJson(String str, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(str, classOfT);
	}

	public static String toJson(Object object) {
		return create().toJson(object);
	}

	/**
	 * Type overloads exist for generic targets such as a List of entities, which a Class object
	 * cannot describe. Callers usually build these with a Gson TypeToken.
	 */
	public static <T> T fromJson(String type, Type metaType) {
		return create().fromJson(type, metaType);
	}

	public static String toJson(Object obj, Type type) {
		return create().toJson(obj, type);
	}

	public static <T> T fromJson(JsonReader jr, Type type) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(jr, type);
	}

	public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
		return create().fromJson(json, classOfT);
	}

	public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(json, typeOfT);
	}
}
