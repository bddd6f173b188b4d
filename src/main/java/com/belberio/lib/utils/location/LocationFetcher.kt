/*
 * Fetches the device location once and publishes a reverse-geocoded result through locationState.
 * checkPermission passes a callback to the caller's check function. When that callback is told to
 * proceed and both location permissions are granted, it first tries each provider's last known
 * location, and only if none has one does it register a GPS listener, guarded by isRequesting.
 * Either path sends coordinates through emitLocation, which geocodes them and writes the model to
 * locationState. The listener is then unregistered and the flag cleared, so a later call can
 * request again.
 */
package com.belberio.lib.utils.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collect2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 位置获取
 *
 */
public object LocationFetcher {

    const val TAG = "LocationFetcher"
    const val MIN_TIME_MS: Long = 3000
    const val MIN_DISTANCE_M: Float = 1f
    const val UPDATE_COUNT = 1
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts as null and is overwritten by each emitted model; when the geocoder returns no
     * addresses nothing is emitted, so the previous value stays.
     */
    val locationState: MutableStateFlow<LocationModel?> = MutableStateFlow(null)
    /**
     * Set true only by the compareAndSet in checkPermission, and set back to false when a fix
     * arrives, when a cached fix cancels the listener, or when no GPS provider exists.
     */
    private var isRequesting: AtomicBoolean = AtomicBoolean(false)
    /**
     * Non-null only while a GPS registration made by requestLocation is live; the cached-fix path
     * and the listener's own callback both clear it.
     */
    private var activeListener: LocationListener? = null

    /**
     * 检查定位权限
     */
    public fun checkPermission(
        context: Context,
        check: (proceedNext: (allow: Boolean) -> Unit) -> Unit,
    ): LocationFetcher {
        // Nothing happens if the caller passes false or a permission is missing; this is returned
        // without waiting for check to call back.
        check {
            if (it) {
                if (checkPermissionGranted(context)) {
                    try {
                        // A cached fix ends the work here, so no GPS request is made.
                        if (getLastKnownLocationAndRemoveUpdates(context)) {
                            return@check
                        }
                    } catch (e: Throwable) {
                        Logger.error(TAG, "getLocationAndRemoveUpdates failed. " + e.message)
                    }
                    try {
                        // Only the caller that flips the flag from false to true registers a
                        // listener, so overlapping calls do not stack GPS requests.
                        if (isRequesting.compareAndSet(false, true)) {
                            requestLocation(context)
                        }
                    } catch (e: Throwable) {
                        Logger.error(TAG, "getLocationAndRemoveUpdates failed. " + e.message)
                    }
                }
            }
        }
        return this
    }

    private fun emitLocation(context: Context, lat: Double, lon: Double): Flow<LocationModel> {
        return flow {
            // Blocking lookup asking for at most UPDATE_COUNT, that is one, address near the
            // coordinates.
            @Suppress("DEPRECATION")
            val locations = Geocoder(context, Locale("zh", "CN")).getFromLocation(
                lat, lon, UPDATE_COUNT
            )

            // A null or empty result emits nothing at all, unlike the failure path below.
            if (!locations.isNullOrEmpty()) {
                emit(
                    LocationModel(
                        latitude = lat,
                        longitude = lon,
                        locations,
                    )
                )
            }
        }.catch {
            // A geocoder exception still publishes the coordinates, with a null address list.
            Logger.error(TAG, "emitLocation error: ${it.message}", it)
            emit(
                LocationModel(
                    latitude = lat,
                    longitude = lon,
                    null,
                )
            )
        }.onEach {
            Logger.debug(TAG, "emitLocation: $it")
            locationState.value = it
        }.flowOn(Dispatchers.IO)
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocationAndRemoveUpdates(context: Context): Boolean {
        Logger.debug(TAG, "getLocationAndRemoveUpdates")
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Providers are checked in the order the manager lists them, and the first non-null fix
        // wins, whether or not it is the freshest.
        for (provider in locationManager.allProviders) {
            val location = locationManager.getLastKnownLocation(provider)
            if (location != null) {
                Logger.debug(TAG, "getLastKnownLocation: $provider $location")
                emitLocation(context, location.latitude, location.longitude)
                    .collect2(scope)

                // A cached fix also satisfies any GPS request still pending, so that listener is
                // unregistered and the request flag is released.
                activeListener?.also { locationListener ->
                    locationManager.removeUpdates(locationListener)
                    activeListener = null
                    isRequesting.compareAndSet(true, false)
                }
                return true
            } else {
                Logger.debug(TAG, "allProviders provider: $provider - empty location.")
            }
        }
        return false
    }

    private fun checkPermissionGranted(context: Context): Boolean {
        val fineLocationPermissionState = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseLocationPermissionState = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Both permissions are required; a grant of coarse location alone returns false.
        return fineLocationPermissionState && coarseLocationPermissionState
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation(context: Context) {
        Logger.debug(TAG, "requestLocation")
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Reuses a still-registered listener, so a repeat registration replaces it rather than
        // adding a second one.
        val listener = activeListener ?: LocationUpdateListener(context, locationManager)
        // Only GPS is requested; without it the flag is reset so a later call can try again.
        if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, listener
            )
            activeListener = listener
        } else {
            isRequesting.compareAndSet(true, false)
        }
    }

    private class LocationUpdateListener(
        val context: Context,
        val locationManager: LocationManager
    ) : LocationListener {
        override fun onLocationChanged(location: Location) {
            Logger.info(TAG, "onLocationChanged $location")

            emitLocation(
                context,
                location.latitude,
                location.longitude,
            ).collect2(scope)

            // One-shot: the first update unregisters the listener, so MIN_TIME_MS and
            // MIN_DISTANCE_M never throttle a second update.
            locationManager.removeUpdates(this)
            activeListener = null
            isRequesting.compareAndSet(true, false)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        @SuppressLint("MissingPermission")
        override fun onProviderEnabled(provider: String) {
            Logger.warn(TAG, "onProviderEnabled $provider")
            // Retries the cached-fix path; if it finds a fix, it also unregisters this listener.
            getLastKnownLocationAndRemoveUpdates(context)
        }

        override fun onProviderDisabled(provider: String) {
            Logger.warn(TAG, "onProviderDisabled $provider")
        }
    }

}
