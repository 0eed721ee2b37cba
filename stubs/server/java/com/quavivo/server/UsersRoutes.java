/*
 * Stand-in server: the endpoints of issue 3's screens.
 */
package com.quavivo.server;

class UsersRoutes {
    static void register(final ApiServer s) {
    }
}
