package com.torbedor.iReader.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Wi-Fi transfer: the shelf's import menu opens WindowWifiSend, which starts WifiServer on the Wi-Fi
 * address that it shows (here the phone's Wi-Fi is given 127.0.0.1); a browser loads the page and sends
 * books through its form.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferTest {

    private static final String HOST = "http://127.0.0.1:10123";
    private static final String BOUNDARY = "----WebKitFormBoundary7MA4YWxkTrZu0gW";

    private HomeActivity home;

    @Before
    public void openTheWifiWindowFromTheShelf() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.bookshelf_head_add_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZYMenuPopWindow menu = (ZYMenuPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.listView.performItemClick(null, 0, menu.adapter.getItemId(0)); // "Wi-Fi transfer"
        shadowOf(Looper.getMainLooper()).idle();
        waitForTheServer();
    }

    @After
    public void closeTheWindow() {
        WifiServer.getInstance().stop();
    }

    @Test
    public void aBookSentThroughThePageLandsOnTheShelfAndInTheList() throws Exception {
        String page = get("/");
        assertTrue(page.contains("action=\"/?action=addBook\""));
        assertTrue(page.contains("?action=getBooksList"));
        assertTrue(page.contains("<input type=\"file\" name=\"Filedata\" required>"));

        String book = "Chapter 1\nThe ferry left at dawn.\n";
        String answer = post(page, "Ferry.txt", book);
        assertEquals("{\"code\":0,\"msg\":\"upload success\"}", answer);

        File file = new File(PATH.getBooksDir() + "Ferry.txt");
        assertEquals(book, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("Ferry", DBAdapter.getInstance().queryBook(file.getAbsolutePath()).mName);
        assertTrue(get("/?action=getBooksList").contains("{\"name\":\"Ferry.txt\",\"size\":" + book.length() + "}"));
    }

    private static void waitForTheServer() throws Exception {
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", WifiServer.PORT)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("the Wi-Fi server did not start");
    }

    private static String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + path).openConnection();
        return read(connection);
    }

    /** Sends the page's form as a browser does: its fields in the page's order, the file under the file input. */
    private static String post(String page, String fileName, String content) throws Exception {
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"[^>]*>(.*?)</form>", Pattern.DOTALL).matcher(page);
        assertTrue(form.find());
        StringBuilder body = new StringBuilder();
        Matcher input = Pattern.compile("<input type=\"(\\w+)\" name=\"(\\w+)\"(?: value=\"([^\"]*)\")?[^>]*>").matcher(form.group(2));
        while (input.find()) {
            body.append("--").append(BOUNDARY).append("\r\n");
            body.append("Content-Disposition: form-data; name=\"").append(input.group(2)).append('"');
            if (input.group(1).equals("file")) {
                body.append("; filename=\"").append(fileName).append("\"\r\n");
                body.append("Content-Type: text/plain");
                body.append("\r\n\r\n").append(content).append("\r\n");
            } else {
                String value = input.group(2).equals("Filename") ? fileName : input.group(3);
                body.append("\r\n\r\n").append(value).append("\r\n");
            }
        }
        body.append("--").append(BOUNDARY).append("--\r\n");
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + form.group(1)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception {
        connection.setReadTimeout(20000);
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
