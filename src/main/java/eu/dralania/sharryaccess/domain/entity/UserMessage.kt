package eu.dralania.sharryaccess.domain.entity

import com.mitanix.base.domain.ApiError

/**
 * The fixed set of outcomes reported to the user through DralaniaAccess.userMessage.
 */
sealed class UserMessage {

    /**
     * A plain class, not an object, so instances are not compared by value.
     */
    class ApiErrorUserMessage(val message: ApiError) : UserMessage()

    object Unlocked : UserMessage()

    object FailedToUnlock : UserMessage()

    object IssuingCardFailed : UserMessage()

}
