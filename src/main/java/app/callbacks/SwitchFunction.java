package app.callbacks;

import com.mivatix.organizer.serverapi.service.EditDiscountService;

import io.reactivex.functions.Function;

import retrofit2.Retrofit;

/**
 * Kind 13 builds the discount create/edit service from the shared Retrofit.
 */
public final class SwitchFunction implements Function {

    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Every kind builds the discount service, so the input must be a Retrofit.
        return ((Retrofit) obj).create(EditDiscountService.class);
    }
}
