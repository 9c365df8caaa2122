/*
 * Game-facing sign-in, leaderboard and logging calls, implemented by the Android launcher
 * activity.
 */
package com.garranex.flipbottles;

public interface IActionResolver {
    public boolean isSignedIn();

    void signIn();

    public void getLeaderboardGPGS();

    public void onStarted();

    public void submitScore(int score);

    public void showLeaderBoard();

    public void logInfo(String msg);
}
