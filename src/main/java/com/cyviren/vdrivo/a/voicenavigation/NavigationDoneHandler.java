/*
 * Reacts to every change of the navigation search's searching state by telling the action's dialog
 * listener, when one is set, to stop the microphone.
 */
package com.cyviren.vdrivo.a.voicenavigation;

class NavigationDoneHandler implements NavigationStateListener {

  final VoiceNavigationAction owner;

  NavigationDoneHandler(VoiceNavigationAction owner) {
    this.owner = owner;
  }

  @Override
  public void onChange() {
    // tell dialog to disable mic
    if (owner.dialogListener != null) {
      owner.dialogListener.onMicrophoneStop();
    }
  }

}
