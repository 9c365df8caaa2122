// Stand-in for Google Play services (sign-in and games): no network, no real accounts.
// A new client is signed out: connect() then fails with SIGN_IN_REQUIRED, whose resolution starts a
// sign-in screen for result and signs the player in. Signed in, connect() connects.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Failure listeners and connection callbacks run synchronously inside connect(), unlike the Play
 * services client, whose connect returns at once and reports later. Starting the resolution marks
 * the player signed in as soon as the sign-in screen is launched, before any activity result comes
 * back, so the next connect() succeeds.
 */
public class GoogleApiClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private final List<String> apis = new ArrayList<String>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api.getName());
            return this;
        }

        public Builder addScope(Scope scope) {
            apis.add(scope.getScopeUri());
            return this;
        }

        public GoogleApiClient build() {
            Log.i("GooglePlayGames", "client built for " + apis);
            return new GoogleApiClient(this);
        }
    }

    private final Builder builder;
    private boolean signedIn;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        if (connected) {
            return;
        }
        if (!signedIn) {
            Log.i("GooglePlayGames", "connection failed: sign-in required");
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                    new ConnectionResult.Resolution() {
                        @Override
                        public void start(Activity activity, int requestCode) {
                            Log.i("GooglePlayGames", "sign-in screen started");
                            activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
                            signedIn = true;
                        }
                    });
            for (OnConnectionFailedListener listener : builder.failedListeners) {
                listener.onConnectionFailed(result);
            }
            return;
        }
        connected = true;
        Log.i("GooglePlayGames", "connected");
        for (ConnectionCallbacks callback : builder.callbacks) {
            callback.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
        Log.i("GooglePlayGames", "disconnected");
    }
}
