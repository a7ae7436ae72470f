// Stand-in for the mobile-ads SDK (not served): the native ad type and its loaded listener.
package com.google.android.gms.ads.nativead

import com.google.android.gms.internal.ads.di_2

abstract class NativeAd {

    interface c_2 {
        fun c(ad: di_2)
    }
}
