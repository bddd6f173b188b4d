/*
 * Lazily creates one shared stream handler that pushes maps to Dart over an EventChannel. register
 * attaches it to a named channel on the held Flutter engine. When Dart starts listening, the sink
 * is stored, and cancelling clears it; send drops data while no sink is held.
 */
package com.cysalix.mixc;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public class FlutterEventStream implements EventChannel.StreamHandler {
    public static final String EVENT_TYPE_KEY = "eventType";
    public static final int TYPE_START = 1;
    public static final int TYPE_STOP = 2;
    public volatile static FlutterEventStream eventStream;
    public EventChannel.EventSink eventSink;

    /**
     * Double-checked locking on the volatile field ensures that only one instance is created
     * across threads.
     */
    public static FlutterEventStream getInstance() {
        if (eventStream == null) {
            synchronized (FlutterEventStream.class) {
                if (eventStream == null) {
                    eventStream = new FlutterEventStream();
                }
            }
        }
        return eventStream;
    }

    public void register(String channelKey){
        EventChannel eventChannel = new EventChannel(FlutterEngineHolder.getInstance().getEngine().getDartExecutor(),
                channelKey);
        eventChannel.setStreamHandler(this);
    }

    public void send(Map<String,Object> data){
        if( eventSink != null ) {
            eventSink.success(data);
        }
    }
    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

}
