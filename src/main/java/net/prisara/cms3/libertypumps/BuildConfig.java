package net.prisara.cms3.libertypumps;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
