// Stand-in for the BR SDK (sign-in and billing service): not the SDK, only what this project calls.
package com.brsdk.android.ui;

public class BRUIPermission {
    /** One permission that the SDK's prompt asks for, with its title and reason. */
    public static class Permission {
        private String title, message, permission;

        public Permission setTitle(String title) { this.title = title; return this; }
        public Permission setMessage(String message) { this.message = message; return this; }
        public Permission setPermission(String permission) { this.permission = permission; return this; }

        @Override
        public String toString() {
            return title + " " + message + " " + permission;
        }
    }
}
