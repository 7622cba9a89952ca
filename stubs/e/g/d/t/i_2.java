// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings, obfuscated e.g.d.t.i_2) with its
// builder i_2.b_2: b(seconds) sets the minimum fetch interval, a() builds.
package e.g.d.t;

public class i_2 {
    public final long minimumFetchIntervalSeconds;

    i_2(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        private long minimumFetchIntervalSeconds = 12 * 60 * 60;

        public b_2 b(long seconds) {
            this.minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public i_2 a() {
            return new i_2(minimumFetchIntervalSeconds);
        }
    }
}
