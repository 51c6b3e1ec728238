package com.cyviren.vdrivo.a.voicenavigation;

/**
 * Key handler for voice navigation.
 */
class NavigationKeyListener implements com.cyviren.vdrivo.remote.KeyPressListener {

    final VoiceNavigationAction navigation;

    NavigationKeyListener(VoiceNavigationAction owner) {
        this.navigation = owner;
    }

    @Override
    public boolean onKeyPressed(int key) {
        boolean handled = false;
        switch (key) {
            // Key 1013 restarts the dialog and counts as handled, so it never reaches the dialog's
            // own key handling.
            case 1013:
                navigation.navigationDialog.restart();
                handled = true;
                break;
            default:
                break;
        }

        // Keys not handled here are passed on to the dialog.
        return (!handled)
                ? navigation.navigationDialog.handleKey(key)
                : handled;
    }
}
