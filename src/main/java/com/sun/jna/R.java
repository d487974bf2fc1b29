package com.sun.jna;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int jna_library_appname = 2131952163;

        private string() {
        }
    }
}
