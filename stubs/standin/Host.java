package standin;

/**
 * Stand-in starter, not part of the app: starts the web-service stand-in ({@link WebService}) in this JVM,
 * points the JVM's HTTP proxy at it, so the app's URLs stay as written, then hands the arguments to
 * MicroEmulator ({@code org.microemu.app.Main}, or the class named by {@code -Demulator.main}).
 */
public final class Host {
    public static void main(String[] args) throws Exception {
        String tracks = System.getProperty("webservice.tracks", "stubs/data/tracks.json");
        WebService service = WebService.start(Integer.getInteger("webservice.port", 0).intValue(), tracks);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
        Class.forName(System.getProperty("emulator.main", "org.microemu.app.Main"))
                .getMethod("main", new Class[] {String[].class}).invoke(null, new Object[] {args});
    }
}
