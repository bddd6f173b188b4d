package com.cysalix.lib.restful.gson;

import com.cysalix.mixc.sn3;
import com.cysalix.mixc.wh0;
import com.cysalix.mixc.x05;
import com.cysalix.mixc.zt;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

class CustomGsonRequestBodyConverter<T> implements wh0<T, x05> {
    /**
     * The declared charset must match UTF_8 used for the writer below. Change both together.
     */
    private static final sn3 MEDIA_TYPE = sn3.j("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public x05 convert(T value) throws IOException {
        zt buffer = new zt();
        Writer writer = new OutputStreamWriter(buffer.F1(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the chars buffered in the writer into the buffer. Reading the bytes
        // before this could drop the tail of the JSON.
        jsonWriter.close();
        return x05.create(MEDIA_TYPE, buffer.o1());
    }
}
