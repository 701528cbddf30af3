package sdk.ggs;

import static org.junit.Assert.*;
import static testsupport.AppRun.*;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.ggs.update.SGAdsDamDex;

/** Ad plug-in update against the local server: check, download, MD5 check, install. */
@RunWith(RobolectricTestRunner.class)
public class AdsDamDexTest {
    private final Properties keys = new Properties();
    /**
     * A thread-safe list, because pump polls it while the install callback adds to it.
     */
    private final List<String> installed = new CopyOnWriteArrayList<>();

    private void check() {
        SGAdsDamDex.checkUpdate("au4399", "1", keys.getProperty("md5.key"), keys.getProperty("aes.key"));
    }

    @Test
    public void pluginUpdate() throws Exception {
        LocalServer server = LocalServer.start(0);
        // The keys and the expected dex come from the local server's own resources, so the checks
        // compare against exactly what it serves.
        try (InputStream in = LocalServer.class.getResourceAsStream("update.properties");
             InputStream dex = LocalServer.class.getResourceAsStream("plugins/ads_au4399.dex")) {
            keys.load(in);
            byte[] plugin = dex.readAllBytes();
            SGAdsDamDex.init(app());
            SGAdsDamDex.setPluginInstallCallBack("au4399", (flag, name) -> installed.add(name));
            File file = new File(app().getDir("dex", Context.MODE_PRIVATE), "ads_au4399.dex");

            // new plug-in: downloaded, checked, installed
            check();
            assertTrue(pump(() -> installed.size() == 1, 10000));
            assertEquals("ads_au4399.dex", installed.get(0));
            assertArrayEquals(plugin, Files.readAllBytes(file.toPath()));

            // a file in place whose MD5 is wrong is not installed: it is replaced by a fresh download
            Files.write(file.toPath(), "tampered".getBytes(StandardCharsets.UTF_8));
            check();
            assertTrue(pump(() -> installed.size() == 2, 10000));
            assertArrayEquals(plugin, Files.readAllBytes(file.toPath()));

            // the right file in place: installed without a download
            assertTrue(file.setLastModified(1000000L));
            check();
            assertTrue(pump(() -> installed.size() == 3, 10000));
            assertEquals(1000000L, file.lastModified());

            // an MD5 that starts with 0 matches its 32 hex digits
            File zero = new File(app().getCacheDir(), "zero.dex");
            Files.write(zero.toPath(), "plugin 6".getBytes(StandardCharsets.UTF_8));
            assertTrue(SGAdsDamDex.checkMD5(app(), zero.getPath(), "0f61dbb1934f369d5bc200e518f8e7d0"));
        } finally {
            server.stop();
        }
    }
}
