// Stand-in for com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory under its scrambled name: hands on to Square's RxJava2CallAdapterFactory.
package e.q.a.a.a;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class f_2 extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();

    private f_2() {
    }

    /** create() */
    public static f_2 a() {
        return new f_2();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != g.a.g_2.class) {
            return delegate.get(returnType, annotations, retrofit);
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("g_2 return type must be parameterized as g_2<Foo>");
        }
        // Ask for the adapter of Observable<Foo>, then give its Observable out as a g_2.
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type observableType = TypeToken.getParameterized(Observable.class, item).getType();
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> adapter =
                (CallAdapter<Object, Object>) delegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return g.a.g_2.from((ObservableSource<?>) adapter.adapt(call));
            }
        };
    }
}
