/*
 * Validates a report form, posts it through the report API and answers the caller once through the
 * optional callback with one Result subclass. A building id and a non-blank description are
 * checked first, and each failure returns early without a network call. After a response with a
 * body, the returned report id is used to queue one photo upload per image, run one after another.
 * Analytics are sent for the invalid building, the success and the network and API error paths,
 * using the event, action and context names held in this class.
 */
package com.mitanix.feature_report.domain.usecase

import android.annotation.SuppressLint
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_report.data.ReportApi
import com.mitanix.feature_report.data.json.request.CreateReportRequestJson
import com.mitanix.feature_report.data.json.response.CreateReportResponseJson
import org.koin.core.component.inject

class CreateReportUseCase : BaseSwpSingleUseCase<CreateReportUseCase.Input, CreateReportUseCase.Result>() {
    data class Input(
        val selectedBuildingId: Long?,
        val selectedLocationId: Long?,
        val description: String,
        val images: List<Image>?
    )

    /**
     * The Nothing? fields can only hold null, so every subclass except ErrorMessage carries no
     * data.
     */
    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class Failed(val nothing: Nothing? = null) : Result()
        data class ErrorMessage(val errorMessage: String) : Result()
        data class BuildingNotSelected(val nothing: Nothing? = null) : Result()
        data class EmptyDescription(val nothing: Nothing? = null) : Result()
    }

    private val eventName = "ContentEvents"
    /**
     * The action and context names are mutable through the analytics overrides below, so a caller
     * can change what later events report.
     */
    private var actionName: String? = "SendTap"
    private var actionContextName: String? = "report"

    override val body: (Input, ((Result) -> Unit)?) -> Unit =
        outer@{ input, callback ->
            if (input.selectedBuildingId == null || input.selectedBuildingId <= 0) {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                callback?.invoke(Result.BuildingNotSelected())
                return@outer
            }
            if (input.description.isBlank()) {
                callback?.invoke(Result.EmptyDescription())
                return@outer
            }

            // The location id wins when present: location null and building 7 sends 7. The image
            // count is the list size, or 0 when the list is null.
            val createReportRequestJson = CreateReportRequestJson(
                input.selectedLocationId ?: input.selectedBuildingId,
                input.description,
                input.images?.size ?: 0
            )
            reportApi.createReport(createReportRequestJson).execute(
                { response ->
                    val body = response.body()

                    // A missing body gives an ErrorMessage with no analytics and no uploads, since
                    // the report id needed for uploads is unknown.
                    if (body == null) {
                        callback?.invoke(Result.ErrorMessage("response body is null"))
                    } else {
                        // Uploads are queued before Success is reported, and an empty image list
                        // queues nothing.
                        input.images?.let {
                            enqueuePhotoUploads(body, it)
                        }

                        sendAnalytics(ActionResultType.SUCCESS)
                        callback?.invoke(Result.Success())
                    }
                },
                { error: ApiError ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    callback?.invoke(Result.ErrorMessage(error.toString()))
                },
                handleApiError(callback)
            )
        }

    /**
     * The continuation is enqueued only after the fold, so the lint check for unenqueued work is
     * suppressed here.
     */
    @SuppressLint("EnqueueWork")
    fun enqueuePhotoUploads(
        reportResponseJson: CreateReportResponseJson,
        images: List<Image>
    ) {
        // Images with a null uri are dropped; three images with one null uri give two requests. In
        // the fold, the first request starts the chain with beginWith, and each later request is
        // appended with then. An empty list leaves the result null, so nothing is enqueued.
        val workRequests = images.mapNotNull { image ->
            image.uri?.let {
                PhotoUploadWorker.createWorkRequest(
                    it,
                    reportResponseJson.report.id,
                    PhotoUploadApi.Target.REPORT
                )
            }
        }

        // Chain the uploads so they run one after another
        workRequests.fold<OneTimeWorkRequest, WorkContinuation?>(null) { previousTask, request ->
            previousTask?.then(request) ?: workManager.beginWith(request)
        }?.enqueue()
    }

    /**
     * Builds the third handler passed to execute, which sends ERROR_OTHER and passes the error
     * text to the caller.
     */
    private fun handleApiError(
        callback: ((Result) -> Unit)?
    ): (ApiError.ErrorMessage) -> Unit = { error ->
        sendAnalytics(ActionResultType.ERROR_OTHER)
        callback?.invoke(Result.ErrorMessage(error.toString()))
    }

    override val analyticsEventName: String
        get() = eventName

    override var analyticsActionName: String?
        get() = actionName
        set(value) {
            actionName = value
        }

    override var analyticsActionContextName: String?
        get() = actionContextName
        set(value) {
            actionContextName = value
        }

    /**
     * Both dependencies are resolved through Koin on first use, not at construction.
     */
    private val reportApi: ReportApi by inject()
    private val workManager: WorkManager by inject()
}
