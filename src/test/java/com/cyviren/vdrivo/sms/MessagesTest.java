/*
 * Robolectric tests of how incoming messages are shown and read aloud: SMS delivered by the radio,
 * SMS found only by polling the SMS provider, the reader's on/off switches, holding messages
 * during a call, chat notifications caught by the accessibility service, and a location link in an
 * SMS turned into a navigation notification. startLinked runs before every test: it starts the
 * app, completes speech initialisation, runs the SMS service the app asked the system to start and
 * links a device. stop destroys the main service and the SMS service's static running instance.
 * Most checks count exact phrases in the last TextToSpeech instance's spoken list after idle has
 * moved simulated time forward.
 */
package com.cyviren.vdrivo.sms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.carspirit.common.setting.NotificationReaderSettingActivity;
import com.cyviren.remote.VtcpDevice;
import com.cyviren.stub.server.ShareLinkServer;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationAction;
import com.cyviren.vdrivo.datasearch.share.ShareItem;
import com.cyviren.vdrivo.navigation.baidunavisdk.BaiduNaviSDKNavigationActivity;
import com.cyviren.vdrivo.notification.DrivingMonitor;
import com.cyviren.vdrivo.utility.NotificationReaderService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.cyviren.carspirit.common.user.SmsCodeService;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** Messages read aloud through the notification center (DrivingMonitor), from the service's start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Sender number and two chat package names; the package names key the reader's per-package
     * filters.
     */
    static final String FROM = "+8613800138000", WX = "com.tencent.mm", QQ = "com.tencent.mobileqq";
    Application app;
    VDrivoService s;
    ChannelMainActivity home;

    @Before
    public void startLinked() throws Exception {
        app = RuntimeEnvironment.getApplication();
        VtcpDevice dev = new VtcpDevice(app);
        home = TestApp.start();
        s = TestApp.service();
        // Calls the captured init listener with SUCCESS, so the app's init callback has run before
        // any message arrives.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        runStartedService(SmsService.class);                   // started by SmsManager
        dev.link();
        // Polls in 100 ms steps, at most 100 times (about 10 s of simulated time), until the
        // device's op list contains 0x0a, then lets one more second pass.
        for (int i = 0; i < 100 && !dev.ops().contains(0x0a); i++) idle(100);
        idle(1000);
    }

    @After
    public void stop() {
        // s stays null if setup failed before it was assigned.
        if (s != null) s.onDestroy();
        // a static singleton: the next test starts its own
        if (SmsService.getRunningInstance() != null) SmsService.getRunningInstance().onDestroy();
    }

    static void idle(long ms) {
        TestApp.idle(ms);
    }

    /** The system's part: the service the app started with startService is created and started. */
    void runStartedService(Class<? extends android.app.Service> c) {
        Intent i;
        // Takes started services off the queue one at a time, dropping the others, until the
        // requested class appears; the condition does all the work, so the body is empty.
        while (!c.getName().equals((i = shadowOf(app).getNextStartedService()).getComponent().getClassName())) { }
        // Creates the service with the intent the app used and delivers one start command, flags 0
        // and start id 1, as the system would.
        Robolectric.buildService(c, i).create().startCommand(0, 1);
    }

    /** An SMS arrives as the radio delivers it (one SMS-DELIVER PDU, UCS-2), then 3 s pass. */
    void sms(String from, String text) {
        SmsCodeService.deliver(app, from, text);
        // 3.5 s of simulated time pass before any assertion.
        idle(3500);
    }

    static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /**
     * Counts exact matches only, so a duplicate message that was spoken twice gives 2.
     */
    static int count(String text) {
        int n = 0;
        for (String t : spoken()) if (t.equals(text)) n++;
        return n;
    }

    void chat(String pkg, String text) {
        // A notification-state event carrying the package and text is handed to a freshly set up
        // reader service, then one second passes.
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        e.setPackageName(pkg);
        e.getText().add(text);
        Robolectric.setupService(NotificationReaderService.class).onAccessibilityEvent(e);
        idle(1000);
    }

    /** The home screen's notification button opens the reader settings. */
    ActivityController<NotificationReaderSettingActivity> readerScreen() {
        // The click only queues the settings intent; the activity is then built from that intent
        // and set up.
        home.findViewById(ViewIds.imageview_notification_center).performClick();
        return Robolectric.buildActivity(NotificationReaderSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
    }

    void enableAccessibility() {
        // Marks accessibility on and lists the reader service as package/class, the form the
        // system setting keeps.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + NotificationReaderService.class.getName());
    }

    /**
     * Spoken text expected when the sender's number is not matched to a contact name.
     */
    static String smsText(String text) {
        return "New message from " + FROM + ".\n" + text;
    }

    /**
     * Changes the call state on the shadow of the service's TelephonyManager and gives 500 ms for
     * the app to react.
     */
    void callState(int state) {
        shadowOf((TelephonyManager) s.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        idle(500);
    }

    @Test
    public void smsIsShownAndReadAloudByContactNameOnce() {
        // Registering ContactStore under the contacts authority lets the sender resolve to a name;
        // the second, identical delivery must not add a second utterance, and the dialog title
        // carries the name without the body.
        Robolectric.setupContentProvider(ContactStore.class, "com.android.contacts");
        sms(FROM, "在路口等你");
        sms(FROM, "在路口等你");                 // the same SMS again: a duplicate, not spoken again
        assertEquals(1, count("New message from 张伟.\n在路口等你"));
        TextView title = ShadowDialog.getLatestDialog().findViewById(ViewIds.textview_dialog_title);
        assertEquals("New message from 张伟.", title.getText().toString());
    }

    /** The phone's SMS store, content://sms, as the system's provider keeps it. */
    public static class SmsStore extends ContentProvider {
        SQLiteDatabase db;

        public boolean onCreate() {
            // A null path gives an in-memory database that lives as long as this provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms(_id INTEGER PRIMARY KEY, type INTEGER, read INTEGER, address TEXT, body TEXT, date INTEGER)");
            return true;
        }

        /**
         * The Uri is ignored, which lets the test call query directly with a null Uri.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return db.query("sms", p, s, a, null, null, o); }

        public Uri insert(Uri u, ContentValues v) {
            long id = db.insert("sms", null, v);
            getContext().getContentResolver().notifyChange(u, null);
            return ContentUris.withAppendedId(u, id);
        }

        public int update(Uri u, ContentValues v, String s, String[] a) { return db.update("sms", v, s, a); }

        public int delete(Uri u, String s, String[] a) { return db.delete("sms", s, a); }

        public String getType(Uri u) { return null; }
    }

    /** The phone's contacts, answering a phone-number lookup. */
    public static class ContactStore extends SmsStore {
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            if (FROM.equals(u.getLastPathSegment())) c.addRow(new Object[] {"张伟"});
            return c;
        }
    }

    @Test
    public void providerPollSpeaksAnSmsNoBroadcastBroughtAndMarksItRead() {
        SmsStore store = Robolectric.setupContentProvider(SmsStore.class, "sms");
        ContentValues v = new ContentValues();
        v.put("type", 1); v.put("read", 0); v.put("address", FROM); v.put("body", "我到楼下了"); v.put("date", new Date().getTime());
        app.getContentResolver().insert(Uri.parse("content://sms"), v);
        idle(3500);
        assertEquals(1, count(smsText("我到楼下了")));
        assertEquals(1, store.query(null, null, "read=1 AND address=?", new String[] {FROM}, null).getCount());
    }

    @Test
    public void readerOffLeavesSmsUnspokenAndPending() {
        View row = readerScreen().get().findViewById(ViewIds.layout_setting_enable_read_sms);
        row.performClick();                                   // reader off
        ImageView mark = row.findViewById(ViewIds.imageview_setting_action);
        assertEquals(DrawableResources.btn_uncheck, shadowOf(mark.getDrawable()).getCreatedFromResId());
        sms(FROM, "会议推迟");
        assertEquals(0, count(smsText("会议推迟")));
        assertEquals(1, SmsService.getRunningInstance().getDatabase().getPendingSms().size());
    }

    @Test
    public void messagesWaitDuringACallThenAreSpokenAndReported() {
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        sms(FROM, "回电话");
        // drivingMonitor is a private field of the service, so it is read by reflection.
        DrivingMonitor center = ReflectionHelpers.getField(s, "drivingMonitor");
        List<String> done = new ArrayList<String>();
        center.setMessageFinishedListener("600519", done::add);
        app.sendOrderedBroadcast(new Intent(DrivingMonitor.ACTION_NOTIFICATION).setPackage(app.getPackageName())
                .putExtra("type", 102).putExtra("data", "{\"id\":\"600519\",\"text\":\"贵州茅台上涨\"}"), null);
        idle(1000);
        assertEquals(0, count(smsText("回电话")) + count("贵州茅台上涨"));
        callState(TelephonyManager.CALL_STATE_IDLE);
        idle(1000);
        assertEquals(1, count(smsText("回电话")));
        assertEquals(1, count("贵州茅台上涨"));
        assertEquals(Arrays.asList("600519"), done);
    }

    @Test
    public void chatMessageOfAnEnabledPackageIsReadAloud() {
        enableAccessibility();
        readerScreen().get().findViewById(ViewIds.layout_setting_enable_read_wechat).performClick();   // WeChat on
        assertNull(ShadowAlertDialog.getLatestAlertDialog());                             // service is on: no prompt
        chat(WX, "Ann: 晚上吃什么");
        assertEquals(1, count("New WeChat message.\nAnn says: 晚上吃什么"));
        int n = spoken().size();
        chat(QQ, "Bob: 在吗");                                                            // QQ filter off
        chat("com.example.other", "Eve: hi");                                            // no filter
        assertEquals(n, spoken().size());
    }

    @Test
    public void accessibilityPromptOpensSettingsAndAFilterStaysOffWithoutTheService() {
        ActivityController<NotificationReaderSettingActivity> screen = readerScreen();
        screen.get().findViewById(ViewIds.layout_setting_enable_read_qq).performClick();  // QQ on, service off: prompt
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen.get()).getNextStartedActivity().getAction());
        screen.pause().resume();                              // back without turning the service on
        // 1000018 is the command id under which the command processor holds the notification
        // reader action.
        NotificationReaderAction reader = (NotificationReaderAction) s.getCommandProcessor().getAction(1000018);
        assertFalse(reader.isFilterEnabled(QQ));
        chat(QQ, "Bob: 在吗");
        assertEquals(0, count("New QQ message.\nBob: 在吗"));
    }

    @Test
    public void smsLocationShareOffersNavigationToThePlace() {
        ShareLinkServer.start();
        sms("+8613900139000", "我在这里 http://a.amap.com/0Bz7Kq");
        runStartedService(AMapLocationShareTranslateService.class);
        idle(1500);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(5000);
        assertEquals("Navigation to 天安门广场", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("share", n.getChannelId());
        QuickNavigationAction quick = (QuickNavigationAction) s.getCommandProcessor().getAction(100009);
        ShareItem place = quick.getDataProvider().getEntries().get(0);
        assertEquals(39.903179, place.getPoint().getLatitude(), 1e-6);
        place.select();
        idle(500);
        assertEquals(BaiduNaviSDKNavigationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
