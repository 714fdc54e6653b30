/*
 * Exercises small dispatch classes (runnables, future resolvers, predicates, adapters and Room
 * helpers) by building each over a target and running it once. Most take a target, an argument and
 * an int index. The outcome is read back from the target: a recorded last value, a future's value,
 * an event the shared listener collected, or a returned result. The control, failure, listener and
 * state fields are shared by several tests.
 */
package app.wrappers

import android.graphics.SurfaceTexture
import android.location.Location
import android.os.Bundle
import android.util.Pair
import android.view.Surface
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.VideoCapture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import androidx.room.u
import androidx.room.v_2
import androidx.room.QueryInterceptorRunnable
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.window.embedding.EmbeddingAdapter
import androidx.window.embedding.EmbeddingPredicate
import com.google.android.exoplayer2.drm.b_2
import com.google.android.exoplayer2.drm.e_2
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import java.lang.reflect.Proxy
import m2.j1_2
import m2.m1_2
import m2.o_2
import m2.r0_2
import m2.t0_2
import java.util.function.Predicate as FunctionPredicate
import n2.b_2 as Analytics
import o2.m_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchersTest {

    /**
     * Shared target whose last field is read after each run; some assertions compare only the text
     * before ':'.
     */
    private val control = Camera2CameraControl()
    /**
     * Its message "boom" reappears in recorded values such as "v:boom", which shows the exception
     * itself reached the target.
     */
    private val failure = Exception("boom")
    private fun future(resolver: CallbackToFutureAdapter.Resolver<Any?>) = CallbackToFutureAdapter.getFuture(resolver)
    /**
     * Runs the block with the Completer and returns the future's value; "tag" is only the
     * resolver's debug label. get() blocks until something completes the future, so a runnable
     * that never completes it hangs the test.
     */
    private fun completing(run: (CallbackToFutureAdapter.Completer<Any?>) -> Unit) = future { run(it); "tag" }.get()

    /**
     * JUnit 4 creates a new test instance per method, so events starts empty in every test and the
     * whole list can be compared.
     */
    private val events = mutableListOf<Any?>()
    /**
     * Records each callback as a string of the method name and its arguments, or, for h0, the
     * error's code alone.
     */
    private val listener = object : m1_2.b_2 {
        override fun U(reason: Int, playWhenReady: Boolean) { events += "U:$reason:$playWhenReady" }
        override fun K(playWhenReady: Boolean) { events += "K:$playWhenReady" }
        override fun z(metadata: Any?) { events += "z:$metadata" }
        override fun h0(error: o_2) { events += error.errorCode }
    }
    /**
     * Its l, e and m values, 3, true and "meta", reappear in the events the adapters deliver to
     * listener.
     */
    private val state = j1_2().apply { l = 3; e = true; m = "meta" }

    @Test
    fun booleanRunnable() {
        // BooleanRunnable with index 0 records "g:true" on the control; with index 1 on a holder,
        // "p:false" is expected on the object in the holder's b field.
        BooleanRunnable(control, true, 0).run()
        assertEquals("g:true", control.last)
        val holder = m_2.a().apply { b = m_2() }
        BooleanRunnable(holder, false, 1).run()
        assertEquals("p:false", holder.b.last)
    }

    @Test
    fun callbackAndDispatchAndTaskRunnablesCompleteTheControl() {
        // Given the control and a Completer, each runnable completes the future with its own
        // value: "c", "a" and "b".
        assertEquals("c", completing { CallbackRunnable(control, it, 0).run() })
        assertEquals("a", completing { DispatchRunnable(control, it, 0).run() })
        assertEquals("b", completing { TaskRunnable(control, it, 0).run() })
    }

    @Test
    fun callbackRunnable() {
        val location = Location("gps")
        // A Consumer receives the Location itself; the other two cases expect the holder's 2 and
        // "period", and then the exception message, in the recorded value.
        CallbackRunnable(androidx.core.util.Consumer<Location> { events += it }, location, 1).run()
        assertEquals(listOf<Any?>(location), events)
        val drm = e_2()
        CallbackRunnable(e_2.a().apply { a = 2; b = "period" }, drm, 2).run()
        assertEquals("Q:2:period", drm.last)
        val holder = c4.p_2.a().apply { b = c4.p_2() }
        CallbackRunnable(holder, failure, 3).run()
        assertEquals("v:boom", holder.b.last)
    }

    @Test
    fun dispatchRunnable() {
        val capture = VideoCapture()
        val callback = object : VideoCapture.OnVideoSavedCallback {}
        // The video capture records the exact callback object it was given; the holder case
        // records the exception message.
        DispatchRunnable(capture, callback, 1).run()
        assertEquals("b:$callback", capture.last)
        val holder = m_2.a().apply { b = m_2() }
        DispatchRunnable(holder, failure, 2).run()
        assertEquals("q:boom", holder.b.last)
    }

    @Test
    fun taskRunnable() {
        val holder = m_2.a().apply { b = m_2() }
        TaskRunnable(holder, failure, 1).run()
        assertEquals("u:boom", holder.b.last)

        val manager = b_2().apply { p = 1; t = android.os.Looper.getMainLooper() }
        val session = b_2.e_2().apply { `this$0` = manager }
        val payload = r0_2()
        // TaskRunnable on a session that points at the manager stores "session:" plus the payload
        // in f and adds the session to the manager's n.
        TaskRunnable(session, payload, 2).run()
        assertEquals("session:$payload", session.f)
        assertTrue(session in manager.n)
        val released = b_2.e_2().apply { `this$0` = manager; g = true }
        // The same call on a session with g set is expected to leave f null.
        TaskRunnable(released, payload, 2).run()
        assertEquals(null, released.f)

        val view = SphericalGLSurfaceView()
        val surfaces = mutableListOf<Surface>()
        view.a += SphericalGLSurfaceView.b_2 { surfaces += it }
        val texture = SurfaceTexture(1)
        // The texture is stored in view.g, and the listener added to view.a receives view.h.
        TaskRunnable(view, texture, 3).run()
        assertEquals(texture, view.g)
        assertEquals(listOf(view.h), surfaces)

        val request = DownloadRequest()
        val callback = object : b8.q_2 {}
        // The request and a c_2 holding the callback are expected, in that order, in the list read
        // through lb.a.b_5.
        TaskRunnable(request, callback, 4).run()
        val added = lb.a.b_5.value.added
        assertEquals(request, added[0])
        assertEquals(callback, (added[1] as androidx.fragment.app.c_2).callback)
    }

    @Test
    fun completerResolverAndResolverPredicate() {
        // Used as a resolver, each reaches the control; only the part before ':' is compared, "h"
        // for CompleterResolver and "f" for ResolverPredicate.
        future(CompleterResolver(control) as CallbackToFutureAdapter.Resolver<Any?>)
        assertEquals("h", control.last!!.substringBefore(':'))
        // Over "linear", getInterpolation returns 0.5 for 0.5.
        assertEquals(0.5f, CompleterResolver("linear").getInterpolation(0.5f), 1e-6f)
        CompleterResolver(state).invoke(listener)
        future(ResolverPredicate(control) as CallbackToFutureAdapter.Resolver<Any?>)
        assertEquals("f", control.last!!.substringBefore(':'))
        // convert turns "12" into 12; with ignoreError set, the unparsable "x" gives null instead
        // of an exception.
        assertEquals(12, ResolverPredicate(i.l_2()).convert(Integer::class.java, "12"))
        assertEquals(null, ResolverPredicate(i.l_2().apply { ignoreError = true }).convert(Integer::class.java, "x"))
        ResolverPredicate(state).invoke(listener)
        assertTrue(ResolverPredicate(FunctionPredicate<Any?> { it is android.content.ClipData.Item }).test(android.content.ClipData.Item("t")))
        // Only the two invocations on state add events, in call order: "K:true" from
        // CompleterResolver, then "z:meta" from ResolverPredicate.
        assertEquals(listOf<Any?>("K:true", "z:meta"), events)
    }

    @Test
    fun listenerAdapterAndOptionMatcher() {
        assertEquals(5L, ListenerAdapter(t2.q_2(), 0).a(5000L))
        future(ListenerAdapter(control, 0) as CallbackToFutureAdapter.Resolver<Any?>)
        assertEquals("e", control.last!!.substringBefore(':'))
        // Index 1 delivers state's 3 and true to the listener's U; index 0 on the analytics target
        // instead records "X".
        ListenerAdapter(state, 1).invoke(listener)
        assertEquals(listOf<Any?>("U:3:true"), events)
        val analytics = Analytics()
        ListenerAdapter(state, 0).invoke(analytics)
        assertEquals("X", analytics.last)
        // With no builder or config, index 1 records "y0" and index 0 records "M".
        OptionMatcherAdapter(null, null, 1).invoke(analytics)
        assertEquals("y0", analytics.last)
        OptionMatcherAdapter(null, null, 0).invoke(analytics)
        assertEquals("M", analytics.last)
        val builder = CaptureRequestOptions.Builder()
        val option = object : androidx.camera.core.impl.Config.Option {}
        // onOptionMatched returns true and records "a:" plus the matched option on the builder.
        assertTrue(OptionMatcherAdapter(builder, object : androidx.camera.core.impl.Config {}, 0).onOptionMatched(option))
        assertEquals("a:$option", builder.last)
    }

    @Test
    fun roomDispatchers() {
        assertTrue(u.f.accept('a'))
        assertFalse(u.f.accept(' '))
        // A proxy statement that answers only simpleQueryForString and returns null for every
        // other method; u.g must hand back that string.
        val statement = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, method, _ ->
            if (method.name == "simpleQueryForString") "answer" else null
        } as SupportSQLiteStatement
        assertEquals("answer", u.g.apply(statement))
        assertEquals(v2.b_2::class.java, u.k.c(android.net.Uri.EMPTY, emptyMap<Any, Any>()).single().javaClass)
        assertEquals(c3.a::class.java, u.l.c(android.net.Uri.EMPTY, emptyMap<Any, Any>()).single().javaClass)
        val rating = u.h.b(Bundle().apply { putInt(t0_2.a(0), 0); putBoolean(t0_2.a(1), true); putBoolean(t0_2.a(2), true) }) as t0_2
        assertTrue(rating.rated && rating.isHeart)
        assertFalse((u.h.b(Bundle().apply { putInt(t0_2.a(0), 0) }) as t0_2).rated)
        u.i.invoke(listener)
        assertEquals(listOf<Any?>(1003), events)

        // The message is Kotlin's standard text for a null passed to a non-null parameter, here
        // one called name; the call with 1 must not throw.
        val error = runCatching { v_2.b(0, "name") }.exceptionOrNull()!!
        assertEquals("Parameter specified as non-null is null: parameter name", error.message)
        v_2.b(1, "name")
        assertEquals("kotlinx.coroutines.android.AndroidExceptionPreHandler", v_2.a().next()!!.javaClass.name)

        val database = QueryInterceptorDatabase()
        // QueryInterceptorRunnable with index 0 records "b" on the database; with index 1 it
        // records "a" on the statement.
        QueryInterceptorRunnable(database, 0).run()
        assertEquals("b", database.last)
        val query = QueryInterceptorStatement()
        QueryInterceptorRunnable(query, 1).run()
        assertEquals("a", query.last)
    }

    @Test
    fun windowEmbeddingPredicate() {
        val rules = setOf<Any>("main")
        // With rules holding "main", the pair of "main" and "other" passes.
        assertTrue(EmbeddingPredicate(EmbeddingAdapter(), rules, 0).test(Pair("main", "other")))
        // Index 1 maps a value through the first lambda, string length, and then tests the result
        // with the second, greater than 3.
        val longName = EmbeddingPredicate(m.h_2 { (it as String).length }, FunctionPredicate<Any?> { (it as Int) > 3 }, 1)
        // "main" has length 4, above 3, so it passes and its negation fails; and with false fails;
        // or with true passes even for "a", whose length 1 fails alone.
        assertTrue(longName.test("main"))
        assertFalse(longName.negate().test("main"))
        assertFalse(longName.and { false }.test("main"))
        assertTrue(longName.or { true }.test("a"))
    }
}
