/*
 * Runs fingerprint authentication through FingerprintManagerCompat and forwards each outcome to a
 * caller's callback, which may be null at every step. Three checks run in order, hardware, a
 * secure keyguard, then enrolled fingerprints, and the first one that fails reports its own
 * callback method and returns without starting a scan. When all pass, onStart fires and
 * authentication begins with a new CancellationSignal held in a static field, which cancel uses to
 * stop the attempt.
 */
package com.cysalix.mixc;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

public class FingerprintHelper {
    /**
     * Shared by all calls and replaced by each authenticate call that passes the checks, so cancel
     * reaches only the latest attempt; it stays null until the first such call.
     */
    public static CancellationSignal cancellationSignal;

    public static void authenticate(Context context, FingerprintCallback callback) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        if (!fingerprintManager.isHardwareDetected()) {
            if (callback != null) {
                callback.onNoHardware();
            }

            return;
        }

        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            if (callback != null) {
                callback.onKeyguardNotSecure();
            }

            return;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            if (callback != null) {
                callback.onNoEnrolledFingerprints();
            }

            return;
        }


        if (callback != null) {
            callback.onStart();
        }


        // Created just before authenticate so that cancel targets this attempt and not an earlier
        // one.
        cancellationSignal = new CancellationSignal();
        // No crypto object, zero flags and a null handler are passed; each framework result is
        // relayed to the matching callback method.
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (callback != null) {
                    callback.onError(errMsgId, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (callback != null) {
                    callback.onHelp(helpMsgId, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (callback != null) {
                    callback.onSucceeded(result);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, null);
    }

    public static void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    /**
     * A caller gets exactly one of the last three methods when a check fails, or onStart followed
     * by the framework's results when authentication runs.
     */
    public interface FingerprintCallback {

        void onStart();

        void onError(int errMsgId, CharSequence errString);

        void onHelp(int helpMsgId, CharSequence helpString);

        void onSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        void onFailed();

        void onNoHardware();

        void onKeyguardNotSecure();

        void onNoEnrolledFingerprints();
    }
}
