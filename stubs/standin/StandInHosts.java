// Stand-in network setting for the harness (tests and the README's start), not part of the app:
// sends the app's https requests for the hosts of its servers to the stand-in server on this
// machine, so the app's URLs stay as written. Any other https host is out of reach here.
package standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class StandInHosts {
    static final List<String> HOSTS = Arrays.asList("config.example", "media-api.example", "api.example", "dmvideo.download");
    // System properties, not fields: the handler is installed once per JVM, while each Robolectric
    // sandbox loads this class anew.
    private static final String PORT = "standin.port";
    private static final String INSTALLED = "standin.installed";

    private StandInHosts() {
    }

    /** Points the hosts at the stand-in's port on 127.0.0.1, installing the handler on first use. */
    public static synchronized void route(int port) {
        System.setProperty(PORT, String.valueOf(port));
        if (System.getProperty(INSTALLED) == null) {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler() : null);
            System.setProperty(INSTALLED, "true");
        }
    }

    static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String port = System.getProperty(PORT);
            if (port == null || !HOSTS.contains(url.getHost())) {
                throw new UnknownHostException(url.getHost() + " is out of reach here");
            }
            return new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile()).openConnection();
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
