/*
 * Stand-in server: the start-up endpoints (start-up advert, server time).
 */
package com.quavivo.server;

import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

class SystemRoutes {
    static void register(final ApiServer s) {
        // The advert to show at start-up: the seed's "advert" object, or none (code 404).
        s.route(AppApi.START_ADVERT, req -> {
            JsonObject advert = s.store().has("advert") && s.store().get("advert").isJsonObject()
                    ? s.store().getAsJsonObject("advert") : null;
            return advert == null ? ApiServer.answer(404, "暂无广告", null) : ApiServer.ok(advert);
        });
        s.route(AppApi.GET_SERVER_TIME, req -> ApiServer.ok("time", System.currentTimeMillis()));
    }
}
