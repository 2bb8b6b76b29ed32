/*
 * Maps a Retrofit Call to the result of the discount DAO's performCall, using the shared Retrofit
 * instance.
 */
package app.callbacks;

import com.mivatix.organizer.discountcode.discounts.data.DiscountDaoImpl;
import com.mivatix.organizer.serverapi.RetrofitProvider;

import io.reactivex.functions.Function;

import retrofit2.Call;

public final class DiscountRemoteCaller implements Function {
    public final int mode;
    public final DiscountDaoImpl dao;

    public DiscountRemoteCaller(DiscountDaoImpl discountDaoImpl, int i) {
        this.mode = i;
        this.dao = discountDaoImpl;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.mode;
        Call call = (Call) obj;
        DiscountDaoImpl discountDaoImpl = this.dao;
        // All three branches make the same call, so every mode value, including ones without a
        // case, gives the same result.
        switch (i) {
            case 0:
                return discountDaoImpl.performCall(call, RetrofitProvider.getRetrofit());
            case 1:
                return discountDaoImpl.performCall(call, RetrofitProvider.getRetrofit());
            default:
                return discountDaoImpl.performCall(call, RetrofitProvider.getRetrofit());
        }
    }
}
