/*
 * Sorts values of many unrelated types with one Comparator<Any>. The integer passed at
 * construction picks the ordering by matching it against the companion constants in compare. Each
 * branch casts both arguments to the type it expects, so objects of another type throw
 * ClassCastException. Some branches reach non-public members of Compose, Crashlytics and the
 * Facebook SDK through HiddenMembers.callHidden or reflection. The Crashlytics name length is read
 * once, lazily, the first time it is needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.util.Size
import androidx.compose.ui.node.LayoutNode
import androidx.media3.common.Format
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel
import com.mivatix.organizer.accesslog.accessloglist.data.ExportParticipantInfoModel
import com.mivatix.organizer.core.data.TicketTypeModel
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel
import com.mivatix.organizer.eventstats.details.data.PerTicketTypeHistoryModel
import com.mivatix.organizer.myevents.data.BasicEventInfoModel
import java.io.File

/**
 * hash selects the ordering; a value that matches no constant uses the final branch, which orders
 * BasicEventInfoModel by end time.
 */
class SortComparator(val hash: Int) : Comparator<Any> {
    override fun compare(any1: Any, any2: Any): Int {
        return when (hash) {
            // Arguments are swapped, so higher bitrates sort first: bitrates 500 and 300 give 300
            // - 500 = -200, which places 500 ahead.
            SORT_BY_FORMAT_BITRATE -> (any2 as Format).bitrate - (any1 as Format).bitrate
            // First minus second gives ascending order, here by quantity; the other subtraction
            // branches below follow the same pattern.
            SORT_BY_PRODUCT_COUNT -> (any1 as TicketTypeModel).quantity - (any2 as TicketTypeModel).quantity

            // Swapped arguments put the most recently modified file first.
            SORT_BY_TIMESTAMP -> (any2 as File).lastModified().compareTo((any1 as File).lastModified())
            // Swapped arguments sort file names in reverse lexicographic order.
            SORT_BY_FILE_NAME_STRING -> (any2 as File).name.compareTo((any1 as File).name)
            // Compares only the first EVENT_NAME_LENGTH characters (CrashlyticsReportPersistence) of each name; a
            // shorter name throws StringIndexOutOfBoundsException.
            SORT_BY_TIMESTAMP_STRING -> (any1 as File).name.substring(0, eventNameLength).
                    compareTo((any2 as File).name.substring(0, eventNameLength))

            SORT_BY_RENDERER_INDEX-> {
                // Renderer indices arrive as Ints: comparing -1 with 3 returns -1, and comparing 2
                // with 5 returns 2 - 5 = -3.
                var h1 = any1 as Int
                var h2 = any2 as Int
                // -1 sorts before every other index
                if(h1 == -1){
                    if(h2 == -1) 0 else -1
                } else if (h2 == -1) 1 else h1 - h2
            }
            // Every pair compares equal, so a stable sort keeps the input order.
            SORT_VARIABLE -> 0

            // These four branches rank PerTicketTypeHistoryModel ascending by the count that each
            // method returns.
            SORT_BY_ARRIVALS -> (any1 as PerTicketTypeHistoryModel).pendingSalesToday() - (any2 as PerTicketTypeHistoryModel).pendingSalesToday()
            SORT_BY_ADULTS -> (any1 as PerTicketTypeHistoryModel).pendingSalesInLastSevenDays() - (any2 as PerTicketTypeHistoryModel).pendingSalesInLastSevenDays()
            SORT_BY_MINIMUM_QTD -> (any1 as TicketTypeModel).minQuantity - (any2 as TicketTypeModel).minQuantity
            SORT_BY_TRANFERRED -> (any1 as PerTicketTypeHistoryModel).soldToday() - (any2 as PerTicketTypeHistoryModel).soldToday()
            SORT_BY_REAL_STOCK_QUANTITY -> (any1 as PerTicketTypeHistoryModel).soldInLastSevenDays() - (any2 as PerTicketTypeHistoryModel).soldInLastSevenDays()
            SORT_BY_MAXIMUM_QTD -> (any1 as TicketTypeModel).maxQuantity - (any2 as TicketTypeModel).maxQuantity
            SORT_TICKET_TYPES_BY_MINIMUM_QTD -> (any1 as TicketTypeModel).minQuantity - (any2 as TicketTypeModel).minQuantity
            SORT_TICKET_TYPES_BY_MAXIMUM_QTD -> (any1 as TicketTypeModel).maxQuantity - (any2 as TicketTypeModel).maxQuantity
            // Shorter arrays sort first. Arrays of equal length compare byte by byte as signed
            // values, so [1, 2] against [1, 5] gives 2 - 5 = -3, and a byte 0x80 (-128) sorts
            // before 0x01.
            SORT_BY_BARCODE_BYTES -> {
                var bar1 = any1 as ByteArray
                var bar2 = any2 as ByteArray
                if (bar1.size == bar2.size) {
                    for (i in bar1.indices) {
                        val x = bar1[i]
                        val y = bar2[i]
                        if (x != y) return x - y
                    }
                    0
                } else {
                    bar1.size - bar2.size
                }
            }
            SORT_BY_DESCENDING_ADULTS -> {
                // Each pair is ranked by second minus first, ascending, and both elements must be
                // Numbers. For example, (2, 10) spans 8 and (1, 4) spans 3, so the result is 5 and
                // (1, 4) comes first.
                val pair1 = any1 as Pair<*, *>
                val pair2 = any2 as Pair<*, *>
                val adult1 =
                    ((pair1.second as Number).toInt() - (pair1.first as Number).toInt()) - ((pair2.second as Number).toInt() - (pair2.first as Number).toInt())
                adult1
            }

            SORT_BY_ALLOCATION -> {
                val allocation1 = any1 as LayoutNode
                val allocation2 = any2 as LayoutNode
                // The z-index comes back from HiddenMembers.callHidden with the getter name and
                // must be a Float, or the cast throws.
                val siblingsPlaceholders1 = HiddenMembers.callHidden(LayoutNode::class.java, "getZIndex", allocation1) as Float
                val siblingsPlaceholders2 = HiddenMembers.callHidden(LayoutNode::class.java, "getZIndex", allocation2) as Float
                // Ties on the first key fall back to the place order.
                return if (siblingsPlaceholders1 == siblingsPlaceholders2) {
                    val indexDifference = allocation1.placeOrder
                    val indexDifference2 = allocation2.placeOrder
                    // compareValues orders the place orders ascending, so the node with the
                    // smaller placeOrder comes first.
                    compareValues(indexDifference, indexDifference2)
                } else {
                    siblingsPlaceholders1.compareTo(siblingsPlaceholders2)
                }
            }


            // Uses natural order; the first argument must implement Comparable and accept the
            // second.
            SORT_BY_ITEM_TRACKS -> (any1 as Comparable<Any>).compareTo(any2)
            // Sizes sort by area, multiplied in Long so large products do not wrap, and signum
            // reduces the result to -1, 0 or 1. For example, 1920x1080 (2073600) against 1280x720
            // (921600) gives 1.
            SORT_BY_CAMERA_SIZES -> java.lang.Long.signum((any1 as Size).width.toLong() * any1.height - (any2 as Size).width.toLong() * any2.height)

            // Ascending by start time; the Long difference is converted to Int before it is
            // returned.
            SORT_ORDER_START_DATE -> (any1 as BasicEventInfoModel).startTime.minus((any2 as BasicEventInfoModel).startTime).toInt()

            // Negating Long.compare puts the newest createdAt first.
            SORT_ORDER_ACCESS_LOG -> java.lang.Long.compare((any1 as AccessLogListModel).createdAt, (any2 as AccessLogListModel).createdAt) * -1
            // Negation puts the newest export timestamp first.
            SORT_ORDER_EXPORT_LOG -> java.lang.Long.compare((any1 as ExportParticipantInfoModel).timestamp, (any2 as ExportParticipantInfoModel).timestamp) * -1

            SORT_ORDER_DESCENDING_ALPHA -> {
                // Codes compare ignoring case, so "abc" and "ABC" tie and fall back to a
                // case-sensitive comparison of the descriptions.
                val descendAlpha1 = String.CASE_INSENSITIVE_ORDER.compare((any1 as DiscountModel).code, (any2 as DiscountModel).code)
                if (descendAlpha1 == 0) any1.description.compareTo(any2.description) else descendAlpha1
            }
            SORT_ORDER_ASCENDING_ALPHA -> {
                // Yields the same ordering as the branch above: codes ignoring case first, then
                // descriptions.
                val ascendAlpha1 = String.CASE_INSENSITIVE_ORDER.compare((any1 as DiscountModel).code, (any2 as DiscountModel).code)
                if (ascendAlpha1 == 0) any1.description.compareTo(any2.description) else ascendAlpha1
            }

            // These three branches delegate to comparison lambdas inside the Facebook SDK
            // handlers, called with a null receiver, and cast the result to Int.
            SORT_BY_TIMESTAMP_MILLIS -> HiddenMembers.callHidden(CrashHandler.Companion::class.java, "sendExceptionReports\$lambda-2", null, any1 as InstrumentData, any2 as InstrumentData) as Int
            SORT_BY_TIME_INSTRUMENT -> HiddenMembers.callHidden(ANRHandler::class.java, "sendANRReports\$lambda-2", null, any1 as InstrumentData, any2 as InstrumentData) as Int
            SORT_BY_TIMESTAMP_REPORTS -> HiddenMembers.callHidden(ErrorReportHandler::class.java, "sendErrorReports\$lambda-0", null, any1 as ErrorReportData, any2 as ErrorReportData) as Int

            // events by end time, latest first
            else -> (any2 as BasicEventInfoModel).endTime.minus((any1 as BasicEventInfoModel).endTime).toInt()
        }
    }

