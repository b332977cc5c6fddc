/*
 * Checks that Logger keeps a single instance, filters by level and builds tags, and that
 * WorkThreadFactory names its threads.
 */
package app.work

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WorkHelpersTest {

    @Test
    fun loggerWritesOnlyAtOrAboveItsLevel() {
        assertSame(Logger.getInstance(), Logger.getInstance())
        ShadowLog.clear()
        // At WARN, debug and info are dropped, while warning, error and errorWithThrowable are
        // written.
        val logger = Logger.LogcatLogger(Log.WARN)
        logger.debug("T", "d")
        logger.info("T", "i")
        logger.warning("T", "w")
        logger.error("T", "e")
        logger.errorWithThrowable("T", "t", IllegalStateException())
        assertEquals(listOf(Log.WARN, Log.ERROR, Log.ERROR), ShadowLog.getLogsForTag("T").map { it.type })
        assertEquals("WM-short", Logger.createTag("short"))
        // The 25-letter input keeps its first 20 letters after the "WM-" prefix.
        assertEquals("WM-abcdefghijklmnopqrst", Logger.createTag("abcdefghijklmnopqrstuvwxy"))
    }

    @Test
    fun threadFactoryNamesAndNumbersItsThreads() {
        // Each factory counts its own threads from 1. With false, the "androidx.work" prefix is
        // used.
        val taskFactory = WorkThreadFactory(true)
        assertEquals("WM.task-1", taskFactory.newThread {}.name)
        assertEquals("WM.task-2", taskFactory.newThread {}.name)
        assertEquals("androidx.work-1", WorkThreadFactory(false).newThread {}.name)
    }
}
