/*
 * Builds each service from the matching client of the shared Container on first use and keeps that
 * instance. Clients are looked up through Container.clientContainer when a service is first read,
 * not when this container is made, so Container.initialize must have set a ClientContainer by then
 * or that read throws IllegalStateException.
 */
package com.jaldezo.qris.sdk.internal.containers

import com.jaldezo.qris.sdk.internal.data.service.CashInService
import com.jaldezo.qris.sdk.internal.data.service.ConfirmationService
import com.jaldezo.qris.sdk.internal.data.service.CpmService
import com.jaldezo.qris.sdk.internal.data.service.InstantTopUpService
import com.jaldezo.qris.sdk.internal.data.service.KredivoService
import com.jaldezo.qris.sdk.internal.data.service.LoproService
import com.jaldezo.qris.sdk.internal.data.service.MpmTransferService
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.data.service.ScannerService
import com.jaldezo.qris.sdk.internal.data.service.TransactionDetailService

/**
 * Holds one service per client of Container.clientContainer; each is built on first access and
 * then reused for the life of this container.
 */
internal class ServiceContainer {
    /**
     * A getter, not a stored field: every read goes back to Container, so a later
     * Container.initialize changes which clients later first reads see.
     */
    private val clients: ClientContainer get() = Container.clientContainer

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build one service; if
     * building throws, the next read tries again.
     */
    val scannerService: ScannerService by lazy { ScannerService(clients.scannerClient) }

    val loproService: LoproService by lazy { LoproService(clients.loproClient) }

    val paymentMethodService: PaymentMethodService by lazy { PaymentMethodService(clients.paymentMethodClient) }

    val instantTopUpService: InstantTopUpService by lazy { InstantTopUpService(clients.instantTopUpClient) }

    val transactionDetailService: TransactionDetailService by lazy {
        TransactionDetailService(clients.transactionDetailClient)
    }

    val confirmationService: ConfirmationService by lazy { ConfirmationService(clients.confirmationClient) }

    val cashInService: CashInService by lazy { CashInService(clients.cashInClient) }

    val cpmService: CpmService by lazy { CpmService(clients.cpmClient) }

    /**
     * The only service built from two clients, the paylater client and clients.confirmationClient,
     * the same property ConfirmationService reads.
     */
    val kredivoService: KredivoService by lazy {
        KredivoService(clients.kredivoClient, clients.confirmationClient)
    }

    val mpmTransferService: MpmTransferService by lazy { MpmTransferService(clients.mpmTransferClient) }
}
