package com.cysalix.mixc;

import com.melretec.basecommonlib.view.CountdownView;

/**
 * The defaults of CountdownView.OnCountDownReturnTimeListener for listeners that forward to them: nothing.
 */
public final class CountDownReturnTimeListenerDefaults {

    private CountDownReturnTimeListenerDefaults() {
    }

    public static void onReturnTimeValues(CountdownView.OnCountDownReturnTimeListener listener, int year, int month, int day, int hour) {
    }
}
