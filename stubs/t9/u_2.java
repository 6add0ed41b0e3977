package t9;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import c9.g0_2;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit under its shortened name; hands on to retrofit2.Retrofit.
 */
public class u_2 {

    private final Retrofit retrofit;

    u_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Retrofit.create. */
    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Retrofit.Builder. Interface methods may return t9.b_2 and take c9.g0_2 bodies; callbacks
     * come on the main Looper, where Retrofit, not seeing Android here, would not put them.
     */
    public static class b_2 {

        private final Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return type == g0_2.class ? (Converter<ResponseBody, g0_2>) body -> new g0_2(body.string()) : null;
                    }
                })
                .addCallAdapterFactory(t9.b_2.ADAPTER)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);

        /** baseUrl. */
        public b_2 c(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /** addConverterFactory. */
        public b_2 a(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        /** build. */
        public u_2 d() {
            return new u_2(builder.build());
        }
    }
}
