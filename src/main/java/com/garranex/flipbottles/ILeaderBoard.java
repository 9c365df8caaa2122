/*
 * Single entry point the game uses to submit a score to the leaderboard.
 */
package com.garranex.flipbottles;

public interface ILeaderBoard {

    public void submitHighestScore(final int score);
}
