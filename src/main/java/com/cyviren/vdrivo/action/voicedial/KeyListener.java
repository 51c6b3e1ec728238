/*
 * Key handler for voice dialing: key 1013 restarts the search dialog and is reported as handled;
 * any other key goes to the dialog's handleKey, and its return value is passed back.
 */
package com.cyviren.vdrivo.action.voicedial;

import com.cyviren.vdrivo.remote.KeyPressListener;

class KeyListener implements KeyPressListener {

  final VoiceDialAction action;

  KeyListener(VoiceDialAction action) {
    this.action = action;
  }

  @Override
  public boolean onKeyPressed(int key) {
    boolean isAccepted = false;

    switch (key) {
      case 1013:
        action.searchDialog.restart();
        isAccepted = true;
        break;
    }

    return isAccepted ? true : action.searchDialog.handleKey(key);
  }
}
