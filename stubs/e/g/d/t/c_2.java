// Stand-in for Firebase Remote Config's set-settings job (obfuscated e.g.d.t.c_2): run through Tasks.call on the
// config's executor, it applies the settings to the config.
package e.g.d.t;

import java.util.concurrent.Callable;

public class c_2 implements Callable<Void> {
    private final d_2 config;
    private final i_2 settings;

    public c_2(d_2 config, i_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.setSettings(settings);
        return null;
    }
}
