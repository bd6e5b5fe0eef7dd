/*
 * Describes an add-on form field that may nest child fields; its mutable value is checked by three
 * validators, and each returns true when its check fails.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationAddOnField(
    val fields: List<ReservationAddOnField>?,
    val id: Int,
    val max: Int?,
    val min: Int?,
    val options: List<ReservationAddOnOption>?,
    val required: Boolean?,
    val type: ReservationAddOnFieldType?,
    val label: String?,
    val parentId: Int? = null,

    var value: Any? = null,
) {
    /**
     * Runs only when the field is required or its value is non-blank; returns true for a
     * NUMBER_FIELD with both bounds set whose value lies outside min..max.
     */
    fun checkNumberFieldMinMaxValidation(): Boolean {
        if (required == true || value != null && value?.toString()?.isNotBlank() == true) {
            if (type == ReservationAddOnFieldType.NUMBER_FIELD) {
                if (min != null && max != null) {
                    // Non-numeric text parses as null and counts as 0, so "abc" with min 1 fails.
                    if (value?.toString()?.toLongOrNull() ?: 0L > max ||
                        value?.toString()?.toLongOrNull() ?: 0L < min
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Uses the same gate, but compares the character count of a TEXT_FIELD or TEXT_AREA against
     * the inclusive bounds.
     */
    fun checkTextFieldLengthValidation(): Boolean {
        if (required == true || value != null && value?.toString()?.isNotBlank() == true) {
            if (type in listOf(ReservationAddOnFieldType.TEXT_FIELD, ReservationAddOnFieldType.TEXT_AREA)) {
                if (min != null && max != null) {
                    if (value?.toString()?.length ?: 0 > max ||
                        value?.toString()?.length ?: 0 < min
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A required TOGGLE fails unless its value is exactly true; other required fields fail when
     * null or blank.
     */
    fun checkRequiredValidation(): Boolean {
        if (type == ReservationAddOnFieldType.TOGGLE) {
            if (required == true &&
                value != true
            ) {
                return true
            }
        }

        if (required == true) {
            if (value == null || value?.toString()?.isBlank() == true) {
                return true
            }
        }

        return false
    }
}
