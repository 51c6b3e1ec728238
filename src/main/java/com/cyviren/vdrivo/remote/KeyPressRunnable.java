/*
 * Main-thread task posted by handleKeyPress. It passes the key to whatever key listener is set
 * when it runs, and skips the call when none is set.
 */
package com.cyviren.vdrivo.remote;

final class KeyPressRunnable implements Runnable {
	final AbstractRemoteDevice owner;
	private final int key;
	
	KeyPressRunnable(AbstractRemoteDevice owner, int key) {
		this.owner = owner;
		this.key = key;
	}
	
	@Override
	public final void run() {
		if (owner.keyListener != null) {
			owner.keyListener.onKeyPressed(key);
		}
	}
}
