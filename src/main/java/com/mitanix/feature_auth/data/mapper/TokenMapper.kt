/*
 * Turns the challenge-code response JSON into the app's Token by copying the access token, refresh
 * token and expiry across.
 */
package com.mitanix.feature_auth.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.feature_auth.data.json.response.ResponseChallengeCodeResponseJson

object TokenMapper : BaseMapper<Token, ResponseChallengeCodeResponseJson> {
    /**
     * Values are copied as-is inside json.run, so expires keeps whatever unit and format the
     * server sends.
     */
    override fun fromJson(json: ResponseChallengeCodeResponseJson): Token =
        json.run {
            Token(
                accessToken = access_token,
                refreshToken = refresh_token,
                expires = expires
            )
        }

    override fun toJson(entity: Token): ResponseChallengeCodeResponseJson =
        throw NotImplementedError()
}
