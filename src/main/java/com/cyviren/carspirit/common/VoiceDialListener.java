package com.cyviren.carspirit.common;

import com.cyviren.vdrivo.action.ActionSwitchListener;

/**
 * Dismisses the switched action, then sends key 1015 to action 150001's key listener. That action
 * must exist.
 */
class VoiceDialListener implements ActionSwitchListener {

    final PowerKeyHandler owner;
    
    VoiceDialListener(PowerKeyHandler p) {
        owner = p;
    }
    
    @Override
    public void onActionSwitched(int ttsId) {
        
        owner.actionManager.dismissAction();

        owner.channelManager.getAction(150001).getKeyPressedListener().onKeyPressed(1015);
        
    }

}
