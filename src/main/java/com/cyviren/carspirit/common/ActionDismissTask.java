package com.cyviren.carspirit.common;

/**
 * Posted by TtsCommandListener; calls switchAction 100 ms after the text starts.
 */
class ActionDismissTask implements Runnable {

    final TtsCommandListener owner;
    
    ActionDismissTask(TtsCommandListener t) {
        owner = t;
    }
    
    @Override
    public void run() {
        owner.owner.actionManager.switchAction();
    }

}
