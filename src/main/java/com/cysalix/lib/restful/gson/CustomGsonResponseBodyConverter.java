/*
 * Parses a response body into the declared type. When parsing fails for a BaseResultData subclass,
 * it returns a new instance of that class with code -10086 and a fixed user-facing message instead
 * of throwing.
 */
package com.cysalix.lib.restful.gson;

import com.cysalix.lib.restful.result.BaseResultData;
import com.cysalix.lib.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private Class<T> tClass;

    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Class classType) {
        this.gson = gson;
        this.adapter = adapter;
        this.tClass = classType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = null;
            try {
                result = adapter.read(jsonReader);
            } catch (Exception e) {
                if (BaseResultData.class.isAssignableFrom(tClass)) {
                	BaseResultData data;
					try {
						// The fallback needs an accessible no-argument constructor; if creating
						// the instance fails, the original parse exception is rethrown instead.
						data = (BaseResultData) tClass.newInstance();
						LogUtil.e(" conver err class:" + tClass + " " + e.toString());
						
						data.setCode(-10086);
						data.setMessage("数据错误，请稍后重试");
						
						return (T) data;
					} catch (Exception e1) {
						throw e;
					}
                 
                } else {
                    throw e;
                }
            }
            // This check sits outside the fallback, so trailing content after a well-formed value
            // still throws rather than producing an error result.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on every path, including the early fallback return.
            value.close();
        }
    }
}
