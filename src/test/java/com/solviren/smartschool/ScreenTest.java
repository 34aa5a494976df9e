/*
 * Gives screen tests a MockWebServer that starts fresh before each test and shuts down after it.
 * Its root URL is written to the ApiClient system property and to the appDomain preference before
 * any screen is built. Tests queue replies with answer or route them with answerBy, and read what
 * was sent with request. They use waitUntil and rows to see results that reach the main looper
 * once OkHttp's thread finishes.
 */
package com.solviren.smartschool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.api.ApiClient;
import com.solviren.smartschool.utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Base of the screen tests: a MockWebServer stands for the school server, both API settings point
 * at it, and the preferences the wider app stores are stored first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected MockWebServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        store("appDomain", server.url("/").toString());
        store("primaryColour", "#1E88E5");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void store(String key, String value) {
        Utility.setSharedPreference(context, key, value);
    }

    /**
     * Replies are queued and served one per request, in order. The default queue dispatcher holds
     * a request until a reply is queued.
     */
    protected void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Answers each request by its path and form body, e.g. "/app/online_exam_topics subject_id=31"; others get 500. */
    protected void answerBy(Map<String, String> jsonByRequest) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The key is the path, one space, then the raw form body. For example, a POST to
                // /app/online_exam_topics with body subject_id=31 looks up
                // "/app/online_exam_topics subject_id=31".
                String json = jsonByRequest.get(request.getPath() + " " + request.getBody().readUtf8());
                return json == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(json);
            }
        });
    }

    protected RecordedRequest request() throws InterruptedException {
        // Waits up to 10 s. A null result means nothing arrived in time, and fail throws, so
        // callers never get null.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        if (request == null) fail("no request reached the server");
        return request;
    }

    /** Leaves a screen while its request is unanswered: its loading dialog closes, and the late reply is still handled. */
    protected void leaveWhileLoading(ActivityController<?> screen) throws Exception {
        // Relies on no reply being queued yet. The request is then still pending, so the screen's
        // loading dialog is the latest one and is showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Clearing earlier toasts makes the wait below pass only on a toast raised while handling
        // this late reply.
        ShadowToast.reset();
        answer("{\"status\":0}");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    /** Runs the main looper until the condition holds, as the HTTP exchange runs on OkHttp's thread. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // Runs callbacks posted to the main thread, such as reply handling, before the
            // condition is checked. The 20 ms sleep lets OkHttp's thread progress between rounds.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not met within 10 s");
    }

    /** Lays the list out and returns the text of each row's TextViews, joined by " | ". */
    protected static List<String> rows(RecyclerView list) {
        // An exact 1080 by 5000 pixel size makes the RecyclerView create and bind its rows. Only
        // rows laid out within that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String part = text(((ViewGroup) view).getChildAt(i));
                // Empty parts, including hidden TextViews, are skipped so no stray separators
                // appear. For example, "Maths", a hidden TextView and "2 topics" give "Maths | 2
                // topics".
                if (part.isEmpty()) continue;
                if (joined.length() > 0) joined.append(" | ");
                joined.append(part);
            }
        }
        return joined.toString();
    }
}
