// Stand-in for DBFlow 4.x's rx2 RXSQLite: a query whose result comes as an RxJava 2 Single.
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

import io.reactivex.Single;

public class RXSQLite {
    public static <T> RXModelQueriable<T> rx(BaseModelQueriable<T> queriable) {
        return new RXModelQueriable<>(queriable);
    }

    public static final class RXModelQueriable<T> {
        private final BaseModelQueriable<T> queriable;

        RXModelQueriable(BaseModelQueriable<T> queriable) {
            this.queriable = queriable;
        }

        /** The first row's model when subscribed to; an error when there is none. */
        public Single<T> querySingle() {
            return Single.fromCallable(queriable::querySingle);
        }
    }
}
