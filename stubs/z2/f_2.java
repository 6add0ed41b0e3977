package z2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Stand-in for the ad service's AdLoader under its shortened name: every load hands the listener
 * one native ad, on the main Looper.
 */
public class f_2 {

    private final NativeAd.OnNativeAdLoadedListener listener;

    f_2(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** loadAd. */
    public void a(g_2 request) {
        NativeAd ad = new NativeAd("Stand-in ad", "An ad from the ad service stand-in.", "Open",
                "Ad stand-in", new MediaContent(new ColorDrawable(Color.rgb(63, 81, 181))));
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(ad));
    }

    /** AdLoader.Builder. */
    public static class a_2 {

        private NativeAd.OnNativeAdLoadedListener listener;

        public a_2(Context context, String adUnitId) {
        }

        /** forNativeAd. */
        public a_2 b(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /** withAdListener. */
        public a_2 c(d_2 adListener) {
            return this;
        }

        /** withNativeAdOptions. */
        public a_2 d(NativeAdOptions options) {
            return this;
        }

        /** build. */
        public f_2 a() {
            return new f_2(listener);
        }
    }
}
