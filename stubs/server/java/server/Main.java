package server;

/**
 * Entry of the server replacement (stands in for the app's unreachable `.example` server):
 * `java -cp <classes>:<gson> server.Main` starts it on 127.0.0.1:443 (TLS only, as the app speaks to it) and prints where it listens.
 */
public class Main {

    public static void main(String[] args) {
        Server.start();
    }

    /** Starts the server inside this JVM unless 127.0.0.1:443 already answers. */
    public static void ensureRunning() {
        Server.ensureRunning();
    }
}
