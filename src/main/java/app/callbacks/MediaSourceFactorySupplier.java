/*
 * Guava supplier that, when get is called, returns DefaultMediaSourceFactory.d applied to the
 * stored class and data source factory. The selector is stored and switched on, but every branch
 * makes the identical call with the same two fields.
 */
package app.callbacks;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final int selector;

    public final Class targetClass;

    public final DefaultDataSource.Factory factory;

    public MediaSourceFactorySupplier(Class targetClass, DefaultDataSource.Factory factory, int selector) {
        this.selector = selector;
        this.targetClass = targetClass;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                return DefaultMediaSourceFactory.d(this.targetClass, this.factory);
            case 1:
                return DefaultMediaSourceFactory.d(this.targetClass, this.factory);
            default:
                return DefaultMediaSourceFactory.d(this.targetClass, this.factory);
        }
    }
}
