/*
 * Rx mapping step that turns a Retrofit Call into whatever the discount-code DAO's performCall
 * returns, executing it with the Retrofit instance fetched from RetrofitProvider on each apply;
 * both modes behave identically. The input must be a Call or the cast throws ClassCastException.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.discountcode.create.data.CreateDiscountCodeRemoteDaoImpl;
import com.mivatix.organizer.serverapi.RetrofitProvider;

import io.reactivex.functions.Function;

import retrofit2.Call;

public final class RetrofitCallMapper implements Function {
  
  public final int mode;
  public final CreateDiscountCodeRemoteDaoImpl dao;
  
  public RetrofitCallMapper(CreateDiscountCodeRemoteDaoImpl dao, int mode) {
    this.mode = mode;
    this.dao = dao;
  }
  
  @Override
  public final Object apply(Object arg) {
    Call call = (Call) arg;
    switch (mode) {
      case 0:
        BaseRemoteDao dao0 = dao;
        return dao0.performCall(call, RetrofitProvider.getRetrofit());  // method from BaseRemoteDao
      default:
        dao0 = dao;
        return dao0.performCall(call, RetrofitProvider.getRetrofit());
    }
  }
}
