/*
 * Tests of BackendServer over real HTTP on a loopback port chosen at start. open sets the POST
 * method, the JSON content type and an optional token header, then writes the body. post reads the
 * reply from the input or error stream and stores the token response header in a field, which the
 * login test checks after each call.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in backend on a free loopback port: SMS login with the issued code, refused with a wrong one. */
public class BackendServerTest {

    private BackendServer server;
    private String token;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, and baseUrl gives the address.
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginAcceptsOnlyTheIssuedCode() throws IOException {
        String mobile = "13800000003";
        assertEquals(0, post("/app/api/login/sendSmsForLogin", "{\"mobile\":\"" + mobile + "\"}", null).get("code").getAsInt());
        String code = server.lastSmsCode(mobile);
        assertNotNull(code);

        // One more than the issued code, wrapped at 10000 and padded to four digits: 0420 becomes
        // 0421 and 9999 becomes 0000.
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        JsonObject refused = post("/app/api/login/customerLogin",
                "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + wrong + "\",\"audience\":\"\"}", null);
        assertNotEquals(0, refused.get("code").getAsInt());
        assertEquals("验证码错误", refused.get("msg").getAsString());
        // token is reset from each reply's header, so null here shows the refused login issued
        // none.
        assertNull(token);

        JsonObject ok = post("/app/api/login/customerLogin",
                "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + code + "\",\"audience\":\"reg\"}", null);
        assertEquals(0, ok.get("code").getAsInt());
        assertEquals(mobile, ok.getAsJsonObject("data").get("mobile").getAsString());
        assertNotNull("token header", token);

        // Sends the token from the successful login; the profile's id has to match the login's.
        JsonObject profile = post("/app/api/customer/customerInfo", "", token);
        assertEquals(ok.getAsJsonObject("data").get("id").getAsInt(), profile.getAsJsonObject("data").get("id").getAsInt());
        // A used code is spent.
        assertNotEquals(0, post("/app/api/login/customerLogin",
                "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + code + "\",\"audience\":\"\"}", null).get("code").getAsInt());
    }

    @Test
    public void endpointsThatNeedAUserRefuseWithoutToken() throws IOException {
        // Without a token header the server answers 401.
        HttpURLConnection c = open("/app/api/customer/customerInfo", "", null);
        assertEquals(401, c.getResponseCode());
    }

    private JsonObject post(String path, String body, String withToken) throws IOException {
        HttpURLConnection c = open(path, body, withToken);
        // getInputStream throws for error codes, so replies of 400 and above are read from the
        // error stream.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        // Overwritten on every call, and null when the reply has no token header.
        token = c.getHeaderField("token");
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private HttpURLConnection open(String path, String body, String withToken) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (withToken != null) c.setRequestProperty("token", withToken);
        // The body is written even when empty, and the request goes out when the caller first
        // reads the response.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
