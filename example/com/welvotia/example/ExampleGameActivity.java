/*
 * Drives the connect SDK from a game Activity. onCreate registers a DywSDKCallBack through
 * initSDK, and every later Activity lifecycle event is passed on to the same DywConnectSDK
 * singleton after the superclass has handled it. Login is requested only from inside onInitResult,
 * so it cannot start before init has answered with code 0. All the other callbacks just print
 * their results to standard output.
 */
package com.welvotia.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.verify.DywToken;

/**
 * The game's part of the example: init, the lifecycle forwards, and a login once init has answered.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Fetched once when the Activity is constructed; each lifecycle forward and the login call
     * below use this same instance.
     */
    private final DywConnectSDK sdk = DywConnectSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed on before initSDK is called, in the same order as the superclass call above it.
        sdk.onCreate(savedInstanceState);
        sdk.initSDK(this, new DywSDKCallBack() {
            public void onInitResult(int code) {
                System.out.println("[game] init result: " + code);
                // Only a code of 0 leads to sdkLogin; any other code is printed and no login is
                // attempted.
                if (code == 0) {
                    // ExampleGameActivity.this is needed here because a bare this would be the
                    // anonymous callback, not the Activity.
                    sdk.sdkLogin(ExampleGameActivity.this);
                }
            }

            public void onLoginResult(DywToken token) {
                System.out.println("[game] login result: userID=" + token.getUserID() + " username=" + token.getUsername()
                        + " token=" + token.getToken());
            }

            public void onLoginCancel() {
                System.out.println("[game] login cancelled");
            }

            public void onLogoutResult(int code) {
                System.out.println("[game] logout result: " + code);
            }

            public void onPayResult(int code) {
                System.out.println("[game] pay result: " + code);
            }

            public void onInitUserPluginResult(int code) {
                System.out.println("[game] user plugin result: " + code);
            }

            public void onBannerADResult(int code) {
                System.out.println("[game] banner ad: " + code);
            }

            public void onFullVideoADResult(int code) {
                System.out.println("[game] full video ad: " + code);
            }

            public void onInteractionADResult(int code) {
                System.out.println("[game] interaction ad: " + code);
            }
        });
    }

    /**
     * Each lifecycle override from here on calls super first and then forwards the same event and
     * arguments to sdk, so the SDK sees the event only after the framework has handled it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdk.onSaveInstanceState(outState);
    }
}
