/*
 * Converts discount data in two ways. The one-argument apply wraps a single DiscountModel in a
 * DiscountWrapperModel. The two-argument apply, usable as an Rx BiFunction, combines a list of
 * EventApiDiscountModel with a map from ticket type id to name and returns one DiscountModel for
 * each input, in input order, using fixed fallbacks for missing or blank fields.
 */
package app.callbacks;

import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel;
import com.mivatix.organizer.discountcode.discounts.data.EventApiDiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.TicketTypeDiscountModel;
import com.mivatix.organizer.toolkit.TextTools;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DiscountMapper implements Function, BiFunction {
    public final DiscountBoImp business;

    public DiscountMapper(DiscountBoImp discountBoImp) {
        this.business = discountBoImp;
    }

    @Override
    public Object apply(Object obj) {
        DiscountModel discountModel = (DiscountModel) obj;
        DiscountWrapperModel.Builder builder = DiscountWrapperModel.builder();
        builder.setDiscount(discountModel);
        return builder.build();
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // obj must be a List of EventApiDiscountModel and obj2 a Map keyed by Long ticket type id;
        // other types throw ClassCastException.
        List list = (List) obj;
        Map<Long, String> ticketTypeMap = (Map) obj2;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            EventApiDiscountModel discountEventModel = (EventApiDiscountModel) list.get(i);
            DiscountModel.Builder builder = DiscountModel.builder();
            Long count = discountEventModel.getCount();
            long discountId = -1L;
            // Missing values get fallbacks: a null count gives limit -1, a blank title gives an
            // empty code, and a blank currency gives an empty description.
            builder.setLimit(count == null ? -1L : discountEventModel.getCount().longValue());
            builder.setCode(TextTools.isBlank(discountEventModel.getTitle()) ? "" : discountEventModel.getTitle());
            String currency = "";
            if (!TextTools.isBlank(discountEventModel.getCurrency())) {
                currency = discountEventModel.getCurrency();
            }
            builder.setDescription(currency);

            String code = discountEventModel.getCouponCode();
            // A blank coupon code gives value type AVG; otherwise the coupon code itself becomes
            // the value type.
            builder.setValueType(TextTools.isBlank(code) ? "AVG" : discountEventModel.getCouponCode());
            // The event field holds either a string or a list of ticket type ids parsed as doubles
            Object event = discountEventModel.getEvent();
            List appliedTicketTypes;
            if (event instanceof String) {
                appliedTicketTypes = Collections.emptyList();
            } else if (event instanceof List) {
                List ticketIdsList = (List) event;
                ArrayList ticketTypes = new ArrayList();
                for (int i2 = 0; i2 < ticketIdsList.size(); i2++) {
                    // Each id is narrowed with longValue before lookup, so 7.0 matches key 7L; ids
                    // missing from the map are dropped, and an element that is not a Double throws
                    // ClassCastException.
                    if (ticketTypeMap.containsKey(((Double) ticketIdsList.get(i2)).longValue())) {
                        TicketTypeDiscountModel.Builder ticketTypeDiscountModelBuilder = TicketTypeDiscountModel.builder();
                        ticketTypeDiscountModelBuilder.setTicketTypeId(((Double) ticketIdsList.get(i2)).longValue());
                        ticketTypeDiscountModelBuilder.setName(ticketTypeMap.get(((Double) ticketIdsList.get(i2)).longValue()));
                        ticketTypes.add(ticketTypeDiscountModelBuilder.build());
                    }
                }
                appliedTicketTypes = ticketTypes;
            } else {
                // Any other event type, including null, gives no ticket types.
                appliedTicketTypes = Collections.emptyList();
            }
            builder.setTicketTypes(appliedTicketTypes);

            Object ticket = discountEventModel.getTicket();
            // A string or non-number ticket yields -1, which marks the discount as for all
            // tickets. For example, 12.0 gives allTickets false and quantity 12.
            builder.setAllTickets((ticket instanceof String ? -1L : ticket instanceof Double ? ((Double) ticket).longValue() : -1L) == -1L);
            // Quantity repeats the conversion above: a string ticket gives allTickets true and
            // quantity -1, and a ticket of -1.0 also counts as all tickets.
            Object ticket2 = discountEventModel.getTicket();
            Long quantity = ticket2 instanceof String ? -1L : ticket2 instanceof Double ? ((Double) ticket2).longValue() : -1L;
            builder.setQuantity(quantity);
            // A null total gives amount 0.
            builder.setAmount(discountEventModel.getTotal() == null ? 0L : discountEventModel.getTotal().longValue());
            // discountId stays -1 unless maxLimit is present, in which case maxLimit is stored as
            // the id.
            if (discountEventModel.getMaxLimit() != null) {
                discountId = discountEventModel.getMaxLimit();
            }
            builder.setDiscountId(discountId);
            arrayList.add(builder.build());
        }
        return arrayList;
    }
}
