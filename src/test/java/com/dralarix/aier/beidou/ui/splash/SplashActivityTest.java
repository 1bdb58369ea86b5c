/*
 * Covers the splash screen's privacy consent. On a first launch a PrivacyDialog waits for an
 * answer. Agreeing stores isReadAgreement, runs the deferred init that writes oaid and starts
 * MainActivity; cancelling finishes with nothing stored. A launch with consent already stored
 * skips the dialog. The last two tests check the dialog text's two policy links, and that its view
 * binding reports a missing required view by its resource name.
 */
package com.dralarix.aier.beidou.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.PrivacyDialog;
import app.util.Prefs;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start and the privacy consent.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Returns the class name of the next recorded start, or null when nothing was started; each
     * call takes that intent off Robolectric's queue.
     */
    private static String startedClass(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeStoresConsentRunsDeferredInitAndOpensMain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A new intent while the dialog waits doesn't pass it.
        controller.newIntent(new Intent(splash, SplashActivity.class));
        assertNull(startedClass(splash));
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.btn_agree).performClick();
        // One second of main-looper time lets the delayed and posted work after agreeing run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(true, Prefs.get(splash, "isReadAgreement", false));
        // oaid defaults to empty, so a non-empty value shows the deferred init ran.
        assertFalse("the device id was fetched by the deferred init", ((String) Prefs.get(splash, "oaid", "")).isEmpty());
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelLeavesWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        assertNull(startedClass(splash));
        assertEquals(false, Prefs.get(splash, "isReadAgreement", false));
    }

    @Test
    public void secondLaunchGoesStraightToMain() {
        // Consent stored before the activity is built is what makes the dialog skip.
        Prefs.put(RuntimeEnvironment.getApplication(), "isReadAgreement", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No dialog was created in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bothPolicyLinksOpenWebPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.desc);
        // Collects every ClickableSpan over the whole description; there must be exactly two.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(desc);
            // Each click starts WebViewActivity with a web address in its url extra.
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("url").startsWith("http"));
        }
    }

    /** A layout that lacks a view its binding needs fails with that view's name. */
    @Test
    public void bindingWithoutARequiredViewNamesIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A copy of the splash's inflater whose factory steps in only for the btn_agree element.
        LayoutInflater dropsAgree = LayoutInflater.from(splash).cloneInContext(splash);
        dropsAgree.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Reads the element's android:id. A plain View built without the attributes
                // carries no id, so the inflated layout has nothing under btn_agree. Every other
                // element gets null from the factory and is inflated as usual.
                int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
                return id == R.id.btn_agree ? new View(context) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return null;
            }
        });
        // LayoutInflater.from asks the context's getSystemService, so any inflation through this
        // wrapper gets the altered copy.
        Context context = new ContextWrapper(splash) {
            @Override
            public Object getSystemService(String name) {
                return LAYOUT_INFLATER_SERVICE.equals(name) ? dropsAgree : super.getSystemService(name);
            }
        };
        PrivacyDialog dialog = new PrivacyDialog(new PrivacyDialog.Builder(context));
        // show inflates and binds the layout, and the binding throws a NullPointerException naming
        // the missing id.
        NullPointerException e = assertThrows(NullPointerException.class, dialog::show);
        assertEquals("Missing required view with ID: com.dralarix.aier.beidou:id/btn_agree", e.getMessage());
    }
}
