package com.fenbevex.android.foodnetwork.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.LoopbackServer
import androidx.fragment.app.Fragment
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import java.time.Duration

/**
 * The main screen as the program starts it, for the home part's job tests (a rule: `@get:Rule val
 * host = MainScreenHost()`): the shared [LoopbackServer] (content server named by the config path
 * setting, key store, io work run in place), with RxJava's computation and main-thread work run in
 * place too, the older graph's RxJava 1 io work as well, and MainActivity opened with the intent the splash (or a screen naming [destination])
 * hands on.
 */
class MainScreenHost : TestRule {

    private val loopback = LoopbackServer()

    val server: ContentServer get() = loopback.server

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(loopback).around(object : ExternalResource() {
            override fun before() {
                RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
                RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
                RxJavaHooks.setOnIOScheduler { rx.schedulers.Schedulers.immediate() }
            }

            override fun after() {
                RxAndroidPlugins.reset()
                RxJavaHooks.reset()
            }
        }).apply(base, description)

    fun start(destination: LandingDestination? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = MainActivity.buildIntent(app, destination).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle { true } }
    }

    /**
     * Runs the main looper, a frame at a time so that pages get laid out, until [done] holds;
     * GraphQL answers arrive on Apollo's own threads.
     */
    fun settle(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done() || System.currentTimeMillis() > deadline) return done()
            Thread.sleep(20)
        }
    }
}

/** The texts the user sees on [view]. */
fun visibleTexts(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** The fragment the main screen shows in its content area. */
fun MainActivity.shownScreen(): Fragment? =
    supportFragmentManager.fragments.lastOrNull { it.id == R.id.container_main && it.isVisible }
