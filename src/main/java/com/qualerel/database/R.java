package com.qualerel.database;

public final class R {

    private R() {
        // NO OP
    }

    public static final class string {

        public static final int app_name = 2131886127;

        private string() {
            // NO OP
        }
    }
}
