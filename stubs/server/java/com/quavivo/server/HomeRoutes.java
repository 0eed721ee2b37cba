/*
 * Stand-in server: the endpoints of issue 4's screens.
 */
package com.quavivo.server;

class HomeRoutes {
    static void register(final ApiServer s) {
    }
}
