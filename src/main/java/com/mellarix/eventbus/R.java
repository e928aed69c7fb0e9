package com.mellarix.eventbus;

public final class R {

    private R() {
        // Prevents initialization
    }

    public static final class string {

        private string() {
            // Prevents initialization
        }

        public static final int app_name = 2131689515;

    }
}
