package app.codec;

/**
 * All state lives in public static volatile fields. Each read or write is seen across threads, but
 * no two fields change together, so a reader may see a new deviceId beside an old sessionId.
 */
public final class Settings {

    /**
     * Starts at -1; markReady is the only method here that changes it, always to 4.
     */
    public static volatile byte state = -1;
    /**
     * The strings start empty and the setters skip null, so a getter returns null only if a field
     * is assigned directly.
     */
    public static volatile String deviceId = "";
    public static volatile String userAgent = "";
    public static volatile String region = "";
    public static volatile String locale = "";
    public static volatile String version = "";
    public static volatile String sessionId = "";
    public static volatile String channel = "";
    public static volatile String brand = "";
    public static volatile String accountName = "";
    public static volatile String endpoint = "";
    public static volatile int count = 0;
    public static volatile String label = "";

    /** No-op. Returns without changing state. */
    public static void ignoreDelay(long ms) {}

    /** Null is ignored. */
    public static void setDeviceId(String p) {
        if (p != null) deviceId = p;
    }

    /** Null is ignored. */
    public static void setUserAgent(String p) {
        if (p != null) userAgent = p;
    }

    /** Null is ignored. */
    public static void setRegion(String p) {
        if (p != null) region = p;
    }

    /** Null is ignored. */
    public static void setLocale(String p) {
        if (p != null) locale = p;
    }

    /** Null is ignored. */
    public static void setVersion(String p) {
        if (p != null) version = p;
    }

    /** Null is ignored. */
    public static void setSessionId(String p) {
        if (p != null) sessionId = p;
    }

    /** Null is ignored. */
    public static void setChannel(String p) {
        if (p != null) channel = p;
    }

    /** Null is ignored. */
    public static void setBrand(String p) {
        if (p != null) brand = p;
    }

    /** Null is ignored. */
    public static void setAccountName(String p) {
        if (p != null) accountName = p;
    }

    /** Null is ignored. */
    public static void setEndpoint(String p) {
        if (p != null) endpoint = p;
    }

    /**
     * Unlike the string setters this has no check; any int, negative included, is stored.
     */
    public static void setCount(int p) {
        count = p;
    }

    /** Null is ignored. */
    public static void setLabel(String p) {
        if (p != null) label = p;
    }

    /** No-op. Returns without changing state. */
    public static void ignoreLog(String p) {}

    /** No-op. Returns without changing state. */
    public static void ignoreEvent(String a1) {}

    /** Sets state to 4. */
    public static void markReady() {
        state = 4;
    }

    public static byte getState() { return state; }

    public static String getDeviceId() { return deviceId; }

    public static String getUserAgent() { return userAgent; }

    public static String getRegion() { return region; }

    public static String getLocale() { return locale; }

    public static String getVersion() { return version; }

    public static String getSessionId() { return sessionId; }

    public static String getChannel() { return channel; }

    public static String getBrand() { return brand; }

    public static String getAccountName() { return accountName; }

    public static String getEndpoint() { return endpoint; }

    public static int getCount() { return count; }

    public static String getLabel() { return label; }

    /** No-op. Returns without changing state. */
    public static void ignoreMessage(String p) {}

    /** No-op. Returns without changing state. */
    public static void ignoreError(String a1) {}

    /** No-op. Returns without changing state. */
    public static void ignoreTrace(String a1) {}

    /** No-op. Returns without changing state. */
    public static void ignoreStatus(String p) {}
}
