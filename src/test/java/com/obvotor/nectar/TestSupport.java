package com.obvotor.nectar;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.net.BaseResultBean;
import com.obvotor.nectar.net.NetConstants;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.my.MyFragment;
import com.obvotor.nectar.utils.MD5Utils;
import com.obvotor.nectar.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in on a free port with the app pointed at it, the SMS codes
 * that it prints in its log, and a user who registered and logged in as the login screen does it.
 */
public final class TestSupport {
    public static final String DEVICE = "test-device";
    /** The permissions that the app asks for at its start. */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA};
    private static final Pattern SMS = Pattern.compile("\\[sms\\] to (\\d+): \\D*(\\d{6})");

    private TestSupport() {
    }

    /** Starts the backend stand-in on a free port and points the app's one setting at it. */
    public static BackendServer startBackend() throws IOException {
        codes();
        reset();
        BackendServer server = BackendServer.start(0);
        NetConstants.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    /**
     * Runs the steps with the app pointed at a server that keeps each request (its address, a space, its
     * body) and answers each with the failure 已记下; then points the app back. Returns the requests.
     */
    public static List<String> requestsOf(Runnable steps) throws IOException {
        List<String> seen = new CopyOnWriteArrayList<>();
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            seen.add(ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"success\":false,\"message\":\"已记下\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        recorder.start();
        String backend = NetConstants.BASE_URL;
        NetConstants.BASE_URL = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/";
        try {
            steps.run();
        } finally {
            NetConstants.BASE_URL = backend;
            recorder.stop(0);
        }
        return seen;
    }

    /**
     * Empties what the app keeps in singletons that outlive one test in this JVM (the preferences, the
     * login record, the reward helper, the event bus and ButterKnife's click guard), as a fresh install
     * would have them.
     */
    public static void reset() {
        // granted as at an earlier start, so that no permission request comes between a tap and the screen it opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SPUtils.getInstance().clear();
        LoginDbUtils.getInstance().deleteAll();
        // RewardUtils' presenter keeps the ApiService of an earlier test's base URL; the bus its screens
        try {
            Field reward = RewardUtils.class.getDeclaredField("instance");
            reward.setAccessible(true);
            reward.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // a click guard that an earlier test left shut (it opens again on that test's looper)
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code that the backend's log shows for this mobile. */
    public static String smsCode(String mobile) {
        return codes().get(mobile);
    }

    /** A view of the me tab (the home tab's grid has views with the same ids). */
    public static <T extends View> T meTab(MainAct act, int id) {
        return act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView().findViewById(id);
    }

    /** Registers a new user through the API and stores the login record as LoginAct does on success. */
    public static LoginBean loginNewUser(String mobile, String pwd) {
        ApiService api = BasePresenter.apiService();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        check(api.sendRegisterCode(DEVICE, "", "", params).toBlocking().first());
        params.put("pwd", MD5Utils.getMD5(pwd));
        params.put("code", smsCode(mobile));
        LoginBean bean = check(api.register(DEVICE, params).toBlocking().first());
        LoginDbUtils.getInstance().deleteAll();
        LoginDbUtils.getInstance().insert(bean);
        return bean;
    }

    /**
     * Runs the main looper until the backend's answer has reached the screen (10 s at most). A view
     * that is not there yet counts as not yet.
     */
    public static void until(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!holds(done) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    private static <T> T check(BaseResultBean<T> result) {
        if (!result.isSuccess()) {
            throw new IllegalStateException(result.getMessage());
        }
        return result.getData();
    }

    /** One map a JVM (the tests run in several class loaders), filled by a tee on standard output. */
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> codes() {
        Map<String, String> codes = (Map<String, String>) System.getProperties().get("nectar.sms");
        if (codes == null) {
            final Map<String, String> found = new ConcurrentHashMap<>();
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                private final ByteArrayOutputStream line = new ByteArrayOutputStream();

                @Override
                public synchronized void write(int b) {
                    out.write(b);
                    if (b != '\n') {
                        line.write(b);
                        return;
                    }
                    Matcher m = SMS.matcher(new String(line.toByteArray(), StandardCharsets.UTF_8));
                    if (m.find()) {
                        found.put(m.group(1), m.group(2));
                    }
                    line.reset();
                }
            }, true));
            System.getProperties().put("nectar.sms", found);
            codes = found;
        }
        return codes;
    }
}
