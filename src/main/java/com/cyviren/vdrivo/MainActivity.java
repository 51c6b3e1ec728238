package com.cyviren.vdrivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The main screen's entry: it hands on to the app's launcher activity, which shows the home screen
 * once the service is ready.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
