/*
 * Stand-in server: the endpoints of issue 7's screens.
 */
package com.quavivo.server;

class MessagesRoutes {
    static void register(final ApiServer s) {
    }
}