    companion object {
        // CrashlyticsReportPersistence keeps the length of its event names private
        private val eventNameLength: Int by lazy {
            // getInt(null) reads a static field, and isAccessible must be set first or the read
            // throws IllegalAccessException.
            CrashlyticsReportPersistence::class.java.getDeclaredField("EVENT_NAME_LENGTH").apply { isAccessible = true }.getInt(null)
        }
        /**
         * The 28 constants hold distinct values from 0 to 27, and hash must equal one of them to
         * reach that constant's branch.
         */
        const val SORT_BY_TIME_INSTRUMENT = 0
        const val SORT_ORDER_ACCESS_LOG = 1
        const val SORT_ORDER_EXPORT_LOG = 2
        const val SORT_BY_FORMAT_BITRATE = 3
        const val SORT_BY_PRODUCT_COUNT = 4
        const val SORT_BY_TIMESTAMP_MILLIS = 5
        const val SORT_BY_TIMESTAMP = 6
        const val SORT_BY_FILE_NAME_STRING = 7
        const val SORT_BY_TIMESTAMP_STRING = 8
        const val SORT_BY_RENDERER_INDEX = 9
        const val SORT_VARIABLE = 10
        const val SORT_BY_ARRIVALS = 11
        const val SORT_BY_ADULTS = 12
        const val SORT_BY_MINIMUM_QTD = 13
        const val SORT_BY_TRANFERRED = 14
        const val SORT_BY_REAL_STOCK_QUANTITY = 15
        const val SORT_BY_MAXIMUM_QTD = 16
        const val SORT_ORDER_DESCENDING_ALPHA = 17
        const val SORT_ORDER_ASCENDING_ALPHA = 18
        const val SORT_BY_TIMESTAMP_REPORTS = 19
        const val SORT_TICKET_TYPES_BY_MINIMUM_QTD = 20
        const val SORT_TICKET_TYPES_BY_MAXIMUM_QTD = 21
        const val SORT_BY_BARCODE_BYTES = 22
        const val SORT_BY_DESCENDING_ADULTS = 23
        const val SORT_BY_ALLOCATION = 24
        const val SORT_BY_ITEM_TRACKS = 25
        const val SORT_BY_CAMERA_SIZES = 26
        const val SORT_ORDER_START_DATE = 27
    }
}
