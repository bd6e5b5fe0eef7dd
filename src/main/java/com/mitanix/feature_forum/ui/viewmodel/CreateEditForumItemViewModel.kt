/*
 * Backs a screen that either creates a forum item or edits an existing one, depending on whether
 * the arguments carry an item id and type. The text-change callbacks store the title and
 * description in live data. A create or edit click sends them, with the picked images, to a use
 * case, and each result becomes a field error, a snackbar or navigation to the forum list. When
 * editing, onCreate obtains a detail repository whose item fills in any fields and images still
 * empty, and onResume refreshes that repository.
 */
package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.extension.safeLet
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import com.mitanix.feature_forum.domain.usecase.CreateForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EditForumItemUseCase
import com.mitanix.feature_forum.ui.ForumNavigator
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CreateEditForumItemViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel(), BaseSmallGalleryViewModel {

    /**
     * The id is null only when arguments is null, because Bundle.getLong returns 0 for a missing
     * key. The type is null when its string is absent, and ForumItemType.valueOf throws on an
     * unknown name.
     */
    val editForumItemArguments by lazy {
        Pair(arguments?.getLong("forumItemId"), arguments?.getString("forumItemType")?.let { ForumItemType.valueOf(it) })
    }

    override val analyticsEventName = "ContentEvents"

    private val navigator by inject<ForumNavigator>()
    private val createUseCase by inject<CreateForumItemUseCase>()
    private val editUseCase by inject<EditForumItemUseCase>()

    /**
     * These hold string resource ids for the field errors; null means no error is shown.
     */
    val errorTitle = MutableLiveData<Int?>()
    val errorDescription = MutableLiveData<Int?>()

    /**
     * Both start as null so the prefill in onCreate can tell an untouched field from one the user
     * has emptied.
     */
    val inputTitle = MutableLiveData<String>(null)
    val inputDescription = MutableLiveData<String>(null)

    /**
     * This one list instance is mutated in place by the prefill and then re-posted, which makes
     * emptyImages recompute.
     */
    override val images = MutableLiveData<MutableList<Image>>(mutableListOf())
    override val emptyImages = Transformations.map(images) {
        it.isEmpty()
    }

    /**
     * Gallery sheet visibility reuses the base bottom-sheet state rather than keeping its own.
     */
    override val galleryBottomSheetVisible = this.bottomSheetVisible

    private var selectedImage: Image? = null
    override var selectedGalleryImage: Image?
        get() = selectedImage
        set(value) {
            selectedImage = value
        }

    private var forumDetailRepository: ForumDetailRepository? = null

    fun onClickCreate(type: ForumItemType) {
        // Old errors are cleared at once, before the use case runs; each result sets at most one
        // of them again.
        errorTitle.value = null
        errorDescription.value = null
        // A field with no value is sent as an empty string. A successful create navigates back to
        // the forum list, and an Error result with no message shows the literal "error".
        createUseCase.launch(CreateForumItemUseCase.Input(type, inputTitle.value ?: "", inputDescription.value ?: "", images.value)) {
            if (it is CreateForumItemUseCase.Result.EmptyTitle) errorTitle.postValue(R.string.forum_create_emptyTitle)
            else if (it is CreateForumItemUseCase.Result.EmptyDescription) errorDescription.postValue(R.string.forum_create_emptyDescription)
            else if (it is CreateForumItemUseCase.Result.Success) navigator.actionFromCreateForumItemToForumList()
            else if (it is CreateForumItemUseCase.Result.ConnectionFailed) showSnack(R.string.global_error_connectionError)
            else if (it is CreateForumItemUseCase.Result.Error) showSnack(it.exception.message ?: "error")
        }
    }

    fun onClickEdit() {
        errorTitle.value = null
        errorDescription.value = null
        // The !! operators need both arguments present; in create mode the type is null and this
        // throws.
        editUseCase.launch(EditForumItemUseCase.Input(editForumItemArguments.first!!, editForumItemArguments.second!!, inputTitle.value ?: "", inputDescription.value ?: "", images.value)) {
            if (it is EditForumItemUseCase.Result.EmptyTitle) errorTitle.postValue(R.string.forum_create_emptyTitle)
            else if (it is EditForumItemUseCase.Result.EmptyDescription) errorDescription.postValue(R.string.forum_create_emptyDescription)
            else if (it is EditForumItemUseCase.Result.Success) navigator.actionFromCreateForumItemToForumList()
            else if (it is EditForumItemUseCase.Result.ConnectionFailed) showSnack(R.string.global_error_connectionError)
            else if (it is EditForumItemUseCase.Result.Error) showSnack(it.exception.message ?: "error")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Blocking progress covers the run time of either use case.
        setBlockingProgressLiveData(createUseCase.inProgress, editUseCase.inProgress)
        
        // safeLet builds the repository only when both id and type are non-null, parameterised as
        // (type, id). In create mode it stays null, so the observer below and autoRefresh in
        // onResume are skipped.
        forumDetailRepository = safeLet(editForumItemArguments.first, editForumItemArguments.second) { id, type -> get<ForumDetailRepository>(parameters = { parametersOf(type, id) }) }
        // The title and description are filled from the item only while they have no value yet.
        forumDetailRepository?.entity?.observe(owner) { item ->
            if (inputTitle.value == null) inputTitle.postValue(item.title)
            if (inputDescription.value == null) inputDescription.postValue(item.text)

            // Prefill the item's images only while no image has been picked yet
            if (images.value?.isEmpty() == true) {
                // Null image lists and entries with no image are dropped.
                val imagesToAdd = item.images?.mapNotNull { it.image }
                if (imagesToAdd != null) {
                    // The list is mutated in place, then the same reference is posted to notify
                    // observers.
                    images.value?.addAll(imagesToAdd)
                    images.postValue(images.value)
                }
            }
        }
    }

    fun onInputTitleTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Each edit stores the text, clears this field's error and enables the action button.
        inputTitle.postValue(text.toString())
        errorTitle.postValue(null)
        actionButtonEnabled.postValue(true)
    }

    fun onInputDescriptionTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        inputDescription.postValue(text.toString())
        errorDescription.postValue(null)
        actionButtonEnabled.postValue(true)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        forumDetailRepository?.autoRefresh()
    }
}
