/*
 * Stand-in for the QRIS payment backend (the server behind the SDK's Retrofit clients and its web
 * pages), which can't be had here. A small working server on the JDK's HttpServer, bound to
 * 127.0.0.1 on a free port, keeping users, balances, PINs, OTPs, QR inquiries, transactions,
 * vouchers, CPM and transfer QR codes, paylater and top-ups in memory and answering every call
 * from that state. Paths are those declared in internal/data/client/ *Client.kt and
 * internal/shared/usersdk/client/AuthenticationClient.kt; JSON names are the response models'
 * @Json names; errors are {"status","message","details":[{"code","defaultMessage","additionalData"}]}.
 *
 * Start: `val stub = BackendStub.start()` (sets the system property "qris.baseUrl" that the SDK's
 * ConnectionModule/ConnectionFactory read), then use TOKEN/SDK_TOKEN/PIN in the QRConfiguration;
 * `stub.stop()` clears the property.
 */
package com.jaldezo.qris.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToLong

class BackendStub private constructor(private val server: HttpServer) {

    class User(
        val id: Long, val token: String, val phone: String, var name: String, var pin: String,
        var balance: Double, var tier: String = "CLASSIC",
    ) {
        val account = "9360" + id.toString().padStart(12, '0')
        var city = "Jakarta"
        var postalCode = "12190"
        var businessBalance: Double? = null
        var paylaterLimit = 5_000_000.0
        var sourceBalance = 5_000_000.0          // the bank account instant top-ups draw from
        var monthlyTopUp = 0.0
        var topUpsToday = 0
        var pinFails = 0
        var pinLocks = 0
        var pinLockedUntil = 0L
        var pinBlocked = false
        var otpOnce = false
        var processingOnce = false               // the next payment is taken but stays PROCESSING at the switch
        var otpThreshold = 1_000_000.0
        var fraud = false
        var voidOnce = false                     // the next payment is refused at the switch: VOID, nothing is taken
        var accessSessionEnded = false           // the access session the user's calls run under was ended: a verify doesn't match it
        val redeemed = mutableSetOf<Long>()    // promo-code vouchers claimed, not yet used
        val maxTransaction get() = if (tier == "CLASSIC") 2_000_000.0 else 10_000_000.0
        val maxBalance get() = if (tier == "CLASSIC") 2_000_000.0 else 20_000_000.0
        val monthlyTopUpLimit get() = if (tier == "CLASSIC") 20_000_000.0 else 40_000_000.0
    }

    class Voucher(
        val id: Long, val couponCode: String, val benefitType: String, val title: String,
        val value: Double, val percent: Boolean = false, val maxValue: Double = value,
        val minTransaction: Double = 0.0, val methods: Set<String> = setOf("BALANCE"),
        val promoCode: String? = null, val expiresAt: Long,
    ) {
        val usedBy = mutableSetOf<Long>()
        fun valueFor(total: Double) = if (percent) min(maxValue, (total * value / 100).roundToLong().toDouble()) else value
    }

    class Inquiry(
        val id: Int, val token: String, val user: User, val qr: QrisText,
        val feature: String, val beneficiary: User?, val createdAt: Long,
    ) {
        var transactionId: Long? = null
    }

    class Transaction(
        val id: Long, val user: User, val token: String?, val title: String, val merchantName: String,
        val merchantCity: String, val mpan: String, val amount: Double, val tip: Double, val fee: Double,
        val discount: Double, val method: String, val createdAt: Long,
    ) {
        val number = "QR" + (100000000L + id)
        val reconcileCode = (900000000000L + id * 7919).toString()
        val total get() = amount + tip + fee - discount
        var status = "PENDING"                  // SUCCESS, PENDING, PROCESSING, VOID
        var voucher: Voucher? = null
        var awaitingOtp = false
        var tenor: String? = null
        var beneficiary: User? = null
        var qrFeature = "MPM"
        var balanceLeg = 0.0                    // a paylater payment's BALANCE leg (its tip), taken from balance
    }

    class Otp(val id: Long, val phone: String, val code: String, val createdAt: Long, val mechanism: String) {
        var wrong = 0
        var used = false
    }

    class Cpm(val id: Long, val user: User, val feature: String, val type: String, val content: String, val createdAt: Long) {
        val expiresAt = createdAt + CPM_SECONDS * 1000
        var status = "PENDING"
        var transactionId: Long? = null
        var paidFeature: String? = null
        var updatedAt = createdAt
    }

    class TopUp(val id: Long, val user: User, val amount: Double, val partner: String) {
        var status = "INITIATED"
        val requestId = UUID.randomUUID().toString()
    }

    private class ApiError(val status: Int, val code: String?, message: String, val data: List<Pair<String, String>>) :
        RuntimeException(message)

    private class Req(val ex: HttpExchange, val path: String, val query: Map<String, String>, val body: String) {
        val method: String get() = ex.requestMethod
        fun json() = if (body.isBlank()) JSONObject() else JSONObject(body)
        fun header(n: String): String? = ex.requestHeaders.getFirst(n)
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    private val lock = Any()
    private var seq = 1L
    private fun nextId() = seq++
    var clockOffsetMs = 0L
    private fun now() = System.currentTimeMillis() + clockOffsetMs

    private val users = LinkedHashMap<String, User>()                 // by bearer token
    private val inquiries = LinkedHashMap<String, Inquiry>()           // by transaction token
    private val transactions = LinkedHashMap<Long, Transaction>()
    private val otps = ArrayList<Otp>()
    private val otpRequests = HashMap<String, MutableList<Long>>()     // phone -> request times
    private val cpms = LinkedHashMap<Long, Cpm>()
    private val topUps = LinkedHashMap<Long, TopUp>()
    private val sessions = HashMap<String, String?>()                  // session id -> phone
    val vouchers = ArrayList<Voucher>()
    val features = linkedMapOf("QRIS_CPM" to true, "QRIS_CPM_NFC" to true, "MPM_TRANSFER" to true, "VOUCHER" to true)
    val blockedMerchants = mutableSetOf<String>()                     // mpan or merchant name

    // ---------------------------------------------------------------- start / seed / inspect

    companion object {
        const val TOKEN = "stub-user-token"
        const val SDK_TOKEN = "stub-sdk-token"
        const val PHONE = "081234567890"
        const val PIN = "123456"
        const val CPM_SECONDS = 180L
        const val OTP_SECONDS = 120L
        const val INSTANT_TOPUP_LIMIT = 500_000.0
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS").withZone(ZoneId.of("Asia/Jakarta"))
        private val READABLE = DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", Locale("id", "ID")).withZone(ZoneId.of("Asia/Jakarta"))
        private val DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale("id", "ID")).withZone(ZoneId.of("Asia/Jakarta"))

