/*
 * Checks networking helpers outside the UI. A real HttpServer on a local port records the headers
 * sent by SessionApiClient's Retrofit instance and replies with either a version JSON or an empty
 * body. RequestSigner's output is checked for length, repeatability and sensitivity to its inputs,
 * and IconResolver's name lookup and fallback are pinned. Several Gson-backed response beans are
 * parsed from partial JSON to fix their defaults for missing keys. The first test writes static
 * state (MainActivity.appContext, AppConfig.apiBaseUrl) and a saved session id, and calls
 * createRetrofit again after saving the id, before the request that expects it in the
 * Authorization header.
 */
package com.galdetia.doraemon.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.VersionResponse;
import com.galdetia.doraemon.data.response.basic.ErrorResponse;
import com.galdetia.doraemon.data.response.course.ChoosePayMethodResponse;
import com.galdetia.doraemon.data.response.course.ChoosePayMethodResponse.BookingCountToPointListBean.PointListBean;
import com.galdetia.doraemon.util.IconResolver;
import com.galdetia.doraemon.util.Prefs;
import com.galdetia.doraemon.util.RequestSigner;
import com.google.gson.Gson;
import com.repaas.fitness.beliefit.R;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NetworkBlocksTest {

    @Test
    public void sessionClientSignsEveryRequestAndEmptyBodiesGiveNull() throws Exception {
        List<Headers> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders());
            // The query chooses the reply: a request whose query contains version=empty gets no
            // body, and any other gets the version JSON with isForce true.
            byte[] body = exchange.getRequestURI().getQuery().contains("version=empty") ? new byte[0]
                    : "{\"isForce\":true,\"isLastestVersion\":false}".getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no response body at all, while 0 would mean
            // chunked, so the empty case really has an empty body.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MainActivity.appContext = ApplicationProvider.getApplicationContext();
            AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            SessionApiClient.createRetrofit();
            API_command api = SessionApiClient.retrofit.create(API_command.class);
            // execute runs the call synchronously on the test thread, so seen already holds the
            // headers when the assertions read them.
            VersionResponse version = api.CheckVersion("beliefit", "android", "1.0").execute().body();
            assertTrue(version.isForce());
            assertFalse(version.isLatestVersion());
            Headers headers = seen.get(0);
            String seed = headers.getFirst("X-API-SEED");
            // The expected secret is rebuilt from the seed the client sent, AppConfig.signKey and
            // signValues[4], so it must match for any seed the client chooses.
            assertEquals(RequestSigner.sign(seed, AppConfig.signKey, AppConfig.signValues[4]), headers.getFirst("X-API-SECRET"));
            // With no session saved, the Authorization header is still sent, with an empty value.
            assertEquals("", headers.getFirst("Authorization"));
            assertEquals(Locale.getDefault().getLanguage(), headers.getFirst("Accept-Language"));

            Prefs.save(MainActivity.appContext, "sessionId", "session-7", "string");
            SessionApiClient.createRetrofit();
            // A 200 reply with no body converts to a null body rather than failing, and the second
            // request carries the newly saved session id.
            assertNull(SessionApiClient.retrofit.create(API_command.class).CheckVersion("beliefit", "android", "empty").execute().body());
            assertEquals("session-7", seen.get(1).getFirst("Authorization"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void signatureDependsOnSeedKeyAndValue() {
        String signature = RequestSigner.sign("1", "key", "value");
        // The signature has a fixed length of 64 characters, is the same for equal inputs, and
        // changes when either the seed or the key changes.
        assertEquals(64, signature.length());
        assertEquals(signature, RequestSigner.sign("1", "key", "value"));
        assertFalse(signature.equals(RequestSigner.sign("2", "key", "value")));
        assertFalse(signature.equals(RequestSigner.sign("1", "other", "value")));
    }

    @Test
    public void iconNamesResolveOrFallBack() {
        assertEquals(R.drawable.ico_07_home, IconResolver.getIconResource(IconResolver.fromName("ico_07_home")));
        assertEquals(R.drawable.ico_line_home, IconResolver.getIconResource(IconResolver.fromName("ico_line_home")));
        // Lookup is case-sensitive and an empty name yields null, and a null icon maps to
        // img_default.
        assertNull(IconResolver.fromName("ICO_07_HOME"));
        assertNull(IconResolver.fromName(""));
        assertEquals(R.drawable.img_default, IconResolver.getIconResource(null));
    }

    @Test
    public void responseParsersFillMissingKeysAsDocumented() {
        // Only maxBooking is present. partnerList comes back as an empty list and the same
        // instance on each call, while bookingCountToPointList stays null.
        ChoosePayMethodResponse pay = new Gson().fromJson("{\"maxBooking\":2}", ChoosePayMethodResponse.class);
        assertTrue(pay.getPartnerList().isEmpty());
        assertSame(pay.getPartnerList(), pay.getPartnerList());
        assertNull(pay.getBookingCountToPointList());
        // The one-argument objectFromData parses the whole string; the absent custPointId is null
        // and hasEnoughPoint defaults to false.
        PointListBean point = PointListBean.objectFromData("{\"pointType\":1,\"pointName\":\"Class points\"}");
        assertNull(point.getCustPointId());
        assertFalse(point.isHasEnoughPoint());
        // The two-argument forms read the named key. An absent key gives an empty list or null,
        // and each empty object in an array still yields one element.
        assertTrue(PointListBean.arrayPointListBeanFromData("{\"other\":[]}", "pointList").isEmpty());
        assertNull(PointListBean.objectFromData("{}", "point"));
        assertEquals(2, PointListBean.arrayPointListBeanFromData("{\"pointList\":[{},{}]}", "pointList").size());

        ErrorResponse.MessageBean message = ErrorResponse.MessageBean.objectFromData("{\"type\":1,\"title\":\"T\"}");
        assertEquals(1, message.getType());
        assertNull(message.getButtons());
        assertEquals("DISMISS", ErrorResponse.MessageBean.ButtonsBean
                .arrayButtonsBeanFromData("[{\"androidAction\":\"DISMISS\"}]").get(0).getAndroidAction());
        // An empty string parses to null instead of throwing.
        assertNull(ErrorResponse.MessageBean.objectFromData(""));
    }
}
