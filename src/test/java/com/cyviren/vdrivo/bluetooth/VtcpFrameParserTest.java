/*
 * Robolectric tests feed raw reads into BluetoothVtcpRemoteDevice through its own buffer pool and
 * onDataReceived. They check what each read produced through the key listener, the name callback,
 * getDeviceName and the queue of pending buffers. frame() and concat() build the input bytes, and
 * read() is the only way data enters the device. Bytes that do not parse as a frame are expected
 * to stay in the pending queue, which the tests treat as audio.
 */
package com.cyviren.vdrivo.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyviren.utils.IndexedByteBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Frames from the device: FE EF 00 7F op len payload, one read may hold several. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class VtcpFrameParserTest {
	/**
	 * A fresh device per test, so pending buffers and the device name start empty each time.
	 */
	private BluetoothVtcpRemoteDevice device;
	/**
	 * Every key code the device reports, in order; tests compare the whole list.
	 */
	private final List<Integer> keys = new ArrayList<Integer>();
	/**
	 * Every identity string the device reports, in order.
	 */
	private final List<String> names = new ArrayList<String>();

	@Before
	public void setUp() {
		device = new BluetoothVtcpRemoteDevice(RuntimeEnvironment.getApplication());
		device.setKeyListener(k -> keys.add(k));
		device.setNameCallback(n -> names.add(n));
	}

	/**
	 * Builds the six-byte header plus payload. The length byte is the payload count, so
	 * frame(0x01, 0x44) is FE EF 00 7F 01 01 44.
	 */
	private static byte[] frame(int op, int... payload) {
		byte[] f = new byte[6 + payload.length];
		f[0] = (byte) 0xfe; f[1] = (byte) 0xef; f[2] = 0x00; f[3] = 0x7f; f[4] = (byte) op; f[5] = (byte) payload.length;
		for (int i = 0; i < payload.length; i++) f[6 + i] = (byte) payload[i];
		return f;
	}

	private static byte[] concat(byte[]... parts) {
		ByteBuffer b = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length).sum());
		for (byte[] p : parts) b.put(p);
		return b.array();
	}

	private void read(byte[] data) {
		IndexedByteBuffer buf = (IndexedByteBuffer) device.getBufferPool().getBuffer();
		// The data is copied to the start of the pooled buffer's backing array, and only
		// data.length bytes are reported as valid.
		System.arraycopy(data, 0, ((ByteBuffer) buf.getBuffer()).array(), 0, data.length);
		device.onDataReceived(buf, data.length);
		// Runs anything queued on the main looper, so listener calls made through it are seen
		// before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void keyFramesMapToKeys1001To1016AndOthersAreDropped() {
		// The first sixteen codes are 0x01..0x08 and 0x41..0x48. They are expected as 1001..1016
		// in the same order, so 0x41 gives 1009. 0x09 and 0x40 must add nothing.
		int[] codes = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x09, 0x40};
		for (int c : codes) read(frame(0x01, c));
		List<Integer> expected = new ArrayList<Integer>();
		for (int k = 1001; k <= 1016; k++) expected.add(k);
		assertEquals(expected, keys);
	}

	@Test
	public void identityAndVersionFrames() {
		// The twelve payload bytes come back as one lowercase hex string, two digits per byte.
		read(frame(0x06, 0xff, 0xfe, 0xfd, 0xfc, 0xfb, 0xfa, 0xf9, 0xf8, 0xf7, 0xf6, 0xf5, 0x04));
		assertEquals(Arrays.asList("fffefdfcfbfaf9f8f7f6f504"), names);
		byte[] v = "1.1.07.1001".getBytes();
		int[] p = new int[v.length];
		for (int i = 0; i < v.length; i++) p[i] = v[i];
		// The version payload is the ASCII bytes of the string, and the test expects getDeviceName
		// to return that text unchanged.
		read(frame(0x07, p));
		assertEquals("1.1.07.1001", device.getDeviceName());
	}

	@Test
	public void oneReadWithTwoFramesAndAudioAfterAHeader() {
		// Two whole frames in one read both decode, and nothing is left pending.
		read(concat(frame(0x01, 0x44), frame(0x06, 0x0a, 0xb0)));
		assertEquals(Arrays.asList(1012), keys);
		assertEquals(Arrays.asList("0ab0"), names);
		assertTrue(device.getPendingBuffers().isEmpty());

		byte[] audio = {0x10, 0x20, 0x30, 0x40, 0x50};
		// A key frame followed by five loose bytes: the key is decoded and the remainder becomes
		// one pending buffer.
		read(concat(frame(0x01, 0x01), audio));
		assertEquals(Arrays.asList(1012, 1001), keys);
		assertEquals(1, device.getPendingBuffers().size());
		// The test expects the leftover bytes at the start of the pending buffer's array, not at
		// their offset in the original read.
		byte[] got = Arrays.copyOf(((ByteBuffer) device.getPendingBuffers().peek().getBuffer()).array(), audio.length);
		assertArrayEquals(audio, got);
	}

	@Test
	public void aSplitFrameIsNotJoinedAndAShortPayloadIsReadAsFarAsItGoes() {
		byte[] key = frame(0x01, 0x02);
		// The first five bytes stop before the length byte, and the second part starts at it.
		// Neither part has a full header.
		read(Arrays.copyOf(key, 5));
		read(Arrays.copyOfRange(key, 5, key.length));
		assertTrue("neither part is a frame", keys.isEmpty());
		assertEquals("both parts are taken as audio", 2, device.getPendingBuffers().size());

		byte[] id = frame(0x06, 0x12, 0x34, 0x56, 0x78, 0x9a, 0xbc, 0xde, 0xf0, 0x11, 0x22, 0x33, 0x44);
		// Ten bytes keep the header and only four of the twelve payload bytes. The name is built
		// from those four, and nothing new is queued as audio.
		read(Arrays.copyOf(id, 10));
		assertEquals(Arrays.asList("12345678"), names);
		assertEquals(2, device.getPendingBuffers().size());
	}
}
