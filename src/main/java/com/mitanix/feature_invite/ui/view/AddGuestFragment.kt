/*
 * Builds the screen for picking invitation guests from the phone's contacts, from typed search
 * text or from a manually entered email address. The view model owns the state: the filtered
 * contact list, the search text and the selected guests. This fragment observes all three and
 * redraws the list and the chips of chosen guests when they change. Every path that adds a guest
 * ends in saveSelectedGuest, but only once the guest has an email that passes the platform's email
 * pattern. Contacts are fetched only when the read-contacts permission flag, set in onCreate, is
 * true.
 */
package com.mitanix.feature_invite.ui.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.textfield.TextInputEditText
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.baseapp.domain.utils.createContactChipView
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.createDialogEditText
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.databinding.AddGuestFragmentBinding
import com.mitanix.feature_invite.ui.adapter.GuestAdapter
import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onEditorAction
import java.util.Timer
import kotlin.text.isBlank
import kotlin.text.splitToSequence
import kotlin.sequences.elementAtOrNull

class AddGuestFragment : BaseSwpListToolbarFragment<AddGuestFragmentBinding, AddGuestViewModel, Guest>(
        AddGuestViewModel::class,
        R.layout.add_guest_fragment
) {

    override val analyticsScreenName = "Invitation_AddGuest"
    override val toolbarTitleResId = R.string.invitations_label_addGuest

    override val listAdapter: BaseSwpDiffListAdapter<Guest> by lazy {
        // Tapping a contact with no usable email opens the email prompt instead of selecting it,
        // so no guest is saved without an email.
        GuestAdapter(
            onItemClickListener = { selectedGuestItem ->
                if (selectedGuestItem.email.isNullOrBlank()) {
                    showAddEmailAddressDialog(selectedGuestItem)
                } else {
                    viewModel.saveSelectedGuest(selectedGuestItem)
                }
            },
            isSelectable = true
        )
    }
    /**
     * Built lazily, so the first access binds the skeleton to the list and shows ten placeholder
     * rows. A first access that is followed at once by hide(), as in submitFilteredContacts or the
     * no-permission branch of onViewCreated, still creates it before hiding it.
     */
    override val skeletonView: RecyclerViewSkeletonScreen by lazy {
        Skeleton.bind(binding.recyclerView)
            .adapter(listAdapter)
            .load(R.layout.guest_list_item_skeleton)
            .color(R.color.color_skeleton)
            .count(10)
            .show()
    }

    /**
     * Lets onResume skip the first resume, because onViewCreated has already started a fetch for
     * that one.
     */
    private var resumedOnce = false

    private var refreshTimer: Timer? = null

    /**
     * Any delivery of contacts, even an empty or null list, ends the loading placeholder.
     */
    private fun submitFilteredContacts(list: List<Guest>?) {
        skeletonView.hide()
        (binding.recyclerView.adapter as GuestAdapter).submitList(list)
    }

    /**
     * The new text itself is not read here; the view model is asked to fetch contacts again
     * whenever the search text changes, but only if permission was granted.
     */
    private fun onSearchGuestNameChanged(s: String?) {
        if (viewModel.isReadContactPermissionGranted.value == true) {
            viewModel.fetchContacts(requireContext())
        }
    }

    /**
     * The chip group is cleared and rebuilt from the whole list on each change, so removed guests
     * drop out without tracking differences.
     */
    private fun showSelectedGuests(list: List<Guest>?) {
        binding.chipGroupSelectedContacts.removeAllViews()
        list?.forEach { guestJson ->
            val chipLabel = guestJson.formatWholeName().ifBlank {
                guestJson.email
            }
            binding.chipGroupSelectedContacts.addView(
                createContactChipView(
                    requireContext(),
                    guestJson.id,
                    chipLabel,
                    guestJson.thumbnailUri,
                    onEditIconClicked = { showChangeGuestNameDialog(guestJson) },
                    onCloseIconClicked = { viewModel.removeSelectedGuest(guestJson) }
                )
            )
        }
        (binding.recyclerView.adapter as GuestAdapter).selectedGuestList = list!!
    }

    @SuppressLint("StringFormatInvalid")
    fun showAddEmailAddressDialog(selectedGuestItem: Guest) {
        // Nothing is shown when the fragment is not attached to an activity.
        activity?.run {
            createDialog(
                title = getString(R.string.invitations_contacts_label_fillEmail),
                message = getString(R.string.invitations_contacts_label_missingEmail, selectedGuestItem.formatWholeName()),
                positiveButton = Triple(getString(R.string.invitations_contacts_action_addEmail), R.drawable.ic_done) { dialog ->
                    val editTextEmail = dialog?.getContentView()?.findViewById<View>(R.id.edit_text_email) as? TextInputEditText
                    val email = editTextEmail?.text?.toString().orEmpty()

                    // An empty field fails the pattern too, so the error is shown and the dialog
                    // stays open until a valid address is entered or the user cancels.
                    if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        // The passed-in Guest object is changed in place before saving, so the
                        // caller's instance carries the new email.
                        selectedGuestItem.email = editTextEmail?.text?.toString()
                        viewModel.saveSelectedGuest(selectedGuestItem)
                        dialog?.dismiss()
                    } else {
                        editTextEmail?.error = getString(R.string.registration_mailInput_label_invalidmail)
                    }

                },
                negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close) { dialog ->
                    dialog?.dismiss()
                },
                contentView = context?.run {
                    createDialogEditText(this, R.id.edit_text_email, getString(
                        R.string.invitations_contacts_label_emailPlaceholder), null,
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                }
            )?.show()
        }
    }

    private fun showAddGuestManuallyDialog() {
        activity?.run {
            createDialog(
                title = getString(R.string.invitations_guests_label_manually_addGuest),
                message = getString(R.string.invitations_guests_label_manually_addGuestEmail),
                positiveButton = Triple(getString(R.string.invitations_guests_action_manually_add), R.drawable.ic_done) { dialog ->
                    val editTextEmail = dialog?.getContentView()?.findViewById<View>(R.id.edit_text_email) as? TextInputEditText
                    val email = editTextEmail?.text?.toString()

                    // Blank input gets its own message before the format check. For example,
                    // spaces only gives the empty-email error, "abc" gives the invalid-mail error,
                    // and only a string matching the email pattern creates a new Guest.
                    when {
                        email?.isBlank() == true -> {
                            editTextEmail?.error = getString(R.string.global_error_message_empty_email)
                        }
                        !(android.util.Patterns.EMAIL_ADDRESS.matcher(email ?: "").matches()) -> {
                            editTextEmail?.error = getString(R.string.registration_mailInput_label_invalidmail)
                        }
                        else -> {
                            val newGuest = Guest(email = email)
                            viewModel.saveSelectedGuest(newGuest)
                            dialog?.dismiss()
                        }
                    }
                },
                negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close) { dialog ->
                    dialog?.dismiss()
                },
                contentView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(createDialogEditText(
                        context,
                        R.id.edit_text_email,
                        getString(R.string.global_label_email),
                        null,
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    ))
                }
            )?.show()
        }
    }

    fun showChangeGuestNameDialog(selectedGuestItem: Guest) {
        activity?.run {
            createDialog(
                title = getString(R.string.invitations_guests_label_editingNameTitle),
                message = null,
                positiveButton = Triple(getString(R.string.global_label_done), R.drawable.ic_done) { dialog ->
                    val editTextFirstName = dialog?.getContentView()?.findViewById<View>(R.id.edit_text_first_name) as? TextInputEditText
                    val editTextSecondName = dialog?.getContentView()?.findViewById<View>(R.id.edit_text_second_name) as? TextInputEditText
                    val firstName = editTextFirstName?.text?.toString()
                    val secondName = editTextSecondName?.text?.toString()

                    // The edit is rejected only when both names are empty, so clearing just one of
                    // them is allowed.
                    if (firstName.isNullOrBlank() && secondName.isNullOrBlank()) {
                        when {
                            // Picks one field to flag. A blank first name marks the first field,
                            // and otherwise, including when that field was not found, the surname
                            // field is marked.
                            firstName?.isBlank() == true -> {
                                editTextFirstName?.error = getString(R.string.global_error_message_empty_name)
                            }
                            else -> {
                                editTextSecondName?.error = getString(R.string.global_error_message_empty_surname)
                            }
                        }
                    } else {
                        // We can save nullable value for both names
                        viewModel.editSelectedGuest(selectedGuestItem.id, firstName, secondName)
                        dialog?.dismiss()
                    }
                },
                negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close) { dialog ->
                    dialog?.dismiss()
                },
                contentView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(createDialogEditText(context, R.id.edit_text_first_name, getString(
                        R.string.invitations_guests_label_editingNamePlaceholder), selectedGuestItem.name,
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_PERSON_NAME))
                    addView(createDialogEditText(context, R.id.edit_text_second_name, getString(
                        R.string.invitations_guests_label_editingSuramePlaceholder), selectedGuestItem.surname,
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_PERSON_NAME))
                }
            )?.show()
        }
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is not touched after onDestroyView.
        viewModel.filteredContacts.observe(viewLifecycleOwner, Observer(::submitFilteredContacts))

        viewModel.searchGuestName.observe(viewLifecycleOwner, Observer(::onSearchGuestNameChanged))

        viewModel.selectedGuests.observe(viewLifecycleOwner, Observer(::showSelectedGuests))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupTransitionAnimation()
        // The permission is read only when the fragment is created. The value is set straight
        // away on the main thread.
        viewModel.isReadContactPermissionGranted.value = requireContext().checkPermission(Manifest.permission.READ_CONTACTS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // From the second resume on, for example after returning from another screen, the contact
        // list is fetched again so it is current.
        if (resumedOnce) {
            if (viewModel.isReadContactPermissionGranted.value == true) {
                viewModel.fetchContacts(requireContext())
            }
        } else {
            resumedOnce = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without permission there will be no contacts to load, so the placeholder is hidden at
        // once and the list stays empty.
        if (viewModel.isReadContactPermissionGranted.value == true) {
            viewModel.fetchContacts(requireContext())
        } else {
            skeletonView.hide()
        }

        setupObservers()

        // The keyboard action reads the search text from the view model, not from the field, so it
        // depends on the view model holding the current input.
        binding.inputSearchGuestName.onEditorAction { _, _, _ ->
            val searchGuestName = viewModel.searchGuestName.value

            when {
                searchGuestName.isNullOrBlank() -> {
                    binding.inputLayoutSearchGuestName.error =
                        getString(R.string.global_error_message_empty_name)
                }
                // Text that already matches the email pattern becomes a new guest straight away,
                // and the field is cleared for the next entry.
                android.util.Patterns.EMAIL_ADDRESS.matcher(searchGuestName).matches() -> {
                    val newGuest = Guest(email = searchGuestName)

                    viewModel.saveSelectedGuest(newGuest)
                    binding.inputSearchGuestName.text = null
                }
                else -> {
                    // Splits at the first space only. "Anna Maria Lopez" gives name "Anna" and
                    // surname "Maria Lopez", while "Anna" gives a null surname. The resulting
                    // guest has no email, so it goes through the email prompt before being saved.
                    val nameSequence = searchGuestName.splitToSequence(" ", limit = 2)

                    showAddEmailAddressDialog(Guest(
                        name = nameSequence.elementAtOrNull(0),
                        surname = nameSequence.elementAtOrNull(1)
                    ))
                    // The field is cleared as soon as the dialog opens, so cancelling the dialog
                    // also discards the typed name.
                    binding.inputSearchGuestName.text = null
                }
            }
        }

        binding.btnAddGuests.onClick {
            // The view model is told the window is closing before the screen is popped, so it can
            // act on the current selection first.
            viewModel.closeWindow()
            activity?.onBackPressed()
        }

        binding.btnAddGuestManually.onClick {
            showAddGuestManuallyDialog()
        }
    }

}
