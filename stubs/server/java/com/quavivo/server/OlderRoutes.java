/*
 * Stand-in server: the endpoints of issue 10's screens.
 */
package com.quavivo.server;

class OlderRoutes {
    static void register(final ApiServer s) {
    }
}
