/*
 * Walks the sign-in screens against TestApp's auth server: registering, resetting a forgotten
 * password and logging in, plus the errors each step shows. open builds each screen from the
 * intent the previous one started and records its controller in screens. close tears them all down
 * after each test and between chains. next polls until a screen starts another activity or a toast
 * appears. toast() takes and clears the latest toast.
 */
package com.cyviren.carspirit.common.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.vdrivo.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    static final String PHONE = "13912345678";

    @Before
    public void server() throws Exception {
        // Each test needs the auth server running before any screen talks to it.
        TestApp.authServer();
    }

    /** Runs the looper until the activity starts another one (or shows a toast); returns the intent. */
    static Intent next(Activity a) {
        for (int i = 0; i < 100; i++) {
            Intent n = shadowOf(a).getNextStartedActivity();
            // A toast ends the wait early with null, which is how a refused step shows up.
            if (n != null || ShadowToast.getLatestToast() != null) return n;
            TestApp.idle(100);
        }
        return null;
    }

    static Intent expect(Class<?> c, Intent i) {
        // The failure message includes the latest toast, which usually explains why no screen
        // started.
        assertNotNull(c.getSimpleName() + " started; toast: " + ShadowToast.getTextOfLatestToast(), i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Static, because chain is static and opens screens outside any test instance.
     */
    static final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // A null intent builds the screen as if launched, with no intent to check.
        ActivityController<T> screen = Robolectric.buildActivity(c, i == null ? null : expect(c, i)).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void close() {
        // Each screen goes through pause, stop and destroy, so no activity carries over to the
        // next chain or test.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        // Clearing the toast stops it from ending a later next() early or passing a later
        // assertion.
        ShadowToast.reset();
        return t;
    }

    static String text(int id) {
        return TestApp.app().getString(id);
    }

    /** Login's register or forgot-password button through phone, SMS code and password to the end. */
    static void chain(int button, String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(button).performClick();
        // The button click starts InputPhoneActivity directly, so the intent is popped here
        // without polling.
        InputPhoneActivity input = open(InputPhoneActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) input.findViewById(ViewIds.et_write_phone)).setText(phone);
        input.nextButton.performClick();
        SmsVerifyActivity verify = open(SmsVerifyActivity.class, next(input));
        // Gives the SMS time to arrive and fill the code field.
        TestApp.idle(200);
        assertEquals("code filled from the SMS", 6, verify.codeInput.getText().length());
        verify.nextButton.performClick();
        PasswordActivity pw = open(PasswordActivity.class, next(verify));
        pw.passwordInput.setText(password);
        pw.repasswordInput.setText(password);
        pw.completeButton.performClick();
        expect(MainActivity.class, next(pw));
        // Finishing the chain's screens is checked on PasswordActivity and SmsVerifyActivity.
        assertTrue("the chain's screens close on action_complete_register", pw.isFinishing() && verify.isFinishing());
        // A throwaway instance only to run close, so the next chain starts with no open screens.
        new UserTest().close();
    }

    @Test
    public void registerThenChangeForgottenPasswordThenLogIn() {
        chain(ViewIds.btn_register, PHONE, "first1");
        // The forgot-password chain reuses the number registered above and replaces first1 with
        // second2.
        chain(ViewIds.btn_change_password, PHONE, "second2");
        LoginActivity login = open(LoginActivity.class, null);
        login.phoneInput.setText(PHONE);
        login.passwordInput.setText("second2");
        login.loginButton.performClick();
        expect(MainActivity.class, next(login));
        assertTrue(((com.cyviren.carspirit.common.CarSpiritApplication) TestApp.app()).getController().isLoggedIn());
        // the state stays in carspirit_user_data.json
        assertTrue(new UserAccount(TestApp.app()).isLoggedIn());
    }

    @Test
    public void loginErrorsAreShown() throws Exception {
        // signIn sets up the TestApp.USER account, so the second attempt hits a known user.
        TestApp.signIn();
        LoginActivity login = open(LoginActivity.class, null);
        login.phoneInput.setText("13000000000");
        login.passwordInput.setText("whatever");
        login.loginButton.performClick();
        // next returns null because the toast came first and nothing was started.
        assertNull(next(login));
        assertEquals(text(StringResources.invalid_user), toast());
        login.phoneInput.setText(TestApp.USER);
        // The wrong password from the first attempt is still in the field, so only the user
        // changed.
        login.loginButton.performClick();
        assertNull(next(login));
        assertEquals(text(StringResources.invalid_password), toast());
    }

    @Test
    public void registerStepsRefuseBadInput() {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(ViewIds.btn_register).performClick();
        InputPhoneActivity input = open(InputPhoneActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) input.findViewById(ViewIds.et_write_phone)).setText("1391234");
        // A 7-digit number leaves the button disabled.
        assertFalse("a short phone number can't go on", input.nextButton.isEnabled());

        Intent toVerify = new Intent(TestApp.app(), SmsVerifyActivity.class)
                .putExtra("is_register", true).putExtra("phone_number", PHONE);
        // The screen is opened straight from an intent with the extras the chain would pass,
        // skipping the phone step.
        SmsVerifyActivity verify = open(SmsVerifyActivity.class, toVerify);
        // Whatever code was filled in, it is replaced by a different one: 111111 if the field held
        // 000000, otherwise 000000.
        verify.codeInput.setText("000000".equals(verify.codeInput.getText().toString()) ? "111111" : "000000");
        verify.nextButton.performClick();
        assertNull(next(verify));
        assertEquals(text(StringResources.invalid_verification_code), toast());

        Intent toPassword = new Intent(TestApp.app(), PasswordActivity.class)
                .putExtra("is_register", true).putExtra("phone_number", PHONE);
        PasswordActivity pw = open(PasswordActivity.class, toPassword);
        pw.passwordInput.setText("abc");
        pw.repasswordInput.setText("abc");
        pw.completeButton.performClick();
        // A 3-character password is refused before the mismatch check runs.
        assertEquals(text(StringResources.password_is_too_short), toast());
        pw.passwordInput.setText("abcdef");
        // Same length but differing in the last character, so only the mismatch rule can refuse
        // it.
        pw.repasswordInput.setText("abcdeg");
        pw.completeButton.performClick();
        assertEquals(text(StringResources.password_mismatch_message), toast());
    }
}
