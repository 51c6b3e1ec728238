package com.cyviren.carspirit.common;

import com.cyviren.vdrivo.action.ActionSwitchListener;

/**
 * Switches to the selected action, then sends key 1015 to action 150001's key listener. That action
 * must exist.
 */
class VoiceDialListener implements ActionSwitchListener {

    final PowerKeyHandler owner;
    
    VoiceDialListener(PowerKeyHandler p) {
        owner = p;
    }
    
    @Override
    public void onActionSelected(int ttsId) {
        
        owner.actionManager.switchAction();

        owner.channelManager.getAction(150001).getKeyPressedListener().onKeyPressed(1015);
        
    }

}
