/*
 * Turns database cursors into one EventStatsModel wrapped in Optional. extractEventStats reads the
 * first row of the event cursor, takes the check-in count from a separate cursor's first column
 * when that yields a usable value and otherwise from the event row, then adds ticket types and
 * check-in configurations from their own cursors and assembles the model through
 * EventStatsModel.newBuilder. Optional.EMPTY comes back when the event cursor is null, has no row,
 * or its event_id reads as -1. Whichever of the event, check-in total and ticket-type cursors is
 * non-null is closed on every return path, so callers must not use them afterwards.
 */
package com.mivatix.organizer.eventstats.data.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.data.LabelConfiguration;
import com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel;
import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public final class EventStatsCursorAdapter extends BaseCursorAdapter {

    /**
     * Every cursor is advanced with moveToNext and so is read from its current position; a freshly
     * queried cursor starts before its first row, which makes the first call land on row one.
     */
    public static Optional<EventStatsModel> extractEventStats(Cursor eventCursor,
                                                              Cursor totalCheckinsFromCheckInsQueryCursor,
                                                              Cursor ticketTypesCursor,
                                                              Cursor multipleCheckInsCursor) {

        // The shared empty Optional is returned by each path that produces no model.
        final Optional<EventStatsModel> result = Optional.EMPTY;
        if (eventCursor == null) {
            if (totalCheckinsFromCheckInsQueryCursor != null) {
                totalCheckinsFromCheckInsQueryCursor.close();
            }

            if (ticketTypesCursor != null) {
                ticketTypesCursor.close();
            }

            return result;
        }

        LogsImpl logs = CoreDependenciesProvider.getLogs(EventStatsCursorAdapter.class);
        // Only the first row is read; any further rows of the event cursor are ignored.
        if (eventCursor.moveToNext()) {
            long id = getLongOrDefault(eventCursor, "event_id", -1);
            // -1 is both the default handed to getLongOrDefault and the marker for no event, so a
            // row whose event_id yields -1 produces no model.
            if (id == -1) {
                if (totalCheckinsFromCheckInsQueryCursor != null) {
                    totalCheckinsFromCheckInsQueryCursor.close();
                }

                if (ticketTypesCursor != null) {
                    ticketTypesCursor.close();
                }

                eventCursor.close();
                return result;
            } else {
                String name = getStringOrEmpty(eventCursor, "name");
                String accessLevelName = getStringOrEmpty(eventCursor, "access_level");
                String bannerUrl = getStringOrEmpty(eventCursor, "banner_url");
                long startTime = getLongOrDefault(eventCursor, "start_time", 0);
                long endTime = getLongOrDefault(eventCursor, "end_time", 0);
                String statusName = getStringOrEmpty(eventCursor, "status");
                String city = getStringOrEmpty(eventCursor, "city");
                String venue = getStringOrEmpty(eventCursor, "venue");
                String stateAcronym = getStringOrEmpty(eventCursor, "state_acronym");
                // getIntOrDefault takes the default before the column name, the reverse of
                // getLongOrDefault's argument order; the integer flags read here become booleans
                // later, any nonzero value meaning true.
                int supportsMultiCheckinSqlFlag = getIntOrDefault(eventCursor, 0, "supports_multi_checkin");
                int isMeetingRoomSqlFlag = getIntOrDefault(eventCursor, 0, "is_meeting_room");
                int totalCheckinsFromEventsDb = getIntOrDefault(eventCursor, 0, "total_checkins");
                int totalSales = getIntOrDefault(eventCursor, 0, "total_sales_quantity");
                long totalSalesInCents = getLongOrDefault(eventCursor, "total_sales_in_cents", 0L);
                long totalSalesInCentsMinusFee = getLongOrDefault(eventCursor, "total_sales_in_cents_minus_fee", 0L);
                int totalPendingSalesQuantity = getIntOrDefault(eventCursor, 0, "total_pending_sales_quantity");
                long totalPendingSalesInCents = getLongOrDefault(eventCursor, "total_pending_sales_in_cents", 0L);
                String currencyName = getStringOrEmpty(eventCursor, "currency");
                long lastUpdatedWhen = getLongOrDefault(eventCursor, "last_updated_when", 0L);

                // These three lines are joined with concat during model assembly, so each must
                // come back non-null from getStringOrEmpty.
                String line1 = getStringOrEmpty(eventCursor, "label_configuration_line_1");
                String line2 = getStringOrEmpty(eventCursor, "label_configuration_line_2");
                String line3 = getStringOrEmpty(eventCursor, "label_configuration_line_3");

                // -1 marks that the check-ins cursor gave no count and decides below which source
                // wins.
                int nCheckins = -1;
                if (totalCheckinsFromCheckInsQueryCursor != null) {
                    // A usable count needs a row and a non-null first column; any failure while
                    // reading leaves the -1 marker, so a query count of exactly -1 is also treated
                    // as missing.
                    if (totalCheckinsFromCheckInsQueryCursor.moveToNext() && !totalCheckinsFromCheckInsQueryCursor.isNull(0)) {
                        try {
                            nCheckins = totalCheckinsFromCheckInsQueryCursor.getInt(0);
                        } catch (Throwable ignored) {
                            nCheckins = -1;
                        }
                    }

                    // Closed as soon as its single value is read; it is closed again before the
                    // normal return.
                    totalCheckinsFromCheckInsQueryCursor.close();
                }

                // Example: with no check-ins cursor, an empty one or a null value, and
                // total_checkins 7 in the event row, the model gets 7 and a level-3 log names
                // FromEventDb; with a query count of 12 the model gets 12 and a level-4 log
                // records both 12 and 7.
                if(nCheckins == -1){
                    logs.beginCall("extract");
                    logs.addNamedParameter("nCheckins.source", "FromEventDb");
                    logs.addNamedParameter("totalCheckinsFromEventsDb", String.valueOf(totalCheckinsFromEventsDb));
                    logs.logWithLevel(3);

                    nCheckins = totalCheckinsFromEventsDb;
                } else {
                    logs.beginCall("extract");
                    logs.addNamedParameter("nCheckins.source", "FromCheckInsQuery");
                    logs.addNamedParameter("totalCheckinsFromCheckInsQueryCursor", String.valueOf(nCheckins));
                    logs.addNamedParameter("totalCheckinsFromEventsDb", String.valueOf(totalCheckinsFromEventsDb));
                    logs.logWithLevel(4);
                }

                List<TicketTypeModel> ticketTypes;
                if (ticketTypesCursor != null) {
                    // Capacity comes from the row count, but rows whose _id yields -1 are skipped,
                    // so the list can end up shorter.
                    ticketTypes = new ArrayList<>(ticketTypesCursor.getCount());

                    while (ticketTypesCursor.moveToNext()) {
                        long ticketTypeId = getLongOrDefault(ticketTypesCursor, "_id", -1L);
                        if (ticketTypeId == -1L) {
                            continue;
                        }

                        String ticketTypeName = getStringOrEmpty(ticketTypesCursor, "ticket_type_name");
                        int quantitySold = getIntOrDefault(ticketTypesCursor, 0, "total_sales");
                        int quantityPending = getIntOrDefault(ticketTypesCursor, 0, "total_pending_sales");
                        int checkinCount = getIntOrDefault(ticketTypesCursor, 0, "total_checkins");

                        // Ticket figures ride in TicketTypeModel fields: total_sales goes to
                        // maxQuantity, total_pending_sales to minQuantity and total_checkins to
                        // quantity, so readers of these ticket types must use that mapping.
                        TicketTypeModel.Builder ticketTypeModelBuilder = TicketTypeModel.builder();
                        ticketTypeModelBuilder.setName(ticketTypeName);
                        ticketTypeModelBuilder.setMaxQuantity(quantitySold);
                        ticketTypeModelBuilder.setMinQuantity(quantityPending);
                        ticketTypeModelBuilder.setQuantity(checkinCount);
                        ticketTypeModelBuilder.setId(ticketTypeId);
                        ticketTypes.add(ticketTypeModelBuilder.build());
                    }
                } else {
                    ticketTypes = new ArrayList<>(0);
                }

                List<MultipleCheckInInstanceModel> multipleCheckInInstances;
                if (multipleCheckInsCursor != null) {
                    multipleCheckInInstances = new ArrayList<>(multipleCheckInsCursor.getCount());
                    while (multipleCheckInsCursor.moveToNext()) {
                        // Configurations whose _id yields -1 are skipped, as with ticket types.
                        final long checkinConfigurationId = getLongOrDefault(multipleCheckInsCursor, "_id", -1L);
                        if (checkinConfigurationId == -1) {
                            continue;
                        }

                        final String checkInConfigurationName = getStringOrEmpty(multipleCheckInsCursor, "checkin_configuration_name");
                        // Filters are not read from the cursor, so each instance keeps the
                        // newBuilder preset of an empty list.
                        final MultipleCheckInInstanceModel.Builder multipleCheckInInstanceBuilder = MultipleCheckInInstanceModel.newBuilder();
                        multipleCheckInInstanceBuilder.setId(checkinConfigurationId);
                        multipleCheckInInstanceBuilder.setName(checkInConfigurationName);

                        multipleCheckInInstances.add(multipleCheckInInstanceBuilder.build());
                    }

                    multipleCheckInsCursor.close();
                } else {
                    // Collections.emptyList() is immutable, unlike the ArrayList built from a
                    // cursor; EventStatsModel.copy rebuilds this list into an ArrayList.
                    multipleCheckInInstances = Collections.emptyList();
                }

                // Starting from newBuilder leaves chart data as an empty list and the print flag
                // false, since neither is read from any cursor here.
                EventStatsModel.Builder builder = EventStatsModel.newBuilder();
                builder.setId(id);
                builder.setName(name);
                // Status, access level and currency are resolved from their stored names by each
                // type's forName.
                builder.setStatus(EventStatus.forName(statusName));
                builder.setAccessLevel(EventAccessType.forName(accessLevelName));
                builder.setStartTime(startTime);
                builder.setEndTime(endTime);
                builder.setBannerUrl(bannerUrl);
                builder.setCity(city);
                builder.setStateAcronym(stateAcronym);
                builder.setVenue(venue);
                builder.setLastUpdatedWhen(lastUpdatedWhen);
                builder.setTicketTypes(ticketTypes);
                builder.setCheckins(nCheckins);
                builder.setTotalSalesInCents(totalSalesInCents);
                builder.setTotalSalesInCentsMinusFee(totalSalesInCentsMinusFee);
                builder.setTotalSalesQuantity(totalSales);
                builder.setTotalPendingSalesInCents(totalPendingSalesInCents);
                builder.setTotalPendingSalesQuantity(totalPendingSalesQuantity);
                builder.setCurrency(Currency.forName(currencyName));
                // Example: a stored 1 gives true; 0, which is also the default passed above, gives
                // false.
                builder.setSupportsMultiCheckin(supportsMultiCheckinSqlFlag != 0);
                builder.setMultipleCheckInInstances(multipleCheckInInstances);

                LabelConfiguration.Builder labelConfigurationBuilder = LabelConfiguration.newBuilder();
                labelConfigurationBuilder.setLine1(line1);
                labelConfigurationBuilder.setLine2(line2);
                labelConfigurationBuilder.setLine3(line3);
                builder.setLabelConfiguration(labelConfigurationBuilder.build());

                // The builder stores nothing for this flag; hasLabelConfiguration recomputes the
                // same answer from the three lines just set.
                builder.setHasLabelConfiguration(!TextUtils.isEmpty(line1.concat(line2).concat(line3)));
                builder.setMeetingRoom(isMeetingRoomSqlFlag != 0);
                EventStatsModel eventStatsModel = builder.build();

                eventCursor.close();
                if (totalCheckinsFromCheckInsQueryCursor != null) {
                    totalCheckinsFromCheckInsQueryCursor.close();
                }

                if (ticketTypesCursor != null) {
                    ticketTypesCursor.close();
                }

                return new Optional<>(eventStatsModel);
            }
        } else {
            // The event cursor had no row, so there is nothing to build.
            eventCursor.close();

            if (totalCheckinsFromCheckInsQueryCursor != null) {
                totalCheckinsFromCheckInsQueryCursor.close();
            }

            if (ticketTypesCursor != null) {
                ticketTypesCursor.close();
            }

            return result;
        }
    }
}
