/*
 * Stand-in server: the endpoints of issue 8's screens.
 */
package com.quavivo.server;

class WalletRoutes {
    static void register(final ApiServer s) {
    }
}
