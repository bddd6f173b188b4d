/*
 * Holds one SLF4J marker factory, chosen once when the class loads. It is bound through
 * StaticMarkerBinder, with DefaultMarkerFactory as the fallback, and getMarker and createMarker
 * forward to it.
 */
package com.cysalix.mixc;

import org.slf4j.Marker;
import org.slf4j.impl.StaticMarkerBinder;

public class MarkerFactoryHolder {
    public static IMarkerFactory markerFactory = null;

    static {
        try {
            markerFactory = bindMarkerFactory();
        } catch (NoClassDefFoundError ncde) {
            // A missing binder class falls back to the default factory. Any other exception is
            // only reported and leaves markerFactory null, so later getMarker or createMarker
            // calls throw NullPointerException.
            markerFactory = new DefaultMarkerFactory();
        } catch (Exception e) {
            String msg = "Unexpected failure while binding MarkerFactory";
            Slf4jReporter.report(msg, e);
        }
    }

    public static IMarkerFactory bindMarkerFactory() throws NoClassDefFoundError {
        try {
            return StaticMarkerBinder.getSingleton().getMarkerFactory();
        } catch (NoSuchMethodError e) {
            // Falls back to the SINGLETON field when the binder has no getSingleton() method.
            return StaticMarkerBinder.SINGLETON.getMarkerFactory();
        }
    }

    public static Marker getMarker(String name) {
        return markerFactory.getMarker(name);
    }

    public static IMarkerFactory getMarkerFactory2() {
        return markerFactory;
    }

    public static Marker createMarker(String name) {
        return markerFactory.createMarker(name);
    }
}