        /** Starts on a free port of 127.0.0.1 with one user (TOKEN, PHONE, PIN, Rp1.000.000) and a few vouchers. */
        @JvmStatic
        fun start(): BackendStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val stub = BackendStub(server)
            server.createContext("/") { stub.handle(it) }
            server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
            server.start()
            stub.addUser(TOKEN, PHONE, "Andi Pratama", PIN, 1_000_000.0)
            stub.addVoucher("DISKON10", "DISCOUNT", "Diskon 10% s.d. Rp10.000", 10.0, percent = true, maxValue = 10_000.0, minTransaction = 20_000.0)
            stub.addVoucher("HEMAT5RB", "DISCOUNT", "Potongan Rp5.000", 5_000.0, minTransaction = 50_000.0)
            stub.addVoucher("CASHBACK3", "BALANCE", "Cashback saldo Rp3.000", 3_000.0, minTransaction = 10_000.0)
            stub.addVoucher("PROMOQRIS", "DISCOUNT", "Promo QRIS Rp15.000", 15_000.0, minTransaction = 30_000.0, promoCode = "QRISHEMAT")
            System.setProperty("qris.baseUrl", stub.baseUrl)
            return stub
        }

        fun money(v: Double): String = "Rp" + String.format(Locale("id", "ID"), "%,d", v.roundToLong())
        private fun num(v: Double) = if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        private fun phoneKey(p: String?) = p.orEmpty().filter(Char::isDigit).let { if (it.startsWith("62")) "0" + it.drop(2) else it }
    }

    fun stop() {
        if (System.getProperty("qris.baseUrl") == baseUrl) System.clearProperty("qris.baseUrl")
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    fun addUser(token: String, phone: String, name: String, pin: String, balance: Double, tier: String = "CLASSIC"): User =
        synchronized(lock) { User(nextId(), token, phone, name, pin, balance, tier).also { users[token] = it } }

    fun user(token: String = TOKEN): User = synchronized(lock) { users.getValue(token) }
    fun setBalance(amount: Double, token: String = TOKEN) = synchronized(lock) { user(token).balance = amount }
    fun balance(token: String = TOKEN): Double = synchronized(lock) { user(token).balance }
    /** The next payment of this user answers needOtp, whatever its amount. */
    fun requireOtpOnce(token: String = TOKEN) = synchronized(lock) { user(token).otpOnce = true }
    /** The next payment of this user is debited but left PROCESSING (the switch has not settled it). */
    fun processNextPayment(token: String = TOKEN) = synchronized(lock) { user(token).processingOnce = true }
    /** The server ends this user's access session (as a sign-in elsewhere does): verifies fail until a new one is made. */
    fun endAccessSession(token: String = TOKEN) = synchronized(lock) { user(token).accessSessionEnded = true }
    /** The code of the last OTP sent to [phone] (what the SMS/WhatsApp would carry). */
    fun lastOtp(phone: String = PHONE): String? = synchronized(lock) { otps.lastOrNull { it.phone == phoneKey(phone) }?.code }
    /** The mechanism (SMS, WHATSAPP) the last OTP to [phone] was sent by. */
    fun lastOtpMechanism(phone: String = PHONE): String? = synchronized(lock) { otps.lastOrNull { it.phone == phoneKey(phone) }?.mechanism }
    fun transactions(): List<Transaction> = synchronized(lock) { transactions.values.toList() }
    fun cpms(): List<Cpm> = synchronized(lock) { cpms.values.toList() }
    fun advanceTime(seconds: Long) = synchronized(lock) { clockOffsetMs += seconds * 1000 }

    fun addVoucher(
        couponCode: String, benefitType: String, title: String, value: Double, percent: Boolean = false,
        maxValue: Double = value, minTransaction: Double = 0.0, methods: Set<String> = setOf("BALANCE"), promoCode: String? = null,
        expiresAt: Long = now() + 30L * 24 * 3600_000,
    ): Voucher = synchronized(lock) {
        Voucher(nextId(), couponCode, benefitType, title, value, percent, maxValue, minTransaction, methods, promoCode, expiresAt).also { vouchers += it }
    }

    /**
     * A merchant's reader scanned the CPM QR [qrContent] (or read it over NFC) and charges [amount]:
     * the user's balance pays, the QR turns PAID (VOID if the balance is short) and the
     * transaction's id is what the status poll then reports. The merchant is the one of its own
     * QRIS text [merchantQr] (name, city, MPAN). Returns that transaction.
     */
    fun payCpm(qrContent: String, amount: Double, merchantQr: String = QrisText.merchant("Toko Maju Jaya", "Jakarta"), qrFeature: String? = null): Transaction? =
        synchronized(lock) {
            val cpm = cpms.values.firstOrNull { it.content == qrContent } ?: return null
            if (cpm.status != "PENDING" || now() > cpm.expiresAt) return null
            val u = cpm.user
            val merchant = QrisText.parse(merchantQr) ?: return null
            val trx = Transaction(nextId(), u, null, "Pembayaran QRIS", merchant.merchantName, merchant.merchantCity, merchant.mpan,
                amount, 0.0, 0.0, 0.0, "BALANCE", now())
            trx.qrFeature = qrFeature ?: cpm.feature
            transactions[trx.id] = trx
            if (u.balance >= amount) { u.balance -= amount; trx.status = "SUCCESS"; cpm.status = "PAID" }
            else { trx.status = "VOID"; cpm.status = "VOID" }
            cpm.transactionId = trx.id; cpm.paidFeature = trx.qrFeature; cpm.updatedAt = now()
            trx
        }

    /** What the paylater checkout page does: settle (or cancel) a pending paylater transaction. */
    fun settlePaylater(transactionId: Long, success: Boolean = true) = synchronized(lock) {
        val trx = transactions[transactionId] ?: return@synchronized
        if (trx.method != "PAYLATER" || trx.status != "PENDING" || trx.awaitingOtp) return@synchronized
        if (success && trx.user.paylaterLimit >= trx.total - trx.balanceLeg && trx.user.balance >= trx.balanceLeg) {
            trx.user.paylaterLimit -= trx.total - trx.balanceLeg; trx.user.balance -= trx.balanceLeg
            trx.status = "SUCCESS"; finishVoucher(trx)
        } else trx.status = "VOID"
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.trimStart('/')
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val req = Req(ex, path, query, ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val (status, type, body) = synchronized(lock) {
                try {
                    if (path.startsWith("web/") || path.startsWith("wallet.example/")) page(req)
                    else Triple(200, "application/json", api(req, authorize(req)).toString())
                } catch (e: ApiError) {
                    Triple(e.status, "application/json", errorBody(e, path).toString())
                }
            }
            if (status == 302) ex.responseHeaders.add("Location", body)
            ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
            val bytes = if (status == 302) ByteArray(0) else body.toByteArray(Charsets.UTF_8)
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } catch (t: Throwable) {
            val bytes = JSONObject().put("status", 500).put("message", t.toString()).toString().toByteArray()
            runCatching { ex.sendResponseHeaders(500, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) } }
        } finally {
            ex.close()
        }
    }

    private fun errorBody(e: ApiError, path: String): JSONObject {
        val o = JSONObject().put("status", e.status).put("message", e.message).put("path", "/$path")
            .put("error", if (e.status == 401) "Unauthorized" else if (e.status == 404) "Not Found" else "Bad Request")
            .put("timestamp", TIME.format(Instant.ofEpochMilli(now())))
        if (e.code != null) {
            val data = JSONArray(e.data.map { JSONObject().put("key", it.first).put("value", it.second) })
            o.put("details", JSONArray().put(JSONObject().put("code", e.code).put("objectName", "qris")
                .put("defaultMessage", e.message).put("additionalData", data)))
        }
        return o
    }

    private fun fail(code: String?, message: String, vararg data: Pair<String, Any>, status: Int = 400): Nothing =
        throw ApiError(status, code, message, data.map { it.first to it.second.toString() })

    private fun authorize(req: Req): User {
        val bearer = req.header("Authorization")?.removePrefix("Bearer ")?.trim()
        return users[bearer] ?: fail(null, "Unauthorized", status = 401)
    }

    private fun time(ms: Long) = TIME.format(Instant.ofEpochMilli(ms))
    private fun page(content: List<Any>, page: Int, size: Int): JSONObject {
        val from = (page * size).coerceAtMost(content.size)
        val slice = content.subList(from, (from + size).coerceAtMost(content.size))
        val pages = if (size <= 0) 1 else (content.size + size - 1) / size
        return JSONObject().put("content", JSONArray(slice)).put("number", page).put("size", size)
            .put("totalElements", content.size).put("totalPages", pages).put("first", page == 0)
            .put("last", page >= pages - 1).put("empty", slice.isEmpty()).put("numberOfElements", slice.size)
    }

    // ---------------------------------------------------------------- API

    private fun api(r: Req, u: User): Any {
        val p = r.path.removePrefix("qris-service/")
        val seg = p.split('/')
        return when {
            r.method == "GET" && p == "v1/cobrands/features" ->
                page(features.entries.mapIndexed { i, (code, on) ->
                    JSONObject().put("id", i + 1).put("featureCode", code).put("status", if (on) "ACTIVE" else "INACTIVE")
                }, 0, features.size)
            r.method == "POST" && p == "v1/transactions/inquiries" -> inquiry(u, r.body)
            r.method == "GET" && p == "v1/me/balance" -> JSONObject().put("balance", u.balance)
            r.method == "GET" && p == "v1/me/balance-policies" -> JSONObject()
                .put("maxCreditBalance", (u.maxBalance - u.balance).coerceAtLeast(0.0))
                .put("monthlyIncome", (u.monthlyTopUpLimit - u.monthlyTopUp).coerceAtLeast(0.0))
                .put("maximumBalanceTier", u.maxBalance)
            r.method == "GET" && p == "v2.0/payment-methods" -> JSONObject().put("content", JSONArray(methods(u, false)))
            r.method == "GET" && p == "v1/payment-methods" -> JSONObject().put("content", JSONArray(methods(u, true)))
            r.method == "GET" && seg.size == 3 && p.startsWith("v1/payment-methods/") ->
                methodDetail(u, seg[2], r.query["amount"]?.toDoubleOrNull() ?: 0.0)
            r.method == "GET" && p == "v1/vouchers/inquiries" -> voucherInquiry(u, r)
            r.method == "POST" && p == "v1/vouchers/redemptions" -> redeem(u, r.json())
            r.method == "POST" && (p == "v1/transactions" || p == "v1/transactions/snap") ->
                pay(u, r.header("X-Transaction-Token").orEmpty(), r.json())
            r.method == "GET" && p == "v2.0/me/transactions" -> {
                val token = r.query["transactionToken"]
                val inq = token?.let { inquiries[it] }
                page(transactions.values.filter { it.user == u && (token == null || it.id == inq?.transactionId) }
                    .sortedByDescending { it.id }.map(::detail), 0, 20)
            }
            r.method == "GET" && seg.size == 4 && p.startsWith("v2.0/me/transactions/") -> {
                val t = seg[3].toLongOrNull()?.let { transactions[it] }?.takeIf { it.user == u }
                    ?: fail("TransactionNotFound", "Transaksi tidak ditemukan", status = 404)
                detail(t)
            }
            r.method == "POST" && (p == "v1/transactions/otps" || p == "v1/otps") -> sendOtp(u, r.json())
            r.method == "POST" && seg.size == 4 && p.startsWith("v1/transactions/otps/") ->
                verifyOtp(u, r.header("X-Transaction-Token"), r.json())
            r.method == "GET" && p == "v1/otps/attempts" -> {
                val phone = phoneKey(r.query["phoneNumber"])
                val last = otps.lastOrNull { it.phone == phone } ?: fail("OTP-ATTEMPT-NOT-FOUND", "OTP attempt not found")
                otpStatus(last)
            }
            r.method == "POST" && p == "v1/sessions" -> {
                val id = UUID.randomUUID().toString(); sessions[id] = null
                r.ex.responseHeaders.add("x-session-id", id); JSONObject()
            }
            r.method == "POST" && p == "v1/sessions/access" -> {
                val sid = r.header("x-session-id").orEmpty()
                if (sid !in sessions) fail("ACCESS-SESSION-NOT-MATCH", "Session not found")
                val phone = phoneKey(r.json().optString("phoneNumber"))
                sessions[sid] = phone
                val known = users.values.any { phoneKey(it.phone) == phone }
                if (phone == phoneKey(u.phone)) u.accessSessionEnded = false
                JSONObject().put("phoneNumber", phone).put("isUserExist", if (known) "REG_CUST" else "NOT_REG")
                    .put("accessSessionId", if (known) UUID.nameUUIDFromBytes((sid + phone).toByteArray()).toString() else JSONObject.NULL)
            }
            r.method == "POST" && p == "v1/cpm" -> generateCpm(u, r.json())
            r.method == "GET" && seg.size == 4 && p.startsWith("v1/cpm/") && seg[3] == "status" -> cpmStatus(u, seg[2])
            r.method == "GET" && p == "v1/paylater/tenors" ->
                JSONArray(tenors(u, r.query["amount"]?.toDoubleOrNull() ?: 0.0))
            r.method == "POST" && p == "v1/mpm-transfers/qr" -> transferQr(u, r.json())
            r.method == "POST" && p == "v1/topups" -> initiateTopUp(u, r.json())
            r.method == "PUT" && seg.size == 3 && p.startsWith("v1/topups/") -> updateTopUp(u, seg[2])
            else -> fail("NotFound", "No endpoint ${r.method} /${r.path}", status = 404)
        }
    }

    // ---- inquiry

    private fun inquiry(u: User, raw: String): JSONObject {
        if (u.fraud) fail("UserIsNotFraud", "Akun kamu dibatasi untuk bertransaksi")
        val qr = QrisText.parse(raw) ?: fail("InvalidQr", "QR tidak valid")
        if (qr.mpan in blockedMerchants || qr.merchantName in blockedMerchants) fail("MerchantIsFraud", "merchant is not allowed")
        var beneficiary: User? = null
        if (qr.isTransfer && qr.guid == QrisText.ON_US_GUID) {
            beneficiary = users.values.firstOrNull { it.account == qr.templates["40"]?.get("02") }
                ?: fail("BeneficiaryNotFound", "Rekening tujuan tidak ditemukan")
            if (beneficiary == u) fail("UserIsNonSelfTransferred", "Tidak bisa transfer ke akun sendiri")
        }
        val inq = Inquiry(nextId().toInt(), UUID.randomUUID().toString(), u, qr,
            if (qr.isTransfer) "MPM_TRANSFER" else "MPM", beneficiary, now())
        inquiries[inq.token] = inq
        val dto = JSONObject().put("transactionAmount", qr.amount ?: 0.0).put("type", if (qr.isDynamic) "DYNAMIC" else "STATIC")
            .put("customer", JSONObject().put("name", u.name))
        if (qr.isTransfer) {
            val acct = qr.templates["40"]?.get("02").orEmpty()
            dto.put("beneficiary", JSONObject().put("beneficiaryId", acct).put("beneficiaryName", qr.merchantName)
                .put("beneficiaryCity", qr.merchantCity).put("bankIdentifierCode", qr.templates["40"]?.get("01").orEmpty())
                .put("customerPan", mask(acct)).put("acquirerName", qr.acquirerName).put("postalCode", qr.postalCode)
                .put("countryCode", qr.countryCode).put("categoryCode", qr.categoryCode))
        } else {
            dto.put("merchant", JSONObject().put("merchantName", qr.merchantName).put("merchantCity", qr.merchantCity)
                .put("merchantId", qr.merchantId).put("mpan", qr.mpan).put("acquirerNns", qr.nns)
                .put("acquirerName", qr.acquirerName).put("postalCode", qr.postalCode)
                .put("countryCode", qr.countryCode).put("categoryCode", qr.categoryCode))
            val tip = if (qr.tipType == "PERCENTAGE") ((qr.amount ?: 0.0) * qr.tipPercent / 100).roundToLong().toDouble() else qr.tipFixed
            dto.put("tip", JSONObject().put("type", qr.tipType).put("amount", tip).put("percentage", qr.tipPercent))
        }
        return JSONObject().put("id", inq.id).put("transactionToken", inq.token).put("qrFeature", inq.feature)
            .put("adjustAmountAllowed", !qr.isDynamic).put("qrInquiryQrisDto", dto)
            .put("paymentMethods", JSONArray(methods(u, true).map { it.getString("category") } + listOf("VOUCHER"))).put("createdAt", time(inq.createdAt))
            .put("maximumAmount", u.maxTransaction).put("fundInquiryId", inq.id)
    }

    private fun mask(acct: String) = if (acct.length <= 4) acct else "*".repeat(4) + acct.takeLast(4)

    // ---- payment methods

    private fun methods(u: User, withBusiness: Boolean): List<JSONObject> {
        fun m(id: Int, name: String, cat: String, fund: String) = JSONObject().put("id", id).put("name", name)
            .put("url", "qris-service/v1/payment-methods/$cat").put("category", cat).put("fundIdentifier", fund).put("status", "ACTIVE")
        return listOfNotNull(
            m(1, "Saldo JaldeZo", "BALANCE", "WALLET-${u.id}"),
            m(2, "Kredivo", "PAYLATER", "KREDIVO-${u.id}").takeIf { u.paylaterLimit > 0 },
            m(3, "Rekening Bisnis", "BUSINESS_ACCOUNT", "BIZ-${u.id}").takeIf { withBusiness && u.businessBalance != null },
        )
    }

    private fun methodDetail(u: User, cat: String, amount: Double): JSONObject {
        val (title, available, fund) = when (cat) {
            "BALANCE" -> Triple("JaldeZo", u.balance, "WALLET-${u.id}")
            "PAYLATER" -> Triple("Kredivo", u.paylaterLimit, "KREDIVO-${u.id}")
            "BUSINESS_ACCOUNT" -> Triple("Rekening Bisnis", u.businessBalance ?: fail("NotFound", "Tidak ada rekening bisnis", status = 404), "BIZ-${u.id}")
            else -> fail("NotFound", "Metode pembayaran tidak dikenal", status = 404)
        }
        val short = available < amount
        val o = JSONObject().put("id", cat).put("category", cat).put("code", cat).put("title", title)
            .put("description", (if (cat == "PAYLATER") "Limit " else "Saldo ") + money(available))
            .put("identifier", fund).put("enabled", true).put("clickable", true)
        if (short) o.put("message", if (cat == "PAYLATER") "Limit tidak cukup" else "Saldo tidak cukup")
        if (short && cat == "BALANCE") o.put("action", JSONObject().put("title", "Isi Saldo").put("type", "BUTTON").put("uri", baseUrl + "web/topup/top-up-method"))
        return o
    }

    // ---- vouchers

    private fun eligibility(u: User, v: Voucher, total: Double, method: String): String? = when {
        u.id in v.usedBy -> "Voucher sudah dipakai"
        method !in v.methods -> "Tidak berlaku untuk metode pembayaran ini"
        total < v.minTransaction -> "Minimal transaksi ${money(v.minTransaction)}"
        else -> null
    }

    private fun voucherJson(v: Voucher, total: Double, notEligible: String?) = JSONObject().put("id", v.id)
        .put("couponCode", v.couponCode).put("benefitType", v.benefitType).put("title", v.title)
        .put("description", v.title + (if (v.benefitType == "BALANCE") " setelah transaksi berhasil" else " langsung dari total bayar"))
        .put("termAndCondition", "Berlaku satu kali per pengguna untuk pembayaran QRIS.")
        .put("redemptionValue", v.valueFor(total)).put("redemptionValueFormatted", money(v.valueFor(total)))
        .put("maxRedemptionInfo", "Maks. " + money(v.maxValue)).put("minTransactionInfo", "Min. transaksi " + money(v.minTransaction))
        .put("notEligibleInfo", notEligible ?: JSONObject.NULL)
        .put("paymentMethodInfo", JSONArray(v.methods.filter { it == "BALANCE" || it == "ASTRAPOINTS" }))
        .put("expiredDateInfo", "Berlaku s.d. " + DAY.format(Instant.ofEpochMilli(v.expiresAt)))

    private fun offered(u: User) = vouchers.filter { it.promoCode == null || it.id in u.redeemed }

    private fun voucherInquiry(u: User, r: Req): JSONObject {
        val total = r.query["total_price"]?.toDoubleOrNull() ?: 0.0
        val method = r.query["payment_method"].orEmpty()
        val wantEligible = r.query["coupon_inquiry_type"] == "ELIGIBLE"
        val list = offered(u).filter { u.id !in it.usedBy }.mapNotNull { v ->
            val why = eligibility(u, v, total, method)
            if ((why == null) == wantEligible) voucherJson(v, total, why) else null
        }
        return page(list, r.query["page"]?.toIntOrNull() ?: 0, r.query["size"]?.toIntOrNull() ?: 10)
    }

    private fun redeem(u: User, b: JSONObject): JSONObject {
        val code = b.optString("campaignCode").trim()
        val total = b.optDouble("totalPrice", 0.0)
        val v = vouchers.firstOrNull { it.promoCode.equals(code, true) }
        fun res(c: String, name: String, status: String, msg: String, data: Any = JSONObject.NULL) =
            JSONObject().put("code", c).put("codeName", name).put("status", status).put("message", msg).put("data", data)
        return when {
            v == null -> res("404", "PROMO_NOT_FOUND", "INVALID", "Kode promo tidak ditemukan")
            u.id in v.usedBy -> res("409", "PROMO_ALREADY_USED", "INVALID", "Kode promo sudah pernah kamu pakai")
            v.id in u.redeemed -> res("409", "PROMO_NOT_YET_USED", "INVALID", "Kode promo sudah kamu klaim, pakai dulu ya")
            else -> eligibility(u, v, total, b.optString("paymentMethod"))?.let { res("422", "PROMO_NOT_ELIGIBLE", "INVALID", it) }
                ?: run { u.redeemed += v.id; res("200", "PROMO_REDEEMED", "VALID", "Kode promo berhasil dipakai", voucherJson(v, total, null)) }
        }
    }

    // ---- PIN

    private fun checkPin(u: User, pin: String) {
        if (u.pinBlocked) fail("PIN-SUBMIT-PERMANENT-LOCK", "PIN kamu diblokir, hubungi customer service")
        if (now() < u.pinLockedUntil) fail("PIN-SUBMIT-TEMPORARY-LOCK", "PIN terkunci sementara",
            "retryIn" to (u.pinLockedUntil - now()) / 1000, "retryCount" to 3)
        if (pin == u.pin) { u.pinFails = 0; return }
        u.pinFails++
        if (u.pinFails < 3) fail("PIN-NOT-MATCH", "PIN yang kamu masukkan salah", "retryCount" to u.pinFails, "remainingAttempt" to 3 - u.pinFails)
        u.pinFails = 0; u.pinLocks++
        if (u.pinLocks >= 3) { u.pinBlocked = true; fail("PIN-SUBMIT-PERMANENT-LOCK", "PIN kamu diblokir, hubungi customer service") }
        u.pinLockedUntil = now() + 300_000
        fail("PIN-SUBMIT-TEMPORARY-LOCK", "Kamu sudah 3 kali salah PIN", "retryIn" to 300, "retryCount" to 3)
    }

    // ---- payment

    private fun pay(u: User, token: String, b: JSONObject): JSONObject {
        val inq = inquiries[token]?.takeIf { it.user == u && now() - it.createdAt < 15 * 60_000 }
            ?: fail("TransactionTokenExpired", "Transaction token expired")
        inq.transactionId?.let { transactions[it] }?.let { if (it.status == "SUCCESS") fail("TransactionBillHasBeenPaid", "Tagihan sudah dibayar") }
        checkPin(u, b.optString("pin"))
        val qr = inq.qr
        val amount = qr.amount ?: b.optDouble("amount", 0.0)
        if (amount <= 0) fail("InvalidAmount", "Nominal tidak valid")
        if (amount > u.maxTransaction) fail("AmountLimitExceeded", "Melebihi limit transaksi ${money(u.maxTransaction)}")
        val tip = when (qr.tipType) {
            "FIXED" -> qr.tipFixed; "PERCENTAGE" -> (amount * qr.tipPercent / 100).roundToLong().toDouble()
            "ANY" -> b.optDouble("tipAmount", 0.0).coerceAtLeast(0.0); else -> 0.0
        }
        val fee = if (inq.feature == "MPM_TRANSFER" && inq.beneficiary == null) (if (amount <= 100_000) 2000.0 else 2500.0) else 0.0
        val payments = b.optJSONArray("payments") ?: JSONArray()
        val main = (0 until payments.length()).map { payments.getJSONObject(it) }.firstOrNull { it.optString("method") != "VOUCHER" }
            ?: fail("InvalidPayment", "Metode pembayaran kosong")
        val method = main.optString("method")
        val coupon = (0 until payments.length()).map { payments.getJSONObject(it) }.firstOrNull { it.optString("method") == "VOUCHER" }?.optString("code")
            ?: b.optJSONArray("promotions")?.optJSONObject(0)?.optString("couponCode")
        val voucher = coupon?.takeIf { it.isNotEmpty() }?.let { c ->
            val v = offered(u).firstOrNull { it.couponCode == c } ?: fail("VoucherNotFound", "Voucher tidak ditemukan")
            eligibility(u, v, amount + tip, method)?.let { fail("VoucherNotEligible", it) }
            v
        }
        val discount = if (voucher?.benefitType == "DISCOUNT") voucher.valueFor(amount + tip) else 0.0
        val title = if (inq.feature == "MPM_TRANSFER") "Transfer" else "Pembayaran QRIS"
        val trx = Transaction(nextId(), u, token, title, qr.merchantName, qr.merchantCity,
            if (qr.isTransfer) qr.templates["40"]?.get("02").orEmpty() else qr.mpan, amount, tip, fee, discount, method, now())
        trx.voucher = voucher; trx.tenor = main.optString("tenor").ifEmpty { null }
        trx.beneficiary = inq.beneficiary; trx.qrFeature = inq.feature
        if (method == "PAYLATER") trx.balanceLeg = (0 until payments.length()).map { payments.getJSONObject(it) }
            .filter { it.optString("method") == "BALANCE" }.sumOf { it.optString("amount").toDouble() }
        val available = when (method) {
            "BALANCE" -> u.balance; "PAYLATER" -> u.paylaterLimit
            "BUSINESS_ACCOUNT" -> u.businessBalance ?: 0.0; else -> fail("InvalidPayment", "Metode pembayaran tidak didukung")
        }
        if (available < trx.total - trx.balanceLeg) fail("INSUFFICIENT-BALANCE", if (method == "PAYLATER") "Limit paylater tidak cukup" else "Saldo tidak cukup")
        if (u.balance < trx.balanceLeg) fail("INSUFFICIENT-BALANCE", "Saldo tidak cukup")
        transactions[trx.id] = trx
        inq.transactionId = trx.id
        if (u.otpOnce || trx.total >= u.otpThreshold) {
            u.otpOnce = false
            trx.awaitingOtp = true
            return trxJson(trx).put("needOtp", true)
                .put("otp", JSONObject().put("otpId", trx.id).put("phoneNumber", u.phone))
        }
        complete(trx)
        return trxJson(trx)
    }

    private fun complete(trx: Transaction) {
        trx.awaitingOtp = false
        val u = trx.user
        if (u.voidOnce) { u.voidOnce = false; trx.status = "VOID"; return }
        when (trx.method) {
            "PAYLATER" -> { trx.status = "PENDING"; return }   // settled by the checkout page
            "BALANCE" -> u.balance -= trx.total
            "BUSINESS_ACCOUNT" -> u.businessBalance = (u.businessBalance ?: 0.0) - trx.total
        }
        trx.status = "SUCCESS"
        if (u.processingOnce) { u.processingOnce = false; trx.status = "PROCESSING"; return }
        trx.beneficiary?.let { it.balance += trx.amount }
        finishVoucher(trx)
    }

    private fun finishVoucher(trx: Transaction) {
        val v = trx.voucher ?: return
        v.usedBy += trx.user.id; trx.user.redeemed -= v.id
        if (v.benefitType == "BALANCE") trx.user.balance += v.valueFor(trx.amount + trx.tip)
    }

    private fun trxJson(t: Transaction): JSONObject {
        val o = JSONObject().put("id", t.id).put("transactionNumber", t.number).put("status", t.status).put("needOtp", false)
            .put("transactionPinToken", JSONObject().put("tokenId", t.id).put("type", "PIN")
                .put("token", UUID.nameUUIDFromBytes(t.number.toByteArray()).toString()).put("expiry", time(t.createdAt + 300_000)))
            .put("_links", JSONObject().put("self", JSONObject().put("href", baseUrl + "qris-service/v2.0/me/transactions/${t.id}")))
        if (t.method == "PAYLATER" && !t.awaitingOtp) o.put("paylaterWebUrl", baseUrl + "web/kredivo/checkout?trx=${t.id}")
        return o
    }

    private fun detail(t: Transaction): JSONObject {
        fun row(key: String, label: String, value: String, copy: Boolean = false) =
            JSONObject().put("key", key).put("label", label).put("value", value).put("copyable", copy)
        val rows = mutableListOf(
            row("transactionNumber", "No. Transaksi", t.number, true),
            row("reconcileCode", "No. Referensi", t.reconcileCode, true),
            row("merchantName", if (t.qrFeature == "MPM_TRANSFER") "Penerima" else "Merchant", t.merchantName),
            row("merchantCity", "Kota", t.merchantCity),
            row("refMerchantId", if (t.qrFeature == "MPM_TRANSFER") "Rekening" else "ID Merchant", t.mpan),
            row("farePrice", "Nominal", money(t.amount)),
        )
        if (t.tip > 0 || t.fee > 0) rows += row("serviceCharge", if (t.fee > 0) "Biaya Admin" else "Tip", money(t.tip + t.fee))
        if (t.discount > 0) rows += row("discountAmount", "Diskon", "-" + money(t.discount))
        t.tenor?.let { rows += row("tenor", "Tenor", if (it == "1") "30 hari" else "$it bulan") }
        val pays = JSONArray().put(JSONObject().put("type", t.method).put("amount", money(t.total)).put("title",
            when (t.method) { "PAYLATER" -> "Kredivo"; "BUSINESS_ACCOUNT" -> "Rekening Bisnis"; else -> "Saldo JaldeZo" }))
        if (t.discount > 0) pays.put(JSONObject().put("type", "VOUCHER").put("title", t.voucher?.title ?: "Voucher").put("amount", "-" + money(t.discount)))
        return JSONObject().put("id", t.id).put("title", t.title).put("datetime", READABLE.format(Instant.ofEpochMilli(t.createdAt))).put("status", t.status)
            .put("statusTitle", when (t.status) { "SUCCESS" -> "Berhasil"; "VOID" -> "Gagal"; "PROCESSING" -> "Diproses"; else -> "Menunggu Pembayaran" })
            .put("amount", t.total).put("amountFormatted", money(t.total))
            .put("selfHref", baseUrl + "qris-service/v2.0/me/transactions/${t.id}")
            .put("detailAdditionalData", JSONArray(rows)).put("paymentMethods", pays)
    }

    // ---- OTP

    private fun otpStatus(o: Otp): JSONObject {
        val times = otpRequests[o.phone].orEmpty()
        return JSONObject().put("attemptRetryIn", if (o.wrong >= 3) otpLockLeft(o) else 0L).put("attemptCount", o.wrong)
            .put("limitRetryIn", (60 - (now() - (times.lastOrNull() ?: 0L)) / 1000).coerceIn(0L, 60L))
            .put("limitCount", times.size).put("isLocked", times.size >= 5).put("mechanism", o.mechanism)
    }

    /** Seconds until [o] expires, which ends the lock of three wrong codes on it (a new code starts afresh). */
    private fun otpLockLeft(o: Otp) = ((o.createdAt + OTP_SECONDS * 1000 - now()) / 1000).coerceAtLeast(0L)

    private fun sendOtp(u: User, b: JSONObject): JSONObject {
        val phone = phoneKey(b.optString("phoneNumber").ifEmpty { u.phone })
        if (phone != phoneKey(u.phone)) fail("OTPPhoneNumberNotMatch", "Nomor HP tidak sesuai")
        val times = otpRequests.getOrPut(phone) { mutableListOf() }
        times.removeAll { now() - it > 24 * 3600_000 }
        if (times.size >= 5) fail("OTP-REQUEST-LOCK", "Kamu sudah terlalu sering meminta OTP. Coba lagi besok")
        times += now()
        val otp = Otp(nextId(), phone, (100000 + (Math.random() * 900000).toInt()).toString(), now(),
            b.optString("mechanism").ifEmpty { "SMS" })
        otps += otp
        return JSONObject().put("phoneNumber", u.phone).put("referenceNumber", otp.id)
            .put("expiry", time(otp.createdAt + OTP_SECONDS * 1000)).put("requestCount", times.size).put("otpStatus", otpStatus(otp))
    }

    private fun verifyOtp(u: User, token: String?, b: JSONObject): JSONObject {
        if (u.accessSessionEnded) fail("ACCESS-SESSION-NOT-MATCH", "Sesi akses tidak sesuai")
        val otp = otps.lastOrNull { it.phone == phoneKey(u.phone) } ?: fail("OTP-EXPIRED", "Kode OTP kedaluwarsa")
        if (otp.used || now() - otp.createdAt > OTP_SECONDS * 1000) fail("OTP-EXPIRED", "Kode OTP kedaluwarsa, kirim ulang kode")
        if (otp.wrong >= 3) fail("OTP-SUBMIT-LOCK", "Terlalu banyak salah OTP", "attemptCount" to otp.wrong,
            "retryIn" to otpLockLeft(otp).coerceAtLeast(1L))
        if (b.optString("otpValue") != otp.code) {
            otp.wrong++
            if (otp.wrong >= 3) fail("OTP-SUBMIT-LOCK", "Terlalu banyak salah OTP", "attemptCount" to otp.wrong, "retryIn" to otpLockLeft(otp).coerceAtLeast(1L))
            fail("OTP-NOT-MATCH", "Kode OTP salah", "remainingAttempt" to 3 - otp.wrong)
        }
        otp.used = true
        val trx = inquiries[token.orEmpty()]?.transactionId?.let { transactions[it] }?.takeIf { it.awaitingOtp }
            ?: transactions.values.lastOrNull { it.user == u && it.awaitingOtp }
            ?: return JSONObject().put("verified", true)
        if (trx.method == "BALANCE" && u.balance < trx.total) { trx.status = "VOID"; trx.awaitingOtp = false; fail("INSUFFICIENT-BALANCE", "Saldo tidak cukup") }
        complete(trx)
        return trxJson(trx)
    }

    // ---- CPM

    private fun generateCpm(u: User, b: JSONObject): JSONObject {
        checkPin(u, b.optString("pin"))
        val feature = b.optString("qrFeature").ifEmpty { "CPM" }
        cpms.values.filter { it.user == u && it.feature == feature && it.status == "PENDING" }.forEach { it.status = "EXPIRED"; it.updatedAt = now() }
        val id = nextId()
        val cpm = Cpm(id, u, feature, b.optString("type").ifEmpty { "GENERATE" }, cpmContent(u, id), now())
        cpms[id] = cpm
        return JSONObject().put("id", id).put("qrContent", cpm.content).put("expiryTime", CPM_SECONDS)
            .put("type", cpm.type).put("status", cpm.status)
            .put("createdAt", time(cpm.createdAt)).put("updatedAt", time(cpm.updatedAt)).put("expiresAt", time(cpm.expiresAt))
    }

    /** EMV consumer-presented payload (BER-TLV, base64): CPV01 header, AID, PAN, name, a one-time token. */
    private fun cpmContent(u: User, id: Long): String {
        fun tlv(tag: Int, v: ByteArray): ByteArray {
            val t = if (tag > 0xFF) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
            return t + byteArrayOf(v.size.toByte()) + v
        }
        fun bcd(s: String) = (if (s.length % 2 == 1) s + "F" else s).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val app = tlv(0x4F, bcd("A0000006022020")) + tlv(0x5A, bcd(u.account)) + tlv(0x5F20, u.name.take(26).toByteArray()) +
            tlv(0x9F74, bcd(id.toString().padStart(12, '0') + (now() / 1000 % 1_000_000).toString().padStart(6, '0')))
        return Base64.getEncoder().encodeToString(tlv(0x85, "CPV01".toByteArray()) + tlv(0x61, app))
    }

    private fun cpmStatus(u: User, idText: String): JSONObject {
        val cpm = idText.toLongOrNull()?.let { cpms[it] }?.takeIf { it.user == u } ?: fail("NotFound", "QR tidak ditemukan", status = 404)
        if (cpm.status == "PENDING" && now() > cpm.expiresAt) { cpm.status = "EXPIRED"; cpm.updatedAt = now() }
        return JSONObject().put("id", cpm.id).put("userId", u.id).put("status", cpm.status).put("type", cpm.type)
            .put("inquiryId", cpm.transactionId ?: JSONObject.NULL).put("transactionId", cpm.transactionId ?: JSONObject.NULL)
            .put("refCustomerPan", u.account).put("referenceNumber", cpm.transactionId?.let { transactions[it]?.reconcileCode } ?: JSONObject.NULL)
            .put("createdAt", time(cpm.createdAt)).put("updatedAt", time(cpm.updatedAt)).put("qrFeature", cpm.paidFeature ?: cpm.feature)
    }

    // ---- paylater tenors

    private fun tenors(u: User, amount: Double): List<JSONObject> {
        if (amount <= 0) fail("InvalidAmount", "Nominal tidak valid")
        if (amount > u.paylaterLimit) fail("PAYLATER-LIMIT-EXCEEDED", "Limit Kredivo kamu tidak cukup")
        return listOf(1 to 0.0, 3 to 2.6, 6 to 2.6, 12 to 2.6).filter { (n, _) -> amount >= when (n) { 1 -> 0.0; 3 -> 100_000.0; 6 -> 500_000.0; else -> 1_000_000.0 } }
            .map { (n, rate) ->
                val interest = (amount * rate / 100 * n).roundToLong()
                val fee = (amount * 0.01).roundToLong()
                val mdr = (amount * 0.015).roundToLong()
                val total = amount.roundToLong() + interest + fee
                val monthly = ceil(total.toDouble() / n).toLong()
                JSONObject().put("tenure", n.toString()).put("tenureFormatted", if (n == 1) "30 hari" else "$n bulan")
                    .put("baseAmount", amount.roundToLong()).put("baseAmountFormatted", money(amount))
                    .put("installmentAmount", total).put("installmentAmountFormatted", money(total.toDouble()))
                    .put("monthlyInstallment", monthly).put("monthlyInstallmentFormatted", money(monthly.toDouble()))
                    .put("serviceFee", fee).put("serviceFeeFormatted", money(fee.toDouble()))
                    .put("interestAmount", interest).put("interestAmountFormatted", money(interest.toDouble()))
                    .put("interestRate", rate).put("mdrAmount", mdr).put("mdrAmountFormatted", money(mdr.toDouble()))
            }
    }

    // ---- MPM transfer

    private fun transferQr(u: User, b: JSONObject): JSONObject {
        val amount = b.optLong("amount", 0).takeIf { it > 0 }?.toDouble()
        val id = nextId()
        val content = QrisText.transfer(u.name, u.city, u.account, amount, postalCode = u.postalCode, reference = id.toString())
        val created = now()
        return JSONObject().put("id", id).put("qrContent", content).put("expiryTime", 300).put("status", "ACTIVE")
            .put("qrFeature", "MPM_TRANSFER").put("createdAt", time(created)).put("updatedAt", time(created))
            .put("expiresAt", time(created + 300_000))
            .put("beneficiary", JSONObject().put("beneficiaryId", u.account).put("beneficiaryName", u.name)
                .put("beneficiaryCity", u.city).put("bankIdentifierCode", "JALDIDJA").put("customerPan", mask(u.account))
                .put("acquirerName", "JALDEZO").put("postalCode", u.postalCode).put("countryCode", "ID").put("categoryCode", "4829"))
    }

    // ---- top-up

    private fun checkTopUp(u: User, amount: Double) {
        if (u.balance + amount > u.maxBalance) fail("BJJ-BALANCE-LIMIT-EXCEEDED", "Saldo melebihi batas maksimal ${money(u.maxBalance)}")
        if (u.monthlyTopUp + amount > u.monthlyTopUpLimit) fail("BJJ-TOPUP-LIMIT-EXCEEDED", "Top up bulan ini melebihi batas")
        if (u.sourceBalance < amount) fail("BJJ-TOPUP-BALANCE-INSUFFICIENT", "Saldo rekening sumber tidak cukup")
    }

    private fun applyTopUp(t: TopUp) {
        checkTopUp(t.user, t.amount)
        t.user.balance += t.amount; t.user.sourceBalance -= t.amount
        t.user.monthlyTopUp += t.amount; t.user.topUpsToday++
        t.status = "SUCCESS"
    }

    private fun initiateTopUp(u: User, b: JSONObject): JSONObject {
        val amount = b.optString("amount").toDoubleOrNull()?.takeIf { it > 0 } ?: fail("InvalidAmount", "Nominal tidak valid")
        checkTopUp(u, amount)
        val t = TopUp(nextId(), u, amount, b.optString("partnerCode").ifEmpty { "BJJ" })
        topUps[t.id] = t
        val confirm = arrayOf<Pair<String, Any>>("initiateTopupId" to t.id, "redirectUrl" to baseUrl + "web/instant-topup/confirm?id=${t.id}")
        if (amount > INSTANT_TOPUP_LIMIT) fail("BJJ-TOPUP-AMOUNT-LIMIT-EXCEEDED", "Top up di atas ${money(INSTANT_TOPUP_LIMIT)} perlu konfirmasi", *confirm)
        if (u.topUpsToday >= 3) fail("BJJ-TOPUP-FREQUENCY-LIMIT", "Top up hari ini perlu konfirmasi", *confirm)
        applyTopUp(t)
        return JSONObject().put("responseCode", "2000000").put("responseMessage", "Successful")
    }

    private fun updateTopUp(u: User, idText: String): JSONObject {
        val t = idText.toLongOrNull()?.let { topUps[it] }?.takeIf { it.user == u } ?: fail("NotFound", "Top up tidak ditemukan", status = 404)
        if (t.status != "INITIATED") fail("BJJ-TOPUP-ALREADY-PROCESSED", "Top up sudah diproses")
        applyTopUp(t)
        return JSONObject().put("responseCode", "2000000").put("responseMessage", "Successful")
            .put("topupData", JSONObject().put("id", t.id.toString()).put("requestId", t.requestId)
                .put("transactionType", "INSTANT_TOPUP").put("partnerCode", t.partner).put("amount", num(t.amount)))
    }

    // ---------------------------------------------------------------- web pages

    private fun html(title: String, body: String) = Triple(200, "text/html",
        "<!doctype html><html lang=\"id\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>$title</title><style>body{font-family:sans-serif;margin:16px}button,a.b{display:block;width:100%;padding:12px;" +
            "margin:8px 0;border:0;border-radius:8px;background:#0B5FFF;color:#fff;text-align:center;text-decoration:none}" +
            ".s{background:#ddd;color:#222}</style></head><body><h2>$title</h2>$body</body></html>")

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun page(r: Req): Triple<Int, String, String> {
        val q = r.query
        return when (r.path) {
            "web/faq" -> html("Pertanyaan Umum", listOf(
                "Apa itu QRIS?" to "Standar kode QR pembayaran nasional yang bisa dipakai di semua merchant berlogo QRIS.",
                "Bagaimana cara bayar?" to "Pindai kode QR merchant, masukkan nominal bila diminta, pilih metode bayar, lalu masukkan PIN.",
                "Saldo tidak cukup?" to "Isi saldo lewat menu Top Up atau pilih metode bayar lain seperti Kredivo.",
                "Transaksi gagal tapi saldo terpotong?" to "Saldo akan dikembalikan otomatis maksimal 1x24 jam. Hubungi CS bila belum kembali.",
            ).joinToString("") { "<h4>${it.first}</h4><p>${it.second}</p>" })
            "web/topup/top-up-method" -> {
                val u = users.values.firstOrNull { phoneKey(it.phone) == phoneKey(q["account"]) }
                html("Pilih Metode Top Up", (if (u == null) "<p>Akun tidak dikenal.</p>" else
                    "<p>Akun: ${esc(u.phone)}<br>Saldo: ${money(u.balance)}<br>Maksimal top up: ${money(q["topupbalancemaximal"]?.toDoubleOrNull() ?: 0.0)}</p>" +
                        "<form action=\"/web/topup/cash-in\"><input type=\"hidden\" name=\"account\" value=\"${esc(u.phone)}\">" +
                        "<p>Transfer Bank Virtual Account</p><input name=\"amount\" type=\"number\" value=\"50000\"><button>Top Up</button></form>"))
            }
            "web/topup/cash-in" -> {
                val u = users.values.firstOrNull { phoneKey(it.phone) == phoneKey(q["account"]) }
                val amount = q["amount"]?.toDoubleOrNull() ?: 0.0
                val msg = when {
                    u == null -> "Akun tidak dikenal."
                    amount <= 0 -> "Nominal tidak valid."
                    else -> try {
                        val t = TopUp(nextId(), u, amount, "VA"); topUps[t.id] = t; applyTopUp(t)
                        "Top up ${money(amount)} berhasil. Saldo sekarang ${money(u.balance)}."
                    } catch (e: ApiError) { "Top up gagal: ${e.message}" }
                }
                html("Top Up", "<p>${esc(msg)}</p>")
            }
            "web/instant-topup/confirm" -> {
                val t = q["id"]?.toLongOrNull()?.let { topUps[it] } ?: return html("Top Up", "<p>Top up tidak ditemukan.</p>")
                html("Konfirmasi Top Up", "<p>Top up saldo sebesar <b>${money(t.amount)}</b> dari rekening ${esc(t.partner)}.</p>" +
                    "<button onclick='send(\"20000100\")'>Konfirmasi</button><button class=\"s\" onclick='send(\"40000100\")'>Batal</button>" +
                    "<script>function send(c){var d=JSON.stringify({responseCode:c,initiateTopupId:\"${t.id}\"});" +
                    "if(window.JsListener){JsListener.receiveClose(d)}else{document.body.innerHTML+='<p>'+d+'</p>'}}</script>")
            }
            "web/kredivo/checkout" -> {
                val t = q["trx"]?.toLongOrNull()?.let { transactions[it] } ?: return html("Kredivo", "<p>Transaksi tidak ditemukan.</p>")
                html("Kredivo Checkout", "<p>${esc(t.merchantName)}<br>Total <b>${money(t.total)}</b>" +
                    (t.tenor?.let { " &middot; tenor $it bulan" } ?: "") + "<br>Limit tersedia ${money(t.user.paylaterLimit)}</p>" +
                    "<a class=\"b\" href=\"/web/kredivo/checkout/pay?trx=${t.id}\">Bayar</a>" +
                    "<a class=\"b s\" href=\"/web/kredivo/checkout/cancel?trx=${t.id}\">Batal</a>")
            }
            "web/kredivo/checkout/pay", "web/kredivo/checkout/cancel" -> {
                val id = q["trx"]?.toLongOrNull() ?: 0
                val ok = r.path.endsWith("/pay")
                settlePaylater(id, ok)
                Triple(302, "text/html", baseUrl + "wallet.example/kredivo/binding-webview?trx=$id&status=" +
                    (transactions[id]?.status ?: "VOID"))
            }
            "wallet.example/kredivo/binding-webview" -> html("Kredivo", "<p>Status: ${esc(q["status"].orEmpty())}</p>")
            else -> Triple(404, "text/html", "<html><body>Halaman tidak ditemukan</body></html>")
        }
    }
}
