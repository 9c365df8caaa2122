// Stand-in for Google Play services (sign-in and games): no network, no real accounts.
// Leaderboards keep the best score per leaderboard id for each client.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Scores are kept only in memory, weakly keyed by client, so a new client starts with none. The
 * leaderboard intent carries the best score as an extra, whereas Play Games shows the scores it
 * holds on its servers.
 */
public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();

    public static final class LeaderboardsClient {
        public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
        public static final String EXTRA_BEST_SCORE = "best_score";

        private final Map<GoogleApiClient, Map<String, Long>> bestScores = new WeakHashMap<GoogleApiClient, Map<String, Long>>();

        private Map<String, Long> scoresOf(GoogleApiClient client) {
            Map<String, Long> scores = bestScores.get(client);
            if (scores == null) {
                scores = new HashMap<String, Long>();
                bestScores.put(client, scores);
            }
            return scores;
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("GooglePlayGames", "score " + score + " submitted to " + leaderboardId);
            Map<String, Long> scores = scoresOf(client);
            Long best = scores.get(leaderboardId);
            if (best == null || score > best) {
                scores.put(leaderboardId, score);
            }
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_VIEW_LEADERBOARD);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            Long best = scoresOf(client).get(leaderboardId);
            if (best != null) {
                intent.putExtra(EXTRA_BEST_SCORE, best.longValue());
            }
            return intent;
        }
    }
}
