/*
 * Stand-in server: the endpoints of issue 5's screens.
 */
package com.quavivo.server;

class ExchangeRoutes {
    static void register(final ApiServer s) {
    }
}
