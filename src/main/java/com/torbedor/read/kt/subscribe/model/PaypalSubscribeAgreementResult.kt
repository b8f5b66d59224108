/*
 * Result fields of a PayPal subscription agreement, all held as non-null strings.
 */
package com.torbedor.read.kt.subscribe.model

data class PaypalSubscribeAgreementResult(
    val contractId: String,

    val status: String,

    val agreementType: String,

    val outContractId: String,

    val userId: String,

    val outUserId: String,

    val agreementId: String,

    val env: String,
)
