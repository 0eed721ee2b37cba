/*
 * Stand-in server: the endpoints of issue 6's screens.
 */
package com.quavivo.server;

class GamesRoutes {
    static void register(final ApiServer s) {
    }
}
