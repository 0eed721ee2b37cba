/*
 * Stand-in server: the endpoints of issue 9's screens.
 */
package com.quavivo.server;

class MineRoutes {
    static void register(final ApiServer s) {
    }
}
