package pe.com.dalvodex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
