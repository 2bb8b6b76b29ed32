/*
 * GraphRequest completion callback that forwards the response, together with the target given at
 * construction, to one of five static handlers chosen by mode. The target's expected type depends
 * on the mode: a list for 0, instrument data for 1, another callback for 2, a JSON array callback
 * for 3 and a JSON object callback otherwise. A mismatched pairing fails with ClassCastException
 * only when the response arrives.
 */
package app.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphCallback implements GraphRequest.Callback {
    public final int mode;
    public final Object target;

    public GraphCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.mode) {
            case 0:
                ErrorReportHandler.a((ArrayList) this.target, graphResponse);
                return;
            case 1:
                ExceptionAnalyzer.a((InstrumentData) this.target, graphResponse);
                return;
            case 2:
                GraphRequest.a((GraphRequest.Callback) this.target, graphResponse);
                return;
            case 3:
                GraphRequest.Companion.a((GraphRequest.GraphJSONArrayCallback) this.target, graphResponse);
                return;
            default:
                GraphRequest.Companion.c((GraphRequest.GraphJSONObjectCallback) this.target, graphResponse);
                return;
        }
    }
}
