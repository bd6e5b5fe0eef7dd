/*
 * Models each state an access card can be in as a subclass of one sealed type, so a when over a
 * CardState can be exhaustive. Most states are singleton objects whose two cards are null, while
 * NotActivated and Generated carry the SDK card and the server card. Generated can also be built
 * from a user id alone, which fills both cards with empty numbers, active flags and current times.
 */
package eu.dralania.sharryaccess.domain.entity

import org.joda.time.DateTime

sealed class CardState(sdkCard: SdkAccessCard? = null, apiCard: AccessCard? = null) {

    val sdkCard: SdkAccessCard? = sdkCard
    val apiCard: AccessCard? = apiCard

    object Unknown : CardState(null, null)

    object ReadyToGenerate : CardState(null, null)

    object Issuing : CardState(null, null)

    object IssuingFailed : CardState(null, null)

    object WaitingForRetryIssuing : CardState(null, null)

    class NotActivated(sdkCard: SdkAccessCard, apiCard: AccessCard) : CardState(sdkCard, apiCard)

    object Revoked : CardState(null, null)

    class Generated : CardState {
        constructor(sdkCard: SdkAccessCard, apiCard: AccessCard?) : super(sdkCard, apiCard)
        /**
         * Each DateTime.now() call runs separately, so the three timestamps can differ by a few
         * milliseconds; the server card state is always ISSUED here.
         */
        constructor(userId: Long?) : super(
            sdkCard = SdkAccessCard("", true, DateTime.now(), DateTime.now()),
            apiCard = AccessCard(
                virtualCardNumber = "",
                isCardActive = true,
                cardState = CardStatusType.ISSUED,
                userId = userId,
                createdAt = DateTime.now()
            )
        )
    }

    object DifferentDevice : CardState(null, null)

    object DifferentUser : CardState(null, null)

    object BlackListedDevice : CardState(null, null)

    object CardGeneratedRequired : CardState(null, null)

    object AccessCardPermissionNotGranted : CardState(null, null)

    object AppAccessNotGranted : CardState(null, null)

    object NotSupportedDevice : CardState(null, null)

    object CardRevoking : CardState(null, null)
}
