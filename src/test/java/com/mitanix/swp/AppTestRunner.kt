package com.mitanix.swp

import java.io.File
import java.lang.reflect.Method
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner for the tests that start App: native-lib (built into java.library.path) is
 * loaded in the sandbox first, where App's native methods look for it, as Robolectric makes
 * App's own System.loadLibrary do nothing; and the manifest's content providers (Firebase's
 * start-up provider) are installed before App.onCreate, as Android does and Robolectric does only
 * when asked.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.robolectricClassLoader.loadClass(NativeLibrary::class.java.name).getMethod("load").invoke(null)
        (sandbox as AndroidSandbox).testEnvironment.let {
            it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, true)
        }
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * Crashlytics, which the app's Firebase starts, takes over the JVM's handler of uncaught
     * exceptions; the tests after this one get the JVM's own again (coroutines of a test that
     * outlive its Koin throw, and Crashlytics would hold their threads while it writes each report).
     */
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }
}

object NativeLibrary {
    private var loaded = false

    /** Loads a copy of the library: a library is loaded once per class loader, and each sandbox has its own. */
    @JvmStatic
    @Synchronized
    fun load() {
        if (loaded) return
        val library = File(System.getProperty("java.library.path").split(File.pathSeparator).first(), System.mapLibraryName("native-lib"))
        val copy = Files.createTempFile("native-lib", ".so").also { it.toFile().deleteOnExit() }
        System.load(Files.copy(library.toPath(), copy, StandardCopyOption.REPLACE_EXISTING).toString())
        loaded = true
    }
}
