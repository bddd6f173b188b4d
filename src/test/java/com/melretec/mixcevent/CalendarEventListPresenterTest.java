/*
 * Builds five events that differ in their can-sign-up flag, status, signed-up flag, and sign-up
 * end and end times (year 2000 or 2099). It passes them to updateShowStatus along with a null
 * entry and checks the status code set on each event: 1, 5, 3, 4 and 0.
 */
package com.melretec.mixcevent;

import static org.junit.Assert.assertEquals;

import com.cysalix.mixc.PagedListView2;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.mixcevent.presenter.CalendarEventListPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** What each event row of the lists says: closed, signed up, open, over, or nothing. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventListPresenterTest {

    @Test
    public void statusFollowsSignUpStateThenTime() {
        BaseMallEventResultData closed = event("1", "5", 0, "2099-01-01 00:00:00", "2099-01-02 00:00:00");
        BaseMallEventResultData signedUp = event("1", "1", BaseMallEventResultData.IS_SIGN_ENABLE, "2000-01-01 00:00:00", "2000-01-02 00:00:00");
        BaseMallEventResultData open = event("1", "1", 0, "2099-01-01 00:00:00", "2099-01-02 00:00:00");
        BaseMallEventResultData over = event("1", "1", 0, "2000-01-01 00:00:00", "2000-01-02 00:00:00");
        BaseMallEventResultData noSignUp = event("0", "1", 0, "2099-01-01 00:00:00", "2099-01-02 00:00:00");

        // The presenter is built with a null view and an empty string. The null entry in the list
        // must pass without an exception, or the test fails before any assertion runs.
        new CalendarEventListPresenter((PagedListView2<BaseMallEventResultData>) null, "")
                .updateShowStatus(Arrays.asList(closed, signedUp, open, over, null, noSignUp));

        // The status "5" event gets 1 even though its times are in the future, so status is
        // decided before time.
        assertEquals(1, closed.getAppNativeShowStatusText());
        // The signed-up event gets 5 even though its times are in the past, so the signed-up flag
        // also comes before time.
        assertEquals(5, signedUp.getAppNativeShowStatusText());
        // open and over differ only in their times (2099 against 2000), which gives 3 and 4.
        assertEquals(3, open.getAppNativeShowStatusText());
        assertEquals(4, over.getAppNativeShowStatusText());
        // A can-sign-up value of "0" gives 0 even with future times.
        assertEquals(0, noSignUp.getAppNativeShowStatusText());
    }

    /**
     * Arguments run can-sign-up flag, status, signed-up flag, sign-up end time, end time. Both
     * times use the "yyyy-MM-dd HH:mm:ss" form.
     */
    private static BaseMallEventResultData event(String canSignUp, String status, int isSignUp, String signUpEnd, String end) {
        BaseMallEventResultData event = new BaseMallEventResultData();
        event.setIsCanSignUp(canSignUp);
        event.setStatus(status);
        event.setIsSignUp(isSignUp);
        event.setSignUpEndTime(signUpEnd);
        event.setEndTime(end);
        return event;
    }
}
