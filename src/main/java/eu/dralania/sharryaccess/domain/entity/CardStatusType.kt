/*
 * Lists the card statuses a server response can name, read into AccessCard.cardState by
 * AccessCardMapper.
 */
package eu.dralania.sharryaccess.domain.entity

enum class CardStatusType {
    ISSUED,
    ISSUE_INITIATED,
    REVOKED,
}
