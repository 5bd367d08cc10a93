package app.lorreno.kotlin.actions

import java.io.File
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

internal class KotlinActionsPluginTest {
    @TempDir
    lateinit var dir: File

    /**
     * Where the production executable is expected to appear; the test writes it by hand instead of
     * compiling.
     */
    private val built get() = File(dir, "build/compileSync/js/main/productionExecutable/kotlin/action.js")
    private val dist get() = File(dir, "lib/main.js")

    private val project by lazy {
        // Expressions unquoted and quoted, as action.yml files have them.
        val inputs = "a: \${{ github.token }}\n  b: \"\${{ github.ref }}\"\n  c: '\${{ github.sha }}'"
        File(dir, "action.yml").writeText("inputs:\n  $inputs\nruns:\n  main: lib/main.js\n")
        built.parentFile.mkdirs()
        built.writeText("console.log(1)\n")
        ProjectBuilder.builder().withProjectDir(dir).withName("action").build()
            .also { it.pluginManager.apply("app.lorreno.kotlin.actions") }
    }

    /**
     * Executes only the task's own actions and skips its dependencies, so each test decides which
     * tasks have run.
     */
    private fun run(name: String) {
        val task = project.tasks.getByName(name)
        task.actions.forEach { it.execute(task) }
    }

    @Test
    fun checkDependsOnCheckDist() {
        val check = project.tasks.getByName("check")
        // Checks the declared dependency only; neither task is executed.
        assertTrue(project.tasks.getByName("checkDist") in check.taskDependencies.getDependencies(check))
    }

    @Test
    fun copyDistCopiesTheBuiltFileWhereRunsMainSaysAndCheckDistAcceptsIt() {
        run("copyDist")
        assertEquals(built.readText(), dist.readText())
        run("checkDist")
    }

    @Test
    fun checkDistFailsNamingCopyDistWhenTheFileIsMissingOrDiffers() {
        // Runs before copyDist, so lib/main.js does not exist yet.
        val missing = assertThrows<IllegalArgumentException> { run("checkDist") }
        assertEquals("$dist not found. Did you forget to call :copyDist?", missing.message)
        dist.parentFile.mkdirs()
        // Content differs from built (0 against 1), so the second failure is a mismatch rather
        // than absence.
        dist.writeText("console.log(0)\n")
        val differs = assertThrows<IllegalArgumentException> { run("checkDist") }
        assertEquals("$dist does not match $built. Did you forget to call :copyDist?", differs.message)
    }
}
