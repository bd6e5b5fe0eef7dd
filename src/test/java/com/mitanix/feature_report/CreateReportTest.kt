/*
 * Files a maintenance report through its view model: the building's locations load, a floor and a
 * description are chosen, a photo is attached and the report is sent. Afterwards the stub report
 * server must hold this user's report with the chosen floor and text, and the stub photo server
 * must hold the photo's exact bytes for that report.
 */
package com.mitanix.feature_report

import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.feature_report.data.ReportApi
import com.mitanix.feature_report.data.repository.ReportLocationRepository
import com.mitanix.feature_report.domain.nav.ReportNavigator
import com.mitanix.feature_report.domain.usecase.CreateReportUseCase
import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.PhotoServer
import stubs.server.ReportServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class CreateReportTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aReportFiledOnAFloorWithAPhotoReachesTheServer() {
        BaseAppTestModule.start(context)
        // WorkManager can be initialized only once per process and initialize throws if it already
        // has been, so later tests in the same process skip this call.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // The navigator's success action sets this flag, and the test waits on it after sending.
        var successShown = false
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(ReportApi::class.java) }
            single { WorkManager.getInstance(context) }
            single { ReportLocationRepository() }
            single { CreateReportUseCase() }
            single<ReportNavigator> {
                object : ReportNavigator {
                    override fun actionFromCreateReportToCreateReportSuccess() { successShown = true }
                    override fun actionFromCreateReportToSignIn() = Unit
                    override fun actionFromCreateReportToSignUp() = Unit
                    override fun actionFromCreateReportSuccessToDashboard() = Unit
                }
            }
        })
        val user = UserServer.addUser("fixer@acme.example", "Fay", "Fixer", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // The file is written to the cache directory, and these same bytes must later arrive at
        // the photo server.
        val photo = File(context.cacheDir, "leak.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 7)) }


        val viewModel = CreateReportViewModel()
        settle { viewModel.locations.value.orEmpty().isNotEmpty() }
        // Building 1 must list locations 11 and 12, in that order, and 12 is the one picked below.
        assertEquals(listOf(11L, 12L), viewModel.locations.value!!.first { it.id == 1L }.locations!!.map { it.id })
        viewModel.selectedBuildingId.value = 1
        viewModel.selectedLocationId.value = 12
        // 28 is the length of the description, inserted at position 0 with nothing replaced.
        viewModel.onInputDescriptionTextChanged("Water drips from the ceiling", 0, 0, 28)
        viewModel.onPhotoAdded(Uri.fromFile(photo).toString())
        settle { viewModel.inputDescription.value != null }
        viewModel.onClickSendRequest()
        settle { successShown }

        val report = ReportServer.reports.single { it.userUuid == user.uuid }
        assertEquals(12L to "Water drips from the ceiling", report.locationId to report.description)
        // The photo gets its own wait after the report is found, matched by target and report id.
        settle { PhotoServer.photos.any { it.target == "reports" && it.entityId == report.id } }
        assertArrayEquals(photo.readBytes(), PhotoServer.photos.single { it.target == "reports" && it.entityId == report.id }.bytes)
    }
}
