package com.cyviren.voice;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowTextToSpeech;

import com.cyviren.carspirit.TestApp;

/**
 * The phone around the app in the voice tests: its contacts and call log (one in-memory SQLite
 * database behind the contacts and call log authorities), the microphone, and the TTS engine.
 */
public class Phone extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE p(display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT,"
                + " mimetype TEXT DEFAULT 'vnd.android.cursor.item/phone_v2')");
        db.execSQL("INSERT INTO p(display_name, data1, data2) VALUES ('张三', '13800000001', 2),"
                + " ('李四', '13800000002', 1), ('李四', '13800000003', 2), ('欧阳小明', '13800000004', 2),"
                + " ('欧阳小敏', '13800000005', 2), ('Tom', '13800000006', 2)");
        db.execSQL("CREATE TABLE calls(number TEXT, name TEXT, date INTEGER)");
        db.execSQL("INSERT INTO calls VALUES ('13800000002', NULL, 4), ('13800000001', '张三', 3),"
                + " ('10086', NULL, 2), ('13800000001', '张三', 1)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
        String path = uri.getPath();
        if (path.equals("/calls")) return db.query("calls", columns, where, args, null, null, order);
        if (path.startsWith("/phone_lookup/"))
            return db.query("p", columns, "data1=?", new String[] {uri.getLastPathSegment()}, null, null, null);
        return db.query(path.equals("/contacts"), "p", columns, where, args, null, null, order, null);
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String w, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String w, String[] a) { return 0; }

    /** Contacts and call log in place; call before the app starts (it reads the names then). */
    public static void setUp() {
        Robolectric.setupContentProvider(Phone.class, "com.android.contacts");
        Robolectric.setupContentProvider(Phone.class, "call_log");
    }

    /**
     * Stops the service at the end of a test: its instance is static, and the next test's splash
     * screen, in this JVM, would take it for a running one.
     */
    public static void stop() {
        if (com.cyviren.vdrivo.VDrivoService.getInstance() != null) com.cyviren.vdrivo.VDrivoService.getInstance().onDestroy();
    }

    /** The platform's TTS engine reports ready (Robolectric's never calls onInit itself). */
    public static void ttsReady() {
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    public static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** 16 kHz mono s16le: 0.3 s quiet, a voice (tone) of toneMs, then 1 s quiet. */
    public static byte[] speech(int toneMs) {
        int rate = 16000, on = rate * 3 / 10, off = on + rate * toneMs / 1000;
        byte[] b = new byte[(off + rate) * 2];
        for (int i = on; i < off; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        return b;
    }

    /** The microphone hears pcm, then quiet; reads take the real time of the audio they return. */
    public static void microphone(final byte[] pcm) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int pos = 0;

            @Override
            public int readInByteArray(byte[] a, int off, int len, boolean blocking) {
                for (int i = 0; i < len; i++) a[off + i] = pos < pcm.length ? pcm[pos++] : 0;
                try { Thread.sleep(len / 32); } catch (InterruptedException e) { return 0; }
                return len;
            }
        });
    }

    /** The next call the app places (ACTION_CALL started), or null; other activities are passed over. */
    public static android.content.Intent nextCall() {
        android.content.Intent[] call = {null};
        until(() -> {
            for (android.content.Intent i; call[0] == null && (i = shadowOf(TestApp.app()).getNextStartedActivity()) != null; )
                if (android.content.Intent.ACTION_CALL.equals(i.getAction())) call[0] = i;
            return call[0] != null;
        });
        return call[0];
    }

    public static boolean until(BooleanSupplier c) {
        for (int i = 0; i < 500; i++) {
            if (c.getAsBoolean()) return true;
            TestApp.idle(100);
        }
        return false;
    }
}
