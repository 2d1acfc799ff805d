/*
 * Exercises the anonymous login against a stub config server. A successful login gives a uid on
 * the main looper, and a second login gets the same uid. A request made inside a success callback
 * is still sent and answered. A refused request, no network and an unreachable host each end in
 * onError with their own code. Result records what arrived and on which thread, and await drives
 * the main looper until an answer comes.
 */
package com.iflytek.login.anonymous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.c.param.ParamBuilders;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.xml.tree.XmlElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnonLoginTest {
    /**
     * URL the tests send to; the stub started in setUp answers it.
     */
    private static final String URL = "http://config.example/service/do.aspx";

    private Context context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        DeviceEnvironment.init(context);
    }

    @Test
    public void uidComesBackOnTheMainLooperAndStaysForTheDevice() {
        Result first = login(base("maker|model"));
        assertNull(first.errorCode);
        assertNotNull(first.info.getUid());
        assertTrue(first.info.isSuccess());
        // The success callback ran on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), first.thread);

        // A second requester on the same device gets the same uid back.
        Result again = login(base("maker|model"));
        assertEquals(first.info.getUid(), again.info.getUid());
    }

    @Test
    public void aLoginRequestedWhileTheResultIsDeliveredIsSentAndAnswered() {
        // One requester serves both calls. The second call is made from inside the first's success
        // callback, before that callback records its result.
        AnonLoginRequester requester = AnonLoginFactory.create(context);
        Result second = new Result();
        Result first = new Result() {
            @Override
            public void onSuccess(AnonLoginInfo result, long id) {
                requester.request(URL, base("maker|model"), second);
                super.onSuccess(result, id);
            }
        };
        requester.request(URL, base("maker|model"), first);
        first.await();
        assertNull(second.await().errorCode);
        assertEquals(first.info.getUid(), second.info.getUid());
    }

    @Test
    public void refusedLoginReachesTheErrorPathWithTheServersStatus() {
        // Without the ua and androidid parameters the login is refused, and the server's status
        // "failed" arrives as the error code.
        Result result = login(ParamBuilders.newXmlBuilder().addParam("imei", "1").getParams());
        assertEquals("failed", result.errorCode);
        assertNull(result.info);
    }

    @Test
    public void noNetworkReachesTheErrorPath() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the login fails with 801702.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("801702", login(base("maker|model")).errorCode);
    }

    @Test
    public void unreachableServerReachesTheErrorPath() {
        Result result = new Result();
        // Nothing answers on port 1 of localhost here, so the connection fails with 801701.
        AnonLoginFactory.create(context).request("http://127.0.0.1:1/do.aspx", base("x"), result);
        assertEquals("801701", result.await().errorCode);
    }

    private Result login(XmlElement base) {
        Result result = new Result();
        AnonLoginFactory.create(context).request(URL, base, result);
        return result.await();
    }

    private static XmlElement base(String ua) {
        // Parameters the successful tests send; the refusal test leaves both out.
        return ParamBuilders.newXmlBuilder().addParam("ua", ua).addParam("androidid", "a1").getParams();
    }

    /**
     * Records the result or error code and the thread it came on. done is written last, so the
     * other fields are set when await sees it.
     */
    static class Result implements ResultCallback<AnonLoginInfo> {
        volatile AnonLoginInfo info;
        volatile String errorCode;
        volatile Thread thread;
        volatile boolean done;

        @Override
        public void onSuccess(AnonLoginInfo result, long id) {
            info = result;
            thread = Thread.currentThread();
            done = true;
        }

        @Override
        public void onError(String code, String detail, long id) {
            errorCode = code;
            thread = Thread.currentThread();
            done = true;
        }

        Result await() {
            // Polls for up to 20 s. Each turn idles the main looper, because Robolectric runs
            // tasks posted there only when it is idled. Fails with "no answer" on timeout.
            long end = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no answer", done);
            return this;
        }
    }
}
