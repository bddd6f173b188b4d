/*
 * Tests the invoice title list and its editor against a stub back end whose per-member store keeps
 * the titles under "invoices". Each test seeds one stored title and opens the list by its intent.
 * It then adds or edits a title in the editor, and complete taps 完成, waits for the editor to
 * finish and returns the stored list. Waits idle the main looper and sleep 50 ms per round until
 * their condition holds or time runs out.
 */
package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.R;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.user.activity.UserEditOrAddInvoiceTitleActivity;
import com.melretec.user.activity.UserInvoiceTitleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The invoice title list (no route names it: opened by its intent) shows the member's titles from
 * v1/member/invoice/list; its add row opens the editor, which saves a company title (v1/member/invoice/save).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInvoiceTitleTest {

    /**
     * Used both for signIn and for every store lookup, so the page and the assertions refer to the
     * same member.
     */
    private static final String MOBILE = "13800000012";
    private StubServer server;
    private IUserInfoService userInfo;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        userInfo = TestBackend.userService();
        TestBackend.signIn(server, MOBILE);
    }

    @After
    public void tearDown() {
        userInfo.clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void listsTitlesAndAddsCompanyTitle() throws Exception {
        // The seeded title is the only entry the list should show; the added one is appended after
        // it.
        server.store().userOf(MOBILE).put("invoices", List.of(Map.of("invoiceId", "I1", "invoiceType", 1, "invoiceTitle", "张三")));
        Application app = RuntimeEnvironment.getApplication();
        UserInvoiceTitleListActivity list = Robolectric.buildActivity(UserInvoiceTitleListActivity.class,
                new Intent(app, UserInvoiceTitleListActivity.class)).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends matches, and the loop stops once any view shows 张三.
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && found.isEmpty(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            list.getWindow().getDecorView().findViewsWithText(found, "张三", View.FIND_VIEWS_WITH_TEXT);
        }
        // Exactly one view shows the seeded title's name.
        assertEquals(1, found.size());

        // The add row uses the id tv_add_address, the same id as the address list's add row.
        list.findViewById(R.id.tv_add_address).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        UserEditOrAddInvoiceTitleActivity editor = Robolectric.buildActivity(UserEditOrAddInvoiceTitleActivity.class, add).setup().get();
        // Choosing the company type comes before filling the name and tax number fields.
        editor.findViewById(R.id.tv_invoice_company).performClick();
        ((EditText) editor.findViewById(R.id.cet_company_name)).setText("某某有限公司");
        ((EditText) editor.findViewById(R.id.cet_tax_num)).setText("91440300MA5XXXXXXX");
        List<Map<String, Object>> saved = complete(editor);
        // Index 1 is the new title, because the seeded title stays at index 0.
        assertEquals("某某有限公司", saved.get(1).get("invoiceTitle"));
        // The new type is stored as the string "2", while the seeded title's type was the integer
        // 1.
        assertEquals("2", saved.get(1).get("invoiceType"));
        assertEquals("91440300MA5XXXXXXX", saved.get(1).get("taxPayerNo"));
    }

    /** A company title stored with no address, phone or bank details is edited from the list; the new phone is saved. */
    @Test
    public void editsCompanyTitleStoredWithoutDetails() throws Exception {
        // Seeded with only id, type, title and tax number, so the editor opens with no address,
        // phone or bank details.
        server.store().userOf(MOBILE).put("invoices", List.of(Map.of("invoiceId", "I2", "invoiceType", 2,
                "invoiceTitle", "某某有限公司", "taxPayerNo", "91440300MA5XXXXXXX")));
        Application app = RuntimeEnvironment.getApplication();
        UserInvoiceTitleListActivity list = Robolectric.buildActivity(UserInvoiceTitleListActivity.class,
                new Intent(app, UserInvoiceTitleListActivity.class)).setup().get();
        // The edit button is polled for, because it exists only once the list row is shown.
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && list.findViewById(R.id.tv_invoice_edit) == null; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        list.findViewById(R.id.tv_invoice_edit).performClick();
        UserEditOrAddInvoiceTitleActivity editor = Robolectric.buildActivity(UserEditOrAddInvoiceTitleActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.cet_company_phone_num)).setText("0755-12345678");
        // Editing replaces the single stored title, so the new phone is read from index 0.
        List<Map<String, Object>> saved = complete(editor);
        assertEquals("0755-12345678", saved.get(0).get("companyPhone"));
    }

    /** Taps 完成 and waits for the editor to close: the member's invoice titles as the stand-in keeps them. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> complete(UserEditOrAddInvoiceTitleActivity editor) throws InterruptedException {
        editor.findViewById(R.id.tv_edit_complete).performClick();
        // Finishing is the editor's response to a completed save, so the loop waits for it and the
        // assertion below fails if it never comes.
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && !editor.isFinishing(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(editor.isFinishing());
        // The store returns an untyped value; the cast, with the warning suppressed, lets callers
        // index the titles' fields.
        return (List<Map<String, Object>>) server.store().userOf(MOBILE).get("invoices");
    }
}
