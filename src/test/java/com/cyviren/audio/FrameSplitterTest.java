/*
 * Feeds chunks of 700, 300 and 100 bytes to a FrameSplitter with 320-byte frames and checks each
 * frame against slices of the inputs. Frames must span chunk boundaries, nextFrame must return
 * null once fewer than a frame's bytes remain, and flushFrame must return the partial tail once.
 */
package com.cyviren.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyviren.utils.ByteBufferPool;
import com.cyviren.utils.IndexedByteBuffer;

import java.util.Arrays;

import org.junit.Test;

/** VoiceEnhancer's 10 ms frames (320 bytes at 16 kHz): chunks split, the remainder carried. */
public class FrameSplitterTest {
	private static final int FRAME = 320;

	private static IndexedByteBuffer chunk(byte[] data) {
		IndexedByteBuffer b = new IndexedByteBuffer(data.length, -1);
		b.getBuffer().put(data); // position = byte count, as the recorder hands it on
		return b;
	}

	private static byte[] bytes(int from, int n) {
		byte[] d = new byte[n];
		// The cast wraps past 127, so neighbouring bytes always differ and a misplaced slice fails
		// the comparison.
		for (int i = 0; i < n; i++) d[i] = (byte) (from + i);
		return d;
	}

	private static byte[] frameBytes(IndexedByteBuffer f) {
		// Only the bytes before the position count as frame content; the backing array can be
		// longer.
		return Arrays.copyOf(f.getBuffer().array(), f.getBuffer().position());
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	@Test
	public void splitsChunksIntoFramesAndCarriesTheRemainder() {
		FrameSplitter splitter = new FrameSplitter(new ByteBufferPool(8, FRAME), FRAME);
		splitter.allocateFrame();
		byte[] first = bytes(0, 700), second = bytes(7, 300), third = bytes(50, 100);

		splitter.setInput(chunk(first));
		assertArrayEquals(Arrays.copyOfRange(first, 0, 320), frameBytes(splitter.nextFrame()));
		assertArrayEquals(Arrays.copyOfRange(first, 320, 640), frameBytes(splitter.nextFrame()));
		assertNull(splitter.nextFrame()); // 60 bytes carried

		splitter.setInput(chunk(second));
		// 60 carried bytes plus the first 260 of the second chunk make exactly 320.
		assertArrayEquals(concat(Arrays.copyOfRange(first, 640, 700), Arrays.copyOfRange(second, 0, 260)),
				frameBytes(splitter.nextFrame()));
		assertNull(splitter.nextFrame()); // 40 bytes carried

		splitter.setInput(chunk(third)); // too short to finish a frame: appended to the carried bytes
		assertNull(splitter.nextFrame());

		IndexedByteBuffer last = splitter.flushFrame();
		// 40 carried bytes plus the 100 of the third chunk.
		assertEquals(140, last.getBuffer().position());
		assertArrayEquals(concat(Arrays.copyOfRange(second, 260, 300), third), frameBytes(last));
		// The flush emptied the splitter, so a second flush has nothing to return.
		assertNull(splitter.flushFrame());
	}
}
