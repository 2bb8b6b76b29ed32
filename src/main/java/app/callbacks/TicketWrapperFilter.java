/*
 * Works on ticket wrappers against one fixed requested quantity. test accepts a wrapper when the
 * quantity fits its bounds, and apply returns a copy of a wrapper with that quantity as its
 * selected quantity.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class TicketWrapperFilter implements Predicate, Function {
    public final Long quantity;

    public TicketWrapperFilter(Long quantity) {
        this.quantity = quantity;
    }

    @Override
    public Object apply(Object model) {
        TicketModelWrapper wrapperModel = (TicketModelWrapper) model;
        TicketModelWrapper.Builder builder = TicketModelWrapper.newBuilder();
        builder.setTicketId(wrapperModel.getTicketId());
        builder.setName(wrapperModel.getName());
        builder.setAvailableQuantity(wrapperModel.getAvailableQuantity());
        builder.setMaxQuantity(wrapperModel.getMaxQuantity());
        builder.setMinQuantity(wrapperModel.getMinQuantity());
        // Only the selected quantity is replaced; every other field set here is copied from the
        // input wrapper.
        builder.setSelectedQuantity(this.quantity);
        builder.setSaleValue(wrapperModel.getSaleValue());
        return builder.build();
    }

    @Override
    public boolean test(Object model) {
        TicketModelWrapper wrapperModel = (TicketModelWrapper) model;
        // Zero skips the minimum check but not the maximum or available checks; for example with
        // min 2, max 10 and available 5, quantity 0 passes, 1 fails, 4 passes and 6 fails. A null
        // quantity throws NullPointerException on unboxing.
        return this.quantity <= wrapperModel.getMaxQuantity() &&
                (this.quantity >= wrapperModel.getMinQuantity() || this.quantity == 0L) &&
                this.quantity <= wrapperModel.getAvailableQuantity();
    }
}
