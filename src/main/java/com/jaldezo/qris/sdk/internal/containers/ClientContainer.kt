/*
 * Lazily creates and caches the network service clients used by the SDK's internal data layer. All
 * clients except authClient come from one Retrofit instance, which ConnectionModule builds from
 * the common container's cache and the configured context. authClient instead gets its own
 * connection from ConnectionFactory, with an interceptor built from the same cache. Nothing is
 * built until a client is first read, and each client is then reused for the life of this
 * container.
 */
package com.jaldezo.qris.sdk.internal.containers

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.configuration.ConnectionModule
import com.jaldezo.qris.sdk.internal.data.client.CashInClient
import com.jaldezo.qris.sdk.internal.data.client.ConfirmationClient
import com.jaldezo.qris.sdk.internal.data.client.CpmClient
import com.jaldezo.qris.sdk.internal.data.client.InstantTopUpClient
import com.jaldezo.qris.sdk.internal.data.client.KredivoClient
import com.jaldezo.qris.sdk.internal.data.client.LoproClient
import com.jaldezo.qris.sdk.internal.data.client.MpmTransferClient
import com.jaldezo.qris.sdk.internal.data.client.PaymentMethodClient
import com.jaldezo.qris.sdk.internal.data.client.ScannerClient
import com.jaldezo.qris.sdk.internal.data.client.TransactionDetailClient
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.AuthenticationClient
import com.jaldezo.qris.sdk.internal.shared.usersdk.configuration.ConnectionFactory
import retrofit2.Retrofit

internal class ClientContainer {
    /**
     * The context is force-unwrapped, so InternalJaldeZoQris.configuration.context must be set
     * before any client backed by retrofit is first used, or this throws NullPointerException.
     */
    private val connectionModule: ConnectionModule by lazy {
        ConnectionModule(
            Container.commonContainer.cache, InternalJaldeZoQris.configuration.context!!
        )
    }

    /**
     * Shared by every client below except authClient, so the first of those clients to be read
     * builds connectionModule and then this instance.
     */
    private val retrofit: Retrofit by lazy {
        connectionModule.provideRetrofit()
    }

    /**
     * Default lazy initialization is synchronized, so concurrent first reads still create only one
     * proxy per interface.
     */
    val scannerClient: ScannerClient by lazy {
        retrofit.create(ScannerClient::class.java)
    }

    val loproClient: LoproClient by lazy {
        retrofit.create(LoproClient::class.java)
    }

    val paymentMethodClient: PaymentMethodClient by lazy {
        retrofit.create(PaymentMethodClient::class.java)
    }

    val instantTopUpClient: InstantTopUpClient by lazy {
        retrofit.create(InstantTopUpClient::class.java)
    }

    val transactionDetailClient: TransactionDetailClient by lazy {
        retrofit.create(TransactionDetailClient::class.java)
    }

    val confirmationClient: ConfirmationClient by lazy {
        retrofit.create(ConfirmationClient::class.java)
    }

    /**
     * Uses neither connectionModule nor retrofit, so reading this client never touches the
     * configured context and builds a separate connection on first read.
     */
    val authClient: AuthenticationClient by lazy {
        ConnectionFactory
            .provideConnection(
                ConnectionFactory.provideInterceptor(Container.commonContainer.cache)
            )
            .create(AuthenticationClient::class.java)
    }

    val cashInClient: CashInClient by lazy {
        retrofit.create(CashInClient::class.java)
    }

    val cpmClient: CpmClient by lazy {
        retrofit.create(CpmClient::class.java)
    }

    val kredivoClient: KredivoClient by lazy {
        retrofit.create(KredivoClient::class.java)
    }

    val mpmTransferClient: MpmTransferClient by lazy {
        retrofit.create(MpmTransferClient::class.java)
    }
}
